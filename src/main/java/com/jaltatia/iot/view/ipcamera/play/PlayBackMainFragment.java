package com.jaltatia.iot.view.ipcamera.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libmediaapi.vod.VodMediaAPI;

/**
 * The playback page of PlaybackAndMemoriesActivity: the player of the camera's recordings, in a
 * container at the top of the page, sharing the activity's PlaybackMainViewModel. The activity
 * resumes and pauses it as its pages switch and lays it out again when the screen turns.
 */
public class PlayBackMainFragment extends BaseFragment {

    private PlaybackMainViewModel mainViewModel;
    private FrameLayout playerContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        playerContainer = new FrameLayout(inflater.getContext());
        playerContainer.setId(R.id.video_fragment);
        root.addView(playerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String deviceId = ((PlaybackAndMemoriesActivity) requireActivity()).deviceIdMd5;
        mainViewModel = ViewModelProviders.of(requireActivity(), new CameraViewModelFactory(requireActivity(), deviceId)).get(PlaybackMainViewModel.class);
        mainViewModel.toastMessage.observe(getViewLifecycleOwner(), event -> {
            String text = event.getContentIfNotHandled();
            if (text != null) {
                Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
        updateLayout();
        resumePlayback();
    }

    @Override
    public void onDestroyView() {
        playerContainer = null;
        super.onDestroyView();
    }

    /** Plays the recordings in the page's container again. */
    public void resumePlayback() {
        if (mainViewModel == null || playerContainer == null) {
            return;
        }
        VodMediaAPI.startDisplay(mainViewModel.deviceId, playerContainer);
        mainViewModel.isPlaying.set(true);
    }

    public void pausePlayback() {
        if (mainViewModel == null) {
            return;
        }
        VodMediaAPI.pauseDisplay(mainViewModel.deviceId);
        mainViewModel.isPlaying.set(false);
    }

    public boolean isPlaying() {
        return mainViewModel != null && mainViewModel.isPlaying.get();
    }

    /** The player takes the whole page in landscape and a 16:9 box at the top in portrait. */
    public void updateLayout() {
        if (mainViewModel == null || playerContainer == null) {
            return;
        }
        ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
        params.height = mainViewModel.landscape.get() ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDisplayMetrics().widthPixels * 9 / 16;
        playerContainer.setLayoutParams(params);
    }
}
