/*
 * On a tap in the developer question list, it logs the tapped question's name and shows an alert
 * with the answer for that question. Row positions start at 0 but getAnswerFor takes a number
 * starting at 1, so row 0 shows question 1.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pridato.footballq.Desarrollador;
import com.pridato.footballq.R;

public final class QuestionItemClickListener
  implements AdapterView.OnItemClickListener
{
  private Desarrollador activity;

  public QuestionItemClickListener(Desarrollador activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // A position past the end of the questions array throws ArrayIndexOutOfBoundsException.
    Log.i("Plist", "Nombre " + Desarrollador.getQuestions(this.activity)[position]);
    this.activity.showAlert("Pregunta", "questionNumber(" + (position + 1) + "):\n" + Desarrollador.getAnswerFor(this.activity, position + 1), Strings.getString(this.activity.getApplicationContext(), R.string.ok));
  }
}
