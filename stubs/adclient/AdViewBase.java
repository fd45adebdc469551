// Stand-in for GMA BaseAdView (com.google.android.gms.ads.BaseAdView), compile-level only.
package adclient;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewBase extends FrameLayout {
    public Controller controller;

    public AdViewBase(Context context) {
        super(context);
    }

    public interface Controller {
        void requestAd(Object request);
    }
}
