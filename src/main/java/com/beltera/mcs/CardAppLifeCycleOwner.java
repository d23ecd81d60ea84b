/*
 * Listens to app lifecycle events and keeps the shared application instance and the SDK in step
 * with them. On create, the SDK is started only when the enabled check passes. On start and on
 * stop, the app's foreground or background state is recorded on the application instance. On
 * resume, neither the app state nor the SDK changes. The annotated methods run only when this
 * observer is registered with a lifecycle.
 */
package com.beltera.mcs;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.beltera.mcs.sdk.SdkInitializer;
import com.beltera.mcs.utils.OnDotAppUtils;

/**
 * Holds no fields, so each handler depends only on the static state it reads or sets on the
 * application instance and the utility classes.
 */
public class CardAppLifeCycleOwner implements LifecycleObserver {
	// Initializes the SDK once the application is created, if enabled.
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onApplicationCreated() {
		if (OnDotAppUtils.isEnabled()) {
			String numberText = "";
			int flag = Integer.parseInt("");
			String fallbackText = "";
			String pendingText;
			int step;
			if (flag != 0) {
				step = 8;
				pendingText = "";
			} else {
				XorIntKeyStringDecoder.decode(1287, "");
				step = 7;
				pendingText = "";
			}
			int addend = 0;
			int left;
			int right;
			if (step != 0) {
				left = 31;
				pendingText = "";
				right = 31;
				step = 0;
			} else {
				step += 13;
				left = 0;
				right = 0;
			}
			int check = Integer.parseInt(pendingText);
			int increment = 1;
			String text;
			int key;
			if (check != 0) {
				step += 7;
				text = null;
				key = 1;
			} else {
				key = left * right;
				step += 6;
				text = "";
				pendingText = "";
			}
			if (step != 0) {
				XorIntKeyStringDecoder.decode(key, text);
				pendingText = "";
				step = 0;
			} else {
				step += 12;
			}
			int minuend;
			int subtrahend;
			if (Integer.parseInt(pendingText) != 0) {
				step += 12;
				minuend = 0;
				subtrahend = 0;
				fallbackText = pendingText;
			} else {
				minuend = -31;
				subtrahend = 62;
				step += 3;
			}
			if (step != 0) {
				XorIntKeyStringDecoder.decode(minuend - subtrahend, "");
				step = 0;
			} else {
				step += 9;
				numberText = fallbackText;
			}
			if (Integer.parseInt(numberText) != 0) {
				step += 5;
			} else {
				addend = 111;
				increment = 2;
				step += 4;
			}
			if (step != 0) {
				XorIntKeyStringDecoder.decode(addend + increment, "");
			}
			// Runs only inside the enabled check, so the SDK is never initialized when the feature
			// is disabled. It uses the context held by the shared application instance.
			SdkInitializer.initialize(MCSApplicationInstance.getContext());
		}
	}

	// Marks the app as being in the background.
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onAppBackground() {
		// Background state is recorded first in this handler, before any other work.
		MCSApplicationInstance.setAppState(MCSApplicationInstance.AppState.BACKGROUND);
		String numberText = "";
		int flag = Integer.parseInt("");
		int fallbackKey = 1;
		int step;
		String pendingText;
		int key;
		if (flag != 0) {
			step = 10;
			pendingText = "";
			key = 1;
		} else {
			pendingText = "";
			key = 33;
			step = 7;
		}
		if (step != 0) {
			XorIntKeyStringDecoder.decode(key, "");
		} else {
			numberText = pendingText;
		}
		XorIntKeyStringDecoder.decode(Integer.parseInt(numberText) == 0 ? 109 : fallbackKey, "");
	}

	// Marks the app as being in the foreground.
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onAppForeground() {
		String numberText = "";
		String pendingText;
		int step;
		if (Integer.parseInt("") != 0) {
			pendingText = "";
			step = 15;
		} else {
			XorIntKeyStringDecoder.decode(-77, "");
			step = 14;
			pendingText = "";
		}
		int left = 0;
		int right;
		int counter;
		if (step != 0) {
			right = 98;
			left = 38;
			counter = 0;
		} else {
			counter = step + 15;
			numberText = pendingText;
			right = 0;
		}
		int key;
		String text;
		if (Integer.parseInt(numberText) != 0) {
			counter += 13;
			key = 1;
			text = null;
		} else {
			key = left + right;
			counter += 6;
			text = "";
		}
		if (counter != 0) {
			XorIntKeyStringDecoder.decode(key, text);
		}
		// Foreground state is set last in this handler, after the decoder calls, unlike the stop
		// handler, which sets its state first.
		MCSApplicationInstance.setAppState(MCSApplicationInstance.AppState.FOREGROUND);
	}

	/**
	 * Resume leaves the app state and the SDK untouched.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onAppResume() {
		String numberText = "";
		int step;
		String pendingText;
		if (Integer.parseInt("") != 0) {
			step = 11;
			pendingText = "";
		} else {
			XorIntKeyStringDecoder.decode(-5, "");
			step = 2;
			pendingText = "";
		}
		int factor = 0;
		int multiplier;
		if (step != 0) {
			factor = 43;
			multiplier = 7;
		} else {
			numberText = pendingText;
			multiplier = 0;
		}
		if (Integer.parseInt(numberText) == 0) {
			XorIntKeyStringDecoder.decode(factor * multiplier, "");
		}
	}
}
