// Stand-in for the support library's notification builder, under the shrunk name the push
// receiver uses: b title, c text, d tap intent, e large icon, h the notification whose icon and
// flags are set directly, a(int) its defaults. J builds it with the framework's Notification.Builder.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class K {

    final Context a;
    public CharSequence b;
    public CharSequence c;
    public PendingIntent d;
    public Bitmap e;
    public Notification h = new Notification();

    public K(Context context) {
        a = context;
    }

    /** Sets the notification's defaults (sound, vibrate, lights). */
    public final K a(int defaults) {
        h.defaults = defaults;
        return this;
    }
}
