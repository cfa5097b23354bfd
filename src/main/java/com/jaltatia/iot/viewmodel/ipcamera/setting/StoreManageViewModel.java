/*
 * updateStorageInfo reads the card's disk info and record plan, and onHardDiskInfo and
 * onRecordPlan turn these into the bound fields. formatSdCard checks diagnose mode before it
 * requests a format. The caller then runs startFormatPolling, which asks for format progress every
 * two seconds until the camera reports SUCCESS, FAILED or an error. finishFormat ends a successful
 * format and reads the card again. The poll subscription is held apart from the composite, so it
 * can be stopped and restarted on its own, and onCleared releases both.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.LdcDianoseSettingRepository;
import com.jaltatia.libtapocameraapi.repo.SdCardRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtapocameranetwork.model.HardDiskInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.RecordPlanInfo;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.SDCardFormatStatus;
import com.jaltatia.libtapocameranetwork.model.SdCardStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import app.bindings.CameraModelResources;

import camera.api.CameraApiBase;

import event.Event2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Storage card screen: card state, card recording switch, and formatting with progress polling.
 * formatProgress is -1 while there is no format progress to show and 100 once the camera reports
 * the format done.
 */
public class StoreManageViewModel extends AndroidViewModel {
    /**
     * Has no value until startFormatPolling posts 0. Between 0 and 100 no other value is posted.
     */
    public final MutableLiveData<Integer> formatProgress = new MutableLiveData<>();
    /**
     * Only false is posted here, on a FAILED status or a polling error.
     */
    public final MutableLiveData<Event2<Boolean>> formatResult = new MutableLiveData<>();
    /**
     * Fires again on every disk info read that reports UNFORMATTED. It uses setValue, so that info
     * must arrive on the main thread.
     */
    public final MutableLiveData<Event2<Boolean>> newSdCardEvent = new MutableLiveData<>();
    public final MutableLiveData<String> toastMessage = new MutableLiveData<>();
    // 1 while a format is being polled, 0 otherwise.
    public final ObservableInt formatStatus = new ObservableInt(0);
    /**
     * Set true by startFormatPolling and reset only by a disk info read whose state is not
     * FORMATTING. stopFormatPolling leaves it as it is.
     */
    public final ObservableBoolean formatting = new ObservableBoolean(false);
    public final ObservableBoolean showSdCardHint = new ObservableBoolean(false);
    // The card as the page shows it: its state word, its image, the share of its video space in
    // use (0 to 100), its free space and whether the camera records to it.
    public final ObservableField<SdCardStatus> sdCardStatus = new ObservableField<>();
    public final ObservableField<String> storageStatusText = new ObservableField<>();
    public final ObservableField<Drawable> sdCardImage = new ObservableField<>();
    public final ObservableInt usagePercent = new ObservableInt(0);
    public final ObservableField<String> freeSpaceText = new ObservableField<>();
    public final ObservableBoolean recordEnabled = new ObservableBoolean(false);
    // The page's footer tip, which the screen makes its learn-more link.
    public final ObservableField<String> learnMoreText = new ObservableField<>();
    private final SdCardRepository sdCardRepository;
    private final LdcDianoseSettingRepository diagnoseRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null while no poll runs. Keeping it outside disposables lets stopFormatPolling end the poll
     * without clearing the other subscriptions.
     */
    private Disposable pollDisposable;
    /**
     * Not final, because setDeviceIdMD5 may replace it. The repositories stay bound to the context
     * they were looked up with.
     */
    private String deviceIdMD5;
    private final DeviceModel deviceModel;

