/*
 * Queue entry at priority 1300 whose show posts the DowngradeInfo given at construction to the
 * LiveData, which hands it to observers on the main thread. clear is empty, so the posted value
 * stays.
 */
package app.dialog4;

import androidx.lifecycle.MutableLiveData;

import app.model2.DowngradeInfo;
import display.queue.QueueItem;

public class CareDowngradeDialogFlag implements QueueItem {

    private MutableLiveData liveData;

    private DowngradeInfo downgradeInfo;

    public CareDowngradeDialogFlag(MutableLiveData liveData, DowngradeInfo downgradeInfo) {
        this.liveData = liveData;
        this.downgradeInfo = downgradeInfo;
    }

    @Override
    public String getFlag() {
        return "dialog_flag_tapo_care_downgrade";
    }

    @Override
    public int getPriority() {
        return 1300;
    }

    @Override
    public void show() {
        liveData.postValue(downgradeInfo);
    }

    @Override
    public void clear() {

    }
}
