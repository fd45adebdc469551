// Stand-in for UMP ConsentRequestParameters (com.google.android.ump.ConsentRequestParameters).
package params;

public final class ConsentParams {
    public final int kind;

    public ConsentParams(int kind) {
        this.kind = kind;
    }
}
