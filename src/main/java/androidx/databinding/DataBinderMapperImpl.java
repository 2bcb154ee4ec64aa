package androidx.databinding;

/**
 * DataBindingUtil's static initializer does
 * {@code sMapper = new androidx.databinding.DataBinderMapperImpl()}: the class is not in
 * databinding-runtime, the data binding compiler writes it into every app. Hand-written here,
 * it merges the app module's mapper and the view module's (com.norvovia.view).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norlanor.norvovia.DataBinderMapperImpl());
    addMapper(new com.norvovia.view.DataBinderMapperImpl());
    addMapper(new com.norvovia.presentation.DataBinderMapperImpl());
  }
}
