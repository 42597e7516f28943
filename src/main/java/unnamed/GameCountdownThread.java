/*
 * Counts the game's timer down by one every 100 ms from Juego.getTimer, posting a
 * CountdownProgressUpdater to the UI thread each tick, then calls Juego.failAnswer at zero.
 */
package unnamed;

import com.pridato.footballq.Juego;

public final class GameCountdownThread extends Thread {
	
	Juego game;
	int duration;

	public GameCountdownThread(final Juego juego) {
        this.game = juego;
        this.duration = Juego.getTimer(juego);
	}

	public final void run() {
        try {
        	int maxProgress = this.duration;
        	// A timer of 100 gives about 100 ticks, roughly 10 seconds.
        	Juego.setTimerValue(game, maxProgress);
            while (Juego.getTimerValue(game) > 0) {
                Thread.sleep(100);
                this.game.runOnUiThread(new CountdownProgressUpdater(this));
                Juego.setTimerValue(game, Juego.getTimerValue(game) - 1);
            }
            // Reached only when the timer reaches zero; an interrupt during sleep ends the thread
            // without calling failAnswer.
            Juego.failAnswer(game);
        } catch (InterruptedException e) {
        	// interrupted: the countdown simply stops
        }		
	}
}
