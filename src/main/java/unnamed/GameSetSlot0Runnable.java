/*
 * Marks slot 0 as selected, takes answer button 0's text as the last answer, and has the game
 * check that answer.
 */
package unnamed;

import com.pridato.footballq.Juego;

public final class GameSetSlot0Runnable implements Runnable {
	private Juego game;

	public GameSetSlot0Runnable(final Juego juego) {
		this.game = juego;
	}

	public final void run() {
        Juego.setSelectedIndex(game, 0);
        Juego.setLastAnswer(game, Juego.getAnswerButton0(game).getText().toString());
        Juego.checkResponse(game, Juego.getLastAnswer(game));
	}
}
