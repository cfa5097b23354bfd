/*
 * Uploads cached analytics events to the cloud on a background looper. uploadEvents posts work
 * that, for each pending key, loads the cache, fills the shared events list with pending
 * encryption options and builds one set of source parameters. It then pages through the cached
 * events: uploadBatch turns each page into request beans, and uploadInChunks posts them in pieces
 * that fit 1 MiB, advancing a shared Counter or setting it to -1 on failure. Only when the counter
 * matches the cached total is the cache cleared. setRegistered connects the instance to
 * EventUploadManager and releases the cache when unregistering.
 */
package app.analytics;

import android.os.Handler;
import android.text.TextUtils;

import app.analytics2.DeviceInfoUtil;
import app.analytics2.MemoryUtil;
import app.analytics2.TpaLog;
import app.analyticsdata.ActivityListener;
import app.analyticsdata.AnalyticsResponse;
import app.lifecycle.CacheManager;
import app.lifecycle.NameMapper;
import app.tracking.AnalyticsTracker;
import app.tracking.Counter;
import app.tracking.EventsConsumer;
import app.util4.VersionedNameMapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.i_2;
import com.jaltatia.cloud.bean.webservice.params.DataCollectEventBean;
import com.jaltatia.cloud.bean.webservice.params.DataCollectRequestParams;
import com.jaltatia.libtpanalytics.bean.EncryptedContent;
import com.jaltatia.libtpanalytics.bean.EncryptedSourceParam;
import com.jaltatia.libtpanalytics.bean.EncryptionVersionOption;
import com.jaltatia.libtpanalytics.bean.EventParams;
import com.jaltatia.libtpanalytics.bean.PlaintextEventParam;
import com.jaltatia.libtpanalytics.bean.SourceParams;
import com.jaltatia.libtpanalytics.net.TPCloudManager;

import java.util.ArrayList;
import java.util.List;

public class EventUploader {

    private final Gson gson;
    private final NameMapper sourceProvider;
    private final TPCloudManager cloudManager;
    private final CacheManager cacheManager;
    private final AnalyticsTracker appInfo;
    /**
     * Set while one key's upload is in progress, so further keys in the same pass are skipped. It
     * is cleared in the z callback, or at once on the overflow path, and is volatile so a write
     * from another thread is seen by the next check.
     */
    private volatile boolean uploading = false;

    /**
     * Pending encryption options for the key being uploaded, read by buildSourceParams and cleared
     * after each upload and by discardOverflow.
     */
    private final List<ActivityListener> events ;
    private final Handler handler;

    public EventUploader(CacheManager cacheManager, TPCloudManager cloudManager,
                              AnalyticsTracker configurableAnalyticsInfo, NameMapper sourceProvider) {


        gson = new GsonBuilder().disableHtmlEscaping().create();
        events = new ArrayList<>();
        // Every posted task runs on EventsConsumer's looper, so tasks from uploadEvents and
        // setRegistered run one after another there.
        handler = new Handler(EventsConsumer.instance.getLooper());

        this.appInfo = configurableAnalyticsInfo;
        this.cloudManager = cloudManager;
        this.cacheManager = cacheManager;
        this.sourceProvider = sourceProvider;


    }

    /**
     * Drops the whole backlog: releases and clears the cache, hands any pending option back to it
     * and empties events. It is used when getLastUpdateTime() reaches 20000, before an upload or
     * after a failed one.
     */
    private void discardOverflow() {
        TpaLog.logWarn("events count > 20000");
        cacheManager.release();
        cacheManager.clearCache();
        clearPendingKey();

        events.clear();
    }

    private DataCollectEventBean toCloudEvent(AnalyticsResponse event) {
        DataCollectEventBean dataCollectEventBean = new DataCollectEventBean();
        dataCollectEventBean.setCurrentTime(event.getCurrentTime());
        dataCollectEventBean.setEventId(event.getEventId());
        EventParams params = buildEventParams(event);
        dataCollectEventBean.setEventParams(gson.toJsonTree(params).f());
        dataCollectEventBean.setUserId(event.getUserId());
        dataCollectEventBean.setPageViewId(event.getPageViewId());
        return dataCollectEventBean;
    }

