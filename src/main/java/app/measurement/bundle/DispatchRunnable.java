/*
 * Packs many unrelated deferred actions into one Runnable: each constructor stores a kind number
 * plus two untyped objects, and run switches on the kind, casting payload and target to whatever
 * that case expects. Cases cover measurement service work (user properties, session id, DMA
 * consent, screen reporting, connection loss, queued engine tasks), Tasks continuations and
 * listener delivery, ad loading, a swipe settling loop, a scroll and a database export. The typed
 * constructors fix the kind for their argument types. The two general ones accept any kind, so a
 * caller must pair the kind with objects of the types its case casts to, or run throws
 * ClassCastException.
 */
package app.measurement.bundle;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import adutil.AdLog;
import adrequest.AdRequestFactory;
import adrequest.AdRequestParcel;
import app.listeners.SpeechFormsDatabase;
import app.listeners.SpeechNoteFragment;
import base.HostedComponent;
import callbacks.BundleCallbackHolder;
import androidx.documentfile.provider.DocumentFile;
import androidx.customview.widget.ViewDragHelper;
import executor.InlineExecutor;
import helpers.TimingMetrics;
import intercept.EventInterceptor;
import runnables.DeferredRunnable;
import service.ServiceBridge;
import tasks.TaskCallback;
import ui.StatusRunnable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.jc;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.welrino.android.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runnable that performs one of several actions, selected by {@code kind},
 * on the {@code payload} and {@code target} objects it was created with.
 */
