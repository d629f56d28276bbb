package app.media;

/** A named store that ContextStore opens. */
public interface Store {
}
