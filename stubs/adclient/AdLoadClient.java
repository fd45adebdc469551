// Stand-in for GMA AdLoader (com.google.android.gms.ads.AdLoader), compile-level only.
package adclient;

import android.content.Context;

public class AdLoadClient {
    public Context context;
    public Loader loader;

    public interface Loader {
        void loadAd(Object request);
    }
}
