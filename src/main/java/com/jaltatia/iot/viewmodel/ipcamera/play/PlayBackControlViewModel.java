package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libbaseui.base.widget.calendar.CalendarDay;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.VodUserId;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import app.camera.retry.ResponseTransformers;
import event.Event;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The playback page's controls, shared by the playback activity and its clip dialog: the date
 * selector and full-screen calendar, the time ruler with its record and detection times
 * (pairs of record and motion time lists, and the per-type detection lists that
 * BindingAdapters.setDetectedAreas reads), the top bar and the full-screen bottom bar.
 */
public class PlayBackControlViewModel extends AndroidViewModel {

    private final TPCameraDeviceContext deviceContext;

    // Date selector and full-screen calendar.
    public final ObservableField<CalendarDay> firstDay = new ObservableField<>();
    public final ObservableField<CalendarDay> selectedDay = new ObservableField<>();
    public final ObservableField<CalendarDay> dayInfo = new ObservableField<>();
    public final ObservableField<Calendar> selectedCalendar = new ObservableField<>();
    public final ObservableField<List> dayList = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableBoolean showArrows = new ObservableBoolean(false);
    public final ObservableBoolean isToday = new ObservableBoolean(true);
    public final ObservableField<CalendarDay> selectedDateObservable = new ObservableField<>();
    public final ObservableField<CalendarDay> currentDateObservable = new ObservableField<>();
    public final ObservableField<Calendar> createCalendarDateObservable = new ObservableField<>();
    public final ObservableField<CalendarDay> createSelectMonthObservable = new ObservableField<>();
    public final ObservableField<List<CalendarDay>> createMarkDatesObservable = new ObservableField<>();

    // Time ruler.
    public final ObservableField<Pair> range = new ObservableField<>();
    public final ObservableField<List> items = new ObservableField<>();
    public final ObservableBoolean playing = new ObservableBoolean(false);
    public final ObservableBoolean rulerEnabled = new ObservableBoolean(true);
    public final ObservableBoolean detailVisible = new ObservableBoolean(false);
    public final ObservableInt position = new ObservableInt(0);
    public final ObservableInt primaryIndex = new ObservableInt(0);
    public final ObservableInt secondaryIndex = new ObservableInt(0);
    public final ObservableFloat scale = new ObservableFloat(1f);

    // Top bar.
    public final ObservableField<String> topTitle = new ObservableField<>("");
    public final ObservableBoolean favorite = new ObservableBoolean(false);
    public final ObservableBoolean hidden = new ObservableBoolean(false);
    public final ObservableBoolean state = new ObservableBoolean(false);

    // Full-screen bottom bar.
    public final ObservableField<Pair> pair = new ObservableField<>();
    public final ObservableField<List> detectedAreas = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>("");
    public final ObservableField<String> statusText = new ObservableField<>("");
    public final ObservableBoolean enabled = new ObservableBoolean(true);
    public final ObservableBoolean primaryFlag = new ObservableBoolean(false);
    public final ObservableBoolean secondFlag = new ObservableBoolean(false);
    public final ObservableInt count = new ObservableInt(0);
    public final ObservableInt loadIndex = new ObservableInt(0);
    public final ObservableInt timeIndex = new ObservableInt(0);
    public final ObservableFloat zoomRatio = new ObservableFloat(1f);

    // Clip dialog.
    public final ObservableField<Pair> panelRange = new ObservableField<>();
    public final ObservableField<String> cursorText = new ObservableField<>("");
    public final ObservableBoolean cursorIsVisible = new ObservableBoolean(false);
    public final ObservableBoolean isCursorEnable = new ObservableBoolean(false);
    public final ObservableInt currentIndex = new ObservableInt(0);
    public final ObservableInt exitContentStartTime = new ObservableInt(0);
    public final ObservableInt exitContentSpan = new ObservableInt(0);

    // Record type filter.
    public final ObservableBoolean filterEnabled = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    private final MutableLiveData<Event<Boolean>> filterAvailable = new MutableLiveData<>();
    private final MutableLiveData<Event<List<Object>>> recordList = new MutableLiveData<>();
    /** The record types the filter keeps; empty while no filter is applied. */
    private final List<Integer> selectedIds = new ArrayList<>();

    /** The camera's user id its recordings are asked for with; 0 until the camera gave it. */
    private volatile int userId;
    private Disposable userIdDisposable;

    public PlayBackControlViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
        if (deviceContext != null) {
            userIdDisposable = RepositoryLookup.forCameraDeviceId(deviceContext.getDeviceIdMD5(), CameraSettingRepository.class)
                    .resolveClient().getCameraApi(null).flatMap(api -> (Observable<Object>) api.getVodUserId())
                    .compose(ResponseTransformers.<VodUserId>resultTransformer())
                    .subscribeOn(Schedulers.io())
                    .subscribe(id -> userId = id.getId(), Throwable::printStackTrace);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (userIdDisposable != null) {
            userIdDisposable.dispose();
        }
    }

    public LiveData<Event<Boolean>> getFilterAvailable() {
        return filterAvailable;
    }

    public LiveData<Event<List<Object>>> getRecordList() {
        return recordList;
    }

    /** Keeps the recordings of the chosen types; -1 for a start or end time leaves the day whole. */
    public void applyFilter(int startTime, int endTime, List<Integer> chosenTypes) {
        selectedIds.clear();
        if (chosenTypes != null) {
            selectedIds.addAll(chosenTypes);
        }
    }

    public void clearFilter() {
        selectedIds.clear();
    }

    public List<Integer> getSelectedIds() {
        return new ArrayList<>(selectedIds);
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The time in seconds of a position on the ruler: seconds of the wall clock from the selected
     * day's midnight. On the day the clocks go back an hour repeats; daylightSaving picks the first
     * pass (summer time) or the second.
     */
    public long getSelectionTimestamp(int position, boolean daylightSaving) {
        CalendarDay day = selectedDay.get();
        Calendar calendar = Calendar.getInstance();
        if (day != null) {
            calendar.set(day.getYear(), day.getMonth() - 1, day.getDay(), 0, 0, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, position / 3600);
        calendar.set(Calendar.MINUTE, position % 3600 / 60);
        calendar.set(Calendar.SECOND, position % 60);
        long millis = calendar.getTimeInMillis();
        TimeZone zone = calendar.getTimeZone();
        int savings = zone.getDSTSavings();
        if (savings > 0) {
            boolean inDaylight = zone.inDaylightTime(new Date(millis));
            if (daylightSaving && !inDaylight && zone.inDaylightTime(new Date(millis - savings))) {
                millis -= savings;
            } else if (!daylightSaving && inDaylight && !zone.inDaylightTime(new Date(millis + savings))) {
                millis += savings;
            }
        }
        return millis / 1000L;
    }

    /** The length in seconds between two ruler times in seconds. */
    public long getDuration(long startTime, long endTime) {
        return endTime - startTime;
    }

    /** A range can be cut once it starts before it ends and has already been recorded. */
    public boolean isRangeValid(long startTime, long endTime) {
        return startTime > 0L && startTime < endTime && endTime <= System.currentTimeMillis() / 1000L;
    }

    public String formatDisplayTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }
}
