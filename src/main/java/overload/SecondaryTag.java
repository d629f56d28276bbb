package overload;

/** Selects a constructor of a task; holds nothing. */
public final class SecondaryTag {
}
