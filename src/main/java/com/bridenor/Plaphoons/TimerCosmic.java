package com.bridenor.Plaphoons;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

// TEMPORITZADOR SOBRE EL LOOPER PRINCIPAL

/**
 * Calls onTick every interval ms after start(), on the main Looper, until cancel(). With a
 * duration above 0 it stops by itself once that time has passed, and then calls onFinish.
 */
public abstract class TimerCosmic {

	protected long interval;
	private long duration;
	private long momentFinal;
	private boolean running = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (duration > 0 && SystemClock.uptimeMillis() >= momentFinal) {
				running = false;
				onFinish();
				return;
			}
			// The next tick is posted first, so a cancel() inside onTick removes it.
			handler.postDelayed(this, interval);
			onTick();
		}
	};

	public TimerCosmic(long interval) {
		this(interval, 0);
	}

	public TimerCosmic(long interval, long duration) {
		this.interval = interval;
		this.duration = duration;
	}

	public void start() {
		handler.removeCallbacks(tick);
		running = true;
		momentFinal = SystemClock.uptimeMillis() + duration;
		handler.postDelayed(tick, interval);
	}

	public void cancel() {
		running = false;
		handler.removeCallbacks(tick);
	}

	public boolean isRunning() {
		return running;
	}

	protected abstract void onTick();

	protected abstract void onFinish();
}
