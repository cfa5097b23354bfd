/*
 * A view model for a camera's patrol schedule, offering off, day ("0800-2000"), night
 * ("2000-0800") and custom time ranges with a day mask. Each action takes the schedule bean held
 * by the per-device repository, sets its switch and "HHmm-HHmm,days" string, and saves it. Every
 * save raises the shared loading LiveData on subscribe and lowers it in doFinally. It posts failed
 * on a false result or an error, and on success sets the selection flags so one mode is selected.
 * Custom strings are also kept in preferences per device so enableDefaultSchedule can restore the
 * last custom range.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.repo.PatrolModeRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.PatrolScheduleBean;
import com.jaltatia.libtapocameranetwork.model.Switch;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class PatrolModeScheduleViewModel extends AndroidViewModel {
  /**
   * The preferences store the last custom schedule string for each device id.
   */
  private final SP preferences = SP.getInstance();

  /**
   * The last custom schedule string, read from preferences at construction and again in
   * enableDefaultSchedule.
   */
  private String scheduleTime;

  public ObservableBoolean customEndSelected;
  public ObservableBoolean customStartSelected;
  public ObservableBoolean daySelected;
  public ObservableField endTime;
  public MutableLiveData loading;
  public ObservableBoolean nightSelected;
  public ObservableBoolean offSelected;
  public ObservableBoolean overnight;
  public ObservableField startTime;
  public ObservableField timeRangeLabel;
  public ObservableField timeRangeLabelAlt;
  public MutableLiveData failed;
  /**
   * Starts at 127, which sets the low seven bits; it is replaced by the days field of any custom
   * schedule applied.
   */
  public ObservableInt daysMask;
  /**
   * Minutes since midnight of the current custom range, returned through the getters.
   */
  private int endMinutes;
  private int startMinutes;
  private final CompositeDisposable disposables = new CompositeDisposable();
  private final String deviceId;
  private final PatrolModeRepository repository;

  public PatrolModeScheduleViewModel(@NonNull Application application, TPCameraDeviceContext cameraOpContext) {
    super(application);
    this.loading = new MutableLiveData<>(Boolean.valueOf(false));
    this.failed = new MutableLiveData<>(Boolean.valueOf(false));
    this.offSelected = new ObservableBoolean(false);
    this.daySelected = new ObservableBoolean(false);
    this.nightSelected = new ObservableBoolean(false);
    this.customStartSelected = new ObservableBoolean(false);
    this.customEndSelected = new ObservableBoolean(false);
    this.overnight = new ObservableBoolean(false);
    this.timeRangeLabel = new ObservableField();
    this.timeRangeLabelAlt = new ObservableField();
    this.daysMask = new ObservableInt(127);
    this.startTime = new ObservableField();
    this.endTime = new ObservableField();
    // 540 and 1020 are 09:00 and 17:00. The getters return these until a custom schedule is
    // applied.
    this.startMinutes = 540;
    this.endMinutes = 1020;
    this.deviceId = cameraOpContext.getDeviceIdMD5();
    this.repository = (PatrolModeRepository)RepositoryLookup.forCameraDeviceId(this.deviceId, PatrolModeRepository.class);

    this.scheduleTime = this.preferences.getPatrolScheduleTime(this.deviceId);
    // 480 and 1200 are 08:00 and 20:00, matching the day preset. The alternate label swaps them to
    // show the night range.
    String start = TimeFormatUtils.formatMinutesOfDay(application.getApplicationContext(), 480);
    String end = TimeFormatUtils.formatMinutesOfDay(application.getApplicationContext(), 1200);
    this.timeRangeLabel.set(getApplication().getResources().getString(R.string.patrol_schedule_time, new Object[] { start, end }));
    this.timeRangeLabelAlt.set(getApplication().getResources().getString(R.string.patrol_schedule_time, new Object[] { end, start }));
  }

  private void showLoadingForLoad(Disposable d) {
    this.loading.postValue(Boolean.valueOf(true));
  }

  /**
   * A true result means the fetch succeeded, so the flags are rebuilt from the bean the repository
   * now holds.
   */
  private void onLoadResult(Boolean result) {
    if (result.booleanValue()) {
      applySavedSchedule();
    } else {
      this.failed.postValue(Boolean.valueOf(true));
    } 
  }

  private void onLoadError(Throwable err) {
    this.failed.postValue(Boolean.valueOf(true));
  }

  private void hideLoadingAfterLoad() {
    this.loading.postValue(Boolean.valueOf(false));
  }

  private void showLoadingForDisable(Disposable d) {
    this.loading.postValue(Boolean.valueOf(true));
  }

  private void onDisableResult(Boolean result) {
    if (result.booleanValue()) {
      applyOffState();
    } else {
      this.failed.postValue(Boolean.valueOf(true));
    } 
  }

  private void onDisableError(Throwable err) {
    this.failed.postValue(Boolean.valueOf(true));
  }

  private void hideLoadingAfterDisable() {
    this.loading.postValue(Boolean.valueOf(false));
  }

  private void showLoadingForEnable(Disposable d) {
    this.loading.postValue(Boolean.valueOf(true));
  }

  /**
   * The stored custom string is parsed again to refresh the times, the overnight flag and the day
   * mask.
   */
  private void onEnableResult(Boolean result) {
    if (result.booleanValue()) {
      applyScheduleTime(this.scheduleTime);
    } else {
      this.failed.postValue(Boolean.valueOf(true));
    } 
  }

  private void onEnableError(Throwable err) {
    this.failed.postValue(Boolean.valueOf(true));
  }

  private void hideLoadingAfterEnable() {
    this.loading.postValue(Boolean.valueOf(false));
  }

  private void onDayScheduleError(Throwable err) {
    this.failed.postValue(Boolean.valueOf(true));
  }

  private void hideLoadingAfterDaySchedule() {
    this.loading.postValue(Boolean.valueOf(false));
  }

  private void showLoadingForDaySchedule(Disposable d) {
    this.loading.postValue(Boolean.valueOf(true));
  }

  private void onDayScheduleResult(Boolean result) {
    if (result.booleanValue()) {
      applyDayState();
    } else {
      this.failed.postValue(Boolean.valueOf(true));
    } 
  }

  private void showLoadingForNightSchedule(Disposable d) {
    this.loading.postValue(Boolean.valueOf(true));
  }

  private void onNightScheduleError(Throwable err) {
    this.failed.postValue(Boolean.valueOf(true));
  }

  private void onNightScheduleResult(Boolean result) {
    if (result.booleanValue()) {
      applyNightState();
    } else {
      this.failed.postValue(Boolean.valueOf(true));
    } 
  }

  private void hideLoadingAfterNightSchedule() {
    this.loading.postValue(Boolean.valueOf(false));
  }

  private void showLoadingForCustomSchedule(Disposable d) {
    this.loading.postValue(Boolean.valueOf(true));
  }

  /**
   * start, end and days are the arguments captured by saveSchedule. overnight is true when end <=
   * start; for example 1320 to 360 (22:00 to 06:00) is overnight.
   */
  private void applyCustomScheduleResult(int start, int end, int days, Boolean result) {
    if (result.booleanValue()) {
      applyCustomState();
      String startTimeStr = TimeFormatUtils.formatMinutesOfDay(getApplication(), start);
      String endTimeStr = TimeFormatUtils.formatMinutesOfDay(getApplication(), end);
      this.startTime.set(startTimeStr);
      this.endTime.set(endTimeStr);
      this.overnight.set(Boolean.valueOf((end <= start)));
      this.daysMask.set(days);

      this.startMinutes = start;
      this.endMinutes = end;
    } else {
      this.failed.postValue(Boolean.valueOf(true));
    } 
  }

  private void hideLoadingAfterCustomSchedule() {
    this.loading.postValue(Boolean.valueOf(false));
  }

  // Minutes of day to "HHmm"
  private String formatMinutes(int minutes) {
    // The % 24 wraps the hour. For example, 545 gives hour 9 and minute 5, so "0905", and 1440
    // gives "0000".
    int hour = minutes / 60 % 24;
    int minute = minutes % 60;
    String timeStr = ((hour < 10) ? "0" : "") + hour;
    timeStr = timeStr + ((minute < 10) ? ("0" + minute) : ("" + minute));
    return timeStr;
  }

  // Parses "HHmm-HHmm,days"
  private void applyScheduleTime(String scheduleTime) {
    // Example: "2230-0615,62" gives days 62, start 22*60+30 = 1350 and end 6*60+15 = 375, so
    // overnight is true. A string without a comma, a dash or four digits per time throws here,
    // because nothing catches the error.
    String[] scheduleArr = scheduleTime.split(",");
    int days = Integer.parseInt(scheduleArr[1]);
    String[] timePionArr = scheduleArr[0].split("-");
    int startTime = Integer.parseInt(timePionArr[0].substring(0, 2)) * 60 + Integer.parseInt(timePionArr[0].substring(2, 4));
    int endTime = Integer.parseInt(timePionArr[1].substring(0, 2)) * 60 + Integer.parseInt(timePionArr[1].substring(2, 4));
    String startTimeStr = TimeFormatUtils.formatMinutesOfDay(getApplication(), startTime);
    String endTimeStr = TimeFormatUtils.formatMinutesOfDay(getApplication(), endTime);
    // applyCustomState clears overnight, so it must run before overnight is set below; reversing
    // the order would always leave it false.
    applyCustomState();
    this.startTime.set(startTimeStr);
    this.endTime.set(endTimeStr);
    this.overnight.set(Boolean.valueOf((endTime <= startTime)));
    this.daysMask.set(days);

    this.startMinutes = startTime;
    this.endMinutes = endTime;
  }

  /**
   * Each apply*State method clears the other mode flags before setting its own, so observers never
   * see two modes selected.
   */
  private void applyOffState() {
    this.daySelected.set(false);
    this.nightSelected.set(false);
    this.customStartSelected.set(false);
    this.customEndSelected.set(false);
    this.offSelected.set(true);
  }

  private void applyCustomState() {
    this.offSelected.set(false);
    this.daySelected.set(false);
    this.nightSelected.set(false);
    this.overnight.set(false);
    this.customStartSelected.set(true);
    this.customEndSelected.set(true);
  }

  private void applyDayState() {
    this.offSelected.set(false);
    this.nightSelected.set(false);
    this.customStartSelected.set(false);
    this.customEndSelected.set(false);
    this.daySelected.set(true);
  }

  private void applyNightState() {
    this.offSelected.set(false);
    this.daySelected.set(false);
    this.customStartSelected.set(false);
    this.customEndSelected.set(false);
    this.nightSelected.set(true);
  }

  private void onCustomScheduleError(Throwable err) {
    this.failed.postValue(Boolean.valueOf(true));
  }

  /**
   * Off is saved as switch OFF with the fixed string "0000-0000,127".
   */
  public void disableSchedule() {
    PatrolScheduleBean schedule = this.repository.getSchedule();
    schedule.setEnabled(Switch.OFF.getValue());
    schedule.setScheduleTime("0000-0000,127");
    this.repository.saveSchedule(schedule)
      .doOnSubscribe((item) -> showLoadingForDisable((Disposable) item))
      .doOnNext((item) -> onDisableResult((Boolean) item))
      .doOnError((thr) -> onDisableError((Throwable) thr))
      .doFinally(() -> hideLoadingAfterDisable())
      .subscribe(item -> {}, thr -> {});
  }

  public void enableDefaultSchedule() {
    // Preferences are re-read so a custom string saved since construction is used.
    this.scheduleTime = this.preferences.getPatrolScheduleTime(this.deviceId);
    PatrolScheduleBean schedule = this.repository.getSchedule();
    schedule.setScheduleTime(this.scheduleTime);
    schedule.setEnabled(Switch.ON.getValue());
    this.repository.saveSchedule(schedule)
      .doOnSubscribe((item) -> showLoadingForEnable((Disposable) item))
      .doOnNext((item) -> onEnableResult((Boolean) item))
      .doOnError((thr) -> onEnableError((Throwable) thr))
      .doFinally(() -> hideLoadingAfterEnable())
      .subscribe(item -> {}, thr -> {});
  }

  public void enableDaySchedule() {
    PatrolScheduleBean schedule = this.repository.getSchedule();
    // The day preset string matches the check in applySavedSchedule, so a reload selects day mode
    // again.
    schedule.setScheduleTime("0800-2000,127");
    schedule.setEnabled(Switch.ON.getValue());
    this.repository.saveSchedule(schedule)
      .doOnSubscribe((item) -> showLoadingForDaySchedule((Disposable) item))
      .doOnNext((item) -> onDayScheduleResult((Boolean) item))
      .doOnError((thr) -> onDayScheduleError((Throwable) thr))
      .doFinally(() -> hideLoadingAfterDaySchedule())
      .subscribe(item -> {}, thr -> {});
  }

  public void enableNightSchedule() {
    PatrolScheduleBean schedule = this.repository.getSchedule();
    // In this chain doOnError is attached before doOnNext; each still fires only for its own kind
    // of event.
    schedule.setScheduleTime("2000-0800,127");
    schedule.setEnabled(Switch.ON.getValue());
    this.repository.saveSchedule(schedule)
      .doOnSubscribe((item) -> showLoadingForNightSchedule((Disposable) item))
      .doOnError((thr) -> onNightScheduleError((Throwable) thr))
      .doOnNext((item) -> onNightScheduleResult((Boolean) item))
      .doFinally(() -> hideLoadingAfterNightSchedule())
      .subscribe(item -> {}, thr -> {});
  }

  /**
   * Example: start 480, end 1200 and days 127 build "0800-2000,127", which is handed to
   * enableDaySchedule instead of being saved as a custom schedule. That method then fetches and
   * edits the bean again.
   */
  public void saveSchedule(int start, int end, int days) {
    String timePion = formatMinutes(start) + "-" + formatMinutes(end);
    timePion = timePion + "," + days;
    PatrolScheduleBean schedule = this.repository.getSchedule();
    schedule.setScheduleTime(timePion);
    schedule.setEnabled(Switch.ON.getValue());

    // Presets are not written to preferences, so the last custom range stays available to
    // enableDefaultSchedule.
    if (timePion.equals("0800-2000,127")) {
      enableDaySchedule();
    } else if (timePion.equals("2000-0800,127")) {
      enableNightSchedule();
    } else {
      // The custom string is stored before the network save, so it stays in preferences even if
      // the save fails.
      this.preferences.setPatrolScheduleTime(this.deviceId, timePion);
      this.repository.saveSchedule(schedule)
        .doOnSubscribe((item) -> showLoadingForCustomSchedule((Disposable) item))
        .doOnError((thr) -> onCustomScheduleError((Throwable) thr))
        .doOnNext((item) -> applyCustomScheduleResult(start, end, days, (Boolean) item))
        .doFinally(() -> hideLoadingAfterCustomSchedule())
        .subscribe(item -> {}, thr -> {});
    } 
  }

  public int getEndMinutes() {
    return this.endMinutes;
  }

  public int getStartMinutes() {
    return this.startMinutes;
  }

  public void loadSchedule() {
    // This subscription is added to disposables, so onCleared ends it.
    Disposable disposable = this.repository.fetchSchedule()
      .doOnSubscribe((item) -> showLoadingForLoad((Disposable) item))
      .doOnNext((result) -> onLoadResult((Boolean) result))
      .doOnError((thr) -> onLoadError((Throwable) thr))
      .doFinally(() -> hideLoadingAfterLoad())
      .subscribe(item -> {}, thr -> {});
    this.disposables.add(disposable);
  }

  /**
   * OFF takes priority whatever the time string holds; then the two presets are checked; any other
   * non-null string is parsed. A null time with the switch on leaves the flags unchanged.
   */
  public void applySavedSchedule() {
    PatrolScheduleBean schedule = this.repository.getSchedule();
    if (Switch.OFF.getValue().equals(schedule.getEnabled())) {
      applyOffState();
    } else {
      String scheduleTime = schedule.getScheduleTime();
      if (TextUtils.equals(scheduleTime, "0800-2000,127")) {
        applyDayState();
      } else if (TextUtils.equals(scheduleTime, "2000-0800,127")) {
        applyNightState();
      } else if (scheduleTime != null) {
        applyScheduleTime(scheduleTime);
      } 
    } 
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // dispose, unlike clear, also makes the container dispose anything added to it later.
    this.disposables.dispose();
  }
}
