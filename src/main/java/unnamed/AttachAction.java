/*
 * Queued attach step for LifecycleHost: it keeps the activity and both bundles and, when run,
 * passes them to the host's delegate through onAttach.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

final class AttachAction implements PendingAction {
    private LifecycleHost host;
    private Activity activity;
    private Bundle savedState;
    private Bundle savedExtras;

    AttachAction(LifecycleHost host, Activity activity, Bundle savedState, Bundle savedExtras) {
        this.host = host;
        this.activity = activity;
        this.savedState = savedState;
        this.savedExtras = savedExtras;
    }

    @Override
    public final int priority() {
        // Priority 0 is below the cut-offs that pause (2) and stop (1) use, so a queued attach
        // survives both.
        return 0;
    }

    @Override
    public final void run() {
        this.host.delegate.onAttach(this.activity, this.savedState, this.savedExtras);
    }
}
