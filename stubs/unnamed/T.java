// Stand-in for the support library's task stack builder, under the shrunk name the push receiver
// uses; each call is the framework's TaskStackBuilder: a(Context) create, a(Class)
// addParentStack, a(Intent) addNextIntent, a(int, int) getPendingIntent.
package unnamed;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

public final class T {

    private final TaskStackBuilder stack;

    private T(Context context) {
        stack = TaskStackBuilder.create(context);
    }

    public static T a(Context context) {
        return new T(context);
    }

    public final T a(Class activityClass) {
        stack.addParentStack(activityClass);
        return this;
    }

    public final T a(Intent intent) {
        stack.addNextIntent(intent);
        return this;
    }

    public final PendingIntent a(int requestCode, int flags) {
        return stack.getPendingIntent(requestCode, flags);
    }
}
