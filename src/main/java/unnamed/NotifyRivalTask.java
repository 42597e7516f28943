/*
 * Sends the notify-rival request off the UI thread. doInBackground takes the match id and rival
 * from NotifyClickListener and adds the user name, a language code from the system locale and a
 * hash key. It then calls ServerApi.notifyRival and returns null; the pre and post steps do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

public final class NotifyRivalTask extends AsyncTask {
    private MatchAdapter adapter;

    public NotifyRivalTask(MatchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // The String[] passed to execute arrives as the varargs array itself, so the cast holds.
        String[] params = (String[]) objects;
        Context context = adapter.context;
        String userName = Settings.getUserName();
        String password = AppConstants.codeH;
        String key = Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase();
        String idioma = Utils.normalizeLanguage(key);
        key = Utils.hash(String.valueOf(AppConstants.codeG) + AppConstants.codeF + AppConstants.codeE + userName + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE + params[0]);
        Context context1 = adapter.context;
        ServerApi.notifyRival(userName, password, idioma, params[0], params[1], key, Settings.getSecurityKey());
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
    }
}
