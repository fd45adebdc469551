// Stand-in for AndroidX DrawerLayout (androidx.drawerlayout.widget.DrawerLayout).
// A FrameLayout: the first child is the content, a child with layout_gravity start/end is a
// drawer. A closed drawer is hidden; an open one shows over the content, and a touch outside it
// closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * No animation, edge swipe or scrim: unlike AndroidX, drawers open and close at once, and a closed
 * drawer is GONE rather than INVISIBLE.
 */
public class DrawerLayout extends FrameLayout {
    /** Stand-in for DrawerLayout.DrawerListener (androidx.drawerlayout.widget.DrawerLayout.DrawerListener). */
    public interface DrawerListener {
        /** With the slide offset only. */
        void onDrawerSlide(float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;
    private boolean closingTouch;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerGravity(child) != 0) {
            child.setVisibility(View.GONE);
        }
    }

    private int drawerGravity(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) {
            return 0;
        }
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int h = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return h == Gravity.LEFT || h == Gravity.RIGHT ? h : 0;
    }

    public View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = drawerGravity(child);
            if (childGravity != 0 && childGravity == wanted) {
                return child;
            }
        }
        return null;
    }

    /**
     * Static and judged by visibility here; AndroidX's is an instance method that reads the
     * drawer's open state.
     */
    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    /**
     * The same as isDrawerOpen here, since nothing slides; AndroidX is true while any part of the
     * drawer is on screen.
     */
    public boolean isDrawerVisible(int gravity) {
        return isDrawerOpen(gravity);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        if (isDrawerOpen(drawer)) {
            return;
        }
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        if (listener != null) {
            // AndroidX reports many offsets during its slide animation; here a single 1.0 comes
            // just before onDrawerOpened.
            listener.onDrawerSlide(1.0f);
            listener.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        if (!isDrawerOpen(drawer)) {
            return;
        }
        drawer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDrawerSlide(0.0f);
            listener.onDrawerClosed(drawer);
        }
    }

    private View openDrawerView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) != 0 && isDrawerOpen(child)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View drawer = openDrawerView();
            closingTouch = drawer != null && (ev.getX() < drawer.getLeft() || ev.getX() >= drawer.getRight()
                    || ev.getY() < drawer.getTop() || ev.getY() >= drawer.getBottom());
        }
        return closingTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!closingTouch) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            closingTouch = false;
            View drawer = openDrawerView();
            if (drawer != null) {
                closeDrawer(((LayoutParams) drawer.getLayoutParams()).gravity);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            closingTouch = false;
        }
        return true;
    }
}
