/*
 * On a background thread, picks the next question not yet asked and stores it as the game's next
 * question; the pre and post hooks do nothing.
 */
package unnamed;

import android.os.AsyncTask;

import com.pridato.footballq.Juego;

public final class GameLoadTask extends AsyncTask<Object, Object, Object> {
	
	private Juego game;

	public GameLoadTask(final Juego juego) {
		this.game = juego;
	}
	
	protected final void onPreExecute() {
	}

	protected final Object doInBackground(final Object...params) {
		Juego.setNextQuestion(game, Juego.nextQuestionNotAsked(game));
        return null;
	}
	
	
	protected final void onPostExecute(final Object result) {

	}

}
