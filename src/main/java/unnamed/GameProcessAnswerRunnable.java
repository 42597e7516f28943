/*
 * Each run calls Juego.processAnswer on the game given at construction.
 */
package unnamed;

import com.pridato.footballq.Juego;

public final class GameProcessAnswerRunnable
implements Runnable {
	
	private Juego game = null;
	
	public GameProcessAnswerRunnable(final Juego game) {
		this.game = game;
	}
	
	public final void run() {
		Juego.processAnswer(game);
	}
}
