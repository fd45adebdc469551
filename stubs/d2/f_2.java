// Stand-in for an R8-merged class: AndroidX Navigation.findNavController(View) (k) and core bundleOf (a).
package d2;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.io.Serializable;

import kotlin.Pair;

import androidx.navigation.NavController;

public class f_2 {
    /** Navigation.findNavController(View): the controller set on the view or one of its parents. */
    public static NavController k(View view) {
        Object current = view;
        while (current instanceof View) {
            Object tag = ((View) current).getTag();
            if (tag instanceof NavController) {
                return (NavController) tag;
            }
            current = ((View) current).getParent();
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    /** bundleOf(pairs) */
    public static Bundle a(Pair<String, ?>... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair<String, ?> pair : pairs) {
            Object value = pair.getSecond();
            if (value == null || value instanceof String) {
                bundle.putString(pair.getFirst(), (String) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(pair.getFirst(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(pair.getFirst(), (Serializable) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass() + " for key \"" + pair.getFirst() + "\"");
            }
        }
        return bundle;
    }
}
