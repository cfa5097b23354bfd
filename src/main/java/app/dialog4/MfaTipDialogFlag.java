/*
 * Queue entry at priority 900 that signals through its LiveData: show posts true and clear posts
 * null. postValue hands both values to observers on the main thread.
 */
package app.dialog4;

import androidx.lifecycle.MutableLiveData;

import display.queue.QueueItem;

public class MfaTipDialogFlag implements QueueItem {

    private MutableLiveData liveData;

    public MfaTipDialogFlag(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public String getFlag() {
        return "dialog_flag_mfa_tip";
    }

    @Override
    public int getPriority() {
        return 900;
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
