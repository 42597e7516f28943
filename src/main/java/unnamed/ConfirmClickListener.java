package unnamed;

import android.content.DialogInterface;

/**
 * Positive-button handler created by ConfirmDialogRunnable.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener
{

  ConfirmClickListener( ConfirmDialogRunnable original, String optionOne, String optionTwo,
			String optionThree, String optionFour, String optionFive,
			String optionSix )
  {
	  this.original = original;
	  this.optionOne = optionOne;
	  this.optionTwo = optionTwo;
	  this.optionThree = optionThree;
	  this.optionFour = optionFour;
	  this.optionFive = optionFive;
	  this.optionSix = optionSix;
  }

private ConfirmDialogRunnable original;
private final String optionOne;
private final String optionTwo;
private final String optionThree;
private final String optionFour;
private final String optionFive;
private final String optionSix;

public void onClick(DialogInterface dialog, int which) {
	// Only options three to six reach submitResults, in that order. The button index is ignored.
	original.results.submitResults(optionThree, optionFour, optionFive, optionSix);
  }
}
