package app.settings;

import androidx.core.view.a1_2;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

public final class PendingRequestTracker implements EventBus.EventHandler {
	private final Map<String, ClockSample> pending;
	private final EventBus notifier;
	private final int maxPending;

	private PendingRequestTracker(EventBus paramEventBus) {
		this.pending = new HashMap();

		this.notifier = paramEventBus;

		this.maxPending = 50;

		paramEventBus.register(PendingEvent.class, this);
	}

	public PendingRequestTracker(EventBus paramEventBus, byte paramByte) {
		this(paramEventBus);
	}

	@Override
	public final void handle(Object paramObject) {
		if ((paramObject instanceof PendingEvent)) {
			PendingEvent localPendingEvent1 = (PendingEvent) paramObject;
			boolean remove = localPendingEvent1.remove;
			int step = 12;
			String str5 = "";
			Object localKey = null;
			if (!remove) {
				String str1 = localPendingEvent1.key;
				ClockSample localClockSample1;
				if (Integer.parseInt("") != 0) {
					localClockSample1 = null;
				} else {
					localClockSample1 = localPendingEvent1.payload;
					step = 9;
				}
				PendingRequestTracker localPendingRequestTracker1;
				if (step != 0) {
					localKey = str1;
					localPendingRequestTracker1 = this;
				} else {
					localPendingRequestTracker1 = null;
				}
				if ((!this.pending.containsKey(localKey))
						&& (localPendingRequestTracker1.pending.size() >= this.maxPending)) {
					if (Logger.isEnabled()) {
						int j;
						int k;
						if (Integer.parseInt("") != 0) {
							j = 1;
							k = 2;
						} else {
							j = a1_2.a();
							k = 27;
						}
						Logger.log(2,
								a1_2.b(k, j * 3 % j == 0 ? "" : a1_2.b(111, "")), new Object[] { Integer.valueOf(localPendingRequestTracker1.pending.size()), localKey });
					}
					return;
				}
				((Map) localPendingRequestTracker1.pending).put(localKey, localClockSample1);
				return;
			}
			String str3 = localPendingEvent1.key;
			String str6;
			ClockSample localClockSample3;
			if (Integer.parseInt("") != 0) {
				str6 = "";
				localClockSample3 = null;
			} else {
				localClockSample3 = localPendingEvent1.payload;
				step = 14;
				str6 = "";
			}
			PendingRequestTracker localPendingRequestTracker2;
			if (step != 0) {
				localPendingRequestTracker2 = this;
			} else {
				str3 = null;
				localPendingRequestTracker2 = null;
				str5 = str6;
			}
			ClockSample localClockSample1 = (ClockSample) (Integer.parseInt(str5) == 0 ? this.pending.remove(str3) : localKey);
			if (localClockSample1 != null) {
				StringRecord localStringRecord = new StringRecord(str3, localClockSample1, localClockSample3);
				localPendingRequestTracker2.notifier.post(localStringRecord);
			}
		}
	}
}
