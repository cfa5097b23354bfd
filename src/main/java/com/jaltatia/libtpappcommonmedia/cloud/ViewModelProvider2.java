package com.jaltatia.libtpappcommonmedia.cloud;

public class ViewModelProvider2 {
    private final Factory2 factory;
    private final ViewModelStore2 store;
    /**
     * Prefix for store keys, so each model class gets one instance per store.
     */
    private static final String DEFAULT_KEY = ViewModelProvider2.class.getSimpleName() + ".DefaultKey"  ;

    public ViewModelProvider2(Factory2 factory, ViewModelStore2 store){
        this.factory = factory;
        this.store = store;
    }

    /**
     * Canonical names keep the keys unique. Local and anonymous classes have no canonical name and
     * are rejected.
     */
    public CloudViewModel get(Class modelClass){
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            return getOrCreate(DEFAULT_KEY + ":" + canonicalName, modelClass);
        }
    }

    /**
     * A missing entry, or one of another class under the same key, is replaced by a new instance
     * from the factory.
     */
    public CloudViewModel getOrCreate(String key, Class modelClass) {
        CloudViewModel viewModel = (CloudViewModel) store.get(key);
        if (modelClass.isInstance(viewModel)) {
            return viewModel;
        } else {
            viewModel = factory.create(modelClass);
            store.put(key, viewModel);
            return viewModel;
        }
    }

    /**
     * Creates a new instances of the given <code>Class</code>.
     */
    public interface Factory2 {

        /**
         * Creates a new instance of the given <code>Class</code>.
         * <p>
         *
         * @param modelClass a <code>Class</code> whose instance is requested
         * @return a newly created ViewModel
         */
        CloudViewModel create(Class modelClass);
    }
}
