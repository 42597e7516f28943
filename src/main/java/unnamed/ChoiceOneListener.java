package unnamed;

import android.content.DialogInterface;

import com.pridato.footballq.Activity_Base;

/**
 * First button of Activity_Base.showChoice: hands over to the screen's onPositiveChoice.
 */
public final class ChoiceOneListener
  implements DialogInterface.OnClickListener
{
  private Activity_Base activity;

  public ChoiceOneListener(Activity_Base activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.onPositiveChoice();
  }
}
