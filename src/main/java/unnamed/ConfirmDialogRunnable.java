package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.pridato.footballq.MultiResultado;
import com.pridato.footballq.R;

/**
 * Builds and shows a yes/no dialog. Showing a dialog must happen on the UI thread, so this is
 * meant to be posted there.
 */
public final class ConfirmDialogRunnable
  implements Runnable
{
	
  private final String message;
  private final String optionFive;
  private final String optionFour;
  private final String optionOne;
  private final String optionSix;
  private final String optionThree;
  private final String optionTwo;
  private final String title;
  private final Context context;
  MultiResultado results;
  
  public ConfirmDialogRunnable(MultiResultado resultado, final Context context, 
		  final String title, final String message, final String optionOne, final String optionTwo, final String optionThree, final String optionFour, final String optionFive, final String optionSix)
  {
	  this.results = resultado;
    this.context = context;
    this.title = title;
    this.message = message;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    
  }

  public final void run() {
    AlertDialog localAlertDialog = new AlertDialog.Builder(context).create();
    localAlertDialog.setTitle(title);
    localAlertDialog.setMessage(message);
    // Cancelable: back or an outside tap closes it without running either listener.
    localAlertDialog.setCancelable(true);
    // "Yes" hands the stored options to the results screen. "No" only closes the dialog.
    localAlertDialog.setButton(Strings.getString(context, R.string.si), new ConfirmClickListener( this, optionOne, optionTwo, optionThree, optionFour, optionFive, optionSix ));

    
    localAlertDialog.setButton2(Strings.getString(context, R.string.no), new CancelClickListener( this ));

    localAlertDialog.show();
  }
}
