package unnamed;

/**
 * A container to maintain an action scheduled to execute when the provided delegate is set.
 */
interface PendingAction {
    /**
     * Higher values are later lifecycle steps. Removal trims queued actions by this value.
     */
    int priority();

    void run();
}
