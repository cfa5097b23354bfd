/*
 * Data runs one way: loadConfig feeds the config live data, onConfigChanged adds the reported
 * force time to the list and marks it, and the adapter draws single-choice rows from that list. A
 * tap on another row calls saveConfig; the mark moves only when a new config arrives, since
 * nothing else sets selectedDuration. Error messages from the view model show as a snackbar.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.databinding.ActivityWhitelampDurationConfigBinding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfigV3;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the activity for setting how long the whitelamp stays on. The list holds the durations
 * the device reports; the picked one is saved as the config's force time.
 */
public class WhiteLampDurationConfigActivity extends IoTMVVMBaseActivity<ActivityWhitelampDurationConfigBinding> {

    private WhitelampConfigV3ViewModel viewModel;

    /**
     * Only grows: each new force time is appended once, and nothing removes entries.
     */
    private final List<String> durations = new ArrayList<>();

    /**
     * Compared by string equality in binding and picking.
     */
    private String selectedDuration;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> durationAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String duration = durations.get(position);
            // The single-choice layout's root is a CheckedTextView, which the cast relies on.
            CheckedTextView item = (CheckedTextView) holder.itemView;
            item.setText(duration);
            item.setChecked(duration.equals(selectedDuration));
            // Re-set on each bind so a recycled row picks its current duration.
            item.setOnClickListener(v -> onDurationPicked(duration));
        }

        @Override
        public int getItemCount() {
            return durations.size();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_whitelamp_duration_config;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.whitelamp_temp_duration_setting));
        mBinding.durationList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.durationList.setAdapter(durationAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the factory and the id from getMDeviceIdMD5, then bound so the layout can
        // read it.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, getMDeviceIdMD5())).get(WhitelampConfigV3ViewModel.class);
        mBinding.setViewModel(viewModel);
        viewModel.getErrorMessage().observe(this, this::showSnackbar);
        viewModel.getConfig().observe(this, config -> onConfigChanged((WhiteLampConfigV3) config));
        // The result arrives through the config observer above.
        viewModel.loadConfig();
    }

    private void onConfigChanged(WhiteLampConfigV3 config) {
        // Nothing is listed until the device reports a duration.
        if (config == null || config.getWtlForceTime() == null) {
            return;
        }
        // Example: configs reporting "30" then "60" leave the list 30, 60 with 60 checked; a later
        // "30" adds nothing and checks 30.
        selectedDuration = config.getWtlForceTime();
        if (!durations.contains(selectedDuration)) {
            durations.add(selectedDuration);
        }
        durationAdapter.notifyDataSetChanged();
    }

    private void onDurationPicked(String duration) {
        // Tapping the checked row sends nothing.
        if (duration.equals(selectedDuration)) {
            return;
        }
        // The duration arrives as text; a non-numeric value throws here.
        viewModel.saveConfig(null, Integer.parseInt(duration));
    }

    /**
     * The message is cast to String, so the error live data must carry text.
     */
    private void showSnackbar(Object errorMessage) {
        TSnackbar.make(WhiteLampDurationConfigActivity.this,
                        (String) errorMessage,
                        -1)
                .show();
    }
}
