// Stand-in for the Audience Network banner (an ad service, not rebuilt here): a plain bar of the
// size's height with the word "Ad". A load succeeds at once and tells the listener; a destroyed
// banner shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    /**
     * The placement ID is ignored here; the real banner uses it to request its ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public LoadConfig<AdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig());
    }

    public void loadAd(LoadConfig<AdListener> loadConfig) {
        if (loadConfig.listener != null)
            loadConfig.listener.onAdLoaded(this);
    }

    public void destroy() {
        setText(null);
    }
}
