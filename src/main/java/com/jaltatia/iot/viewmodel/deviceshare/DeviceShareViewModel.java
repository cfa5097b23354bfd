/*
 * Keeps the device-sharing screens in step with the cloud: it fetches its repositories from the
 * presenter manager of the current cloud session, sends RxJava calls to them and posts each
 * outcome into a LiveData channel as an ApiResult. Most channels carry 0 for success, the
 * CloudException error code when one is thrown, or 1 for any other failure. Two mediators mirror
 * upstream data: the client manager's device list, filtered, and the repository's blacklist. Share
 * actions, shared-device loads and blacklist changes all go through the share manager's blacklist
 * cache, and a finished share action triggers a reload plus a delayed device refresh that ends in
 * a cloud sync. Results are always delivered with postValue, so the Rx callbacks may run on any
 * thread.
 */
package com.jaltatia.iot.viewmodel.deviceshare;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.cloud.bean.share.params.ShareBlacklistUpdateParams;
import com.jaltatia.cloud.bean.share.result.ShareBlacklistItemResult;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.bean.share.EnumDeviceShareRole;
import com.jaltatia.iot.cloud.bean.share.EnumDeviceShareStatus;
import com.jaltatia.cloud.bean.share.params.DeviceShareActionListParams;
import com.jaltatia.cloud.bean.share.params.DeviceShareListParams;
import com.jaltatia.cloud.bean.share.params.DeviceShareParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceUsersParams;
import com.jaltatia.iot.cloud.bean.share.params.UserAccountBean;
import com.jaltatia.iot.cloud.bean.share.result.DeviceShareActionHandleListResult;
import com.jaltatia.iot.cloud.bean.share.result.DeviceShareActionHandleResult;
import com.jaltatia.iot.cloud.bean.share.result.ShareDeviceResult;
import com.jaltatia.iot.model.deviceshare.DeviceShareManager;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libcloud.bean.ShareBlacklistCacheBean;
import com.jaltatia.libcloud.repository.TCDeviceRepository;
import com.jaltatia.libcommonapi.HomeRepository;
import com.jaltatia.libiotcloud.bean.TCDeviceUserInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ICEDataFromCloudPCResult;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DeviceShareRepository;

