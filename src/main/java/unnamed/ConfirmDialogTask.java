package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

/**
 * Runnable that builds and shows a yes/no dialog for one match. AlertDialog needs the UI thread.
 */
public final class ConfirmDialogTask
  implements Runnable
{
  MultiLista activity;
  private final Context context;
  private final String title;
  private final String message;
  private final String matchId;
  private final String round;
  private final String homeTeam;
  private final String awayTeam;
  private final String matchDate;
  private final String venue;

  public ConfirmDialogTask(MultiLista activity, Context context, String title, String message, String matchId, String round, String homeTeam, String awayTeam, String matchDate, String venue)
  {
    this.activity = activity;
    this.context = context;
    this.title = title;
    this.message = message;
    this.matchId = matchId;
    this.round = round;
    this.homeTeam = homeTeam;
    this.awayTeam = awayTeam;
    this.matchDate = matchDate;
    this.venue = venue;
  }

  @Override
  public final void run()
  {
    AlertDialog dialog = new AlertDialog.Builder(this.context).create();
    dialog.setTitle(this.title);
    dialog.setMessage(this.message);
    // Cancelable, so back closes the dialog without calling either listener. In that case neither
    // acceptMatch nor declineMatch runs.
    dialog.setCancelable(true);
    // Both buttons get the same six match fields. Yes leads to acceptMatch, no leads to
    // declineMatch.
    dialog.setButton(Strings.getString(this.context, R.string.si), new ConfirmYesListener(this, this.matchId, this.round, this.homeTeam, this.awayTeam, this.matchDate, this.venue));
    dialog.setButton2(Strings.getString(this.context, R.string.no), new ConfirmNoListener(this, this.matchId, this.round, this.homeTeam, this.awayTeam, this.matchDate, this.venue));
    dialog.show();
  }
}
