// Stand-in for GMA's gmscore asset fetcher (com.google.android.gms.internal.ads), compile-level only.
package playservices;

import android.content.Context;

import com.google.android.gms.internal.ads.D3_2;
import com.google.android.gms.internal.ads.F3_2;

public class AssetFetcher {
    public AssetFetcher(Context context, int kind) {
    }

    public D3_2 fetch(F3_2 request) {
        return null;
    }
}
