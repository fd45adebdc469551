/*
 * Builds and starts a request queue whose disk cache lives in an "admob_volley" folder under the
 * app cache directory, with this class handling each network request. performRequest sends a
 * request down the asset path only when its method field is 0, its whole URL matches a pattern
 * read from a runtime flag, and Google Play services reports as available. On that path an
 * AssetFetcher tries the request and a non-null response is returned at once. A null response, or
 * any failed check, hands the request to the superclass.
 */
package app.support;

import adsclient.AdRequestQueue;
import adutil.AdLog;

import android.content.Context;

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
  /**
   * Kept for the Play services availability check and for each AssetFetcher.
   */
  public final Context context;

  public AssetVolleyNetwork(Context context, z1_2 baseStack) {
    super(baseStack);
    this.context = context;
  }

  /**
   * Each call makes a new network and queue over the same cache folder, and starts the queue
   * before returning it.
   */
  public static AdRequestQueue createQueue(Context context) {
    z1_2 stack = new z1_2(23);
    AssetVolleyNetwork network = new AssetVolleyNetwork(context, stack);
    File file = new File(context.getCacheDir(), "admob_volley");
    AdRequestQueue queue = new AdRequestQueue(new P3_2(file), network);
    queue.start();
    return queue;
  }

  // Serves matching asset requests through Google Play services when it is available.
  @Override
  public final D3_2 performRequest(F3_2 request) {
    // Only requests with mMethod equal to 0 whose mUrl fully matches the flag pattern are
    // candidates for the asset path.
    if (request.mMethod == 0)
    {
      E7 patternFlag = J7.o4;
      String urlPattern = (String)mobileads.ClientSingletons.instance.flags.get(patternFlag);
      String url = request.mUrl;
      // Pattern.matches needs the whole URL to match, so a pattern like ".*\\.js" accepts "a/b.js"
      // but not "a/b.js?v=1".
      if (Pattern.matches(urlPattern, url)) {
        // A result of 0 means the services are usable; any other code skips the fetcher and falls
        // through to the superclass.
        if (GoogleApiAvailabilityLight.INSTANCE.checkAvailable(this.context, 13400000) == 0)
        {
          AssetFetcher fetcher = new AssetFetcher(this.context, 1);
          D3_2 response = fetcher.fetch(request);
          if (response != null) {
            StringBuilder message = new StringBuilder("Got gmscore asset response: ");
            message.append(String.valueOf(url));
            AdLog.debug(message.toString());
            return response;
          }
          // Reached only when the fetcher returned null; the request then falls through to the
          // superclass.
          StringBuilder failure = new StringBuilder("Failed to get gmscore asset response: ");
          failure.append(String.valueOf(url));
          AdLog.debug(failure.toString());
        }
      }
    }
    return super.performRequest(request);
  }
}
