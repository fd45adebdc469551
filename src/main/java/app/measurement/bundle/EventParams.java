/*
 * Wraps an Android Bundle as a parcelable, iterable set of event parameters. Iteration yields the
 * bundle's keys through BundleKeyIterator, and the typed getters read fixed keys. writeToParcel
 * writes a copy of the bundle as field 2 between the safe-parcel header start and end calls.
 */
package app.measurement.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Iterator;

public final class EventParams extends AbstractSafeParcelable implements Iterable
{
  public static final Parcelable.Creator<EventParams> CREATOR = new EventParamsCreator(18);
  public final Bundle bundle;

  public EventParams(Bundle bundle)
  {
    this.bundle = bundle;
  }

  public final Object get(String key)
  {
    return this.bundle.get(key);
  }

  public final Double getDoubleValue()
  {
    // Bundle.getDouble returns 0.0 when "value" is missing, so an absent value reads as 0.0 rather
    // than null.
    return Double.valueOf(this.bundle.getDouble("value"));
  }

  public final String getCurrency()
  {
    return this.bundle.getString("currency");
  }

  public final Bundle copyBundle()
  {
    return new Bundle(this.bundle);
  }

  @Override
  public final Iterator iterator()
  {
    return new BundleKeyIterator(this);
  }

  @Override
  public final String toString()
  {
    return this.bundle.toString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags)
  {
    int start = com.google.android.gms.internal.measurement.H1_2.L(dest, 20293);
    com.google.android.gms.internal.measurement.H1_2.B(dest, 2, copyBundle());
    com.google.android.gms.internal.measurement.H1_2.Q(dest, start);
  }
}
