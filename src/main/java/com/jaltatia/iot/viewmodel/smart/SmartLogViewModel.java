/*
 * Merges pages of smart execution logs fetched by SmartRepository into a per-account cache and
 * republishes the merged list. The constructor routes the newer and older page streams into
 * logsEvent through onNewerLogs and onOlderLogs. Each of these merges the page with the cache,
 * drops entries without a timestamp or older than thirty days, removes repeated ids, saves the
 * result and posts it. The cache is kept in Repo under the MD5 hex of the cloud user name; without
 * an account name, nothing is stored and an empty list is read.
 */
package com.jaltatia.iot.viewmodel.smart;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;

import com.jaltatia.iot.cloud.bean.smart.common.SmartLog;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import appcontext.AppContextHolder;
import support.Repo;
import cloud.CloudContext;
import app.login.presenter.PresenterProvider;
import app.util2.Codec;

public class SmartLogViewModel extends AndroidViewModel {

    private SmartRepository smartRepository;

    private CloudContext cloudUser;

    /**
     * Both page streams post into this one event, so observers always receive the whole merged
     * list rather than the page alone.
     */
    private SingleLiveEvent<List<SmartLog>> logsEvent = new SingleLiveEvent<>();

    public SmartLogViewModel(@NonNull Application application) {
        super(application);
        cloudUser = AppContextHolder.getContext();
        smartRepository = (SmartRepository) PresenterProvider.providePresenter(cloudUser, SmartRepository.class);
        logsEvent.addSource(smartRepository.getOlderLogsLiveData(), (Observer<List>) list -> onOlderLogs(list));
        logsEvent.addSource(smartRepository.getNewerLogsLiveData(), (Observer<List>) list -> onNewerLogs(list));
    }

    /**
     * Keeps the first log for each id, in order, and rewrites the list in place; for example, ids
     * [a, b, a, c] become [a, b, c]. Callers rely on the in-place change because nothing is
     * returned.
     */
    private void removeDuplicateLogs(List<SmartLog> smartLogs) {
        if (smartLogs == null || smartLogs.isEmpty()) {
            return;
        }

        // use id to record logs
        Set<String> idRecords = new HashSet<>();
        List<SmartLog> sortedLogs = new ArrayList<>();
        for (SmartLog log : smartLogs) {
            if (!idRecords.contains(log.getId())) {
                sortedLogs.add(log);
                idRecords.add(log.getId());
            }
        }

        idRecords.clear();
        smartLogs.clear();
        smartLogs.addAll(sortedLogs);
    }

    /**
     * Newer logs are appended after the cached ones. A null page is treated as empty.
     */
    private void onNewerLogs(List<SmartLog> smartLogs) {
        List<SmartLog> logList = loadCachedLogs();
        List<SmartLog> newSmartLogs = smartLogs;
        if (newSmartLogs == null) {
            newSmartLogs = new ArrayList<>();
        }

        // If any cached entry lacks a timestamp, trigger id or smart id, or the cache is empty or
        // null, the cache is replaced by the new page alone.
        if (!isCompleteLogList(logList)) {
            logList = new ArrayList<>();
        }

        logList.addAll(newSmartLogs);
        // remove old data
        Calendar calendar = Calendar.getInstance();
        // The cutoff is now minus thirty calendar days, in epoch milliseconds.
        calendar.add(Calendar.DATE, -30);
        long time = calendar.getTimeInMillis();
        Iterator<SmartLog> iterator = logList.iterator();
        while (iterator.hasNext()) {
            SmartLog log = iterator.next();
            // Timestamps are in seconds and are scaled to milliseconds for comparison. Entries
            // without a timestamp are dropped; a non-numeric timestamp throws here.
            if (log.getTimestamp() == null || Long.parseLong(log.getTimestamp()) * 1000 < time) {
                iterator.remove();
            }
        }
        // Deduplication runs after appending, so a cached entry beats a newer copy with the same
        // id because it comes first.
        removeDuplicateLogs(logList);
        cacheLogs(logList);
        logsEvent.postValue(logList);
    }

