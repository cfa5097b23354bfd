package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog;
import com.jaltatia.iot.cloud.bean.thing.result.ThingEventLogResult;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Tells real event log entries from the "no events" placeholder entry of a log list, and keeps
 * the event log of one thing as the cloud gives it: the newest page, older pages, one day, of one
 * kind of events ("normal" or "smart"); the loaded entries can be written to a text file.
 * Times are in seconds, as the event timestamps.
 */
public class ThingEventLogFilter {
    private static final String NO_EVENTS_MARKER = "ThingEventLog.NoEvents";
    private static final int PAGE_SIZE = 20;
    private static final long DAY_SECONDS = 24 * 60 * 60;

    private final TPBaseDeviceContext deviceContext;
    private final ThingCloudRepository thingRepository;
    private final MutableLiveData<List<ThingEventLog>> logs = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    private final MutableLiveData<String> export = new MutableLiveData<>();
    private String fetchTypes = "normal";
    private String exportDirectory;
    private String logFilePath = "";

    public ThingEventLogFilter(TPBaseDeviceContext deviceContext, ThingCloudRepository thingRepository) {
        this.deviceContext = deviceContext;
        this.thingRepository = thingRepository;
    }

    /** Null entries and the placeholder are left out of a list of events. */
    public static boolean isFilteredOut(ThingEventLog eventLog) {
        return eventLog == null || (eventLog.getEventId() != null && eventLog.getEventId().contains(NO_EVENTS_MARKER));
    }

    public static boolean accepts(ThingEventLog eventLog) {
        return !isFilteredOut(eventLog);
    }

    /** The placeholder entry standing for a day without events, at the given time. */
    public static ThingEventLog noEventsLog(long timestamp) {
        ThingEventLog eventLog = new ThingEventLog();
        eventLog.setEventId(NO_EVENTS_MARKER);
        eventLog.setTimestamp(timestamp);
        return eventLog;
    }

    /** The loaded entries, newest first. */
    public LiveData getState() {
        return logs;
    }

    /** True while a page is being fetched. */
    public LiveData loadingState() {
        return loading;
    }

    /** The error of the last failed fetch. */
    public LiveData errorState() {
        return error;
    }

    /** The path of each file the entries were written to. */
    public LiveData getExportLiveData() {
        return export;
    }

    /** The newest page, in place of what was loaded. */
    public Completable load() {
        return fetch(null, null, false);
    }

    /** The page older than the oldest entry loaded, added after it; the newest page when none is loaded. */
    public Completable refresh() {
        List<ThingEventLog> current = logs.getValue();
        if (current == null || current.isEmpty()) {
            return load();
        }
        return fetch(null, current.get(current.size() - 1).getTimestamp(), true);
    }

    /** The entries of the day starting at this time, in place of what was loaded. */
    public Completable loadById(long dayInSeconds) {
        return fetch(dayInSeconds, dayInSeconds + DAY_SECONDS, false);
    }

    public void clear() {
        logs.postValue(new ArrayList<>());
    }

    /** Which kind of events is fetched ("normal" or "smart"); the loaded entries are dropped. */
    public void rename(String eventType) {
        fetchTypes = eventType;
        clear();
    }

    public void setExportDirectory(String dirName) {
        exportDirectory = dirName;
    }

    /** The file the entries were last written to; empty before the first save. */
    public String getLogFilePath() {
        return logFilePath;
    }

    /** Writes the loaded entries, one line each (time, event name, id), to a file in the export directory. */
    public Completable save() {
        return Completable.fromAction(() -> {
            File file = new File(exportDirectory, deviceContext.getThingName() + "_event_log.txt");
            try (FileWriter writer = new FileWriter(file)) {
                List<ThingEventLog> current = logs.getValue();
                if (current != null) {
                    for (ThingEventLog eventLog : current) {
                        if (accepts(eventLog)) {
                            writer.write(eventLog.getTimestamp() + "\t" + eventLog.getName() + "\t" + eventLog.getEventId() + "\n");
                        }
                    }
                }
            }
            logFilePath = file.getAbsolutePath();
            export.postValue(logFilePath);
        });
    }

    private Completable fetch(Long afterTime, Long beforeTime, boolean append) {
        Observable<ThingEventLogResult> request = thingRepository.getThingEventLogs(deviceContext.getThingUrl(),
                deviceContext.getThingName(), afterTime, beforeTime, PAGE_SIZE, null, "DESC", fetchTypes);
        return request
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnNext(result -> {
                    List<ThingEventLog> merged = new ArrayList<>();
                    List<ThingEventLog> current = logs.getValue();
                    if (append && current != null) {
                        merged.addAll(current);
                    }
                    if (result.getEvents() != null) {
                        merged.addAll(result.getEvents());
                    }
                    logs.postValue(merged);
                })
                .doOnError(error::postValue)
                .doFinally(() -> loading.postValue(false))
                .ignoreElements();
    }
}
