/*
 * Keeps the camera's privacy-mask settings, an enabled flag plus a list of time spans, in
 * configLiveData and keeps it in step with the device. loadConfig reads the device config,
 * converts it with parseCoverConfig off the main thread, and then publishes it on the main thread.
 * enablePrivacyMask and saveRegions write to the device first and update the cached ToggleList
 * only when a reply item arrives on the main thread. Each public call emits true instead of the
 * device reply.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MutableLiveData;

import app.camera.retry.ResponseTransformers;
import app.common2.DeviceUtil;
import io.reactivex.Observable;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CoverConfig;
import com.jaltatia.libtapocameranetwork.model.CoverConfigInfo;
import com.jaltatia.libtapocameranetwork.model.CoverConfigRegion;

import java.util.ArrayList;
import java.util.List;

import model.TimeSpan;
import model.ToggleList;

import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang.math.NumberUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class PrivacyMaskRepository extends CameraRepository {
    /**
     * Only ever written with setValue, so every update path must switch to the main thread first.
     * Observers receive the same ToggleList instance that later updates mutate and republish.
     */
    public final MutableLiveData<ToggleList> configLiveData = new MutableLiveData<>();

    public PrivacyMaskRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    /**
     * Inverse of the mapping in parseCoverConfig: start hour, start minute, end hour and end
     * minute fill the region's four positional values in that order.
     */
    private static CoverConfigRegion toRegion(TimeSpan timeSpan) {
        return new CoverConfigRegion(timeSpan.getStartHour(), timeSpan
                .getStartMinute(), timeSpan.getEndHour(), timeSpan.getEndMinute());
    }

    /**
     * Reads each region's x, y, width and height strings as start hour, start minute, end hour and
     * end minute. A null or non-numeric field becomes 0, so x "8", y "30", width "17", height null
     * gives 8:30 to 17:00. A null config leaves enabled at the ToggleList default, and any value
     * but "on" means off. Null regions leave the items unset rather than empty.
     */
    public static ToggleList parseCoverConfig(CoverConfigInfo info) {
        CoverConfig coverConfig = info.getConfig();
        List<CoverConfigRegion> regions = info.getRegions();
        ToggleList toggleList = new ToggleList();
        if (coverConfig != null) {
            toggleList.setEnabled("on".equals(coverConfig.getEnabled()));
        }
        if (regions != null) {
            List<TimeSpan> timeSpans = new ArrayList<>(regions.size());
            for (CoverConfigRegion region : regions) {
                TimeSpan timeSpan = new TimeSpan();
                timeSpan.setStartHour(NumberUtils.toInt(region.getX(), 0));
                timeSpan.setStartMinute(NumberUtils.toInt(region.getY(), 0));
                timeSpan.setEndHour(NumberUtils.toInt(region.getWidth(), 0));
                timeSpan.setEndMinute(NumberUtils.toInt(region.getHeight(), 0));
                timeSpans.add(timeSpan);
            }
            toggleList.setItems(timeSpans);
        }

        return toggleList;
    }

    /**
     * The reply value is not inspected; any emitted item counts as success. The current value is
     * reused when present, so the regions already loaded are kept.
     */
    private void updateEnabled(boolean enabled, Boolean aBoolean) {
        ToggleList toggleList = configLiveData.getValue();
        if (toggleList == null) {
            toggleList = new ToggleList();
        }
        toggleList.setEnabled(enabled);
        configLiveData.setValue(toggleList);
        syncDeviceMask(enabled);
    }

    private void updateRegions(List<TimeSpan> timeSpans, Boolean aBoolean) {
        ToggleList toggleList = configLiveData.getValue();
        if (toggleList == null) {
            toggleList = new ToggleList();
        }
        toggleList.setItems(timeSpans);
        configLiveData.setValue(toggleList);
    }

    /**
     * The flag is only ever turned on, and only when the mask is enabled and the flag is not yet
     * set. Disabling the mask never clears it. Without a context or an MD5 id nothing is recorded.
     */
    private void syncDeviceMask(boolean enabled) {
        if (getIoTDeviceContext() == null || getIoTDeviceContext().getDeviceIdMD5() == null) {
            return;
        }
        boolean isLongOffset = DeviceUtil.isMaskFlagSet(getIoTDeviceContext().getDeviceIdMD5());
        if (!isLongOffset && enabled) {
            DeviceUtil.setMaskFlag(getIoTDeviceContext().getDeviceIdMD5(), true);
        }
    }

    /**
     * The parse runs on the IO thread because map comes before observeOn; the publish runs on the
     * main thread. Errors still reach the subscriber.
     */
    public Observable<?> loadConfig() {
        return resolveClient()
                .getCoverConfig()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(info -> parseCoverConfig((CoverConfigInfo) info))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> configLiveData.setValue((ToggleList) list))
                .doOnError(throwable -> {
                })
                .map((val) -> true);
    }

    public Observable<?> enablePrivacyMask(final boolean on) {
        return resolveClient()
                .setCoverEnabled(on)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnNext(o -> updateEnabled(on, o))
                .map(aBoolean -> true);
    }

    /**
     * The regions are converted when this method is called, not on subscription, so a null list
     * throws at once. On success the caller's own list becomes the cached items.
     */
    public Observable<?> saveRegions(final List<TimeSpan> regions) {
        List<CoverConfigRegion> coverConfigRegions = new ArrayList<>(regions.size());
        for (TimeSpan t : regions) {
            coverConfigRegions.add(toRegion(t));
        }
        return resolveClient()
                .setCoverRegions(coverConfigRegions)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnNext(o -> updateRegions(regions, o))
                .map(aBoolean -> true);
    }
}
