/*
 * Holds one object in the holder field, and each constructor decides its type: an IndexedRunnable
 * from the default constructor, a MeasurementService from the service constructor, or null from
 * the int constructor. getSettings casts holder to IndexedRunnable and shutdown casts it to
 * MeasurementService, so each works only on an instance built by the matching constructor. The
 * MeasurementContext getters throw a NullPointerException unless a subclass overrides them.
 */
package app.support;

import adsclient.IndexedRunnable;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.Qd;
import com.google.android.gms.internal.ads.pd;

import futures.PendingResult;
import measurement.EventLog;
import measurement.MeasurementContext;
import measurement.MeasurementService;
import measurement.WorkerScheduler;
import options.Options;

public abstract class BaseHolder implements MeasurementContext
{
	public Object holder;

	public BaseHolder()
	{
		holder = new IndexedRunnable(this, 8);
	}

	@Override
	public EventLog getEventLog()
	{
		throw null;
	}

	@Override
	public WorkerScheduler getScheduler()
	{
		throw null;
	}

	@Override
	public Context getContext()
	{
		throw null;
	}

	@Override
	public Clock getTimeSource()
	{
		throw null;
	}

	@Override
	public Options getOptions()
	{
		throw null;
	}

	public abstract String getName();

	public PendingResult getSettings()
	{
		// Throws ClassCastException if holder is a MeasurementService.
		return Qd.a.a((IndexedRunnable) holder);
	}

	public abstract void handleResult(pd result);

	public abstract void prepare();

	/**
	 * Only checks that the call is on the service scheduler's worker thread, after checkComponent
	 * has checked the scheduler itself.
	 */
	public void shutdown()
	{
		WorkerScheduler scheduler = ((MeasurementService) (holder)).scheduler;
		MeasurementService.checkComponent(scheduler);
		scheduler.checkOnWorkerThread();
	}

	public BaseHolder(MeasurementService service)
	{
		// A null service fails here, before holder is set.
		Preconditions.checkNotNull(service);
		this.holder = service;
	}

	/**
	 * Leaves holder null, so shutdown throws on its field access.
	 */
	public BaseHolder(int unused)
	{
	}
}
