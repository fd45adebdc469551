// Stand-in for GMA AdLoader (com.google.android.gms.ads.AdLoader), compile-level only.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

public class AdLoader {
    public Context context;
    public Loader loader;

    public interface Loader {
        void loadAd(Object request) throws RemoteException;
    }
}
