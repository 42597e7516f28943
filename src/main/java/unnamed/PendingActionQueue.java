package unnamed;

import java.util.Iterator;

/**
 * Hands the delegate to the host and replays the actions queued until then.
 */
public class PendingActionQueue {
    final LifecycleHost host;

    PendingActionQueue(LifecycleHost host) {
        this.host = host;
    }

    public void setDelegate(LifecycleDelegate delegate) {
        host.delegate = delegate;
        // Replays actions in queue order. pendingActions is non-null when this is reached through
        // enqueue's call to setup.
        Iterator it = host.pendingActions.iterator();
        while (it.hasNext()) {
            PendingAction pendingAction = (PendingAction) it.next();
            LifecycleDelegate lifecycleDelegate = host.delegate;
            pendingAction.run();
        }
        host.pendingActions.clear();
        // Empties the queue and saved state, since later calls go straight to the delegate.
        host.savedState = null;
    }
}
