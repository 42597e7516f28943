/*
 * Fetches a ranking table for the activity's country, team and date, then shows it padded to 100
 * rows. doInBackground builds a hash from codeD plus the country, team and language in a fixed
 * repeated order, and stores the ServerApi.getRanking result on the activity. onPostExecute hides
 * the progress dialog and shows a toast when that result is null. Otherwise it logs every row,
 * appends empty rows, binds a new ClassificationAdapter and shows the filter layout.
 */
package unnamed;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pridato.footballq.ClasificacionActivity;
import com.pridato.footballq.R;

public final class StandingsTask extends AsyncTask
{
  private ClasificacionActivity activity;
  /**
   * Holds only the row that was logged last; nothing else in this class reads it.
   */
  private ClassificationRow standings = null;

  public StandingsTask(ClasificacionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    String language = Utils.normalizeLanguage(Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase());
    // Hash input order: codeD, country, team, language, team, country, language, country, team.
    String hash = Utils.hash(new StringBuilder(String.valueOf(AppConstants.codeD)).append(ClasificacionActivity.getCountry(this.activity))
        .append(ClasificacionActivity.getTeam(this.activity)).append(language).append(ClasificacionActivity.getTeam(this.activity))
        .append(ClasificacionActivity.getCountry(this.activity)).append(language).append(ClasificacionActivity.getCountry(this.activity))
        .append(ClasificacionActivity.getTeam(this.activity)).toString());
    // The result is written to the activity on the background thread and read on the UI thread in
    // onPostExecute.
    ClasificacionActivity.setClassifications(this.activity, ServerApi.getRanking(ClasificacionActivity.getCountry(this.activity), ClasificacionActivity.getTeam(this.activity), language, ClasificacionActivity.getDate(this.activity), hash));
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    if (!this.activity.isFinishing())
      this.activity.hideProgress();
    if (ClasificacionActivity.getClassifications(this.activity) == null)
    {
      // On this path the adapter and the filter layout stay unchanged.
      Toast.makeText(ClasificacionActivity.getContext(this.activity), Strings.getString(ClasificacionActivity.getContext(this.activity), R.string.network_problem), Toast.LENGTH_LONG).show();
      return;
    }
    int i = 0;
    while (i < ClasificacionActivity.getClassifications(this.activity).size())
    {
      this.standings = ((ClassificationRow)ClasificacionActivity.getClassifications(this.activity).get(i));
      Logger.log("i: " + i + " clasificacion: " + this.standings.toString());
      i += 1;
    }
    // Pad the table with empty rows up to 100 entries
    i = ClasificacionActivity.getClassifications(this.activity).size();
    // Example: 37 rows from the server get 63 empty rows appended. With 100 or more rows none are
    // added, and the list is never cut.
    while (i < 100)
    {
      ClassificationRow emptyRow = new ClassificationRow("", "", "", "", "", "");
      ClasificacionActivity.getClassifications(this.activity).add(emptyRow);
      i += 1;
    }
    ClasificacionActivity.setAdapter(this.activity, new ClassificationAdapter(ClasificacionActivity.getContext(this.activity), ClasificacionActivity.getClassifications(this.activity), true));
    ClasificacionActivity.getClassificationList(this.activity).setAdapter(ClasificacionActivity.getAdapter(this.activity));
    // The filters appear only after a successful load.
    ClasificacionActivity.getFilterLayout(this.activity).setVisibility(View.VISIBLE);
  }

  @Override
  protected final void onPreExecute()
  {
    if (!this.activity.isFinishing())
      this.activity.showProgress(Strings.getString(ClasificacionActivity.getContext(this.activity), R.string.loading));
  }
}
