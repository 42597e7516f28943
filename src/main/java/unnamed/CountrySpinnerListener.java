package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.pridato.footballq.ClasificacionActivity;
import com.pridato.footballq.EntrenamientoConfig;
import com.pridato.footballq.R;

/**
 * Online ranking country filter: fills the team spinner with the country's teams, selects "all"
 * and searches. Its first call, when the spinner is laid out, runs the screen's first search.
 */
public final class CountrySpinnerListener implements AdapterView.OnItemSelectedListener
{
  private ClasificacionActivity activity;

  public CountrySpinnerListener(ClasificacionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Type 0 is the local table, which no filter replaces.
    if (ClasificacionActivity.getClassificationType(this.activity) == 0)
      return;
    Context context = ClasificacionActivity.getContext(this.activity);
    String country = Utils.getCountryByPosition(context, position);
    FilterList teams;
    if (country.equals(""))
    {
      // All countries: the only team choice is "all".
      teams = new FilterList();
      teams.addKey(Strings.getString(context, R.string.todos));
      teams.addValue("");
    }
    else
    {
      // The teams come from the question database, whose team ids the championship scores carry.
      // getTeamsByCountry reads countryCode, which is put back afterwards.
      String savedCountry = AppConstants.countryCode;
      AppConstants.countryCode = country;
      if ((AppState.questionDatabase == null) || (AppState.questionDatabase.getDatabase() == null))
        EntrenamientoConfig.initDatabase(context);
      teams = AppState.questionDatabase.getTeamsByCountry();
      AppConstants.countryCode = savedCountry;
    }
    ClasificacionActivity.setTeamSource(this.activity, teams);
    // The spinner shows the keys; searchClassification reads the value at the same position.
    String[] items = (String[]) teams.keys.toArray(new String[teams.keys.size()]);
    ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, items);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    Spinner teamSpinner = ClasificacionActivity.getTeamSpinner(this.activity);
    teamSpinner.setAdapter(adapter);
    ClasificacionActivity.setTeamIndex(this.activity, 0);
    teamSpinner.setSelection(0);
    ClasificacionActivity.searchClassification(this.activity);
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
