/*
 * Queued create step that passes its saved bundle to the delegate's onCreate; priority 1 lets stop
 * drop it but not pause.
 */
package unnamed;

import android.os.Bundle;

final class RestoreAction implements PendingAction {
    private LifecycleHost host;
    private Bundle savedState;

    RestoreAction(LifecycleHost host, Bundle savedState) {
        this.host = host;
        this.savedState = savedState;
    }

    @Override
    public final int priority() {
        return 1;
    }

    @Override
    public final void run() {
        this.host.delegate.onCreate(this.savedState);
    }
}
