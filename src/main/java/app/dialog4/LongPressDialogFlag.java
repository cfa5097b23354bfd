package app.dialog4;

import androidx.lifecycle.MutableLiveData;

import display.queue.QueueItem;

/**
 * Queue entry at priority 1200 that signals only through its LiveData: show posts true and clear
 * posts null. postValue delivers each value to observers on the main thread.
 */
public class LongPressDialogFlag implements QueueItem {

    private MutableLiveData liveData;

    public LongPressDialogFlag(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public String getFlag() {
        return "dialog_flag_long_press";
    }

    @Override
    public int getPriority() {
        return 1200;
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
