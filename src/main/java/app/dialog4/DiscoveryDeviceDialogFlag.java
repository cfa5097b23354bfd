/*
 * Queue entry at priority 1150 whose show posts the List given at construction to the LiveData's
 * observers. Its clear is empty, so that list stays as the LiveData's value.
 */
package app.dialog4;

import androidx.lifecycle.MutableLiveData;

import display.queue.QueueItem;

import java.util.List;

public class DiscoveryDeviceDialogFlag implements QueueItem {

    private final MutableLiveData liveData;
    private final List devices;

    public DiscoveryDeviceDialogFlag(MutableLiveData liveData, List devices) {
        this.liveData = liveData;
        this.devices = devices;
    }

    @Override
    public String getFlag() {
        return "dialog_flag_discovery_device";
    }

    @Override
    public int getPriority() {
        return 1150;
    }

    @Override
    public void show() {
        liveData.postValue(devices);
    }

    @Override
    public void clear() {

    }
}
