/*
 * Lets the user edit a memories filter and hands the result back to the screen that opened this
 * one. initData reads a MemoriesFilterBean from the "memories_filter_bean" extra and keeps two
 * clone() results: a working bean and a snapshot for reset. It then copies six bean flags into
 * observable view-model fields that the toggle rows flip. The device list comes from the view
 * model's LiveData into MemoriesFilterAdapter. The bottom button writes the flags and the
 * adapter's selected device names back into the bean and finishes with result code 1014.
 */
package com.jaltatia.iot.view.ipcamera.memories.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bindings.ClickHandler;

import com.jaltatia.iot.databinding.ActivityMemoriesFilterBinding;
import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import device.ActionCallback;

import java.util.ArrayList;
import java.util.List;

public class MemoriesFilterActivity extends BaseActivity implements ClickHandler {

    private MemoriesFilterViewModel viewModel;
    private ActivityMemoriesFilterBinding binding;
    /**
     * Working copy. It is only written back to on save, and it is replaced by a fresh clone of the
     * snapshot on reset.
     */
    private MemoriesFilterBean filterBean;
    private MemoriesFilterAdapter adapter;
    /**
     * Snapshot taken once in initData. Reset restores filterBean from it, and onCreate reads its
     * designated device id to decide whether to load devices.
     */
    private MemoriesFilterBean originalFilterBean;

