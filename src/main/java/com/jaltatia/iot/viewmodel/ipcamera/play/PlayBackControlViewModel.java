package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libbaseui.base.widget.calendar.CalendarDay;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

import java.util.Calendar;
import java.util.List;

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

    public PlayBackControlViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }
}