    private String buildEncryptedContent() {
        EncryptedContent encryptedContent = new EncryptedContent();
        encryptedContent.setAppId(appInfo.getAppId());
        encryptedContent.setAppVersion(appInfo.getAppVersion());
        encryptedContent.setRegion(appInfo.getRegion());
        encryptedContent.setNetworkType(appInfo.getNetworkType());
        encryptedContent.setMobileBrand(appInfo.getDeviceInfo().getMobileBrand());
        encryptedContent.setMobileModel(appInfo.getDeviceInfo().getMobileModel());
        encryptedContent.setResolution(appInfo.getDeviceInfo().getResolution());
        encryptedContent.setDpi(appInfo.getDeviceInfo().getDpi());
        encryptedContent.setSystemVersion(appInfo.getSystemVersion());

        return sourceProvider.mapName(gson.toJson(encryptedContent));
    }


    /**
     * Builds one option per entry in events, in list order; if events is empty, the list is empty.
     */
    private List buildEncryptionOptions() {

        List<EncryptionVersionOption> encryptionVersionOptions = new ArrayList<>();

        for (ActivityListener event : events) {
            EncryptionVersionOption option = new EncryptionVersionOption();
            option.setEncryptionVersionOptionId(event.getEncryptionVersionOptionId());
            option.setKey(event.getKey());
            option.setKeySize(event.getKeySize());
            option.setTransformation(event.getTransformation());
            encryptionVersionOptions.add(option);
        }

        return encryptionVersionOptions;
    }

    /**
     * The plaintext part is parsed from JSON, the encrypted part and version are copied, and the
     * option id is set only when it is non-empty.
     */
    private EventParams buildEventParams(AnalyticsResponse event) {
        EventParams eventParams = new EventParams();

        PlaintextEventParam param = gson.fromJson(event.getPlaintextEventParam(), PlaintextEventParam.class);
        String encryptedEventParam = event.getEncryptedEventParam();
        int encryptedVersion = event.getEncryptedVersion();

        eventParams.setEncryptedEventParam(encryptedEventParam);
        eventParams.setPlaintextEventParam(param);
        eventParams.setEncryptedVersion(encryptedVersion);

        if(!TextUtils.isEmpty(event.getEncryptedVersionOptionId()))
            eventParams.setEncryptedVersionOptionId(event.getEncryptedVersionOptionId());

        // Values equal to the current app info become null, so only differences are sent. For
        // example, if the app version matches and the region differs, only the region is set.
        // equals is called on the event's values, so all four must be non-null.
        String eventAppVersion = event.getAppVersion().equals(appInfo.getAppVersion()) ? null : event.getAppVersion();
        String eventRegion = event.getRegion().equals(appInfo.getRegion()) ? null : event.getRegion();
        String eventLanguage = event.getLanguage().equals(appInfo.getLanguage()) ? null : event.getLanguage();
        String eventSystemVersion = event.getSystemVersion().equals(appInfo.getSystemVersion()) ? null : event.getSystemVersion();

        EncryptedSourceParam encryptedSourceParam = new EncryptedSourceParam();
        encryptedSourceParam.setAppVersion(eventAppVersion);
        encryptedSourceParam.setLanguage(eventLanguage);
        encryptedSourceParam.setRegion(eventRegion);
        encryptedSourceParam.setSystemVersion(eventSystemVersion);

        // The mapped source JSON is attached only when some value differs and the event has an
        // encrypted parameter.
        if(encryptedSourceParam.isNotAllNull()){
            String json = gson.toJson(encryptedSourceParam);
            String mappedJson = sourceProvider.mapName(json);

            if(encryptedEventParam != null){
                eventParams.setEncryptedSourceParam(mappedJson);
            }
        }

        return eventParams;
    }

