package unnamed;

import android.content.DialogInterface;

import com.pridato.footballq.MultiLista;

/**
 * Negative-button listener. It holds all six match fields, but only three of them reach the
 * activity.
 */
final class ConfirmNoListener
  implements DialogInterface.OnClickListener
{
  private ConfirmDialogTask owner;
  private final String matchId;
  private final String round;
  private final String homeTeam;
  private final String awayTeam;
  private final String matchDate;
  private final String venue;

  ConfirmNoListener(ConfirmDialogTask owner, String matchId, String round, String homeTeam, String awayTeam, String matchDate, String venue)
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
    MultiLista activity = this.owner.activity;
    String matchId = this.matchId;
    String round = this.round;
    String homeTeam = this.homeTeam;
    String awayTeam = this.awayTeam;
    String matchDate = this.matchDate;
    String venue = this.venue;
    // declineMatch receives the match id, round and away team, in that order. Home team, date and
    // venue are not passed.
    activity.handleDeletePartida(matchId, round, awayTeam);
  }
}
