/*
 * Keeps one thing's LED setting, countdown rule, away mode rule and schedule rules in LiveData for
 * the UI, with reads and writes that update it. The LED and countdown calls go to the device
 * through postRequest, and the countdown ones turn to the cloud timer rules only when tryRemote
 * accepts the error. Away mode and schedules are read and written through the cloud repository
 * alone. Countdown and away mode writes start a fresh read on success, while schedule edits patch
 * the cached list instead.
 */
package com.jaltatia.libtapoiotapi.repository.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleAwayMode;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleSchedule;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleTimer;
import com.jaltatia.iot.cloud.bean.thing.params.ThingRuleDeleteParams;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleListResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleUpdateResult;
import com.jaltatia.iot.cloud.enumerate.ThingRuleType;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AntiTheftRuleResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CountdownRuleResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/** Features every newer-generation thing shares: here its countdown (timer) rule, on the device or on the cloud thing. */
public class IoTCommonFeatureRepository extends ThingBaseRepository {
    /**
     * Holds the first rule of the last countdown read, or null when the list was null or empty.
     */
    private final MutableLiveData<ThingRuleTimer> countdownRuleLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentStatusLiveData = new MutableLiveData<>();
    /**
     * Set by postRules from the result's own enable flag, apart from whether the first rule is
     * enabled or running.
     */
    private boolean featureEnabled;
    private final MutableLiveData<ThingRuleAwayMode> awayModeLiveData = new MutableLiveData<>();
    /**
     * False after a read that returned no away mode rule, or one whose first rule is off.
     */
    private boolean awayModeEnabled;
    private final MutableLiveData<List<ThingRuleSchedule>> scheduleRulesLiveData = new MutableLiveData<>();
    private final MutableLiveData<LedInfoBean> ledInfoLiveData = new MutableLiveData<>();

    public IoTCommonFeatureRepository(ThingContext context) {
        super(context);
    }

    /** The device's LED setting as last read or set. */
    public LiveData<LedInfoBean> getLedInfoLiveData() {
        return ledInfoLiveData;
    }

    /** Reads the LED setting from the device. */
    public Observable<LedInfoBean> loadLedInfo() {
        return postRequest("get_led_info", LedInfoBean.class)
                .doOnNext(ledInfoLiveData::postValue);
    }

    /** Saves the LED setting on the device; the setting shows at once and the old one comes back on failure. */
    public Observable<Boolean> setLedInfo(LedInfoBean ledInfo) {
        // Read at call time, before doOnSubscribe posts the new setting, so the error path puts
        // back what was shown when setLedInfo was called.
        LedInfoBean oldLedInfo = ledInfoLiveData.getValue();
        return postRequest("set_led_info", ledInfo, Boolean.class)
                .doOnSubscribe(disposable -> ledInfoLiveData.postValue(ledInfo))
                .doOnError(th -> ledInfoLiveData.postValue(oldLedInfo));
    }

    /** Whether the device's countdown feature is on, as the last rule read said. */
    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public LiveData<ThingRuleTimer> getCountdownRuleLiveData() {
        return countdownRuleLiveData;
    }

    /** The end of the running countdown in epoch seconds, 0 when none runs. */
    public LiveData<Integer> getCurrentStatusLiveData() {
        return currentStatusLiveData;
    }

    /**
     * Reads the device's countdown rules. When that fails and tryRemote accepts the error, the
     * cloud timer rule list is read and wrapped as a CountdownRuleResult; any other error passes
     * through. Either way the result goes through postRules, so subscribers and the LiveData see
     * the same data.
     */
    public Observable<CountdownRuleResult> refreshRules() {
        return postRequest("get_countdown_rules", CountdownRuleResult.class)
                .onErrorResumeNext(th -> tryRemote((Throwable) th)
                        ? mThingCloudRepository.getTimerRuleList(mThingContext.getThingUrl(), mThingContext.getThingName())
                                .map(result -> new CountdownRuleResult((ThingRuleListResult<ThingRuleTimer>) result))
                        : Observable.error((Throwable) th))
                .doOnNext(result -> postRules((CountdownRuleResult) result));
    }

    private void postRules(CountdownRuleResult result) {
        featureEnabled = result.isEnable();
        List<ThingRuleTimer> rules = result.getRuleList();
        // Only the first rule counts; a null or empty list posts null as the rule.
        ThingRuleTimer rule = rules == null || rules.isEmpty() ? null : rules.get(0);
        boolean running = rule != null && rule.isEnable() && rule.getRemain() > 0;
        // The end time is now in epoch seconds plus the remaining seconds. With the clock at
        // 1,700,000,000,000 ms and remain 300, this posts 1,700,000,300. A missing or disabled
        // rule, or remain 0, posts 0.
        currentStatusLiveData.postValue(running ? (int) (System.currentTimeMillis() / 1000) + rule.getRemain() : 0);
        countdownRuleLiveData.postValue(rule);
    }

