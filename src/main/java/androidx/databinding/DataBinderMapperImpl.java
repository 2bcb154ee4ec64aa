package androidx.databinding;

/**
 * DataBindingUtil's static initializer does
 * {@code sMapper = new androidx.databinding.DataBinderMapperImpl()}: the class is not in
 * databinding-runtime, the data binding compiler writes it into every app. Hand-written here,
 * it merges the app module's mapper. The app module is named by its package, not its mapper
 * constructed: the mapper can only be built with every binding class it names, and
 * MergedDataBinderMapper loads {@code <package>.DataBinderMapperImpl} the first time a layout is
 * looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.norlanor.norvovia");
  }
}
