package unnamed;

import android.content.DialogInterface;

import com.pridato.footballq.Activity_Base;

/**
 * Neutral button of Activity_Base.showAlert: hands over to the screen's onAlertClosed.
 */
public final class NeutralClickListener
  implements DialogInterface.OnClickListener
{
  private Activity_Base activity;

  public NeutralClickListener(Activity_Base activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.onAlertClosed();
  }
}
