package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, which Android's Gradle plugin would generate: it merges
 * the app's mapper and, through it, the mappers that the app's mapper collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calteto.kechuyencotich.DataBinderMapperImpl());
    }
}
