// Stand-in for GMA's service container (com.google.android.gms.ads.internal), compile-level only.
package adsruntime;

import app.support.AdUiUtils;

public final class AppContainer {
    public static final AppContainer INSTANCE = new AppContainer();

    public final AdUiUtils helper = new AdUiUtils();
}
