/*
 * DataBindingUtil's merged mapper; its constructor adds the app's own mapper, so binding lookups
 * reach the app's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the data binding compiler generates in a Gradle build: it
 * merges the app's mapper (com.galrito.mediaplayer.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galrito.mediaplayer.DataBinderMapperImpl());
    }
}
