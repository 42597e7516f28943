/*
 * Waits 1.5 seconds off the UI thread, then posts ShowViewsRunnable to the podium screen; an
 * interruption silently skips this.
 */
package unnamed;

import com.pridato.footballq.Podium;

public final class DelayedShowThread extends Thread {


    Podium podium;

    public DelayedShowThread(Podium podium) {
        this.podium = podium;
    }

    public final void run() {
        try {
            Thread.sleep(1500L);
            podium.runOnUiThread(new ShowViewsRunnable( this ));
        }
        catch (Exception localException) {}
    }
}
