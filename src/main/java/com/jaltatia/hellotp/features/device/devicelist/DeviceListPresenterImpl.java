/*
 * Builds the device list's rows on a background executor and posts them to the view on the main
 * thread. The account's cloud groups come first as group rows, followed by the saved devices
 * sorted by type. Lifecycle calls pause, resume, start or stop discovery through the
 * DiscoveryManager. Finished discovery rounds, delivered as events, trigger a reload only while
 * the listening flag is set. Removal sends group rows to the group repository and device rows to
 * the device deleter, then reloads on success or shows a connection error on failure.
 */
package com.jaltatia.hellotp.features.device.devicelist;

import android.os.Handler;
import android.os.Looper;

import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleter;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory;
import com.jaltatia.hellotp.features.device.devicelist.item.groups.MixGroupsListItemViewModel;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.DeviceDisplayUtils;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.smarthome.core.AppContext;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.context.DeviceContextImpl;

import app.config.AppConfig;
import app.core.AppController;
import app.devicegroup.DeviceGroupManager;
import app.device3.IotDevice;
import app.discovery.DeviceContextComparator;
import app.discovery.DiscoveryManager;
import app.discovery.DiscoveryOptions;
import app.login.presenter.PresenterProvider;
import app.notify.AppManagerStatus;
import app.notify.CredentialEvent;
import appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Loads the saved devices into the device list screen, keeps them in sync through discovery and
 * carries out the screen's remove and resend-email actions.
 */
