/*
 * Runs Juego.advanceLevel on a background thread, showing a loading dialog before it starts and
 * hiding it after it ends.
 */
package unnamed;

import android.os.AsyncTask;

import com.pridato.footballq.Juego;
import com.pridato.footballq.R;

public final class GameAdvanceLevelTask extends AsyncTask<Object, Object, Object> {
    
	private Juego game;

	public GameAdvanceLevelTask(final Juego juego) {
		this.game = juego;
	}
	
    protected final void onPreExecute() {
		// Both dialog calls are skipped once the activity is finishing.
		if (!game.isFinishing()) {
			game.showProgress(Strings.getString(Juego.getAppContext(game), R.string.loading));
		}     	
    }

    protected final Object doInBackground(final Object...params) {
    	Juego.advanceLevel(game);
        return null;
    }

    
    protected final void onPostExecute(final Object result) {
		if (!game.isFinishing()) {
			game.hideProgress();
		}
    }
}
