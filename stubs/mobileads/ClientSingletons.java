// Stand-in for GMA's client singletons (com.google.android.gms.ads.internal.client).
package mobileads;

import com.google.android.gms.internal.ads.E7;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final Flags flags = new Flags();

    /** The flag reader: every flag has its default value. */
    public static final class Flags {
        public Object get(E7 flag) {
            // GMA can return server-set values; here it is always the default.
            return flag.defaultValue;
        }
    }
}
