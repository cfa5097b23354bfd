package com.jaltatia.hellotp.features.scene.builder;

import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;
import com.midetec.scenes.impl.CreateSceneResponse;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.scenes.impl.SceneControl;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene being built: its name, icon and device controls, saved through the scene repository.
 */
public class SceneBuilderData {

    private final SceneRepository sceneRepository;
    private IOTScene scene;
    private boolean editing;

    public SceneBuilderData(SceneRepository sceneRepository) {
        this.sceneRepository = sceneRepository;
        reset();
    }

    /**
     * Starts from a stored scene, whose changes are saved to it.
     */
    public void edit(IOTScene storedScene) {
        editing = true;
        scene = storedScene;
        if (scene.getControls() == null) {
            scene.setControls(new ArrayList<SceneControl>());
        }
    }

    public IOTScene getScene() {
        return scene;
    }

    public String getName() {
        return scene.getAlias();
    }

    public void setName(String name) {
        scene.setAlias(name);
    }

    public String getIcon() {
        return scene.getImage();
    }

    public void setIcon(String icon) {
        scene.setImage(icon);
    }

    public List<SceneControl> getSceneControls() {
        return scene.getControls();
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * True once the scene is stored in the account, i.e. it has an id.
     */
    public boolean isSaved() {
        return scene.getId() != null;
    }

    /**
     * Creates the scene, or saves the changes of a scene already stored; a created scene keeps
     * the id the answer gives it.
     */
    public void save(final ResponseHandler responseHandler) {
        if (isSaved()) {
            sceneRepository.editScene(scene, responseHandler);
            return;
        }
        sceneRepository.createScene(scene, new ResponseHandler() {
            @Override
            public void handle(Object... args) {
                Object data = ((IOTResponse) args[0]).getData();
                if (data instanceof CreateSceneResponse && ((CreateSceneResponse) data).getScene() != null) {
                    scene.setId(((CreateSceneResponse) data).getScene().getId());
                }
                responseHandler.handle(args);
            }
        });
    }

    /**
     * Starts over with an empty scene.
     */
    public void reset() {
        scene = new IOTScene();
        scene.setControls(new ArrayList<SceneControl>());
    }
}
