// Stand-in for the Parcelable.Creator of Firebase measurement EventParams (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public class EventParamsCreator implements Parcelable.Creator {
    public final int kind;

    public EventParamsCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads nothing and returns null; a working creator builds the object from the parcel.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
