/*
 * Scene operations that only forward: every method passes its request straight to the held
 * SceneClient and adds no logic of its own. Most operations come in two overloads, one taking a
 * ResponseHandler and returning nothing, one returning an IOTResponse. applyChanges, beginChanges
 * and cleanUp exist only in the handler form. reindexScenes and scenePlayed exist only in the
 * returning form. The MessageBroker goes to the AbstractScene superclass and the client is kept
 * here; instances come from the constructor or from Builder.
 */
package com.midetec.scenes.client;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;
import com.midetec.scenes.AbstractScene;
import com.midetec.scenes.impl.AddControlRequest;
import com.midetec.scenes.impl.AddControlResponse;
import com.midetec.scenes.impl.ApplyChangesRequest;
import com.midetec.scenes.impl.BeginChangesRequest;
import com.midetec.scenes.impl.CleanUpRequest;
import com.midetec.scenes.impl.CreateSceneRequest;
import com.midetec.scenes.impl.CreateSceneResponse;
import com.midetec.scenes.impl.DeviceRemovedRequest;
import com.midetec.scenes.impl.DeviceRemovedResponse;
import com.midetec.scenes.impl.EditControlRequest;
import com.midetec.scenes.impl.EditControlResponse;
import com.midetec.scenes.impl.EditSceneRequest;
import com.midetec.scenes.impl.EditSceneResponse;
import com.midetec.scenes.impl.GetSceneRequest;
import com.midetec.scenes.impl.GetSceneResponse;
import com.midetec.scenes.impl.ListScenesRequest;
import com.midetec.scenes.impl.ListScenesResponse;
import com.midetec.scenes.impl.PlaySceneRequest;
import com.midetec.scenes.impl.PlaySceneResponse;
import com.midetec.scenes.impl.ReindexScenesRequest;
import com.midetec.scenes.impl.ReindexScenesResponse;
import com.midetec.scenes.impl.RemoveControlRequest;
import com.midetec.scenes.impl.RemoveControlResponse;
import com.midetec.scenes.impl.RemoveSceneRequest;
import com.midetec.scenes.impl.RemoveSceneResponse;
import com.midetec.scenes.impl.ReorderControlRequest;
import com.midetec.scenes.impl.ReorderControlResponse;
import com.midetec.scenes.impl.ScenePlayedRequest;
import com.midetec.scenes.impl.ScenePlayedResponse;

public class SceneProxy extends AbstractScene {
    /**
     * Target of every forwarded call, set by the constructor and never reassigned here; a null
     * client makes each operation throw NullPointerException when called.
     */
    private SceneClient client;

    /**
     * The broker is handed to the superclass constructor and the client is stored as given.
     */
    public SceneProxy(MessageBroker messageBroker, SceneClient client) {
        super(messageBroker);
        this.client = client;
    }

