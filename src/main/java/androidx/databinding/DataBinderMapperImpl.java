package androidx.databinding;

/**
 * Stand-in for the mapper that the Android Gradle plugin generates and that DataBindingUtil
 * instantiates: it merges the per-module mappers of this app (each brings in its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalrarix.main.DataBinderMapperImpl());
    addMapper(new com.dalrarix.user.DataBinderMapperImpl());
  }
}