public final class DispatchRunnable
  implements Runnable
{
  /**
   * Picks the case in run; the typed constructors fix it, while the two general ones take any
   * value.
   */
  public final int kind;
  /**
   * Payload and target have no fixed type; each case casts them, so a mismatch only shows up when
   * run executes.
   */
  public final Object payload;
  public final Object target;

  /**
   * General constructor; its argument order (payload, kind, target) differs from the other general
   * constructor.
   */
  public DispatchRunnable(Object payload, int kind, Object target)
  {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  /**
   * Runs the failure listener held as the TaskCallback's target while holding its handler as the
   * lock; a null listener is skipped, and the payload task must already carry an error or
   * checkNotNull throws.
   */
  private final void notifyFailure()
  {
    synchronized (((TaskCallback)this.target).handler) {
      OnFailureListener callback = (OnFailureListener) ((TaskCallback)this.target).target;
      if (callback != null) {
        Exception error = ((Task)this.payload).getError();
        Preconditions.checkNotNull(error);
        callback.onFailure(error);
      }
      return;
    }
  }

  /**
   * Uses the same locking as notifyFailure and passes the payload task's result to the success
   * listener when one is set.
   */
  private final void notifySuccess()
  {
    synchronized (((TaskCallback)this.target).handler) {
      OnSuccessListener callback = (OnSuccessListener) ((TaskCallback)this.target).target;
      if (callback != null) {
        callback.onSuccess(((Task)this.payload).getResult());
      }
      return;
    }
  }

/**
 * Selects the action by kind. Any kind not listed, such as 24 and above, falls through to the
 * timing case at the end.
 */
public final void run() {
  switch (this.kind) {
    case 0:
      {
        MeasurementServiceBinder binder = (MeasurementServiceBinder)this.target;
        // The engine is made to run before the entry is handled; a null value clears the stored
        // entry and any other value stores it, both paths need the package name, and both do
        // nothing when no metadata exists for it.
        binder.engine.ensureRunning();
        UserPropertyParcel entry = (UserPropertyParcel)this.payload;
        Object value = entry.value.getValue();
        MeasurementEngine engine = binder.engine;
        if (value == null) {
          String packageName = entry.packageName;
          Preconditions.checkNotNull(packageName);
          AppMetadata metadata = engine.getAppMetadata(packageName);
          if (metadata != null) {
            engine.clearEntry(entry, metadata);
          }
        } else {
          String packageName = entry.packageName;
          Preconditions.checkNotNull(packageName);
          AppMetadata metadata = engine.getAppMetadata(packageName);
          if (metadata != null) {
            engine.storeEntry(entry, metadata);
          }
        }
        return;
      }
    case 1:
      {
        HostedComponent component = (MeasurementFrontend)this.target;
        SessionComponent sessionComponent = ((MeasurementRuntime) component.host).sessionComponent;
        MeasurementRuntime.ensureComponentInitialized(sessionComponent);
        MeasurementRuntime runtime = (MeasurementRuntime) sessionComponent.host;
        PersistedConfig config = runtime.persistedConfig;
        MeasurementRuntime.ensureInitialized(config);
        Long sessionId;
        // Session id resolves to null when consent is denied, when the session has expired at the
        // current time, or when the stored id is 0; a stored id of 42 in a live session is
        // delivered as 42.
        if (!config.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
          Logger logger = runtime.logger;
          MeasurementRuntime.ensureLoggerInitialized(logger);
          logger.debug.log("Analytics storage consent denied; will not get session id");
          sessionId = null;
        } else {
          PersistedConfig currentConfig = runtime.persistedConfig;
          MeasurementRuntime.ensureInitialized(currentConfig);
          if (!currentConfig.isSessionExpired(System.currentTimeMillis())) {
            LongPreference storedId = currentConfig.sessionId;
            if (storedId.get() != 0L) {
              sessionId = storedId.get();
            } else {
              sessionId = null;
            }
          } else {
            sessionId = null;
          }
        }

        MeasurementRuntime owner = (MeasurementRuntime) component.host;
        com.google.android.gms.internal.measurement.L_2 callback = (com.google.android.gms.internal.measurement.L_2)this.payload;
        // A found id goes through utils.deliverLong; otherwise the callback is given null, and a
        // RemoteException from that call is only logged.
        if (sessionId != null) {
          MeasurementUtils utils = owner.utils;
          MeasurementRuntime.ensureInitialized(utils);
          utils.deliverLong(callback, sessionId);
        } else {
          try {
            callback.k1(null);
          } catch (RemoteException e) {
            Logger logger = owner.logger;
            MeasurementRuntime.ensureLoggerInitialized(logger);
            logger.error.logWithValue(e, "getSessionId failed with exception");
          }
        }
        return;
      }
    // Forwards the boolean to updateEnabled with true as its second argument.
    case 2:
      ((MeasurementFrontend)this.target).updateEnabled((Boolean)this.payload, true);
      return;
    case 3:
      {
        HostedComponent component = (MeasurementFrontend)this.target;
        MeasurementRuntime runtime = (MeasurementRuntime) component.host;
        PersistedConfig config = runtime.persistedConfig;
        MeasurementRuntime.ensureInitialized(config);
        config.checkOnWorkerThread();
        config.checkOnWorkerThread();
        // The stored consent is read from preferences on every run rather than cached.
        DmaConsent stored = DmaConsent.parse(config.getPreferences().getString("dma_consent_settings", null));
        DmaConsent proposed = (DmaConsent)this.payload;
        int storedSource = stored.source;
        int proposedSource = proposed.source;
        // The proposed consent replaces the stored one only when its source takes precedence over
        // the stored source; otherwise nothing is written and the rejected source is logged.
        boolean accepted = ConsentPrecedence.takesPrecedence(proposedSource, storedSource);
        Logger logger = runtime.logger;
        if (accepted) {
          SharedPreferences.Editor editor = config.getPreferences().edit();
          editor.putString("dma_consent_settings", proposed.serialized);
          editor.apply();
          MeasurementRuntime.ensureLoggerInitialized(logger);
          logger.info.logWithValue(proposed, "Setting DMA consent(FE)");
          MeasurementRuntime owner = (MeasurementRuntime) component.host;
          ServiceClient client;
          // After saving, the service client is told: when remote is enabled a ServiceCallRunnable
          // is run, otherwise metadata is built and sent only if the service is available, so
          // nothing is sent when it is not.
          if (owner.getServiceClient().isRemoteEnabled()) {
            client = owner.getServiceClient();
            client.checkOnWorkerThread();
            client.checkInitialized();
            client.runOnService(new ServiceCallRunnable(client, 1));
          } else {
            client = owner.getServiceClient();
            client.checkOnWorkerThread();
            client.checkInitialized();
            if (client.isServiceAvailable()) {
              AppMetadata metadata = client.buildAppMetadata(false);
              client.runOnService(new MetadataRunnable(client, metadata));
            }
          }
        } else {
          MeasurementRuntime.ensureLoggerInitialized(logger);
          logger.notice.logWithValue(proposedSource, "Lower precedence consent source ignored, proposed source");
        }

        return;
      }
    case 4:
      {
        // The target here is the dynamite service, and the interceptor is set on its runtime's
        // frontend after the thread and initialization checks.
        MeasurementFrontend frontend = ((AppMeasurementDynamiteService)this.target).runtime.frontend;
        MeasurementRuntime.ensureComponentInitialized(frontend);
        EventInterceptor interceptor = (EventInterceptor)this.payload;
        frontend.checkOnWorkerThread();
        frontend.checkInitialized();
        EventInterceptor current = frontend.eventInterceptor;
        // Re-setting the same interceptor, or setting one when none is held, passes. Replacing a
        // different non-null interceptor fails the state check.
        if (interceptor != current) {
          Preconditions.checkState("EventInterceptor already set.", current == null);
        }

        frontend.eventInterceptor = interceptor;
        return;
      }
    case 5:
      {
        MeasurementFrontend frontend = (MeasurementFrontend)this.payload;
        frontend.checkOnWorkerThread();
        // Below API level 30 nothing is queued or flushed.
        if (Build.VERSION.SDK_INT >= 30) {
          PersistedConfig config = ((MeasurementRuntime) frontend.host).persistedConfig;
          MeasurementRuntime.ensureInitialized(config);
          SparseArray timestamps = config.getTimestampsByKey();
          for (TimestampedEntry entry : (List<TimestampedEntry>)this.target) {
            int key = entry.key;
            // skip entries that are not newer than the stored timestamp for their key
            if (timestamps.contains(key) && (Long)timestamps.get(key) >= entry.timestamp) {
              continue;
            }
            // With a stored timestamp of 100 for key 3, an entry for key 3 stamped 100 is skipped
            // and one stamped 101 is queued; keys with no stored timestamp are always queued.
            frontend.getPendingEntries().add(entry);
          }

          // The flush runs once after the loop, even when no entry was queued.
          frontend.flushPendingEntries();
        }

        return;
      }
    case 6:
      {
        MeasurementRuntime runtime = (MeasurementRuntime) ((MeasurementFrontend)this.payload).host;
        IdStore idStore = runtime.getIdStore();
        String currentId = idStore.currentId;
        String newId = (String)this.target;
        // A change counts only when an id was already held and differs: null to "a" sets the id
        // without a reset, "a" to "b" resets, and "a" to null also resets because equals(null) is
        // false.
        boolean changed = currentId != null && !currentId.equals(newId);
        idStore.currentId = newId;
        if (changed) {
          // The reset happens after the new id is stored.
          runtime.getIdStore().reset();
        }

        return;
      }
    case 7:
      {
        ServiceClient client = (ServiceClient)this.target;
        RemoteMeasurementService service = client.service;
        MeasurementRuntime runtime = (MeasurementRuntime) client.host;
        // Without a bound service the screen is dropped and an error is logged.
        if (service == null) {
          Logger logger = runtime.logger;
          MeasurementRuntime.ensureLoggerInitialized(logger);
          logger.error.log("Failed to send current screen to service");
        } else {
          try {
            ScreenInfo screen = (ScreenInfo) this.payload;
            // A null screen is sent as id 0 with a null name and class, still under this app's
            // package name.
            if (screen == null) {
              service.setCurrentScreen(0L, null, null, runtime.context.getPackageName());
            } else {
              service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, runtime.context.getPackageName());
            }

            // Recorded only after setCurrentScreen returns without throwing.
            client.recordServiceCall();
          } catch(RemoteException e) {
            Logger logger = ((MeasurementRuntime) client.host).logger;
            MeasurementRuntime.ensureLoggerInitialized(logger);
            logger.error.logWithValue(e, "Failed to send current screen to the service");
          }
        }

        return;
      }
    case 8:
      ((ServiceConnectionHandler)this.target).client.onServiceDisconnected((ComponentName)this.payload);
      return;
    case 9:
      {
        ServiceClient client = ((ServiceConnectionHandler)this.target).client;
        // The service reference is cleared before deciding how to recover from the failed
        // connection.
        client.service = null;
        // Error code 7777 schedules a retry instead of the lost-connection handling; every other
        // code goes straight to handleConnectionLost.
        if (((ConnectionResult)this.payload).errorCode == 7777) {
          // The single-thread scheduler is created on first need and reused by later retries.
          if (client.reconnectExecutor == null) {
            client.reconnectExecutor = Executors.newScheduledThreadPool(1);
          }

          // The retry is a DeferredRunnable of kind 4 wrapping this runnable, delayed by the
          // configured reconnect delay in milliseconds.
          client.reconnectExecutor.schedule(new DeferredRunnable(this, 4), ((Long)ConfigFlags.reconnectDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
        } else {
          client.handleConnectionLost();
        }

        return;
      }
    case 10:
      {
        MeasurementEngine engine = (MeasurementEngine)this.payload;
        engine.ensureRunning();
        engine.getScheduler().checkOnWorkerThread();
        // The pending list is created lazily before the task is appended and runPendingTasks is
        // called.
        if (engine.pendingTasks == null) {
          engine.pendingTasks = new ArrayList<>();
        }

        engine.pendingTasks.add((Runnable)this.target);
        engine.runPendingTasks();
        return;
      }
    case 11:
      {
        ServiceBridge bridge = (ServiceBridge)this.payload;
        // Logs first, then finishes the job passed as target through the bridge's service.
        Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
        ((JobCallback)bridge.service).finishJob((JobParameters)this.target);
        return;
      }
    case 12:
      // A canceled source cancels the continuation without calling the mapper. A
      // RuntimeExecutionException is unwrapped to its cause when that cause is an Exception. Any
      // other failure is stored as is.
      if (((Task)this.payload).canceled) {
        ((Task)((TaskCallback)this.target).target).markCanceled();
      } else {
        // The target task gets the mapper's result only when then returns normally; each failure
        // path returns before that.
        Object result;
        try {
          result = ((Continuation)((TaskCallback)this.target).handler).then((Task)this.payload);
        } catch (RuntimeExecutionException e) {
          if (e.getCause() instanceof Exception) {
            ((Task)((TaskCallback)this.target).target).setError((Exception)e.getCause());
            return;
          }
          ((Task)((TaskCallback)this.target).target).setError(e);
          return;
        } catch (Exception e) {
          ((Task)((TaskCallback)this.target).target).setError(e);
          return;
        }
        ((Task)((TaskCallback)this.target).target).setResult(result);
      }
      return;
    case 13:
      {
        TaskCallback callback = (TaskCallback)this.target;
        Task next;
        try {
          // Errors thrown by the continuation reach the target task in the same way as in case 12.
          next = (Task)((Continuation)callback.handler).then((Task)this.payload);
        } catch (RuntimeExecutionException e) {
          if (e.getCause() instanceof Exception) {
            ((Task)callback.target).setError((Exception)e.getCause());
            return;
          }
          ((Task)callback.target).setError(e);
          return;
        } catch (Exception e) {
          ((Task)callback.target).setError(e);
          return;
        }
        // A continuation that returns no task fails the chain with a NullPointerException through
        // the callback's failure path.
        if (next == null) {
          callback.onFailure(new NullPointerException("Continuation returned null"));
        } else {
          InlineExecutor executor = TaskExecutors.inline;
          // Otherwise the callback is registered on the returned task as its success, failure and
          // cancel listener, all on the inline executor, with flushListeners called after the
          // queued additions.
          TaskCallback successEntry = new TaskCallback(executor, (OnSuccessListener)callback);
          com.google.android.gms.internal.measurement.G1_2 queue = next.listenerQueue;
          queue.d(successEntry);
          next.flushListeners();
          next.addFailureCallback(executor, callback);
          queue.d(new TaskCallback(executor, (OnCanceledListener)callback));
          next.flushListeners();
        }
        return;
      }
    case 14:
      // The completion listener runs while holding the callback's handler as the lock, as in
      // notifySuccess and notifyFailure.
      synchronized (((TaskCallback)this.target).handler) {
        ((OnCompleteListener)((TaskCallback)this.target).target).onComplete((Task)this.payload);
      }

      return;
    case 15:
      notifyFailure();
      return;
    case 16:
      notifySuccess();
      return;
    case 17:
      {
        Task result = (Task)this.payload;

        try {
          // The callable's value completes the task; an Exception becomes its error and any other
          // Throwable is wrapped in a RuntimeException, so the error set is always an Exception.
          result.setResult(((Callable)this.target).call());
        } catch (Exception e) {
          result.setError(e);
        } catch (Throwable e) {
          result.setError(new RuntimeException(e));
        }

        return;
      }
    case 18:
      ((BundleCallbackHolder)this.target).receiver.deliver((Bundle)this.payload);
      return;
    case 19:
      {
        ViewDragHelper dragHelper = ((SwipeDismissBehavior)this.target).viewDragHelper;
        // While the drag helper is still settling, this runnable reposts itself for the view's
        // next animation frame; it stops once settling ends or when there is no helper.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
          ((View)this.payload).postOnAnimation(this);
        }

        return;
      }
    case 20:
      {
        AdRequestParcel request = (AdRequestParcel)this.target;
        AdLoader client = (AdLoader)this.payload;
        try {
          // The request is built from the loader's context and the request parcel; a
          // RemoteException is logged and not rethrown.
          client.loader.loadAd(AdRequestFactory.create(client.context, request));
        } catch (RemoteException e) {
          AdLog.error("Failed to load ad.", e);
        }

        return;
      }
    case 21:
      {
        BaseAdView adView = (BaseAdView)this.payload;
        AdRequest holder = (AdRequest)this.target;
        try {
          // An IllegalStateException from requestAd is reported under the tag BaseAdView.loadAd
          // instead of being propagated.
          adView.controller.requestAd(holder.request);
        } catch (IllegalStateException e) {
          jc.a(adView.getContext()).b("BaseAdView.loadAd", e);
        }

        return;
      }
    // Scrolls the fields view vertically to the payload view's top offset, keeping the horizontal
    // scroll at 0.
    case 22:
      ((SpeechNoteFragment)this.target).fieldsScrollView.scrollTo(0, ((View)this.payload).getTop());
      return;
    case 23:
      {
        MainActivity activity = (MainActivity)this.target;
        Uri treeUri = (Uri)this.payload;
        // The document is built for the root document of the chosen tree URI.
        DocumentFile document = new DocumentFile(activity, 13,
            DocumentsContract.buildDocumentUriUsingTree(treeUri,
            DocumentsContract.getTreeDocumentId(treeUri)));

        // exports every table as its create statement (.txt) and its rows (.csv)
        try {
          SpeechFormsDatabase database = new SpeechFormsDatabase(activity);
          ArrayList tableNames = database.getTableNames();
          int count = tableNames.size();
          int index = 0;
          // Each table yields two files, so a table named notes gives notes.txt and notes.csv;
          // rows are read with the activity's incFieldNames setting.
          while (index < count) {
            Object item = tableNames.get(index);
            index++;
            String tableName = (String)item;
            String createSql = database.getCreateSql(tableName);
            activity.saveFile(document, tableName + ".txt", createSql, null);
            ArrayList rows = database.getAllRows(tableName, activity.incFieldNames);
            activity.saveFile(document, tableName + ".csv", null, rows);
          }
          // A success status is posted to the UI thread only after every table is written; the
          // first exception stops the export, leaves files already saved, and posts a failure
          // status instead.
          activity.runOnUiThread(new StatusRunnable(activity, true, 5));
        } catch (Exception e) {
          activity.runOnUiThread(new StatusRunnable(activity, false, 5));
        }
        return;
      }
    default:
      {
        // The target holds an elapsedRealtime reading, so a start of 5000 with a current value of
        // 5300 records 300 milliseconds under cld_r.
        long elapsed = SystemClock.elapsedRealtime() - (Long)this.target;
        TimingMetrics.record((vl)this.payload, "cld_r", elapsed);
        return;
      }
  }
}

    /**
     * Fixes kind 0 and throws NullPointerException for a null binder before storing it.
     */
    public DispatchRunnable(MeasurementServiceBinder binder, UserPropertyParcel entry) {
      this.kind = 0;
      this.payload = entry;
      Objects.requireNonNull(binder);
      this.target = binder;
    }

    public DispatchRunnable(MeasurementFrontend frontend, com.google.android.gms.internal.measurement.L_2 callback) {
      this.kind = 1;
      this.payload = callback;
      Objects.requireNonNull(frontend);
      this.target = frontend;
    }

    public DispatchRunnable(MeasurementFrontend frontend, Boolean enabled) {
      this.kind = 2;
      this.payload = enabled;
      Objects.requireNonNull(frontend);
      this.target = frontend;
    }

    public DispatchRunnable(MeasurementFrontend frontend, DmaConsent consent) {
      this.kind = 3;
      this.payload = consent;
      Objects.requireNonNull(frontend);
      this.target = frontend;
    }

    public DispatchRunnable(AppMeasurementDynamiteService service, EventInterceptor interceptor) {
      this.kind = 4;
      this.payload = interceptor;
      Objects.requireNonNull(service);
      this.target = service;
    }

    public DispatchRunnable(ServiceConnectionHandler connectionHandler, ConnectionResult status) {
      this.kind = 9;
      this.payload = status;
      Objects.requireNonNull(connectionHandler);
      this.target = connectionHandler;
    }

    public DispatchRunnable(ServiceClient serviceClient, ScreenInfo screen) {
      this.kind = 7;
      this.payload = screen;
      Objects.requireNonNull(serviceClient);
      this.target = serviceClient;
    }

    /**
     * The bridge is only null-checked; the engine becomes the payload and the task becomes the
     * target for case 10.
     */
    public DispatchRunnable(ServiceBridge bridge, MeasurementEngine engine, Runnable task) {
      this.kind = 10;
      this.payload = engine;
      this.target = task;
      Objects.requireNonNull(bridge);
    }

    /**
     * The boolean argument is not read; the behavior and the view feed the settling loop of case
     * 19.
     */
    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean unused) {
      this.kind = 19;
      this.target = swipeDismissBehavior;
      this.payload = view;
    }
 /**
  * Matches the first general constructor apart from argument order; the boolean is not read.
  */
 public DispatchRunnable(Object target, Object payload, int kind, boolean unused) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
    }

}
