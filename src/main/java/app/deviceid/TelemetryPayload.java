package app.deviceid;

/** The device facts that the device-id tasks fill in; the advertising-id task sets its id here. */
public class TelemetryPayload {
    public String platform;
}
