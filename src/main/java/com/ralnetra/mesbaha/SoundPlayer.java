/*
 * Plays a short sound from a SoundPool that loads one raw resource when constructed; a SoundPlayer
 * must therefore be constructed before playDingSound is called.
 */
package com.ralnetra.mesbaha;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

/**
 * The fields are static, so each new instance releases and replaces the pool and sound id that
 * every instance plays from.
 */
class SoundPlayer {
    private static SoundPool soundPool;
    private static int dingSound;
    private static int dropSound;
    private static int hitSound;
    private static int rainSound;

    SoundPlayer(Context context) {
        if (soundPool != null)
            soundPool.release();
        // From API 21 the pool is built with game-usage audio attributes, and older versions use
        // the deprecated constructor on the music stream; both allow two streams at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttrib).setMaxStreams(2).build();
        } else {
            soundPool=new SoundPool(2, AudioManager.STREAM_MUSIC,0);
        }
        dingSound = soundPool.load(context, R.raw.beep, 1);
    }


    void playDingSound() {
        // Plays at full volume on both channels, with priority 1, no loop and normal rate.
        soundPool.play(dingSound, 1, 1, 1, 0, 1);
    }
}
