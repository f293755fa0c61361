// Stand-in for Google's ads library, which the registries here do not serve; no ad service is
// rebuilt. Like the InterstitialAd stand-in, no ad ever loads.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Subclasses InterstitialAd only in this stub.
 */
public class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
