/*
 * Builds and shows a two-button confirmation dialog and sends the user's choice back to the
 * MultiLista activity. The constructor stores the dialog text and six request values. run creates
 * the dialog from the given context and gives those values to a yes listener and a no listener.
 * Each listener calls back into the activity through this task's activity field. run creates and
 * shows an Android dialog, so it must run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

public final class ConfirmDialogTask
  implements Runnable
{
  /**
   * Package-visible so the yes and no listeners can reach the activity through their owner
   * reference.
   */
  MultiLista activity;
  private final Context context;
  private final String title;
  private final String message;
  private final String type;
  private final String idSolicitud;
  private final String enviar;
  private final String ronda;
  private final String puntos;
  private final String categoria;

  public ConfirmDialogTask(MultiLista activity, Context context, String title, String message, String type, String idSolicitud, String enviar, String ronda, String puntos, String categoria)
  {
    this.activity = activity;
    this.context = context;
    this.title = title;
    this.message = message;
    this.type = type;
    this.idSolicitud = idSolicitud;
    this.enviar = enviar;
    this.ronda = ronda;
    this.puntos = puntos;
    this.categoria = categoria;
  }

  @Override
  public final void run()
  {
    // A new dialog is built on each run, so running the task twice shows two dialogs.
    AlertDialog dialog = new AlertDialog.Builder(this.context).create();
    dialog.setTitle(this.title);
    dialog.setMessage(this.message);
    // Cancelable, so back closes the dialog without calling either listener. In that case neither
    // handleAction nor handleDeletePartida runs.
    dialog.setCancelable(true);
    // Both buttons get the same six values. Yes leads to handleAction, no leads to
    // handleDeletePartida.
    dialog.setButton(Strings.getString(this.context, R.string.si), new ConfirmYesListener(this, this.type, this.idSolicitud, this.enviar, this.ronda, this.puntos, this.categoria));
    dialog.setButton2(Strings.getString(this.context, R.string.no), new ConfirmNoListener(this, this.type, this.idSolicitud, this.enviar, this.ronda, this.puntos, this.categoria));
    dialog.show();
  }
}
