/*
 * Logs a user in on a background thread and reacts to the server's reply on the UI thread.
 * doInBackground gathers several values: the typed username and password with spaces removed, the
 * system language, the app locale's country, a stored registration id, and a hash over the
 * credentials. It then stores the server reply in a field. onPostExecute hides the progress that
 * onPreExecute showed. Depending on the reply, it warns of wrong credentials, saves the user name,
 * security key and preferences and opens the match list, or reports a network problem.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.MultiLogin;
import com.pridato.footballq.R;

public final class LoginTask extends AsyncTask {

    private MultiLogin login;

    /**
     * Stays null when the request yields nothing, which onPostExecute reports as a network
     * problem.
     */
    private String response = null;
    /**
     * Kept as a field so onPostExecute saves the same space-stripped name that was sent.
     */
    private String username = "";
    private String password = "";

    public LoginTask(MultiLogin multilogin) {
        login = multilogin;
    }

    protected final Object doInBackground(Object ... paramVarArgs)
    {
        // All spaces are removed, not only those at the ends, so "a b " becomes "ab".
        username = MultiLogin.getUsuarioField(login).getText().toString().replaceAll(" ", "");
        password = MultiLogin.getPasswordField(login).getText().toString().replaceAll(" ", "");

        // The language comes from the system configuration while the country comes from the app's
        // own resources, so the two can belong to different locales.
        String lang = Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase();

        String flag = MultiLogin.getAppContext(login).getResources().getConfiguration().locale.getCountry().toLowerCase();

        MultiLogin.getAppContext(login);
        String registrationId = Settings.getRegistrationId();
        // The hash input is the three constants, the username, the same three constants again,
        // then the password.
        String secretToken = Utils.hash(AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                                                            username + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                                                            password);



        response = ServerApi.login(username, password, lang, flag, registrationId, secretToken);

        return null;
    }

    protected final void onPostExecute(Object paramObject)
    {
        if (!login.isFinishing())
        {
            login.hideProgress();
        }

        if (response != null)
        {
            // Reply "2" means the username or password is wrong.
            if (response.equals("2"))
            {
                login.showAlert(
                        Strings.getString(MultiLogin.getAppContext(login), R.string.app_name),
                        Strings.getString(MultiLogin.getAppContext(login), R.string.multi_login_acceder_usuario_password_incorrectos),
                        Strings.getString(MultiLogin.getAppContext(login), R.string.ok));

            }
            else if (response.contains("1;;")) {
                // Any reply containing "1;;" counts as success, and the text after the first ";;"
                // becomes the security key: "1;;abc" gives "abc", while a bare "1;;" splits into
                // one part and gives an empty key.
                String[] parts = response.split(";;");
                String securityKey = parts.length >= 2 ? parts[1] : "";

                MultiLogin.getAppContext(login);
                // The username is stored with setUserName. Later tasks read it back with
                // getUserName for their requests and tokens.
                Settings.setUserName(username);

                MultiLogin.getAppContext(login);
                Settings.setSecurityKey(securityKey);

                // Creates the shared preferences manager only if no earlier screen did, before
                // saving.
                if(AppState.preferences == null) {
                    AppState.preferences = new PreferencesManager(MultiLogin.getAppContext(login));
                }

                AppState.preferences.savePreferences();

                Intent i = new Intent(MultiLogin.getAppContext(login), MultiLista.class);
                login.startActivity(i);
            } else {
                // Any other reply is reported as a network problem, the same as no reply.
                login.showAlert(
                        Strings.getString(MultiLogin.getAppContext(login), R.string.app_name),
                        Strings.getString(MultiLogin.getAppContext(login), R.string.network_problem),
                        Strings.getString(MultiLogin.getAppContext(login), R.string.ok));
            }
        } else {
            login.showAlert(
                    Strings.getString(MultiLogin.getAppContext(login), R.string.app_name),
                    Strings.getString(MultiLogin.getAppContext(login), R.string.network_problem),
                    Strings.getString(MultiLogin.getAppContext(login), R.string.ok));
        }
    }

    protected final void onPreExecute()
    {

        // The progress is shown only while the screen is not finishing.
        if (!login.isFinishing())
            login.showProgress(Strings.getString(MultiLogin.getAppContext(login), R.string.loading));
    }
}
