package unnamed;

import com.pridato.footballq.Juego;

/**
 * The Juego argument is not kept, and prepare does nothing.
 */
public final class GameStateTask extends GameState {
	
	public GameStateTask(final Juego juego) {
		// do nothing
	}
	
	
	@Override
    public final void prepare() {
	}
	
}
