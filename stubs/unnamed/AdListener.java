// Stand-in for the ad SDK's listener base: the one callback the code overrides, called by the
// AdLoader and AdView stand-ins once their (empty) ad counts as loaded.
package unnamed;

public abstract class AdListener {

    public abstract void onAdLoaded();
}
