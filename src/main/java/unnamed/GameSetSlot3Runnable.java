/*
 * Marks slot 3 as selected, stores answer button 3's text as the last answer, then passes it to
 * checkResponse.
 */
package unnamed;

import com.pridato.footballq.Juego;

public final class GameSetSlot3Runnable implements Runnable {
	private Juego game;

	public GameSetSlot3Runnable(final Juego juego) {
		this.game = juego;
	}

	public final void run() {
        Juego.setSelectedIndex(game, 3);
        Juego.setLastAnswer(game, Juego.getAnswerButton3(game).getText().toString());
        Juego.checkResponse(game, Juego.getLastAnswer(game));
	}
}
