// Stand-in for Firebase measurement job service callback (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import android.app.job.JobParameters;

public interface JobCallback {
    void finishJob(JobParameters params);
}
