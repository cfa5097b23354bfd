/*
 * Lets the user pick a camera's time zone from a list and save it to the device. init loads the
 * zones through the view model, fills the adapter with the current selection and scrolls to it,
 * then refreshes the list whenever the view model reports an update. Saving goes through a confirm
 * dialog: the chosen zone's UTC offset and id are sent through the setting repository on an IO
 * thread. The result comes back on the main thread and either closes the screen or shows a failure
 * snackbar, and onDestroy disposes any pending save.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltatia.iot.Utils.RecyclerScrollUtils;
import com.jaltatia.iot.databinding.ActivityTimeZoneNewIpcBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.TimezoneViewModel;
import com.jaltatia.iot.widget.UniversalDialog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtapocameranetwork.util.TimezoneParser;

import app.analytics4.CameraSettingHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import event.Event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


public class TimezoneActivity extends com.jaltatia.libbaseui.base.core.BaseActivity implements View.OnClickListener {
    private ActivityTimeZoneNewIpcBinding binding;
    private TimezoneListAdapter adapter;
    private TimezoneViewModel viewModel;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Opens the screen without forcing a reload of the zone list.
     */
    public static void launch(Context context, String md5) {
        launchWithRefresh(context, md5, false);
    }

    /**
     * Puts the device hash and the reload flag under the extra keys that init reads back.
     */
    public static void launchWithRefresh(Context context, String md5, boolean reload) {
        Intent intent = new Intent(context, TimezoneActivity.class);
        intent.putExtra("device_id_md5", md5);
        intent.putExtra("Extra.NeedRefresh", reload);
        context.startActivity(intent);
    }

    private void onChangeConfirmed() {
        // Nothing is saved while no item is selected.
        if (adapter.getSelectedTimezone() == null) return;
        // The loading flag stays on after success because the screen closes; onSaveError turns it
        // off again.
        viewModel.loading.set(true);
        saveTimezone(adapter.getSelectedTimezone().getUtcOffset(), adapter.getSelectedTimezone().getZoneId());
    }

    /**
     * Runs for each value the save emits: it updates the view model's selection and the
     * repository's stored value, then closes the screen.
     */
    private void onTimezoneSaved(String id, String uncOffset, Boolean ok) {
        viewModel.selectTimezone(id);
        viewModel.getSettingRepository().saveValue(uncOffset, id);
        finish();
    }

    private void onSaveError(Throwable error) {
        viewModel.loading.set(false);
        TSnackbar.make(this, R.string.general_failed, -1).show();
    }

    private void trackSaveClick() {
        CameraSettingHelper.trackTimezoneSave(viewModel.deviceIdMD5);
    }

    /**
     * Called from init and on each update event. The adapter gets the zones plus the preselected
     * one, and the list scrolls to that zone only when indexOf finds it; a result of -1 means no
     * scroll.
     */
    private void refreshList() {
        adapter.setTimezones(viewModel.timezones, viewModel.getSelectedTimezone());
        TimezoneParser.Timezone selectedTimezone = viewModel.getSelectedTimezone();
        if (selectedTimezone != null) {
            int pos = viewModel.timezones.indexOf(viewModel.getSelectedTimezone());
            if (pos != -1) {
                RecyclerScrollUtils.scrollToPosition(binding.timezoneList, pos);
            }
        }
    }

    private void init() {
        String deviceIdMD5 = getIntent().getStringExtra("device_id_md5");
        boolean needRefresh = getIntent().getBooleanExtra("Extra.NeedRefresh", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_zone_new_ipc);

        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMD5)).get(TimezoneViewModel.class);
        // Loading starts before the adapter exists; refreshList below shows what is already
        // available, and later data arrives through the live data observer.
        viewModel.loadTimezone(needRefresh);
        binding.setClickHandler(this);
        binding.setViewModel(viewModel);

        adapter = new TimezoneListAdapter();
        binding.timezoneList.setAdapter(adapter);
        binding.timezoneList.setLayoutManager(new LinearLayoutManager(this));
        refreshList();

        binding.toolbar.setNavigationOnClickListener((v) -> onBackClick(v));

        viewModel.getTimezoneLiveData().observe(this, event -> onTimezoneUpdated(event));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTimezoneUpdated(Event<Boolean> event) {
        if (event == null) return;
        // Only content that is true refreshes the list; null or false changes nothing.
        Boolean r = event.getContent();
        if (r != null && r) {
            refreshList();
        }
    }

    public void saveTimezone(String uncOffset, String timeZoneId) {
        // Subscribes on the IO scheduler and observes on the main thread, so both callbacks may
        // touch views; the disposable is kept so onDestroy can cancel a pending save.
        Disposable disposable = viewModel
                    .getSettingRepository().setTimeZone(uncOffset, timeZoneId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onTimezoneSaved(timeZoneId, uncOffset, result), error -> onSaveError(error));
        disposables.add(disposable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // The click is tracked before the confirm dialog opens, so cancelled saves are
                // counted too.
                trackSaveClick();
                new UniversalDialog.Builder()
                    .setPositiveText(getString(R.string.onBoarding_change))
                    .setMessage(getString(R.string.setting_change_timezone_tip))
                    .setNegativeText(getString(R.string.action_cancel))
                    .setPositiveListener(() -> onChangeConfirmed())
                    .build().show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

}
