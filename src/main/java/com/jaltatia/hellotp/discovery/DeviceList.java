/*
 * Keeps device contexts sorted by DeviceContextComparator, with at most one entry per device id
 * when entries come in through add or set; an id already present is merged into the existing
 * entry. Every add, update and removal is posted on the default EventBus, tagged with the list
 * type. Removing a device also drops its direct children and, with persistence on, deletes a
 * parentless device from the repository on the shared executor. Mutators lock on the list itself
 * so their check-then-act steps don't interleave.
 */
package com.jaltatia.hellotp.discovery;

import de.greenrobot.event.EventBus;

import android.content.Context;

import app.core.AppController;
import app.discovery.DeviceContextComparator;
import app.notify.DeviceListEntry;

import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.model.Device;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import app.device.sync.DeviceRepository;

public class DeviceList extends CopyOnWriteArrayList<DeviceContext> {

    private final String TAG = getClass().getSimpleName();

    private DeviceRepository deviceDAOAdapter;
    private Executor executor;

    /**
     * When true, removing a parentless device also deletes its stored record.
     */
    private boolean persistList;

    private DeviceListType deviceListType;

    public DeviceList(Context context, boolean persistList, DeviceListType deviceListType) {
        deviceDAOAdapter = AppController.getInstance().getDatabaseManager().getDeviceRepository();
        executor = AppController.getInstance().getExecutor();

        this.persistList = persistList;
        this.deviceListType = deviceListType;
    }

    private void emitDeviceListChangedEvent(DeviceListEvent event, DeviceContext deviceContext) {
        Logger2.debug(TAG, "emitDeviceListChangedEvent: " + event + ", device:" + deviceContext.getDeviceAddress() + ", deviceListType:" + deviceListType);
        // The default EventBus is used as it stands; every emitted entry carries this list's type, so listeners can
        // tell lists apart.
        EventBus.getDefault().post(new DeviceListEntry(event, deviceContext, deviceListType));
    }

    /**
     * This is just for thread safety.
     */
    @Override
    public void clear() {
        synchronized (this) {
            super.clear();
        }
    }

    /**
     * Returns an insertion index, not a match position: binarySearch gives -(insertion point) - 1
     * when nothing compares equal and the equal element's index otherwise, so a new context lands
     * just after an equal one. The list must already be sorted by the same comparator.
     */
    public int findIndex(DeviceContext deviceContext) {
        // Position that keeps the list sorted by the comparator
        int index = Collections.binarySearch(
                this,
                deviceContext,
                new DeviceContextComparator());
        // Example: over [a, c], searching b returns -2, so -(-2 + 1) = 1 puts b between them; if b
        // compared equal to the element at 0, the result would be 0 + 1 = 1.
        if (index < 0) {
            return -(index + 1);
        } else {
            return index + 1;
        }
    }

    /**
     * Scans in list order with a case-sensitive match, returning null for an empty list, an empty
     * id or no match.
     */
    public DeviceContext getByDeviceId(String deviceId) {
        if (isEmpty()) {
            return null;
        }

        if (Utils.isEmpty(deviceId)) {
            return null;
        }

        for (DeviceContext deviceContext : this) {
            if (deviceId.equals(deviceContext.getDeviceId())) {
                return deviceContext;
            }
        }

        return null;
    }

    public int getIndex(String deviceId) {
        int index = 0;
        if (!Utils.isEmpty(deviceId)) {
            for (DeviceContext deviceContext : this) {
                if (deviceId.equals(deviceContext.getDeviceId())) {
                    return index;
                }
                index++;
            }
        }

        return -1;
    }

    public boolean remove(final DeviceContext deviceContext) {
        synchronized (this) {
            // Membership uses equals. The loop iterates a snapshot taken after the parent is gone,
            // so removing during it is allowed; only children whose immediate parent has this id
            // are dropped, through super.remove, so they get no repository delete.
            if (contains(deviceContext)) {
                super.remove(deviceContext);
                emitDeviceListChangedEvent(DeviceListEvent.DEVICE_REMOVED, deviceContext);
                for (DeviceContext childDevice : this) {
                    if (childDevice.getParentDeviceContext() != null) {
                        if (deviceContext.getDeviceId().equals(childDevice.getParentDeviceContext().getDeviceId())) {
                            super.remove(childDevice);
                            emitDeviceListChangedEvent(DeviceListEvent.DEVICE_REMOVED, childDevice);
                        }
                    }
                }

                if(persistList) {
                    // A device that has a parent returns here, so only parentless devices are
                    // deleted from storage; that delete runs later on the executor and is not
                    // awaited.
                    if (deviceContext.getParentDeviceContext() != null) {
                        return true;
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Device device = deviceDAOAdapter.getDeviceById(deviceContext.getDeviceId());

                            if (device != null) {
                                deviceDAOAdapter.removeDevice(device);
                            }
                        }
                    });
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Clear posts no events; each entry then goes through add, so it is sorted, merged on a
     * duplicate id and announced as added or updated.
     */
    public void set(List<DeviceContext> deviceContexts) {
        synchronized (this) {
            clear();
            for (DeviceContext deviceContext : deviceContexts) {
                add(deviceContext);
            }
        }
    }

    @Override
    public boolean add(DeviceContext deviceContext) {

        // The lookup and the insert must share one lock, or two adds of the same id could both see
        // no match and insert twice.
        synchronized (this)
        {
            DeviceContext oldDeviceContext = getByDeviceId(deviceContext.getDeviceId());

            // Both contexts must be DeviceContextImpl or the casts below throw; the merged entry
            // keeps its position and is not re-sorted.
            if (oldDeviceContext == null) {
                super.add(findIndex(deviceContext), deviceContext);
                emitDeviceListChangedEvent(DeviceListEvent.DEVICE_ADDED, deviceContext);
            } else {
                ((DeviceContextImpl) oldDeviceContext).mergeFrom((DeviceContextImpl) deviceContext);
                emitDeviceListChangedEvent(DeviceListEvent.DEVICE_UPDATED, oldDeviceContext);
            }
        }
        return true;
    }

}
