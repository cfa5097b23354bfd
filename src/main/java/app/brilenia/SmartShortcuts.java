/*
 * Static helpers that look up a SmartRepository through PresenterProvider on every call and use it
 * to run shortcuts by id, fetch single entries and list the entries whose trigger setting reports
 * manual. The manual filter comes in three forms that share isManualTrigger: a synchronous read of
 * the cached list, a LiveData mapping that recomputes on each emission, and an Rx fetch mapped
 * through filterManualTriggers. The class holds no state of its own.
 */
package app.brilenia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import context.AppContextHolder;
import logging.LogFacade;
import app.login.presenter.PresenterProvider;
import io.reactivex.Observable;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository;
import com.midetec.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartShortcuts {

    /**
     * A null or empty id logs and returns Observable.empty(), so subscribers complete with no
     * items and the repository is never asked.
     */
    public static Observable executeShortcut(String shortcutId) {
        if (TextUtils.isEmpty(shortcutId)) {
            LogFacade.logInfo("execShortcut execShortcut empty!!");
            return Observable.empty();
        }

        return getRepository().runShortcut(shortcutId);
    }

    public static SmartInfo getSmartInfo(String smartId){
        return getRepository().getSmartInfo(smartId);
    }

    public static List<SmartInfo> getManualSmarts() {
        // Before the first read the repository holds null; that gives an empty list.
        List<SmartInfo> smarts = getRepository().getSmartList();
        return smarts == null ? new ArrayList<>() : filterManualTriggers(smarts);
    }

    /**
     * Like getManualSmarts, this path maps a null or empty source to an empty list.
     */
    public static LiveData<List<SmartInfo>> observeManualSmarts() {
        return Transformations.map(getRepository().getSmartListLiveData(), input -> {
            List<SmartInfo> smartInfos = (List<SmartInfo>) input;
            List<SmartInfo> list = new ArrayList<>();

            if (smartInfos == null || smartInfos.isEmpty()) {
                return list;
            }

            for (SmartInfo smartInfo : smartInfos) {
                if (isManualTrigger(smartInfo)) {
                    list.add(smartInfo);
                }
            }

            return list;
        });
    }

    /**
     * The repository is looked up anew on each call with the application context from
     * AppContextHolder rather than cached; the cast relies on the provider returning a
     * SmartRepository for that class key.
     */
    private static SmartRepository getRepository() {
        return (SmartRepository) PresenterProvider.providePresenter(AppContextHolder.getContext(),
                SmartRepository.class);
    }

    /**
     * Null entries and entries without a trigger setting count as not manual, so they are dropped
     * instead of throwing.
     */
    private static boolean isManualTrigger(SmartInfo smartInfo) {
        return smartInfo != null && smartInfo.getTriggerSetting() != null && smartInfo.getTriggerSetting().isManual();
    }

    public static boolean hasSmarts() {
        return getRepository().hasSmarts();
    }

    /**
     * The emitted list goes straight into filterManualTriggers, which iterates it, so this path
     * expects the fetch to emit a non-null list.
     */
    public static Observable getManualSmartsAsync() {
        return getRepository().fetchSmartList().map(input -> {
            return filterManualTriggers((List<SmartInfo>) input);
        });
    }

    /**
     * Keeps the input order; for example [manual A, null, scheduled B, manual C] yields [A, C].
     */
    private static List<SmartInfo> filterManualTriggers(List<SmartInfo> smartInfos) {
        List<SmartInfo> list = new ArrayList<>();

        for (SmartInfo smartInfo : smartInfos) {
            if (isManualTrigger(smartInfo)) {
                list.add(smartInfo);
            }
        }

        return list;
    }
}
