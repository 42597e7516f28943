// Stand-in for the support library's interpolator factory that CircleProgressDrawable takes its
// easing from: the framework's accelerate-decelerate interpolator.
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public final class InterpolatorFactory {

    private InterpolatorFactory() {
    }

    public static Interpolator create() {
        return new AccelerateDecelerateInterpolator();
    }
}
