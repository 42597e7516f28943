/*
 * Requests a password reset for a user and e-mail address off the UI thread, then reports the
 * outcome on the UI thread. doInBackground reads both fields with all spaces removed and takes the
 * system language. It hashes the pair with fixed constants and stores the server reply.
 * onPostExecute hides the progress shown by onPreExecute. Reply "1" shows a success toast and
 * opens the login screen, "2" warns that the user or e-mail is not valid, and any other reply or
 * no reply reports a network problem.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiLogin;
import com.pridato.footballq.MultiRecuperarPassword;
import com.pridato.footballq.R;

public final class PasswordRecoveryTask extends AsyncTask {

    private MultiRecuperarPassword screen;
    private String response = null;

    public PasswordRecoveryTask(MultiRecuperarPassword multiRecuperarPassword) {
        screen = multiRecuperarPassword;
    }

    protected final Object doInBackground(Object ... paramVarArgs)
    {
        String username = MultiRecuperarPassword.getUsuarioField(screen).getText().toString().replaceAll(" ", "");
        // The variable named password holds the e-mail field's text; it is what gets hashed and
        // sent as the second value.
        String password = MultiRecuperarPassword.getEmailField(screen).getText().toString().replaceAll(" ", "");
        String lang = Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase();

        // Same hash layout as login, with the e-mail in place of the password.
        String secretToken = Utils.hash(AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                username + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                password);

        response = ServerApi.recoverPassword(username, password, lang, secretToken);

        return null;
    }

    protected final void onPostExecute(Object paramObject)
    {
        if (!screen.isFinishing())
        {
            screen.hideProgress();
        }

        if (response != null)
        {
            if (response.equals("2"))
            {
                screen.showAlert(
                        Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.app_name),
                        Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.recuperar_contrasena_usuario_email_no_validos),
                        Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.ok));

            }
            else if (response.equals("1")) {

                // The toast appears only while the screen is open, but the login screen is started
                // either way.
                if (!screen.isFinishing()) {
                    Toast toast = Toast.makeText(MultiRecuperarPassword.getAppContext(screen), Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.recuperar_contrasena_exito), Toast.LENGTH_LONG);
                    toast.show();
                }

                // Opens the login screen after success; this screen is not finished here.
                Intent i = new Intent(MultiRecuperarPassword.getAppContext(screen), MultiLogin.class);
                screen.startActivity(i);
            } else {
                screen.showAlert(
                        Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.app_name),
                        Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.network_problem),
                        Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.ok));
            }
        } else {
            // A null reply means the request produced nothing and is reported as a network
            // problem.
            screen.showAlert(
                    Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.app_name),
                    Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.network_problem),
                    Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.ok));
        }
    }

    protected final void onPreExecute()
    {
        if (!screen.isFinishing())
            screen.showProgress(Strings.getString(MultiRecuperarPassword.getAppContext(screen), R.string.loading));
    }
}
