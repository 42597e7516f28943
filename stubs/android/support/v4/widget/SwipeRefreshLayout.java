// Stand-in for the support library's SwipeRefreshLayout, only the static accessors that
// SwipeRefreshAnimation calls under their shrunk names: a(layout) the top the target moves from,
// b(layout) the top it rests at, c(layout) the target (first child), a(layout, offset) moves it.
// Nothing here drags the target, so both tops stay 0.
package android.support.v4.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    private int from;
    private int originalOffsetTop;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public static int a(SwipeRefreshLayout layout) {
        return layout.from;
    }

    public static int b(SwipeRefreshLayout layout) {
        return layout.originalOffsetTop;
    }

    public static View c(SwipeRefreshLayout layout) {
        return layout.getChildAt(0);
    }

    public static void a(SwipeRefreshLayout layout, int offset) {
        layout.getChildAt(0).offsetTopAndBottom(offset);
    }
}
