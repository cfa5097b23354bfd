/*
 * Queue entry at priority 1000, the same as the voice control guide entry. show posts true to its
 * LiveData and clear posts null, each delivered to observers through postValue.
 */
package app.dialog4;

import androidx.lifecycle.MutableLiveData;

import display.queue.QueueItem;

public class NewFunctionGuidanceDialogFlag implements QueueItem {

    private MutableLiveData liveData;

    public NewFunctionGuidanceDialogFlag(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public String getFlag() {
        return "dialog_flag_new_function_guidance";
    }

    @Override
    public int getPriority() {
        return 1000;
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
