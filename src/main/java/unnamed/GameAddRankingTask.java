package unnamed;

import android.os.AsyncTask;

import com.pridato.footballq.Juego;

public final class GameSendDataTask extends AsyncTask<Object, Object, Object> {
	
	private Juego game;

	public GameSendDataTask(final Juego juego) {
		this.game = juego;
	}
	
	protected final void onPreExecute() {
	}

	protected final Object doInBackground(final Object...params) {
		
		// The varargs array must itself be a String[] with at least six entries, or this line or
		// the indexing throws.
		String[] args = (String[]) params;
		String levelId = args[0];
		String ambitoId = args[1];
		String locCode = args[2];
		String gameLevelId = args[3];
		String questions = Utils.normalizeLanguage(args[4]);
		String questionIds = args[5];
				
		// Sends only when gameLevelId differs from the last one sent, so a repeat is skipped.
		if (!gameLevelId.equals(Juego.getSelectedAnswer(game))) {
			Juego.setSelectedAnswer(game, "" + gameLevelId);
			String hash = Utils.hash(AppConstants.codeD + gameLevelId + ambitoId + gameLevelId + levelId + gameLevelId + questions + gameLevelId + levelId);
	        ServerApi.addRanking(levelId, ambitoId, locCode, gameLevelId, questions, questionIds, hash);
		}
		
        return null;
	}
	
	
	protected final void onPostExecute(final Object result) {
	}
}
