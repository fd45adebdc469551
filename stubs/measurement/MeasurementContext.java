// Stand-in for Firebase measurement's component context (com.google.android.gms.measurement.internal), compile-level only.
package measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

import options.Options;

public interface MeasurementContext {
    EventLog getEventLog();

    WorkerScheduler getScheduler();

    Context getContext();

    Clock getTimeSource();

    Options getOptions();
}
