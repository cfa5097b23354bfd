/*
 * Drives home-screen loading: it logs in or re-logs in through the IoT client manager, turns the
 * login result into a home state, and fetches the device list from the cloud or the local source.
 * Outcomes go out through four LiveData objects; startLoading and refreshHomeData clear them
 * first, while login does not. login and refreshHomeData return Observables whose side effects run
 * only once subscribed: onNext stores whether a client was obtained in loggedIn, and completion
 * then loads the device list only if loggedIn is true. startLoading skips login entirely, records
 * cloud success and loads the list on the io scheduler.
 */
package com.jaltatia.libtpnetwork.IoTNetwork;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cloud.CloudContext;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingRunnable;
import app.logging2.AppLog;
import app.login.presenter.PresenterProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import app.support.LoadingTimeLog;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libbasenetwork.tpap.TpapUNOCRepository;
import com.jaltatia.libcloud.exception.CloudAccountV2Exception;
import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.jaltatia.libcloud.utils.CloudErrorCodes;
import com.jaltatia.libtpnetwork.enumerate.EnumHomeState;
import com.jaltatia.libtpnetwork.enumerate.EnumLoginResult;

public class TPHomeLoadingManager extends AbstractIoTCloudRepository {

    private final TCAccountRepository accountRepository;
    private final TPIoTClientManager iotClientManager;
    private final TpapUNOCRepository unocRepository;

    /**
     * Set false when login starts, on any login error, and in a non-manual refresh; set true on
     * completion only when loggedIn holds. refreshHomeData passes the current value to
     * refreshLogin.
     */
    private Boolean loginOk = true;
    /**
     * Holds the last onNext value of login or refresh and is never reset, so a run that completes
     * without emitting reuses the previous value.
     */
    private boolean loggedIn = false;
    /**
     * Start timestamp; the completion handlers log elapsed milliseconds from it.
     */
    private long loginStartTime;


    public TPHomeLoadingManager(CloudContext creator) {
        super(creator);
        accountRepository = (TCAccountRepository) PresenterProvider.presenterManagerFor(creator).getPresenter(com.jaltatia.libcloud.repository.TCAccountRepository.class);
        iotClientManager = (TPIoTClientManager) PresenterProvider.presenterManagerFor(creator).getPresenter(TPIoTClientManager.class);
        unocRepository = (TpapUNOCRepository) PresenterProvider.presenterManagerFor(creator).getPresenter(com.jaltatia.libbasenetwork.tpap.TpapUNOCRepository.class);
        // Forwards each value of the client manager's device-list-loaded LiveData into
        // mediatorLiveData via postValue.
        mediatorLiveData.addSource(iotClientManager.getDeviceListLoadedLiveData(), mediatorLiveData::postValue);
    }


    /**
     * ONLINE fetches the cloud list; LOCAL_OFFLINE and NO_INTERNET both fetch the local list. No
     * scheduler is set here, so the work runs on whatever thread subscribes.
     */
    private void loadDeviceList(CloudContext creator, EnumHomeState homeState) {
        Observable.just(homeState == EnumHomeState.ONLINE)
                .flatMap((ThrowingFunction<Boolean, ObservableSource<?>>) isOnline -> {
                    if (isOnline) {
                        LoadingTimeLog.logHomeLoading("getAllDeviceInfo1", "online1");
                        return iotClientManager.getCloudDeviceList(creator);
                    } else {
                        LoadingTimeLog.logHomeLoading("getAllDeviceInfo1", "2222222222");
                        return iotClientManager.getLocalDeviceList();
                    }
                })
                .doOnError((ThrowingConsumer<Throwable>) e -> {
                    LoadingTimeLog.logHomeLoading("getAllDeviceInfo", "getDeviceListErrorLiveData---" + e.getMessage());
                    if (iotClientManager.isCloudAccountException(e)) {
                        LoadingTimeLog.logDashBoardLogin("got Cloud Exception: " +
                                CloudErrorCodes.parseErrorCode(((CloudAccountV2Exception) e).getLoginV2Result().getErrorCode())
                                + ", Log out!");
                        iotClientManager.setLoginResult(EnumLoginResult.FAIL);
                        logoutLiveData.postValue(true);
                    }
                    errorLiveData.postValue(true);
                })
                .doFinally((ThrowingRunnable) () -> {
                    LoadingTimeLog.logHomeLoading("getAllDeviceInfo1", "getHomeFirstDataSuccessEvent");
                    firstDataLoadedLiveData.postValue(true);
                    mediatorLiveData.postValue(true);
                })
                .subscribe(o -> { }, e -> AppLog.logInfo(e.getMessage()));
    }

