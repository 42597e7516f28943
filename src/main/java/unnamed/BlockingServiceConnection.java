package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Utility class for connecting to a service and returning an {@link IBinder} synchronously.
 */
public final class BlockingServiceConnection implements ServiceConnection {
    private final BlockingQueue binderQueue = new LinkedBlockingQueue();
    private boolean bound = false;

    /**
     * Waits for a binder from the connected service.
     *
     * @return the binder
     * @throws InterruptedException  on interruption
     * @throws IllegalStateException if called multiple times
     */
    public final IBinder awaitBinder() throws InterruptedException {
        // This works only once. The flag is set before waiting, so a second call throws even while
        // the first is still blocked.
        if (bound) throw new IllegalStateException();
        bound = true;
        // Blocks with no timeout until onServiceConnected delivers a binder.
        return (IBinder) this.binderQueue.take();
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder binder) {
        try {
            // The queue is unbounded, so put does not wait for space.
            this.binderQueue.put(binder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
    }
}
