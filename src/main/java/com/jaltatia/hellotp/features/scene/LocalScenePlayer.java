/*
 * Plays a stored scene on the device: it validates the request, reports the play to the cloud and
 * records it locally, then runs the scene's controls. Controls whose resolved device is a child of
 * a router are played together by one router request built from the first such control. Other
 * controls whose device resolves run as tasks on a pool of 20 threads, and their results are
 * gathered through a completion service. The router call runs on the calling thread before the
 * pool results are collected, and both feed one response of complete and failed lists.
 */
package com.jaltatia.hellotp.features.scene;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.db.android.DatabaseManager;
import com.midetec.db.android.dao.SceneV2DAO;
import com.midetec.db.android.model.LocalDBScene;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.router.Router;
import com.midetec.iot.devices.router.impl.ExecuteIOTSceneRequest;
import com.midetec.iot.devices.router.impl.ExecuteIOTSceneResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;
import com.midetec.scenes.InvokeSceneControl;
import com.midetec.scenes.android.LocalSceneDBHelper;
import com.midetec.scenes.android.LocalSceneV2;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.scenes.impl.PlaySceneRequest;
import com.midetec.scenes.impl.PlaySceneResponse;
import com.midetec.scenes.impl.SceneControl;
import com.midetec.scenes.impl.ScenePlayedRequest;

import app.device.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.device.sync.DeviceRepository;

public class LocalScenePlayer extends LocalSceneV2
{
    private static final String tag = "a";

    private final SceneV2DAO sceneDAO;
    /**
     * Read by the constructor to size the pool; field initializers run before the constructor
     * body, so the pool is created with 20 threads.
     */
    private int poolSize = 20;
    /**
     * Upper bound, 15 seconds, on each single wait for the next finished control; a wait that
     * times out is repeated, so it does not bound the whole play.
     */
    private int pollTimeoutMs = 15000;
    private final ExecutorService executor;
    private final CloudClient cloudClient = ClientFactory.getSceneClient();
    private final DeviceRepository contextResolver;

    public LocalScenePlayer(MessageBroker messageBroker, DatabaseManager databaseManager, DeviceRepository contextResolver)
    {
        super(messageBroker, databaseManager);
        this.sceneDAO = databaseManager.getSceneV2DAO();
        this.contextResolver = contextResolver;
        this.executor = ExecutorFactory.newExecutorService("scenes.localSceneV2", poolSize);
    }

