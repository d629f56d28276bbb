package callbacks;

/** The payload of a remote callback. */
public class CallbackPayload {
}
