/*
 * Base fragment for a full-screen device picker: it inflates the toolbar, list and save button,
 * asks the subclass for devices, wraps them into picker items and passes them to a subclass
 * adapter. The hosting activity must implement DevicePickerHost, which receives the item chosen
 * when save is pressed. The save button starts enabled only if a preselected item with a
 * DeviceContext was found, and any accepted row click enables it. The order in onCreateView
 * matters: imageResolver exists before wrapItems runs, items before createAdapter, and the adapter
 * before the save button's initial state is set.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.codes.CodeProvider;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.smarthome.model.PortraitManager;

import picker.DevicePickerItem;

import java.util.List;

/**
 * Abstract class to build fragment that shows list of devices,
 * sub class need to implement <code>fetchDevices</code>.
 */
public abstract class AbstractDevicePickerFragment<T> extends TPFragment implements CodeProvider {
    protected Toolbar toolbar;
    protected AbstractDevicePickerAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected List items;
    protected ButtonWithProgressView saveButton;
    protected DevicePickerHost host;
    protected DeviceImageResolver imageResolver;

    /**
     * Reports only when the button is enabled and the adapter has a selected item with a
     * DeviceContext; otherwise the click does nothing.
     */
    protected View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (saveButton.isEnabled() && adapter.getSelectedItem() != null)
                host.onDeviceSelected(adapter.getSelectedItem());
        }
    };

    /**
     * Called only for clicks the adapter accepted; clicks only ever enable save, they do not
     * disable it.
     */
    protected View.OnClickListener adapterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            setSaveButtonEnabled(true);
        }
    };

    /**
     * Returns an empty string when there are no arguments or the key is absent; a key stored with
     * a null value still returns null.
     */
    protected String getStringArgument(String key) {
        if (getArguments() != null && getArguments().containsKey(key))
            return getArguments().getString(key);
        else
            return "";
    }


    /**
     * The background colour follows the state: light blue when enabled, pinkish grey when
     * disabled.
     */
    protected void setSaveButtonEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
        saveButton.setBackgroundColor(enabled ? getResources().getColor(ColorRes2.theme_lt_blue) : getResources().getColor(ColorRes2.pinkish_grey));
    }

    /**
     * get list of device for the picker, will be wrapped with <code>DevicePickerItems</code>
     *
     * @return list of devices
     */
    abstract List fetchDevices();


    /**
     * wrap and process the device list, and retain its sequence in the wrapped list
     *
     * @param devices device list
     * @return list of wrapped item
     */
    abstract List wrapItems(List<T> devices);

    /**
     * create adapter for the picker
     *
     * @return adapter
     */
    abstract AbstractDevicePickerAdapter createAdapter();

    /**
     * The close icon finishes the whole activity rather than popping the fragment.
     */
    protected void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.close);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Supplies the save button's view id as this fragment's CodeProvider value.
     */
    @Override
    public int getValue() {
        return ViewIds.save_button;
    }

    public interface DevicePickerHost {
        void onDeviceSelected(DevicePickerItem item);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that is not a DevicePickerHost throws at once, so host is set
        // whenever the fragment is attached.
        if (!(activity instanceof DevicePickerHost))
            throw new IllegalArgumentException("Activity need to implement DevicePickerInterface");
        host = (DevicePickerHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_device_picker, container, false);
        toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
        setupToolbar();

        // Built before wrapItems so subclasses can use it while wrapping devices.
        imageResolver = new DeviceImageResolver(PortraitManager.create(getActivity()), getResources(), getActivity());

        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // The wrapped list is stored in items before createAdapter, which subclasses feed from
        // this field.
        items = wrapItems(fetchDevices());

        adapter = createAdapter();
        adapter.setItemClickListener(adapterClickListener);
        recyclerView.setAdapter(adapter);

        saveButton = (ButtonWithProgressView) rootView.findViewById(ViewIds.save_button);
        setSaveButtonEnabled(adapter.getSelectedItem() != null);
        saveButton.setOnClickListener(saveClickListener);

        // Brings a preselected row into view; -1 means nothing was preselected.
        if (adapter.getSelectedPosition() != -1) {
            recyclerView.scrollToPosition(adapter.getSelectedPosition());
        }

        return rootView;
    }
}
