/*
 * Lets the user pick a clip range on a time axis while playback is held inside that range.
 * onCreate reads the device id and preset bounds from the arguments, fetches the control, main and
 * vod view models scoped to the activity, and passes the first two and the device id to the clip
 * view model. The time axis callbacks store the range in the clip view model, then either seek the
 * player or refresh the vod clip. A property callback on the control view model's current time
 * applies any pending vod rebinding and wraps playback back to the clip start. Closing or
 * confirming clears clip mode and posts quitDormeNex on the main view model.
 */
package com.jaltatia.iot.view.ipcamera.play;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.DialogFragmentClipPlaybackBinding;
import com.jaltatia.iot.view.ipcamera.widget.timeaxis.ClipTimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackClipViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackVodViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import app.bindings.ClickHandler;
import event.Event2;
import video.stream.OneShotEvent;

public class PlaybackClipDialogFragment extends BaseFragment implements ClickHandler, ClipTimeAxisLayout.ClipTimeAxisSelectionListener {

    private String deviceId;
    private DialogFragmentClipPlaybackBinding binding;

    private PlayBackControlViewModel controlViewModel;
    private PlaybackMainViewModel mainViewModel;
    private PlaybackVodViewModel vodViewModel;
    private PlayBackClipViewModel clipViewModel;

    private int clipStartTime;
    private int clipEndTime;

    public PlaybackClipDialogFragment() {

    }

