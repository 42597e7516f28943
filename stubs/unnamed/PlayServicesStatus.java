// Stand-in for the Play-services helper LifecycleHost asks while no delegate is set: the state
// of the services (0, nothing to resolve), a message for it, the label of an action button (none)
// and the screen that action would open (the system settings).
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class PlayServicesStatus {

    private PlayServicesStatus() {
    }

    public static int check(Context context) {
        return 0;
    }

    public static String message(Context context, int mode, int unused) {
        return "";
    }

    /** Null means no action button. */
    public static String actionLabel(Context context, int mode) {
        return null;
    }

    public static Intent resolutionIntent(Context context, int mode, int unused) {
        return new Intent(Settings.ACTION_SETTINGS);
    }
}
