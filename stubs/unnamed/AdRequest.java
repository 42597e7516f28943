// Stand-in for the ad SDK's ad request: the value AdRequestBuilder.build() hands to loadAd. It
// carries nothing, since the stand-ins fetch nothing.
package unnamed;

public final class AdRequest {

    AdRequest() {
    }
}
