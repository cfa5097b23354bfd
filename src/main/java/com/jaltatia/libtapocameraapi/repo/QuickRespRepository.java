/*
 * Caches the camera's quick-response items and capability, and republishes the item list through
 * respLiveData. Load and save calls talk to the device through the client. On success they replace
 * the contents of respList, re-sort it by numeric index and post it. respList is one shared list
 * instance: it is cleared and refilled, never swapped. Both observers and getRespList therefore
 * see the same object change over time. Some writes, setItemEnabled and clearRespItems, leave the
 * cache untouched, so callers must reload to see their effect.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MediatorLiveData;

import app.camera.retry.ResponseTransformers;
import io.reactivex.Observable;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.QuickRespCapability;
import com.jaltatia.libtapocameranetwork.model.QuickRespItem;
import com.jaltatia.libtapocameranetwork.model.QuickResponseConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class QuickRespRepository extends CameraRepository {
    private final String deviceIdMd5;
    /**
     * Always posted the same respList instance, so observers see later in-place edits even before
     * the next post.
     */
    private final MediatorLiveData respLiveData = new MediatorLiveData();
    private QuickRespCapability capability;
    private List respList;

    public QuickRespRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        this.deviceIdMd5 = deviceContext.getDeviceIdMD5();
        this.respList = new ArrayList();
    }

    /**
     * Republishes the cache unchanged; the items just saved are not copied in, and the success
     * flag is ignored.
     */
    private void postRespList(Boolean success) {
        List liveRespList = this.respList;
        if (liveRespList == null) {
            return;
        }
        this.respLiveData.postValue(liveRespList);
    }

    /**
     * Called on the IO thread; the cache is updated on the main thread. The cache is cleared even
     * when the reply carries no list, but in that case nothing is posted, so observers keep showing
     * the old list.
     */
    private void applyConfig(QuickResponseConfig config) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            this.capability = config.getQuickRespCapability();
            this.respList.clear();
            if (config.getQuickRespList() != null) {
                this.respList.addAll(config.getQuickRespList());
                sortRespList();
                this.respLiveData.postValue(this.respList);
            }
        });
    }

    /**
     * Hops to the main thread, as applyConfig does, so the clear, refill and sort all happen on
     * one thread.
     */
    private void applyRespList(List respList) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            this.respList.clear();
            this.respList.addAll(respList);
            sortRespList();
            this.respLiveData.postValue(this.respList);
        });
    }

    /**
     * Unlike the other apply methods, this runs on the thread that emits the reply, before
     * observeOn. It changes the cache only when the device reports true; a null Boolean would
     * throw on unboxing.
     */
    private void applyRespItems(ArrayList respItems, Boolean aBoolean) {
        if (aBoolean) {
            this.respList.clear();
            this.respList.addAll(respItems);
            sortRespList();
            this.respLiveData.postValue(this.respList);
        }
    }

    /**
     * Sorts ascending by index parsed as an int, and a missing index counts as 1. For indices "3",
     * null and "2" the order becomes null, "2", "3". A non-numeric index throws
     * NumberFormatException. Equal indices keep their order because Collections.sort is stable.
     */
    private void sortRespList() {
        Collections.sort(this.respList, (o1, o2) -> {
            QuickRespItem item1 = (QuickRespItem) o1;
            QuickRespItem item2 = (QuickRespItem) o2;
            String index1 = item1.getIndex();
            if (index1 == null) {
                index1 = "1";
            }
            int index1Int = Integer.parseInt(index1);
            String index2 = item2.getIndex();
            if (index2 == null) {
                index2 = "1";
            }
            return Integer.compare(index1Int, Integer.parseInt(index2));
        });
    }

    /**
     * Each item is mapped to true, so subscribers get no config. They read the result through
     * getCapability and respLiveData instead.
     */
    public Observable<?> loadConfig() {
        return resolveClient()
                .getQuickResponseConfig()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(config -> applyConfig((QuickResponseConfig) config))
                .map(aBoolean -> true)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<?> loadRespList() {
        return resolveClient()
                .getQuickRespList()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(respList -> applyRespList((List) respList))
                .map(aBoolean -> true)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<?> setItemEnabled(final String replyId, final boolean isEnable) {
        return resolveClient()
                .setQuickRespEnabled(replyId, isEnable)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a copy of the caller's list, then posts the existing cache as it is.
     */
    public Observable<?> saveRespList(List<QuickRespItem> respItems) {
        return resolveClient()
                .saveQuickRespList(new ArrayList<>(respItems))
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(aBoolean -> postRespList((Boolean) aBoolean))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<?> saveRespItems(final ArrayList<QuickRespItem> respItems) {
        return resolveClient()
                .saveQuickRespList(respItems)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(aBoolean -> applyRespItems(respItems, (Boolean) aBoolean))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<?> clearRespItems() {
        return resolveClient()
                .clearQuickRespItems()
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public QuickRespCapability getCapability() {
        return this.capability;
    }

    public MediatorLiveData getRespLiveData() {
        return this.respLiveData;
    }

    /**
     * Returns the live cache itself, so changes made by a caller alter what observers see.
     */
    public List getRespList() {
        return this.respList;
    }

    /**
     * Runs synchronously on the caller's thread, with no device call, and publishes through
     * postValue.
     */
    public void updateConfig(QuickRespCapability capability2, List<QuickRespItem> respList2) {
        this.capability = capability2;
        this.respList.clear();
        this.respList.addAll(respList2);
        sortRespList();
        this.respLiveData.postValue(this.respList);
    }
}
