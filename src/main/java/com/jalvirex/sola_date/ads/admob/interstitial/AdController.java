/*
 * Loads one AdMob interstitial as soon as it is constructed, then shows it on request. The
 * builder's fields are copied once, so later changes to the builder do not reach this controller.
 * Ad events are relayed to the builder's listener when one is set. show() moves the work onto the
 * UI thread.
 */
package com.jalvirex.sola_date.ads.admob.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvirex.sola_date.ads.AdFactory;

class AdController implements AdCallback {

    private Activity activity;
    private AdListener listener;
    private InterstitialAd interstitialAd;
    private int adUnitResId;

    AdController(AdBuilder builder) {
        this.activity = builder.activity;
        this.adUnitResId = builder.adUnitResId;
        this.listener = builder.listener;
        loadAd();
    }

    private void loadAd() {
        // The controller creates one InterstitialAd and never calls loadAd again, so a further ad
        // needs a new controller from AdBuilder.build().
        interstitialAd = new InterstitialAd(activity);
        // adUnitResId must name a string resource; with the int default of 0, getString throws
        // Resources.NotFoundException while the controller is being constructed.
        interstitialAd.setAdUnitId(activity.getString(adUnitResId));
        // The emulator and AdFactory.testDeviceId are registered as test devices, so those devices
        // get test ads and not live ones.
        AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(AdFactory.testDeviceId).build();
        interstitialAd.loadAd(request);
        // forward every ad event to the listener of the builder, if any
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (listener != null) {
                    listener.onAdFailedToLoad(errorCode);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (listener != null) {
                    listener.onAdOpened();
                }
            }
        });
    }

    @Override
    public void show() {
        // Posted to the UI thread, so show() may be called from any thread. The ad is shown only
        // when it has loaded; otherwise the call does nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }
}
