package app.settings;

public final class TimeoutState {
	public final int timeoutMs;

	public final EventBus owner;
	public long lastSentMs;
	public int attempts;

	public TimeoutState(EventBus event) {
		this.owner = event;
		this.timeoutMs = 60000;
		this.lastSentMs = -1L;
		this.attempts = 0;
	}
}
