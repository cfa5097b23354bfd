/*
 * Lists storage entries for a set of sub-cameras, one row per device id passed in, plus an extra
 * row for old data when its size is positive. Each camera row hashes its id with MD5 to look up
 * that camera's SdCard repository, device name and icon. It observes two LiveData values, using
 * the context as lifecycle owner: one makes the row active or dimmed, the other fills the
 * used-size text. Tapping a camera row opens playback for that camera.
 */
package com.jaltatia.iot.view.iothub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.view.ipcamera.play.PlaybackAndMemoriesActivity;
import com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapocameraapi.repo.SdCardRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.ArrayList;
import java.util.List;

import app.util8.HashUtils;

public class SubCameraStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must also be a LifecycleOwner, because binding casts it to one to observe LiveData.
     */
    private Context context;
    /**
     * Filled once from the constructor and never changed afterwards.
     */
    private final List<o20.CameraStoreItem> items = new ArrayList();
    /**
     * Overwritten on each bind with the repository of the row bound last.
     */
    private SdCardRepository sdCardRepository;
    private StoreManageViewModel viewModel;

    /**
     * List entries are raw device ids, which are hashed before every lookup. A null or
     * non-positive oldDataSize adds no extra row.
     */
    public SubCameraStoreAdapter(List<String> list, StoreManageViewModel storeManageViewModel, Context context, Float oldDataSize) {
        this.context = context;
        this.viewModel = storeManageViewModel;
        loadItems(list, oldDataSize);
    }

    /**
     * Keeps each LiveData together with its observer, so a recycled holder can detach the previous
     * row's observers before rebinding.
     */
    public static class CameraStoreViewHolder extends RecyclerView.ViewHolder {
        private ImageView arrowView;
        private ImageView colorView;
        private TextView nameView;
        private ConstraintLayout parentLayout;
        private TextView statusView;
        private LiveData<String> usedSizeLiveData;
        private Observer<String> usedSizeObserver;
        private LiveData<Boolean> statusLiveData;
        private Observer<Boolean> statusObserver;

        /**
         * Shows the arrow and full opacity when active; otherwise it toggles the arrow off and
         * dims the row to 0.4 alpha.
         */
        public void setActive(boolean active) {
            this.arrowView.setVisibility(active ? 0 : 8);
            this.parentLayout.setAlpha(active ? 1.0f : 0.4f);
        }

        public CameraStoreViewHolder(@NonNull View view) {
            super(view);
            this.colorView = (ImageView) view.findViewById(R.id.iv_device_color);
            this.arrowView = (ImageView) view.findViewById(R.id.iv_arrow_right);
            this.nameView = (TextView) view.findViewById(R.id.tv_device_name);
            this.statusView = (TextView) view.findViewById(R.id.tv_status);
            this.parentLayout = (ConstraintLayout) view.findViewById(R.id.cl_parent);
        }
    }

    private String getUsedText(String str) {
        return this.context.getString(R.string.sth_used, str);
    }

    /**
     * Returns the repository's recordPlanEnabled value, which binding uses to decide whether the
     * row is active.
     */
    private MutableLiveData getStatusLiveData(String str) {
        return ((SdCardRepository) RepositoryLookup.forCameraDeviceId(HashUtils.md5Hex(str), SdCardRepository.class)).recordPlanEnabled;
    }

    /**
     * Returns the repository's formatStatusLiveData, which is bound as the used-size text.
     */
    private MutableLiveData getUsageLiveData(String str) {
        return ((SdCardRepository) RepositoryLookup.forCameraDeviceId(HashUtils.md5Hex(str), SdCardRepository.class)).formatStatusLiveData;
    }

    private String getDeviceName(String str) {
        return DeviceIconUtils.getDeviceDisplayName(this.context, TPIoTClientManager.getDeviceByIdMD5(HashUtils.md5Hex(str)));
    }

    private void loadItems(List<String> list, Float oldDataSize) {
        for (String str : list) {
            // The index comes from indexOf, so duplicate ids share the first position; for
            // example, ["a","b","a"] gives 0, 1, 0.
            this.items.add(new o20.CameraStoreItem(str, list.indexOf(str), getDeviceName(str), getStatusLiveData(str), getUsageLiveData(str)));
        }
        if (oldDataSize != null && oldDataSize.floatValue() > 0.0f) {
            // The extra row uses index -1, a status fixed at TRUE, and a used size formatted from
            // oldDataSize.
            this.items.add(new o20.CameraStoreItem("OLD_DATA_FAKE_DEVICE_ID", -1, this.context.getString(R.string.quicksetup_ap_other), new MutableLiveData(Boolean.TRUE), new MutableLiveData(SdCardRepository.formatStorageSize(oldDataSize.floatValue()))));
        }
        notifyDataSetChanged();
    }

    private void onItemClicked(o20.CameraStoreItem cameraStoreItem, View view) {
        openPlayback(cameraStoreItem.getDeviceId());
    }

    private void openPlayback(String str) {
        PlaybackAndMemoriesActivity.start(this.context, HashUtils.md5Hex(str));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        final o20.CameraStoreItem cameraStoreItem = this.items.get(position);
        // True only for the extra old-data row.
        boolean equals = "OLD_DATA_FAKE_DEVICE_ID".equals(cameraStoreItem.getDeviceId());
        // The repository is looked up even for the extra row, by hashing its marker id. A
        // record-plan query then starts on every bind, and its subscription is not kept.
        SdCardRepository sdCardRepository = (SdCardRepository) RepositoryLookup.forCameraDeviceId(HashUtils.md5Hex(cameraStoreItem.getDeviceId()), SdCardRepository.class);
        this.sdCardRepository = sdCardRepository;
        sdCardRepository.queryRecordPlan().subscribe();
        final CameraStoreViewHolder cameraStoreViewHolder = (CameraStoreViewHolder) viewHolder;
        CameraUtils.setSmallDeviceIcon(this.context, TPIoTClientManager.getDeviceContextByIdMD5(HashUtils.md5Hex(cameraStoreItem.getDeviceId())).getCameraDevice(), cameraStoreViewHolder.colorView);
        cameraStoreViewHolder.nameView.setText(cameraStoreItem.getDeviceName());
        // The extra row's view is disabled, so the click listener set below does not fire when it
        // is touched.
        cameraStoreViewHolder.itemView.setEnabled(!equals);
        // Holders are recycled, so observers left from a previously bound item are removed;
        // otherwise that item's LiveData would keep writing into this row.
        if (cameraStoreViewHolder.usedSizeObserver != null) {
            cameraStoreViewHolder.usedSizeLiveData.removeObserver(cameraStoreViewHolder.usedSizeObserver);
        }
        if (cameraStoreViewHolder.statusObserver != null) {
            cameraStoreViewHolder.statusLiveData.removeObserver(cameraStoreViewHolder.statusObserver);
            cameraStoreViewHolder.statusObserver = null;
        }
        // Resets to active first; the extra row never gets a status observer, so it stays active.
        cameraStoreViewHolder.setActive(true);
        if (!equals) {
            cameraStoreViewHolder.statusLiveData = getStatusLiveData(cameraStoreItem.getDeviceId());
            cameraStoreViewHolder.statusObserver = new Observer<Boolean>() {
                @Override // androidx.lifecycle.Observer
                public void onChanged(Boolean enabled) {
                    // Only an explicit FALSE dims the row; a null value counts as active.
                    cameraStoreViewHolder.setActive(!Boolean.FALSE.equals(enabled));
                }
            };
            // Bound to the context's lifecycle, so the observer is also dropped when that owner is
            // destroyed.
            cameraStoreViewHolder.statusLiveData.observe((LifecycleOwner) this.context, cameraStoreViewHolder.statusObserver);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SubCameraStoreAdapter.this.onItemClicked(cameraStoreItem, view);
            }
        });
        // For the extra row, this is the fixed formatted old-data size.
        cameraStoreViewHolder.usedSizeLiveData = cameraStoreItem.getUsedSizeLiveData();
        cameraStoreViewHolder.usedSizeObserver = new Observer<String>() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(String str) {
                // Null values leave the previous text in place.
                if (str != null) {
                    cameraStoreViewHolder.statusView.setText(SubCameraStoreAdapter.this.getUsedText(str));
                }
            }
        };
        cameraStoreViewHolder.usedSizeLiveData.observe((LifecycleOwner) this.context, cameraStoreViewHolder.usedSizeObserver);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params, but not attached, as RecyclerView
        // attaches it itself.
        return new CameraStoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_camera_playback_list, viewGroup, false));
    }
}
