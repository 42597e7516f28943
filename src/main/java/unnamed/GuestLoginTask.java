/*
 * Creates a guest account with an empty user name and password. doInBackground sends the system
 * language, the app locale's country, the registration id and a hash of the fixed codes alone.
 * onPostExecute hides the loading dialog and alerts on "0" or on an unknown or missing reply. On
 * success it stores the server-assigned name and key, saves preferences, shows the name in a toast
 * and opens the create-match screen.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiCrearPartida;
import com.pridato.footballq.MultiInicio;

public final class GuestLoginTask extends AsyncTask<Object, Object, Object> {

  private MultiInicio activity;
  private String result = null;

  public GuestLoginTask(final MultiInicio activity) {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(final Object... arg0) {

    final String code = Resources.getSystem().getConfiguration().locale
        .getLanguage().toLowerCase();
    final String countryCode = MultiInicio.getContext(activity)
        .getResources().getConfiguration().locale.getCountry()
        .toLowerCase();
    final String registrationId = Settings.getRegistrationId();
    // No user data enters this hash: it is codeG, codeF and codeE repeated twice.
    final String encryption = Utils.hash(AppConstants.codeG + AppConstants.codeF
        + AppConstants.codeE + AppConstants.codeG + AppConstants.codeF
        + AppConstants.codeE);

    result = ServerApi.createGuestUser("", "", code, countryCode,
        registrationId, encryption);
    return null;
  }

  @Override
  protected final void onPostExecute(final Object result) {
    // The dialog is hidden only if the activity is still alive; the alerts below are shown
    // regardless.
    if (!activity.isFinishing()) {
      activity.hideProgress();
    }
    if (this.result != null) {
      if (this.result.equals("0")) {
        activity.showAlert(
            Strings.getString(
                MultiInicio.getContext(activity),
                com.pridato.footballq.R.string.app_name), // Titulo
            Strings.getString(
                MultiInicio.getContext(activity),
                com.pridato.footballq.R.string.crear_usuario_invitado_error), // Mensaje
            Strings.getString(
                MultiInicio.getContext(activity),
                com.pridato.footballq.R.string.ok));
      } else if (this.result.contains("1;;")) {
        final String[] results = this.result.split(";;");

        String push_id = "";
        String username = "";
        // Both values are taken only when the reply has at least four fields. "1;;k;;guest;;x"
        // yields the key k and the name guest, but "1;;k;;guest" has three fields and leaves both
        // empty.
        if (results.length >= 4) {
          push_id = results[1];
          username = results[2];
        }

        // The assigned name is stored as the current user, read elsewhere via getUserName.
        Settings.setUserName(username);
        Settings.setSecurityKey(push_id);

        if (AppState.preferences == null) {
          AppState.preferences = new PreferencesManager(
              MultiInicio.getContext(activity));
        }
        AppState.preferences.savePreferences();

        if (!activity.isFinishing()) {
          // The toast shows the label followed by ": " and the name, so an empty name from a short
          // reply shows only the label and the separator.
          Toast.makeText(
              MultiInicio.getContext(activity),
              Strings.getString(
                  MultiInicio.getContext(activity),
                  com.pridato.footballq.R.string.crear_usuario_invitado_exito)
                  + ": " + username, Toast.LENGTH_LONG)
              .show();
        }

        final Intent i = new Intent(
            MultiInicio.getContext(activity),
            MultiCrearPartida.class);
        activity.startActivity(i);

      } else {
        activity.showAlert(
            Strings.getString(
                MultiInicio.getContext(activity),
                com.pridato.footballq.R.string.app_name), // Titulo
            Strings.getString(
                MultiInicio.getContext(activity),
                com.pridato.footballq.R.string.network_problem), // Mensaje
            Strings.getString(
                MultiInicio.getContext(activity),
                com.pridato.footballq.R.string.ok));
      }
    } else {
      activity.showAlert(
          Strings.getString(
              MultiInicio.getContext(activity),
              com.pridato.footballq.R.string.app_name), // Titulo
          Strings.getString(
              MultiInicio.getContext(activity),
              com.pridato.footballq.R.string.network_problem), // Mensaje
          Strings.getString(
              MultiInicio.getContext(activity),
              com.pridato.footballq.R.string.ok));
    }
  }

  @Override
  protected final void onPreExecute() {
    if (!activity.isFinishing()) {
      activity.showProgress(Strings.getString(
          MultiInicio.getContext(activity),
          com.pridato.footballq.R.string.loading));
    }
  }

}
