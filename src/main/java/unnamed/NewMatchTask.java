/*
 * Asks the server, off the UI thread, to create a new match against a rival, then reports the
 * outcome on the UI thread. The four string values given to execute are the language, rival,
 * country id and team id. The user name and security key come from Settings. onPostExecute hides
 * the progress from onPreExecute. It then shows a toast on "1", and an alert for bad credentials
 * on "2", for the active-match limit on "3", for a network problem on other replies, and for a
 * failed creation on null or "0".
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiResultado;
import com.pridato.footballq.R;

public final class NewMatchTask extends AsyncTask {

    private MultiResultado screen;
    private String response = null;

    public NewMatchTask(MultiResultado multiResultado) {
        super();
        screen = multiResultado;
    }

    protected final Object doInBackground(Object[] params) {
        // The cast succeeds only when the array passed to execute is itself a String[].
        String[] values = (String[]) params;

        MultiResultado.getContext(screen);
        String userName = Settings.getUserName();
        // A fixed constant fills the slot the server call takes for a password.
        String password = AppConstants.codeH;
        // The order is language, rival, country id, team id. Fewer than four values
        // throws.
        String language = values[0];
        String rival = values[1];
        String countryId = values[2];
        String teamId = values[3];
        // The token covers the stored name, the country id and the team id, not the language
        // or the rival.
        String secretToken =  Utils.hash(AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                userName + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                countryId + teamId);

        MultiResultado.getContext(screen);
        response = ServerApi.createRivalMatch(userName, password, language, rival, countryId, teamId, secretToken, Settings.getSecurityKey());
        return null;
    }

    protected final void onPostExecute(Object paramObject) {
        if (!screen.isFinishing()) {
            screen.hideProgress();
        }

        // Null and "0" both fall through to the final branch, which reports a failed creation.
        if ((response != null) && (!response.equals("0"))) {
            if (response.equals("2")) {
                screen.showAlert(Strings.getString(MultiResultado.getContext(screen), R.string.app_name),
                        Strings.getString(MultiResultado.getContext(screen), R.string.error_credenciales),
                        Strings.getString(MultiResultado.getContext(screen), R.string.ok));
            } else if (response.equals("3")) {
                screen.showAlert(Strings.getString(MultiResultado.getContext(screen), R.string.app_name),
                        Strings.getString(MultiResultado.getContext(screen), R.string.error_limite_partidas_activas),
                        Strings.getString(MultiResultado.getContext(screen), R.string.ok));
            } else if (response.equals("1")) {
                // The success toast is skipped if the screen is finishing; no other screen is
                // opened.
                if (!screen.isFinishing()) {
                    Toast toast = Toast.makeText(MultiResultado.getContext(screen), Strings.getString(MultiResultado.getContext(screen), R.string.nueva_partida_exito),Toast.LENGTH_LONG);
                    toast.show();
                }
            } else {
                // Any other reply is reported as a network problem.
                screen.showAlert(
                        Strings.getString(MultiResultado.getContext(screen), R.string.app_name),
                        Strings.getString(MultiResultado.getContext(screen), R.string.network_problem),
                        Strings.getString(MultiResultado.getContext(screen), R.string.ok));
            }
        } else {
            screen.showAlert(
                    Strings.getString(MultiResultado.getContext(screen), R.string.app_name),
                    Strings.getString(MultiResultado.getContext(screen), R.string.nueva_partida_error),
                    Strings.getString(MultiResultado.getContext(screen), R.string.ok));
        }
    }

    protected final void onPreExecute() {
        if (!screen.isFinishing())
            screen.showProgress(Strings.getString(MultiResultado.getContext(screen), R.string.loading));
    }
}
