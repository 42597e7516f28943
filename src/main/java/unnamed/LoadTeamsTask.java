/*
 * Loads the country and team lists for the create-match screen. In the background it refetches
 * every country's teams from the server when the stored last-update time is old enough. It then
 * reads countries from CountryTeamDao and fetches once more if none come back. On the UI thread it
 * fills the country spinner, attaches CountrySelectionListener, which fills the team spinner, and
 * selects the last game's country.
 */
package unnamed;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.pridato.footballq.MultiCrearPartida;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class LoadTeamsTask extends AsyncTask<Object, Object, Object> {

  private MultiCrearPartida activity;

  public LoadTeamsTask(final MultiCrearPartida activity) {
    this.activity = activity;
  }

  private Void fetchData() {
    final String userName = Settings.getUserName();
    final String codeH = AppConstants.codeH;
    String langCode = Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase();
    langCode = Utils.normalizeLanguage(langCode);
    final String encryption = Utils.hash(AppConstants.codeG
        + AppConstants.codeF + AppConstants.codeE + userName
        + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE);
    final String securityKey = Settings.getSecurityKey();
    // The saved last update and the current date are parsed with the same format, so
    // Utils.getCurrentDate has to produce text in that format or parse throws.
    final SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.dateTimeFormat);
    try {

      // preferences is created here if it is missing, because it is saved after a refresh below.
      if (AppState.preferences == null) {
        AppState.preferences = new PreferencesManager(
            MultiCrearPartida.getContext(activity));
      }

      final Date lastSavedUpdate = sdf.parse(Settings
          .getLastUpdate());
      final Date now = sdf.parse(Utils.getCurrentDate());
      if (Utils.compareDates(lastSavedUpdate, now) >= AppConstants.teamsRefreshMinutes) {
        // Si la última actualización es antigua, se vuelven a recuperar los
        // equipos de todos los paises.
        final ArrayList countries = ServerApi
            .getCountriesTeams(userName, codeH, langCode,
                encryption, securityKey);
        MultiCrearPartida.getDataHelper(activity)
            .saveCountries(countries);
        Settings.setLastUpdate(Utils.getCurrentDate());
        AppState.preferences.savePreferences();
      }
    } catch (final Exception e) {
      // Any failure in the block above, such as an unparsable saved date, is only printed, and the
      // code then falls through to reading the local store.
      e.printStackTrace();
    }

    MultiCrearPartida.setCountries(activity, CountryTeamDao.getCountries());

    // This fallback for a missing or empty local store runs regardless of the last-update time. It
    // sits outside the try and does not update the saved time.
    if ((MultiCrearPartida.getCountries(activity) == null)
        || (MultiCrearPartida.getCountries(activity).keys
            .size() == 0)) {
      final ArrayList countries = ServerApi
          .getCountriesTeams(userName, codeH, langCode,
              encryption, securityKey);
      MultiCrearPartida.getDataHelper(activity)
          .saveCountries(countries);
      MultiCrearPartida.setCountries(activity, CountryTeamDao.getCountries());
    }
    return null;
  }

  @Override
  protected final Object doInBackground(final Object... arg0) {
    return fetchData();
  }

  @Override
  protected final void onPostExecute(final Object result) {
    if (!activity.isFinishing()) {
      activity.hideProgress();
    }
    final String[] items = (String[]) MultiCrearPartida.getCountries(activity).keys
        .toArray(new String[MultiCrearPartida.getCountries(activity).keys
            .size()]);
    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
        activity, android.R.layout.simple_spinner_item, items);
    adapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    MultiCrearPartida.getSpinnerCountries(activity)
        .setAdapter(adapter);

    // The listener is attached before the country selection is set, so that it handles that
    // selection and fills the team spinner.
    MultiCrearPartida.getSpinnerCountries(activity)
        .setOnItemSelectedListener(new CountrySelectionListener(
            activity));
    final Spinner spinner = MultiCrearPartida.getSpinnerCountries(activity);
    spinner.setSelection(Utils.findCountryIndex(Settings.getLastGameCountry(),
        MultiCrearPartida.getCountries(activity)));
    MultiCrearPartida.getSpinnerTeams(activity).setSelection(0);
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
