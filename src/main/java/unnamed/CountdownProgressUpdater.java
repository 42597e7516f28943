/*
 * Runs on the UI thread, posted by GameCountdownThread each tick, and turns the game's remaining
 * timer into a progress bar that fills from 0 to 100.
 */
package unnamed;

import com.pridato.footballq.Juego;

final class CountdownProgressUpdater implements Runnable {

	private GameCountdownThread countdown;
	
	CountdownProgressUpdater(GameCountdownThread countdown) {
		this.countdown = countdown;
	}

	public final void run() {
        try {
        	int maxProgress = countdown.duration;
            // Integer math: with duration 50 and timer 20, 20*100/50 = 40, so progress is 60; a
            // zero duration throws ArithmeticException, which the catch prints.
            int currProgress = 100 - (Juego.getTimerValue(countdown.game) * 100 / maxProgress);
            Juego.getProgressBar(countdown.game).setProgress(currProgress);
        } catch (Exception e) {
        	e.printStackTrace();
        }		
	}

	
}
