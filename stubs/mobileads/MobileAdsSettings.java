// Stand-in for GMA MobileAdsSettingManager (com.google.android.gms.ads.internal.client): setup only flags the SDK as ready.
package mobileads;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.Pa;

public final class MobileAdsSettings {
    private static final MobileAdsSettings instance = new MobileAdsSettings();

    public final Object lock = new Object();
    public final Object serviceLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public Service service;

    public static MobileAdsSettings getInstance() {
        return instance;
    }

    public void ensureService(Context context) {
        if (service == null) {
            service = new Service();
        }
    }

    public void initializeSdk(Context context) {
        // The GMA SDK starts its service and notifies init listeners here; this stub only flips
        // the two flags.
        synchronized (lock) {
            initializing = false;
            initialized = true;
        }
        Log.i("Ads", "Mobile Ads SDK placeholder initialized");
    }

    /** The settings service (IMobileAdsSettingManager). */
    public static final class Service {
        public void addInitListener(AdInitCallback callback) throws RemoteException {
        }

        public void setAdapterCreator(Pa creator) throws RemoteException {
        }
    }
}
