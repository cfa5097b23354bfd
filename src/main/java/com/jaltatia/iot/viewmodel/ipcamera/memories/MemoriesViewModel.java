/*
 * Backs the memories screen. It keeps MemoryManager's list in memoriesLiveData after dropping
 * entries whose thumbnail file is gone. It also runs download and save jobs whose progress and
 * outcome reach the UI through isLoading and one-shot messages in messageLiveData. The listener
 * registered in the constructor and every subscription kept in disposables are released in
 * onCleared, and both refresh methods stamp the request with the display user name before handing
 * it to the manager.
 */
package com.jaltatia.iot.viewmodel.ipcamera.memories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpmediaother.memory.MemoryBean;

import dh0.DeviceIconResolver;
import dh0.MemoryManager;

import cloud.AccountUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import event.Event2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MemoriesViewModel extends AndroidViewModel {

    public ObservableBoolean selectAll = new ObservableBoolean(false);

    public ObservableBoolean selectImage = new ObservableBoolean(false);
    public ObservableBoolean selectVideo = new ObservableBoolean(false);
    public ObservableBoolean selectAlarm = new ObservableBoolean(false);

    public ObservableBoolean selectRecent = new ObservableBoolean(false);

    public ObservableBoolean selectFavorite = new ObservableBoolean(false);

    public ObservableBoolean selectDefault = new ObservableBoolean(true);

    public ObservableField thumbnailField = new ObservableField<>();

    public ObservableField titleField = new ObservableField<>();

    public ObservableBoolean selectMode = new ObservableBoolean(false);

    public ObservableBoolean editMode = new ObservableBoolean(false);

    public int count = 0;

    public ObservableBoolean isLoading = new ObservableBoolean(false);

    DeviceIconResolver listener;
    MemoryManager manager;
    private MutableLiveData memoriesLiveData = new MutableLiveData();
    /**
     * Carries Event2 wrappers around localized strings: the save-success text after a download or
     * save, or the general failure text after an error.
     */
    public final MutableLiveData messageLiveData = new MutableLiveData();

    private CompositeDisposable disposables = new CompositeDisposable();

    public MemoriesViewModel(@NonNull Application application) {
        super(application);
        manager = MemoryManager.getInstance();
        registerListener();
    }

    /**
     * The Disposable is unused; the parameter only makes this method fit doOnSubscribe. Download
     * and save share isLoading, so whichever job ends first clears it.
     */
    private void showDownloadLoading(Disposable disposable) {
        isLoading.set(true);
    }

    private void hideDownloadLoading() {
        isLoading.set(false);
    }

    /**
     * Ignores the Boolean and shows the same save-success text as showSaveResult.
     */
    private void showDownloadResult(Boolean result) {
        messageLiveData.setValue(new Event2<>(getApplication().getString(R.string.memory_record_save_success)));
    }

    private void showSaveLoading(Disposable disposable) {
        isLoading.set(true);
    }

    private void hideSaveLoading() {
        isLoading.set(false);
    }

    private void showSaveResult(Boolean result) {
        messageLiveData.setValue(new Event2<>(getApplication().getString(R.string.memory_record_save_success)));
    }

    /**
     * Receives onError from either job; the stack trace goes to standard error and the user sees
     * only the generic failure string.
     */
    private void showError(Throwable throwable) {
        throwable.printStackTrace();
        messageLiveData.setValue(new Event2<>(getApplication().getString(R.string.general_failed)));
    }

    private void registerListener() {
        listener = new DeviceIconResolver() {
            @Override
            public void onMemoriesChanged(List<MemoryBean> memories) {
                // The first pass finds the index of the first entry whose thumbnail file exists;
                // it only decides whether cleanup runs.
                if(memories != null && memories.size() > 0) {
                    int i = 0;
                    for(; i < memories.size(); i++) {
                        MemoryBean bean = memories.get(i);
                        File f = new File(bean.getThumbnailPath());
                        if (f.exists()) break;
                    }
                    // No thumbnail exists at all. For example, three beans with three missing
                    // files leave i at 3, so an empty list is posted and nothing is removed from
                    // the manager.
                    if(i >= memories.size()) {
                        memoriesLiveData.postValue(new ArrayList<>());
                        return;
                    }
                    // At least one thumbnail exists, so entries without a file are removed from
                    // the manager and the rest are kept in order. For example, [a missing, b
                    // present] posts [b] and removes a.
                    List<MemoryBean> cleanedList = new ArrayList<>();
                    for(MemoryBean bean : memories) {
                        File f = new File(bean.getThumbnailPath());
                        if (!f.exists()) {
                            MemoryManager.getInstance().removeMemory(bean);
                        } else {
                            cleanedList.add(bean);
                        }
                    }
                    // postValue lets this callback run on any thread; null or empty input also
                    // ends in an empty list.
                    memoriesLiveData.postValue(cleanedList);
                } else {
                    memoriesLiveData.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onLoadStarted() {

            }

            @Override
            public void onLoadFinished() {

            }
        };
        manager.addListener(listener);
    }

    private void unregisterListener() {
        manager.removeListener(listener);
    }

    public void refresh() {
        MemoryManager.MemoryRequest request = new MemoryManager.MemoryRequest();
        request.setUserName(AccountUtils.getDisplayUserName());
        manager.refresh(request);
    }

    /**
     * Overwrites any user name already set on the caller's request object.
     */
    public void refreshWithRequest(MemoryManager.MemoryRequest request) {
        request.setUserName(AccountUtils.getDisplayUserName());
        manager.refresh(request);
    }

    public void deleteMemory(MemoryBean bean) {
        manager.deleteMemory(bean);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        unregisterListener();
        // Disposing cancels pending download and save jobs, so their callbacks no longer reach
        // this ViewModel.
        disposables.dispose();
    }

    public void downloadMemories(List<MemoryBean> toDownload) {
        Disposable disposable = MemoryManager.getInstance().downloadMemories(toDownload)
                .doOnSubscribe(this::showDownloadLoading)
                .doFinally(this::hideDownloadLoading)
                .subscribe(this::showDownloadResult, this::showError);
        // Kept in the composite so onCleared can dispose it; errors are printed and posted as a
        // message.
        disposables.add(disposable);
    }

    /**
     * Follows the same flow as downloadMemories: isLoading is set when the subscription starts and
     * cleared on success, error or disposal.
     */
    public void saveMemory(MemoryBean bean) {
        Disposable disposable = manager.saveMemory(bean)
                .doOnSubscribe(this::showSaveLoading)
                .doFinally(this::hideSaveLoading)
                .subscribe(this::showSaveResult, this::showError);
        disposables.add(disposable);
    }

    public MutableLiveData getMemoriesLiveData() {
        return memoriesLiveData;
    }
}
