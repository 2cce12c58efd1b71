// Stand-in for ikew0ng's SwipeBackLayout (me.imid.swipebacklayout, not served by any registry here):
// a container around a page that closes the page when the user drags it from the left edge past half
// of its width, while the gesture is enabled. The stand-in draws no shadow or sliding animation.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private static final int EDGE_DP = 20;

    private boolean enableGesture = true;
    private float downX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float edge = EDGE_DP * getResources().getDisplayMetrics().density;
            downX = enableGesture && ev.getX() <= edge ? ev.getX() : -1;
        }
        return downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downX < 0) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (ev.getX() - downX > getWidth() / 2f && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
            downX = -1;
        }
        return true;
    }
}
