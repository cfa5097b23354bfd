/*
 * Drives a device picker screen: a RecyclerView inside a two-page ViewFlipper shows devices from a
 * subclass-made AbstractPickerListAdapter, wrapped in a sectioned adapter that adds headers, with
 * a primary button to confirm. onViewCreated finds the views, creates the list adapter, wraps it
 * and sets up the button, in that order. A row tap toggles the tapped holder and the matching
 * adapter item when the device is online. The button hands the selected devices to the
 * DeviceListListener set by the caller, and updateItems replaces the data and section headers
 * together.
 */
package com.jaltatia.hellotp.ui.picker.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.List;

import app.codes.CodeProvider;

import app.iot.device.DeviceListListener;
import app.iot.device.DeviceStateListener;
import app.iot.device.IoTDevice;

import itemclick.RecyclerItemClickHelper;

/**
 * A generic list-picker.
 * <p/>
 * Extend this Fragment and provide your {@link AbstractPickerListAdapter} (and any additional headers if you need to).
 * Your items must extend {@link IoTDevice}; your {@link RecyclerView.ViewHolder} must extend
 * {@link AbstractPickerViewHolder}. {@link AbstractPickerListAdapter} does the rest for you.
 */

public abstract class AbstractPickerFragment<VM extends IoTDevice, V extends MvpView, P extends MvpPresenter>
        extends AbstractMvpFragment<V, P>
        implements CodeProvider, View.OnClickListener, RecyclerItemClickHelper.OnItemClickListener {

    private static final String TAG = "AbstractPickerFragment";

    /**
     * Child 0 is the page shown while the list is hidden and child 1 is the list; isListShown and
     * setListHidden both rely on that order.
     */
    private ViewFlipper viewFlipper;
    private TextView doneButton;

    private RecyclerView recyclerView;

    /**
     * Recreated by createAdapter on each onViewCreated; sectionedAdapter wraps it and is what the
     * RecyclerView finally shows.
     */
    protected AbstractPickerListAdapter listAdapter;
    protected BaseDeviceSectionedAdapter sectionedAdapter;

    /**
     * Null until setListener is called; while null, submitSelection does nothing.
     */
    private DeviceListListener listener;

    public AbstractPickerFragment() {
    }

    private boolean isListShown() {
        return viewFlipper.getDisplayedChild() == 1;
    }

    /**
     * Shows the flipper's page before the list (child 0) when hidden, the list page otherwise.
     */
    protected void setListHidden(boolean hidden) {
        viewFlipper.setDisplayedChild(hidden ? 0 : 1);
    }

    /**
     * Maps the RecyclerView position, which counts header rows, to the wrapped list position
     * first; if the mapped index is out of range, such as -1, getItem logs and returns null.
     */
    private IoTDevice getItemAt(int position) {
        int sectionedPosition = getSectionedPosition(position);
        return (IoTDevice) listAdapter.getItem(sectionedPosition);
    }

    private int getSectionedPosition(int position) {
        return ((BaseDeviceSectionedAdapter) sectionedAdapter).toWrappedPosition(position);
    }

    /**
     * The button starts enabled when the adapter already has a selection or the list page is
     * showing; later taps in onItemClick set it from the selection alone.
     */
    private void updateDoneButton() {
        doneButton.setOnClickListener(this);
        doneButton.setEnabled(listAdapter.hasSelection() || isListShown());
    }

    /**
     * Needs listAdapter to exist already, so it runs after setupRecyclerView; an existing wrapper
     * is reused rather than rebuilt.
     */
    private void setupAdapter() {
        if (sectionedAdapter == null) {
            sectionedAdapter = new BaseDeviceSectionedAdapter(getActivity(),
                    LayoutRes2.layout_common_picker_header_item,
                    listAdapter);
        }
        recyclerView.setAdapter(sectionedAdapter);
    }

    protected int getLayoutResId() {
        return LayoutRes2.fragment_common_page_picker_list;
    }

    /**
     * Reports the primary button's view id as this fragment's code for CodeProvider.
     */
    @Override
    public int getValue() {
        return ViewIds.button_primary;
    }

    protected abstract AbstractPickerListAdapter createAdapter();

    /**
     * Exactly one selected device goes to onDeviceSelected; zero or several go to onDevicesLoaded,
     * so an empty list is possible. Selection is read from the devices' enabled flags, not from
     * the selector.
     */
    protected void submitSelection() {
        if (listener != null) {
            List<IoTDevice> selectedDevices = listAdapter.getSelectedItems();
            if (selectedDevices.size() == 1) {
                IoTDevice selectedDevice = selectedDevices.get(0);
                listener.onDeviceSelected(selectedDevice);
            } else {
                listener.onDevicesLoaded(selectedDevices);
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null || !(viewHolder instanceof DeviceStateListener)) {
            return;
        }

        DeviceStateListener holder;
        try {
            holder = (DeviceStateListener) viewHolder;
        } catch (ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return;
        }

        IoTDevice item = getItemAt(position);
        // A null item or an offline device leaves both the holder and the selection unchanged.
        if (item != null && item.isOnline()) {
            // respond to click
            boolean newState = !holder.isEnabled();
            holder.setEnabled(newState);

            int sectionedPosition = getSectionedPosition(position);
            // A mapped position of -1 leaves the adapter's selection unchanged even though the
            // holder was already toggled.
            if (sectionedPosition != -1) {
                listAdapter.setItemSelected(sectionedPosition, newState);
            }
            // Unlike updateDoneButton, only a non-empty selection keeps the button enabled here.
            doneButton.setEnabled(listAdapter.hasSelection());
        }
    }

    /**
     * The list adapter takes the items list itself, the section items are copied into an array,
     * and only the sectioned adapter gets notifyDataSetChanged.
     */
    public void updateItems(List<? extends IoTDevice> items, List<? extends SimpleSectionedRecyclerViewAdapter.SectionItem> sectionedItems) {
        // update adapter
        listAdapter.setItems(items);
        SimpleSectionedRecyclerViewAdapter.SectionItem[] sections =
                new SimpleSectionedRecyclerViewAdapter.SectionItem[sectionedItems.size()];
        sectionedAdapter.setSections(sectionedItems.toArray(sections));
        sectionedAdapter.notifyDataSetChanged();
    }

    public void setListener(DeviceListListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before setupAdapter because it creates listAdapter; the listAdapter set on the view
     * here is replaced right after by the sectioned wrapper.
     */
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, DrawableIds.list_divider_with_margin_20));

        // Item clicks come back to onItemClick with positions from this RecyclerView.
        RecyclerItemClickHelper.addTo(recyclerView)
                .setOnItemClickListener(this);

        listAdapter = createAdapter();
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the primary button submits; updateDoneButton registers this fragment as its click
        // listener.
        if (v.getId() == ViewIds.button_primary) {
            submitSelection();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewFlipper = view.findViewById(ViewIds.view_flipper);

        recyclerView = view.findViewById(ViewIds.view_list);
        setupRecyclerView(recyclerView);
        setupAdapter();

        doneButton = view.findViewById(ViewIds.button_primary);
        updateDoneButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets a new listAdapter, so the sectioned adapter wrapping it is rebuilt too.
        sectionedAdapter = null;
    }
}
