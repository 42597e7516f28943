// Stand-in for the ad SDK's ad request: the value AdRequest.Builder.build() hands to loadAd. It
// carries nothing, since the stand-ins fetch nothing; test device ids are accepted and dropped.
package com.google.android.gms.ads;

public final class AdRequest {

    AdRequest() {
    }

    public static final class Builder {

        public final Builder addTestDevice(String deviceId) {
            return this;
        }

        public final AdRequest build() {
            return new AdRequest();
        }
    }
}
