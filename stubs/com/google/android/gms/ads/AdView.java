// Stand-in for the ad SDK's banner view: loads nothing from a network and shows a small fixed
// "Anuncio" label where the banner would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Anuncio");
        setGravity(Gravity.CENTER);
    }

    /** The label stands in for every size and ad unit. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing to fetch: the label already stands where the banner would show. */
    public void loadAd(AdRequest request) {
    }

    /** Nothing was loaded, so nothing is released. */
    public void destroy() {
    }
}