    /**
     * Older logs go in front of the cache, so the page's copy wins when an id repeats.
     */
    private void onOlderLogs(List<SmartLog> smartLogs) {
        List<SmartLog> logList = loadCachedLogs();
        List<SmartLog> oldSmartLogs = smartLogs;
        if (oldSmartLogs == null) {
            oldSmartLogs = new ArrayList<>();
        }

        // A page of 100 or more entries is kept alone and replaces the cache. A smaller page is
        // followed by the cache when the cache is complete, unless the page is itself complete and
        // matches the cache entry by entry. For example, a 40-entry page plus a complete 60-entry
        // cache gives 100 entries, page first.
        if (oldSmartLogs.size() < 100) {
            if (isCompleteLogList(logList)) {
                boolean duplicate = isCompleteLogList(oldSmartLogs) && isSameLogList(oldSmartLogs, logList);
                if (!duplicate) {
                    oldSmartLogs.addAll(logList);
                }
            }
        }

        // remove old data
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -30);
        long time = calendar.getTimeInMillis();
        Iterator<SmartLog> iterator = oldSmartLogs.iterator();
        while (iterator.hasNext()) {
            SmartLog log = iterator.next();
            if (log.getTimestamp() == null || Long.parseLong(log.getTimestamp()) * 1000 < time) {
                iterator.remove();
            }
        }

        removeDuplicateLogs(oldSmartLogs);
        cacheLogs(oldSmartLogs);
        logsEvent.postValue(oldSmartLogs);
    }

    /**
     * False for null or empty lists and for any entry missing a timestamp, trigger id or smart id.
     * True only when every entry has all three.
     */
    private boolean isCompleteLogList(List<SmartLog> smartLogs) {
        if (smartLogs == null || smartLogs.isEmpty()) {
            return false;
        }

        for (SmartLog log : smartLogs) {
            if (log.getTimestamp() == null
                    || log.getTriggerId() == null
                    || log.getSmartId() == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares position by position on timestamp, trigger id and smart id only. The caller first
     * checks that both lists are complete, so these equals calls never get a null receiver.
     */
    private boolean isSameLogList(List<SmartLog> oldLogs, List<SmartLog> logList) {
        if (oldLogs.size() != logList.size()) {
            return false;
        }

        for (int i = 0; i < oldLogs.size(); i++) {
            SmartLog oldLog = oldLogs.get(i);
            SmartLog log = logList.get(i);
            if (!oldLog.getTimestamp().equals(log.getTimestamp())
                    || !oldLog.getTriggerId().equals(log.getTriggerId())
                    || !oldLog.getSmartId().equals(log.getSmartId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Saves under the MD5 hex of the cloud user name, giving each account its own cache. With no
     * account or no user name, nothing is saved.
     */
    public void cacheLogs(List<SmartLog> logList) {
        if (cloudUser.getAccount() != null && cloudUser.getAccount().getCloudUserName() != null) {
            Repo.saveList(Codec.md5Hex(cloudUser.getAccount().getCloudUserName()), logList, "smart_log_cache_list", "smart_log_cache_list");
        }
    }

    public SingleLiveEvent getLoadStateEvent() {
        return smartRepository.getLoadStateEvent();
    }

    public SingleLiveEvent<List<SmartLog>> getLogsLive() {
        return logsEvent;
    }

    /**
     * The start bound is passed as null, so only the end bound limits this fetch.
     */
    public void loadLogsBefore(Integer end) {
        smartRepository.fetchEarlierLogs(null, end).subscribe();
    }

    /**
     * Deduplicates on every load. With no account name, a new empty list is returned; otherwise
     * the Repo result is returned as loaded, including null.
     */
    public List<SmartLog> loadCachedLogs() {
        if (cloudUser.getAccount() != null && cloudUser.getAccount().getCloudUserName() != null) {
            List<SmartLog> smartLogs = Repo.loadList(Codec.md5Hex(cloudUser.getAccount().getCloudUserName()), "smart_log_cache_list", "smart_log_cache_list", SmartLog.class);
            if (smartLogs != null && !smartLogs.isEmpty()) {
                removeDuplicateLogs(smartLogs);
            }
            return smartLogs;
        }
        return new ArrayList<>();
    }

    public void refreshLogs() {
        smartRepository.refreshLogs().subscribe();
    }

    /**
     * Returns the first cached entry's timestamp parsed as an int, or 0 when the cache is empty,
     * null or incomplete.
     */
    public Integer getEarliestTimestamp() {
        List<SmartLog> smartLogs = loadCachedLogs();
        if (isCompleteLogList(smartLogs)) {
            return Integer.parseInt(smartLogs.get(0).getTimestamp());
        } else {
            return 0;
        }
    }

    /**
     * Same as getEarliestTimestamp but reads the last cached entry.
     */
    public Integer getLatestTimestamp() {
        List<SmartLog> smartLogs = loadCachedLogs();
        if (isCompleteLogList(smartLogs)) {
            return Integer.parseInt(smartLogs.get(smartLogs.size() - 1).getTimestamp());
        } else {
            return 0;
        }
    }

    /**
     * The end bound is passed as null, so only the start bound limits this fetch.
     */
    public void loadLogsAfter(Integer start) {
        smartRepository.fetchLaterLogs(start, null).subscribe();
    }

}
