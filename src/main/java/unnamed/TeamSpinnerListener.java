package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pridato.footballq.ClasificacionActivity;

/**
 * Online ranking team filter: searches again only when the team differs from the one searched,
 * so the call that follows CountrySpinnerListener's reset to team 0 does not search twice.
 */
public final class TeamSpinnerListener implements AdapterView.OnItemSelectedListener
{
  private ClasificacionActivity activity;

  public TeamSpinnerListener(ClasificacionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Type 0 is the local table, which no filter replaces.
    if (ClasificacionActivity.getClassificationType(this.activity) == 0)
      return;
    if (position != ClasificacionActivity.getTeamIndex(this.activity))
    {
      ClasificacionActivity.setTeamIndex(this.activity, position);
      ClasificacionActivity.searchClassification(this.activity);
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
