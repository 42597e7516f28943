/*
 * Bridges an owner's lifecycle to a delegate that may arrive late. Each call goes straight to the
 * delegate if one is set. Otherwise it becomes a PendingAction in a list, its bundle is merged
 * into savedState, and setup is asked for a delegate. PendingActionQueue.setDelegate later runs
 * the list in order, then clears it and savedState. Pause and stop trim queued actions by
 * priority, and createView shows a Play-services status message until the delegate's view replaces
 * it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Forwards lifecycle calls to the delegate. While no delegate is set, the calls are queued
 * together with the saved state and replayed once {@link #setup} provides one.
 */
public abstract class LifecycleHost {
    /**
     * Handed to setup on each enqueue so the subclass can supply the delegate.
     */
    private final PendingActionQueue queue;
    public LifecycleDelegate delegate;
    /**
     * Merged copy of every bundle queued without a delegate; saveState writes it out and
     * setDelegate clears it.
     */
    Bundle savedState;
    /**
     * Created on the first queued action and null until then.
     */
    LinkedList pendingActions;

    public LifecycleHost() {
        this.queue = new PendingActionQueue(this);
    }

    private void removeActionsAtLeast(int priority) {
        // Scans only from the tail. With [attach 0, restore 1, view 2, start 5], a limit of 2
        // removes start and view and stops at restore.
        while (!pendingActions.isEmpty() && ((PendingAction) pendingActions.getLast()).priority() >= priority) {
            pendingActions.removeLast();
        }
    }

    private void enqueue(Bundle bundle, PendingAction action) {
        if (this.delegate != null) {
            LifecycleDelegate lifecycleDelegate = this.delegate;
            action.run();
        } else {
            if (this.pendingActions == null) {
                this.pendingActions = new LinkedList();
            }
            this.pendingActions.add(action);
            if (bundle != null) {
                // The first bundle is cloned so later putAll calls change the copy and not the
                // caller's bundle; on duplicate keys the later bundle wins.
                if (this.savedState == null) {
                    this.savedState = (Bundle) bundle.clone();
                } else {
                    this.savedState.putAll(bundle);
                }
            }
            // Called on every action queued while no delegate exists, not just the first.
            setup(this.queue);
        }
    }

    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        enqueue(savedInstanceState, new CreateViewAction(this, frameLayout, inflater, container, savedInstanceState));
        // Checked after enqueue because setup may already have set the delegate and run the queued
        // view creation.
        if (this.delegate == null) {
            // No delegate yet: show a message and, if available, an action button instead
            Context context = frameLayout.getContext();
            int mode = PlayServicesStatus.check(context);
            String title = PlayServicesStatus.message(context, mode, -1);
            String action = PlayServicesStatus.actionLabel(context, mode);
            LinearLayout layout = new LinearLayout(frameLayout.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            frameLayout.addView(layout);
            TextView text = new TextView(frameLayout.getContext());
            text.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            text.setText(title);
            layout.addView(text);
            // The button appears only when PlayServicesStatus gives an action label.
            if (action != null) {
                Button button = new Button(context);
                button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                button.setText(action);
                layout.addView(button);
                button.setOnClickListener(new SettingsClickListener(context, mode));
            }
        }
        return frameLayout;
    }

    public final void start() {
        // Start carries no state, so nothing is merged.
        enqueue(null, new StartAction(this));
    }

    public final void attach(Activity activity, Bundle savedState, Bundle savedInstanceState) {
        enqueue(savedInstanceState, new AttachAction(this, activity, savedState, savedInstanceState));
    }

    public final void create(Bundle savedInstanceState) {
        enqueue(savedInstanceState, new RestoreAction(this, savedInstanceState));
    }

    protected abstract void setup(PendingActionQueue pendingActionQueue);

    /**
     * Without a delegate, resume leaves the queued actions, so a delegate set later still starts.
     */
    public final void resume() {
        if (this.delegate != null) {
            this.delegate.onResume();
        }
    }

    public final void saveState(Bundle outState) {
        if (this.delegate != null) {
            this.delegate.onSaveInstanceState(outState);
        } else if (this.savedState != null) {
            // Without a delegate, the merged queued state is passed on so it is not lost when the
            // owner saves its state.
            outState.putAll(this.savedState);
        }
    }

    public final void pause() {
        if (this.delegate != null) {
            this.delegate.onPause();
        } else {
            // From the tail this drops a queued start and view creation, keeping attach and
            // create.
            removeActionsAtLeast(2);
        }
    }

    public final void stop() {
        if (this.delegate != null) {
            this.delegate.onStop();
        } else {
            // Also drops a queued create from the tail, leaving attach.
            removeActionsAtLeast(1);
        }
    }

    public final void destroy() {
        // Without a delegate nothing happens here; queued actions and savedState stay as they are.
        if (this.delegate != null) {
            this.delegate.onDestroy();
        }
    }
}
