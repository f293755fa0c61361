// Stand-in for Google's ads library, which the registries here do not serve; no ad service is
// rebuilt. There is no ad server, so no ad ever loads: isLoaded answers false, show does nothing
// and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignored in this stub; the library throws without a unit ID.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
