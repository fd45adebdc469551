// Stand-in for Material SwipeDismissBehavior (com.google.android.material.behavior.SwipeDismissBehavior), compile-level only.
package com.google.android.material.behavior;

import drag.DragHelper;

public class SwipeDismissBehavior {
    public DragHelper viewDragHelper;
}
