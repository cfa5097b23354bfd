/*
 * Backs the patrol-mode settings screen for one camera by reading mark points, patrol state and
 * schedule from a PatrolModeRepository looked up by the device's MD5 id. UI state leaves through
 * LiveData and observable fields. The schedule fetch, patrol toggle and point save all drive the
 * same loading and error LiveData, and their subscriptions sit in one CompositeDisposable that
 * onCleared disposes. Sorting takes two calls: the first sortPoints enters sorting mode and a
 * later one submits the order. Patrol can only be switched on while at least two points are
 * enabled, and clearDisabledPoints removes the files stored in preferences for switched-off
 * points.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.repo.PatrolModeRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.MarkPointInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.Switch;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import app.video.AppInfo;
import media.storage.MediaStorage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import app.util5.LiveDataUtils;

public class PatrolModeViewModel extends AndroidViewModel {
   private final String deviceIdMd5;
   public MutableLiveData loading;
   public MutableLiveData error;
   public MutableLiveData sorting;
   public MutableLiveData patrolEnabled;
   public MutableLiveData toastMessage;
   public ObservableBoolean patrolFull;
   public ObservableBoolean scheduleSelected;
   private final SP preferences;
   private final CompositeDisposable disposables;
   private final PatrolModeRepository repository;
   private int currentIndex;

   /**
    * Every flag starts false and toastMessage starts empty. The repository and preference store
    * are resolved once here, so each instance stays bound to the device whose MD5 id the context
    * gives.
    */
   public PatrolModeViewModel(@NonNull Application application, TPCameraDeviceContext context) {
      super(application);
      Boolean initial = false;
      loading = new MutableLiveData(initial);
      error = new MutableLiveData(initial);
      sorting = new MutableLiveData(initial);
      patrolEnabled = new MutableLiveData(initial);
      toastMessage = new MutableLiveData("");
      patrolFull = new ObservableBoolean(initial);
      scheduleSelected = new ObservableBoolean(initial);
      disposables=new CompositeDisposable();
      currentIndex=0;
      this.deviceIdMd5 = context.getDeviceIdMD5();
      this.repository = RepositoryLookup.forCameraDeviceId(this.deviceIdMd5, PatrolModeRepository.class);
      this.preferences = SP.getInstance();
   }

   private void endLoadingAfterFetch() {
      this.loading.postValue(false);
   }

   // Patrolling needs at least two enabled mark points
   private boolean hasEnoughEnabledPoints() {
      int count = 0;
      // A null list counts as zero enabled points and null entries are skipped, so the answer is
      // false then.
      List points = this.repository.getMarkPoints();
      if(points != null) {
         // Enabled state is compared as a raw string with Switch.ON's value; e.g. points with
         // states on, off, on give a count of 2, which is enough.
         for(int position = 1; position <= points.size(); ++position) {
            MarkPointInfo point = (MarkPointInfo)points.get(position - 1);
            if(point != null && TextUtils.equals(point.getEnabled(), Switch.ON.getValue())) {
               ++count;
            }
         }
      }

      boolean enough;
      if(count >= 2) {
         enough = true;
      } else {
         enough = false;
      }

      return enough;
   }

   private void onLoadingError(Throwable throwable) {
      this.error.postValue(true);
   }

   private void onLoadingStarted(Disposable disposable) {
      this.loading.postValue(true);
   }

   private void onSortConfirmed(Boolean result) {
      if(result.booleanValue()) {
         this.sorting.postValue(false);
      }

   }

   private void onSortError(Throwable throwable) {
      this.error.postValue(true);
   }

   private void onSortFinished() {
      this.loading.postValue(false);
   }

   private void onSortStarted(Disposable disposable) {
      this.loading.postValue(true);
   }

   /**
    * Rejected with a toast while patrolEnabled is true. Otherwise the first call only switches
    * sorting on, and a later call made while sorting is true submits the given order. Sorting is
    * switched off again only when that save reports true.
    */
   public void sortPoints(List points) {
      if(LiveDataUtils.isTrue(this.patrolEnabled)) {
         this.toastMessage.postValue(this.getApplication().getString(R.string.can_not_sort_when_patrol_mode_on));
      } else {
         if(((Boolean)LiveDataUtils.getValueOrDefault(this.sorting, Boolean.FALSE)).booleanValue()) {
            this.submitSortedPoints(points);
         } else {
            this.sorting.postValue(true);
         }

      }
   }

   /**
    * Counts points whose enabled value equals OptionSwitch.ON's raw value and sets patrolFull once
    * 8 or more are enabled; e.g. 7 enabled leaves it false and 8 set it true. The list is used
    * without a null check, so the repository must already hold mark points.
    */
   public List fetchMarkPoints() {
      List points = this.repository.getMarkPoints();
      int position=0;
      int enabledCount=0;
      while(true){
         if(position >= points.size())
            break;
         if (TextUtils.equals(OptionSwitch.ON.getRaw(), ((MarkPointInfo)points.get(position)).getEnabled()))
            enabledCount++;
         position++;
      }
      ObservableBoolean full = this.patrolFull;
      boolean isFull;
      if(enabledCount >= 8) {
         isFull = true;
      } else {
         isFull = false;
      }

      full.set(isFull);
      return points;
   }

   public boolean isPatrolEnabled() {
      return this.repository.isPatrolling();
   }

   /**
    * Points with a null enabled value are skipped before OptionSwitch.isOn is asked, so they never
    * count.
    */
   public int countEnabledPoints() {
      int count = 0;
      Iterator iterator = this.repository.getMarkPoints().iterator();

      while(true) {
         int result = count;
         if(!iterator.hasNext()) {
            return result;
         }

         MarkPointInfo point = (MarkPointInfo)iterator.next();
         if(point.getEnabled() != null&&OptionSwitch.isOn(point.getEnabled())) {
            ++count;
         }
      }
   }

   /**
    * Only the side effects matter here. loading goes true on subscribe and false in doFinally
    * after success or failure, error goes true on failure, and the empty error consumer keeps a
    * failure from reaching RxJava's global error handler. getScheduleDescription and
    * isScheduleEnabled read the repository's state afterwards.
    */
   public void loadPatrolState() {
      this.disposables.add(this.repository.fetchSchedule().doOnSubscribe((disposable) -> {
          onLoadingStarted((Disposable)disposable);
      }).doOnError((throwable) -> {
          onLoadingError((Throwable)throwable);
      }).doFinally(() -> {
          endLoadingAfterFetch();
      }).subscribe((result) -> { }, (throwable) -> { }));
   }

   /**
    * A disabled schedule reads "always on" whatever time is stored. Otherwise the stored time
    * string must equal one of two exact values, a time range followed by ",127", to get the day or
    * night label, and any other value gives "Custom time".
    */
   public String getScheduleDescription() {
      String scheduleTime = this.repository.getSchedule().getScheduleTime();
       if (!repository.isScheduleEnabled())
           return "always on";

       if (TextUtils.equals(scheduleTime, "0800-2000"+","+"127"))
           return "during the Day";
       if (TextUtils.equals(scheduleTime, "2000-0800"+","+"127"))
           return "during the Night";
       return "Custom time";
       
   }

   public boolean isScheduleEnabled() {
      return this.repository.isScheduleEnabled();
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      this.disposables.dispose();
   }

   /**
    * Returns the parsed index of the first point whose enabled value is present and not on and
    * whose index is present, or -1 if there is none; points with a null enabled value are passed
    * over. For example, states on, off (index "3"), off (index "4") give 3.
    */
   public int findFirstDisabledIndex() {
      int index = -1;
      Iterator iterator = this.repository.getMarkPoints().iterator();

      while(true) {
          if(iterator.hasNext()) {
              MarkPointInfo point = (MarkPointInfo)iterator.next();
              if(point.getEnabled() != null) {
                  if(point.getEnabled()!=null&&!OptionSwitch.isOn(point.getEnabled())&&point.getIndex()!=null) {
                      index = Integer.parseInt(point.getIndex());
                      break;
                  }

                  index = -1;
              }
          } else {
              break;
          }
      }

      return index;
   }

   public void clearDisabledPoints(int index) {
      this.currentIndex = index;
      // Fewer than two enabled points force patrolEnabled to false, whatever the repository
      // reports.
      if(this.hasEnoughEnabledPoints()) {
         this.patrolEnabled.postValue(this.repository.isPatrolling());
      } else {
         this.patrolEnabled.postValue(false);
      }

      List points = this.repository.getMarkPoints();

      // Drop the stored files of points that are switched off
      for(int position = 1; position <= points.size(); ++position) {
         MarkPointInfo point = (MarkPointInfo)points.get(position - 1);
         // Points without an id, and id 0, are skipped; 0 is also the id ViewPointSettingViewModel
         // writes into empty slots. A non-numeric id throws NumberFormatException.
         if(point != null && point.getId() != null && !"".equals(point.getId())) {
            int pointId = Integer.parseInt(point.getId());
            if(pointId != 0) {
               String file = this.preferences.getMarkPointFile(this.deviceIdMd5, pointId);
               // Only switched-off points lose their file. The preference entry is reset to an
               // empty string, so a later pass finds nothing to delete.
               if(TextUtils.equals(Switch.OFF.getValue(), point.getEnabled())) {
                  if(!TextUtils.isEmpty(file)) {
                     MediaStorage.deleteFile(file);
                     this.preferences.setMarkPointFile(this.deviceIdMd5, pointId, "");
                  }
               }
            }
         }
      }

   }

   /**
    * With fewer than two enabled points the switch is forced back to false, with a toast only when
    * the current value is known and false, i.e. while trying to turn patrol on. Otherwise the
    * switch is reset to false first and the repository is asked for the opposite of its current
    * patrolling state. On a true result refreshPatrolEnabled posts the state read back.
    */
   public void togglePatrolMode() {
      if(!this.hasEnoughEnabledPoints()) {
         if(this.patrolEnabled.getValue() != null && !((Boolean)this.patrolEnabled.getValue()).booleanValue()) {
            this.toastMessage.postValue(this.getApplication().getString(R.string.patrol_mode_switch_note));
         }

         this.patrolEnabled.postValue(false);
      } else {
         this.patrolEnabled.postValue(false);
         PatrolModeRepository patrolRepository = this.repository;
           this.disposables.add(patrolRepository.setPatrolling(!patrolRepository.isPatrolling()).doOnSubscribe((disposable) -> {
               onToggleStarted((Disposable) disposable);
           })
                   .doOnError((throwable) -> {
               onToggleError((Throwable) throwable);
           }).doOnNext((result) -> {
               refreshPatrolEnabled((Boolean) result);
           }).doFinally(() -> {
               endLoadingAfterToggle();
           }).subscribe((result) -> { }, (throwable) -> { }));

      }
   }

   public void submitSortedPoints(List points) {
      // This subscription is added to disposables, so onCleared cancels it.
      this.disposables.add(this.repository.saveMarkPoints(points).doOnSubscribe((disposable) -> {
          onSortStarted((Disposable) disposable);
      }).doOnNext((result) -> {
          onSortConfirmed((Boolean) result);
      }).doOnError((throwable) -> {
         onSortError((Throwable) throwable);
      }).doFinally(() -> {
         onSortFinished();
      }).subscribe((result) -> { }, (throwable) -> { }));
   }

   private void endLoadingAfterToggle() {
      this.loading.postValue(false);
   }

   private void onToggleError(Throwable throwable) {
      this.error.postValue(true);
   }

   private void onToggleStarted(Disposable disposable) {
      this.loading.postValue(true);
   }

   /**
    * Reads the state back from the repository instead of assuming the toggle direction. A false
    * result leaves patrolEnabled at the false posted before the request.
    */
   private void refreshPatrolEnabled(Boolean result) {
      if(result.booleanValue()) {
         this.patrolEnabled.postValue(this.repository.isPatrolling());
      }

   }
}
