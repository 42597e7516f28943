/*
 * Counts the game's timer value down from the getTimer value read at construction, one step per
 * 100 ms, and posts a progress update to the UI thread after each sleep. When the value reaches
 * zero it calls forceFailure. An interrupt ends the thread without calling forceFailure.
 */
package unnamed;

import com.pridato.footballq.MultiJuego;

public final class CountdownThread extends Thread {
    int seconds;
    MultiJuego game;

    public CountdownThread(final MultiJuego game) {
        this.game = game;
        seconds = MultiJuego.getTimer(game);
    }

    @Override
    public final void run() {
        try {
            MultiJuego.setTimerValue(game, seconds);
            while (MultiJuego.getTimerValue(game) > 0) {
                sleep(100);
                game.runOnUiThread(new CountdownProgressRunnable(CountdownThread.this));
                MultiJuego.setTimerValue(game, MultiJuego.getTimerValue(game) - 1);
            }
            MultiJuego.forceFailure(game);
            return;
        } catch (final InterruptedException e) {
        }
    }
}
