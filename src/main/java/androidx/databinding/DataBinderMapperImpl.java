/*
 * Gives data binding's lookup one merged mapper, filled at construction with the app's generated
 * mapper from the dating package.
 */
package androidx.databinding;

/**
 * The app's entry into data binding: DataBindingUtil looks its mappers up through this class.
 * The app's mapper brings its dependencies (the layout mapper and the base adapters) itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dating.databinding.AppDataBinderMapper());
    }
}
