/*
 * Runnable that hides and then dismisses the activity's progress dialog. It works on a dialog, so
 * it must run on the UI thread.
 */
package unnamed;

import com.pridato.footballq.MultiLista;

public final class DismissDialogTask
  implements Runnable
{
  private MultiLista activity;

  public DismissDialogTask(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    MultiLista.getProgressDialog(this.activity).hide();
    MultiLista.getProgressDialog(this.activity).dismiss();
  }
}
