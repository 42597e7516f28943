/*
 * Handler for the dialog's No button; its constructor ignores its argument and a click does
 * nothing more.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{

  CancelClickListener( ConfirmDialogRunnable confirmDialogRunnable )
  {
  }

public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
