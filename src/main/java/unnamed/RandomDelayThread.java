/*
 * Waits a random 1250 to 1749 milliseconds off the UI thread, then posts
 * ReleaseInterstitialRunnable to the podium screen; any exception skips this silently.
 */
package unnamed;

import com.pridato.footballq.Podium;

import java.util.Random;

public final class RandomDelayThread extends Thread {

    Podium podium;

    public RandomDelayThread(Podium podium) {
        this.podium = podium;
    }

    public final void run() {
        try {
            Thread.sleep(1250 + new Random().nextInt(500));
            podium.runOnUiThread(new ReleaseInterstitialRunnable(this));
        }
        catch (Exception localException) {}
    }
}
