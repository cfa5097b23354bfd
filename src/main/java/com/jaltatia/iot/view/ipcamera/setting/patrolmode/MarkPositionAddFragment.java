/*
 * Sets up the position marking screen on the onCreate, onCreateView and onViewCreated callbacks.
 * onCreate reads the device id, onCreateView inflates the binding, and onViewCreated runs the
 * three overridable steps. The view models are scoped to this fragment and built with the device
 * id. Live video starts in initView through setupPlayer and is stopped in onDestroyView under the
 * same non-empty id check. Leaving happens either when the save flag turns true or through the
 * toolbar's navigation button, and both paths call the activity's onBackPressed.
 */
package com.jaltatia.iot.view.ipcamera.setting.patrolmode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.databinding.FragmentMarkPositionAddBinding;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerraceControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerracePresetViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.ViewPointSettingViewModel;
import com.jaltatia.libmediaapi.live.PreviewMediaAPI;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

/**
 * Screen for marking a camera position: the live video with the pan-tilt pad and the positions
 * already marked. The device id comes in the "device_id_md5" argument. Subclasses override
 * initViewModels, initView and observeViewModels, which run in that order once the view exists.
 */
public class MarkPositionAddFragment extends Fragment implements View.OnClickListener {
    protected FragmentMarkPositionAddBinding binding;
    protected String deviceIdMd5;
    protected PatrolModeViewModel patrolModeViewModel;
    protected ViewPointSettingViewModel viewPointSettingViewModel;
    protected CloudTerraceControlViewModel controlVM;
    protected CloudTerracePresetViewModel presetVM;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, deviceIdMd5 stays null; the later steps treat that as an empty
            // id.
            deviceIdMd5 = getArguments().getString("device_id_md5");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is null before this runs, so subclasses must not touch it earlier.
        binding = FragmentMarkPositionAddBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Using the view's lifecycle stops bound LiveData updates once the view is destroyed, even
        // if the fragment itself lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // initView binds viewPointSettingViewModel, and the observers read it, so the view models
        // must exist first; overrides need to keep this order.
        initViewModels();
        initView();
        observeViewModels();
    }

    protected void initViewModels() {
        // With a null id, the factory gets an empty string. setupPlayer skips the stream in that
        // case, but the view models are still built.
        String deviceId = deviceIdMd5 == null ? "" : deviceIdMd5;
        // Both view models are scoped to this fragment, so they are cleared when the fragment is
        // destroyed.
        patrolModeViewModel = new ViewModelProvider(this, new CameraViewModelFactory(this, deviceId)).get(PatrolModeViewModel.class);
        viewPointSettingViewModel = new ViewModelProvider(this, new CameraViewModelFactory(this, deviceId)).get(ViewPointSettingViewModel.class);
    }

    protected void initView() {
        binding.setHandler(this);
        binding.setViewModel(viewPointSettingViewModel);
        // Navigation taps come to onClick, which recognises them by their parent view.
        binding.mtb.setNavigationOnClickListener(this);
        setupPlayer();
    }

    protected void observeViewModels() {
        // A false or null value leaves the screen open, and so does a value that arrives while the
        // fragment has no activity.
        viewPointSettingViewModel.saved.observe(getViewLifecycleOwner(), saved -> {
            // A saved position closes the screen.
            if (Boolean.TRUE.equals(saved) && getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Shows the camera's live video in the video container; it stops with the view.
     */
    protected void setupPlayer() {
        // With no id, no stream is started, and onDestroyView's matching check then skips the
        // stop.
        if (TextUtils.isEmpty(deviceIdMd5)) {
            return;
        }
        // The stream is shown in the minor VGA bit stream.
        PreviewMediaAPI.startLiveStreamDisplay(deviceIdMd5, binding.videoContainer, BitStreamType.MINOR_VGA);
    }

    @Override
    public void onClick(View v) {
        // The toolbar's navigation button leaves the screen.
        if (v != null && v.getParent() == binding.mtb && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        // The stream is stopped before super, while the video container is still part of the view.
        if (!TextUtils.isEmpty(deviceIdMd5)) {
            PreviewMediaAPI.stopDisplay(deviceIdMd5);
        }
        super.onDestroyView();
    }
}
