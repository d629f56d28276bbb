/*
 * An Encoder narrowed to writing a Resource that wraps a value of type T.
 */
package core;

import app.resource.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
}
