// Stand-in for GMA's service container (com.google.android.gms.ads.internal), compile-level only.
package adsruntime;

import app.support.ConsentUtils;

public final class AppContainer {
    public static final AppContainer INSTANCE = new AppContainer();

    public final ConsentUtils helper = new ConsentUtils();
}
