package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the data binding compiler generates in a Gradle build. It
 * is to merge the app's mapper (com.galrito.mediaplayer.DataBinderMapperImpl, still pending with the
 * ad bindings it names); until that builds, no layout maps to a data binding and bind() gives null.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
    }
}