    /** Adds the rule, or edits it when it has an id, then reads the rules again. */
    public Observable<ThingRuleUpdateResult> saveCountdownRule(ThingRuleTimer rule) {
        // A rule with no id, null or empty, is added; any other is edited. The same choice picks
        // the cloud call on fallback.
        boolean add = rule.getId() == null || rule.getId().isEmpty();
        // Only errors that tryRemote accepts reach the cloud. After a success, a separate
        // refreshRules subscription starts whose items and errors are dropped. The returned
        // Observable does not wait for it; its data arrives through postRules.
        return postRequest(add ? "add_countdown_rule" : "edit_countdown_rule", rule, ThingRuleUpdateResult.class)
                .onErrorResumeNext(th -> tryRemote((Throwable) th)
                        ? (add ? mThingCloudRepository.addTimerRule(mThingContext.getThingUrl(), mThingContext.getThingName(), rule)
                                : mThingCloudRepository.updateTimerRule(mThingContext.getThingUrl(), mThingContext.getThingName(), rule))
                        : Observable.error((Throwable) th))
                .map(result -> (ThingRuleUpdateResult) result)
                .doOnNext(result -> refreshRules().subscribe(x -> { }, e -> { }));
    }

    /**
     * The device call sends the id as a one-entry map and ignores the reply. The cloud fallback
     * deletes only this id as a TIMER rule, with deleteAll false. On completion the rules are read
     * again in the same detached way as after a save.
     */
    public Completable deleteCountdownRule(ThingRuleTimer rule) {
        return postRequest("remove_countdown_rule", Collections.singletonMap("id", rule.getId()), Object.class)
                .ignoreElements()
                .onErrorResumeNext(th -> tryRemote(th)
                        ? mThingCloudRepository.deleteThingRule(mThingContext.getThingUrl(), mThingContext.getThingName(),
                                new ThingRuleDeleteParams(false, ThingRuleType.TIMER, Collections.singletonList(rule.getId())))
                        : Completable.error(th))
                .doOnComplete(() -> refreshRules().subscribe(x -> { }, e -> { }));
    }
    public LiveData<ThingRuleAwayMode> getAwayModesLiveData() {
        return awayModeLiveData;
    }

    /** Whether the away mode rule last read is on. */
    public boolean isAwayModeEnabled() {
        return awayModeEnabled;
    }

    /** Reads the thing's away mode rules from the cloud and posts the first one. */
    public Observable<AntiTheftRuleResult> refreshAwayModeRules() {
        // Unlike refreshRules, there is no local attempt here. awayModeEnabled is set before the
        // rule is posted, so both come from the same read.
        return mThingCloudRepository.getAwayModeRuleList(mThingContext.getThingUrl(), mThingContext.getThingName())
                .map(result -> new AntiTheftRuleResult((ThingRuleListResult<ThingRuleAwayMode>) result))
                .doOnNext(result -> {
                    List<ThingRuleAwayMode> rules = ((AntiTheftRuleResult) result).getRuleList();
                    ThingRuleAwayMode rule = rules.isEmpty() ? null : rules.get(0);
                    awayModeEnabled = rule != null && rule.isEnable();
                    awayModeLiveData.postValue(rule);
                });
    }

    /** Adds the rule, or edits it when it has an id, then reads the rules again. */
    public Observable<ThingRuleUpdateResult> saveAwayMode(ThingRuleAwayMode rule) {
        // Cloud only: a rule with no id, null or empty, is added, otherwise it is updated. A
        // success starts a detached refreshAwayModeRules whose items and errors are dropped.
        boolean add = rule.getId() == null || rule.getId().isEmpty();
        return (add ? mThingCloudRepository.addAwayModeRule(mThingContext.getThingUrl(), mThingContext.getThingName(), rule)
                        : mThingCloudRepository.updateAwayModeRule(mThingContext.getThingUrl(), mThingContext.getThingName(), rule))
                .map(result -> (ThingRuleUpdateResult) result)
                .doOnNext(result -> refreshAwayModeRules().subscribe(x -> { }, e -> { }));
    }

