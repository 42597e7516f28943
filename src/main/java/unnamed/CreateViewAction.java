/*
 * Queued view-creation step: when run, it fills the host's FrameLayout with the view from the
 * delegate's onCreateView, using the inflater, container and bundle captured when it was queued.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class CreateViewAction implements PendingAction {
    private LifecycleHost host;
    private FrameLayout layout;
    private LayoutInflater inflater;
    private ViewGroup container;
    private Bundle savedState;

    CreateViewAction(LifecycleHost host, FrameLayout frameLayout, LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        this.host = host;
        this.layout = frameLayout;
        this.inflater = inflater;
        this.container = container;
        this.savedState = savedState;
    }

    @Override
    public final int priority() {
        // Priority 2 lets both pause and stop drop this step from the tail of the queue.
        return 2;
    }

    @Override
    public final void run() {
        // Clearing first replaces the fallback message that LifecycleHost puts in this same layout
        // while no delegate exists.
        this.layout.removeAllViews();
        this.layout.addView(this.host.delegate.onCreateView(this.inflater, this.container, this.savedState));
    }
}
