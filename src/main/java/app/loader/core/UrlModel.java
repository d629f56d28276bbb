/*
 * A url as a loader model; equality, hash and text come from the url alone, so equal urls count as
 * one key.
 */
package app.loader.core;

/**
 * A remote url as a model.
 */
public class UrlModel {
    public final String url;

    public UrlModel(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UrlModel && url.equals(((UrlModel) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
