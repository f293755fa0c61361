// Stand-in for Google's ads library, which the registries here do not serve; no ad service is
// rebuilt. The stand-in never loads an ad, so it never calls a listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
