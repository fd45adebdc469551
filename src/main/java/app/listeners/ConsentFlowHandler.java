/*
 * Handles the result of a consent info update. A failed update is only logged to analytics and
 * logcat. On success, when ads can already be requested, it calls ConsentLoadCallback directly,
 * the same way a form dismissal without error would. Otherwise it builds a form-load request from
 * the consent component's providers and loads it, giving the same callback to both the success and
 * the failure listener.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.ItemListActivity;

import consent.Provider;
import app.support.ErrorCodeException;

public final class ConsentFlowHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ItemListActivity activity;

    public ConsentFlowHandler(ItemListActivity itemListActivity) {
        this.activity = itemListActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // One callback instance serves every path below, including the direct call made when
        // consent already allows ads.
        ConsentLoadCallback consentLoadCallback = new ConsentLoadCallback(activity);
        consent.ConsentComponent component = consent.ConsentComponent.get(activity);
        if (component.consentInformationProvider.get().canRequestAds()) {
            // A null error means nothing is logged, and the callback still checks the activity's
            // own consent controller before it starts ads.
            consentLoadCallback.onConsentFormDismissed(null);
            return;
        }
        consent.ConsentService formLoader = consent.ConsentComponent.get(activity).consentServiceProvider.get();
        // ConsentThreads.check runs before the form loader is used and again before the current
        // form is read.
        consent.ConsentThreads.check();
        consent.FormLoadSuccessListener successListener = new consent.FormLoadSuccessListener(activity, 19, consentLoadCallback);
        consent.FormLoadFailureListener failureListener = new consent.FormLoadFailureListener(consentLoadCallback, 21);
        // Calling getClass() makes a null loader fail here with NullPointerException instead of
        // later in the method.
        formLoader.getClass();
        consent.ConsentThreads.check();
        consent.FormConfiguration form = formLoader.currentForm.get();
        // An empty form slot does not throw. It goes to the failure listener with
        // INVALID_OPERATION, and the listener also wraps the load callback.
        if (form == null) {
            failureListener.onConsentFormLoadFailure(new ErrorCodeException("No available form can be built.", FormError.ErrorCode.INVALID_OPERATION).toFormError());
            return;
        }
        // The form factory supplies the component whose providers feed the request graph built
        // below. getClass() fails early if the factory is null.
        consent.FormFactory formProvider = (consent.FormFactory) formLoader.formFactoryProvider.get();
        formProvider.getClass();
        consent.ConsentComponent formComponent = formProvider.component;
        consent.InstanceFactory source = (consent.InstanceFactory) formComponent.s;
        // The same sourceProvider is shared by the inner factory, the factory pair and the outer
        // factory.
        Provider sourceProvider = Provider.provider(new consent.SourceFactory(source, 26));
        // The form read above is wrapped in an instance factory and passed to the outer factory.
        consent.InstanceFactory formHolder = new consent.InstanceFactory(form, 21);
        // Created empty and passed to the inner factory before its target exists. It is filled in
        // below with the outer provider, which closes the cycle between the two.
        consent.DelegateFactory delegateProvider = new consent.DelegateFactory(22);
        consent.DependencyFactory innerFactory = new consent.DependencyFactory(source, sourceProvider, (Provider) formComponent.w, (consent.ComponentDependency) formComponent.y, delegateProvider, (Provider) formComponent.t, 2);
        consent.FactoryPair factoryPair = new consent.FactoryPair(sourceProvider, 19, innerFactory);
        Provider outerProvider = Provider.provider(new consent.DependencyFactory(source, (Provider) formComponent.u, sourceProvider, (Provider) formComponent.t, formHolder, factoryPair, 1));
        Provider current = (Provider) delegateProvider.delegate;
        // The delegate slot can be set only once. A slot that is already filled throws
        // IllegalStateException, so it must be wired here before get() resolves it.
        if (current != null) {
            throw new IllegalStateException();
        }
        delegateProvider.delegate = outerProvider;
        ((consent.FormLoadRequest) delegateProvider.get()).load(successListener, failureListener);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        Bundle bundle = new Bundle();
        String message = error.getMessage();
        // The item_id carries the error message text, so the failure reason shows up in analytics.
        bundle.putString("item_id", "concent fail error=" + message);
        bundle.putString("content_type", "ads");
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // Logcat gets both the error code and the message. Nothing is retried and ads are not
        // started on this path.
        Log.w("kuku", "concent fail error=" + error.getErrorCode() + ": " + message);
    }
}
