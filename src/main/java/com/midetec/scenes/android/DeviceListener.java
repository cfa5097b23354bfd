/*
 * Keeps stored scenes consistent when a device is deleted. The database manager calls onRemoved
 * with the removed Device. Each scene from SceneDAO then has its serialized controls rebuilt
 * without the ones aimed at that device, and is written back. Edits and additions are ignored.
 */
package com.midetec.scenes.android;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.DBListener;
import com.midetec.db.android.DatabaseManager;
import com.midetec.db.android.dao.DeviceDAO;
import com.midetec.db.android.dao.SceneDAO;
import com.midetec.db.android.model.Device;
import com.midetec.db.android.model.Scene;
import com.midetec.scenes.SceneUtils;
import com.midetec.scenes.impl.SceneControl;
import com.midetec.scenes.impl.SceneControls;

import java.util.ArrayList;
import java.util.List;

public class DeviceListener implements DBListener
{
    private static final SDKLogger logger = SDKLogger.getLogger(DeviceListener.class);
    private static volatile DeviceListener INSTANCE;
    private static final Object LOCK = new Object();
    DeviceDAO deviceDAO;
    SceneDAO sceneDAO;

    private DeviceListener(DatabaseManager databaseManager)
    {
        deviceDAO = databaseManager.getDeviceDAO();
        sceneDAO = databaseManager.getSceneDAO();
    }

    /**
     * Once INSTANCE is set, later calls return it and ignore their databaseManager argument, so
     * the DAOs always come from the first manager passed in.
     */
    public static final DBListener getInstance(DatabaseManager databaseManager)
    {
        if (INSTANCE == null)
        {
            synchronized (LOCK)
            {
                INSTANCE = new DeviceListener(databaseManager);
            }
        }
        return INSTANCE;
    }

    @Override
    public void onEdit(Object model)
    {
        //No need to react
    }

    @Override
    public void onAdded(Object model)
    {
    }


    @Override
    public void onRemoved(Object deletedObject)
    {
        List<Scene> list = sceneDAO.getScenes();
        // With no scenes there is nothing to rewrite, and deletedObject is never cast.
        if (list == null || list.size() == 0)
        {
            return;
        }
        Device device = (Device) deletedObject;
        for (Scene scene : list)
        {
            cleanUp(scene, device);
        }
    }


    /**
     * A control is kept only when its context carries a non-empty device id that differs from the
     * removed device's. Controls with no context, device context or id are dropped too. Example:
     * controls for devices A, B, A with A removed leave only B. The scene is saved even if nothing
     * was dropped, and a null result from getSceneData saves an empty control list.
     */
    private void cleanUp(Scene scene, Device device)
    {
        try
        {
            SceneControls sceneControls = SceneUtils.getSceneData(scene.getData());
            SceneControls updatedSceneControls = new SceneControls(new ArrayList<SceneControl>());
            if (sceneControls != null && sceneControls.getControls() != null && sceneControls.getControls().size() > 0)
            {
                for (SceneControl sceneControl : sceneControls.getControls())
                {
                    if (sceneControl.getIotContext() != null)
                    {
                        if (sceneControl.getIotContext().getDeviceContext() != null)
                        {
                            String deviceId = sceneControl.getIotContext().getDeviceContext().getDeviceId();
                            if (Utils.isEmpty(deviceId) == false)
                            {
                                if (deviceId.equals(device.getDeviceId()) == false)
                                {
                                    updatedSceneControls.getControls().add(sceneControl);
                                }
                            }
                        }
                    }
                }
            }
            scene.setData(SceneUtils.setScenesData(updatedSceneControls));
            sceneDAO.update(scene);
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
        }
    }
}
