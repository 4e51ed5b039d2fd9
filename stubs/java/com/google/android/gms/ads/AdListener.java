/*
 * Plain stand-in for Google Mobile Ads' AdListener (ad services are not rebuilt here): every
 * event does nothing. Names as AdController calls them; a(), b(), c(), d() are the ad's other
 * events.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
