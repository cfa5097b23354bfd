/*
 * Backs the screen that adds, edits or deletes one patrol viewpoint of a camera, sending each
 * change to a PatrolModeRepository. Under each point's numeric id in SP preferences it keeps a
 * file path taken from the pendingPoint event. Point indexes are 1-based (list position index -
 * 1). The selected index is kept in pointIndex, which loadPointInfo or a successful add sets and
 * which deletePoint and updatePoint read, so one of those must run first. Durations are held in
 * whole minutes for the UI and sent as milliseconds, and all requests share loading and error and
 * one CompositeDisposable disposed in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import video.stream.OneShotEvent;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.repo.PatrolModeRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.MarkPointInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import app.video.AppInfo;
import media.storage.MediaStorage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.apache.commons.lang.BooleanUtils;

public class ViewPointSettingViewModel extends AndroidViewModel {
   private final String deviceIdMd5;
   public MutableLiveData loading;
   public MutableLiveData error;
   public MutableLiveData saveResult;
   public MutableLiveData saved;
   public MutableLiveData pendingPoint;
   public MutableLiveData pointName;
   public MutableLiveData pairLive;
   public MutableLiveData resultLive;
   public String viewpointName;
   public ObservableInt durationMinutes;
   public ObservableField durationText;
   public ObservableBoolean ready;
   public ObservableBoolean expanded;
   public ObservableBoolean saving;
   public ObservableBoolean deleting;
   private int pointIndex;
   private final SP preferences;
   private final CompositeDisposable disposables;
   private final PatrolModeRepository repository;

   /**
    * Starts with a placeholder name, a duration of 1 minute with matching text, all flags false
    * and no pending point.
    */
   public ViewPointSettingViewModel(@NonNull Application application, TPCameraDeviceContext context) {
      super(application);
      Boolean initial = false;
      viewpointName="Viewpoint_Name";
      durationMinutes=new ObservableInt(1);
      durationText = new ObservableField(getApplication().getResources().getString(R.string.time_minute_abbr, 1));
      ready = new ObservableBoolean(initial);
      expanded = new ObservableBoolean(initial);
      saving = new ObservableBoolean(initial);
      deleting = new ObservableBoolean(initial);
      pointName=new MutableLiveData();
      loading = new MutableLiveData(initial);
      error = new MutableLiveData(initial);
      saveResult = new MutableLiveData(initial);
      saved = new MutableLiveData(initial);
      pendingPoint = new MutableLiveData();
      pairLive = new MutableLiveData();
      resultLive = new MutableLiveData();
      disposables=new CompositeDisposable();
        this.deviceIdMd5 = context.getDeviceIdMD5();
        this.repository = RepositoryLookup.forCameraDeviceId(this.deviceIdMd5, PatrolModeRepository.class);
        this.preferences = SP.getInstance();
   }

   /**
    * Runs after the delete result arrives and acts only when it is true. It deletes the file
    * stored for the removed point's id, resets that preference to an empty string and posts false
    * to saveResult before the remaining ids are saved.
    */
   private void clearStoredName(int pointId, Boolean result) {
      if(result.booleanValue()) {
         String file = this.preferences.getMarkPointFile(this.deviceIdMd5, pointId);
         MediaStorage.deleteFile(file);
         this.preferences.setMarkPointFile(this.deviceIdMd5, pointId, "");
         this.saveResult.postValue(false);
      }

   }

   // Saves the ids of the remaining enabled points, padded to 8 slots with "0"
   private ObservableSource buildPointIdList(Boolean result) {
      ObservableSource source;
      ArrayList ids;
      label34: {
         // A failed delete emits false without saving anything, so onSaveResult then reports
         // false.
         if(result.booleanValue()) {
            ids = new ArrayList();
            Iterator iterator = repository.getMarkPoints().iterator();

            while(true) {
               if(!iterator.hasNext()) {
                  break label34;
               }

               MarkPointInfo point = (MarkPointInfo)iterator.next();
               // Only points with a present, on enabled value and a present index keep their id;
               // e.g. three such points with ids 2, 5, 7 are saved as 2, 5, 7, 0, 0, 0, 0, 0.
               if(point.getEnabled() != null&&OptionSwitch.isOn(point.getEnabled())&&point.getIndex()!=null){
                  ids.add(point.getId());
               }
            }
         }

         source = Observable.just(false);
         return source;
      }

      while(ids.size() < 8) {
         ids.add("0");
      }

      source = this.repository.saveMarkPoints(ids);
      return source;
   }

   private void endLoadingAfterRequest() {
      this.loading.postValue(false);
   }

   private void endLoadingAfterSave() {
      this.loading.postValue(false);
   }

   private void onLoadError(Throwable throwable) {
      this.error.postValue(true);
   }

   private void onRequestStarted(Disposable disposable) {
      this.loading.postValue(true);
   }

   private void onSaveError(Throwable throwable) {
      this.error.postValue(true);
      this.saveResult.postValue(false);
   }

   private void onSaveRequestStarted(Disposable disposable) {
      this.loading.postValue(true);
   }

   /**
    * loading is cleared here only on a true result; a false or null result leaves that to
    * doFinally. saveResult always receives the raw result.
    */
   private void onSaveResult(Boolean result) {
      if(BooleanUtils.isTrue(result)) {
         this.loading.postValue(false);
      }

      this.saveResult.postValue(result);
   }

   private void onSaveStarted(Disposable disposable) {
      this.loading.postValue(true);
   }

   private void onSaved(Boolean result) {
      if(result.booleanValue()) {
         this.saved.postValue(true);
      }

   }

   private void onSaveFailed(Throwable throwable) {
      this.error.postValue(true);
   }

   private void onSetSucceeded(Boolean result) {
      if(result.booleanValue()) {
         this.loading.postValue(false);
         this.saved.postValue(true);
      }

   }

   /**
    * On success, records the index and, if a pendingPoint event exists, stores its pair's second
    * value as the file for the point now at that 1-based position. peek reads the event without
    * consuming it, so clearPendingPoint can still find the file. An index outside the list throws.
    */
   private void storeViewpointName(int index, Boolean result) {
      if(result.booleanValue()) {
         this.pointIndex = index;
         MarkPointInfo point = (MarkPointInfo)this.repository.getMarkPoints().get(index - 1);
         if(point != null && !TextUtils.isEmpty(point.getId()) && this.pendingPoint.getValue() != null) {
            int pointId = Integer.parseInt(point.getId());
            String file = (String)((Pair)((OneShotEvent)this.pendingPoint.getValue()).peek()).second;
            SP.getInstance().setMarkPointFile(this.deviceIdMd5, pointId, file);
         }
      }

   }

   public void savePoint(int index) {
      this.savePointSettings(this.viewpointName, (long)this.durationMinutes.get(), index);
   }

   /**
    * The wait is sent in milliseconds, e.g. 5 minutes become 300000. The two doOnNext steps run in
    * order, so the file is stored under the new point's id before saved is posted. loading is
    * cleared in doFinally after success or failure.
    */
   public void savePointSettings(String name, Long minutes, int index) {
       CompositeDisposable composite=this.disposables;
       PatrolModeRepository patrolRepository = this.repository;
       long waitTime=60000L*minutes;
      composite.add(patrolRepository.addMarkPoint(index, name, waitTime).doOnSubscribe((disposable) -> {
          onSaveStarted((Disposable)disposable);
      }).doOnError((throwable) -> {
         onLoadError((Throwable)throwable);
      }).doOnNext((result) -> {
          storeViewpointName(index, (Boolean)result);
      }).doOnNext((result) -> {
          onSaved((Boolean)result);
      }).doFinally(() -> {
          endLoadingAfterSave();
      }).subscribe((result) -> {
      }, (throwable) -> {
      }));
   }

   public void toggleExpanded() {
      ObservableBoolean expandedState = this.expanded;
      boolean next;
      if(!expandedState.get()) {
         next = true;
      } else {
         next = false;
      }

      expandedState.set(next);
   }

   /**
    * Keeps the number and its formatted text in step; savePoint and submitPoint read the number
    * back.
    */
   public void setDurationMinutes(int minutes) {
      this.durationMinutes.set(minutes);
      this.durationText.set(this.getApplication().getResources().getString(R.string.time_minute_abbr, minutes));
   }

   /**
    * Deletes the file of any pending point, then replaces the event with a pair of null and an
    * empty path so later reads find nothing to delete. It uses setValue, so it must be called on
    * the main thread.
    */
   public void clearPendingPoint() {
      String file = "";
      Object value = this.pendingPoint.getValue();
      if(value != null) {
         file = (String)((Pair)((OneShotEvent)value).peek()).second;
      }

      if(!TextUtils.isEmpty(file)) {
         MediaStorage.deleteFile(file);
      }

      this.pendingPoint.setValue(new OneShotEvent(new Pair(null, "")));
   }

   /**
    * The id is read before the request, so clearStoredName can still use it once the point is
    * deleted. The flow deletes, cleans the stored file, then flatMaps into saving the remaining
    * ids, and onSaveResult reports the outcome of that save. An error in either request sets error
    * and posts false to saveResult.
    */
   public void deletePoint() {
      int pointId = this.repository.getMarkPointId(this.pointIndex);
      this.disposables.add(this.repository.deleteMarkPoint(this.pointIndex).doOnSubscribe((disposable) -> {
          onRequestStarted((Disposable)disposable);
      }).doOnNext((result) -> {
          clearStoredName(pointId, (Boolean)result);
      }).flatMap((result) -> buildPointIdList((Boolean)result)
      ).doOnNext((result) -> {
          onSaveResult((Boolean)result);
      }).doOnError((throwable) -> {
          onSaveError((Throwable)throwable);
      }).doFinally(() -> {
          endLoadingAfterRequest();
      }).subscribe((result) -> {
      }, (throwable) -> {
      }));
   }

   public void loadPointInfo(int index) {
      this.pointIndex = index;
      Object point = this.repository.getMarkPoints().get(index - 1);
      if(point != null) {
         this.pointName.postValue(((MarkPointInfo)point).getName());
         if(!TextUtils.isEmpty(((MarkPointInfo)point).getWaitTime())) {
            // Wait time is stored in milliseconds and divided with integer division, e.g. 90000
            // gives 1 minute. A non-numeric value throws NumberFormatException.
            int minutes = Integer.parseInt(((MarkPointInfo)point).getWaitTime()) / 60000;
            ObservableField text = this.durationText;
            Resources resources = this.getApplication().getResources();
            text.set(resources.getString(R.string.time_minute_abbr, minutes));
            this.durationMinutes.set(minutes);
         }
      }

   }

   public boolean isPatrolEnabled() {
      return this.repository.isPatrolling();
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      this.disposables.dispose();
   }

   public void submitPoint() {
      this.updatePoint(this.viewpointName, (long)this.durationMinutes.get());
   }

   /**
    * Edits the point at pointIndex, so loadPointInfo must have selected it. onSetSucceeded clears
    * loading and posts saved on a true result, and doFinally clears loading again after every
    * outcome.
    */
   public void updatePoint(String name, long minutes) {
       CompositeDisposable composite=this.disposables;
       PatrolModeRepository patrolRepository = this.repository;
       int index = this.pointIndex;
       long waitTime=60000L*minutes;
         composite.add(patrolRepository.modifyMarkPoint(index, name, waitTime)
                 .doOnNext((result) -> {
                     onSetSucceeded((Boolean)result);
                 })
                 .doOnSubscribe((disposable) -> {
                     onSaveRequestStarted((Disposable)disposable);
                 })
                 .doOnError((throwable) -> {
                     onSaveFailed((Throwable)throwable);
                 }).doFinally(() -> {
                     endLoadingAfterSaveFailure();
                 }).subscribe((result) -> {
                 }, (throwable) -> {
                 }));

   }

   private void endLoadingAfterSaveFailure() {
      this.loading.postValue(false);
   }

   /**
    * Only stores the name; nothing is sent until savePoint or submitPoint runs.
    */
   public void setViewpointName(String name) {
      this.viewpointName = name;
   }
}
