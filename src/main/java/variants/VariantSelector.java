/*
 * Maps the static variant field to a drawable. The field starts at 0, so unless other code sets
 * it, the last branch's image is returned.
 */
package variants;

import com.welrino.android.R;

/**
 * The build variant, which decides the sibling app the house ad promotes: 2 is srtspeaker, 3 is
 * voicenotebook, and any other value prononce (as ItemListActivity.imgAdClick opens them).
 */
public final class VariantSelector {
    public static int variant = 0;

    /** The house-ad image of the app that imgAdClick opens. */
    public static int iconRes() {
        // Any value other than 2 or 3, including negatives, falls through to the final return.
        if (variant == 2) return R.drawable.ic_ad_srtspeaker;
        if (variant == 3) return R.drawable.ic_ad_voicenotebook;
        return R.drawable.ic_ad_prononce;
    }
}
