// Stand-in for Firebase measurement's component context (com.google.android.gms.measurement.internal), compile-level only.
package measurement;

import android.content.Context;

import options.Options;
import time.TimeSource;

public interface MeasurementContext {
    EventLog getEventLog();

    WorkerScheduler getScheduler();

    Context getContext();

    TimeSource getTimeSource();

    Options getOptions();
}
