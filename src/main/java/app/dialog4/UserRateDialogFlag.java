/*
 * Queue entry at priority 0, the lowest of the dialog entries here. show posts true to its
 * LiveData and clear posts null, both through postValue for main-thread observers.
 */
package app.dialog4;

import androidx.lifecycle.MutableLiveData;

import display.queue.QueueItem;

public class UserRateDialogFlag implements QueueItem {

    private MutableLiveData liveData;

    public UserRateDialogFlag(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public String getFlag() {
        return "dialog_flag_user_rate";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void show() {
        liveData.postValue(true);
    }

    @Override
    public void clear() {
        liveData.postValue(null);
    }
}