    public StoreManageViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceIdMD5 = deviceContext.getDeviceIdMD5();
        // Falls back to CAMERA_C200 when the context has no camera device.
        this.deviceModel = deviceContext.getCameraDevice() == null ? DeviceModel.CAMERA_C200
                : DeviceModel.fromValue(deviceContext.getCameraDevice().getModel());
        this.sdCardRepository = RepositoryLookup.forCameraDevice(deviceContext, SdCardRepository.class);
        this.diagnoseRepository = RepositoryLookup.forCameraDevice(deviceContext, LdcDianoseSettingRepository.class);
        // Picked once from the model, so the image does not follow the card state.
        this.sdCardImage.set(ContextCompat.getDrawable(application, CameraModelResources.getSdCardImage(deviceModel)));
        this.learnMoreText.set(application.getString(R.string.wss_function_learn_more));
    }

    public String getDeviceIdMD5() {
        return deviceIdMD5;
    }

    public void setDeviceIdMD5(String deviceIdMD5) {
        this.deviceIdMD5 = deviceIdMD5;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    /**
     * The diagnose dialog opens the diagnose screen of this device.
     */
    public String getDiagnoseInfo() {
        // Gives the same value as getDeviceIdMD5, including any id set later.
        return deviceIdMD5;
    }

    /**
     * Emits true when the camera is in diagnose mode, so the card cannot be formatted now; else
     * sends the format request and emits false once the camera accepted it.
     */
    public Observable<Boolean> formatSdCard() {
        // When the check emits true, the stream emits true and sends no format request. When it
        // emits false, the format request's result is mapped to false. The caller starts polling
        // only after false.
        return ((Observable<Boolean>) diagnoseRepository.checkDiagnoseRunning(false))
                .flatMap(running -> running
                        ? Observable.just(true)
                        : ((Observable<Boolean>) sdCardRepository.formatSdCard()).map(result -> false));
    }

    public void startFormatPolling() {
        // Clears any earlier poll first. Otherwise a second call would leave the first
        // subscription running with no handle to stop it.
        stopFormatPolling();
        formatting.set(true);
        formatStatus.set(1);
        // Posted rather than set, so observers receive the 0 on the main thread after this call
        // returns.
        formatProgress.postValue(0);
        // The first tick comes after two seconds, not at once. Each tick resolves the client's
        // camera API and asks for progress. Because flatMap does not wait for a reply, a slow
        // reply can overlap the next request. Results arrive on an io thread, which is why the
        // handlers post.
        pollDisposable = Observable.interval(2L, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(tick -> ((Observable<CameraApiBase>) sdCardRepository.resolveClient().getCameraApi(null))
                        .flatMap(api -> (Observable<Response>) api.getSdCardFormatProgress()))
                .subscribe(this::onFormatStatus, this::onFormatPollError);
    }

    private void onFormatStatus(Response response) {
        // Any status other than SUCCESS or FAILED leaves the poll running and the progress at 0.
        SDCardFormatStatus status = (SDCardFormatStatus) response.getResult();
        if (status == SDCardFormatStatus.SUCCESS) {
            // Stopping before posting 100 keeps later ticks from reporting after the format is
            // done.
            stopFormatPolling();
            formatProgress.postValue(100);
        } else if (status == SDCardFormatStatus.FAILED) {
            stopFormatPolling();
            formatResult.postValue(new Event2<>(false));
        }
    }

    /**
     * An error ends the interval stream anyway. Disposing and reporting false tells the page the
     * format failed.
     */
    private void onFormatPollError(Throwable throwable) {
        throwable.printStackTrace();
        stopFormatPolling();
        formatResult.postValue(new Event2<>(false));
    }

    /**
     * Safe to call when no poll runs. It resets formatStatus but leaves formatting and
     * formatProgress alone.
     */
    public void stopFormatPolling() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
        formatStatus.set(0);
    }

    /**
     * Ends a finished format: clears the progress and reads the card state again.
     */
    public Observable<Boolean> finishFormat() {
        // Stopping first keeps a pending tick from posting 100 over the -1. setValue requires the
        // main thread.
        stopFormatPolling();
        formatProgress.setValue(-1);
        // The caller subscribes and owns this subscription, which is not added to disposables. The
        // card state is applied before true is emitted.
        return ((Observable<HardDiskInfo>) sdCardRepository.getHardDiskInfo2())
                .doOnNext(this::onHardDiskInfo)
                .map(info -> true);
    }

    public void updateStorageInfo() {
        disposables.add(((Observable<HardDiskInfo>) sdCardRepository.getHardDiskInfo2())
                .subscribe(this::onHardDiskInfo, Throwable::printStackTrace));
        // Only this read is moved to an io thread, so recordEnabled is set from there. The disk
        // info read runs on whatever thread the repository emits on.
        disposables.add(((Observable<Response>) sdCardRepository.queryRecordPlan())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onRecordPlan, Throwable::printStackTrace));
    }

    private void onRecordPlan(Response response) {
        RecordPlanInfo info = (RecordPlanInfo) response.getResult();
        // True only when the plan's enabled value equals the ON switch's raw value. A missing plan
        // or any other value gives false.
        recordEnabled.set(info != null && OptionSwitch.ON.getRaw().equals(info.getEnabled()));
    }

    private void onHardDiskInfo(HardDiskInfo info) {
        SdCardStatus status = SdCardStatus.fromString(info.getStatus());
        showSdCardHint.set(status == SdCardStatus.OFFLINE);
        formatting.set(status == SdCardStatus.FORMATTING);
        sdCardStatus.set(status);
        storageStatusText.set(getStatusText(status));
        float totalMb = SdCardRepository.parseStorageToMb(info.getTotalVideoSpace());
        float freeMb = SdCardRepository.parseStorageToMb(info.getFreeVideoSpace());
        // For example, a total of 1000 MB with 250 MB free gives (750 × 100 / 1000) = 75. The int
        // cast drops fractions, so 99.9 shows as 99. A total of 0 gives 0 instead of dividing by
        // zero.
        usagePercent.set(totalMb > 0 ? (int) ((totalMb - freeMb) * 100 / totalMb) : 0);
        // Shows the camera's own free space string rather than the parsed megabytes.
        freeSpaceText.set(info.getFreeVideoSpace());
        if (status == SdCardStatus.UNFORMATTED) {
            newSdCardEvent.setValue(new Event2<>(true));
        }
    }

    /**
     * The card's state word, as the camera's other storage rows word it; none for an unknown state.
     */
    private String getStatusText(SdCardStatus status) {
        // With no status, the page gets no text rather than the unidentified text.
        if (status == null) {
            return null;
        }
        switch (status) {
            // FULL and INSUFFICIENT share the not-enough-storage text. Any state not named below
            // falls to the unidentified text.
            case FULL:
            case INSUFFICIENT:
                return getApplication().getString(R.string.setting_storage_not_enough_storage);
            case NORMAL:
                return getApplication().getString(R.string.device_setting_good);
            case OFFLINE:
                return getApplication().getString(R.string.setting_no_sdcard);
            case FORMATTING:
                return getApplication().getString(R.string.device_setting_formatting);
            case UNFORMATTED:
                return getApplication().getString(R.string.setting_storage_unformatted);
            default:
                return getApplication().getString(R.string.setting_storage_unidentified);
        }
    }

    public void setEnableSdRecord(boolean enabled) {
        // On success the switch keeps the requested state. On failure onSetRecordFailed turns it
        // back.
        disposables.add(((Observable<Boolean>) sdCardRepository.setRecordEnabled(enabled))
                .subscribe(result -> recordEnabled.set(enabled), throwable -> onSetRecordFailed(enabled, throwable)));
    }

    /**
     * The switch goes back to the state the camera kept.
     */
    private void onSetRecordFailed(boolean enabled, Throwable throwable) {
        // If the field already holds !enabled, set does not notify. That happens when the switch
        // moved on screen but the field never changed.
        recordEnabled.set(!enabled);
        // Forces the bound switch to redraw in the kept state even when set changed nothing.
        recordEnabled.notifyChange();
        throwable.printStackTrace();
        // Uses setValue, so the failure must arrive on the main thread.
        toastMessage.setValue(getApplication().getString(R.string.common_operation_failed));
    }

    @Override
    protected void onCleared() {
        // Needed because the poll subscription is not in disposables and would otherwise keep
        // polling after the view model is gone.
        stopFormatPolling();
        disposables.dispose();
        super.onCleared();
    }
}
