/*
 * Shows a full-screen splash while an interstitial ad loads, then after a fixed delay either shows
 * the ad or opens MainActivity directly. The delayed task, the ad object and its listener share
 * the activity's fields. The listener is attached when the timer fires, so MainActivity opens once
 * the shown ad is closed.
 */
package com.talridor.eyes.color.changer.eyelense.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
    /**
     * Delay in milliseconds before main() chooses between the ad and MainActivity.
     */
    private static int SPLASH_TIME_OUT = 6000;
    InterstitialAd mInterstitialAd;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Full screen, hides the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));

        // Loading starts at once so the ad has the whole delay to arrive.
        requestNewInterstitial();

        // After 6000 ms, show the ad if it has loaded by then, otherwise open MainActivity
        // directly; either way the splash finishes. Closing the splash before then cancels it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                main();
                finish();
            }
        }, SPLASH_TIME_OUT);

    }

    @Override
    protected void onDestroy() {
        // Passing null clears every pending callback, so the timer cannot fire after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void main() {

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent i = new Intent(Splash.this, MainActivity.class);
            startActivity(i);
        }
           // If the ad was shown, closing it loads another ad and then opens MainActivity.
           mInterstitialAd.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                   requestNewInterstitial();
                   Intent i = new Intent(Splash.this, MainActivity.class);
                   startActivity(i);
               }
           });
    }

    /**
     * Builds a default request and starts an asynchronous load; isLoaded() becomes true only when
     * it completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
