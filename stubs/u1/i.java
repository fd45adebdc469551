// Stand-in for GMA LoadAdError (com.google.android.gms.ads.LoadAdError); the placeholder ads never fail.
package u1;

public class i {
}
