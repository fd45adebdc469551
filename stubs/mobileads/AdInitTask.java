// Stand-in for GMA's background initialization runnables (com.google.android.gms.ads.internal.client).
package mobileads;

import android.content.Context;

public final class AdInitTask implements Runnable {
    public final MobileAdsSettings settings;
    public final Context context;
    public final int kind;

    public AdInitTask(MobileAdsSettings settings, Context context, int kind) {
        this.settings = settings;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        settings.initializeSdk(context);
    }
}
