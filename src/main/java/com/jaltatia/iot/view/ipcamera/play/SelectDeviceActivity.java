/*
 * Lists devices for selection and returns the chosen set to the caller. A tap on a row toggles its
 * selection in the view model, and tapping the title sets the view model's result intent with
 * RESULT_OK and finishes. For each entry of previewCaptures, the activity observes the entry's
 * LiveData and starts a preview capture with the same LiveData, so each event carrying a device id
 * rebinds that device's row.
 */
package com.jaltatia.iot.view.ipcamera.play;

import display.DensityUtils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.databinding.DataBindingListAdapter;
import com.jaltatia.iot.databinding.ActivitySelectDeviceBinding;
import com.jaltatia.iot.viewmodel.ipcamera.play.SelectDeviceViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libmediaapi.live.LiveMediaAPI;

import app.utils.ItemClickListener;
import video.stream.OneShotEvent;

import java.util.Map;

public class SelectDeviceActivity extends BaseActivity {

    RecyclerView recyclerView;
    DataBindingListAdapter adapter;
    SelectDeviceViewModel viewModel;

    /* Observers Start*/

    private void onItemClick(View view, int position) {
        viewModel.toggleSelection(position);
    }

    /**
     * A device id not in the list gives a negative index and is ignored, as is any index past the
     * end; only the matching row is rebound.
     */
    private void onDeviceStateChanged(OneShotEvent event) {
        String deviceId = (String) event.peek();
        int index = viewModel.indexOfDevice(deviceId);
        if (index < 0 || index >= viewModel.getDeviceList().size()) return;
        adapter.notifyItemChanged(index);
    }

    private void onDoneClicked(View view) {
        setResult(Activity.RESULT_OK, viewModel.getResultIntent());
        finish();
    }

    /* Observers End */

    /* Live API Start */
    private void startPreviewCapture() {
        // Each device id is paired with the LiveData that observeDeviceStates watches, so the
        // capture results reach onDeviceStateChanged.
        for (Map.Entry<String, MutableLiveData<OneShotEvent>> entry : viewModel.previewCaptures.entrySet()) {
            LiveMediaAPI.previewCapture(entry.getKey(), entry.getValue());
        }
    }

    /* Live API End */

    private void setupTitle() {
        setTitle(getApplication().getString(R.string.add_camera));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SelectDeviceViewModel.class);
        // The intent is read before the adapter is built, so getDeviceList already holds the
        // devices.
        viewModel.initData(getIntent());
        ActivitySelectDeviceBinding binding = (ActivitySelectDeviceBinding) DataBindingUtil.setContentView(this, R.layout.activity_select_device);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        setupTitle();
        recyclerView = binding.recyclerView;
        ItemClickListener itemClickListener = (view, position) -> onItemClick(view, position);
        // binding variable ids of the item layout
        adapter = new DataBindingListAdapter(R.layout.item_camera_select_device, new int[]{63, 23}, new int[]{63}, viewModel.getDeviceList(), itemClickListener);
        adapter.setLifecycleOwner(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item but the last gets a 2dp bottom gap: with three items, positions 0 and
                // 1 get it and 2 does not.
                if (parent.getChildAdapterPosition(view) + 1 != parent.getLayoutManager().getItemCount()) {
                    outRect.set(0, 0, 0, DensityUtils.dp2px(SelectDeviceActivity.this, 2.0F));
                }
            }
        });
        binding.titleTv.setOnClickListener(this::onDoneClicked);
        // Observers are attached before any capture is started.
        observeDeviceStates();
        startPreviewCapture();
    }

    private void observeDeviceStates() {
        for(Map.Entry<String, MutableLiveData<OneShotEvent>> entry : viewModel.previewCaptures.entrySet()) {
            // Bound to this activity's lifecycle, each observer gets events only while the
            // activity is started and is removed when it is destroyed.
            entry.getValue().observe(this, this::onDeviceStateChanged);
        }
    }

}
