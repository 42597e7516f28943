/*
 * Reacts to a country choice on the training setup screen. It saves the choice, reloads the team
 * list into the shared static AppState.teams and refills the team spinner. When
 * AppConstants.enabledFlag is set, the list is rebuilt sorted by key, with the first entry
 * replaced by a localized "all" key and an empty value. It then restores the last played team
 * index, but only when the selected country is the stored one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.pridato.footballq.EntrenamientoConfig;
import com.pridato.footballq.R;

import java.util.ArrayList;
import java.util.Collections;

public final class CountrySelectedListener
  implements AdapterView.OnItemSelectedListener
{
  private EntrenamientoConfig config;

  public CountrySelectedListener(EntrenamientoConfig config)
  {
    this.config = config;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    int defaultTeam = 0;
    // Stores the selected item's text, not its position. Concatenating with "" turns a null item
    // into the text "null".
    Utils.saveCountry(EntrenamientoConfig.getAppContext(), "" + EntrenamientoConfig.getCountrySpinner(this.config).getSelectedItem());
    AppState.teams = AppState.questionDatabase.getTeamsByCountry();
    if (AppConstants.enabledFlag)
    {
      // Sort the teams by name, keeping the leading "all" entry first
      ArrayList sorted = new ArrayList(20);
      // Starts at 1 to skip the first entry, which is replaced below by the localized "all" entry.
      for (int index = 1; index < AppState.teams.values.size(); index++)
      {
        // Key and value are joined with ';' so the sort orders by key first. Keys and values must
        // not contain ';' for the split below to recover them. Example: "Betis;12" splits back
        // into key Betis and value 12.
        sorted.add(new StringBuilder(String.valueOf((String)AppState.teams.keys.get(index))).append(";")
            .append((String)AppState.teams.values.get(index)).toString());
      }
      Collections.sort(sorted);
      AppState.teams = new FilterList();
      AppState.teams.addKey(Strings.getString(EntrenamientoConfig.getAppContext(), R.string.todos));
      AppState.teams.addValue("");
      for (int index = 0; index < sorted.size(); index++)
      {
        String[] parts = ((String)sorted.get(index)).split(";");
        AppState.teams.addKey(parts[0]);
        AppState.teams.addValue(parts[1]);
      }
    }
    // The spinner shows the keys only. The values stay in teams by the same index.
    String[] teams = (String[])AppState.teams.keys.toArray(new String[AppState.teams.keys.size()]);
    ArrayAdapter adapter = new ArrayAdapter(this.config, android.R.layout.simple_spinner_item, teams);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    EntrenamientoConfig.getTeamSpinner(this.config).setAdapter(adapter);
    EntrenamientoConfig.getAppContext();
    // Throws NumberFormatException if the stored team is not an integer string.
    int indexTeam = Integer.parseInt(Settings.getLastGameTeam());
    Logger.log("spinner_countries position: " + EntrenamientoConfig.getCountrySpinner(this.config).getSelectedItemPosition());
    EntrenamientoConfig.getAppContext();
    Logger.log("UserPreferences.getLastGameCountry(ctx): " + Settings.getLastGameCountry());
    Logger.log("indexTeam: " + indexTeam);
    Logger.log("spinner_teams.getCount(): " + EntrenamientoConfig.getTeamSpinner(this.config).getAdapter().getCount());
    int selectedCountry = EntrenamientoConfig.getCountrySpinner(this.config).getSelectedItemPosition();
    Context context = EntrenamientoConfig.getAppContext();
    EntrenamientoConfig.getAppContext();
    // Restore the stored team only for the stored country
    int selection = selectedCountry == Utils.getCountryIndex(context, Settings.getLastGameCountry())
        && indexTeam < EntrenamientoConfig.getTeamSpinner(this.config).getAdapter().getCount() ? indexTeam : defaultTeam;
    // Falls back to 0, the first entry, when the country differs from the stored one or the stored
    // index is not below the team count.
    EntrenamientoConfig.getTeamSpinner(this.config).setSelection(selection);
  }

  /**
   * No-op: the team spinner keeps its current contents when the selection is cleared.
   */
  @Override
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
