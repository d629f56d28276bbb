package ads.dispatch;

/** Hands messages on to its target. */
public class MessageForwarder {
    public MessageSink target;
}
