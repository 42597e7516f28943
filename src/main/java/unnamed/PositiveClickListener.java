package unnamed;

import android.content.DialogInterface;

import com.pridato.footballq.Activity_Base;

/**
 * Positive button of Activity_Base.showConfirm: hands over to the screen's onPositiveChoice.
 */
public final class PositiveClickListener
  implements DialogInterface.OnClickListener
{
  private Activity_Base activity;

  public PositiveClickListener(Activity_Base activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.onPositiveChoice();
  }
}
