/*
 * Fetches camera preview snapshots and records their image URLs in a per-device cache. A refresh
 * resolves the device, sends a preview-snapshot request, and on success builds the image URL,
 * works out a millisecond timestamp, stores the entry, preloads the image into Glide and hands the
 * URL to an optional listener. refreshAll and refreshAllWithListener only refresh devices whose
 * entry is missing or older than ten seconds. startRefresh repeats one device's request every
 * thirty seconds until stopRefresh cancels it. All requests go to one single-threaded scheduler,
 * so batch and periodic work run one at a time.
 */
package camera.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotRequest;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.network.transport.http.HttpClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;

/**
 * SnapshotManager fetches the snapshot of a device.  It can also cache the snapshot images.
 */
public class SnapshotManager {
    private static final String tag = "c";

    // The max age of the cached image in seconds
    private static final Integer maxAgeSeconds = 10;
    // Auto refresh interval in seconds
    private static final Integer refreshIntervalSeconds = 30;
    // Delay before downloading a snapshot, in milliseconds
    private static final Integer sleepDelayMillis = 1000;

    private ScheduledExecutorService executor;
    /**
     * Maps device id to its latest CachedSnapshot; within this class entries are only replaced by
     * saveSnapshot, never removed. The raw type is why getCachedSnapshot casts on read.
     */
    private Map cache = new ConcurrentHashMap();
    /**
     * Maps device id to the ScheduledFuture of its periodic refresh, so startRefresh keeps at most
     * one repeating task per device.
     */
    private Map refreshTasks;
    private Context context;
    private HttpClient httpClient;

    public SnapshotManager(Context context) {
        this.context = context;
        // One worker thread: each submitted batch and every periodic tick run in turn, so a slow
        // request delays the others.
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.refreshTasks = new ConcurrentHashMap();
        httpClient = new HttpClient();
    }

    /**
     * call API to get the preview snapshot.
     * If it's successfully, then proceed to download the image and callback to UI
     */
    private void requestSnapshot(final DeviceContext deviceContext, final UserContext userContext, final SnapshotListener listener) {
        GetPreviewSnapshotRequest getPreviewSnapshotRequest = new GetPreviewSnapshotRequest();
        IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);
        IOTRequest iotRequest = new IOTRequest(iotContext, getPreviewSnapshotRequest);
        try {
            // Resolves the device implementation from its type and cleaned-up model; if that
            // fails, only a warning is logged and no listener is called.
            SmartDevice smartdevice = DeviceFactory.resolve(deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
            AppLog.info(tag, "CameraSnapshot Refresh on : deviceAddress:  " + deviceContext.getDeviceAddress() + " Timestamp: " + new Date());
            // The result arrives in SnapshotResponseHandler, which carries the device id used as
            // the cache key and the listener, possibly null.
            smartdevice.invoke(iotRequest, new SnapshotResponseHandler(deviceContext.getDeviceId(), listener));

        } catch (UnknownDeviceException e) {
            AppLog.warn(tag, "Cannot resolve smart device");
        }
    }

    /**
     * Handles the preview-snapshot response for one device: success leads to download and caching,
     * a failure with the expired code tells the listener, and an exception is only logged.
     */
    private class SnapshotResponseHandler extends IOTResponseHandler {

        private final String deviceId;
        private final SnapshotListener listener;
        @Override
        public void onComplete(IOTResponse response) {
            AppLog.info(tag, "KC GetPreviewSnapshot onComplete: deviceId:" + deviceId + "Response: " + Utils.toJSON(response));
            // Any other payload type is ignored without notifying the listener.
            if (response.getData() instanceof GetPreviewSnapshotResponse) {
                GetPreviewSnapshotResponse getPreviewSnapshotResponse = (GetPreviewSnapshotResponse) response.getData();
                // download the image
                String downloadUrl = buildImageUrl(getPreviewSnapshotResponse);
                // A value in seconds from the response; null makes downloadAndShow read
                // Last-Modified from the image instead.
                Long timeStamp = getPreviewSnapshotResponse.getTimeStamp();
                if (!TextUtils.isEmpty(downloadUrl)) {
                    AppLog.info(tag, "CameraSnapshot onDownload: deviceId:  " + deviceId);
                    try {
                        // Blocks the callback's thread for sleepDelayMillis (1000 ms) before the
                        // download step; an interrupt skips both caching and the listener call.
                        Thread.sleep(sleepDelayMillis);
                        downloadAndShow(downloadUrl, timeStamp, listener, deviceId);
                    } catch (InterruptedException e) {
                        AppLog.warn(tag, e.getMessage());
                    }
                }
            }
        }

        public SnapshotResponseHandler(String deviceId, SnapshotListener listener) {
            this.deviceId = deviceId;
            this.listener = listener;
        }

        @Override
        public void onException(IOTResponse response) {
            AppLog.warn(tag, "KC GetPreviewSnapshot onException: " + Utils.toJSON(response));
        }

