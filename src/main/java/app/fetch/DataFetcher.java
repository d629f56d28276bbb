package app.fetch;

/**
 * Opens the data of one model; cleanup releases what loadData opened.
 */
public interface DataFetcher<T> {
    T loadData() throws Exception;

    void cleanup();

    /** Names the data, for cache keys. */
    String getId();
}
