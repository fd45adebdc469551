// Stand-in for GMA AdListener (com.google.android.gms.ads.AdListener).
package u1;

public abstract class b_2 {
    /** onAdClicked */
    public void a() {
    }

    /** onAdFailedToLoad */
    public void b(i error) {
    }

    /** onAdLoaded */
    public void h() {
    }

    /** onAdOpened */
    public void i() {
    }
}
