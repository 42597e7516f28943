/*
 * Marks slot 2 as selected, stores answer button 2's text as the last answer, then passes it to
 * checkResponse.
 */
package unnamed;

import com.pridato.footballq.Juego;

public final class GameSetSlot2Runnable implements Runnable {
	private Juego game;

	public GameSetSlot2Runnable(final Juego juego) {
		this.game = juego;
	}

	public final void run() {
        Juego.setSelectedIndex(game, 2);
        Juego.setLastAnswer(game, Juego.getAnswerButton2(game).getText().toString());
        Juego.checkResponse(game, Juego.getLastAnswer(game));
	}
}
