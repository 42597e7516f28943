package unnamed;

import android.content.DialogInterface;

/**
 * Positive-button handler created by ConfirmDialogRunnable.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener
{

  ConfirmClickListener( ConfirmDialogRunnable original, String type, String matchId,
			String language, String rival, String countryId,
			String teamId )
  {
	  this.original = original;
	  this.type = type;
	  this.matchId = matchId;
	  this.language = language;
	  this.rival = rival;
	  this.countryId = countryId;
	  this.teamId = teamId;
  }

private ConfirmDialogRunnable original;
private final String type;
private final String matchId;
private final String language;
private final String rival;
private final String countryId;
private final String teamId;

public void onClick(DialogInterface dialog, int which) {
	// Only the last four values reach submitResults, in order; type and matchId are dropped.
	// The button index is ignored.
	original.results.submitResults(language, rival, countryId, teamId);
  }
}
