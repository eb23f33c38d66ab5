package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: it hands each layout to the app's module
 * mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new game.offline.free.ludo.DataBinderMapperImpl());
    }
}
