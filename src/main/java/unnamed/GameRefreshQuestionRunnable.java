/*
 * Each run calls Juego.refreshQuestionFor on the stored game.
 */
package unnamed;

import com.pridato.footballq.Juego;

public final class GameRefreshQuestionRunnable implements Runnable {
	private Juego game;

	public GameRefreshQuestionRunnable(final Juego juego) {
		this.game = juego;
	}

	public final void run() {
		Juego.refreshQuestionFor(game);
	}
}
