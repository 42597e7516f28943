/*
 * Registers a new account from the sign-up form. doInBackground cleans the user name, password and
 * email, adds the system language, the app locale's country and the stored registration id, hashes
 * the fixed codes with the user name and password, and keeps the server reply. onPostExecute shows
 * an alert for an existing user or a failure. On success it stores the user name and the returned
 * key, saves preferences and opens the create-match screen.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiCrearPartida;
import com.pridato.footballq.MultiCrearUser;

public final class CreateUserTask extends AsyncTask<Object, Object, Object> {

  private MultiCrearUser activity;
  private String result = null;
  /**
   * Kept as fields because onPostExecute stores the cleaned user name after a successful reply.
   */
  private String username = "";
  private String password = "";

  public CreateUserTask(final MultiCrearUser activity) {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(final Object... arg0) {

    // replaceAll(" ", "") removes only space characters, so "ana  b" becomes "anab" while tabs
    // remain.
    username = MultiCrearUser.getUsuario(activity).getText()
        .toString().replaceAll(" ", "");
    password = MultiCrearUser.getPassword(activity).getText()
        .toString().replaceAll(" ", "");
    final String email = MultiCrearUser.getEmail(activity).getText()
        .toString().replaceAll(" ", "");
    // The language comes from the system resources, while the country comes from this app's
    // context; both are lower-cased.
    String code = Resources.getSystem().getConfiguration().locale.getLanguage()
        .toLowerCase();
    final String countryCode = MultiCrearUser.getContext(activity).getResources()
        .getConfiguration().locale.getCountry().toLowerCase();
    final String registrationId = Settings.getRegistrationId();
    final String encryption = Utils.hash(AppConstants.codeG
        + AppConstants.codeF + AppConstants.codeE + username
        + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE + password);
    result = ServerApi.createUser(username, password, email,
        code, countryCode, registrationId, encryption);

    return null;
  }

  @Override
  protected final void onPostExecute(final Object result) {

    if (!activity.isFinishing()) {
      activity.hideProgress();
    }
    if (this.result != null) {
      if (this.result.equals("2")) {
        activity.showAlert(
            Strings.getString(
                MultiCrearUser.getContext(activity),
                com.pridato.footballq.R.string.app_name), // Titulo
            Strings.getString(
                MultiCrearUser.getContext(activity),
                com.pridato.footballq.R.string.crear_usuario_error_usuario_ya_existe), // Mensaje
            Strings.getString(
                MultiCrearUser.getContext(activity),
                com.pridato.footballq.R.string.ok));
      } else if (this.result.contains("1;;")) {
        if (!activity.isFinishing()) {
          Toast.makeText(
              MultiCrearUser.getContext(activity),
              Strings.getString(
                  MultiCrearUser.getContext(activity),
                  com.pridato.footballq.R.string.crear_usuario_error_usuario_exito),
              Toast.LENGTH_LONG).show();
        }
        // Success is detected with contains, so the "1;;" marker can sit anywhere in the reply.
        // split drops trailing empty strings: "1;;abc" gives ["1", "abc"] and the key "abc", while
        // "1;;" gives ["1"] and leaves the key empty.
        final String[] results = this.result.split(";;");
        String push_id = "";
        if (results.length >= 2) {
          push_id = results[1];
        }
        Settings.setUserName(username);
        Settings.setSecurityKey(push_id);

        // preferences may not exist yet on this path, so it is created before saving the new user
        // name and key.
        if (AppState.preferences == null) {
          AppState.preferences = new PreferencesManager(
              MultiCrearUser.getContext(activity));
        }
        AppState.preferences.savePreferences();

        final Intent i = new Intent(
            MultiCrearUser.getContext(activity),
            MultiCrearPartida.class);
        // CLEAR_TOP removes activities above an existing create-match screen, and SINGLE_TOP
        // reuses that screen if it is on top. NO_HISTORY keeps the new screen out of the back
        // stack once the user leaves it.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
      } else {
        activity.showAlert(
            Strings.getString(
                MultiCrearUser.getContext(activity),
                com.pridato.footballq.R.string.app_name), // Titulo
            Strings.getString(
                MultiCrearUser.getContext(activity),
                com.pridato.footballq.R.string.network_problem), // Mensaje
            Strings.getString(
                MultiCrearUser.getContext(activity),
                com.pridato.footballq.R.string.ok));
      }
    } else {
      activity.showAlert(
          Strings.getString(
              MultiCrearUser.getContext(activity),
              com.pridato.footballq.R.string.app_name), // Titulo
          Strings.getString(
              MultiCrearUser.getContext(activity),
              com.pridato.footballq.R.string.network_problem), // Mensaje
          Strings.getString(
              MultiCrearUser.getContext(activity),
              com.pridato.footballq.R.string.ok));
    }

  }

  @Override
  protected final void onPreExecute() {
    if (!activity.isFinishing()) {
      activity.showProgress(Strings.getString(
          MultiCrearUser.getContext(activity),
          com.pridato.footballq.R.string.loading));
    }
  }

}
