// Stand-in for GMS AbstractSafeParcelable (com.google.android.gms.common.internal.safeparcel), compile-level only.
package parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
