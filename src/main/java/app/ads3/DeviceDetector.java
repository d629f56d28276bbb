package app.ads3;

/** A check of which device the app runs on. */
public interface DeviceDetector {
}
