/*
 * Key object created from a maximum width value.
 */
package app.resource;

public class ResourceKey {

    public ResourceKey(int maxWidth) {

    }
}