public class DeviceListPresenterImpl extends BasePresenter<DeviceListContract.DeviceListView>
        implements DeviceListContract.DeviceListPresenter {

    private static final String TAG = DeviceListPresenterImpl.class.getSimpleName();

    private final AppManager appManager;
    private final AppConfig appConfig;
    private final AppContext context;
    private final DiscoveryManager discoveryManager;
    private final DeviceSections sections;
    private final DeviceDeleter deviceDeleter;
    private final Executor executor;
    /**
     * Results from the executor and from the delete callbacks are posted through this handler, so
     * that the view calls they make run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Gates the EventBus results: the screen registers this presenter while started, but acts on
    // discovery only while its page is selected.
    private boolean listening = false;

    public DeviceListPresenterImpl(AppManager appManager, AppConfig appConfig, AppContext context,
                                   DiscoveryManager discoveryManager, DeviceSections sections,
                                   DeviceDeleter deviceDeleter, Executor executor) {
        this.appManager = appManager;
        this.appConfig = appConfig;
        this.context = context;
        this.discoveryManager = discoveryManager;
        this.sections = sections;
        this.deviceDeleter = deviceDeleter;
        this.executor = executor;
    }

    /**
     * The list's start also copies the account's device groups from the cloud into the local table
     * that the group screens read (DeviceGroupManager.getGroup/listGroups), and reads the newer
     * cloud's list of them, which the group remove prompt reads (GroupRepository.getGroup).
     */
    @Override
    public void onStarted() {
        // Group sync runs on the executor because refreshGroups is awaited with blockingAwait.
        // onErrorComplete lets a failed refresh fall through to the posted reload instead of
        // ending the runnable with an exception.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AppController.getInstance().getDependencyContainer().get(DeviceGroupManager.class).syncGroups();
                PresenterProvider.providePresenter(AppContextHolder.getContext(), GroupRepository.class)
                        .refreshGroups().onErrorComplete().blockingAwait();
                // after the list's posted value, so the reload reads the groups as rows
                mainHandler.post(DeviceListPresenterImpl.this::loadDevices);
            }
        });
        // This immediate load shows the saved devices without waiting for the group sync. The
        // reload posted above adds the group rows once they are available.
        loadDevices();
    }

    @Override
    public void onResumed() {
        // Pausing doesn't stop discovery; it only flags its results to be ignored. Resuming clears
        // that flag again.
        discoveryManager.setIgnoreDiscoveryResult(false);
    }

    @Override
    public void onPaused() {
        discoveryManager.setIgnoreDiscoveryResult(true);
    }

    @Override
    public void registerListeners() {
        // Only flips the flag that both onEventMainThread handlers check before acting.
        listening = true;
    }

    @Override
    public void unregisterListeners() {
        listening = false;
    }

    @Override
    public void refreshDevices() {
        // Refreshes the discovery manager's saved list first, then rebuilds the rows.
        discoveryManager.refreshSavedList();
        loadDevices();
    }

    /**
     * Builds the rows off the main thread, ordered like the section headers (the account's groups
     * first, then the devices by device type), and hands rows and headers to the view together.
     */
    @Override
    public void loadDevices() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // the device lists' display filter: a power strip is listed by its outlets' rows, not a row of its own
                List<DeviceContext> devices = new DeviceListDisplayFilter().filter(appManager.getSavedDevices());
                // Sorted with DeviceContextComparator so that device rows come out in the order
                // the section headers are counted in.
                Collections.sort(devices, new DeviceContextComparator());
                final List<IotDevice> items = new ArrayList<>();
                // types runs parallel to items, one entry per row, with GROUPS for each group row,
                // so countTypes sees exactly the rows that are shown.
                List<DeviceType> types = new ArrayList<>();
                // Reads the repository's last posted value without waiting. Before the first group
                // refresh finishes this can be null, and the list then has no group rows.
                List<GroupInfo> groups = PresenterProvider.providePresenter(AppContextHolder.getContext(),
                        GroupRepository.class).getGroupListLiveData().getValue();
                if (groups != null) {
                    for (GroupInfo group : groups) {
                        GroupBean groupBean = new GroupBean(group);
                        items.add(MixGroupsListItemViewModel.create(groupBean, GroupUtils.getGroupNameFromBean(groupBean)));
                        types.add(DeviceType.GROUPS);
                    }
                }
                for (DeviceContext deviceContext : devices) {
                    types.add(DeviceType.getDeviceTypeFrom(deviceContext));
                    // Only a DeviceContextImpl is wrapped as an ALKasaDevice. Any other context
                    // gets a row with a null device and a null subtitle.
                    BaseALIoTDevice device = deviceContext instanceof DeviceContextImpl
                            ? new ALKasaDevice((DeviceContextImpl) deviceContext) : null;
                    String subtitle = device != null ? DeviceDisplayUtils.getDeviceLocationText(context, device) : null;
                    items.add(DeviceListItemViewModel.create(device, deviceContext, subtitle, false, false));
                }
                final List sectionItems;
                // The pool runs overlapping loads (start, resume, discovery, timer): one count at a time.
                synchronized (sections) {
                    sections.countTypes(types);
                    sectionItems = sections.getSections();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have detached while the rows were being built; in that case
                        // the result is dropped.
                        if (isViewAttached()) {
                            getView().showDevices(items, sectionItems);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loadCameraDevices() {
        // Each camera from the app manager is pushed into discovery's saved list, and the rows
        // pick it up on the next load.
        for (DeviceContext camera : appManager.getCameraDevices()) {
            discoveryManager.updateSavedDevice(camera);
        }
    }

    @Override
    public void resumeSync() {
        discoveryManager.setIgnoreDiscoveryResult(false);
        startSync();
    }

    @Override
    public void startSync() {
        // Guarded so that a second start while discovery is already running doesn't begin another
        // round.
        if (!discoveryManager.isDiscovering()) {
            discoveryManager.startDiscovery(new DiscoveryOptions());
        }
    }

    @Override
    public void stopSync() {
        discoveryManager.stopDiscovery();
    }

    @Override
    public void startPolling() {
        // Asks for a single discovery pass instead of starting discovery.
        discoveryManager.discoverOnce();
    }

    /**
     * Newly found devices are offered once the list is on screen; with nothing saved yet the
     * add-device flow follows the dialog automatically.
     */
    @Override
    public void onDevicesDisplayed(List<IotDevice> devices) {
        // For example, two new devices and an empty list show the dialog with the automatic flag
        // set and then launch add-device. Two new devices with rows already on screen only show
        // the dialog. Zero new devices shows nothing.
        int newDevicesCount = appManager.getFilteredNewDevices().size();
        if (newDevicesCount > 0 && isViewAttached()) {
            boolean shouldAddDeviceAutomatically = devices.isEmpty();
            getView().showNewDevicesDialog(shouldAddDeviceAutomatically, newDevicesCount);
            if (shouldAddDeviceAutomatically) {
                getView().launchAddDeviceDelayed();
            }
        }
    }

    @Override
    public void onItemSelected(IotDevice item) {
        if (isViewAttached()) {
            getView().updateDevice(item);
        }
    }

    @Override
    public void onTimerTick(long position) {
        loadDevices();
    }

    @Override
    public void removeDevice(IotDevice item) {
        // Group rows are deleted by id through the cloud group repository, and device rows through
        // the deleter with their device context. Any other row, such as a title or edit row, is
        // left alone.
        if (item instanceof MixGroupsListItemViewModel) {
            GroupRepository groupRepository = PresenterProvider.providePresenter(AppContextHolder.getContext(), GroupRepository.class);
            // On success the saved list and the rows are reloaded. On failure the error is logged
            // and the connection error is shown on the main thread.
            groupRepository.deleteGroup(item.getId()).subscribe(this::refreshDevices, throwable -> {
                Logger2.warn(TAG, "removeDevice failed: " + item.getId());
                mainHandler.post(() -> {
                    if (isViewAttached()) {
                        getView().showConnectionError();
                    }
                });
            });
        } else if (item instanceof DeviceListItemViewModel) {
            deviceDeleter.delete(((DeviceListItemViewModel) item).getDeviceContext(), new DeviceDeleterFactory.DeleteCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    // refreshDevices is posted to the main thread, as the error path below is.
                    mainHandler.post(DeviceListPresenterImpl.this::refreshDevices);
                }

                @Override
                public void onError(IOTResponse error, Object data) {
                    Logger2.warn(TAG, "removeDevice failed: " + item.getId());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showConnectionError();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void resendVerificationEmail() {
        // The success and failure responses are both handed to the view. Only onError shows the
        // connection error instead.
        AccountManager.getInstance().resendVerificationEmail(appConfig.getAccountEmail(), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                showVerificationEmailResult(response);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                showVerificationEmailResult(response);
            }

            @Override
            public void onError(IOTResponse response) {
                if (isViewAttached()) {
                    getView().showConnectionError();
                }
            }
        });
    }

    /**
     * Drops the result if the view has detached before the server answered.
     */
    private void showVerificationEmailResult(IOTResponse response) {
        if (isViewAttached()) {
            getView().showVerificationEmailResult(response);
        }
    }

    /**
     * A finished discovery round reloads the list, so found and lost devices show up.
     */
    public void onEventMainThread(AppManagerStatus event) {
        // Only a successful smart-plug discovery notification reloads the list. Other
        // notifications and failed rounds are ignored, and so is everything while listening is
        // false.
        if (listening && event.notification == AppManagerNotification.DISCOVER_SMART_PLUGS_ACTION
                && event.status == StatusType.SUCCESS) {
            loadDevices();
        }
    }

    /**
     * The login a range extender row's tap started (TaskManager.login): its result opens the
     * extender's dashboard, or the password page when it failed.
     */
    public void onEventMainThread(CredentialEvent event) {
        // Credential events from any task other than login are ignored.
        if (listening && event.task == TaskEnum.LOGIN && isViewAttached()) {
            getView().onFinishedLogin(event.status);
        }
    }
}
