package com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.common.deviceiconview.DevicePortraitAliasView;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.slot.impl.SlotInfo;

import resources.LayoutRes;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog2.ProgressHelper;

/**
 * The base swap fragment class for 2 slot swapping feature. This class contains 2 default clicks
 * listener
 * <ul>
 * <li>{@link #backClickListener} - Trigger navigation back</li>
 * <li>{@link #swapClickListener} - Trigger on selected slots swap action</li>
 * </ul>
 */
public class BaseSwapSlotsFragment extends AbstractSwapSlotsFragment {

    /**
     * Holds one entry per child device. Its position is the list order, and hwSlotIndex is the
     * slot the child occupies.
     */
    protected List<SlotInfo> slotInfos;

    protected List<DevicePortraitAliasView> slotViews;

    /**
     * Assumes the fragment is attached when clicked, because getActivity is used without a null
     * check.
     */
    protected View.OnClickListener backClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    /** Each stored slot's hardware index just before the last swap was sent. */
    private List<Integer> hwIndexesBeforeSwap = new ArrayList<>();

    protected View.OnClickListener swapClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The progress dialog is shown before submitting. onSlotsSet hides it again.
            setLoading(true);
            hwIndexesBeforeSwap.clear();
            if (slotInfos != null) {
                for (SlotInfo info : slotInfos) {
                    hwIndexesBeforeSwap.add(info.getHwSlotIndex());
                }
            }
            BaseSwapSlotsFragment.this.submitSwap();
        }
    };

    @Override
    public void loadSlots() {
        // Reset on each load, so an empty child list leaves the slots empty and the views
        // unchanged.
        slotInfos = new ArrayList<>();
        List<DeviceContext> devices = app.getDeviceManager().getChildDevices(device);
        if (devices == null || devices.isEmpty()) return;
        for (int i = 0; i < devices.size(); i++) {
            DeviceContext d = devices.get(i);
            // The initial hardware slot index is the list position, so the first child starts in
            // slot 0 and the second in slot 1.
            SlotInfo info = new SlotInfo(d.getDeviceId(), i);
            slotInfos.add(info);
        }
        setSlotInfos(slotInfos);
    }

    private void setSlotInfos(List<SlotInfo> slotInfos) {
        // Results that arrive while the screen is in the background are dropped, including error
        // reporting.
        if (!inForeground) return;
        if (slotInfos == null || slotInfos.isEmpty()) {
            showLoadError();
            return;
        }
        this.slotInfos = slotInfos;
        updateSlotIcons(slotInfos);
    }

    /**
     * Inverse the indexes of the two slots in slotInfos based on hardware slot index.
     *
     * @return updated two slots based on it's new hardwareIndex, to be used to call backend API.
     * <p>
     * If there are fewer than two slot infos, return null
     */
    private List<SlotInfo> swapSlotIndexes() {
        // Exchanges only the first two entries. For example, slots 0 and 1 become 1 and 0. This
        // needs at least two entries, so fewer than two returns null.
        if (slotInfos == null || slotInfos.size() < 2) return null;
        SlotInfo slot1 = slotInfos.get(0);
        SlotInfo slot2 = slotInfos.get(1);

        Integer slot1Index = slot1.getHwSlotIndex();
        // Changes the stored SlotInfo objects in place, so slotInfos already reflects the swap
        // before the backend replies.
        slot1.setHwSlotIndex(slot2.getHwSlotIndex());
        slot2.setHwSlotIndex(slot1Index);

        return Arrays.asList(slot1, slot2);
    }

    /**
     * Once the slots are updated, update the drawable in each UI slot
     *
     * @param slotInfos A List of {@link SlotInfo} containing 2 updated slots' hardware index to
     *                  update the UI
     */
    private void updateSlotIcons(List<SlotInfo> slotInfos) {
        for (int i = 0; i < slotInfos.size(); i++) {
            SlotInfo info = slotInfos.get(i);
            if (info.getHwSlotIndex() != null) {
                // The hardware index chooses the view. Slot 0 draws into slotViews[0], so the
                // index must stay below slotViews.size().
                int newSlotIndex = info.getHwSlotIndex();
                DeviceContext dc = app.getDeviceManager()
                        .getDeviceContext(info.getDeviceId());
                if (dc != null) {
                    slotViews.get(newSlotIndex)
                            .setDeviceIconAlias(dc, false);
                }
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!inForeground) {
            return;
        }

        if (isLoading) {
            ProgressHelper.showProgress((AppCompatActivity) getActivity(),
                    PROGRESS_DIALOG_TAG);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(),
                    PROGRESS_DIALOG_TAG);
        }
    }

    public void submitSwap() {
        List<SlotInfo> updatedSlotInfos = swapSlotIndexes();
        // Nothing is sent when there are no slots. In that case the dialog shown by the click
        // is hidden here.
        if (updatedSlotInfos != null) {
            getPresenter().setSlotsInfo(updatedSlotInfos, app.getAppManager());
        } else {
            setLoading(false);
        }
    }

    @Override
    public void onSlotsLoaded(List<SlotInfo> slotInfos) {
        // The dialog is hidden before the new slots are applied. Empty or null results then show
        // the load error.
        setLoading(false);
        setSlotInfos(slotInfos);
    }

    @Override
    public void onSlotsSet(List<SlotInfo> slotInfos) {
        setLoading(false);
        if ((slotInfos == null || slotInfos.isEmpty()) && this.slotInfos != null
                && hwIndexesBeforeSwap.size() == this.slotInfos.size()) {
            // The swap failed, so the stored mapping, swapped in place, is put back.
            for (int i = 0; i < this.slotInfos.size(); i++) {
                this.slotInfos.get(i).setHwSlotIndex(hwIndexesBeforeSwap.get(i));
            }
        }
        setSlotInfos(slotInfos);
    }

    public void showLoadError() {
        // The snackbar needs an attached view to anchor to.
        if (getView() == null) {
            return;
        }
        Snackbar.make(getView(), getString(StringIds.error_try_again_later), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_common_page_template;
    }
}