    /**
     * Example: LOCAL_SUCCESS gives LOCAL_OFFLINE; null, FAIL and any unlisted result all give
     * NO_INTERNET.
     */
    private EnumHomeState getCurrentHomeState() {
        final EnumLoginResult enumLoginResult = iotClientManager.getLoginResult();
        AppLog.logDebugTagged("initCurrentHomeState", "TPHomeLoadingManager=" + enumLoginResult);
        if (enumLoginResult == null) {
            return EnumHomeState.NO_INTERNET;
        }
        switch (enumLoginResult) {
            case CLOUD_SUCCESS:
                return EnumHomeState.ONLINE;
            case LOCAL_SUCCESS:
                return EnumHomeState.LOCAL_OFFLINE;
            case FAIL:
                return EnumHomeState.NO_INTERNET;
            default:
                return EnumHomeState.NO_INTERNET;
        }
    }

    /**
     * Sets the account first, then optionally loads the cached list, then requests the list as
     * ONLINE without consulting the login result; dontRefresh receives the value 1 from
     * startLoading.
     */
    private void onCloudLoginReady(TCAccountBean accountBean,
                                   boolean fromCache,
                                   CloudContext creator,
                                   Integer dontRefresh) {
        iotClientManager.setAccount(accountBean);

        if (fromCache) {
            iotClientManager.loadDeviceCache();
        }

        LoadingTimeLog.logDashBoardLogin("start up get iot list");
        loadDeviceList(creator, EnumHomeState.ONLINE);
    }

    private void onLoginFailed(Throwable t) {
        loginOk = false;
    }

    private void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Completion handler for login; it does nothing unless loggedIn is true, and otherwise
     * requests a session and loads the list for the derived state.
     */
    private void onLoginTimeoutCheck(CloudContext creator) {
        LoadingTimeLog.logHomeLoading("loginTime", "" + (System.currentTimeMillis() - loginStartTime));
        if (loggedIn) {
            loginOk = true;
            EnumHomeState homeState = getCurrentHomeState();
            LoadingTimeLog.logHomeLoading("tryToCloudLoginAndTdpLogin", "homeState=" + homeState);
            // The session request is issued before the device list load starts.
            resetTpapSession();
            loadDeviceList(creator, homeState);
        }
    }

    private void onLoginError(Throwable t) {
        loginOk = false;
    }

    private void onLoginSuccess(Boolean result) {
        LoadingTimeLog.logHomeLoading("loginSuccess", result + "");
        loggedIn = result;
    }

    /**
     * Completion handler for refreshHomeData; it follows the same steps as onLoginTimeoutCheck
     * with an extra log line.
     */
    private void onLoginSuccessFlow(CloudContext creator) {
        LoadingTimeLog.logHomeLoading("loginTime", "" + (System.currentTimeMillis() - loginStartTime));
        if (loggedIn) {
            loginOk = true;
            EnumHomeState homeState = getCurrentHomeState();
            LoadingTimeLog.logHomeLoading("tryToCloudLoginAndTdpLogin", "homeState=" + homeState);
            LoadingTimeLog.logHomeLoading("tryToCloudLoginAndTdpLogin", "getAllDeviceInfo=");
            resetTpapSession();
            loadDeviceList(creator, homeState);
        }
    }

    private void resetTpapSession() {
        unocRepository.requestUnocAfterLogin();
    }

