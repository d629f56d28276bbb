package ads.dispatch;

/** Holds the target that its task hands work to. */
public class DelegateHolder {
    public Object delegate;
}
