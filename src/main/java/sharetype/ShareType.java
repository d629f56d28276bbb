package sharetype;

/** What a share sends. */
public enum ShareType {
    TEXT
}