    /**
     * 清空LiveData里面缓存的值
     */
    private void resetLiveData() {
        logoutLiveData.postValue(null);
        mediatorLiveData.postValue(null);
        errorLiveData.postValue(null);
        firstDataLoadedLiveData.postValue(null);
    }


    private final MutableLiveData errorLiveData = new MutableLiveData();
    private final MutableLiveData firstDataLoadedLiveData = new MutableLiveData();
    /**
     * Field initializers run before the constructor body, so this is ready when the constructor
     * adds a source to it even though it is declared below.
     */
    private final MediatorLiveData mediatorLiveData = new MediatorLiveData();
    private final MutableLiveData logoutLiveData = new MutableLiveData();


    /**
     * 已登录云端时直接在IO线程加载设备列表
     */
    public void startLoading(final TCAccountBean accountBean,
                             final CloudContext creator,
                             final boolean returnCache) {
        // Paired with dumpDirectlyGetDeviceListCost, which runs right after subscribe returns,
        // while the io work may still be in progress.
        LoadingTimeLog.startDirectlyGetDeviceList();
        resetLiveData();
        // Recorded on the calling thread before the io work starts, so login-result reads made
        // after this see CLOUD_SUCCESS.
        iotClientManager.setLoginResult(EnumLoginResult.CLOUD_SUCCESS);

        // The emitted 1 becomes the dontRefresh argument; onCloudLoginReady runs on an io thread.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .doOnNext((ThrowingConsumer<Integer>)
                        (Integer dontRefresh) -> onCloudLoginReady(accountBean, returnCache, creator, dontRefresh))
                .doOnError((ThrowingConsumer<Throwable>) e -> AppLog.logInfo(e.getMessage()))
                .subscribe();
        LoadingTimeLog.dumpDirectlyGetDeviceListCost();

    }


    public MutableLiveData getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData getFirstDataLoadedLiveData() {
        return firstDataLoadedLiveData;
    }

    public MutableLiveData getMediatorLiveData() {
        return mediatorLiveData;
    }

    public MutableLiveData getLogoutLiveData() {
        return logoutLiveData;
    }


    /**
     * Returns a chain that does nothing until subscribed; the device list is loaded only on
     * completion, and only if the last onNext emitted true.
     */
    public Observable login(TCAccountBean accountBean, final CloudContext creator,
                             final boolean enableUpdateLiveData, String areaCode,
                             int auth_type, String username) {
        this.loginStartTime = System.currentTimeMillis();
        loginOk = false;
        return iotClientManager.login(accountBean, creator, enableUpdateLiveData, areaCode, auth_type, username)
                .doOnError((ThrowingConsumer<Throwable>) e -> onLoginFailed(e))
                .doOnNext((ThrowingConsumer<Boolean>) gotClient -> setLoggedIn(gotClient))
                .doOnComplete((ThrowingRunnable) () -> onLoginTimeoutCheck(creator));
    }

    /**
     * 重新登录，登录成功后加载设备列表
     *
     * @param isManual 为false时先将loginOk置为false
     */
    public Observable refreshHomeData(final TCAccountBean accountBean,
                                       final CloudContext creator, final boolean accountLogout, boolean isManual) {
        resetLiveData();
        this.loginStartTime = System.currentTimeMillis();
        if (!isManual) {
            loginOk = false;
        }

        LoadingTimeLog.startLoginTime();

        return iotClientManager.refreshLogin(accountBean, creator, accountLogout, loginOk)
                .subscribeOn(Schedulers.io())
                .doOnError((ThrowingConsumer<Throwable>) e -> onLoginError(e))
                .doOnNext((ThrowingConsumer<Boolean>) gotClient -> onLoginSuccess(gotClient))
                .doOnComplete((ThrowingRunnable) () -> onLoginSuccessFlow(creator));
    }

    public Observable refreshHomeDataDefault(final TCAccountBean accountBean,
                                              final CloudContext creator, final boolean accountLogout) {
        // Passes isManual as true, so loginOk keeps its current value when handed to refreshLogin.
        return refreshHomeData(accountBean, creator, accountLogout, true);
    }
}
