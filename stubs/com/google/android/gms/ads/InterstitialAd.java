// Stand-in for the ad SDK's interstitial: loads nothing from a network. loadAd counts the ad as
// loaded at once (posted on the main looper, as a loaded ad calls back) and show() shows it as
// a plain dismissable AlertDialog saying it is an ad.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    /** The interstitial's window; built at once, so isShowing() can be asked before any show. */
    public final AlertDialog dialog;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("Anuncio")
                .setMessage("(anuncio de prueba)")
                .setPositiveButton("Cerrar", null)
                .create();
    }

    /** Nothing is fetched, so the ad unit is not needed. */
    public final void setAdUnitId(String adUnitId) {
    }

    public final void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public final void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    /** Whether an ad has loaded and can be shown. */
    public final boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }
}
