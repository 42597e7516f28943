package unnamed;

import android.content.DialogInterface;

/**
 * Positive-button listener for the confirm dialog.
 */
final class ConfirmYesListener
  implements DialogInterface.OnClickListener
{
  private ConfirmDialogTask owner;
  private final String matchId;
  private final String round;
  private final String homeTeam;
  private final String awayTeam;
  private final String matchDate;
  private final String venue;

  ConfirmYesListener(ConfirmDialogTask owner, String matchId, String round, String homeTeam, String awayTeam, String matchDate, String venue)
  {
    this.owner = owner;
    this.matchId = matchId;
    this.round = round;
    this.homeTeam = homeTeam;
    this.awayTeam = awayTeam;
    this.matchDate = matchDate;
    this.venue = venue;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Passes all six match fields, in constructor order, to acceptMatch.
    this.owner.activity.handleAction(this.matchId, this.round, this.homeTeam, this.awayTeam, this.matchDate, this.venue);
  }
}
