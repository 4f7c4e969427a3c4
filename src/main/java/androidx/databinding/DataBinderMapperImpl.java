package androidx.databinding;

/**
 * The root mapper DataBindingUtil creates by this name. The app module's mapper brings in the
 * mappers of the modules it depends on through its collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.motorola.personalize.DataBinderMapperImpl());
  }
}
