package ads.dispatch;

/** The views of a native ad. */
public class NativeViewHolder {
}
