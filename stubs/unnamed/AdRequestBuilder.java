// Stand-in for the ad SDK's ad request builder: test device ids are accepted and dropped, and
// build() gives an empty AdRequest.
package unnamed;

public final class AdRequestBuilder {

    public AdRequestBuilder() {
    }

    public final AdRequestBuilder addTestDevice(String deviceId) {
        return this;
    }

    public final AdRequest build() {
        return new AdRequest();
    }
}
