/*
 * Robolectric tests that launch Tasbih and drive it with synthetic touches and menu choices. They
 * check the count, the beep at each hundred, the saved colour, vibration and the interstitial
 * count ad_int. Every test must call start() first, because it sets the activity and menu fields
 * that all the helpers read; touch() aims at the centre of text_tasbih.
 */
package com.ralnetra.mesbaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;

import com.facebook.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TasbihTest {
    private Tasbih activity;
    private Menu menu;

    /**
     * Asserts that the package's launcher intent names Tasbih, then fully sets up the activity. A
     * second call, as in the saved-colour test, replaces both fields with a new activity and menu.
     */
    private void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnetra.mesbaha");
        assertEquals(Tasbih.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(Tasbih.class, launch).setup().get();
        // A PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill, so that click()
        // can find items by id.
        menu = new PopupMenu(activity, activity.text_tasbih).getMenu();
        activity.onCreateOptionsMenu(menu);
    }

    private void click(int id) {
        assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
    }

    private void touch(int action, int fingers) {
        int[] at = new int[2];
        activity.text_tasbih.getLocationInWindow(at);
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointers sit at the view's centre in window coordinates, one pixel apart: for a view
            // at (0, 100) sized 200 by 80, finger 0 lands at (100, 140) and finger 1 at (101,
            // 140).
            coords[i].x = at[0] + activity.text_tasbih.getWidth() / 2f + i;
            coords[i].y = at[1] + activity.text_tasbih.getHeight() / 2f;
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void tap(int times) {
        for (int i = 0; i < times; i++) {
            touch(MotionEvent.ACTION_DOWN, 1);
            touch(MotionEvent.ACTION_UP, 1);
        }
    }

    private String count() {
        return activity.text_tasbih.getText().toString();
    }

    private int background() {
        return shadowOf(activity.text_tasbih.getBackground()).getCreatedFromResId();
    }

    private String savedColor() {
        return activity.getSharedPreferences(Tasbih.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("savecolor", null);
    }

    private boolean beeped() {
        // Reads SoundPlayer's static pool by reflection, so the result is true if the beep was
        // played on it at any time so far, not only on the last tap.
        SoundPool pool = ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool");
        return shadowOf(pool).wasResourcePlayed(R.raw.beep);
    }

    private boolean buzzesOnTap() {
        // Lets a second of main-looper time pass so that a buzz begun earlier can end, then
        // reports whether the tap itself left the vibrator running.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(1);
        return shadowOf(activity.getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void startsFromLauncher() {
        start();
        assertEquals(View.VISIBLE, activity.tasbih_touch.getVisibility());
        assertTrue(activity.adContainer.getChildAt(0) instanceof AdView);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.reset));
    }

    @Test
    public void firstFingerCountsAndSecondDoesNot() {
        start();
        touch(MotionEvent.ACTION_DOWN, 1);
        // A second finger goes down: ACTION_POINTER_DOWN (5) with pointer index 1 shifted into the
        // index bits gives 0x105, and the count must stay at 1.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
        assertEquals("1", count());
        assertEquals(View.INVISIBLE, activity.tasbih_touch.getVisibility());
    }

    @Test
    public void everyHundredthTapBeepsAndCountingGoesOn() {
        start();
        // The first 99 taps must stay silent and the 100th must beep; the 101st shows that
        // counting runs on past the hundred.
        tap(99);
        assertFalse(beeped());
        tap(1);
        assertTrue(beeped());
        tap(1);
        assertEquals("101", count());
    }

    @Test
    public void resetZeroesCountAndCycleAndShowsInterstitialOnce() {
        start();
        tap(50);
        click(R.id.reset);
        assertEquals("0", count());
        assertEquals(1, activity.ad_int);
        // Fifty more taps after the reset bring no beep, so reset also restarts the hundred-tap
        // cycle; without that the total would reach 100. The second reset leaves ad_int at 1.
        tap(50);
        assertFalse(beeped());
        click(R.id.reset);
        assertEquals(1, activity.ad_int);
    }

    @Test
    public void colourCycleSavesCodesAndNinthPressSavesNothing() {
        start();
        int[] colours = {R.drawable.purple, R.drawable.yellow, R.drawable.green, R.drawable.red,
                R.drawable.black, R.drawable.orange, R.drawable.lightblue, R.drawable.blue};
        // Presses one to eight set the drawables in this order and save codes "1" to "8". The
        // ninth press keeps "8" and shows the interstitial, and the tenth wraps back to "1".
        for (int i = 0; i < colours.length; i++) {
            click(R.id.color);
            assertEquals(colours[i], background());
            assertEquals(String.valueOf(i + 1), savedColor());
        }
        click(R.id.color);
        assertEquals("8", savedColor());
        assertEquals(1, activity.ad_int);
        click(R.id.color);
        assertEquals("1", savedColor());
    }

    @Test
    public void savedColourIsPutBackAtStart() {
        start();
        // With nothing saved, the background is a plain colour. After code "7" is stored, a fresh
        // start shows lightblue, the seventh drawable of the cycle.
        assertTrue(activity.text_tasbih.getBackground() instanceof ColorDrawable);
        activity.getSharedPreferences(Tasbih.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("savecolor", "7").commit();
        start();
        assertEquals(R.drawable.lightblue, background());
    }

    @Test
    public void vibrateOnBuzzesOnTapsAndOffStops() {
        start();
        // The first press turns vibration on and buzzes at once; the second turns it off, after
        // which a tap leaves the vibrator still.
        click(R.id.vibrate);
        assertTrue(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
        assertTrue(buzzesOnTap());
        click(R.id.vibrate);
        assertFalse(buzzesOnTap());
    }

    @Test
    public void noVibratorNoBuzz() {
        start();
        shadowOf(activity.getSystemService(Vibrator.class)).setHasVibrator(false);
        click(R.id.vibrate);
        assertFalse(buzzesOnTap());
    }

    @Test
    public void backShowsInterstitialAndFinishes() {
        start();
        activity.onBackPressed();
        assertEquals(1, activity.ad_int);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShownOncePerActivityAndReloadedWhenNoneReady() {
        start();
        // Nine colour presses, a reset and Back together raise ad_int only to 1. The direct calls
        // then expect one call that counts nothing and a second that counts, matching the test
        // name: a call made with no ad ready reloads instead of showing.
        for (int i = 0; i < 9; i++)
            click(R.id.color);
        click(R.id.reset);
        activity.onBackPressed();
        assertEquals(1, activity.ad_int);
        activity.show_Facebook_interstatial();
        assertEquals(1, activity.ad_int);
        activity.show_Facebook_interstatial();
        assertEquals(2, activity.ad_int);
    }
}
