/*
 * Entry point for interstitial ads: it keeps an Activity and hands it to AdBuilder, and
 * AdController adds the static testDeviceId to every ad request it builds.
 */
package com.jalvirex.sola_date.ads;

import android.app.Activity;

import com.jalvirex.sola_date.ads.admob.interstitial.AdBuilder;

public class AdFactory {

    public static String testDeviceId = "";

    private Activity activity;

    private AdFactory(Activity activity) {
        this.activity = activity;
    }

    public static AdFactory create(Activity activity) {
        return new AdFactory(activity);
    }

    public AdBuilder builder() {
        return AdBuilder.create(activity);
    }
}
