/*
 * Runs on the UI thread once DelayedShowThread's wait ends, making the podium screen's share and
 * main menu buttons visible.
 */
package unnamed;

import android.view.View;

import com.pridato.footballq.Podium;

final class ShowViewsRunnable implements Runnable {

    private DelayedShowThread thread;

    ShowViewsRunnable(DelayedShowThread thread) {
        this.thread = thread;
    }

    public final void run() {
        Podium.getShareButton(thread.podium).setVisibility(View.VISIBLE);
        Podium.getMainMenuButton(thread.podium).setVisibility(View.VISIBLE);
    }

}
