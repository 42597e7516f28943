/*
 * Handler for the dialog's no button: it forwards three of the six values it holds to the owning
 * task's activity through handleDeletePartida.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmNoListener
  implements DialogInterface.OnClickListener
{
  /**
   * Kept only to reach the activity through owner.activity when the button is clicked.
   */
  private ConfirmDialogTask owner;
  private final String type;
  private final String idSolicitud;
  private final String enviar;
  private final String ronda;
  private final String puntos;
  private final String categoria;

  ConfirmNoListener(ConfirmDialogTask owner, String type, String idSolicitud, String enviar, String ronda, String puntos, String categoria)
  {
    this.owner = owner;
    this.type = type;
    this.idSolicitud = idSolicitud;
    this.enviar = enviar;
    this.ronda = ronda;
    this.puntos = puntos;
    this.categoria = categoria;
  }

  /**
   * The dialog and which arguments are ignored, so the result is the same whatever button index
   * the dialog reports.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // handleDeletePartida receives type, idSolicitud and ronda, in that order. enviar, puntos and
    // categoria are not passed.
    this.owner.activity.handleDeletePartida(this.type, this.idSolicitud, this.ronda);
  }
}