        @Override
        public void onFailed(IOTResponse response) {
            AppLog.warn(tag, "KC GetPreviewSnapshot onFailed: " + Utils.toJSON(response));
            // Only the expired code reaches onRefreshFailed; other failures are logged and the
            // listener hears nothing.
            if (hasExpiredErrorCode(response) && listener != null) {
                listener.onRefreshFailed();
            }
        }
    }

    /**
     * Parses an HTTP date such as the Last-Modified header into epoch milliseconds; returns -1
     * when the text does not match, which isStale later treats as stale.
     */
    private long parseLastModified(String lastModifiedHeader) {
        // English locale so day and month names parse whatever the device locale is.
        DateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        try {
             return dateFormat.parse(lastModifiedHeader).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private void downloadAndShow(String imageUrl, Long timestamp, final SnapshotListener listener, String deviceId) {
        long lastModfied;
        // No timestamp in the response: send a GET to the image URL and take its Last-Modified
        // header, or -1 if the header is absent.
        if(timestamp == null) {
            httpClient.setUrl(imageUrl);
            httpClient.setRequestMethod("GET");
            Map<String, List<String>> headers = httpClient.sendRequest().getHeaders();
            lastModfied = headers.containsKey("Last-Modified") ? parseLastModified(headers.get("Last-Modified").get(0)): -1;
        } else {
            // Seconds to milliseconds, e.g. 1500 becomes 1500000, matching
            // System.currentTimeMillis in isStale.
            lastModfied = TimeUnit.MILLISECONDS.convert(timestamp, TimeUnit.SECONDS);
        }
        // Stores the entry before the listener is told, so a listener calling getCachedSnapshot
        // sees the new URL; the bitmap slot stays null.
        saveSnapshot(deviceId, null, imageUrl, lastModfied);
        if(listener !=null) {
            AppLog.info(tag, "CameraSnapshot show on UI : deviceId:  " + deviceId  + " Timestamp: " + new Date());
            listener.onImageReady(imageUrl);
        }
    }

    /**
     * Combines the response's server host and path with values from AppConfig into the
     * query-parameter URL; returns an empty string when CachedSnapshot.buildImageUrl fails.
     */
    private String buildImageUrl(GetPreviewSnapshotResponse response) {
        String api_server_url = response.getApiServerURL();
        String path = response.getPath();
        AppConfig appConfig = AppConfig.getOrCreateInstance(context);
        return CachedSnapshot.buildImageUrl(api_server_url, path, appConfig.getAppPlatform(),
                appConfig.getUniqueId(), appConfig.getOldTerminalId());
    }

    /**
     * Keeps devices with no cached entry or a stale one, in input order; an empty input gives an
     * empty list, and callers then submit no work.
     */
    private List<DeviceContext> filterStale(List<DeviceContext> deviceContexts) {
        List<DeviceContext> toRefresh = new ArrayList<DeviceContext>();
        for (DeviceContext deviceContext : deviceContexts) {
            if (cache.isEmpty() || !cache.containsKey(deviceContext.getDeviceId())) {
                toRefresh.add(deviceContext);
                continue;
            }
            CachedSnapshot cachedSnapshot = getCachedSnapshot(deviceContext.getDeviceId());
            if (isStale(cachedSnapshot)) {
                toRefresh.add(deviceContext);
            }
        }
        return toRefresh;
    }

    private boolean hasExpiredErrorCode(IOTResponse response) {
        if(response == null) return false;
        if(response.getErrorCode() == null) return false;
        // Null responses and null codes count as not expired; otherwise the code must equal this
        // fixed value.
        return response.getErrorCode() == -40919;
    }

    /**
     * Check if the cached snapshot is too old, thus forcing the cache to be refreshed
     */
    private boolean isStale(CachedSnapshot cachedSnapshot) {
        // A missing URL or a negative timestamp (-1 from an unreadable or absent Last-Modified)
        // always forces a refresh.
        if(cachedSnapshot.getUrl() == null) return true;
        if(cachedSnapshot.getTimestamp() < 0) return true;
        // Example: a timestamp 11000 ms old gives 11 s, over maxAgeSeconds (10), so it is stale;
        // 10999 ms truncates to 10 s and is still fresh.
        long elapsedTimeMilliSeconds = (System.currentTimeMillis() - cachedSnapshot.getTimestamp());
        long elapsedTimeSeconds = elapsedTimeMilliSeconds/1000;
        return elapsedTimeSeconds > maxAgeSeconds;
    }

    private void saveSnapshot(String deviceId, Bitmap bitmap, String imageUrl, long timestamp) {
        try {
            final CachedSnapshot cachedSnapshot = new CachedSnapshot(bitmap, timestamp, imageUrl);
            // Replaces any earlier entry for the device.
            cache.put(deviceId, cachedSnapshot);
            /**
             * Preload the image into Glide's cache, using imageUrl + timestamp as the signature
             * so that every update gets its own cache entry
             */
            Glide
                    .with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .signature(new CameraSnapshotBlurImageView.StringSignature(imageUrl + timestamp))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (e != null) {
                                AppLog.debug(tag, "onPreLoadFailed " + e.getMessage());
                            } else {
                                AppLog.debug(tag, "onPreLoadFailed");
                            }
                            // Returning false lets Glide handle the failure normally; the preload
                            // outcome is only logged.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            AppLog.debug(tag, "onPreResourceReady");
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
            AppLog.info(tag, "CameraSnapshot onSave: deviceId:  " + deviceId);
        } catch (Exception e) {
            // Any exception from building the entry or starting the preload is logged and
            // swallowed, so downloadAndShow still notifies the listener.
            AppLog.error(tag, "KC save snapshot exception", e);
        }
    }

    public CachedSnapshot getCachedSnapshot(String deviceId) {
        // Returns null for an empty id or an unknown device; a found entry is returned even when
        // its URL is empty, and only non-empty ones are logged.
        if (!TextUtils.isEmpty(deviceId) && cache != null && cache.containsKey(deviceId)) {
            CachedSnapshot cachedSnapshot = (CachedSnapshot) cache.get(deviceId);
            if (cachedSnapshot != null && !TextUtils.isEmpty(cachedSnapshot.getUrl())) {
                AppLog.info(tag, "CameraSnapshot onGet: deviceId:  " + deviceId);
            }
            return cachedSnapshot;
        }
        return null;
    }


    /**
     * Refreshes the snapshots of the given devices whose cached snapshot is missing or stale
     */
    public synchronized void refreshAll(final List<DeviceContext> deviceContexts, final UserContext userContext) {
        // Staleness is decided now on the caller's thread while the requests run later on the
        // executor, so two quick calls can both queue the same device.
        final List<DeviceContext> toRefresh = filterStale(deviceContexts);
        if (toRefresh.size() > 0) {
            try {
                executor.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (DeviceContext deviceContext : toRefresh) {
                                            // With a null listener, results only update the cache
                                            // and Glide.
                                            requestSnapshot(deviceContext, userContext, null);
                                        }
                                    }
                                }
                );
            } catch (Exception e) {
                // Submission errors are logged; there is no listener here to tell.
                AppLog.error(tag, "KC GetPreviewSnapshot failed", e);
            }
        }
    }

    /**
     * Refreshes the snapshots of the given devices whose cached snapshot is missing or stale,
     * notifying the listener
     */
    public synchronized void refreshAllWithListener(final List<DeviceContext> deviceContexts, final UserContext userContext, final SnapshotListener listener) {
        // Same staleness filter as refreshAll; every queued request reports to this one listener,
        // so it may be called once per refreshed device.
        final List<DeviceContext> toRefresh = filterStale(deviceContexts);
        if (toRefresh.size() > 0) {
            try {
                executor.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (DeviceContext deviceContext : toRefresh) {
                                            requestSnapshot(deviceContext, userContext, listener);
                                        }
                                    }
                                }
                );
            } catch (Exception e) {
                AppLog.error(tag, "KC GetPreviewSnapshot failed", e);
            }
        }
    }

    /**
     * Starts refreshing the snapshot of the device periodically
     */
    public void startRefresh(final DeviceContext deviceContext, final UserContext userContext, final SnapshotListener listener) {
        try {
            // An initial delay of 0 sends the first request at once, then one every
            // refreshIntervalSeconds (30 s) on the shared thread.
            ScheduledFuture scheduledFuture = executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    requestSnapshot(deviceContext, userContext, listener);
                }
                            }
                    , 0, refreshIntervalSeconds, TimeUnit.SECONDS);
            // The new task is scheduled before the old one is cancelled; cancel(false) lets a
            // running old tick finish, and the map then holds only the new future.
            ScheduledFuture previousFuture = (ScheduledFuture) refreshTasks.remove(deviceContext.getDeviceId());
            if (previousFuture != null) {
                previousFuture.cancel(false);
            }
            refreshTasks.put(deviceContext.getDeviceId(), scheduledFuture);
        } catch (Exception e) {
            AppLog.error(tag, "KC RefreshSnapshot failed", e);
        }

    }

    /**
     * Cancels the device's periodic task, interrupting a tick in progress, and drops it from
     * refreshTasks; a device with no task is left alone.
     */
    public void stopRefresh(DeviceContext deviceContext) {
        if (refreshTasks != null && refreshTasks.size() > 0) {
            Iterator iter = refreshTasks.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ScheduledFuture> task = (Map.Entry) iter.next();
                if (task.getKey().equals(deviceContext.getDeviceId())) {
                    ((ScheduledFuture) task.getValue()).cancel(true);
                    refreshTasks.remove(deviceContext.getDeviceId());
                    break;
                }
            }
        }
    }
}
