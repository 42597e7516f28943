// Stand-in for the ad SDK's banner sizes: only the standard banner the code asks for.
package unnamed;

public enum AdSizes {
    BANNER
}
