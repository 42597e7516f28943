package unnamed;

import android.content.DialogInterface;

import com.pridato.footballq.Activity_Base;

/**
 * Negative button of Activity_Base.showConfirm. Clicking only closes the dialog.
 */
public final class NegativeClickListener
  implements DialogInterface.OnClickListener
{
  public NegativeClickListener(Activity_Base activity)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
