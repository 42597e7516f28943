package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pridato.footballq.Activity_Base;
import com.pridato.footballq.R;

/**
 * Builds and shows a yes/no dialog for Activity_Base.showMessage, which posts it on the UI thread.
 * "Yes" hands the value to the screen's onMessageConfirmed; "No" only closes the dialog.
 */
public final class ShowMessageRunnable
  implements Runnable
{
  private final Activity_Base activity;
  private final Context context;
  private final String title;
  private final String message;
  private final String value;

  public ShowMessageRunnable(Activity_Base activity, final Context context, final String title, final String message, final String value)
  {
    this.activity = activity;
    this.context = context;
    this.title = title;
    this.message = message;
    this.value = value;
  }

  public final void run() {
    AlertDialog localAlertDialog = new AlertDialog.Builder(context).create();
    localAlertDialog.setTitle(title);
    localAlertDialog.setMessage(message);
    // Cancelable: back or an outside tap closes it without running either listener.
    localAlertDialog.setCancelable(true);
    localAlertDialog.setButton(Strings.getString(context, R.string.si), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        activity.onMessageConfirmed(value);
      }
    });
    localAlertDialog.setButton2(Strings.getString(context, R.string.no), new NegativeClickListener(activity));
    localAlertDialog.show();
  }
}
