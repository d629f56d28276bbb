/*
 * Captures a full generic Type at run time, either passed in directly or read from the type
 * argument of an anonymous subclass such as new TypeToken<List<String>>(){}. The type is
 * canonicalized with Gson's $Gson$Types, its raw class is derived, and its hash is cached;
 * equality and text also come from the same helper.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final int hash;
    public final Class<? super T> rawType;
    public final Type type;

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        Type canonical = com.google.gson.internal.$Gson$Types.canonicalize(type);
        this.type = canonical;
        this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(canonical);
        this.hash = this.type.hashCode();
    }

    public TypeToken() {
        Type type = getClass().getGenericSuperclass();
        // Creating TypeToken itself, with no subclass, gives a plain Class here and throws.
        if (!(type instanceof Class)) {
            // For the example above this gives List<String>, and rawType becomes List.
            this.type = com.google.gson.internal.$Gson$Types.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0]);
            this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(this.type);
            this.hash = this.type.hashCode();
        } else {
            throw new RuntimeException("Missing type parameter.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && com.google.gson.internal.$Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return com.google.gson.internal.$Gson$Types.typeToString(this.type);
    }
}
