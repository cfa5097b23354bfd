/*
 * Queue entry at priority 1000 whose show posts the int guideValue fixed at construction to the
 * LiveData, and whose clear posts null. postValue delivers both values to observers on the main
 * thread.
 */
package app.dialog4;

import androidx.lifecycle.MutableLiveData;

import display.queue.QueueItem;

public class VoiceControlGuideDialogFlag implements QueueItem {

    private MutableLiveData liveData;

    private int guideValue;

    public VoiceControlGuideDialogFlag(MutableLiveData liveData, int guideValue) {
        this.liveData = liveData;
        this.guideValue = guideValue;
    }

    @Override
    public String getFlag() {
        return "dialog_flag_voice_control_guide";
    }

    @Override
    public int getPriority() {
        return 1000;
    }

    @Override
    public void show() {
        liveData.postValue(guideValue);
    }

    @Override
    public void clear() {
        liveData.postValue(null);
    }
}