    /**
     * Asks the router above the given control to execute the scene by its cloud id, leaving out
     * Wi-Fi devices, so all router-child controls play in one call. Only a non-null router
     * response with status SUCCESS gives SUCCESS, with empty complete and failed lists; any other
     * reply gives FAILED. Any exception goes through IOTUtils.handleException, including a
     * ClassCastException when the resolved device is not a Router.
     */
    private IOTResponse playSceneViaRouter(IOTRequest request, SceneControl control)
    {
        try
        {
            PlaySceneRequest playScene = (PlaySceneRequest) request.getData();

            ExecuteIOTSceneRequest executeIOTSceneRequest = new ExecuteIOTSceneRequest();
            executeIOTSceneRequest.setCloudSceneId(playScene.getId());
            executeIOTSceneRequest.setExcludeWiFiDevices(true);

            IOTRequest iotRequest = request.clone(executeIOTSceneRequest);
            DeviceContext deviceContext = IOTUtils.getParentContext(control);
            SmartDevice router = (Router) DeviceFactory.resolve(deviceContext);
            iotRequest.getIotContext().setDeviceContext(deviceContext);
            IOTResponse player = router.invoke(iotRequest);

            PlaySceneResponse data = new PlaySceneResponse();
            if (player != null && IOTResponseStatus.SUCCESS.equals(player.getStatus()))
            {
                data.setScene(playScene.getIotScene());
                data.setComplete(Collections.<IOTResponse>emptyList());
                data.setFailed(Collections.<IOTResponse>emptyList());
                return request.clone(IOTResponseStatus.SUCCESS, data);
            }
            return request.clone(IOTResponseStatus.FAILED, data);
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * A missing context, user context or id, or an id with no stored scene, throws and is answered
     * by the outer catch. Once the controls start, the status is SUCCESS even if some or all of
     * them fail; each control's outcome is in the complete or failed list.
     */
    @Override
    public IOTResponse playScene(IOTRequest request)
    {
        try
        {
            IOTContext context = request.getIotContext();
            if (context == null)
            {
                throw new InvalidRequestException("Mandatory parameter missing: iotContext");
            }
            UserContext userContext = context.getUserContext();
            if (userContext == null)
            {
                throw new InvalidRequestException("Mandatory parameter missing: iotContext.userContext");
            }
            PlaySceneRequest playScene = (PlaySceneRequest) request.getData();
            Long id = playScene.getId();
            if (id == null)
            {
                throw new InvalidRequestException("Mandatory parameter missing: id");
            }
            LocalDBScene localDBScene = sceneDAO.get(id);
            if (localDBScene == null)
            {
                throw new IOTRuntimeException(-99012, "Scene not found for id: " + id);
            }

            // Both the cloud notice and the local record happen before any control runs, so they
            // take place even when every control later fails.
            ScenePlayedRequest scenePlayedRequest = new ScenePlayedRequest();
            scenePlayedRequest.setId(id);
            IOTRequest iotRequest = new IOTRequest(context, scenePlayedRequest);
            cloudClient.invoke(iotRequest);
            sceneDAO.scenePlayed(id);

            IOTScene scene = LocalSceneDBHelper.convert(localDBScene);
            // Lowered for every control handled outside the pool, so it ends equal to the number
            // of submitted tasks. For example, with 5 controls, 2 router children and 1
            // unresolvable device, 2 tasks are submitted and the loop below takes 2 results.
            int numberOfControls = scene.getControls().size();
            List<IOTResponse> failed = new ArrayList<>();
            List<IOTResponse> complete = new ArrayList<>();
            List<IOTResponse> routerChildren = new ArrayList<>();

            CompletionService<IOTResponse> service = new ExecutorCompletionService<>(executor);
            SceneControl routerSceneControl = null;
            for (SceneControl iotControl : scene.getControls())
            {
                IOTContextImpl iotContext = (IOTContextImpl) iotControl.getIotContext();
                DeviceContextImpl deviceContextImpl = (DeviceContextImpl) iotContext.getDeviceContext();
                DeviceContext deviceContext;
                try
                {
                    // Replaces the stored device context with the current endpoint; if this
                    // throws, the control is reported failed, wrapped with -99018, and never runs.
                    deviceContext = contextResolver.resolveExistingEndpoint(deviceContextImpl);
                    // Controls of router child devices are played through the router; they count as
                    // complete only if it succeeds
                    if (DeviceUtils.isChildOfRouter(deviceContext))
                    {
                        iotContext.setDeviceContext(deviceContext);
                        iotContext.setUserContext(userContext);
                        routerChildren.add(iotControl.clone(IOTResponseStatus.SUCCESS, new ExecuteIOTSceneResponse()));
                        numberOfControls--;
                        // Only the first router child is kept for the router call, which finds its
                        // router from that control's parent context.
                        if (routerSceneControl == null)
                        {
                            routerSceneControl = iotControl;
                        }
                        continue;
                    }
                }
                catch (Exception e)
                {
                    AppLog.error(tag, e.getMessage(), e);
                    failed.add(request.clone(IOTUtils.wrap(e, -99018)));
                    numberOfControls--;
                    continue;
                }
                InvokeSceneControl control;
                iotContext.setDeviceContext(deviceContext);
                iotContext.setUserContext(userContext);
                control = new InvokeSceneControl(iotControl);
                service.submit(control);
            }

            if(routerSceneControl != null)
            {
                // Runs synchronously; child controls count as complete only if the router
                // succeeds, else the router's response is reported as failed.
                IOTResponse routerResponse = playSceneViaRouter(request, routerSceneControl);
                if (routerResponse != null && routerResponse.getStatus() == IOTResponseStatus.SUCCESS)
                {
                    complete.addAll(routerChildren);
                }
                else
                {
                    // One entry, the router's response, stands for all router children: with 3
                    // children, failed grows by 1 and complete by 0.
                    failed.add(routerResponse);
                }
            }
            while (numberOfControls > 0)
            {
                try
                {
                    // A null result after the timeout leaves the count unchanged and the loop
                    // waits again.
                    Future<IOTResponse> future = service.poll(pollTimeoutMs, TimeUnit.MILLISECONDS);
                    if (future != null)
                    {
                        // Counted before get(), so a control that threw does not keep the loop
                        // running.
                        numberOfControls--;
                        // get() throws ExecutionException if the control's task threw; the catch
                        // below logs it and that control lands in neither list.
                        IOTResponse response = future.get();
                        if (response != null && response.getStatus() == IOTResponseStatus.SUCCESS)
                        {
                            complete.add(response);
                        }
                        else
                        {
                            failed.add(response);
                        }
                    }
                }
                catch (Exception e)
                {
                    AppLog.error(tag, e.getMessage(), e);
                }
            }
            PlaySceneResponse data = new PlaySceneResponse();
            data.setScene(scene);
            data.setComplete(complete);
            data.setFailed(failed);
            return request.clone(IOTResponseStatus.SUCCESS, data);
        }
        catch (Exception e)
        {
            // Errors raised before the controls start, such as the checks above or a failed
            // database read, end here, so the caller gets an error response wrapped with -99018
            // instead of a PlaySceneResponse.
            AppLog.error(tag, e.getMessage(), e);
            return request.clone(IOTUtils.wrap(e, -99018));
        }
    }

    /**
     * Stops the pool after the base class; tasks already submitted still run, but new ones are not
     * accepted, so a later playScene that reaches submit gets an error response.
     */
    @Override
    public void shutdown()
    {
        super.shutdown();
        executor.shutdown();
    }
}
