// Stand-in for Material NavigationView (com.google.android.material.navigation.NavigationView).
// Inflates app:menu into a PopupMenu's Menu and shows each visible item as a clickable row.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrino.android.R;

public class NavigationView extends FrameLayout {
    /** Stand-in for NavigationView.OnNavigationItemSelectedListener (com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener). */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout rows;
    private OnNavigationItemSelectedListener listener;
    private boolean refreshPosted;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PopupMenu popup = new PopupMenu(context, this);
        menu = popup.getMenu();
        // Only app:menu is read here; unlike the Material NavigationView, a header layout or item
        // colors given in XML have no effect.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView, defStyleAttr, 0);
        int menuRes = a.getResourceId(R.styleable.NavigationView_menu, 0);
        a.recycle();
        if (menuRes != 0) {
            popup.getMenuInflater().inflate(menuRes, menu);
        }
        if (getBackground() == null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)) {
                setBackgroundColor(value.data);
            }
        }
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showRows();
    }

    /** The menu; rows follow changes made to it (visibility, titles) once the caller returns. */
    public Menu getMenu() {
        // Rows are rebuilt only by this posted refresh, so edits through a Menu kept from an
        // earlier call show only after the next getMenu call; the Material class updates on each
        // menu change.
        if (!refreshPosted) {
            refreshPosted = true;
            post(() -> {
                refreshPosted = false;
                showRows();
            });
        }
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showRows() {
        rows.removeAllViews();
        addRows(menu);
    }

    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                TextView header = row(item.getTitle(), null);
                header.setEnabled(false);
                rows.addView(header);
                addRows(item.getSubMenu());
                continue;
            }
            TextView row = row(item.getTitle(), item.getIcon());
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // The return value is ignored and no row is ever shown as checked, whereas the
                    // Material class checks the item when the listener returns true.
                    listener.onNavigationItemSelected(item);
                }
            });
            rows.addView(row);
        }
    }

    private TextView row(CharSequence title, Drawable icon) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        TextView row = new TextView(context);
        row.setText(title);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(Math.round(48 * density));
        int pad = Math.round(16 * density);
        row.setPadding(pad, 0, pad, 0);
        if (icon != null) {
            int size = Math.round(24 * density);
            icon.setBounds(0, 0, size, size);
            row.setCompoundDrawables(icon, null, null, null);
            row.setCompoundDrawablePadding(Math.round(32 * density));
        }
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            row.setBackgroundResource(value.resourceId);
        }
        row.setClickable(true);
        return row;
    }
}
