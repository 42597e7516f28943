// Stand-in for the ad SDK's listener base: the one callback the code overrides, called by the
// InterstitialAd and AdView stand-ins once their (empty) ad counts as loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public abstract void onAdLoaded();
}
