/*
 * Manages scenes by pairing a cloud scene service with a local database copy. Create, edit,
 * remove, device-removed and scene-played requests go to the cloud client first, and they skip the
 * local DAO when the cloud answers with a non-success status. Get and list refresh the local store
 * from the cloud and then answer from the local store. Playing a scene reads the local copy,
 * reports the play, and sends each control to a shared fixed thread pool, except controls on
 * devices with a parent, which are run together by one call to a parent router. Each request
 * method catches its own exceptions and returns them wrapped in a response instead of throwing.
 */
package com.midetec.scenes.android;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.DBUtils;
import com.midetec.db.android.DatabaseManager;
import com.midetec.db.android.dao.SceneV2DAO;
import com.midetec.db.android.model.LocalDBScene;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.common.ListingRequest;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SceneConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.Router;
import com.midetec.iot.devices.router.impl.ExecuteIOTSceneRequest;
import com.midetec.iot.devices.router.impl.ExecuteIOTSceneResponse;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;
import com.midetec.scenes.AbstractScene;
import com.midetec.scenes.InvokeSceneControl;
import com.midetec.scenes.SceneRequestFactory;
import com.midetec.scenes.SceneUtils;
import com.midetec.scenes.impl.CreateSceneRequest;
import com.midetec.scenes.impl.CreateSceneResponse;
import com.midetec.scenes.impl.DeviceRemovedRequest;
import com.midetec.scenes.impl.DeviceRemovedResponse;
import com.midetec.scenes.impl.EditSceneRequest;
import com.midetec.scenes.impl.EditSceneResponse;
import com.midetec.scenes.impl.GetSceneRequest;
import com.midetec.scenes.impl.GetSceneResponse;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.scenes.impl.ListScenesRequest;
import com.midetec.scenes.impl.ListScenesResponse;
import com.midetec.scenes.impl.PlaySceneRequest;
import com.midetec.scenes.impl.PlaySceneResponse;
import com.midetec.scenes.impl.RemoveSceneRequest;
import com.midetec.scenes.impl.RemoveSceneResponse;
import com.midetec.scenes.impl.SceneControl;
import com.midetec.scenes.impl.ScenePlayedRequest;
import com.midetec.scenes.impl.ScenePlayedResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Scene implementation backed by the cloud scene client and a local scene table, with a thread
 * pool that runs scene controls in parallel.
 */
public class LocalSceneV2 extends AbstractScene {

    private static final SDKLogger logger = SDKLogger.getLogger(LocalSceneV2.class);
    /**
     * Used by playScene to resolve each control's stored endpoint, and by the constructor to
     * obtain the scene DAO.
     */
    private DatabaseManager databaseManager;
    /**
     * One pool shared by every playScene call on this instance. It is created in the constructor
     * and released by shutdown.
     */
    private ExecutorService executorService = null;
    /**
     * Default worker count. The constructor replaces it when a scene config is present.
     */
    private int poolSize = 20;
    /**
     * Milliseconds that playScene waits on each poll of the completion service. It bounds one
     * wait, not the whole play.
     */
    private int executionTimeout = 15000;
    private CloudClient sceneClient;
    private SceneV2DAO sceneV2DAO;

    /**
     * Reads the scene config before building the pool so that a configured pool size takes effect.
     * It fails through checkMandatoryParameter when the database manager supplies no scene DAO. It
     * also registers the scene request factory with RequestFactory as a side effect of
     * construction.
     */
    public LocalSceneV2(MessageBroker messageBroker, DatabaseManager databaseManager) {
        super(messageBroker);
        this.databaseManager = databaseManager;
        SceneConfig sceneSettings = Configuration.getConfig().getScenes();
        if (sceneSettings != null) {
            poolSize = sceneSettings.getPoolSize();
            executionTimeout = sceneSettings.getExecutionTimeout();
        }
        executorService = ExecutorFactory.newFixedThreadPool("scenes.localSceneV2", poolSize);
        sceneClient = ClientFactory.getSceneClient();
        sceneV2DAO = databaseManager.getSceneV2DAO();
        IOTUtils.checkMandatoryParameter(sceneV2DAO, "SDKConfig.Database");
        RequestFactory.register(new SceneRequestFactory());
    }

