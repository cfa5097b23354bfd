/*
 * Talks to the cloud sharing API and copies the results onto the app's local device objects. Every
 * request first waits for a token from getSchedulerObservable and then calls ShareApi on the io
 * scheduler. Owner and user info requests go through the loader and callback classes. Those
 * classes call this class's static forward methods, which store the results in each device's
 * DeviceManagerInfoBean and then tell TPIoTClientManager that the device list changed. Local
 * devices are found by the md5Hex of the device id, and paged share lists are gathered by
 * resubscribing until the reported total is reached.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import android.text.TextUtils;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.api.ShareApi;
import com.jaltatia.iot.cloud.bean.share.common.LaunchFailBean;
import com.jaltatia.iot.cloud.bean.share.device.DeviceOwnerInfoResult;
import com.jaltatia.iot.cloud.bean.share.device.DeviceUserInfoResult;
import com.jaltatia.iot.cloud.bean.share.device.DeviceUserListResult;
import com.jaltatia.cloud.bean.share.params.DeviceShareActionListParams;
import com.jaltatia.cloud.bean.share.params.DeviceShareListParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceUserRoleListParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceUserRoleParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceUsersParams;
import com.jaltatia.iot.cloud.bean.share.params.UserAccountBean;
import com.jaltatia.iot.cloud.bean.share.result.DeviceShareLaunchResult;
import com.jaltatia.iot.cloud.bean.share.result.ShareDeviceListResult;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.bean.DeviceManagerInfoBean;
import com.jaltatia.libiotcloud.bean.TCDeviceOwnerInfoBean;
import com.jaltatia.libiotcloud.bean.TCDeviceUserInfoBean;
import com.jaltatia.libiotcloud.bean.ThingListPageParams;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ICEDataFromCloudPCResult;

import cloud.CloudContext;
import app.util2.Codec;
import context.AppContextHolder;
import io.reactivex.functions.Function;
import app.support.GsonUtils;
import app.login.presenter.PresenterProvider;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceShareRepository extends AbstractIoTCloudRepository {

    /**
     * Created once from the cloud context's API factory; the loader classes reach it through
     * getShareApi.
     */
    private ShareApi shareApi;

    public DeviceShareRepository(CloudContext actionCallback) {
        super(actionCallback);
        shareApi = actionCallback.getApiFactory().create(ShareApi.class);
    }

    /**
     * Collects every page into one list by re-running the page request. Each page's items are
     * appended to resultList and the page number in params is advanced. A -2 DATA_RETRY error then
     * makes retry resubscribe, which fetches the next page because the page number is read again
     * on each subscription. With page size 20 and a total of 45, pages 0, 1 and 2 bring the list
     * to 20, 40 and 45 items, and the third round emits the list.
     */
    private Observable queryAllSharePages(ThingListPageParams params, String keywordSearch, String sortField, String sortOrder) {
        List resultList = new ArrayList<>();
        return fetchShareDevicePage(params, keywordSearch, sortField, sortOrder)
                .map(given -> {
                    ShareDeviceListResult shareDeviceListResult = (ShareDeviceListResult) given;
                    resultList.addAll(shareDeviceListResult.getData());
                    params.setPage(params.getPage() + 1);
                    // Stops once the collected count reaches the server's total; otherwise the
                    // marker error below starts the next round.
                    if (resultList.size() >= shareDeviceListResult.getTotal()) {
                        return resultList;
                    }
                    throw new CloudException(-2, "DATA_RETRY");
                })
                .retry(throwable -> {
                    // Only the marker error resubscribes; any other error, such as a failed
                    // request, ends the stream.
                    if (throwable instanceof CloudException && ((CloudException) throwable).getErrCode() == -2 && "DATA_RETRY".equals(((CloudException) throwable).getMsg())) {
                        return true;
                    }
                    return false;
                });
    }

    public Observable queryAllShareDevices(String isQuerySelf, String keywordSearch, String sortField) {
        // Starts at page 0 with 20 items per page. The three strings are passed on, in order, to
        // fetchShareDevicePage's whoseDevice, keyword and order parameters.
        ThingListPageParams params = new ThingListPageParams(0, 20);
        return queryAllSharePages(params, isQuerySelf, keywordSearch, sortField);
    }

    /**
     * Emits the owner info of one device once the request returns, after DeviceOwnerInfoLoader has
     * already stored it on the local device.
     */
    public Observable fetchDeviceOwnerInfo(String deviceId, boolean tapo) {
        return getSchedulerObservable().flatMap(new DeviceOwnerInfoLoader(this, deviceId, tapo));
    }

    /**
     * Same as fetchDeviceOwnerInfo, but for the device's user list, which replaces the locally
     * stored list.
     */
    public Observable fetchDeviceUserInfo(String deviceId, boolean tapo) {
        return getSchedulerObservable().flatMap(new DeviceUserInfoLoader(this, deviceId, tapo));
    }

    /**
     * Returns null for a null or empty id; otherwise looks the device up by the md5Hex of the id.
     * That lookup may also return null, which every caller here checks.
     */
    private BaseALIoTDevice getBaseDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return TPIoTClientManager.getDevice(Codec.md5Hex(deviceId));
    }

    /**
     * Emits true once for every device in the list, Kasa devices included, after starting a
     * refresh of that device's sharing data. The refresh calls are subscribed and not awaited, so
     * an emitted true does not mean the refresh finished.
     */
    public Observable syncDeviceShares(List<BaseALIoTDevice> deviceList) {
        return Observable.just(deviceList)
                .flatMap(new Function() {
                    public ObservableSource<? extends BaseALIoTDevice> toDeviceObservable(List<BaseALIoTDevice> list) {
                        return Observable.fromIterable(list);
                    }

                    @Override
                    public Object apply(Object obj) {
                        return toDeviceObservable((List) obj);
                    }
                }).flatMap(new Function() {
                    public ObservableSource<Boolean> shareDevice(BaseALIoTDevice device) {
                        // ALKasaDevice entries are skipped; other devices of the user-role type
                        // fetch owner info, and the rest fetch their user list.
                        if (!(device instanceof ALKasaDevice)) {
                            if (device.isUserRoleTypeDevice()) {
                                fetchDeviceOwnerInfo(device.getDeviceId(), device.isTapoSubDevice()).subscribe();
                            } else {
                                fetchDeviceUserInfo(device.getDeviceId(), device.isTapoSubDevice()).subscribe();
                            }
                        }

                        return Observable.just(true);
                    }

                    @Override
                    public Object apply(Object obj) {
                        return shareDevice((BaseALIoTDevice) obj);
                    }
                });
    }

    /**
     * Sends the share action list with the current token and emits the server response as it is.
     */
    public Observable handleShareAction(DeviceShareActionListParams handParams) {
        return getSchedulerObservable().flatMap(new Function() {
            public ObservableSource handleAction(String str) {
                return getShareApi(DeviceShareRepository.this).handleShareDevice(str, handParams).subscribeOn(Schedulers.io());
            }

            @Override
            public Object apply(Object obj) {
                return handleAction((String) obj);
            }
        });
    }

    /**
     * Starts a share and maps the outcome to an Integer: 0 when there is no fail list or it is
     * empty, -20618 or -20508 when a failure carries that code in its data, and -1 for any other
     * failure or when the request itself errors.
     */
    public Observable launchShare(DeviceShareListParams paramsList) {
        return getSchedulerObservable().flatMap(new Function() {
            public ObservableSource<Integer> launchAndResolve(String str) {
                return getShareApi(DeviceShareRepository.this).launchDeviceShare(str, paramsList).subscribeOn(Schedulers.io())
                        .map(new Function() {
                            public Integer resolveLaunchResult(DeviceShareLaunchResult result) {
                                if (result != null && result.getFailList() != null && result.getFailList().size() > 0) {
                                    Iterator<LaunchFailBean> iter = result.getFailList().iterator();
                                    while (true) {
                                        if (!iter.hasNext()) {
                                            break;
                                        }
                                        LaunchFailBean failBean = iter.next();
                                        // Only failures with code 12301 have their data parsed as
                                        // ICEDataFromCloudPCResult. Entries are checked in list
                                        // order, and the first one whose codeFromPC is -20618 or
                                        // -20508 decides the result. For example, a 12301 entry
                                        // carrying -20508 followed by one carrying -20618 yields
                                        // -20508.
                                        if (failBean.getCode() == 12301) {
                                            ICEDataFromCloudPCResult iceResult = (ICEDataFromCloudPCResult) GsonUtils.fromJsonElement(failBean.getData(), ICEDataFromCloudPCResult.class);
                                            if (iceResult != null) {
                                                int icecode = iceResult.getCodeFromPC();
                                                if (icecode == -20618) {
                                                    return -20618;
                                                }
                                                if (icecode == -20508) {
                                                    return -20508;
                                                }
                                            }
                                        }
                                    }
                                    // Reached when failures exist but none matched above.
                                    return -1;
                                }
                                return 0;
                            }

                            @Override
                            public Object apply(Object obj) {
                                return resolveLaunchResult((DeviceShareLaunchResult) obj);
                            }
                        }).onErrorReturnItem(-1);
            }

            @Override
            public Object apply(Object obj) {
                return launchAndResolve((String) obj);
            }
        });
    }

    /**
     * These package-level accessors to private members let the loader and callback classes reach
     * the API and store results.
     */
    static void forwardUserList(DeviceShareRepository deviceShareRepository, String deviceId, DeviceUserListResult userListResult) {
        deviceShareRepository.saveUserList(deviceId, userListResult);
    }

    static ShareApi getShareApi(DeviceShareRepository deviceShareRepository) {
        return deviceShareRepository.shareApi;
    }

    static void forwardOwnerInfo(DeviceShareRepository deviceShareRepository, String deviceId, DeviceOwnerInfoResult infoResult) {
        deviceShareRepository.saveOwnerInfo(deviceId, infoResult);
    }

    /**
     * Collects the account string of each listed user, which removeDeviceUsersLocally matches
     * against the stored cloud user names. A null or empty account list gives an empty list and no
     * local change.
     */
    private void removeLocalDeviceUsers(DeviceUsersParams deleteDeviceParams, final String deviceId) {
        List<String> userEmails = new ArrayList();
        List<UserAccountBean> userAccounts = deleteDeviceParams.getUserAccountList();
        if (userAccounts != null && !userAccounts.isEmpty()) {
            for (UserAccountBean account : userAccounts) {
                userEmails.add(account.getUserAccount());
            }
        }
        removeDeviceUsersLocally(deviceId, userEmails);
    }

    /**
     * Builds one request that removes the signed-in account from all given devices. The account is
     * identified by its email or, when the email is null or empty, by its cloud user name.
     */
    public Completable removeCurrentUserFromDevices(List<DeviceUserRoleParams> deviceIdList) {
        String userEmail = context.getAccount().getEmail();
        if (userEmail == null || userEmail.isEmpty()) {
            userEmail = context.getAccount().getCloudUserName();
        }
        DeviceUserRoleListParams params = new DeviceUserRoleListParams(userEmail, deviceIdList);
        return deleteSharedDevices(params);
    }

    public Completable removeDeviceUsers(String deviceId, DeviceUsersParams params) {
        // The delete call is made for the token, and the Completable finishes once the server
        // response and the local update are done, or fails with the request error.
        return getSchedulerObservable().flatMapCompletable(token -> shareApi.deleteDeviceUsers((String) token, deviceId, params)
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> removeLocalDeviceUsers(params, deviceId)));
    }

    /**
     * Completes when the server call completes; nothing local is updated here.
     */
    public Completable deleteSharedDevices(DeviceUserRoleListParams params) {
        return getSchedulerObservable().flatMapCompletable(token -> shareApi.deleteSharedDevice((String) token, params).subscribeOn(Schedulers.io()));
    }

    /**
     * Looks up TPIoTClientManager through PresenterProvider on each call and asks it to publish
     * the device list again, so observers see the changed sharing data.
     */
    private void notifyDeviceInfoChanged() {
        TPIoTClientManager clientManager = (TPIoTClientManager) PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        clientManager.notifyDeviceListChanged();
    }

    /**
     * Runs syncDeviceShares on those devices in the client manager's current list that report
     * isHasThingOrCloudDevice. The list is read once, when this method is called, not when the
     * result is subscribed.
     */
    public Observable syncCloudDevices() {
        TPIoTClientManager clientManager = (TPIoTClientManager) PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        List<BaseALIoTDevice> allDevices = clientManager.getDeviceListLiveData().getValue();
        List<BaseALIoTDevice> shareDevices = new ArrayList<>();
        for (BaseALIoTDevice device : allDevices) {
            if (device.isHasThingOrCloudDevice()) {
                shareDevices.add(device);
            }
        }

        return syncDeviceShares(shareDevices);
    }

    /**
     * Does nothing unless the id and the email list are both non-empty and the device has a
     * non-empty user list. It then removes, in place, each entry whose cloud user name is in the
     * list.
     */
    private void removeDeviceUsersLocally(String deviceId, List<String> userEmails) {
        if (userEmails != null && !userEmails.isEmpty() && deviceId != null && !deviceId.isEmpty()) {
            BaseALIoTDevice targetDevice = getBaseDevice(deviceId);
            if (targetDevice != null) {
                DeviceManagerInfoBean manager = targetDevice.getDeviceManagerInfo();
                if (manager != null && manager.getUserInfo() != null && !manager.getUserInfo().isEmpty()) {
                    Iterator<TCDeviceUserInfoBean> iterator = manager.getUserInfo().iterator();
                    while (iterator.hasNext()) {
                        TCDeviceUserInfoBean userInfo = iterator.next();
                        if (userInfo != null && userEmails.contains(userInfo.getCloudUserName())) {
                            iterator.remove();
                        }
                    }
                    // Notifies even when no entry matched.
                    notifyDeviceInfoChanged();
                }
            }
        }
    }

    /**
     * Replaces the device's owner info with a new bean built from the result, creating the manager
     * bean first if the device has none. An empty id or an unknown device leaves everything
     * untouched.
     */
    private void saveOwnerInfo(String deviceId, DeviceOwnerInfoResult ownerInfo) {
        if (!TextUtils.isEmpty(deviceId)) {
            BaseALIoTDevice device = getBaseDevice(deviceId);
            if (device != null) {
                DeviceManagerInfoBean manager = device.getDeviceManagerInfo();
                if (manager == null) {
                    manager = new DeviceManagerInfoBean();
                    device.setDeviceManagerInfo(manager);
                }
                TCDeviceOwnerInfoBean ownerInfoBean = new TCDeviceOwnerInfoBean(ownerInfo);
                manager.setOwnerInfo(ownerInfoBean);
                notifyDeviceInfoChanged();
            }
        }
    }

    /**
     * Converts every user result into a bean before looking up the device, so an empty id or an
     * unknown device just discards them.
     */
    private void saveUserList(String deviceId, DeviceUserListResult listResult) {
        List<TCDeviceUserInfoBean> allUserList = new ArrayList<>();

        for (DeviceUserInfoResult userInfoItem : listResult.getUserList()) {
            allUserList.add(new TCDeviceUserInfoBean(userInfoItem));
        }
        BaseALIoTDevice device = getBaseDevice(deviceId);
        if (device != null) {
            DeviceManagerInfoBean manager = device.getDeviceManagerInfo();
            if (manager == null) {
                manager = new DeviceManagerInfoBean();
                device.setDeviceManagerInfo(manager);
            }

            List<TCDeviceUserInfoBean> userInfo = manager.getUserInfo();
            if (userInfo == null) {
                userInfo = new ArrayList<>();
                manager.setUserInfo(userInfo);
            }

            // Clears and refills the existing list instead of setting a new one, so code holding a
            // reference to the manager's list sees the new users.
            userInfo.clear();
            userInfo.addAll(allUserList);
            notifyDeviceInfoChanged();
        }
    }

    private Observable fetchShareDevicePage(ThingListPageParams params, String whoseDevice, String keyword, String order) {
        return getSchedulerObservable().flatMap(new Function() {
            public ObservableSource<ShareDeviceListResult> fetchPage(String str) {
                // params.getPage() is read when the token arrives, so each resubscription from
                // queryAllSharePages asks for the page number that the previous round advanced.
                return getShareApi(DeviceShareRepository.this).getShareDeviceByPage(str, params.getPage(), params.getPageSize(), whoseDevice, keyword, order).subscribeOn(Schedulers.io());
            }

            @Override
            public Object apply(Object obj) {
                return fetchPage((String) obj);
            }
        });
    }
}
