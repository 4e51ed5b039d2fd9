/*
 * Plain stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt here). a is the
 * emulator's test device id; Builder.b adds a test device, Builder.a builds.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final String a = "B3EEABB8EE11C2BE770B684D95219ECB";

    public static class Builder {

        public Builder b(String testDeviceId) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
