/*
 * Maps scenes between the IOTScene form used in requests and two database models. The convert pair
 * works with LocalDBScene, whose controls are kept as JSON text. The resolve pair works with
 * Scene, whose data holds a serialized SceneControls. Each pair copies only the fields its model
 * has, so owner, status and image pass through Scene while account, dates and image URL pass
 * through LocalDBScene. Parse and write errors on the Scene path are rethrown as
 * IOTRuntimeException.
 */
package com.midetec.scenes.android;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.model.LocalDBScene;
import com.midetec.db.android.model.Scene;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.scenes.SceneUtils;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.scenes.impl.SceneControl;
import com.midetec.scenes.impl.SceneControls;
import com.midetec.scenes.impl.SceneStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalSceneDBHelper
{
    public static IOTScene convert(LocalDBScene localDBScene)
    {
        IOTScene scene = new IOTScene();
        scene.setId(localDBScene.getId());
        scene.setAccountId(localDBScene.getAccountId());
        scene.setAlias(localDBScene.getAlias());
        scene.setImageUrl(localDBScene.getImageUrl());
        scene.setUsageCount(localDBScene.getUsageCount());
        scene.setLastPlayed(localDBScene.getLastPlayed());
        // Controls are parsed back from the JSON text that convert(IOTScene) writes with
        // Utils.toJSON.
        scene.setControls(SceneUtils.parseSceneControls(localDBScene.getControls(), false));
        scene.setCreatedOn(localDBScene.getCreatedOn());
        scene.setUpdatedOn(localDBScene.getUpdatedOn());
        return scene;
    }

    public static IOTScene resolve(Scene scene)
    {
        IOTScene iotScene = new IOTScene();
        iotScene._id(scene.getId());
        iotScene.setImage(scene.getSceneImage());
        iotScene.setOwnerEmail(scene.getOwnerEmail());
        iotScene.setOwnerId(scene.getOwnerId());
        iotScene.setAlias(scene.getSceneAlias());
        // The status is stored as a raw value and mapped back through SceneStatus.fromValue.
        iotScene.setStatus(SceneStatus.fromValue(scene.getStatus()));
        iotScene.setUsageCount(scene.getUsageCount());
        try
        {
            SceneControls sceneControls = SceneUtils.getSceneData(scene.getData());
            // When getSceneData returns null, the scene has null controls rather than an empty
            // list.
            iotScene.setControls(sceneControls != null ? sceneControls.getControls() : null);
        }
        catch (UnknownDeviceException e)
        {
            // A device error keeps its own error code; any other IOException gets the fixed code
            // -99006.
            throw new IOTRuntimeException(e.getErrorCode(), e.getMessage());
        }
        catch (IOException e)
        {
            throw new IOTRuntimeException(Integer.valueOf(-99006), e.getMessage());
        }
        return iotScene;
    }

    public static LocalDBScene convert(IOTScene scene)
    {
        LocalDBScene localDBScene = new LocalDBScene();
        localDBScene.setId(scene.getId());
        localDBScene.setAccountId(scene.getAccountId());
        localDBScene.setAlias(scene.getAlias());
        localDBScene.setImageUrl(scene.getImageUrl());
        localDBScene.setUsageCount(scene.getUsageCount());
        localDBScene.setLastPlayed(scene.getLastPlayed());
        localDBScene.setControls(Utils.toJSON(scene.getControls()));
        localDBScene.setCreatedOn(scene.getCreatedOn());
        localDBScene.setUpdatedOn(scene.getUpdatedOn());
        return localDBScene;
    }

    public static Scene resolve(IOTScene scene)
    {
        Scene localDBScene = new Scene();
        localDBScene.setId(scene._id());
        localDBScene.setSceneAlias(scene.getAlias());
        localDBScene.setOwnerEmail(scene.getOwnerEmail());
        localDBScene.setOwnerId(scene.getOwnerId());
        localDBScene.setSceneImage(scene.getImage());
        // A missing status is stored as null instead of failing on value().
        localDBScene.setStatus(scene.getStatus() != null ? scene.getStatus().value() : null);
        localDBScene.setUsageCount(scene.getUsageCount());
        try
        {
            List<SceneControl> controls = scene.getControls();
            // Null controls are stored as an empty SceneControls, so the written data always holds
            // a control list.
            if (controls == null)
            {
                controls = new ArrayList<>();
            }
            SceneControls sceneControls = new SceneControls(controls);
            localDBScene.setData(SceneUtils.setScenesData(sceneControls));
        }
        catch (IOException e)
        {
            // The IOException is wrapped as the cause under the same code that resolve(Scene) uses
            // for read failures.
            throw new IOTRuntimeException(Integer.valueOf(-99006), e);
        }
        return localDBScene;
    }

}
