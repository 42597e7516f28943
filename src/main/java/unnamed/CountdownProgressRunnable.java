/*
 * Runs on the UI thread to show elapsed countdown time. Progress is 100 - 100 * remaining /
 * seconds in integer arithmetic, so 30 of 50 remaining gives 40. Any exception, including division
 * by zero when seconds is 0, is printed.
 */
package unnamed;

import com.pridato.footballq.MultiJuego;

final class CountdownProgressRunnable implements Runnable {
    private CountdownThread countdown;

    CountdownProgressRunnable(final CountdownThread countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void run() {
        try {
            final int tmp = 100 - ((100 * MultiJuego.getTimerValue(countdown.game)) / countdown.seconds);
            MultiJuego.getProgressBar(countdown.game).setProgress(tmp);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
