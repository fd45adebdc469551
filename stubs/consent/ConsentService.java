// Stand-in for the UMP consent form loader (com.google.android.ump internal).
package consent;

import com.google.android.ump.ConsentForm;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentService {
    /** Provides the form factory, compile-level only. */
    public Provider formFactoryProvider;
    /** The form the last consent update made available. */
    public final AtomicReference<FormConfiguration> currentForm = new AtomicReference<>(new FormConfiguration());
    /** The loaded privacy options form. */
    public final AtomicReference<ConsentForm> formRef = new AtomicReference<>(new ConsentForm());
    public final ConsentExecutor executor;

    public ConsentService(ConsentExecutor executor) {
        this.executor = executor;
    }
}
