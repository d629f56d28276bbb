package app.metadata;

/** Told of a track's metadata. */
public interface MetadataListener {
}
