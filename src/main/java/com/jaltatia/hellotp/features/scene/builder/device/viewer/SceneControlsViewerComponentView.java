/*
 * Builds one row per saved device endpoint of the app manager and hands the rows to a single
 * SceneDeviceAdapter that lives as long as the view. Each row gets the device's id, model, alias,
 * icon, state and an IOT context, is online when the availability checker finds the device, and is
 * marked dimmable by device type. When one of the given scene controls targets the device, the row
 * carries that control and starts picked. The availability checker is made and started on the
 * first showControls and kept for later calls, and the DataLoadedListener is told after every
 * fill.
 */
package com.jaltatia.hellotp.features.scene.builder.device.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.scene.builder.DeviceAvailabilityChecker;
import com.jaltatia.hellotp.features.scene.builder.device.SceneDeviceAdapter;
import com.jaltatia.hellotp.features.scene.builder.device.item.SceneDeviceItem;
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedScene2;
import com.jaltatia.hellotp.ui.adapter.SelectableAdapter;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.scenes.impl.SceneControl;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved devices as rows of the scene device step; a device the scene already controls is
 * picked and carries its control.
 */
public class SceneControlsViewerComponentView extends FrameLayout {

    /**
     * Told once the rows are in the list.
     */
    public interface DataLoadedListener {

        void onDataLoaded();
    }

    private final RecyclerView recyclerView;
    /**
     * Made with the field, so it exists before the constructor attaches it to the list, and the
     * same adapter serves every later showControls call.
     */
    private final SceneDeviceAdapter adapter = new SceneDeviceAdapter();
    private DataLoadedListener listener;
    /**
     * Null until the first showControls; from then on one started checker is reused.
     */
    private DeviceAvailabilityChecker availabilityChecker;

    public SceneControlsViewerComponentView(Context context) {
        this(context, null);
    }

    public SceneControlsViewerComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The list is the only child and fills the whole frame.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(DataLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter that holds the rows and picks, for callers that read them after showControls.
     */
    public SceneDeviceAdapter getAdapter() {
        return adapter;
    }

    /**
     * notifyNow: the listener is told the current picks at once.
     */
    public void setAdapterListener(SelectableAdapter.SceneControlsListener adapterListener, boolean notifyNow) {
        adapter.setListener(adapterListener);
        // A null listener is still set on the adapter, but there is nothing to tell.
        if (notifyNow && adapterListener != null) {
            adapterListener.onSelectionChanged();
        }
    }

    public void showControls(PredefinedScene2 scene, List<SceneControl> controls) {
        showControls(controls);
    }

    public void showControls(List<SceneControl> controls) {
        // Started only once, so repeated fills share one checker instead of starting a new one
        // each time.
        if (availabilityChecker == null) {
            availabilityChecker = new DeviceAvailabilityChecker();
            availabilityChecker.start();
        }
        DeviceImageResolver imageResolver = new DeviceImageResolver(PortraitManager.create(getContext()),
                getResources(), getContext());
        TPApplication app = (TPApplication) getContext().getApplicationContext();
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));
        List<DeviceContext> savedDevices = app.getAppManager().getSavedDeviceEndpoints();

        List<SceneDeviceItem> items = new ArrayList<>();
        // With no saved device list the adapter still gets an empty list and the listener is still
        // told.
        if (savedDevices != null) {
            for (DeviceContext device : savedDevices) {
                SceneDeviceItem item = new SceneDeviceItem();
                item.setDeviceId(device.getDeviceId());
                item.setDeviceModel(device.getModel());
                item.setName(device.getDeviceAlias());
                item.setIcon(imageResolver.getIcon(device));
                // Online is read from the checker at fill time; a later change in reach shows only
                // on the next showControls.
                item.setOnline(availabilityChecker.findDevice(device) != null);
                // Only the "IOT.SMARTBULB" type, compared ignoring case, counts as dimmable.
                item.setDimmable("IOT.SMARTBULB".equalsIgnoreCase(device.getDeviceType()));
                item.setDeviceState(device.getDeviceState());
                item.setIotContext(new IOTContextImpl(userContext, device));
                SceneControl control = findControl(controls, device.getDeviceId());
                item.setSceneState(control);
                // Picked exactly when a control targets this device, so rows without a control
                // start unpicked.
                item.setSelected(control != null);
                items.add(item);
            }
        }
        adapter.setItems(items);
        // Told after setItems, so the listener sees the new rows.
        if (listener != null) {
            listener.onDataLoaded();
        }
    }

    /**
     * Returns the first control whose device context id equals deviceId ignoring case; controls
     * with no IOT or device context are skipped, and with duplicates the first one wins. A null
     * list or id gives null.
     */
    private static SceneControl findControl(List<SceneControl> controls, String deviceId) {
        if (controls != null && deviceId != null) {
            for (SceneControl control : controls) {
                if (control.getIotContext() != null && control.getIotContext().getDeviceContext() != null
                        && deviceId.equalsIgnoreCase(control.getIotContext().getDeviceContext().getDeviceId())) {
                    return control;
                }
            }
        }
        return null;
    }
}
