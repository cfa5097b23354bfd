/*
 * Hosts the quick-response list and edit fragments and picks the first one from the launch extras:
 * the edit fragment in add mode, otherwise the list. A QuickRespViewModel scoped to this activity
 * publishes editEvent, which becomes a switch to the edit fragment for the chosen record. initData
 * must run before observeViewModel, because initData creates the view model.
 */
package com.jaltatia.iot.view.ipcamera.sound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.devicecommon.view.pager.FragmentPagerBaseActivity;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;

import event.Event2;

import org.apache.commons.lang.BooleanUtils;

public class CustomSoundActivity extends FragmentPagerBaseActivity {

    private QuickRespViewModel viewModel;
    private String deviceIdMd5;
    private boolean addQuickRespMode;

    private void observeViewModel() {
        viewModel.editEvent.observe(this, (Observer<Event2>) event -> openEditFragment(event));
    }

    private void openEditFragment(Event2 event) {
        // The event content pairs an add-mode flag with a record index; a null pair opens nothing,
        // a null index becomes -1 and a null flag counts as false.
        Pair<Boolean, Integer> effectItem = (Pair<Boolean, Integer>) event.getContent();
        if (effectItem == null) {
            return;
        }

        int index = effectItem.second == null ? -1 : effectItem.second;

        Bundle bundle = new Bundle();
        bundle.putString("device_id_md5", deviceIdMd5);
        bundle.putBoolean("add_quick_resp", BooleanUtils.isTrue(effectItem.first));
        bundle.putInt("record_index", index);
        showFragment("CustomSoundEditFragment", bundle);
    }

    @Override
    protected void initFragmentContainer() {
        registerFragmentWithTag("CustomSoundListFragment", QuickRespListFragment.class);
        registerFragmentWithTag("CustomSoundEditFragment", QuickRespEditFragment.class);
    }

    /**
     * These extras are the keys initData reads; note that the mode key differs from the
     * add_quick_resp key used in fragment bundles.
     */
    public static void start(Activity activity, String deviceIdMd5, boolean addQuickRespMode){
        Intent intent = new Intent(activity, CustomSoundActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("ADD_QUICK_RESP_MODE", addQuickRespMode);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        observeViewModel();
    }

    private void initData() {
        if (getIntent() != null) {
            deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
            addQuickRespMode = getIntent().getBooleanExtra("ADD_QUICK_RESP_MODE", false);
        }
        // A missing device id is passed to the factory as an empty string.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5 == null ? "" : deviceIdMd5)).get(QuickRespViewModel.class);
        Bundle bundle = new Bundle();
        if (addQuickRespMode) {
            bundle.putString("device_id_md5", deviceIdMd5);
            bundle.putBoolean("add_quick_resp", true);
            // -1 is the same index openEditFragment uses when no index is given.
            bundle.putInt("record_index", -1);
            showFragment("CustomSoundEditFragment", bundle);
        } else {
            bundle.putString("device_id_md5", deviceIdMd5);
            showFragment("CustomSoundListFragment", bundle);
        }
    }
}
