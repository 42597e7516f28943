// Stand-in for the support library's notification builder back end, under the shrunk name the
// push receiver uses: J.a().a(builder) turns a K into a Notification with the framework's
// Notification.Builder.
package unnamed;

import android.app.Notification;

public final class J {

    private static final J instance = new J();

    public static J a() {
        return instance;
    }

    public final Notification a(K k) {
        Notification notification = new Notification.Builder(k.a)
                .setSmallIcon(k.h.icon)
                .setContentTitle(k.b)
                .setContentText(k.c)
                .setContentIntent(k.d)
                .setLargeIcon(k.e)
                .setDefaults(k.h.defaults)
                .build();
        notification.flags |= k.h.flags;
        return notification;
    }
}