    /**
     * Returns a fresh Builder with broker and client both unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Callback form: the handler is passed to client.invoke together with the request, and nothing
     * is returned to the caller.
     */
    @Override
    public void addControl(IOTRequest<AddControlRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    /**
     * Only the callback form exists for applyChanges; this class has no overload that returns a
     * response.
     */
    @Override
    public void applyChanges(IOTRequest<ApplyChangesRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    /**
     * Only the callback form exists for beginChanges; no returning overload is declared.
     */
    @Override
    public void beginChanges(IOTRequest<BeginChangesRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    /**
     * Only the callback form exists for cleanUp; no returning overload is declared.
     */
    @Override
    public void cleanUp(IOTRequest<CleanUpRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    /**
     * Callback form of createScene; the returning form is further down.
     */
    @Override
    public void createScene(IOTRequest<CreateSceneRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    /**
     * Callback form of deviceRemoved, forwarded unchanged with its handler.
     */
    @Override
    public void deviceRemoved(IOTRequest<DeviceRemovedRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    @Override
    public void editControl(IOTRequest<EditControlRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    @Override
    public void editScene(IOTRequest<EditSceneRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    @Override
    public void getScene(IOTRequest<GetSceneRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    @Override
    public void listScenes(IOTRequest<ListScenesRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    /**
     * Callback form of playScene; the returning form gives back IOTResponse of PlaySceneResponse
     * instead.
     */
    @Override
    public void playScene(IOTRequest<PlaySceneRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    /**
     * Only the returning form exists for reindexScenes: the caller gets client.invoke's
     * IOTResponse directly, and no handler overload is declared.
     */
    @Override
    public IOTResponse<ReindexScenesResponse> reindexScenes(IOTRequest<ReindexScenesRequest> requestContext) {
        return client.invoke(requestContext);
    }

    @Override
    public void removeControl(IOTRequest<RemoveControlRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    @Override
    public void removeScene(IOTRequest<RemoveSceneRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    @Override
    public void reorderControl(IOTRequest<ReorderControlRequest> requestContext, ResponseHandler responseHandler) {
        client.invoke(requestContext, responseHandler);
    }

    /**
     * Only the returning form exists for scenePlayed, with no handler overload.
     */
    @Override
    public IOTResponse<ScenePlayedResponse> scenePlayed(IOTRequest<ScenePlayedRequest> requestContext) {
        return client.invoke(requestContext);
    }

    /**
     * Returning form of addControl: same request as the callback overload, but the IOTResponse
     * from client.invoke goes back to the caller instead of to a handler.
     */
    @Override
    public IOTResponse<AddControlResponse> addControl(IOTRequest<AddControlRequest> requestContext) {
        return client.invoke(requestContext);
    }

    /**
     * Returning form of createScene, typed to CreateSceneResponse.
     */
    @Override
    public IOTResponse<CreateSceneResponse> createScene(IOTRequest<CreateSceneRequest> requestContext) {
        return client.invoke(requestContext);
    }

    @Override
    public IOTResponse<DeviceRemovedResponse> deviceRemoved(IOTRequest<DeviceRemovedRequest> requestContext) {
        return client.invoke(requestContext);
    }

    @Override
    public IOTResponse<EditControlResponse> editControl(IOTRequest<EditControlRequest> requestContext) {
        return client.invoke(requestContext);
    }

    @Override
    public IOTResponse<EditSceneResponse> editScene(IOTRequest<EditSceneRequest> requestContext) {
        return client.invoke(requestContext);
    }

    @Override
    public IOTResponse<GetSceneResponse> getScene(IOTRequest<GetSceneRequest> requestContext) {
        return client.invoke(requestContext);
    }

    @Override
    public IOTResponse<ListScenesResponse> listScenes(IOTRequest<ListScenesRequest> requestContext) {
        return client.invoke(requestContext);
    }

    /**
     * Returning form of playScene; the PlaySceneResponse inside carries complete and failed lists
     * and the scene.
     */
    @Override
    public IOTResponse<PlaySceneResponse> playScene(IOTRequest<PlaySceneRequest> requestContext) {
        return client.invoke(requestContext);
    }

    @Override
    public IOTResponse<RemoveControlResponse> removeControl(IOTRequest<RemoveControlRequest> requestContext) {
        return client.invoke(requestContext);
    }

    @Override
    public IOTResponse<RemoveSceneResponse> removeScene(IOTRequest<RemoveSceneRequest> requestContext) {
        return client.invoke(requestContext);
    }

    @Override
    public IOTResponse<ReorderControlResponse> reorderControl(IOTRequest<ReorderControlRequest> requestContext) {
        return client.invoke(requestContext);
    }

    /**
     * Fluent builder: each setter stores its argument and returns this builder so calls chain. The
     * private constructor means instances come only from SceneProxy.builder().
     */
    public static final class Builder {
        protected MessageBroker messageBroker;
        private SceneClient client;

        private Builder() {
        }

        /**
         * Passes whatever was set, null included, to the SceneProxy constructor; each call creates
         * a new proxy sharing the same broker and client.
         */
        public SceneProxy build() {
            return new SceneProxy(messageBroker, client);
        }

        public Builder client(SceneClient val) {
            client = val;
            return this;
        }

        public Builder messageBroker(MessageBroker messageBroker) {
            this.messageBroker = messageBroker;
            return this;
        }
    }
}
