package unnamed;

/**
 * Queued start call. Priority 5 is the highest, so pause and stop both remove it.
 */
final class StartAction implements PendingAction {
    private LifecycleHost host;

    StartAction(LifecycleHost host) {
        this.host = host;
    }

    @Override
    public final int priority() {
        return 5;
    }

    @Override
    public final void run() {
        this.host.delegate.onStart();
    }
}
