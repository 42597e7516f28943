package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pridato.footballq.ClasificacionActivity;

/**
 * Online ranking date filter: a new date searches again. The first call, made when the spinner is
 * laid out, is skipped, since the country spinner's first call runs the first search.
 */
public final class DateSpinnerListener implements AdapterView.OnItemSelectedListener
{
  private ClasificacionActivity activity;

  public DateSpinnerListener(ClasificacionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Type 0 is the local table, which no filter replaces.
    if (ClasificacionActivity.getClassificationType(this.activity) == 0)
      return;
    if (ClasificacionActivity.getDateSpinnerStarted(this.activity) == 0)
    {
      ClasificacionActivity.setDateSpinnerStarted(this.activity, 1);
      return;
    }
    ClasificacionActivity.searchClassification(this.activity);
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