    Toolbar toolbar;

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Back and the toolbar arrow finish without calling setResult, so no filter bean is returned
     * on that path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom:
                // 保存过滤条件并返回
                Intent intent = new Intent();
                // Each flag goes back to the bean field that initData read it from, e.g. selectAll
                // carries hasPicture and selectImage carries hasVideo. These pairs must match
                // initData's pairs, or saving would move options between fields.
                filterBean.setHasPicture(viewModel.selectAll.get());
                filterBean.setHasVideo(viewModel.selectImage.get());
                filterBean.setHasCloudVideo(viewModel.selectVideo.get());
                filterBean.setHasSummaryVideo(viewModel.selectAlarm.get());
                filterBean.setOnlyLike(viewModel.selectRecent.get());
                filterBean.setOnlyUnLick(viewModel.selectFavorite.get());
                // The device list is taken from the adapter only once it holds devices; until
                // then it is left as it came in.
                if (null != adapter && adapter.getItemCount() > 0) {
                    filterBean.setOnlyDeviceName(adapter.getSelectedDeviceNames());
                }
                // The extra key and code 1014 are what the opening screen has to look for. The key
                // is the same one initData reads, so the bean can be passed in again next time.
                intent.putExtra("memories_filter_bean", filterBean);
                setResult(1014, intent);
                finish();
                break;
            case R.id.cloud_video_item:
                // Row clicks only flip a view-model flag. filterBean is not touched until the
                // bottom button is pressed.
                viewModel.selectVideo.set(!viewModel.selectVideo.get());
                break;
            case R.id.video_item:
                viewModel.selectImage.set(!viewModel.selectImage.get());
                break;
            case R.id.summary_video_item:
                viewModel.selectAlarm.set(!viewModel.selectAlarm.get());
                break;
            case R.id.image_item:
                viewModel.selectAll.set(!viewModel.selectAll.get());
                break;
            case R.id.favorite_item:
                viewModel.selectRecent.set(!viewModel.selectRecent.get());
                break;
            case R.id.unfavorite_item:
                viewModel.selectFavorite.set(!viewModel.selectFavorite.get());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_memories_filter);
        viewModel = ViewModelProviders.of(this).get(MemoriesFilterViewModel.class);
        binding.setHandler(this);
        binding.setViewModel(viewModel);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.memory_filter);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        // The menu listener and onOptionsItemSelected both run the same reset for the reset item.
        toolbar.setOnMenuItemClickListener(this::onResetMenuItemClicked);

        // initData must run first: it creates the adapter and originalFilterBean, and the observer
        // and the check below both use them.
        initData();
        observeFilterDevices();
        // Devices are requested only when the filter names no designated device. Otherwise
        // selectDefault stays false from initData and the adapter stays empty.
        if (originalFilterBean.getDesignatedDeviceidMD5() == null) {
            viewModel.refresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.memu_memory_reset_filter, menu);
        return true;
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * Restores the bean to the snapshot, including its device names, but clears every flag and the
     * adapter selection. A save right after a reset therefore stores all-false flags, and an empty
     * device list if the adapter holds devices. Returning false leaves the event to other
     * handlers.
     */
    private boolean onResetMenuItemClicked(MenuItem menuItem) {
        // 重置过滤选项
        filterBean = originalFilterBean.clone();
        adapter.clearSelection();
        viewModel.selectAll.set(false);
        viewModel.selectImage.set(false);
        viewModel.selectVideo.set(false);
        viewModel.selectAlarm.set(false);
        viewModel.selectRecent.set(false);
        viewModel.selectFavorite.set(false);
        return false;
    }

    private void observeFilterDevices() {
        viewModel.getResultLiveData().observe(this, new Observer<List<ActionCallback>>() {

            @Override
            public void onChanged(List<ActionCallback> actionCallbacks) {
                // An empty or null result hides the device section and keeps any old items. Each
                // non-empty result replaces the adapter's items, so a later delivery does not list
                // devices twice.
                if (null == actionCallbacks || actionCallbacks.isEmpty()) {
                    viewModel.selectDefault.set(false);
                } else {
                    viewModel.selectDefault.set(true);
                    // Passes a copy, so later changes to the delivered list do not alter the
                    // adapter's rows.
                    adapter.addItems(new ArrayList<>(actionCallbacks));
                    // Reapplies the bean's device names once rows exist. replaceSelectedDevices
                    // ignores a null or empty list, so an empty filter keeps the current
                    // selection.
                    adapter.replaceSelectedDevices(filterBean.getOnlyDeviceName());
                }
            }
        });
    }

    private void initData() {
        Intent data = getIntent();
        // A missing extra gives a new default bean. Either way the working bean and the snapshot
        // are separate clone() results, so editing one leaves the other as it was.
        MemoriesFilterBean intentFilterBean = (MemoriesFilterBean) data.getSerializableExtra("memories_filter_bean");
        if (intentFilterBean == null) {
            filterBean = new MemoriesFilterBean();
        } else {
            filterBean = intentFilterBean.clone();
        }
        originalFilterBean = filterBean.clone();
        // The device section shows by default only when no designated device id is set.
        if (null == originalFilterBean.getDesignatedDeviceidMD5()) {
            viewModel.selectDefault.set(true);
        } else {
            viewModel.selectDefault.set(false);
        }

        adapter = new MemoriesFilterAdapter();
        binding.filterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.filterRecyclerView.setAdapter(adapter);

        // 把过滤条件中对应的选项设置成true
        viewModel.selectAll.set(filterBean.isHasPicture());
        viewModel.selectImage.set(filterBean.isHasVideo());
        viewModel.selectVideo.set(filterBean.isHasCloudVideo());
        viewModel.selectAlarm.set(filterBean.isHasSummaryVideo());
        viewModel.selectRecent.set(filterBean.isOnlyLike());
        viewModel.selectFavorite.set(filterBean.isOnlyUnLick());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Same reset as onResetMenuItemClicked. Other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.memories_reset_filter == item.getItemId()) {
            // 重置过滤选项
            filterBean = originalFilterBean.clone();
            adapter.clearSelection();
            viewModel.selectAll.set(false);
            viewModel.selectImage.set(false);
            viewModel.selectVideo.set(false);
            viewModel.selectAlarm.set(false);
            viewModel.selectRecent.set(false);
            viewModel.selectFavorite.set(false);
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
