/*
 * Tracks a per-label lifecycle from the BusEvents it receives and turns certain transitions into
 * BusMessages posted back on the same bus. handle stores each label's latest state in counts and
 * logs a mismatch when a label arrives from an unexpected earlier state. post attaches the stored
 * ClockSample to the next message only. When the last label leaves from state three, a DelayedSend
 * is queued on the bus, and a later level-1 event marks it cancelled.
 */
package app.settings;

import androidx.core.view.a1_2;
import logging.Logger;
import text.StringCodec;

import java.util.HashMap;

public final class EventStateMachine implements EventBus.EventHandler {

	private final EventBus bus;
	/**
	 * Maps each label to its last state. Labels are removed on level 4, so size() is the number of
	 * labels currently tracked.
	 */
	private final HashMap<String, Integer> counts;
	/**
	 * Sample for the next posted message. It starts non-null, is refilled with a new sample on
	 * level 3, and takes an event's sample on level 0 only while no label is tracked.
	 */
	private ClockSample pendingData;
	/**
	 * The queued DelayedSend, or null when none is queued.
	 */
	private DelayedSend pending;

	private static final Integer STATE_ONE = 1;
	private static final Integer STATE_TWO = 2;
	private static final Integer STATE_THREE = 3;

	public EventStateMachine(final EventBus bus) {
		this.counts = new HashMap<String, Integer>(2);
		this.pending = null;
		this.bus = bus;
		this.pendingData = new ClockSample();
		// Registering in the constructor lets handle receive BusEvents as soon as the bus
		// dispatches them.
		bus.register(BusEvent.class, this);
	}

	private static void logMismatch(final String localName, final Integer curState, final Integer nextState) {
		Logger.logDetails(2, Integer.parseInt("") == 0 ? StringCodec.decode("", 1927) : "", curState, nextState, localName);
	}

	private void post(final String localName, final String asyncName, final ClockSample data) {
		BusMessage bm;
		// pendingData is consumed here, so only the first post after it is set carries it. Later
		// posts carry only data until level 0 or 3 fills it again.
		if (null != pendingData) {
			bm = new BusMessage(localName, asyncName, pendingData, data);
			pendingData = null;
		} else {
			bm = new BusMessage(localName, asyncName);
		}
		bus.post(bm);
	}

	@Override
	public final void handle(final Object message) {
		if (!(message instanceof BusEvent)) {
			return;
		}
		final BusEvent event = (BusEvent) message;
		int level = event.level;
		switch (level) {
			case 0: {
				ClockSample data = event.details;
				// A sample that arrives while any label is tracked is ignored.
				if (counts.isEmpty()) {
					pendingData = data;
				}
				break;
			}
			case 1: {
				final String localName = event.label;
				Integer state = counts.put(Integer.parseInt("") != 0 ? null : localName, STATE_ONE);
				// A restarting label cancels any queued send, so its run() skips the post.
				if (null != pending) {
					pending.cancelled = true;
				}
				if (null != state) {
					logMismatch(localName, state, STATE_ONE);
				}
				break;
			}
			case 2: {
				final String localName = event.label;
				ClockSample data = Integer.parseInt("") != 0 ? null : event.details;
				Integer state = counts.put(Integer.parseInt("") != 0 ? null : localName, STATE_TWO);
				final int count = counts.size();
				if (null != pending) {
					pending = null;
					Logger.trace(StringCodec.decode("", 157));
					break;
				}
				// The previous state must be one or three, and an unknown label (null) also counts
				// as a mismatch. For example, a lone label "a" coming from STATE_ONE gives count
				// 1, because put already ran, and the first message kind.
				if (!STATE_ONE.equals(state) && !STATE_THREE.equals(state)) {
					logMismatch(localName, state, STATE_TWO);
					break;
				}
				if (count == 1) {
					Logger.trace(StringCodec.decode("", -67));
					post(localName, StringCodec.decode("", 1023), data);
				} else if (count > 1) {
					Logger.trace(StringCodec.decode("", 1767));
					post(localName, StringCodec.decode("", 427), data);
				}
				break;
			}
			case 3: {
				final String localName = event.label;
				Integer me = counts.put(localName, STATE_THREE);
				pendingData = new ClockSample();
				if (!STATE_TWO.equals(me)) {
					logMismatch(localName, me, STATE_THREE);
				}
				break;
			}
			case 4: {
				final String localName = event.label;
				ClockSample data = Integer.parseInt("") != 0 ? null : event.details;
				Integer state = counts.remove(Integer.parseInt("") != 0 ? null : localName);
				if (STATE_THREE.equals(state)) {
					// The send is queued only when this was the last tracked label. With two
					// labels in state three, removing one leaves size 1, so nothing is queued.
					if (counts.isEmpty()) {
						Logger.trace(Integer.parseInt("") == 0 ? StringCodec.decode("", 62) : "");
						pending = new DelayedSend(localName, data);
						DelayedSend dis = Integer.parseInt("") != 0 ? null : pending;
						bus.post(new EventBus.ScheduledTask(dis, 1000L, -1L));
						break;
					}
				} else {
					logMismatch(localName, state, null);
				}
				break;
			}
		}
	}

	/**
	 * Runnable for the delayed post. handle sets cancelled on it, and it calls back into the
	 * owner's post.
	 */
	final class DelayedSend implements Runnable {

		private EventStateMachine owner = EventStateMachine.this;
		private final String tag;
		private final ClockSample payload;

		boolean cancelled;

		DelayedSend(final String localName, final ClockSample data) {
			this.cancelled = false;
			this.tag = localName;
			this.payload = data;
		}

		@Override
		public final void run() {
			// Clears the owner's reference only if no newer DelayedSend has replaced this one.
			if (owner.pending == this) {
				owner.pending = null;
			}
			if (!cancelled) {
				Logger.trace(Integer.parseInt("") == 0 ? StringCodec.decode("", 211) : "");
				owner.post(Integer.parseInt("") != 0 ? null : tag, Integer.parseInt("") == 0 ? StringCodec.decode("", 2067) : "", payload);
			}
		}

		@Override
		public final String toString() {
			StringBuilder builder = new StringBuilder(a1_2.b(1357, ""));
			if (Integer.parseInt("") == 0) {
				builder.append(tag);
			}
			return builder.append("").toString();
		}
	}
}