    /**
     * Built once per key in uploadEvents and shared by every batch, so events must already hold
     * that key's options.
     */
    private SourceParams buildSourceParams(String commitMethod) {
        SourceParams sourceParams = new SourceParams();

        if (sourceProvider != null && sourceProvider instanceof VersionedNameMapper && !TextUtils.isEmpty(((VersionedNameMapper) sourceProvider).getVersionOptionId())) {
            sourceParams.setEncryptVersionOptionId(((VersionedNameMapper) sourceProvider).getVersionOptionId());
        }

        if (!events.isEmpty()) {
            sourceParams.setEncryptVersionOption(buildEncryptionOptions());
        }

        sourceParams.setEncryptedContent(buildEncryptedContent());
        sourceParams.setEncryptedVersion(2);
        sourceParams.setLibraryVersion(4);
        sourceParams.setCommitMethod(commitMethod);

        return sourceParams;
    }

    /**
     * Each call sends the largest prefix of beans that fits the size limit and, on success,
     * recurses on the rest. beans and cache stay aligned, so one prefix length applies to both.
     * After depth 5 it stops, and the remainder is left to the next page fetched in uploadEvents.
     */
    private void uploadInChunks(final Counter counter, final int depth, final int index, final int total,
                                final List<DataCollectEventBean> beans, final DataCollectRequestParams param,
                                final List<AnalyticsResponse> cache, final String pendingKey) {

        if (index >= total || depth >= 5) return;

        List<DataCollectEventBean> sublist = new ArrayList<>();

        // halve the batch until the serialized request fits into 1 MiB
        int i;
        // For example, 400 beans that serialize too large are retried as 200, 100, 50 and so on;
        // if 100 fits, i stays 100. If even one bean is too large, i drops to 0.
        for (i = beans.size(); i > 0; i /= 2) {

            sublist.addAll(beans.subList(0, i));

            // The list is put on the request itself, so the size check measures the complete
            // request, including the source parameters.
            param.setEventList(sublist);

            if (gson.toJson(param).getBytes().length <= 1024 * 1024) {
                break;
            }

            sublist.clear();
            param.setEventList(null);
        }

        // Nothing fits the size limit, so this batch is skipped and marked as failed.
        if (i <= 0 || i > beans.size()) {
            counter.setValue(-1);
            return;
        }

        final int uploadCount = i;

        cloudManager.postDataCollect(param, pendingKey)
                .i0(given -> {

                    // On success, the uploaded prefix goes to saveDevices and the counter advances
                    // by the number sent. The list is then detached from the shared request before
                    // the next chunk reuses it.
                    cacheManager.saveDevices(cache.subList(0, uploadCount));

                    counter.add(uploadCount);
                    param.setEventList(null);

                    if (index + uploadCount < total) {
                        TpaLog.logWarn("递归上报");
                        uploadInChunks(counter, depth + 1, index + uploadCount, total,
                                beans.subList(uploadCount, beans.size()), param,
                                cache.subList(uploadCount, cache.size()), pendingKey);
                    }
                    return true;
                })
                .D(given -> {
                    // -1 ends the paging loop in uploadEvents and fails its equality check, so
                    // that pass does not clear the cache.
                    counter.setValue(-1);
                    cacheManager.refresh();

                    // After a refresh, a backlog of 20000 or more is discarded rather than
                    // retried.
                    if (cacheManager.getLastUpdateTime() >= 20000L) {
                        discardOverflow();
                    }

                    TpaLog.logWarn("上报失败");
                }).M0();


    }

    // passes the mapper's pending encryption option on to the cache
    private void clearPendingKey() {

        if (sourceProvider != null && sourceProvider instanceof VersionedNameMapper) {
            ActivityListener event = ((VersionedNameMapper) sourceProvider).getPendingOption();

                    if (event != null) {
                        cacheManager.registerCallback(event);
                    }
        }
    }

