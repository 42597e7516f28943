package unnamed;

import android.content.DialogInterface;

import com.pridato.footballq.Activity_Base;

/**
 * Third button of Activity_Base.showChoice: hands over to the screen's onNeutralChoice.
 */
public final class ChoiceThreeListener
  implements DialogInterface.OnClickListener
{
  private Activity_Base activity;

  public ChoiceThreeListener(Activity_Base activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.onNeutralChoice();
  }
}
