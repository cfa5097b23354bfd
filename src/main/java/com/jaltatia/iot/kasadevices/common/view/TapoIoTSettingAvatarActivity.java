/*
 * Avatar picker that saves a changed selection and closes after the view model confirms. initView
 * builds AvatarItem entries from the view model's list, marks the current avatar and wires the
 * adapter, which reports each pick back through onAvatarSelected. The nav action is enabled only
 * while the adapter's selection differs from the stored avatar. Pressing it asks the view model to
 * update the avatar. A loading property callback shows or hides the spinner while the update runs.
 * The screen finishes when the view model posts its finish event, and onDestroy detaches the
 * loading callback.
 */
package com.jaltatia.iot.kasadevices.common.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.kasadevicescommon.iotcommon.adapter.KasaIoTSettingAvatarAdapter;
import com.jaltatia.iot.viewmodel.iotcommon.IoTSettingAvatarViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import java.util.ArrayList;
import java.util.List;

import app.hub2.AvatarItem;

import analytics.AnalyticsEvents;

public class TapoIoTSettingAvatarActivity extends BaseActivity implements KasaIoTSettingAvatarAdapter.OnAvatarSelectedListener,
        View.OnClickListener {
    private IoTSettingAvatarViewModel viewModel;

    private List avatarList = new ArrayList<AvatarItem>();

    private KasaIoTSettingAvatarAdapter avatarAdapter;

    private View navAction;
    private CameraLoadingView loadingView;
    /**
     * Kept in a field so that onDestroy can remove exactly this callback from viewModel.loading.
     */
    private Observable.OnPropertyChangedCallback loadingCallback;

    private String deviceId;

    private String selectedAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tapo_iot_setting_avatar);
        StatusBarUtils.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.grey_97));

        // Unlike the Kasa-style screen, this reads the intent without a null check.
        deviceId = getIntent().getStringExtra("device_id_md5");
        viewModel = ViewModelProviders.of(this, new TPBaseDeviceViewModelFactory(this, deviceId)).get(IoTSettingAvatarViewModel.class);
        initView();
    }

    private void initView() {
        navAction = findViewById(R.id.text_nav_action);
        navAction.setOnClickListener(this);

        loadingView = findViewById(R.id.live_loading_view);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        selectedAvatar = viewModel.getCurrentAvatar();
        boolean isSelected = false;
        // Same matching as the Kasa-style screen: each item equal to the current avatar is marked,
        // and an empty current avatar matches none.
        for (String avatar : (List<String>) viewModel.getAvatarList()) {
            AvatarItem item = new AvatarItem(avatar, false);
            if (!TextUtils.isEmpty(selectedAvatar) && selectedAvatar.equals(avatar)) {
                isSelected = true;
                item.setSelected(true);
            }
            avatarList.add(item);
        }

        // Fall back to the first avatar when the current one is not in the list
        if (!isSelected) {
            ((AvatarItem)avatarList.get(0)).setSelected(true);
        }

        avatarAdapter = new KasaIoTSettingAvatarAdapter(avatarList, viewModel.getDeviceCategory(), viewModel.getDeviceModel(), viewModel.getIconType());
        avatarAdapter.setListener(this);

        recyclerView.setAdapter(avatarAdapter);
        // The action starts enabled only when the current avatar was not found. In that case the
        // first item is selected as a fallback, it already differs from the stored value and can
        // be saved without another pick.
        navAction.setEnabled(!isSelected);
        navAction.setAlpha(!isSelected ? 1.0f : 0.5f);

        // Any finish event closes the screen; the Integer value is passed on but onViewModelEvent
        // ignores it.
        viewModel.getFinishEvent().observe(this, integer -> TapoIoTSettingAvatarActivity.this.onViewModelEvent(integer));
        loadingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback does not look at which property changed; it reads the current
                // loading value and shows or hides the spinner to match.
                if (viewModel.loading.get()) {
                    loadingView.show();
                } else {
                    loadingView.hide();
                }
            }
        };
        viewModel.loading.addOnPropertyChangedCallback(loadingCallback);
    }

    @Override
    protected void onDestroy() {
        // Guarded because the callback is created only in initView.
        if (loadingCallback != null) {
            viewModel.loading.removeOnPropertyChangedCallback(loadingCallback);
        }
        super.onDestroy();
    }

    private boolean isAvatarChanged() {
        // Always true when the stored avatar is empty; otherwise, for example, a stored "a" with
        // "b" picked gives true, and picking "a" again gives false.
        return TextUtils.isEmpty(selectedAvatar) || !selectedAvatar.equals(avatarAdapter.getSelectedAvatar());
    }

    private void onViewModelEvent(Integer event) {
            finish();

    }

    private void saveAvatar() {
        // This only starts the update; the screen stays open until the view model emits the finish
        // event observed in initView.
        viewModel.updateAvatar(avatarAdapter.getSelectedAvatar());
        AnalyticsEvents.logAvatarChanged(deviceId, avatarAdapter.getSelectedAvatar());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_nav_action:{
                saveAvatar();
                break;
            }
        }
    }

    @Override
    public void onAvatarSelected(int position) {
        // Re-evaluated after every pick, so the action turns off again when the user returns to
        // the stored avatar.
        boolean isChanged = isAvatarChanged();
        navAction.setEnabled(isChanged);
        navAction.setAlpha(isChanged ? 1.0f : 0.5f);
    }
}
