package unnamed;

import android.content.DialogInterface;

import com.pridato.footballq.Activity_Base;

/**
 * Second button of Activity_Base.showChoice: hands over to the screen's onNegativeChoice.
 */
public final class ChoiceTwoListener
  implements DialogInterface.OnClickListener
{
  private Activity_Base activity;

  public ChoiceTwoListener(Activity_Base activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.onNegativeChoice();
  }
}
