// Stand-in for the support library's view-compat helper that CircleProgressDrawable asks for the
// next frame: the framework's View.postInvalidateOnAnimation.
package unnamed;

import android.view.View;

public final class ViewInvalidator {

    private ViewInvalidator() {
    }

    public static void invalidate(View view) {
        view.postInvalidateOnAnimation();
    }
}
