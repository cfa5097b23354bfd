/*
 * Serves the scene operations from the local database. Each handler reads the request data, calls
 * SceneDAO, and wraps the outcome in an IOTResponse. It hands that response to the given
 * ResponseHandler, turning a false DAO result into FAILED and a thrown exception into an error
 * response. Playing a scene sends each stored control to its device, with a
 * SceneControlResponseHandler that records the answer in a shared AsyncHelper. A PlaySceneHandler
 * thread then waits on that helper and reports completed, failed and timed-out controls.
 */
package com.midetec.scenes.android;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.common.helpers.KeyValue;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.DBUtils;
import com.midetec.db.android.DatabaseManager;
import com.midetec.db.android.dao.DeviceDAO;
import com.midetec.db.android.dao.SceneDAO;
import com.midetec.db.android.exceptions.SceneNotFoundException;
import com.midetec.db.android.model.Scene;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;
import com.midetec.scenes.AbstractScene;
import com.midetec.scenes.SceneUtils;
import com.midetec.scenes.impl.ApplyChangesRequest;
import com.midetec.scenes.impl.ApplyChangesResponse;
import com.midetec.scenes.impl.BeginChangesRequest;
import com.midetec.scenes.impl.BeginChangesResponse;
import com.midetec.scenes.impl.CleanUpRequest;
import com.midetec.scenes.impl.CleanUpResponse;
import com.midetec.scenes.impl.CreateSceneRequest;
import com.midetec.scenes.impl.CreateSceneResponse;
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
import com.midetec.scenes.impl.SceneControls;
import com.midetec.scenes.impl.SceneStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class LocalScene extends AbstractScene
{
    private static final SDKLogger logger = SDKLogger.getLogger(LocalScene.class);

    private DatabaseManager databaseManager;

    private SceneDAO sceneDAO;

    private DeviceDAO deviceDAO;


    /**
     * Every LocalScene built registers the shared DeviceListener with its manager, so deleting a
     * device also strips its controls from stored scenes.
     */
    public LocalScene(DatabaseManager databaseManager, MessageBroker messageBroker)
    {
        super(messageBroker);
        this.databaseManager = databaseManager;
        databaseManager.registerListener(DeviceListener.getInstance(databaseManager));
        this.sceneDAO = this.databaseManager.getSceneDAO();
        this.deviceDAO = this.databaseManager.getDeviceDAO();
    }

    /**
     * A null or negative count restarts from zero, so null gives 1 and 5 gives 6. The boxed Long
     * is a local copy, so the caller's value is not changed.
     */
    private Long incrementAndGet(Long sequence)
    {
        if (sequence == null || sequence < 0)
        {
            sequence = 0L;
        }
        return ++sequence;
    }

    @Override
    public void applyChanges(IOTRequest<ApplyChangesRequest> request, ResponseHandler responseHandler)
    {
        IOTResponse response;
        // getData is read before the try, so a failure there propagates to the caller instead of
        // reaching responseHandler.
        ApplyChangesRequest applyChangesRequest = request.getData();
        try
        {
            // The DAO reports success as a boolean; false is answered with a FAILED response
            // carrying a message rather than an exception.
            boolean applied = sceneDAO.applyChanges(applyChangesRequest.getSceneId());
            if (applied)
            {
                ApplyChangesResponse applyChangesResponse = new ApplyChangesResponse();
                response = new IOTResponse<ApplyChangesResponse>(applyChangesResponse);
            }
            else
            {
                response = new IOTResponse<ApplyChangesResponse>(IOTResponseStatus.FAILED);
                response.setMsg("Unable to apply scene changes.");
            }
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            response = new IOTResponse<ApplyChangesResponse>(e);
        }
        responseHandler.handle(response);
    }

    @Override
    public void beginChanges(IOTRequest<BeginChangesRequest> request, ResponseHandler responseHandler)
    {
        IOTResponse response;
        BeginChangesRequest beginChangesRequest = request.getData();
        try
        {
            // Same shape as applyChanges: true gives an empty success response and false gives
            // FAILED with a message.
            boolean began = sceneDAO.beginChanges(beginChangesRequest.getSceneId());
            if (began)
            {
                BeginChangesResponse beginChangesResponse = new BeginChangesResponse();
                response = new IOTResponse<BeginChangesResponse>(beginChangesResponse);
            }
            else
            {
                response = new IOTResponse<BeginChangesResponse>(IOTResponseStatus.FAILED);
                response.setMsg("Unable to execute begin scene changes");
            }
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            response = new IOTResponse<BeginChangesResponse>(e);
        }
        responseHandler.handle(response);
    }

    @Override
    public void cleanUp(IOTRequest<CleanUpRequest> request, ResponseHandler responseHandler)
    {
        IOTResponse response;
        CleanUpRequest cleanUpRequest = request.getData();
        try
        {
            // The DAO call returns nothing, so the response is success unless it throws.
            sceneDAO.cleanUp(cleanUpRequest.getScenes());
            CleanUpResponse cleanUpResponse = new CleanUpResponse();
            response = new IOTResponse<CleanUpResponse>(cleanUpResponse);
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            response = new IOTResponse<CleanUpResponse>(e);
        }
        responseHandler.handle(response);
    }


    @Override
    public void createScene(IOTRequest<CreateSceneRequest> request, ResponseHandler responseHandler)
    {
        try
        {
            // When checkRequired returns false, this method returns without calling
            // responseHandler itself.
            if (!checkRequired(request, responseHandler))
            {
                return;
            }

            IOTScene iotScene = request.getData().getScene();
            // The request scene is turned into a database Scene whose data holds the serialized
            // controls.
            Scene localDBScene = LocalSceneDBHelper.resolve(iotScene);
            IOTResponse iotResponse;
            boolean created = sceneDAO.create(localDBScene);
            if (created)
            {
                CreateSceneResponse createSceneResponse = new CreateSceneResponse();
                try
                {
                    // The id held by localDBScene after create is copied onto the returned scene.
                    // If that copy throws, it is only logged and the response is still a success.
                    iotScene._id(localDBScene.getId());
                    createSceneResponse.setScene(iotScene);
                }
                catch (Exception e)
                {
                    logger.log(Level.SEVERE, e.getMessage(), e);
                }

                iotResponse = new IOTResponse<CreateSceneResponse>(createSceneResponse);
            }
            else
            {
                iotResponse = new IOTResponse<CreateSceneResponse>(IOTResponseStatus.FAILED);
                iotResponse.setMsg("Scene could not be created.");
            }
            responseHandler.handle(iotResponse);
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            responseHandler.handle(new IOTResponse<CreateSceneResponse>(e));
        }
    }

    @Override
    public void editScene(IOTRequest<EditSceneRequest> request, ResponseHandler responseHandler)
    {
        try
        {
            if (!checkRequired(request, responseHandler))
            {
                return;
            }
            IOTScene iotScene = request.getData().getScene();
            Scene localDBRequest;
            try
            {
                // A conversion failure is answered at once with an error response, before any
                // database write.
                localDBRequest = LocalSceneDBHelper.resolve(iotScene);
            }
            catch (Exception e)
            {
                logger.log(Level.SEVERE, e.getMessage(), e);
                responseHandler.handle(new IOTResponse<CreateSceneResponse>(e));
                return;
            }
            IOTResponse iotResponse;
            boolean edited = sceneDAO.update(localDBRequest);
            if (edited)
            {
                // EditSceneResponse is assignable to CreateSceneResponse, so one variable type
                // serves here. The response echoes the request's scene rather than re-reading it
                // from the database.
                CreateSceneResponse editSceneResponse = new EditSceneResponse();
                try
                {
                    editSceneResponse.setScene(iotScene);
                }
                catch (Exception e)
                {
                    logger.log(Level.SEVERE, e.getMessage(), e);
                }
                iotResponse = new IOTResponse<CreateSceneResponse>(editSceneResponse);
            }
            else
            {
                iotResponse = new IOTResponse<CreateSceneResponse>(IOTResponseStatus.FAILED);
                iotResponse.setMsg("Scene could not be created.");
            }
            responseHandler.handle(iotResponse);
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            responseHandler.handle(new IOTResponse<CreateSceneResponse>(e));
        }
    }


    @Override
    public void getScene(IOTRequest<GetSceneRequest> request, ResponseHandler responseHandler)
    {
        try
        {
            if (!checkRequired(request, responseHandler))
            {
                return;
            }
            IOTResponse iotResponse;
            GetSceneRequest sceneRequest = request.getData();
            String sceneId = sceneRequest._id();
            // The lookup uses the request's _id; a null result becomes a FAILED response below.
            Scene localDBScene = sceneDAO.getScene(sceneId);
            if (localDBScene != null)
            {
                try
                {
                    GetSceneResponse getSceneResponse = new GetSceneResponse();
                    getSceneResponse.setScene(LocalSceneDBHelper.resolve(localDBScene));
                    iotResponse = new IOTResponse<GetSceneResponse>(getSceneResponse);
                }
                catch (Exception e)
                {
                    logger.log(Level.SEVERE, e.getMessage(), e);
                    // Conversion failure is answered here and the method returns, so the handler
                    // is called only once.
                    responseHandler.handle(new IOTResponse<GetSceneResponse>(e));
                    return;
                }
            }
            else
            {
                iotResponse = new IOTResponse<RemoveSceneResponse>(IOTResponseStatus.FAILED);
                iotResponse.setMsg("Scene could not be removed");
            }
            responseHandler.handle(iotResponse);
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            responseHandler.handle(new IOTResponse<RemoveSceneResponse>(e));
        }

    }

    @Override
    public void listScenes(IOTRequest<ListScenesRequest> request, ResponseHandler responseHandler)
    {
        try
        {
            if (!checkRequired(request, responseHandler))
            {
                return;
            }
            ListScenesRequest listScenesRequest = request.getData();
            String ownerId = listScenesRequest.getOwnerId();
            String ownerEmail = listScenesRequest.getOwnerEmail();
            List<Scene> scenes = null;
            // An owner email takes precedence over an owner id, and only scenes with PUBLISHED
            // status are fetched. With neither given, scenes stays null and the reply is a success
            // with an empty list.
            if (!Utils.isEmpty(ownerEmail))
            {
                scenes = this.sceneDAO.getScenesByEmail(ownerEmail, SceneStatus.PUBLISHED.value());
            }
            else if (!Utils.isEmpty(ownerId))
            {
                scenes = this.sceneDAO.getScenesByOwnerId(ownerId, SceneStatus.PUBLISHED.value());
            }
            ListScenesResponse listScenesResponse = new ListScenesResponse();
            List<IOTScene> resolvedScenes = new ArrayList<>();
            if (scenes != null)
            {
                for (Scene scene : scenes)
                {
                    try
                    {
                        // A scene that fails to convert is logged and skipped, so the list can be
                        // shorter than what the DAO returned.
                        resolvedScenes.add(LocalSceneDBHelper.resolve(scene));
                    }
                    catch (Exception e)
                    {
                        logger.log(Level.SEVERE, e.getMessage(), e);
                    }
                }
            }
            listScenesResponse.setScenes(resolvedScenes);
            responseHandler.handle(new IOTResponse<ListScenesResponse>(listScenesResponse));
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            responseHandler.handle(new IOTResponse<ListScenesResponse>(e));
        }
    }


    @Override
    public void playScene(IOTRequest<PlaySceneRequest> request, ResponseHandler responseHandler)
    {
        if (!checkRequired(request, responseHandler))
        {
            return;
        }
        PlaySceneRequest playSceneRequest = request.getData();
        try
        {
            String sceneId = playSceneRequest._id();
            Scene scene = sceneDAO.getScene(sceneId);
            if (scene == null)
            {
                // Thrown into the surrounding catch, which answers with an error response built
                // from this exception.
                throw new SceneNotFoundException("Scene not found");
            }
            // The usage count is raised and saved before any control runs, so it grows even when
            // every control later fails.
            scene.setUsageCount(incrementAndGet(scene.getUsageCount()));
            sceneDAO.update(scene);
            SceneControls sceneControls = SceneUtils.getSceneData(scene.getData());

            //Inject the context info into the control request
            AsyncHelper asyncHelper = new AsyncHelper();
            // The latch starts at the number of controls. Every path through the loop below must
            // lead to exactly one countDown, or PlaySceneHandler waits out its full bound.
            asyncHelper.setCountDownLatch(sceneControls.getControls().size());

            for (SceneControl sceneControl : sceneControls.getControls())
            {
                String deviceId = sceneControl.getIotContext().getDeviceContext().getDeviceId();
                // A control whose device is no longer stored is answered directly through
                // onException. This records an error entry and counts the latch down without
                // contacting any device.
                if (deviceDAO.getDeviceByDeviceId(deviceId) == null)
                {
                    logger.log(Level.WARNING, "Could not find deviceAlias = " + sceneControl.getIotContext().getDeviceContext().getDeviceAlias() + " deviceId = " + deviceId);
                    SceneControlResponseHandler sceneResponseHandler = new SceneControlResponseHandler(sceneControl, asyncHelper);
                    IOTResponse iotResponse = new IOTResponse(new IOTRuntimeException(Integer.valueOf(-99019), "Scene Device Not Found"));
                    sceneResponseHandler.onException(iotResponse);
                    continue;
                }
                DeviceContext deviceContext;
                try
                {
                    // The stored device context is replaced by the endpoint resolved from the
                    // database; a resolution failure is recorded for this control the same way.
                    deviceContext = DBUtils.resolveExistingEndpoint(databaseManager, sceneControl.getIotContext().getDeviceContext());
                }
                catch (Exception e)
                {
                    logger.log(Level.SEVERE, e.getMessage(), e);
                    SceneControlResponseHandler sceneResponseHandler = new SceneControlResponseHandler(sceneControl, asyncHelper);
                    sceneResponseHandler.onException(new IOTResponse<RemoveSceneResponse>(e));
                    continue;
                }

                IOTContextImpl iotContextImpl = sceneControl.getIotContext();
                iotContextImpl.setDeviceContext(deviceContext);
                // Each control runs with the caller's user context rather than whatever context
                // was saved with the scene.
                iotContextImpl.setUserContext(request.getIotContext().getUserContext());

                // The device implementation is chosen from the resolved context's device type and
                // model. It receives the control itself as the request, and its handler records
                // the result asynchronously.
                AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(sceneControl.getIotContext().getDeviceContext().getDeviceType(), sceneControl.getIotContext().getDeviceContext().getModel());
                SceneControlResponseHandler sceneResponseHandler = new SceneControlResponseHandler(sceneControl, asyncHelper);
                smartDevice.invoke(sceneControl, sceneResponseHandler);
            }
            // Starts as an empty scene so that a conversion failure still leaves a scene to
            // report.
            IOTScene iotScene = new IOTScene();
            try
            {
                //Translate to the scene as we know it
                iotScene = LocalSceneDBHelper.resolve(scene);
            }
            catch (Exception e)
            {
                logger.log(Level.SEVERE, e.getMessage(), e);
            }
            // playScene returns before the controls finish; responseHandler is called later on
            // this new thread, once PlaySceneHandler has collected the results.
            new Thread(new PlaySceneHandler(iotScene, asyncHelper, responseHandler)).start();
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
            responseHandler.handle(new IOTResponse<PlaySceneResponse>(e));
        }
    }


    @Override
    public void removeScene(IOTRequest<RemoveSceneRequest> request, ResponseHandler responseHandler)
    {
        try
        {
            if (!checkRequired(request, responseHandler))
            {
                return;
            }
            IOTResponse iotResponse;
            RemoveSceneRequest removeSceneRequest = request.getData();
            // Removal is by the request's _id, and a false result is answered as FAILED.
            boolean removed = sceneDAO.remove(removeSceneRequest._id());
            if (removed)
            {
                RemoveSceneResponse removeSceneResponse = new RemoveSceneResponse();
                iotResponse = new IOTResponse<RemoveSceneResponse>(removeSceneResponse);
            }
            else
            {
                iotResponse = new IOTResponse<RemoveSceneResponse>(IOTResponseStatus.FAILED);
                iotResponse.setMsg("Scene could not be removed");
            }
            responseHandler.handle(iotResponse);
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            responseHandler.handle(new IOTResponse<RemoveSceneResponse>(e));
        }
    }


    /**
     * Collects one device answer per scene control. The request held here is the SceneControl
     * itself, which is why finalize can cast it back to read the control id.
     */
    private static final class SceneControlResponseHandler extends IOTResponseHandler
    {
        private IOTRequest request;
        private AsyncHelper asyncHelper;

        public SceneControlResponseHandler(IOTRequest request, AsyncHelper asyncHelper)
        {
            this.request = request;
            this.asyncHelper = asyncHelper;
        }

        /**
         * Takes a parameter, so it does not override Object.finalize. It tags the response with
         * its control, stores it under the control id, then counts the shared latch down. Storing
         * before counting down lets the waiting thread see the entry once the count reaches zero.
         */
        private void finalize(IOTResponse response)
        {
            response.setRequest(request);
            SceneControl sceneControl = (SceneControl) request;
            asyncHelper.addObject(new KeyValue(sceneControl.getControlId(), response));
            asyncHelper.countDown();

        }

        @Override
        public void onComplete(IOTResponse response)
        {
            // All three outcomes log and then record through finalize; the response status tells
            // them apart later.
            logger.info("Scene Control Executed: " + JsonUtils.toPiiAwareJSON(response));
            finalize(response);
        }

        @Override
        public void onException(IOTResponse response)
        {
            logger.info("Scene Control Exception: " + JsonUtils.toPiiAwareJSON(response));
            finalize(response);
        }

        @Override
        public void onFailed(IOTResponse response)
        {
            logger.info("Scene Control Failed: " + JsonUtils.toPiiAwareJSON(response));
            finalize(response);
        }
    }

    /**
     * Runs on its own thread after playScene has sent every control. It builds the final
     * PlaySceneResponse from whatever answers arrived.
     */
    private static final class PlaySceneHandler implements Runnable
    {
        private IOTScene iotScene;
        private AsyncHelper asyncHelper;
        private ResponseHandler handler;


        public PlaySceneHandler(IOTScene iotScene, AsyncHelper asyncHelper, ResponseHandler handler)
        {
            this.iotScene = iotScene;
            this.asyncHelper = asyncHelper;
            this.handler = handler;
        }

        @Override
        public void run()
        {
            // Waits on the latch with a bound of 10000 passed to await. Any control still
            // unanswered after that is treated as timed out below.
            asyncHelper.await(10000L);
            List<IOTResponse> failed = new ArrayList<>();
            List<IOTResponse> complete = new ArrayList<>();
            // Maps each control id of the scene to its control; an entry that is still present
            // after the loop below never produced an answer. Controls sharing an id collapse to
            // one entry.
            Map<String, SceneControl> inActiveControlIds = new HashMap<>();
            for (SceneControl control : iotScene.getControls())
            {
                inActiveControlIds.put(control.getControlId(), control);
            }
            for (int index = 0; index < asyncHelper.getObjectSize(); index++)
            {
                KeyValue keyValue = (KeyValue) asyncHelper.getObject(index);
                if (keyValue == null)
                {
                    logger.logSevere("Could not find KeyValue for index i = " + index);
                    continue;
                }
                IOTResponse iotResponse = (IOTResponse) keyValue.getValue();
                // FAILED and ERROR count as failed and SUCCESS as complete. Any other status lands
                // in neither list, but its control is still removed from the pending map.
                switch (iotResponse.getStatus())
                {
                    case FAILED:
                    case ERROR:
                        failed.add(iotResponse);
                        break;
                    case SUCCESS:
                        complete.add(iotResponse);
                        break;
                }
                if (inActiveControlIds.get(keyValue.getKey()) != null)
                {
                    inActiveControlIds.remove(keyValue.getKey());
                }
            }
            // Example: controls a, b, c where a succeeds, b fails and c never answers give
            // complete [a] and failed [b, TIMEOUT for c].
            for (SceneControl sceneControl : inActiveControlIds.values())
            {
                IOTResponse iotResponse = new IOTResponse(IOTResponseStatus.TIMEOUT);
                iotResponse.setRequest(sceneControl);
                failed.add(iotResponse);
            }

            PlaySceneResponse response = new PlaySceneResponse();
            // Controls are cleared from the returned scene, so results are carried only by the
            // complete and failed lists.
            iotScene.setControls(null);
            response.setScene(iotScene);
            response.setComplete(complete);
            response.setFailed(failed);
            handler.handle(new IOTResponse<PlaySceneResponse>(response));
        }
    }


    static SDKLogger getLogger()
    {
        return logger;
    }
}
