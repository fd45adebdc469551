package app.support;

import adsclient.AdRequestQueue;
import adsclient.ClientRegistry;
import adutil.AdLog;

import android.content.Context;

import clientutil.ClientUtil;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.ads.D3_2;
import com.google.android.gms.internal.ads.E7;
import com.google.android.gms.internal.ads.F3_2;
import com.google.android.gms.internal.ads.J7;
import com.google.android.gms.internal.ads.P3_2;
import com.google.android.gms.internal.ads.tj;
import com.google.android.gms.internal.ads.z1_2;

import java.io.File;
import java.util.regex.Pattern;

import playservices.AssetFetcher;

public final class AssetVolleyNetwork extends tj {
  public final Context context;

  public AssetVolleyNetwork(Context paramContext, z1_2 baseStack) {
    super(baseStack);
    this.context = paramContext;
  }

  /**
   * The returned queue is already started and caches on disk under "admob_volley" in the app cache
   * directory.
   */
  public static AdRequestQueue createQueue(Context paramContext) {
    z1_2 stack = new z1_2(23);
    AssetVolleyNetwork assetVolleyNetwork = new AssetVolleyNetwork(paramContext, stack);
    File file = new File(paramContext.getCacheDir(), "admob_volley");
    AdRequestQueue assetvolleynetwork = new AdRequestQueue(new P3_2(file), assetVolleyNetwork);
    assetvolleynetwork.start();
    return assetvolleynetwork;
  }

  // Serves matching asset requests through Google Play services when it is available.
  @Override
  public final D3_2 performRequest(F3_2 request) {
    // Only requests with mMethod equal to 0 whose mUrl fully matches the flag pattern are
    // candidates for the asset path.
    if (request.mMethod == 0)
    {
      E7 E7 = J7.o4;
      String str1 = (String)mobileads.ClientSingletons.instance.flags.get(E7);
      String str2 = request.mUrl;
      if (Pattern.matches(str1, str2)) {
        ClientUtil util = ClientRegistry.INSTANCE.util;
        // The asset path also needs the availability check for 13400000 to return 0.
        if (GoogleApiAvailabilityLight.INSTANCE.checkAvailable(this.context, 13400000) == 0)
        {
          AssetFetcher fetcher = new AssetFetcher(this.context, 1);
          D3_2 assetvolleynetwork = fetcher.fetch(request);
          // A null response is logged and the request falls back to the base network.
          if (assetvolleynetwork != null) {
            StringBuilder message = new StringBuilder("Got gmscore asset response: ");
            message.append(String.valueOf(str2));
            AdLog.debug(message.toString());
            return assetvolleynetwork;
          }
          StringBuilder failure = new StringBuilder("Failed to get gmscore asset response: ");
          failure.append(String.valueOf(str2));
          AdLog.debug(failure.toString());
        }
      }
    }
    // Every request not served above goes through the base stack.
    return super.performRequest(request);
  }
}
