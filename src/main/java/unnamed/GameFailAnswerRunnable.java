/*
 * Stores a fixed filler string as the last answer and runs checkResponse on it, scoring the
 * question as if that string were chosen.
 */
package unnamed;

import com.pridato.footballq.Juego;

public final class GameFailAnswerRunnable implements Runnable {
	private Juego game;

	public GameFailAnswerRunnable(final Juego juego) {
		this.game = juego;
	}

	public final void run() {
		Juego.setLastAnswer(game, "-a-a-a-a-a-a-a-a-");
		Juego.checkResponse(game, Juego.getLastAnswer(game));
	}
}
