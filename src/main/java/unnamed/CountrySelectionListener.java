/*
 * Reacts to a country choice on the create-match screen. It stores the chosen country, reloads the
 * shared team list for that country into the team spinner, and then selects a team. The team saved
 * from the last game is selected when the country matches the last game's country and the saved
 * index fits; otherwise the first team is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.pridato.footballq.MultiCrearPartida;

public final class CountrySelectionListener implements
    AdapterView.OnItemSelectedListener {

  private MultiCrearPartida activity;

  public CountrySelectionListener(final MultiCrearPartida activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> parent,
      final View view, final int position, final long id) {
    // Appending "" turns the selected item into a String, which gives "null" when nothing is
    // selected.
    Utils.storeCountry(MultiCrearPartida.getSpinnerCountries(activity)
        .getSelectedItem() + "", MultiCrearPartida.getCountries(activity));

    // Replaces the shared AppState.teams. CreateMatchTask reads a team from it by spinner
    // position, so this list and the adapter must stay in step.
    AppState.teams = MultiCrearPartida.getDataHelper(activity)
        .getTeamsByCountry(AppConstants.countryCode);
    final String[] items = (String[]) AppState.teams.keys
        .toArray(new String[AppState.teams.keys.size()]);
    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
        activity, android.R.layout.simple_spinner_item, items);
    adapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    MultiCrearPartida.getSpinnerTeams(activity)
        .setAdapter(adapter);

    // Integer.parseInt throws NumberFormatException here if the stored last team is not a number,
    // and nothing in this method catches it.
    final int indexTeam = Integer.parseInt(Settings.getLastGameTeam());
    Logger.log("spinner_countries position: "
        + MultiCrearPartida.getSpinnerCountries(activity)
            .getSelectedItemPosition());
    Logger.log("UserPreferences.getLastGameCountry(ctx): "
        + Settings.getLastGameCountry());
    Logger.log("indexTeam: " + indexTeam);
    Logger.log("spinner_teams.getCount(): "
        + MultiCrearPartida.getSpinnerTeams(activity)
            .getAdapter().getCount());
    // For example, a saved team index of 5 with only 3 teams loaded leaves position 0. An index of
    // 2, with the last game's country selected, restores position 2.
    int position2 = 0;
    if (MultiCrearPartida.getSpinnerCountries(activity)
        .getSelectedItemPosition() == Utils.findCountryIndex(
        Settings.getLastGameCountry(),
        MultiCrearPartida.getCountries(activity))) {
      if (indexTeam < MultiCrearPartida.getSpinnerTeams(activity)
          .getAdapter().getCount()) {
        position2 = indexTeam;
      }
    }
    MultiCrearPartida.getSpinnerTeams(activity)
        .setSelection(position2);
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> arg0) {
  }
}
