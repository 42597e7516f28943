/*
 * Runs on the UI thread after RandomDelayThread's wait and calls Podium.releaseInterstitial for
 * that thread's podium.
 */
package unnamed;

import com.pridato.footballq.Podium;

final class ReleaseInterstitialRunnable implements Runnable
{

  private RandomDelayThread thread;

  ReleaseInterstitialRunnable( RandomDelayThread thread)
  {
    this.thread = thread;
  }

public final void run()
  {
    Podium.releaseInterstitial(thread.podium);
  }
}
