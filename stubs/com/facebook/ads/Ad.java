// Stand-in for the Audience Network ad service (not rebuilt here): an ad, and the load settings
// that carry its listener.
package com.facebook.ads;

public interface Ad {
    class LoadConfig<L extends AdListener> {
        L listener;

        public LoadConfig<L> withAdListener(L adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }
    }
}
