/*
 * Keeps a client-side mirror of a camera's patrol setup: mark point slots, the patrol schedule and
 * whether a patrol is running. Each device call runs on the io scheduler, updates the mirror in
 * map or doOnNext on a successful result, and delivers on the main thread. LiveData fields are
 * updated with postValue, so they can be written from io threads. Mark point index arguments are
 * one-based: slot n is list element n - 1. restoreState puts back saved points and patrol state
 * without a device call.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.AllPatrolInfo;
import com.jaltatia.libtapocameranetwork.model.MarkPointInfo;
import com.jaltatia.libtapocameranetwork.model.PatrolAction;
import com.jaltatia.libtapocameranetwork.model.PatrolActionEnum;
import com.jaltatia.libtapocameranetwork.model.PatrolInfoResponseBean;
import com.jaltatia.libtapocameranetwork.model.PatrolMode;
import com.jaltatia.libtapocameranetwork.model.PatrolScheduleBean;
import com.jaltatia.libtapocameranetwork.model.Switch;

import video.stream.OneShotEvent;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;


import io.reactivex.Observable;

import app.camera.retry.ResponseTransformers;

public class PatrolModeRepository extends CameraRepository {
    /**
     * Wait time stored when a caller passes a null wait time, kept as a string like the other
     * MarkPointInfo fields.
     */
    private final String defaultWaitTime = "60000";
    private final String deviceIdMd5;
    /**
     * Starts with eight placeholder entries. It is final and is cleared and refilled in place by
     * fetch, save and restore, so its size follows whatever list the device returns.
     */
    private final List<MarkPointInfo> markPoints;
    /**
     * One LiveData per constructor slot (eight), separate from markPoints, so fetches that change
     * the list size do not change it.
     */
    private List<MutableLiveData<OneShotEvent<Pair<Integer, String>>>> markPointLiveDataList;
    private PatrolAction mAction;
    private boolean mIsPatrolScheduleEnabled;
    /**
     * mIsPatrolling and patrollingLiveData are always written together, so the getter and
     * observers agree.
     */
    private boolean mIsPatrolling;
    private PatrolMode mMode;
    /**
     * Set false when patrolling stops and set from a PatrolAction in restoreState; starting a
     * patrol does not set it true.
     */
    private final MutableLiveData<Boolean> patrolStateLiveData;
    private final MutableLiveData<Boolean> patrollingLiveData;
    private PatrolScheduleBean schedule;
    private final MutableLiveData<Boolean> scheduleEnabledLiveData;

    public PatrolModeRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        String deviceIdMD5 = deviceContext.getDeviceIdMD5();
        this.deviceIdMd5 = deviceIdMD5;
        ArrayList points = new ArrayList(8);
        this.markPoints = points;
        // Default schedule, marked off, until fetchSchedule or saveSchedule replaces it.
        this.schedule = new PatrolScheduleBean("0000-2359,127", Switch.OFF.getValue());
        this.mMode = PatrolMode.PRESET;
        this.mIsPatrolling = false;
        this.mAction = new PatrolAction(PatrolActionEnum.IDLE.getValue());
        this.patrollingLiveData = new MutableLiveData<>();
        this.mIsPatrolScheduleEnabled = false;
        Boolean initialValue = Boolean.FALSE;
        this.scheduleEnabledLiveData = new MutableLiveData<>(initialValue);
        this.patrolStateLiveData = new MutableLiveData<>(initialValue);
        this.markPointLiveDataList = new ArrayList();
        // Slots run 1 to 8 inclusive, and the slot number is passed as a string.
        for (int index = 1; index <= 8; index++) {
            points.add(new MarkPointInfo(index + "", "0", "off", "", ""));
            MutableLiveData liveData = new MutableLiveData();
            // Seeds each slot's event with a null first value and the file stored for that device
            // and slot; because postValue applies later on the main thread, getValue may return
            // null right after construction.
            liveData.postValue(new OneShotEvent(new Pair((Object) null, SP.getInstance().getMarkPointFile(deviceIdMD5, index))));
            this.markPointLiveDataList.add(liveData);
        }
    }

    /**
     * Takes id and name from the device response, marks the slot enabled, and stores the wait time
     * as text: 30000L becomes "30000", and null becomes "60000". An index outside 1..size throws
     * from List.get, because the null check only covers null elements.
     */
    private Boolean setMarkPointFromResponse(Integer index, Long waitTime, PatrolInfoResponseBean bean) {
        MarkPointInfo markPointInfo = (MarkPointInfo) this.markPoints.get(index - 1);
        if (markPointInfo != null) {
            markPointInfo.setName(bean.getName());
            markPointInfo.setId(bean.getId());
            markPointInfo.setEnabled(Switch.ON.getValue());
            markPointInfo.setWaitTime(waitTime == null ? defaultWaitTime : String.valueOf(waitTime));
            return true;
        }
        return false;
    }

    /**
     * Resets the slot to disabled with id "0" and an empty name and wait time.
     */
    private void clearMarkPoint(int index, Boolean result) {
        MarkPointInfo markPointInfo = (MarkPointInfo) this.markPoints.get(index - 1);
        if (markPointInfo != null) {
            markPointInfo.setEnabled(Switch.OFF.getValue());
            markPointInfo.setId("0");
            markPointInfo.setName("");
            markPointInfo.setWaitTime("");
        }
    }

    /**
     * Unlike setMarkPointFromResponse, the name comes from the caller and not the response, and
     * the enabled flag is left as it was.
     */
    private Boolean updateMarkPoint(int index, String name, Long waitTime, PatrolInfoResponseBean bean) {
        MarkPointInfo markPointInfo = (MarkPointInfo) this.markPoints.get(index - 1);
        if (markPointInfo != null) {
            markPointInfo.setName(name);
            markPointInfo.setId(bean.getId());
            markPointInfo.setWaitTime(waitTime == null ? defaultWaitTime : String.valueOf(waitTime));
            return true;
        }
        return false;
    }

    /**
     * Refills the same list object, so lists already returned by getMarkPoints see the new
     * contents.
     */
    private Boolean replaceMarkPointList(List list) {
        this.markPoints.clear();
        this.markPoints.addAll(list);
        return true;
    }

    private Boolean applySchedule(PatrolScheduleBean patrolScheduleBean) {
        this.schedule = patrolScheduleBean;
        // Only a value equal to Switch.ON counts as enabled; anything else, null included, turns
        // the flag off.
        if (Switch.ON.getValue().equals(this.schedule.getEnabled())) {
            this.mIsPatrolScheduleEnabled = true;
            this.scheduleEnabledLiveData.postValue(true);
        } else {
            this.mIsPatrolScheduleEnabled = false;
            this.scheduleEnabledLiveData.postValue(false);
        }
        return true;
    }

    private void setPatrollingState(Boolean patrolling) {
        this.mIsPatrolling = patrolling.booleanValue();
        this.patrollingLiveData.postValue(patrolling);
    }

    private void updateSchedule(PatrolScheduleBean patrolScheduleBean, Boolean result) {
        // The schedule is kept only when the device reports success.
        if (result.booleanValue()) {
            this.schedule = patrolScheduleBean;
        }
    }

    private Boolean replaceAllMarkPoints(List list) {
        this.markPoints.clear();
        this.markPoints.addAll(list);
        return true;
    }

    private void updatePatrollingState(boolean patrolling, Boolean result) {
        // A false result leaves all state unchanged; on a successful stop, patrolStateLiveData is
        // also posted false.
        if (result.booleanValue()) {
            this.mIsPatrolling = patrolling;
            this.patrollingLiveData.postValue(Boolean.valueOf(patrolling));
            if (!this.mIsPatrolling) {
                this.patrolStateLiveData.postValue(Boolean.FALSE);
            }
        }
    }

    public Observable addMarkPoint(Integer index, String name, Long waitTime) {
        // map runs before observeOn, so the slot is updated on the io thread before the caller
        // sees the result.
        return resolveClient().createMarkPoint(index, name, waitTime).compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).map(value -> setMarkPointFromResponse(index, waitTime, (PatrolInfoResponseBean) value)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable deleteMarkPoint(int index) {
        // The slot is cleared for any emitted boolean, true or false.
        return resolveClient().removeMarkPoint(index).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).doOnNext(value -> clearMarkPoint(index, (Boolean) value)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable modifyMarkPoint(int index, String name, Long waitTime) {
        return resolveClient().editMarkPoint(index, name, waitTime).compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).map(value -> updateMarkPoint(index, name, waitTime, (PatrolInfoResponseBean) value)).observeOn(AndroidSchedulers.mainThread());
    }

    public boolean isPatrolling() {
        return this.mIsPatrolling;
    }

    public int getMarkPointId(int index) {
        MarkPointInfo markPointInfo = (MarkPointInfo) this.markPoints.get(index - 1);
        // A null entry or an empty id gives 0; any other id must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        if (markPointInfo == null || TextUtils.isEmpty(markPointInfo.getId())) {
            return 0;
        }
        return Integer.parseInt(markPointInfo.getId());
    }

    public List<MarkPointInfo> getMarkPoints() {
        // Returns the internal list itself, so changes made through it change the repository's
        // state.
        return this.markPoints;
    }

    public MutableLiveData<Boolean> getPatrolStateLiveData() {
        return this.patrolStateLiveData;
    }

    public Observable fetchMarkPoints() {
        // Here map comes after observeOn, so the list is replaced on the main thread, unlike
        // fetchSchedule, where the update runs on io.
        return resolveClient().getMarkPointList().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(value -> replaceMarkPointList((List) value));
    }

    public Observable fetchSchedule() {
        return resolveClient().getPatrolSchedule().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).map(value -> applySchedule((PatrolScheduleBean) value)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable fetchPatrollingState() {
        return resolveClient().getPatrollingState().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).doOnNext(value -> setPatrollingState((Boolean) value)).observeOn(AndroidSchedulers.mainThread());
    }

    public PatrolScheduleBean getSchedule() {
        return this.schedule;
    }

    public MutableLiveData<OneShotEvent<Pair<Integer, String>>> getMarkPointLiveData(int index) {
        // Valid for slots 1 to 8; any other index throws from List.get.
        return this.markPointLiveDataList.get(index - 1);
    }

    /**
     * Counts entries whose enabled value equals Switch.ON; for example, slots 1 and 3 enabled
     * gives a count of 2 and returns true.
     */
    public boolean hasEnoughMarkPoints() {
        int enabledCount = 0;
        for (int position = 1; position <= this.markPoints.size(); position++) {
            MarkPointInfo markPointInfo = (MarkPointInfo) this.markPoints.get(position - 1);
            if (markPointInfo != null && TextUtils.equals(markPointInfo.getEnabled(), Switch.ON.getValue())) {
                enabledCount++;
            }
        }
        return enabledCount >= 2;
    }

    public boolean isScheduleEnabled() {
        return this.mIsPatrolScheduleEnabled;
    }

    public Observable saveSchedule(PatrolScheduleBean patrolScheduleBean) {
        return resolveClient().setPatrolSchedule(patrolScheduleBean).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).doOnNext(value -> updateSchedule(patrolScheduleBean, (Boolean) value)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable saveMarkPoints(List list) {
        AllPatrolInfo allPatrolInfo = new AllPatrolInfo();
        allPatrolInfo.setId(list);
        // The local list is replaced with the list the device returns, not with the list that was
        // sent.
        return resolveClient().setAllPatrolInfo(allPatrolInfo).compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(value -> replaceAllMarkPoints((List) value));
    }

    /**
     * Starts or stops patrolling. It does not touch the schedule flag.
     */
    public Observable setPatrolling(boolean patrolling) {
        return resolveClient().setPatrolling(patrolling).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).doOnNext(value -> updatePatrollingState(patrolling, (Boolean) value)).observeOn(AndroidSchedulers.mainThread());
    }

    public void restoreState(List<MarkPointInfo> list, boolean patrolling, PatrolAction patrolAction) {
        // A null list keeps the current points, while the patrolling flag is always overwritten.
        if (list != null) {
            this.markPoints.clear();
            this.markPoints.addAll(list);
        }
        this.mIsPatrolling = patrolling;
        this.patrollingLiveData.postValue(Boolean.valueOf(patrolling));
        // Patrol state is posted only for a non-null action, and it is true only when the action
        // equals the PATROLLING value.
        if (patrolAction != null) {
            this.patrolStateLiveData.postValue(Boolean.valueOf(PatrolActionEnum.PATROLLING.getValue().equals(patrolAction.getAction())));
        }
    }
}
