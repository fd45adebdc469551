// Stand-in for Material SwipeDismissBehavior (com.google.android.material.behavior.SwipeDismissBehavior), compile-level only.
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public ViewDragHelper viewDragHelper;
}
