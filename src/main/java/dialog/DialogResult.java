package dialog;

/** Which button closed a ConfirmDialog. */
public enum DialogResult {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
