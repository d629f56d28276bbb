package property;

import java.lang.annotation.Annotation;

/**
 * Exposes a property class and looks up an annotation by its type.
 */
public interface Annotated {

    /**
     *
     * @return the object's property class
     */
    Class getType();

    /**
     * Lấy annotation theo kiểu.
     */
    <T extends Annotation> T findAnnotation(Class<T> clazz);
}
