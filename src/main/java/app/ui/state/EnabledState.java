/*
 * Holds one process-wide enabled state in two independent forms: a plain boolean and a LiveData
 * that starts at false. setEnabled and publish each update only their own form.
 */
package app.ui.state;

import androidx.lifecycle.MutableLiveData;

public class EnabledState {

    private final MutableLiveData<Boolean> enabledData = new MutableLiveData<>(false);

    private boolean enabled;

    public static EnabledState getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public MutableLiveData<Boolean> getEnabledData() {
        return enabledData;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * postValue works from any thread; observers receive the value later on the main thread.
     */
    public void publish(Boolean enabled) {
        enabledData.postValue(enabled);
    }

    private EnabledState() {
    }

    private static abstract class InstanceHolder {
        private static final EnabledState INSTANCE = new EnabledState();

        static EnabledState getInstance() {
            return INSTANCE;
        }
    }
}
