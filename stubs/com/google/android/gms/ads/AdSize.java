// Stand-in for the ad SDK's banner sizes: only the standard banner the code asks for.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
