/*
 * Handle returned by AdBuilder.build(). show() displays the interstitial once it has loaded.
 */
package com.jalvirex.sola_date.ads.admob.interstitial;

public interface AdCallback {
    void show();
}
