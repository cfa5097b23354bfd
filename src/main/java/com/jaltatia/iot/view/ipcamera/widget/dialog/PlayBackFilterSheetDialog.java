/*
 * Bottom sheet that edits a FilterBeans: a start and end time, each set through an inline picker
 * that a row tap shows or hides, and on/off switches for the playback event types the device
 * supports. setupContentView reads the filters and deviceIdMd5 from the arguments written by
 * newInstance, fills the labels and switch list, and wires each picker change to store a pending
 * TimePoint. Pending times and switch states reach the FilterBeans only when save is clicked,
 * which writes them in, passes it to the listener set through setFilterListener, and dismisses.
 */
package com.jaltatia.iot.view.ipcamera.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.databinding.DialogCameraPlaybackFilterBinding;
import com.jaltatia.iot.view.ipcamera.play.playback.PlayBackEventType;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.view.colorbulb.BaseBottomSheetDialogFragment;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.PushEventItem;
import com.jaltatia.libtapocameranetwork.model.Switch;

import java.util.ArrayList;
import java.util.List;

import time.TimePoint;

public class PlayBackFilterSheetDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    public final static String TAG = PlayBackFilterSheetDialog.class.getCanonicalName();

    private DialogCameraPlaybackFilterBinding mBinding;

    /**
     * Filters read from the arguments; save writes the pending times and chosen types back into
     * this same object before passing it on.
     */
    private FilterBeans mFilters;

    /**
     * Start chosen in the picker but not yet saved; null means the saved start is kept.
     */
    private TimePoint mPendingStart;

    private TimePoint mPendingEnd;

    private PlaybackFilterListAdapter mAdapter;

    private FilterConfirmListener mFilterListener;

    private String deviceIdMd5;

    public interface FilterConfirmListener {
        void onFilterConfirmed(FilterBeans filters);
    }

    /**
     * Packs the filters and deviceIdMd5 into the arguments; setupContentView reads them back under
     * the same keys, so the keys must change together.
     */
    public static PlayBackFilterSheetDialog newInstance(FilterBeans filters, String deviceIdMd5) {
        PlayBackFilterSheetDialog instance = new PlayBackFilterSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("device_id_md5", deviceIdMd5);
        bundle.putSerializable("FILTERS", filters);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void setupContentView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFilters = (FilterBeans) arguments.getSerializable("FILTERS");
            deviceIdMd5 = arguments.getString("device_id_md5");
        }
        // Back press and outside touches do not dismiss the sheet; the close and save buttons do.
        setCancelable(false);
        mBinding = DataBindingUtil.bind(view);
        if (mBinding != null) {
            mBinding.tvClose.setOnClickListener(this);
            mBinding.tvSave.setOnClickListener(this);
            // Save starts unclickable and becomes clickable only after a switch is toggled or
            // after a reset while a switch was on.
            mBinding.tvSave.setClickable(false);
            mBinding.rlStartTime.setOnClickListener(this);
            mBinding.rlEndTime.setOnClickListener(this);

            // A null time shows the placeholder text instead of a formatted value.
            if (mFilters.getStart() == null) {
                mBinding.tvStartTime.setText(R.string.set_time);
            } else {
                mBinding.tvStartTime.setText(formatTime(mFilters.getStart().getMinutes(), mFilters.getStart().isAm()));
            }
            if (mFilters.getEnd() == null) {
                mBinding.tvEndTime.setText(R.string.set_time);
            } else {
                mBinding.tvEndTime.setText(formatTime(mFilters.getEnd().getMinutes(), mFilters.getEnd().isAm()));
            }
            if (getContext() != null) {
                // The adapter needs a Context, so it is built only when the fragment has one; its
                // switches start from the saved chosen types.
                mAdapter = new PlaybackFilterListAdapter(getContext(), buildPushEventItems(mFilters.getChosenTypes(), deviceIdMd5));
                mAdapter.setDeviceIdMd5(deviceIdMd5);
                mBinding.filterList.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            if (mAdapter != null) {
                mBinding.filterList.setAdapter(mAdapter);
                mAdapter.setOnSwitchChangeListener(this::onItemSwitchChanged);
            }
            mBinding.startTimePicker.setOnTimePickerChangeListener(new InnerTimePicker.OnTimeChangeListener() {
                @Override
                public void onTimeChanged() {
                    int minutesOfDay = mBinding.startTimePicker.getMinutesOfDay();
                    mBinding.tvStartTime.setText(formatTime(minutesOfDay, mBinding.startTimePicker.isAm()));
                    // Stores a 12-hour TimePoint: minutes past 720 are folded back, so 810 minutes
                    // with isAm false becomes TimePoint(false, 90).
                    mPendingStart = new TimePoint(mBinding.startTimePicker.isAm(), minutesOfDay > 720 ? minutesOfDay - 720 : minutesOfDay);
                }
            });
            mBinding.endTimePicker.setOnTimePickerChangeListener(new InnerTimePicker.OnTimeChangeListener() {
                @Override
                public void onTimeChanged() {
                    int minutesOfDay = mBinding.endTimePicker.getMinutesOfDay();
                    mBinding.tvEndTime.setText(formatTime(minutesOfDay, mBinding.endTimePicker.isAm()));
                    mPendingEnd = new TimePoint(mBinding.endTimePicker.isAm(), minutesOfDay > 720 ? minutesOfDay - 720 : minutesOfDay);
                }
            });
            mBinding.tvReset.setOnClickListener(this::onResetClick);
        }
    }

    /**
     * Turns the switch items back into type values: each item that is on adds its name parsed as
     * an int, so a name that is not a number throws NumberFormatException.
     */
    private List collectChosenTypes(ArrayList<PushEventItem> eventItems) {
        List<Integer> collect = new ArrayList<>();
        for (PushEventItem item : eventItems) {
            if (OptionSwitch.isOn(item.getEnabled())) {
                collect.add(Integer.parseInt(item.getName()));
            }
        }
        return collect;
    }
    /**
     * Builds one switch item per PlayBackEventType whose component type is known and present on
     * the device given by deviceIdMd5. An item is ON when chosenTypes holds that type's value and
     * OFF otherwise; chosenTypes is read with contains, so it must not be null.
     */
    private ArrayList<PushEventItem> buildPushEventItems(List<Integer> chosenTypes, String deviceIdMd5){
        ArrayList<PushEventItem> result = new ArrayList<>();
        for (PlayBackEventType type : PlayBackEventType.values()) {
            ComponentType cType = PlayBackEventType.getComponentTypeFromValue(type.getValue());
            if(cType != null && cType != ComponentType.UNKNOWN && CameraUtils.hasComponent2(deviceIdMd5,cType)){
                result.add(new PushEventItem(type.getName(),(chosenTypes.contains(type.getValue()) ? Switch.ON:Switch.OFF).getValue()));
            }
        }
        return result;
    }

    /**
     * Folds minutes past 720 and appends a suffix from the flag: 780 with b1 false becomes
     * formatMinutes(60) followed by " PM", while exactly 720 is left unfolded.
     */
    private String formatTime(int minutesOfDay, boolean b1) {
        int display = minutesOfDay > 720 ? (minutesOfDay - 720) : minutesOfDay;
        return TimePoint.formatMinutes(display) + " " + (b1 ? "AM" : "PM");
    }

    /**
     * Records the new state in the adapter under the switch name and enables save.
     */
    private void onItemSwitchChanged(boolean switchEnable, String switchName) {
        mAdapter.updateItemSwitch(switchName, (switchEnable ? Switch.ON : Switch.OFF).getValue());
        mBinding.tvSave.setClickable(true);
        mBinding.tvSave.setTextColor(getResources().getColor(R.color.common_iot_main_blue));
    }

    /**
     * Save is enabled only when hasOnItems finds a switch that is on; the check runs before
     * resetSwitches so it sees the state from before the reset.
     */
    private void onResetClick(View v) {
        if (mAdapter.hasOnItems()) {
            mBinding.tvSave.setClickable(true);
            mBinding.tvSave.setTextColor(getResources().getColor(R.color.common_iot_main_blue));
        }
        mAdapter.resetSwitches();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_camera_playback_filter;
    }

    @Override
    public void onClick(View v) {
        // The start and end rows show or hide their picker; save and close both dismiss.
        switch (v.getId()) {
            case R.id.rl_end_time:
                if(mBinding != null){
                    mBinding.endTimePicker.setVisibility(mBinding.endTimePicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.rl_start_time:
                if(mBinding != null){
                    mBinding.startTimePicker.setVisibility(mBinding.startTimePicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.tv_save:
                // Without a listener, save dismisses without writing anything into mFilters.
                if (mFilterListener != null) {
                    // A picker left untouched leaves the saved time as it was.
                    if (mPendingStart != null) {
                        mFilters.setStart(mPendingStart);
                    }
                    if (mPendingEnd != null) {
                        mFilters.setEnd(mPendingEnd);
                    }
                    // Chosen types are rebuilt from the adapter's current switches and replace the
                    // old list.
                    mFilters.setChosenTypes(collectChosenTypes(mAdapter.getItems()));
                    mFilterListener.onFilterConfirmed(mFilters);
                }
                dismissSafely();
                break;
            case R.id.tv_close:
                dismissSafely();
                break;
        }
    }

    public void setFilterListener(FilterConfirmListener listener) {
        mFilterListener = listener;
    }
}
