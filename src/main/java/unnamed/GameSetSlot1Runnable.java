/*
 * Marks slot 1 as selected, stores answer button 1's text as the last answer, then passes it to
 * checkResponse.
 */
package unnamed;

import com.pridato.footballq.Juego;

public final class GameSetSlot1Runnable implements Runnable {
	private Juego game;

	public GameSetSlot1Runnable(final Juego juego) {
		this.game = juego;
	}

	public final void run() {
        Juego.setSelectedIndex(game, 1);
        Juego.setLastAnswer(game, Juego.getAnswerButton1(game).getText().toString());
        Juego.checkResponse(game, Juego.getLastAnswer(game));
	}
}