import cloud.CloudContext;
import appcontext.AppContextHolder;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingRunnable;
import app.support.GsonUtils;
import mvp.PresenterManager;
import app.login.presenter.PresenterProvider;
import push.PushPermissionUtils;
import io.reactivex.Observable;
import app.model6.ApiResult;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceShareViewModel extends AndroidViewModel {
    private DeviceShareRepository shareRepository;
    private DeviceShareManager shareManager;
    private HomeRepository homeRepository;
    private TPIoTClientManager clientManager;
    /**
     * Filled only by the source added in the constructor; it holds a new filtered list on each
     * upstream change, never the upstream list itself.
     */
    private final MediatorLiveData<List<BaseALIoTDevice>> deviceListLiveData = new MediatorLiveData<>();
    private final MutableLiveData updateShareResult = new MutableLiveData<>();
    private final MutableLiveData inviteResult = new MutableLiveData<>();
    private final MutableLiveData removeShareResult = new MutableLiveData<>();
    private final MutableLiveData shareActionResult = new MutableLiveData<>();
    private final MutableLiveData<ApiResult> updateUsersResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> shareLoadFailed = new MutableLiveData<>();
    /**
     * Forwards the repository's blacklist LiveData unchanged, so observers see the same list
     * object the repository emitted.
     */
    private final MediatorLiveData blacklistSource = new MediatorLiveData<>();
    private TCDeviceRepository deviceRepository;
    private final MutableLiveData blacklistAddResult = new MutableLiveData<>();
    private final MutableLiveData blacklistRemoveResult = new MutableLiveData<>();
    /**
     * Holds the list from the last successful loadSharedDevices; removeSharedDevice edits that
     * same list in place and reposts it.
     */
    private final MutableLiveData sharedDevices = new MutableLiveData<>();
    private final MutableLiveData spareResult = new MutableLiveData<>();
    /**
     * Read once when the object is built; the constructor uses it to find the presenter manager
     * and updateShareUsers reads the account name from it.
     */
    private CloudContext session = AppContextHolder.getCloudContext();
    private int counter = 0;

    /**
     * Every repository and manager must be looked up before the addSource calls, because those
     * calls read clientManager and deviceRepository at once. MediatorLiveData observes its sources
     * only while it has active observers of its own.
     */
    public DeviceShareViewModel(@NonNull Application app) {
        super(app);
        PresenterManager presenterManager = PresenterProvider.presenterManagerFor(session);
        clientManager = (TPIoTClientManager) presenterManager.getPresenter(TPIoTClientManager.class);
        shareRepository = (DeviceShareRepository) presenterManager.getPresenter(DeviceShareRepository.class);
        shareManager = (DeviceShareManager) presenterManager.getPresenter(DeviceShareManager.class);
        deviceRepository = (TCDeviceRepository) presenterManager.getPresenter(TCDeviceRepository.class);
        homeRepository = (HomeRepository) presenterManager.getPresenter(HomeRepository.class);

        // Each emission from the client manager is filtered again in full, so a device that
        // changes its flag moves in or out on the next update.
        deviceListLiveData.addSource(clientManager.getDeviceListLiveData(), new Observer<List<BaseALIoTDevice>>() {
            @Override
            public void onChanged(List<BaseALIoTDevice> devices) {
                deviceListLiveData.postValue(filterNonKasaDevices(devices));
            }
        });

        blacklistSource.addSource(deviceRepository.getBlacklistLiveData(), new Observer<List>() {
            @Override
            public void onChanged(List list) {
                blacklistSource.postValue(list);
            }
        });
    }

    /**
     * Never returns null: a null or empty input gives a new empty list. Order is kept, and each
     * device flagged by its isKasa() check is dropped; for example [A(false), B(true), C(false)]
     * becomes [A, C].
     */
    private List filterNonKasaDevices(List<BaseALIoTDevice> devices) {
        List<BaseALIoTDevice> filtered = new ArrayList<>();
        if (devices != null && !devices.isEmpty()) {
            for (BaseALIoTDevice device : devices) {
                if (!device.isKasa()) {
                    filtered.add(device);
                }
            }
        }
        return filtered;
    }

    /**
     * Only the first failure item is read. A missing code gives -1, and for code 12301 the real
     * code is read from the item's JSON data with Gson. If that parse returns null, 12301 stays.
     * With no failures the result is 0. For example, a first failure of {code 12301, data
     * codeFromPC 5} returns 5 and leaves the local list alone. The shareId comes from the first
     * share entry; when there is none it is null and the local removal does nothing.
     */
    private Integer handleShareActionResult(DeviceShareActionListParams params, DeviceShareActionHandleListResult result) {
        result.getHandleList();
        List<DeviceShareActionHandleResult> fail = result.getFailList();
        int resultCode = 0;
        String shareId = params.getShareList() != null && !params.getShareList().isEmpty() ? params.getShareList().get(0).getShareId() : null;
        if (fail != null && !fail.isEmpty()) {
            DeviceShareActionHandleResult item = fail.get(0);
            if (item.getCode() == null) {
                resultCode = -1;
            } else {
                resultCode = item.getCode();
                // For this code the actual result code is carried in the item's data
                if (resultCode == 12301) {
                    ICEDataFromCloudPCResult cloudPCResult = (ICEDataFromCloudPCResult)GsonUtils.fromJsonElement(item.getData(), ICEDataFromCloudPCResult.class);
                    if (cloudPCResult != null) {
                        resultCode = cloudPCResult.getCodeFromPC();
                    }
                }
            }
        }

        // Only these two codes remove the share from the local list at once, so the UI drops it
        // before the server reload below arrives.
        if (resultCode == 0 || resultCode == -27001) {
            removeSharedDevice(shareId);
        }

        // Runs for every outcome, success or not. The reload brings the list back to server state,
        // and the timed refresh updates the device list after the action takes effect.
        loadSharedDevices();
        scheduleRefresh();
        return resultCode;
    }

    /**
     * Only caller is refreshDevices' doFinally, so a cloud sync follows every device-list refresh
     * whether it succeeded or not; emissions are ignored.
     */
    private void retryDeviceSync() {
        shareRepository.syncCloudDevices().subscribe();
    }

    private void onRefreshTick(Long tick) {
        refreshDevices();
    }

    /**
     * The timer emits once after 1200 ms; observeOn moves the refresh onto an io thread rather
     * than the timer's computation thread.
     */
    private void scheduleRefresh() {
        Observable.timer(1200L, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).doOnNext(tick -> onRefreshTick((Long) tick)).subscribe();
    }

    /**
     * Works on the list object the LiveData already holds. It removes only the first entry whose
     * shareId matches and then posts the same instance, which notifies observers even when nothing
     * matched. It returns early for an empty id or an empty or absent list.
     */
    private void removeSharedDevice(String shareId) {
        if (TextUtils.isEmpty(shareId)) return;
        List<ShareDeviceResult> currentList = (List<ShareDeviceResult>) sharedDevices.getValue();
        if (currentList == null || currentList.isEmpty()) return;
        Iterator<ShareDeviceResult> iterator = currentList.iterator();
        while (iterator.hasNext()) {
            ShareDeviceResult item = iterator.next();
            if (TextUtils.equals(item.getShareId(), shareId)) {
                iterator.remove();
                break;
            }
        }

        sharedDevices.postValue(currentList);
    }

    /**
     * Builds one cache bean per owner username, and the first item for a username wins. Cached
     * entries then replace it when it is missing or when the cached timestamp is newer. For
     * example, item owner a with created time "100" and cached a with timestamp 200 keeps the
     * cached bean, while cached timestamp 50 keeps the new one. The created time must be a numeric
     * string for Long.parseLong; when it is empty the timestamp is left unset.
     */
    private void mergeShareBlacklist(List<ShareDeviceResult> items) {
        if (items == null || items.isEmpty()) return;
        Map<String, ShareBlacklistCacheBean> map = new HashMap<>();

        for (ShareDeviceResult result : items) {
            if (map.get(result.getOwnerUsername()) == null) {
                ShareBlacklistCacheBean bean = new ShareBlacklistCacheBean();
                String createdTime = result.getShareCreatedTime();
                if (!TextUtils.isEmpty(createdTime)) {
                    bean.setTimeStamp(Long.parseLong(createdTime));
                }

                bean.setEmail(result.getOwnerUsername());
                bean.setNickname(result.getOwnerNickname());
                map.put(bean.getEmail(), bean);
            }
        }

        List<ShareBlacklistCacheBean> cached = shareManager.getBlacklistCache();
        if (cached != null && !cached.isEmpty()) {
            for (ShareBlacklistCacheBean bean : cached) {
                ShareBlacklistCacheBean current = map.get(bean.getEmail());
                if (current == null || current.getTimeStamp() < bean.getTimeStamp()) {
                    map.put(bean.getEmail(), bean);
                }
            }
        }

        // Sorted by the bean's own Comparable ordering before saving, so the saved cache replaces
        // the old one in that order.
        List<ShareBlacklistCacheBean> merged = new ArrayList(map.values());
        Collections.sort(merged);
        map.clear();
        shareManager.saveBlacklistCache(merged);
    }

    private void saveBlacklistItems(List<ShareBlacklistItemResult> items) {
        shareManager.saveBlacklistItems(items);
    }

    /**
     * Deletes the single id from the home and reports through inviteResult. On success the payload
     * carries the shareId; on failure it carries the error code and null.
     */
    public void removeDeviceFromHome(final String shareId) {
        List ids = new ArrayList();
        ids.add(shareId);
        homeRepository.deleteDevices(ids)
            .doOnComplete(new ThrowingRunnable() {
                @Override
                public void run() {
                    inviteResult.postValue(new ApiResult(0, shareId));
                }
            })
            .doOnError(new ThrowingConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if (throwable instanceof CloudException) {
                        inviteResult.postValue(new ApiResult(((CloudException)throwable).getErrCode(), null));
                    } else {
                        inviteResult.postValue(new ApiResult(1, null));
                    }
                }
            }).subscribe();
    }

    public MutableLiveData getInviteResult() {
        return inviteResult;
    }

    public MutableLiveData getBlacklistAddResult() {
        return blacklistAddResult;
    }

    /**
     * Any onNext counts as success whatever the Boolean value, and the blacklist is then fetched
     * again so blacklistSource catches up.
     */
    public void addBlacklistEntry(final String sharerId) {
        ShareBlacklistUpdateParams params = new ShareBlacklistUpdateParams();
        List blacklist = new ArrayList();
        blacklist.add(sharerId);
        params.setBlackList(blacklist);
        deviceRepository.addToBlacklist(params)
            .doOnNext(new ThrowingConsumer<Boolean>() {
                @Override
                public void accept(Boolean success) {
                    blacklistAddResult.postValue(new ApiResult(0, null));
                    loadBlacklist();
                }
            }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                int error = 1;
                if (throwable instanceof CloudException) {
                    error = ((CloudException)throwable).getErrCode();
                }

                blacklistAddResult.postValue(new ApiResult(error, null));
            }
        }).subscribe();
    }

    /**
     * Has no result channel: fetched items go straight into the share manager's cache, and
     * failures are not reported here.
     */
    public void loadBlacklist() {
        deviceRepository.fetchBlacklist()
            .doOnNext(new ThrowingConsumer<List<ShareBlacklistItemResult>>() {
                @Override
                public void accept(List<ShareBlacklistItemResult> items) {
                    saveBlacklistItems(items);
                }
            })
            .subscribe();
    }

    /**
     * Asks only for shares in READY status where the current user has the SHARER role.
     */
    public void loadSharedDevices() {
        shareRepository.queryAllShareDevices(EnumDeviceShareStatus.READY.name(), EnumDeviceShareRole.SHARER.getName(), null)
            .doOnNext(new ThrowingConsumer<List<ShareDeviceResult>>() {
                @Override
                public void accept(List<ShareDeviceResult> devices) {
                    // Merging comes before posting, so the blacklist cache is already updated when
                    // observers of sharedDevices react.
                    mergeShareBlacklist(devices);
                    sharedDevices.postValue(devices);
                    com.jaltatia.iot.viewmodel.home.ConnectionListener.getInstance().onSharedDevicesUpdated(devices);
                }
            }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure the connection listener gets null rather than an empty list, which
                // tells it apart from a load that returned no shares.
                shareLoadFailed.postValue(true);
                com.jaltatia.iot.viewmodel.home.ConnectionListener.getInstance().onSharedDevicesUpdated(null);
            }
        }).subscribe();
    }

    public MutableLiveData getShareActionResult() {
        return shareActionResult;
    }

    public LiveData getShareLoadFailed() {
        return shareLoadFailed;
    }

    public MediatorLiveData<List<BaseALIoTDevice>> getDeviceList() {
        return deviceListLiveData;
    }

    public MutableLiveData getBlacklistSource() {
        return blacklistSource;
    }

    public MutableLiveData getUpdateShareResult() {
        return updateShareResult;
    }

    public MutableLiveData getRemoveShareResult() {
        return removeShareResult;
    }

    public MutableLiveData getSharedDevices() {
        return sharedDevices;
    }

    public MutableLiveData<ApiResult> getUpdateUsersResult() {
        return updateUsersResult;
    }

    public MutableLiveData getBlacklistRemoveResult() {
        return blacklistRemoveResult;
    }

    public void replaceShareCache(List beans) {
        shareManager.replaceShareCache(beans);
    }

    public List getCachedBlacklist() {
        return shareManager.getCachedUsers();
    }

    /**
     * Returns the cached entries whose email is missing from the repository's current blacklist.
     * For example, cache [a, b] and repository [b] give [a]. If either list is null or empty, the
     * cached list is returned unchanged and may be null. Each cached entry is checked against the
     * whole repository list.
     */
    public List getFilteredBlacklist() {
        List cachedList = shareManager.getBlacklistCache();
        List sharedDevicesList = deviceRepository.getBlacklist();
        if (cachedList != null && !cachedList.isEmpty() && sharedDevicesList != null && !sharedDevicesList.isEmpty()) {
            List blackList = new ArrayList();

            for (Object cachedObj : cachedList) {
                ShareBlacklistCacheBean cached = (ShareBlacklistCacheBean) cachedObj;
                boolean exists = false;

                for (ShareBlacklistItemResult apiItem : (List<ShareBlacklistItemResult>) sharedDevicesList) {
                    if (TextUtils.equals(cached.getEmail(), apiItem.getEmail())) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    blackList.add(cached);
                }
            }

            return blackList;
        } else {
            return cachedList;
        }
    }

    /**
     * Unlike addBlacklistEntry, every failure posts 1 whatever the exception, and no blacklist
     * reload follows success.
     */
    public void removeBlacklistEntry(String sharerId) {
        ShareBlacklistUpdateParams params = new ShareBlacklistUpdateParams();
        List blacklist = new ArrayList();
        blacklist.add(sharerId);
        params.setBlackList(blacklist);
        deviceRepository.removeFromBlacklist(params)
            .doOnNext(new ThrowingConsumer<Boolean>() {
                public void accept(Boolean removed) {
                    blacklistRemoveResult.postValue(new ApiResult(0, null));
                }
            }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                blacklistRemoveResult.postValue(new ApiResult(1, null));
            }
        }).subscribe();
    }

    public void cacheSharerInfo(TCDeviceUserInfoBean sharerInfo) {
        shareManager.saveSharerInfo(sharerInfo);
    }

    /**
     * Only starts the repository call; the result is neither observed nor posted anywhere.
     */
    public void setShareEnabled(final String deviceId, final boolean enable) {
        shareRepository.fetchDeviceUserInfo(deviceId, enable)
            .subscribe();
    }

    /**
     * Reads the client manager's current device list synchronously and keeps only devices whose
     * isHasThingOrCloudDevice check passes. An empty list is still sent to the sync call.
     */
    public void shareCloudDevices() {
        List<BaseALIoTDevice> deviceList = (List<BaseALIoTDevice>) clientManager.getDeviceListLiveData().getValue();
        List devices = new ArrayList();
        if (deviceList != null && !deviceList.isEmpty()) {
            for (BaseALIoTDevice device : deviceList) {
                if (device.isHasThingOrCloudDevice()) {
                    devices.add(device);
                }
            }
        }

        shareRepository.syncDeviceShares(devices).subscribe();
    }

    /**
     * Completion posts 0. An error posts the cloud error code, or 1 for any other throwable.
     */
    public void removeShares(List shareIds) {
        shareRepository.removeCurrentUserFromDevices(shareIds)
            .doOnError(new ThrowingConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if (throwable instanceof CloudException) {
                        removeShareResult.postValue(new ApiResult(((CloudException)throwable).getErrCode(), null));
                    } else {
                        removeShareResult.postValue(new ApiResult(1, null));
                    }
                }
            }).doOnComplete(new ThrowingRunnable() {
            @Override
            public void run() {
                removeShareResult.postValue(new ApiResult(0, null));
            }
        }).subscribe();
    }

    /**
     * The map step runs handleShareActionResult, with its local removal and reloads, before
     * doOnNext posts the code. An exception thrown inside that step ends in doOnError, which posts
     * 1. The posted result always carries shareId.
     */
    public void handleShareAction(DeviceShareActionListParams params, final String shareId,
                                  String deviceId) {
        shareRepository.handleShareAction(params)
            .map(listResult -> handleShareActionResult(params, (DeviceShareActionHandleListResult) listResult))
            .doOnNext(new ThrowingConsumer<Integer>() {
            @Override
            public void accept(Integer code) {
                if (code == 0) {
                    shareActionResult.postValue(new ApiResult(0, shareId));
                } else {
                    shareActionResult.postValue(new ApiResult(code, shareId));
                }
            }
        })
            .doOnError(new ThrowingConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    shareActionResult.postValue(new ApiResult(1, shareId));
                }
            }).subscribe();
    }

    /**
     * Only a result of exactly 0 counts as success. It caches the first share entry's sharer
     * username as a user's cloud user name, and does so before the result is posted. A null result
     * is reported as 1.
     */
    public void addDeviceShare(DeviceShareListParams params) {
        shareRepository.launchShare(params)
            .doOnNext(new ThrowingConsumer<Integer>() {
                public void accept(Integer result) {
                    if (result != null && result == 0) {
                        List shareItems = params.getShareList();
                        if (shareItems != null && !shareItems.isEmpty()) {
                            DeviceShareParams shareItem = (DeviceShareParams) shareItems.get(0);
                            TCDeviceUserInfoBean sharer = new TCDeviceUserInfoBean();
                            String nickName = shareItem.getSharerUserName();
                            sharer.setCloudUserName(nickName);
                            cacheSharerInfo(sharer);
                        }

                        updateShareResult.postValue(new ApiResult(0, null));
                        return;
                    }

                    int rt = result != null ? result : 1;
                    updateShareResult.postValue(new ApiResult(rt, null));
                }
            }).doOnError(new ThrowingConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    int error = 1;
                    if (throwable instanceof CloudException) {
                        error = ((CloudException)throwable).getErrCode();
                    }

                    updateShareResult.postValue(new ApiResult(error, null));
                }
            }).subscribe();
    }

    public void refreshDevices() {
        // Push counts as granted only when both the system notification setting and the push
        // setting are on.
        boolean pushGranted = PushPermissionUtils.isNotificationEnabled(this.getApplication()) && PushPermissionUtils.isPushEnabled(this.getApplication());
        clientManager.refreshDeviceList(AppContext.getInstance(), pushGranted)
            .doFinally(() -> retryDeviceSync())
            .subscribe();
    }

    /**
     * Each element of users must be a String, or the cast fails; null users give an empty account
     * list. The request carries the current session account's cloud user name, so an account must
     * be present.
     */
    public void updateShareUsers(String deviceId, List users, boolean shareToCloud) {
        List accounts = new ArrayList();
        if (users != null) {
            for (Object user : users) {
                UserAccountBean userBean = new UserAccountBean();
                userBean.setUserAccount((String)user);
                accounts.add(userBean);
            }
        }

        DeviceUsersParams params = new DeviceUsersParams(session.getAccount().getCloudUserName(), accounts, shareToCloud);
        shareRepository.removeDeviceUsers(deviceId, params)
            .doOnComplete(new ThrowingRunnable() {
                @Override
                public void run() {
                    updateUsersResult.postValue(new ApiResult(0, null));
                }
            }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable instanceof CloudException) {
                    updateUsersResult.postValue(new ApiResult(((CloudException)throwable).getErrCode(), null));
                } else {
                    updateUsersResult.postValue(new ApiResult(1, null));
                }
            }
        }).subscribe();
    }

    /**
     * Each element must be a TCDeviceUserInfoBean. Only the nickname and avatar are copied, and
     * the save is skipped entirely for a null or empty list.
     */
    public void saveUsersAsBlacklist(List usersList) {
        if (usersList != null && !usersList.isEmpty()) {
            List blackList = new ArrayList();

            for (Object user : usersList) {
                TCDeviceUserInfoBean userInfo = (TCDeviceUserInfoBean) user;
                ShareBlacklistItemResult cacheBean = new ShareBlacklistItemResult();
                cacheBean.setNickname(userInfo.getNickname());
                cacheBean.setAvatarUrl(userInfo.getAvatarUrl());
                blackList.add(cacheBean);
            }

            saveBlacklistItems(blackList);
        }
    }
}