    /**
     * Deletes only this rule's id as an AWAY_MODE rule, then reads the list again in the same
     * detached way.
     */
    public Completable deleteAwayMode(ThingRuleAwayMode rule) {
        return mThingCloudRepository.deleteThingRule(mThingContext.getThingUrl(), mThingContext.getThingName(),
                        new ThingRuleDeleteParams(false, ThingRuleType.AWAY_MODE, Collections.singletonList(rule.getId())))
                .doOnComplete(() -> refreshAwayModeRules().subscribe(x -> { }, e -> { }));
    }

    /** Saves the current away mode rule switched off. */
    public Completable disableAwayMode() {
        ThingRuleAwayMode rule = awayModeLiveData.getValue();
        // Before any away mode read, or after one that found no rule, there is nothing to switch
        // off, and no request is made.
        if (rule == null) {
            return Completable.complete();
        }
        // The rule held by the LiveData is changed in place when disableAwayMode is called, not
        // when the Completable is subscribed. The saved flag lets the error path put it back and
        // post it again. On success, the refresh that saveAwayMode starts posts the new list.
        boolean wasEnabled = rule.isEnable();
        rule.setEnable(false);
        return saveAwayMode(rule).ignoreElements()
                .doOnError(th -> {
                    rule.setEnable(wasEnabled);
                    awayModeLiveData.postValue(rule);
                });
    }

    public LiveData<List<ThingRuleSchedule>> getScheduleRulesLiveData() {
        return scheduleRulesLiveData;
    }

    /** How many schedule rules the last read gave. */
    public int getScheduleCount() {
        // Returns 0 before the first schedule read.
        List<ThingRuleSchedule> rules = scheduleRulesLiveData.getValue();
        return rules == null ? 0 : rules.size();
    }

    /** Reads the thing's schedule rules from the cloud and posts them. */
    public Observable<ThingRuleListResult<ThingRuleSchedule>> refreshScheduleRules() {
        return mThingCloudRepository.getScheduleRuleList(mThingContext.getThingUrl(), mThingContext.getThingName())
                .map(result -> (ThingRuleListResult<ThingRuleSchedule>) result)
                .doOnNext(result -> {
                    List<ThingRuleSchedule> rules = ((ThingRuleListResult<ThingRuleSchedule>) result).getRuleList();
                    // A null list is posted as an empty one, so observers and getScheduleCount see
                    // no rules rather than null.
                    scheduleRulesLiveData.postValue(rules == null ? new ArrayList<>() : rules);
                });
    }

    /**
     * Neither this nor updateScheduleRule touches scheduleRulesLiveData; a later
     * refreshScheduleRules or editScheduleRule brings it up to date.
     */
    public Observable<ThingRuleUpdateResult> addScheduleRule(ThingRuleSchedule rule) {
        return mThingCloudRepository.addScheduleRule(mThingContext.getThingUrl(), mThingContext.getThingName(), rule)
                .map(result -> (ThingRuleUpdateResult) result);
    }

    public Observable<ThingRuleUpdateResult> updateScheduleRule(ThingRuleSchedule rule) {
        return mThingCloudRepository.updateScheduleRule(mThingContext.getThingUrl(), mThingContext.getThingName(), rule)
                .map(result -> (ThingRuleUpdateResult) result);
    }

    /** Updates the rule and puts it in place in the rules last read, without reading them again. */
    public Observable<ThingRuleUpdateResult> editScheduleRule(ThingRuleSchedule rule) {
        return updateScheduleRule(rule)
                .doOnNext(result -> {
                    List<ThingRuleSchedule> rules = scheduleRulesLiveData.getValue();
                    // With no schedule read yet there is no list to patch, and nothing is posted.
                    if (rules == null) {
                        return;
                    }
                    // A copy is posted, so the LiveData gets a new list instead of the one it
                    // holds. Every entry with the rule's id is replaced. A rule with a null id, or
                    // with an id not in the list, leaves the copy unchanged, but the copy is still
                    // posted.
                    List<ThingRuleSchedule> edited = new ArrayList<>(rules);
                    for (int i = 0; i < edited.size(); i++) {
                        if (rule.getId() != null && rule.getId().equals(edited.get(i).getId())) {
                            edited.set(i, rule);
                        }
                    }
                    scheduleRulesLiveData.postValue(edited);
                });
    }

    /**
     * deleteAll and the ids both go to the cloud as given; the cached schedule list is not changed
     * here.
     */
    public Completable deleteScheduleRules(boolean deleteAll, List<String> ruleIds) {
        return mThingCloudRepository.deleteThingRule(mThingContext.getThingUrl(), mThingContext.getThingName(),
                new ThingRuleDeleteParams(deleteAll, ThingRuleType.SCHEDULE, ruleIds));
    }
}