    /**
     * Every record on the page becomes a bean in the same order, then chunking starts at offset 0
     * and depth 0.
     */
    private void uploadBatch(final Counter counter, final i_2 sourceParamsTree, final int timeZoneOffset,
                             final List<AnalyticsResponse> cache, final String uvi, final String pendingKey) {

        DataCollectRequestParams param = new DataCollectRequestParams();

        param.setUvi(uvi);
        param.setSource("android");
        param.setSourceParams(sourceParamsTree);
        param.setLanguage(appInfo.getLanguage());
        param.setTimeZone(timeZoneOffset);

        List<DataCollectEventBean> collectEventBeans = new ArrayList<>();

        for (AnalyticsResponse data : cache) {
            collectEventBeans.add(toCloudEvent(data));
        }

        // upload in chunk
        uploadInChunks(counter, 0, 0, cache.size(), collectEventBeans, param, cache, pendingKey);
    }


    public void uploadEvents(final String commitMethod) {
        // No work is scheduled when MemoryUtil reports no free memory.
        if (!MemoryUtil.hasFreeMemory()) return;

        handler.post(() -> {

            long eventCount = cacheManager.getLastUpdateTime();
            List<String> keys = cacheManager.getCachedDevices();

            TpaLog.logWarn("event count before:" + eventCount + "  commitMethod:" + commitMethod);

            for (String pendingKey : keys) {

                        // Only one key uploads at a time; keys met while the flag is set wait for
                        // a later call.
                        if (uploading) continue;

                        uploading = true;

                        if (eventCount >= 20000L) {
                            discardOverflow();
                            uploading = false;
                            continue;
                        }

                        cacheManager.getCachedItem(pendingKey)
                                .F(given -> {
                                    // This callback fills events with the key's options before the
                                    // count callback builds source parameters from them.
                                    events.clear();
                                    events.addAll(cacheManager.getPendingItems());
                                })
                                .F(integer -> {
                                    if (integer > 0) {

                                        i_2 sourceParamsTree = gson.toJsonTree(buildSourceParams(commitMethod)).f();
                                        int timeZoneOffset = DeviceInfoUtil.getTimeZoneOffset();
                                        String uvi = appInfo.getUvi() != null ? appInfo.getUvi() : "";
                                        Counter counter = new Counter(0);

                                        // Pages are fetched at the count already uploaded. For
                                        // example, with 250 events, after 100 succeed the next
                                        // page starts at 100. An empty page also ends the loop.
                                        while (counter.getValue() < integer && counter.getValue() >= 0) {   // -1 means error occurred

                                            List<AnalyticsResponse> cache = cacheManager.getCachedPage(counter.getValue());

                                            if (cache.size() == 0) break;

                                            TpaLog.logWarn("upload:" + counter + "---" + cache.size());

                                            uploadBatch(counter, sourceParamsTree, timeZoneOffset, cache, uvi, pendingKey);
                                        }

                                        cacheManager.refresh();

                                        // Only an exact match clears the cache and hands back the
                                        // pending option; a partial or failed pass keeps the
                                        // events for a later call.
                                        if (counter.getValue().equals(integer)) {
                                            cacheManager.clearCache();
                                            clearPendingKey();
                                            TpaLog.logWarn("上报成功");
                                        }

                                        // Emptied so this key's options cannot reach the next
                                        // key's source parameters.
                                        events.clear();

                                        long leftCount = cacheManager.getLastUpdateTime();
                                        TpaLog.logWarn("event count after:" + leftCount);
                                    }
                                })
                                .D(Throwable::printStackTrace)
                                .z(() -> uploading = false)
                                .M0();
            }
        });
    }

    /**
     * When true, this uploader becomes the one EventUploadManager forwards to, and clearPendingKey
     * is posted. When false, whatever uploader is set is removed, and a cache refresh, release and
     * clear are posted.
     */
    public void setRegistered(boolean regis) {

        if (regis) {

            EventUploadManager.getInstance().setUploader(this);

            handler.post(this::clearPendingKey);

            return;

        }

        EventUploadManager.getInstance().clearUploader();

        handler.post(() -> {
            cacheManager.refresh();
            cacheManager.release();
            cacheManager.clearCache();
        });
    }

}
