// Stand-in for GMA BaseAdView (com.google.android.gms.ads.BaseAdView), compile-level only.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public Controller controller;

    public BaseAdView(Context context) {
        super(context);
    }

    public interface Controller {
        void requestAd(Object request);
    }
}
