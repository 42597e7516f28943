/*
 * Animates toward a top position interpolated between SwipeRefreshLayout.a and
 * SwipeRefreshLayout.b of the layout. On each frame it passes the distance from the current top of
 * SwipeRefreshLayout.c to that position, floored so the position never goes below zero, to
 * SwipeRefreshLayout.a(layout, offset).
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class SwipeRefreshAnimation extends Animation {

  private SwipeRefreshLayout refreshLayout;

  public SwipeRefreshAnimation(final SwipeRefreshLayout swipeRefreshLayout) {
    refreshLayout = swipeRefreshLayout;
  }

  @Override
  public final void applyTransformation(final float interpolatedTime,
      final Transformation t) {
    int targetTop = 0;
    // With a = 0, b = 100 and interpolatedTime 0.5, the target is 50; when the two values are
    // equal, the target stays 0.
    if (SwipeRefreshLayout.a(refreshLayout) != SwipeRefreshLayout.b(refreshLayout)) {
      targetTop = (SwipeRefreshLayout.a(refreshLayout) + (int) ((SwipeRefreshLayout
          .b(refreshLayout) - SwipeRefreshLayout.a(refreshLayout)) * interpolatedTime));
    }
    final int offset = targetTop - SwipeRefreshLayout.c(refreshLayout).getTop();
    final int currentTop = SwipeRefreshLayout.c(refreshLayout).getTop();
    int targetOffset = 0;
    // offset + currentTop equals the target, so a negative target is replaced by the offset that
    // brings c's top to 0. For example, a top of 20 and a target of 50 give an offset of 30.
    if ((offset + currentTop) < 0) {
      targetOffset = 0 - currentTop;
    } else {
      targetOffset = offset;
    }
    SwipeRefreshLayout.a(refreshLayout, targetOffset);
  }

}
