/*
 * Closes the given screen's progressDialog when run, first hiding it and then dismissing it.
 */
package unnamed;

import com.pridato.footballq.Activity_Base;

public final class HideProgressRunnable
  implements Runnable
{
  private Activity_Base activity;

  public HideProgressRunnable(Activity_Base activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.progressDialog.hide();
    // dismiss removes the dialog from its window, where hide alone only makes it invisible.
    this.activity.progressDialog.dismiss();
  }
}