    /**
     * Puts the bounds in the arguments so initViewModels can read them back in onCreate under the
     * same keys; a bound of zero or below means no preset range, because it is applied only when
     * both are positive.
     */
    public static PlaybackClipDialogFragment newInstance(String deviceId, int startClipTime, int endClipTime) {
        PlaybackClipDialogFragment fragment = new PlaybackClipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id_md5", deviceId);
        bundle.putInt("START_CLIP_TIME", startClipTime);
        bundle.putInt("END_CLIP_TIME", endClipTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models are created here, before onCreateView binds them and registers
        // observers, so both can use them.
        initViewModels();
    }

    private void initViewModels() {
        // Without arguments the times stay 0, so no range is preset, and a null device id is
        // passed to the factories as an empty string.
        if(getArguments() != null) {
            deviceId = getArguments().getString("device_id_md5");
            clipStartTime = getArguments().getInt("START_CLIP_TIME");
            clipEndTime = getArguments().getInt("END_CLIP_TIME");
        }
        controlViewModel = ViewModelProviders.of(requireActivity(), new CameraViewModelFactory(requireActivity(), deviceId != null ? deviceId : "")).get(PlayBackControlViewModel.class);
        mainViewModel = ViewModelProviders.of(requireActivity(), new CameraViewModelFactory(requireActivity(), deviceId != null ? deviceId : "")).get(PlaybackMainViewModel.class);
        vodViewModel = ViewModelProviders.of(requireActivity(), new CameraViewModelFactory(requireActivity(), deviceId != null ? deviceId : "")).get(PlaybackVodViewModel.class);
        // This one comes from the default factory and gets its collaborators through setters,
        // which run again each time onCreate runs.
        clipViewModel = ViewModelProviders.of(requireActivity()).get(PlayBackClipViewModel.class);
        clipViewModel.setControlViewModel(controlViewModel);
        clipViewModel.setMainViewModel(mainViewModel);
        clipViewModel.setDeviceId(deviceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_clip_playback, container, false);
        binding.setControlViewModel(controlViewModel);
        binding.setClipViewModel(clipViewModel);
        // The center is the integer mean of the bounds: 100 and 161 give 130.
        if(clipStartTime > 0 && clipEndTime > 0) {
            clipViewModel.clipCenterTime.set((clipStartTime + clipEndTime) / 2);
            clipViewModel.clipStartTime.set(clipStartTime);
            clipViewModel.clipEndTime.set(clipEndTime);
        }
        binding.setClickListener(this);
        binding.setTimeAxisListener(this);
        bindObservers();
        return binding.getRoot();
    }

    /**
     * Only a true payload marks a sync as pending; the rebinding itself waits for syncVodPlayback
     * in onStart or on the next current-time change.
     */
    private void onResetClip(Event2 event) {
        Boolean resetClip = (Boolean) event.getContent();
        if(resetClip != null && resetClip) {
            clipViewModel.setSyncPending(true);
        }
    }

    private void onClipRangeChanged(OneShotEvent event) {
        // Only the second element of the pair is used; a null pair or a null second element is
        // ignored.
        Pair<String, String> clipRange = (Pair<String, String>) event.getContent();
        if (clipRange == null) return;
        String deviceMac = clipRange.second;
        if(deviceMac == null) return;
        clipViewModel.updateClip(deviceMac);
    }

    /**
     * Clearing the flag before binding means each pending request binds once, although this runs
     * on every current-time change.
     */
    private void syncVodPlayback() {
        if (clipViewModel.isSyncPending()) {
            clipViewModel.setSyncPending(false);
            vodViewModel.bindDormeNex(clipViewModel.getDormeNex());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        syncVodPlayback();
    }

    /**
     * seeking makes each overrun issue just one seek. With a clip from 100 to 160, time 161 seeks
     * to 100 and sets seeking; 162 arriving before the seek lands adds no second seek; time 100
     * clears it.
     */
    private boolean seeking = false;
    private VodSyncCallback vodSyncCallback;
    // Loops playback back to the clip start once the current time passes the clip end
    private class VodSyncCallback extends Observable.OnPropertyChangedCallback {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // While the fragment is not visible, current-time changes neither apply a pending sync
            // nor wrap playback.
            if(!isVisible()) return;
            syncVodPlayback();
            if(clipViewModel.getClipStartTime() > 0 && clipViewModel.getClipEndTime() > 0) {
                if(controlViewModel.currentTime.get() > clipViewModel.getClipEndTime()) {
                    if(!seeking) {
                        seeking = true;
                        controlViewModel.seekTo(clipViewModel.getClipStartTime(), clipViewModel.getClipStartFlag());
                    }
                } else {
                    seeking = false;
                }
            }
        }
    }

    private void bindObservers() {
        // The LiveData observers are tied to the view lifecycle and detach on their own, unlike
        // the Observable callback below.
        controlViewModel.resetDormeNex.observe(getViewLifecycleOwner(), (Observer<Event2>) this::onResetClip);
        // This callback is added on each view creation and removed when the view is destroyed.
        vodSyncCallback = new VodSyncCallback();
        controlViewModel.currentTime.addOnPropertyChangedCallback(vodSyncCallback);
        clipViewModel.getDormeNex().observe(getViewLifecycleOwner(), this::onClipRangeChanged);
    }

    @Override
    public void onDestroyView() {
        if (vodSyncCallback != null) {
            controlViewModel.currentTime.removeOnPropertyChangedCallback(vodSyncCallback);
            vodSyncCallback = null;
        }
        super.onDestroyView();
    }

    /**
     * The bounds reach the clip view model here only if it already exists and both bounds are
     * positive; otherwise they stay in the fields for onCreateView.
     */
    public void setClipRange(int start, int end) {
        this.clipStartTime = start;
        this.clipEndTime = end;
        if(clipViewModel != null && clipStartTime > 0 && clipEndTime > 0) {
            clipViewModel.clipCenterTime.set((clipStartTime + clipEndTime) / 2);
            clipViewModel.clipStartTime.set(clipStartTime);
            clipViewModel.clipEndTime.set(clipEndTime);
        }
    }

    /**
     * Does not remove the fragment; it only clears clip mode and posts quitDormeNex, which
     * postValue allows from any thread.
     */
    private void dismiss() {
        mainViewModel.clipMode.set(false);
        mainViewModel.quitDormeNex.postValue(new Event2(Boolean.TRUE));
    }
    /* ClickHandler Start*/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_close:
                dismiss();
                break;
            // The clip is confirmed before clip mode is cleared.
            case R.id.select_rect_action_done:
                clipViewModel.confirmClip();
                dismiss();
                break;
        }
    }

    /* ClickHandler End */

    /* ClipTimeAxisSelectionListener Start */
    @Override
    public void onRangeApplied(int leftPos, boolean left, int rightPos, boolean right) {
        // While the handles are dragged, only the stored range changes and playback is not moved.
        clipViewModel.updateClipRange(leftPos, left, rightPos, right);
    }

    @Override
    public void onRangeReleased(int leftPos, boolean leftStart, int rightPos, boolean rightStart) {
        // When playing, playback restarts at the new left bound with its flag; when paused, the
        // vod clip is refreshed instead.
        clipViewModel.updateClipRange(leftPos, leftStart, rightPos, rightStart);
        if (clipViewModel.playing.get()) {
            controlViewModel.seekTo(leftPos, leftStart);
        } else {
            vodViewModel.refreshClip();
        }
    }

    @Override
    public void onLeftRangeChanged(int leftPos, boolean left, int rightPos, boolean right) {
        clipViewModel.updateClipRange(leftPos, left, rightPos, right);
        if (clipViewModel.playing.get()) {
            controlViewModel.seekTo(leftPos, left);
        } else {
            vodViewModel.refreshClip();
        }
    }

    @Override
    public void onRightRangeChanged(int leftPos, boolean left, int rightPos, boolean right) {
        clipViewModel.updateClipRange(leftPos, left, rightPos, right);
        if (clipViewModel.playing.get()) {
            // A change to the right edge also seeks to the left bound, so the clip replays from
            // its start.
            controlViewModel.seekTo(leftPos, left);
        } else {
            vodViewModel.refreshClip();
        }
    }

    /**
     * The remaining axis callbacks do nothing.
     */
    @Override
    public void onAxisTouchStart() {

    }

    @Override
    public void onAxisScrolled(int position, boolean isDrag, boolean isForward) {

    }

    @Override
    public void onRangeLimitChanged(int range, boolean isMaxRange) {
    }

    @Override
    public void onAxisTouchEnd() {

    }

    @Override
    public void onAxisScrollStopped() {

    }
    /* ClipTimeAxisSelectionListener End*/
}
