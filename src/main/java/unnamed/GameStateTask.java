package unnamed;

import com.pridato.footballq.Juego;

/**
 * The Juego argument is not kept, and onAdLoaded does nothing.
 */
public final class GameStateTask extends AdListener {
	
	public GameStateTask(final Juego juego) {
		// do nothing
	}
	
	
	@Override
    public final void onAdLoaded() {
	}
	
}
