/*
 * Handler for the dialog's yes button: it passes every value captured at construction to the
 * owning task's activity through handleAction.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmYesListener
  implements DialogInterface.OnClickListener
{
  /**
   * Used only to reach the activity field of the task that built the dialog.
   */
  private ConfirmDialogTask owner;
  private final String type;
  private final String idSolicitud;
  private final String enviar;
  private final String ronda;
  private final String puntos;
  private final String categoria;

  /**
   * The values come from the task's fields, so they match the values the no listener holds.
   */
  ConfirmYesListener(ConfirmDialogTask owner, String type, String idSolicitud, String enviar, String ronda, String puntos, String categoria)
  {
    this.owner = owner;
    this.type = type;
    this.idSolicitud = idSolicitud;
    this.enviar = enviar;
    this.ronda = ronda;
    this.puntos = puntos;
    this.categoria = categoria;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Passes all six values, in constructor order, to handleAction.
    this.owner.activity.handleAction(this.type, this.idSolicitud, this.enviar, this.ronda, this.puntos, this.categoria);
  }
}
