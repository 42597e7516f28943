package unnamed;

import com.google.android.gms.ads.AdListener;
import com.pridato.footballq.Juego;

/**
 * The Juego argument is not kept, and onAdLoaded does nothing.
 */
public final class JuegoAdLoadListener extends AdListener {
	
	public JuegoAdLoadListener(final Juego juego) {
		// do nothing
	}
	
	
	@Override
    public final void onAdLoaded() {
	}
	
}
