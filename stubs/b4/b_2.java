// Stand-in for an R8-merged class: AndroidX NavDestination.getDisplayName (e); the house-ad icon role (f) is added by the lead.
package b4;

import android.content.res.Resources;

public class b_2 {
    /** NavDestination.Companion.getDisplayName(context, id) */
    public static String e(o.j_2 context, int id) {
        if (id <= 0x00FFFFFF) {
            return Integer.toString(id);
        }
        try {
            return context.context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }
}