    /**
     * Only a non-null response with a non-SUCCESS status counts as failed. A null response returns
     * false, so callers continue on to read its data.
     */
    private boolean isCloudRequestFailed(IOTResponse iotResponse) {
        return iotResponse != null && iotResponse.getStatus() != IOTResponseStatus.SUCCESS;
    }

    /**
     * The first argument is the stored local row and the second is the row converted from the
     * cloud copy. Example: local 10:00 and cloud 10:05 gives compareTo > 0, so the method returns
     * true. Equal times, or a local time later than the cloud time, return false.
     */
    private boolean needToUpdateModel(LocalDBScene localDBScene, LocalDBScene dbScene) {
        Date localModifiedTime = localDBScene.getUpdatedOn();
        Date serverModifiedTime = dbScene.getUpdatedOn();

        if (serverModifiedTime != null && localModifiedTime != null) {
            if (serverModifiedTime.compareTo(localModifiedTime) > 0) {
                return true;
            }
        } else {
            // a missing timestamp on either side always triggers an update
            return true;
        }
        return false;
    }

    /**
     * Runs the whole scene once through the router that is the parent of the given control's
     * device. The router is asked to execute the cloud scene id and to leave out WiFi devices,
     * since those are invoked individually by playScene.
     */
    private IOTResponse<PlaySceneResponse> playSceneViaRouter(IOTRequest<PlaySceneRequest> ioTRequest, SceneControl firstSceneControl) {
        IOTRequest<ExecuteIOTSceneRequest> executeIOTSceneRequestIOTRequest = null;

        try {
            PlaySceneRequest playSceneRequest = ioTRequest.getData();
            ExecuteIOTSceneRequest executeIOTSceneRequest = new ExecuteIOTSceneRequest();
            executeIOTSceneRequest.setCloudSceneId(playSceneRequest.getId());
            executeIOTSceneRequest.setExcludeWiFiDevices(Boolean.TRUE);
            // The clone keeps the caller's context so the router call carries the same user
            // information as the original request.
            executeIOTSceneRequestIOTRequest = ioTRequest.clone(executeIOTSceneRequest);

            // The parent context is taken from the first child control only, so all child devices
            // are assumed to share that router.
            DeviceContext parentDeviceContext = IOTUtils.getParentContext(firstSceneControl);
            Router router = (Router) DeviceFactory.resolve(parentDeviceContext);
            // The device context is set on the cloned request so that the router targets the
            // parent device rather than any device named by the original request.
            executeIOTSceneRequestIOTRequest.getIotContext().setDeviceContext(parentDeviceContext);

            IOTResponse<ExecuteIOTSceneResponse> executeIOTSceneResponseIOTResponse = router.invoke(executeIOTSceneRequestIOTRequest);
            PlaySceneResponse playSceneResponse = new PlaySceneResponse();

            if (executeIOTSceneResponseIOTResponse != null) {
                final IOTResponseStatus status = executeIOTSceneResponseIOTResponse.getStatus();
                // On success the per-device lists are left empty. playScene reports the child
                // devices itself from its placeholder responses.
                if (IOTResponseStatus.SUCCESS.equals(status)) {
                    playSceneResponse.setScene(playSceneRequest.getIotScene());
                    playSceneResponse.setComplete(Collections.EMPTY_LIST);
                    playSceneResponse.setFailed(Collections.EMPTY_LIST);
                    return ioTRequest.clone(status, playSceneResponse);
                }
            }
            // A null router response and any non-SUCCESS status both end up here as FAILED.
            return ioTRequest.clone(IOTResponseStatus.FAILED, playSceneResponse);

        } catch (Exception e) {
            // Exceptions raised while resolving or invoking the router become an error response,
            // so playScene can add it to the failed list.
            return IOTUtils.handleException(ioTRequest, e);
        }
    }

