// Stand-in for the ad SDK's interstitial: loads nothing from a network. loadAd counts the ad as
// loaded at once (posted on the main looper, as a loaded ad calls back) and refresh() shows it as
// a plain dismissable AlertDialog saying it is an ad.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdLoader {

    /** The interstitial's window; built at once, so isShowing() can be asked before any show. */
    public final AlertDialog dialog;
    public final Session session = new Session();
    private AdListener listener;

    public AdLoader(Context context) {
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
                session.active = true;
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    /** Shows the loaded ad. */
    public final void refresh() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    /** Whether an ad has loaded and can be shown. */
    public static final class Session {
        private boolean active;

        public final boolean isActive() {
            return active;
        }
    }
}
