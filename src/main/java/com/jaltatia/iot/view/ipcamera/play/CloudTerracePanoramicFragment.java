/*
 * Runs the panorama control panel of the camera play screen: it inflates a data-bound layout,
 * links a fragment-scoped PanoramaViewModel to the activity-scoped VideoPlayViewModel, and reacts
 * to their LiveData. A new camera id sets up the panorama model and, for a reachable camera,
 * checks its components to decide whether panorama support is probed. Button clicks pick the sweep
 * angle and start, save or reset a panorama, with confirmation dialogs in front of some of these
 * actions. Panorama images arrive as events and are shown in a PanoramaLayout whose drags and size
 * reports flow back into the view model and the layout height.
 */
package com.jaltatia.iot.view.ipcamera.play;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observable;
import streams.StreamSource;
import app.bindings.ClickHandler;
import app.util5.DeviceUtils;
import com.jaltatia.iot.databinding.FragmentPanoramaControlBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.play.PanoramaViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.iot.widget.UniversalDialog;
import com.jaltatia.iot.widget.panoramic.PanoramaLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import model.RecordInfo;

import event.Event2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class CloudTerracePanoramicFragment extends BaseFragment implements ClickHandler, PanoramaLayout.OnRectFlingListener, PanoramaLayout.OnPanoramaImageListener {

    private View rootView;
    private VideoPlayViewModel videoPlayViewModel;
    private PanoramaViewModel panoramaViewModel;
    private FragmentPanoramaControlBinding binding;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_panorama_control, container, false);
        // VideoPlayViewModel comes from the activity, so it is shared across that activity, while
        // PanoramaViewModel belongs to this fragment and is handed the shared model before
        // anything observes it.
        videoPlayViewModel = ViewModelProviders.of(requireActivity()).get(VideoPlayViewModel.class);
        panoramaViewModel = ViewModelProviders.of(this).get(PanoramaViewModel.class);
        panoramaViewModel.setVideoPlayViewModel(videoPlayViewModel);
        // Observers are registered before the binding receives its models; the root is kept in
        // rootView for showPanoramicDialog.
        observeViewModels();
        binding.setPresenter(this);
        binding.setPanoramaViewModel(panoramaViewModel);
        binding.setVideoPlayViewModel(videoPlayViewModel);
        rootView = binding.getRoot();
        return rootView;
    }

    private void showPanoramicDialog() {
        int[] anchorLocation = new int[2];
        // Only the panel's vertical position in the window is passed on, as the dialog's anchor.
        rootView.getLocationInWindow(anchorLocation);
        PanoramicDialogFragment.newInstance(panoramaViewModel, videoPlayViewModel, anchorLocation[1])
                .show(getParentFragmentManager(), "Panoramic.PanoramicDialogFragment");
    }

    private void observeViewModels() {
        panoramaViewModel.bindLifecycle(requireActivity());
        // Every observer is tied to the view lifecycle, so they stop with the view and register
        // again on each onCreateView.
        videoPlayViewModel.deviceIdLiveData.observe(getViewLifecycleOwner(), this::onCameraIdChanged);
        panoramaViewModel.panoramaResultLiveData.observe(getViewLifecycleOwner(), this::onPanoramaImageChanged);
        panoramaViewModel.savedPhotoLiveData.observe(getViewLifecycleOwner(), this::onSavePathEvent);
        panoramaViewModel.messageLiveData.observe(getViewLifecycleOwner(), this::showMessageEvent);
    }

    private void onCameraIdChanged(String cameraId) {
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        // Setup runs when the model has no device yet, the id matches the current one ignoring
        // case, or the camera is reachable; switching from device A to an unreachable device B
        // takes the else branch and posts a message instead.
        if (panoramaViewModel.getDeviceId() == null
                || panoramaViewModel.getDeviceId().equalsIgnoreCase(cameraId)
                || DeviceUtils.isDeviceReachable(cameraId)) {
            panoramaViewModel.initDevice(cameraId);
            if (DeviceUtils.isDeviceReachable(cameraId)) {
                // Support is probed only for a reachable camera: its components are fetched off
                // the main thread, loadBlockZoneState picks the follow-up, and the subscription
                // goes into disposables.
                CommonCameraRepository repo = (CommonCameraRepository) RepositoryLookup.forCameraDeviceId(cameraId, CommonCameraRepository.class);
                Disposable disposable = repo.getCameraComponent()
                        .flatMap(this::loadBlockZoneState)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeQuietly();
                disposables.c(disposable);
            }
        } else {
            videoPlayViewModel.postMessage("VideoPlay.VideoControlPanelFragment");
        }
    }

    private StreamSource loadBlockZoneState(CameraComponent components) {
        // Without a block zone component no request is made and a single false is emitted.
        if (components.hasComponent(ComponentType.BLOCK_ZONE)) {
            return panoramaViewModel.checkPanoramaSupport();
        }
        return Observable.just(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.e();
    }

    private void onPanoramaImageChanged(Event2 event) {
        // Null content leaves the current image and listeners unchanged.
        RecordInfo recordInfo = (RecordInfo) event.getContent();
        if (recordInfo != null) {
            binding.panoramaLayout.setImage(recordInfo.getName(), recordInfo.getIndex(), recordInfo.getLength());
            // Listeners are attached after each image is set, so drag and size callbacks start
            // with the first panorama delivered.
            binding.panoramaLayout.setOnRectFlingListener(this);
            binding.panoramaLayout.setOnImageEventListener(this);
        }
    }

    private void onSavePathEvent(Event2 event) {
        // The content is expected to be a path paired with an integer type; both parts must be
        // present, since the Integer is unboxed when passed on.
        Pair<String, Integer> savedPath = (Pair<String, Integer>) event.getContent();
        if (savedPath != null && savedPath.first != null && savedPath.second != null) {
            showSaveToCameraDialog(savedPath.first, savedPath.second);
        }
    }

    private void showSaveToCameraDialog(String path, int type) {
        UniversalDialog dialog = new UniversalDialog.Builder()
                .setMessage(getString(R.string.panorama_path_save_to_camera_memory_hint))
                .setPositiveText(getString(R.string.action_yes))
                .setNegativeText(getString(R.string.action_no))
                .setPositiveListener(() -> onSavePathConfirmed(path, type))
                .build();
        // Confirming passes the same path and type to saveToAlbum; declining does nothing here.
        dialog.show(getParentFragmentManager(), "");
    }

    private void onSavePathConfirmed(String path, int type) {
        panoramaViewModel.saveToAlbum(path, type);
    }

    private void showMessageEvent(Event2 event) {
        String message = (String) event.getContent();
        // Null or empty messages show no snackbar.
        if (message != null && !message.isEmpty()) {
            TSnackbar.y(requireActivity(), message, -1).O();
        }
    }

    private void showDisableBlockZoneDialog() {
        UniversalDialog dialog = new UniversalDialog.Builder()
                .setMessage(getString(R.string.panorama_disable_block_zone))
                .setPositiveText(getString(R.string.common_continue))
                .setNegativeText(getString(R.string.common_cancel))
                .setPositiveListener(this::onDisableBlockZoneConfirmed)
                .build();
        dialog.show(getParentFragmentManager(), "");
    }

    private void onDisableBlockZoneConfirmed() {
        panoramaViewModel.startPanoramaAtAngle();
    }

    private void showResetDialog() {
        UniversalDialog dialog = new UniversalDialog.Builder()
                .setMessage(getString(R.string.panorama_reset_warning))
                .setTitle(getString(R.string.panorama_reset_title_text))
                .setPositiveText(getString(R.string.common_continue))
                .setNegativeText(getString(R.string.common_cancel))
                .setPositiveListener(this::onResetConfirmed)
                .build();
        dialog.show(getParentFragmentManager(), "");
    }

    private void onResetConfirmed() {
        panoramaViewModel.loadPanorama();
    }

    @Override
    public void onRectFling(int dx, int dy) {
        panoramaViewModel.onPanoramaDrag(dx, dy);
    }

    @Override
    public void onImageSized(int w, int h) {
        ViewGroup.LayoutParams params = binding.panoramaLayout.getLayoutParams();
        // Only the height follows the image and the reported width is not used: an image sized
        // 1000 by 250 sets the layout height to 250.
        params.height = h;
        binding.panoramaLayout.setLayoutParams(params);
    }

    @Override
    public void onImageLoadError(Exception e) {

    }

    @Override
    public void onClick(View view) {
        // The angle buttons only set maxAngle; a sweep starts later from panorama_action_btn.
        switch (view.getId()) {
            case R.id.panorama_180_btn: {
                panoramaViewModel.maxAngle.set(180);
                break;
            }
            case R.id.panorama_270_btn: {
                panoramaViewModel.maxAngle.set(270);
                break;
            }
            case R.id.panorama_360_btn: {
                panoramaViewModel.maxAngle.set(360);
                break;
            }
            case R.id.panorama_action_btn: {
                // When isSupported is true, startPanoramaAtAngle runs only after the user confirms
                // the block zone dialog; otherwise it runs at once.
                if (panoramaViewModel.isSupported.get()) {
                    showDisableBlockZoneDialog();
                } else {
                    panoramaViewModel.startPanoramaAtAngle();
                }
                break;
            }
            case R.id.save_panorama_button: {
                // isBusy is cleared before the save dialog opens.
                panoramaViewModel.isBusy.set(false);
                showPanoramicDialog();
                break;
            }
            case R.id.reset_panorama_button: {
                // The panorama is reloaded only after the user confirms the reset warning.
                showResetDialog();
                break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop of this fragment, after the superclass has handled onStop.
        panoramaViewModel.retryCalibration();
    }

}
