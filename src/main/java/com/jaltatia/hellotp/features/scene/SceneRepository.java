/*
 * Gives the app one place to work with scenes. Listing, creating, editing and reporting a removed
 * device go through the scene player; reads and deletes go straight to the local scene tables.
 * Each player request gets a fresh IOTContext whose user context is built from the app config, and
 * results come back through the caller's ResponseHandler. The local reads turn SQL errors into log
 * warnings and empty results.
 */
package com.jaltatia.hellotp.features.scene;

import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.db.android.DatabaseManager;
import com.midetec.db.android.dao.SceneDAO;
import com.midetec.db.android.dao.SceneV2DAO;
import com.midetec.db.android.model.LocalDBScene;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.network.response.ResponseHandler;
import com.midetec.scenes.AbstractScene;
import com.midetec.scenes.Scene;
import com.midetec.scenes.android.LocalSceneDBHelper;
import com.midetec.scenes.impl.CreateSceneRequest;
import com.midetec.scenes.impl.DeviceRemovedRequest;
import com.midetec.scenes.impl.EditSceneRequest;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.scenes.impl.ListScenesRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

public class SceneRepository
{
    private static final String logTag = "d";

    private final DatabaseManager databaseManager;
    /**
     * Source of the user context for every request sent through the player.
     */
    private final AppConfig contextProvider;
    private final Scene scene;

    public SceneRepository(DatabaseManager databaseManager, AppConfig contextProvider, Scene scene)
    {
        this.databaseManager = databaseManager;
        this.contextProvider = contextProvider;
        this.scene = scene;
    }

    /**
     * Calls sendDeviceRemoved with a handler that only logs the outcome; onError logs the stack
     * trace of the response's exception.
     */
    public void reportDeviceRemoved(final String deviceId, final String deviceName)
    {
        sendDeviceRemoved(deviceId, deviceName, new AndroidResponseHandler()
        {
            @Override
            public void onSuccess2(IOTResponse response)
            {
                AppLog.debug(logTag, "Successfully reported device removed - " + deviceId + ", " + deviceName);
            }

            @Override
            public void onError(IOTResponse response)
            {
                AppLog.warn(logTag, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response)
            {
                AppLog.warn(logTag, "onFailed to report device removed - " + deviceId + ", " + deviceName);
            }
        });
    }

    /**
     * The player must be an AbstractScene, or the cast below throws ClassCastException; the
     * outcome reaches responseHandler.
     */
    public void sendDeviceRemoved(final String deviceId, final String deviceName, final ResponseHandler responseHandler)
    {
        DeviceRemovedRequest deviceRemovedRequest = new DeviceRemovedRequest();
        deviceRemovedRequest.setDeviceId(deviceId);
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextProvider), null);
        IOTRequest iotRequest = new IOTRequest(iotContext, deviceRemovedRequest);
        ((AbstractScene) scene).invoke(iotRequest, responseHandler);
    }

    /**
     * Lists the user's scenes through the scene player, which syncs the cloud listing into the
     * local table before answering.
     */
    public void loadScenes(final ResponseHandler responseHandler)
    {
        // Requests only the first page, up to 100 scenes from offset 0.
        ListScenesRequest listScenesRequest = new ListScenesRequest();
        Paginator paginator = new Paginator();
        paginator.setPageSize(100l);
        paginator.setFrom(0l);
        listScenesRequest.setPaginator(paginator);
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextProvider), null);
        scene.listScenes(new IOTRequest<>(iotContext, listScenesRequest), responseHandler);
    }

    /**
     * Creates the scene through the scene player; the response data is a CreateSceneResponse.
     */
    public void createScene(IOTScene iotScene, final ResponseHandler responseHandler)
    {
        CreateSceneRequest createSceneRequest = new CreateSceneRequest();
        createSceneRequest.setScene(iotScene);
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextProvider), null);
        scene.createScene(new IOTRequest<>(iotContext, createSceneRequest), responseHandler);
    }

    /**
     * Saves the changes of a stored scene through the scene player.
     */
    public void editScene(IOTScene iotScene, final ResponseHandler responseHandler)
    {
        EditSceneRequest editSceneRequest = new EditSceneRequest();
        editSceneRequest.setScene(iotScene);
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextProvider), null);
        scene.editScene(new IOTRequest<>(iotContext, editSceneRequest), responseHandler);
    }

    /**
     * Reads one scene from the local table only. A missing row or an SQLException gives a new
     * empty IOTScene rather than null; exceptions from convert other than SQLException are not
     * caught here.
     */
    public IOTScene getScene(Long id)
    {
        SceneV2DAO sceneV2DAO = databaseManager.getSceneV2DAO();
        try
        {
            LocalDBScene localDBScene = sceneV2DAO.get(id);
            if (localDBScene != null)
            {
                return LocalSceneDBHelper.convert(localDBScene);
            }
        }
        catch (SQLException e)
        {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
        return new IOTScene();
    }

    /**
     * Reads up to 100 scenes from the local table, most used first, with no filters. A row that
     * fails to convert is logged and skipped, so the result can be shorter than the stored rows;
     * if the query itself fails, the list is empty.
     */
    public List<IOTScene> listScenes()
    {
        List<IOTScene> scenes = new ArrayList<>();
        Paginator paginator = new Paginator();
        paginator.setPageSize(100l);
        paginator.setFrom(0l);
        List<Filter> filters = new ArrayList<>();
        SortBy sortBy = new SortBy();
        sortBy.setKey("usageCount");
        sortBy.setValue("desc");
        try
        {
            SceneV2DAO sceneV2DAO = databaseManager.getSceneV2DAO();
            List<LocalDBScene> localDBScenes = sceneV2DAO.list(paginator, filters, sortBy);
            for (LocalDBScene localDBScene : localDBScenes)
            {
                try
                {
                    scenes.add(LocalSceneDBHelper.convert(localDBScene));
                }
                catch (Exception e)
                {
                    AppLog.warn(logTag, Log.getStackTraceString(e));
                }
            }
        }
        catch (SQLException e)
        {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
        return scenes;
    }

    /**
     * Clears both the current scene table and the older one; each step has its own catch, so a
     * failure in the first still lets the second run.
     */
    public void deleteAllScenes()
    {
        SceneV2DAO sceneV2DAO = databaseManager.getSceneV2DAO();
        try
        {
            sceneV2DAO.deleteAll();
        }
        catch (SQLException e)
        {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
        SceneDAO oldSceneDAO = databaseManager.getSceneDAO();
        try
        {
            oldSceneDAO.removeAll();
        }
        catch (Exception e)
        {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
    }
}
