/*
 * Plain stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt here). a is the
 * emulator's test device id; Builder.b adds a test device, Builder.a builds.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final String a = "emulator";

    public static class Builder {

        public Builder b(String testDeviceId) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
