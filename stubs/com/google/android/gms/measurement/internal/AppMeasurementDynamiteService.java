// Stand-in for Firebase AppMeasurementDynamiteService (com.google.android.gms.measurement.internal), compile-level only.
package com.google.android.gms.measurement.internal;

import app.measurement.bundle.MeasurementRuntime;

public class AppMeasurementDynamiteService {
    public MeasurementRuntime runtime;
}
