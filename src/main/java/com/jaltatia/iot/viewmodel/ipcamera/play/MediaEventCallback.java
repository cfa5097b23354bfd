/*
 * Turns stream display events from DummyMediaAPI into state on the DoorbellViewModel it was built
 * with, calling super first in each override. The first hideLoadingView runs a one-time setup, and
 * later calls only switch playing and loading. Snapshot and recording results are announced with
 * toasts and shown as a thumbnail for 3 seconds, each chain added to the ViewModel's disposables
 * so clearing the ViewModel stops it.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.graphics.drawable.Drawable;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpappcommonmedia.exception.MediaException;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import scheduling.IoScheduler;

import app.image3.ImageLoadHelper;

import com.jaltatia.hellotp.features.device.deviceportrait.PortraitBitmapBuilder;

class MediaEventCallback extends EmptyStreamDisplayCallback {

    final DoorbellViewModel viewModel;

    MediaEventCallback(DoorbellViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        viewModel.playing.set(false);
        viewModel.loadingVisible.set(true);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        viewModel.playing.set(true);
        viewModel.loadingVisible.set(false);
        // initialized guards one-time setup: schedule the automatic snapshot, mark the first
        // frame, publish the fullscreen flag, and flip latent mode, which from its initial false
        // turns it on and starts the 3-second timer.
        if(!viewModel.initialized.get()) {
            viewModel.scheduleSnapshot();
            viewModel.firstFrameShown.set(true);
            viewModel.initialized.set(true);
            if(viewModel.isFullscreen()) {
                viewModel.fullscreenState.postValue(true);
            } else {
                viewModel.fullscreenState.postValue(false);
            }
            viewModel.toggleLatentActive();
        }
    }

    @Override
    public void onSnapshotComplete(String path) {
        super.onSnapshotComplete(path);
        // A result while snapshotPending is false is the automatic capture and only becomes the
        // stored device snapshot; a user capture with an existing file is announced, recorded with
        // the current time as its path argument, and shown as a thumbnail for 3 seconds.
        if(!viewModel.isSnapshotPending()) {
            viewModel.saveSnapshotPath(path);
            return;
        }
        if (PortraitBitmapBuilder.fileExists(path)) {
            viewModel.showToast(viewModel.getApplication().getString(R.string.video_capture_saved));
            viewModel.sendDeviceCommand(viewModel.getCameraDevice(), String.valueOf(System.currentTimeMillis()), path);
            Disposable disposable = ImageLoadHelper
                    .loadDrawableAsync(viewModel.getApplication(), path)
                    .flatMap(this::showThumbnail)
                    .subscribe(this::hideThumbnail);
            viewModel.getDisposables().add(disposable);
        }
    }

    @Override
    public void playFatalException(Exception e) {
        super.playFatalException(e);
        // Error code -52405 selects the too-many-users message; any other exception,
        // MediaException or not, gets the generic display error. Enabling latent timeout then
        // hides loading after 1 s if it was showing.
        if(e instanceof MediaException && ((MediaException) e).getErrorCode() == -52405) {
            viewModel.errorMessage.set(viewModel.getApplication().getString(R.string.camera_too_many_user_tip));
        } else {
            viewModel.errorMessage.set(viewModel.getApplication().getString(R.string.live_display_error_hint));
        }
        viewModel.playing.set(false);
        viewModel.talkConnected.set(false);
        viewModel.setLatentTimeoutEnabled(true);
    }

    @Override
    public void recordFailed(int errorCode) {
        super.recordFailed(errorCode);
        // Codes -3200003 and -3200004 share the saved-insufficient-space message; unlisted codes
        // fall to the damaged-video message.
        switch (errorCode) {
            case -3200001:
                viewModel.showToast(viewModel.getApplication().getString(R.string.live_video_record_too_short));
                break;
            case -3200002:
                viewModel.showToast(viewModel.getApplication().getString(R.string.live_video_record_insufficient_space));
                break;
            case -3200003:
                viewModel.showToast(viewModel.getApplication().getString(R.string.live_video_record_insufficient_space_saved));
                break;
            case -3200004:
                viewModel.showToast(viewModel.getApplication().getString(R.string.live_video_record_insufficient_space_saved));
                break;
            default:
                viewModel.showToast(viewModel.getApplication().getString(R.string.record_error_video_damaged));
                break;
        }
    }

    @Override
    public void recordProgress(long duration) {
        super.recordProgress(duration);
        // duration is in ms and is cut to whole seconds: 65400 becomes 65, shown as 00:01:05.
        viewModel.recordTimeText.set(viewModel.formatDuration(duration/1000));
    }

    @Override
    public void recordStart() {
        super.recordStart();
        viewModel.recording.set(true);
        viewModel.showToast(viewModel.getApplication().getString(R.string.video_play_recording));
        viewModel.recordTimeText.set(viewModel.formatDuration(0));
    }

    @Override
    public void recordStop() {
        super.recordStop();
        viewModel.recording.set(false);
        viewModel.recordTimeText.set(null);
    }

    @Override
    public void recordSuccess(int index, String path) {
        super.recordSuccess(index, path);
        // Swallows one success event on request and resets the flag.
        if(viewModel.skipRecordSuccess.get()) {
            viewModel.skipRecordSuccess.set(false);
            return;
        }

        // A positive index and an existing file count as a saved recording; otherwise the
        // damaged-video toast is shown.
        if ((index > 0) && PortraitBitmapBuilder.fileExists(path)) {
            Disposable disposable =
                    ImageLoadHelper.loadDrawableAsync(viewModel.getApplication(), path)
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(this::showSavedThumbnail)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::hideSavedThumbnail);
            viewModel.getDisposables().add(disposable);

        } else {
            viewModel.showToast(viewModel.getApplication().getString(R.string.record_error_video_damaged));
        }
    }

    /**
     * Timer emissions move to the IoScheduler; the caller's second observeOn brings
     * hideSavedThumbnail back to the main thread.
     */
    private ObservableSource<Long> showSavedThumbnail(Drawable data) {
        viewModel.showToast(viewModel.getApplication().getString(R.string.video_recording_saved));
        viewModel.recordThumbnail.set(data);
        viewModel.thumbnailVisible.set(true);
        viewModel.thumbnailShown.set(true);
        return Observable.timer(3, TimeUnit.SECONDS).observeOn(IoScheduler.get());
    }

    private void hideSavedThumbnail(Long timestamp) {
        viewModel.thumbnailVisible.set(false);
        viewModel.thumbnailShown.set(false);
    }

    @Override
    public void relayPreviewTimeLimit(int time) {
        super.relayPreviewTimeLimit(time);
    }

    /**
     * The returned 3-second timer emits on the main thread, where its value triggers
     * hideThumbnail.
     */
    private ObservableSource<Long> showThumbnail(Drawable data) {
        viewModel.recordThumbnail.set(data);
        viewModel.thumbnailVisible.set(true);
        viewModel.thumbnailShown.set(true);
        return Observable.timer(3, TimeUnit.SECONDS).subscribeOn(IoScheduler.get()).observeOn(AndroidSchedulers.mainThread());
    }

    private void hideThumbnail(Long timestamp) {
        viewModel.thumbnailVisible.set(false);
        viewModel.thumbnailShown.set(false);
    }

}
