// Stand-in for UMP ConsentRequestParameters (com.google.android.ump.ConsentRequestParameters).
package com.google.android.ump;

public final class ConsentRequestParameters {
    public final int kind;

    /**
     * Unlike UMP, which builds these through a Builder.
     */
    public ConsentRequestParameters(int kind) {
        this.kind = kind;
    }
}
