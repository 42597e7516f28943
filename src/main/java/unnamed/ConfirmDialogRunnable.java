/*
 * Builds and shows a cancelable two-button confirm dialog when run, using only values stored at
 * construction. The yes button passes the stored values through ConfirmClickListener to the
 * results screen's submitResults. The no button gets a listener that does nothing. run creates a
 * dialog, so it must execute on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.pridato.footballq.MultiResultado;
import com.pridato.footballq.R;

public final class ConfirmDialogRunnable
  implements Runnable
{
	
  private final String message;
  private final String countryId;
  private final String rival;
  private final String type;
  private final String teamId;
  private final String language;
  private final String matchId;
  private final String title;
  private final Context context;
  /**
   * Package-private so ConfirmClickListener can reach the results screen through this instance.
   */
  MultiResultado results;
  
  public ConfirmDialogRunnable(MultiResultado resultado, final Context context, 
		  final String title, final String message, final String type, final String matchId, final String language, final String rival, final String countryId, final String teamId)
  {
	  this.results = resultado;
    this.context = context;
    this.title = title;
    this.message = message;
    this.type = type;
    this.matchId = matchId;
    this.language = language;
    this.rival = rival;
    this.countryId = countryId;
    this.teamId = teamId;
    
  }

  public final void run() {
    AlertDialog dialog = new AlertDialog.Builder(context).create();
    dialog.setTitle(title);
    dialog.setMessage(message);
    dialog.setCancelable(true);
    // "Yes" hands the stored values to the results screen. "No" only closes the dialog.
    dialog.setButton(Strings.getString(context, R.string.si), new ConfirmClickListener( this, type, matchId, language, rival, countryId, teamId ));

    
    dialog.setButton2(Strings.getString(context, R.string.no), new CancelClickListener( this ));

    dialog.show();
  }
}
