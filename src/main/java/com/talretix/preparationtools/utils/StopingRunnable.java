/*
 * Runs a doWork body at most once on whichever thread executes it. A shared static handler on the
 * main looper then calls onFinished. State moves from INITIALIZING to RUNNING to FINISHED, or to
 * CANCELED through cancel. run and cancel coordinate through the atomic state and the object lock.
 */
package com.talretix.preparationtools.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class StopingRunnable implements Runnable {

	private static InternalHandler handler = null;
	private Thread workerThread;

	static {
		handler = new InternalHandler(Looper.getMainLooper());
	}

	public static final class State {
		public static final int INITIALIZING = 1;
		public static final int RUNNING = 1 << 1;
		public static final int FINISHED = 1 << 2;
		public static final int CANCELED = 1 << 3;
	}

	public static final int MESSAGE_POST_COMPLETED = 0x1;

	AtomicInteger state = new AtomicInteger(State.INITIALIZING);

	protected void onCancelled() {
	}

	public abstract void doWork();

	public abstract void onFinished(boolean isCanceled);

	@Override
	public void run() {
		// This fails if cancel came first, so a cancel before start skips both doWork and
		// onFinished.
		if (state.compareAndSet(State.INITIALIZING, State.RUNNING)) {
			workerThread = Thread.currentThread();
			doWork();
			synchronized (this) {
				// Held under the lock so it cannot interleave with cancel. If cancel already set
				// CANCELED, the swap fails and onFinished receives true.
				state.compareAndSet(State.RUNNING, State.FINISHED);
			}
			Message message = handler.obtainMessage(MESSAGE_POST_COMPLETED, this);
			message.sendToTarget();
		}
	}

	public boolean isCancelled() {
		return state.get() == State.CANCELED;
	}

	public synchronized void cancel() {
		// Only INITIALIZING and RUNNING are below FINISHED, so later calls do nothing. onCancelled
		// runs on the caller's thread.
		if (state.get() < State.FINISHED) {
			if (state.get() == State.RUNNING && workerThread != null) {
				try {
					workerThread.interrupt();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			state.set(State.CANCELED);
			onCancelled();
		}
	}

	@SuppressLint("HandlerLeak")
	static class InternalHandler extends Handler {

		InternalHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			StopingRunnable asyncTask = (StopingRunnable) msg.obj;
			switch (msg.what) {
				case StopingRunnable.MESSAGE_POST_COMPLETED:
					boolean isCanceled = asyncTask.isCancelled();
					// From here on isCancelled reports false, because the state is FINISHED.
					asyncTask.state.set(StopingRunnable.State.FINISHED);
					asyncTask.onFinished(isCanceled);
					break;
				default:
					break;
			}
		}

	}
}
