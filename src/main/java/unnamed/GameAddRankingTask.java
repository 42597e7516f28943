/*
 * Sends a player's score to the ranking server on a background thread, with a hash over a constant
 * and the request fields, unless that score was already sent for this game.
 */
package unnamed;

import android.os.AsyncTask;

import com.pridato.footballq.Juego;

public final class GameAddRankingTask extends AsyncTask<Object, Object, Object> {
	
	private Juego game;

	public GameAddRankingTask(final Juego juego) {
		this.game = juego;
	}
	
	protected final void onPreExecute() {
	}

	protected final Object doInBackground(final Object...params) {
		
		// Expects six strings in this order: country id, team id, name, score, language, push id;
		// the array must itself be a String[] or the cast throws.
		String[] args = (String[]) params;
		String countryId = args[0];
		String teamId = args[1];
		String name = args[2];
		String score = args[3];
		String locale = Utils.normalizeLanguage(args[4]);
		String pushId = args[5];
				
		// Sends only when score differs from the last one sent, so a repeat is skipped.
		if (!score.equals(Juego.getLastSentScore(game))) {
			// The score is stored before addRanking runs, so the same score is skipped next time
			// whatever the request's outcome.
			Juego.setLastSentScore(game, score);
			String hash = Utils.hash(AppConstants.codeD + score + teamId + score + countryId + score + locale + score + countryId);
	        ServerApi.addRanking(countryId, teamId, name, score, locale, pushId, hash);
		}
		
        return null;
	}
	
	
	protected final void onPostExecute(final Object result) {
	}
}
