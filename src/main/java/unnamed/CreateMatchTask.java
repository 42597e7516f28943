/*
 * Asks the server to create a match against a random opponent for the language, country and team
 * chosen on the create-match screen. onPreExecute shows a loading dialog. doInBackground reads the
 * three spinners, builds a hash, and stores the server reply in result. onPostExecute hides the
 * dialog and turns the reply code into an alert or, on success, a toast and a move to the match
 * list.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiCrearPartida;
import com.pridato.footballq.MultiLista;

public final class CreateMatchTask extends AsyncTask<Object, Object, Object> {

  private MultiCrearPartida activity;
  /**
   * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the UI
   * thread. The parameter passed to onPostExecute is always null and is not used.
   */
  private String result = null;

  public CreateMatchTask(final MultiCrearPartida activity) {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(final Object... arg0) {
    final String userName = Settings.getUserName();
    final String codeH = AppConstants.codeH;
    final String langCode = Utils.getLanguageCode(
        MultiCrearPartida.getContext(activity),
        MultiCrearPartida.getSpinnerLanguages(activity)
            .getSelectedItem().toString());
    final String countryFlag = Utils.getCountryCode(MultiCrearPartida.getSpinnerCountries(activity)
        .getSelectedItem().toString(), MultiCrearPartida.getCountries(activity));
    // Looks the team up in AppState.teams by spinner position, which relies on
    // CountrySelectionListener having filled both from the same list.
    final String teamFlag = AppState.teams
        .getValue(MultiCrearPartida.getSpinnerTeams(activity)
            .getSelectedItemPosition());
    // The concatenation order is codeG, codeF, codeE, the user name, the same three codes again,
    // and then the country and team codes.
    final String encryption = Utils.hash(AppConstants.codeG
        + AppConstants.codeF + AppConstants.codeE + userName
        + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE
        + countryFlag + teamFlag);
    result = ServerApi.createRandomMatch(userName, codeH,
        langCode, countryFlag, teamFlag, encryption,
        Settings.getSecurityKey());

    return null;
  }

  @Override
  protected final void onPostExecute(final Object result) {
    // The dialog is hidden only while the activity is alive; the alerts below are shown either
    // way.
    if (!activity.isFinishing()) {
      activity.hideProgress();
    }
    // The reply codes are: null or "0" for a creation error, "2" for bad credentials, "3" for too
    // many active matches and "1" for success. Any other reply is reported as a network problem.
    // Testing for null first keeps equals from being called on null.
    if ((this.result == null) || this.result.equals("0")) {
      activity.showAlert(
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.app_name), // Titulo
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.nueva_partida_error), // Mensaje
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.ok));
    } else if (this.result.equals("2")) {
      activity.showAlert(
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.app_name), // Titulo
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.error_credenciales), // Mensaje
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.ok));
    } else if (this.result.equals("3")) {
      activity.showAlert(
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.app_name), // Titulo
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.error_limite_partidas_activas), // Mensaje
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.ok));
    } else if (this.result.equals("1")) {
      if (!activity.isFinishing()) {
        Toast.makeText(
            MultiCrearPartida.getContext(activity),
            Strings.getString(
                MultiCrearPartida.getContext(activity),
                com.pridato.footballq.R.string.nueva_partida_exito_rival_aleatorio),
            Toast.LENGTH_LONG).show();
      }
      // On success the match list is opened over this screen, with no intent flags set.
      final Intent i = new Intent(
          MultiCrearPartida.getContext(activity), MultiLista.class);
      activity.startActivity(i);
    } else {
      activity.showAlert(
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.app_name), // Titulo
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.network_problem), // Mensaje
          Strings.getString(
              MultiCrearPartida.getContext(activity),
              com.pridato.footballq.R.string.ok));
    }
  }

  @Override
  protected final void onPreExecute() {
    if (!activity.isFinishing()) {
      activity.showProgress(Strings.getString(
          MultiCrearPartida.getContext(activity),
          com.pridato.footballq.R.string.loading));
    }
  }

}
