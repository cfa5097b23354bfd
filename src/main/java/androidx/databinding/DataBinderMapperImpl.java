package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. A data binding build generates it with the app
 * module's mapper, which brings in the library mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jaltatia.kasa_android.DataBinderMapperImpl());
  }
}
