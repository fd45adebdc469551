// Stand-in for GMA's client registry (com.google.android.gms.ads.internal.client), compile-level only.
package adsclient;

import clientutil.ClientUtil;

public final class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();

    public final ClientUtil util = new ClientUtil();
}