    /*
     * If "msg" is not empty it is logged with logSevere.
     * If "msg" is empty but an exception is set, the exception's message
     * and cause are logged.
     * If no exception is set, a new IOTException "Cloud request failed" is attached.
     * Returns the same IOTResponse object.
     */
    private IOTResponse sanitizeAndLogCloudErrorResponse(IOTResponse response) {
        String errMsg = response.getMsg();
        Throwable errThrowable = response.getException();

        if (TextUtils.isEmpty(errMsg)) {
            if (errThrowable != null) {
                logger.logSevereWithCause(errThrowable.getMessage(), errThrowable);
            }
        } else {
            logger.logSevere(errMsg);
        }

        // Guarantees that callers calling getException afterwards get a throwable to wrap, even
        // when the cloud gave only a message or nothing at all.
        if (errThrowable == null) {
            response.setException(new IOTException(-99018, "Cloud request failed"));
        }
        return response;
    }

    @Override
    public IOTResponse<CreateSceneResponse> createScene(IOTRequest<CreateSceneRequest> iotRequest) {
        try {
            IOTContext iotContext = iotRequest.getIotContext();
            if (iotContext == null)
                throw new InvalidRequestException("Mandatory parameter missing: iotContext");

            UserContext userContext = iotContext.getUserContext();
            if (userContext == null)
                throw new InvalidRequestException("Mandatory parameter missing: iotContext.userContext");

            CreateSceneRequest createSceneRequest = iotRequest.getData();
            IOTScene scene = createSceneRequest.getScene();
            if (scene == null)
                throw new InvalidRequestException("Mandatory parameter missing: scene");

            // A scene without its own account id takes the account of the calling user.
            Long accountId = scene.getAccountId();
            if (accountId == null) {
                accountId = userContext.getAccountId();
            }
            scene.setAccountId(accountId);
            String name = scene.getAlias();
            if (Utils.isEmpty(name))
                throw new InvalidRequestException("Mandatory parameter missing: alias");
            Utils.assertMaxLength("alias", name, 255);
            // Usage count and last-played time are reset whatever the caller supplied, so a new
            // scene always starts unplayed.
            scene.setUsageCount(0L);
            scene.setLastPlayed(null);

            // Controls are sanitized before the cloud call, so the cloud and the local copy both
            // receive the sanitized list.
            List<SceneControl> sceneControls = SceneUtils.sanitizeSceneControls(scene.getControls());
            scene.setControls(sceneControls);

            IOTResponse iotResponse = sceneClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = sanitizeAndLogCloudErrorResponse(iotResponse);
                // The cloud error is rewrapped with the same -99018 code used by the catch block
                // below.
                return iotRequest.clone(IOTUtils.wrap(iotResponse.getException(), -99018));
            }

            CreateSceneResponse createSceneResponse = (CreateSceneResponse) iotResponse.getData();
            LocalDBScene sceneModel = LocalSceneDBHelper.convert(createSceneResponse.getScene());
            // This runs only after cloud success. If this write throws, the catch still returns an
            // error, even though the cloud already holds the scene.
            sceneV2DAO.create(sceneModel);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, createSceneResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(IOTUtils.wrap(e, -99018));
        }

    }

    @Override
    public IOTResponse<DeviceRemovedResponse> deviceRemoved(IOTRequest<DeviceRemovedRequest> iotRequest) {
        try {
            DeviceRemovedRequest deviceRemovedRequest = iotRequest.getData();
            // The account id is resolved before deviceId is validated, so a request without an
            // account fails even when deviceId is present.
            Long accountId = IOTUtils.getAccountId(iotRequest);

            String deviceId = deviceRemovedRequest.getDeviceId();
            if (Utils.isEmpty(deviceId)) {
                throw new InvalidRequestException("Mandatory parameter missing: data.deviceId");
            }

            IOTResponse iotResponse = sceneClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = sanitizeAndLogCloudErrorResponse(iotResponse);
                return iotRequest.clone(IOTUtils.wrap(iotResponse.getException(), -99018));
            }

            // Runs only after cloud success, so a cloud failure leaves the local scenes unchanged.
            sceneV2DAO.deviceRemoved(accountId, deviceId);
            DeviceRemovedResponse deviceRemovedResponse = new DeviceRemovedResponse();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, deviceRemovedResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(IOTUtils.wrap(e, -99018));
        }
    }

    @Override
    public IOTResponse<EditSceneResponse> editScene(IOTRequest<EditSceneRequest> iotRequest) {
        try {
            IOTContext iotContext = iotRequest.getIotContext();
            if (iotContext == null)
                throw new InvalidRequestException("Mandatory parameter missing: iotContext");

            UserContext userContext = iotContext.getUserContext();
            if (userContext == null)
                throw new InvalidRequestException("Mandatory parameter missing: iotContext.userContext");

            EditSceneRequest editSceneRequest = iotRequest.getData();
            IOTScene scene = editSceneRequest.getScene();
            if (scene == null)
                throw new InvalidRequestException("Mandatory parameter missing: scene");

            Long sceneId = scene.getId();
            if (sceneId == null)
                throw new InvalidRequestException("Mandatory parameter missing: scene.id");

            String name = scene.getAlias();
            if (!Utils.isEmpty(name)) {
                Utils.assertMaxLength("alias", name, 255);
            }

            List<SceneControl> sceneControls = SceneUtils.sanitizeSceneControls(scene.getControls());
            scene.setControls(sceneControls);

            IOTResponse iotResponse = sceneClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = sanitizeAndLogCloudErrorResponse(iotResponse);
                return iotRequest.clone(IOTUtils.wrap(iotResponse.getException(), -99018));
            }
            // The variable holds the edit response despite its name. Its scene is replaced below.
            EditSceneResponse createSceneResponse = (EditSceneResponse) iotResponse.getData();

            LocalDBScene sceneModel = LocalSceneDBHelper.convert(createSceneResponse.getScene());
            // The cloud copy is written locally first, then the row is re-read by id, so the
            // caller receives the stored row rather than the raw cloud payload.
            sceneV2DAO.update(sceneModel);
            LocalDBScene localDBScene = sceneV2DAO.get(sceneId);
            createSceneResponse.setScene(LocalSceneDBHelper.convert(localDBScene));
            return iotRequest.clone(IOTResponseStatus.SUCCESS, createSceneResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(IOTUtils.wrap(e, -99018));
        }
    }

    @Override
    public IOTResponse<GetSceneResponse> getScene(IOTRequest<GetSceneRequest> iotRequest) {
        try {
            GetSceneRequest getSceneRequest = iotRequest.getData();

            Long sceneId = getSceneRequest.getId();
            if (sceneId == null)
                throw new InvalidRequestException("Mandatory parameter missing: id");

            IOTResponse iotResponse = sceneClient.invoke(iotRequest);

            IOTResponseStatus responseStatus = iotResponse.getStatus();
            if (responseStatus == IOTResponseStatus.SUCCESS) {
                GetSceneResponse getSceneResponse = (GetSceneResponse) iotResponse.getData();
                IOTScene scene = getSceneResponse.getScene();
                // Acts as an upsert: an existing row is updated and an unknown id is inserted, so
                // a scene created elsewhere becomes available locally.
                if (scene != null) {
                    LocalDBScene dbScene = LocalSceneDBHelper.convert(scene);
                    if (sceneV2DAO.exists(dbScene.getId())) {
                        sceneV2DAO.update(dbScene);
                    } else {
                        sceneV2DAO.create(dbScene);
                    }
                }
            }

            LocalDBScene fetchedScene = sceneV2DAO.get(sceneId);
            // Reached when the cloud neither succeeded nor returned the scene and no local copy
            // exists. The catch block wraps this -99012 error with -99018.
            if (fetchedScene == null) {
                throw new IOTRuntimeException(-99012, "Scene not found for id: " + sceneId);
            }
            IOTScene resultScene = LocalSceneDBHelper.convert(fetchedScene);
            GetSceneResponse result = new GetSceneResponse();
            result.setScene(resultScene);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, result);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(IOTUtils.wrap(e, -99018));
        }
    }

    @Override
    public IOTResponse<ListScenesResponse> listScenes(IOTRequest<ListScenesRequest> iotRequest) {
        try {

            IOTResponse iotResponse = sceneClient.invoke(iotRequest);

            if (iotResponse.getStatus() == IOTResponseStatus.SUCCESS) {
                // Snapshot of every local scene keyed by id. Later steps compare it with the cloud
                // ids to decide which rows to update, insert or delete.
                Map<Long, LocalDBScene> localScenes = sceneV2DAO.queryAllSceneIds();

                List<Long> cloudScenesIds = new ArrayList<Long>();
                ListScenesResponse listScenesResponse = (ListScenesResponse) iotResponse.getData();
                List<IOTScene> cloudSceneList = listScenesResponse.getListing();

                if (cloudSceneList != null && !cloudSceneList.isEmpty()) {
                    for (IOTScene cloudScene : cloudSceneList) {

                        LocalDBScene localDBScene = LocalSceneDBHelper.convert(cloudScene);
                        Long sceneId = localDBScene.getId();

                        if (localScenes.containsKey(sceneId)) {
                            LocalDBScene localCopyScene = localScenes.get(sceneId);
                            // An existing row is rewritten only when the cloud copy is newer or a
                            // timestamp is missing. This avoids rewriting rows that have not
                            // changed.
                            if (needToUpdateModel(localCopyScene, localDBScene)) {
                                sceneV2DAO.update(localDBScene);
                            }
                        } else {
                            sceneV2DAO.create(localDBScene);
                        }

                        // Every cloud id is recorded, whether it was updated, skipped or inserted,
                        // so it survives the deletion pass below.
                        cloudScenesIds.add(sceneId);
                    }
                }

                // Removes local scenes the cloud no longer lists. When the cloud returns a
                // successful but empty or null listing, every local scene is deleted.
                for (Long sceneId : localScenes.keySet()) {
                    if (!cloudScenesIds.contains(sceneId)) {
                        sceneV2DAO.delete(sceneId);
                    }
                }
            }


            ListingRequest listScenesRequest = iotRequest.getData();
            Paginator paginator = listScenesRequest.getPaginator();
            // A request without a paginator gets the default one. A supplied paginator with a page
            // size above 100 is capped at 100, for example 250 becomes 100 while 50 is left as is.
            if (paginator == null) {
                paginator = Paginator.getDefault();
            } else {
                // A missing page size is read as 20 for this comparison only. The paginator itself
                // is not changed in that case.
                Long pageSize = Utils.get(paginator.getPageSize(), 20L);
                if (pageSize > 100L) {
                    paginator.setPageSize(100L);
                }
            }

            SortBy sortBy = listScenesRequest.getSortBy();
            if (sortBy == null) {
                // An empty SortBy is created so the DAO always receives a sort object, and the
                // response echoes it back.
                sortBy = new SortBy();
            }
            List<Filter> filters = listScenesRequest.getFilters();
            List<LocalDBScene> listing = sceneV2DAO.list(paginator, filters, sortBy);
            List<IOTScene> transformed = new ArrayList<>();
            if (listing != null && listing.size() > 0) {
                for (LocalDBScene dbScene : listing) {
                    transformed.add(LocalSceneDBHelper.convert(dbScene));
                }
            }
            // The response echoes the effective paginator, filters and sort, so the caller sees
            // the capped page size.
            ListScenesResponse listingResponse = new ListScenesResponse();
            listingResponse.setListing(transformed);
            listingResponse.setFilters(filters);
            listingResponse.setPaginator(paginator);
            listingResponse.setSortBy(sortBy);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, listingResponse);

        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(IOTUtils.wrap(e, -99018));
        }
    }

    @Override
    public IOTResponse<PlaySceneResponse> playScene(IOTRequest<PlaySceneRequest> iotRequest) {
        try {
            IOTContext iotContext = iotRequest.getIotContext();
            if (iotContext == null)
                throw new InvalidRequestException("Mandatory parameter missing: iotContext");

            UserContext userContext = iotContext.getUserContext();
            if (userContext == null)
                throw new InvalidRequestException("Mandatory parameter missing: iotContext.userContext");

            PlaySceneRequest playSceneRequest = iotRequest.getData();
            Long sceneId = playSceneRequest.getId();

            if (sceneId == null)
                throw new InvalidRequestException("Mandatory parameter missing: id");

            // The local row is the source of the controls. A scene known only to the cloud cannot
            // be played until getScene or listScenes has stored it.
            LocalDBScene localDBScene = sceneV2DAO.get(sceneId);
            if (localDBScene == null) {
                throw new IOTRuntimeException(-99012, "Scene not found for id: " + sceneId);
            }

            // Post usage count to cloud
            ScenePlayedRequest scenePlayedRequest = new ScenePlayedRequest();
            // A separate request is built from the caller's context, so the cloud records the play
            // for the same user.
            scenePlayedRequest.setId(sceneId);
            IOTRequest<ScenePlayedRequest> scenePlayedRequestIOTRequest = new IOTRequest<>(iotContext, scenePlayedRequest);

            // The cloud response is not checked
            sceneClient.invoke(scenePlayedRequestIOTRequest);

            // Increase usage count on database
            sceneV2DAO.scenePlayed(sceneId);

            IOTScene scene = LocalSceneDBHelper.convert(localDBScene);
            // taskLeft starts at one per control and must end equal to the number of tasks
            // submitted to the pool. Example: 5 controls, 2 on child devices and 1 whose endpoint
            // lookup throws, give 5 - 2 - 1 = 2 futures to wait for.
            int taskLeft = scene.getControls().size();

            List<IOTResponse> errorList = new ArrayList<IOTResponse>();
            List<IOTResponse> completeList = new ArrayList<IOTResponse>();
            List<IOTResponse> childList = new ArrayList<IOTResponse>();

            // The completion service hands back futures in finish order, so a slow device does not
            // hold up collecting the results of faster ones.
            CompletionService<IOTResponse> completionService = new ExecutorCompletionService<IOTResponse>(executorService);
            SceneControl firstSceneControl = null;

            for (final SceneControl sceneControl : scene.getControls()) {
                DeviceContext deviceContext = null;
                IOTContextImpl iotContextImpl = sceneControl.getIotContext();
                DeviceContextImpl deviceContextImpl = iotContextImpl.getDeviceContext();

                try {
                    // Each control's stored device context is replaced with the endpoint found in
                    // the local database, so parent information comes from stored data rather than
                    // from the scene definition.
                    deviceContext = DBUtils.resolveExistingEndpoint(databaseManager, deviceContextImpl);
                    // A device with a parent context is not invoked individually. A SUCCESS
                    // placeholder is prepared for it and recorded only if the router succeeds. The
                    // whole scene is executed once through the parent router of the first such
                    // device.
                    if (deviceContext != null && deviceContext.getParentDeviceContext() != null) {
                        iotContextImpl.setDeviceContext(deviceContext);
                        iotContextImpl.setUserContext(userContext);
                        IOTResponse defaultResponse = sceneControl.clone(IOTResponseStatus.SUCCESS, new ExecuteIOTSceneResponse());
                        childList.add(defaultResponse);

                        // Child device: played through its parent router below

                        taskLeft--;
                        if (firstSceneControl == null)
                            firstSceneControl = sceneControl;

                    } else {
                        // Controls whose endpoint resolves to null or has no parent are invoked
                        // one by one on the pool, each with the caller's user context.
                        iotContextImpl.setDeviceContext(deviceContext);
                        iotContextImpl.setUserContext(userContext);
                        completionService.submit(new InvokeSceneControl(sceneControl));
                    }
                } catch (Exception e) {
                    // A control that fails to resolve or submit is recorded as failed at once, and
                    // taskLeft drops so the wait loop does not expect a future for it.
                    logger.logSevere(e.getMessage());
                    errorList.add(iotRequest.clone(IOTUtils.wrap(e, -99018)));
                    taskLeft--;
                }
            }

            if (firstSceneControl != null) {
                // On router success the child devices are reported as complete; otherwise the
                // router response is reported as failed. The call runs before the pool results are
                // drained, so router execution overlaps with the direct device tasks.
                IOTResponse<PlaySceneResponse> routerResponse = playSceneViaRouter(iotRequest, firstSceneControl);
                if (routerResponse != null && routerResponse.getStatus() == IOTResponseStatus.SUCCESS) {
                    completeList.addAll(childList);
                } else {
                    errorList.add(routerResponse);
                }
            }

            // Loops until every submitted task has returned a future. A poll that times out
            // returns null and leaves taskLeft unchanged, so the loop keeps polling.
            while (taskLeft > 0) {
                try {
                    Future<IOTResponse> future = completionService.poll(executionTimeout, TimeUnit.MILLISECONDS);
                    if (future != null) {
                        taskLeft--;
                        // taskLeft is decremented before get, so a task that threw is counted as
                        // done and then only logged by the catch below. It appears in neither
                        // list.
                        IOTResponse result = future.get();
                        // A null result or any non-SUCCESS status goes to the failed list.
                        if (result != null && result.getStatus() == IOTResponseStatus.SUCCESS) {
                            completeList.add(result);
                        } else {
                            errorList.add(result);
                        }
                    }
                } catch (Exception e) {
                    logger.logSevereWithCause(e.getMessage(), e);
                }
            }

            PlaySceneResponse playSceneResponse = new PlaySceneResponse();
            playSceneResponse.setScene(scene);
            playSceneResponse.setComplete(completeList);
            playSceneResponse.setFailed(errorList);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, playSceneResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(IOTUtils.wrap(e, -99018));
        }
    }

    @Override
    public IOTResponse<RemoveSceneResponse> removeScene(IOTRequest<RemoveSceneRequest> iotRequest) {
        try {
            IOTContext iotContext = iotRequest.getIotContext();
            if (iotContext == null)
                throw new InvalidRequestException("Mandatory parameter missing: iotContext");

            if (iotContext.getUserContext() == null)
                throw new InvalidRequestException("Mandatory parameter missing: iotContext.userContext");

            // The request data is read without a null check, so missing data becomes an exception
            // and is returned as a -99018 error.
            Long sceneId = iotRequest.getData().getId();
            if (sceneId == null)
                throw new InvalidRequestException("Mandatory parameter missing: id");

            IOTResponse iotResponse = sceneClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = sanitizeAndLogCloudErrorResponse(iotResponse);
                return iotRequest.clone(IOTUtils.wrap(iotResponse.getException(), -99018));
            }

            sceneV2DAO.delete(sceneId);
            RemoveSceneResponse removeSceneResponse = new RemoveSceneResponse();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, removeSceneResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(IOTUtils.wrap(e, -99018));
        }
    }

    @Override
    public IOTResponse<ScenePlayedResponse> scenePlayed(IOTRequest<ScenePlayedRequest> iotRequest) {
        try {
            ScenePlayedRequest scenePlayedRequest = iotRequest.getData();
            Long sceneId = scenePlayedRequest.getId();

            if (sceneId == null)
                throw new InvalidRequestException("Mandatory parameter missing: id");

            if (!sceneV2DAO.exists(sceneId)) {
                throw new IOTRuntimeException(-99012, "Scene not found for id: " + sceneId);
            }

            IOTResponse iotResponse = sceneClient.invoke(iotRequest);

            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = sanitizeAndLogCloudErrorResponse(iotResponse);
                return iotRequest.clone(IOTUtils.wrap(iotResponse.getException(), -99018));
            }

            sceneV2DAO.scenePlayed(sceneId);
            ScenePlayedResponse scenePlayedResponse = new ScenePlayedResponse();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, scenePlayedResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(IOTUtils.wrap(e, -99018));
        }
    }

    @Override
    public void shutdown() {
        executorService.shutdown();
    }

}
