/*
 * Fluent builder that collects the Activity and an ad unit string resource id. build() passes the
 * builder to AdController, which copies those fields once and starts loading the ad right away.
 */
package com.jalvirex.sola_date.ads.admob.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

public class AdBuilder {

    Activity activity;
    AdListener listener;
    int adUnitResId;

    private AdBuilder(Activity activity) {
        this.activity = activity;
    }

    public static AdBuilder create(Activity activity) {
        return new AdBuilder(activity);
    }

    public AdBuilder setAdUnitResId(int adUnitResId) {
        this.adUnitResId = adUnitResId;
        return this;
    }

    public AdCallback build() {
        return new AdController(this);
    }
}
