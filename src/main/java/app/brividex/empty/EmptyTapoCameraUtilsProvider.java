/*
 * A utility provider that answers every camera query negatively. No id counts as a cloud or
 * supported camera or has any component. getServiceList returns null, and fetchCameraConfig
 * completes without emitting anything.
 */
package app.brividex.empty;

import android.content.Context;

import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.ServiceList;
import com.jaltatia.libtpnetwork.iprovider.tapo.camera.ITapoCameraUtilsProvider;

import app.logging2.AppLog;
import io.reactivex.Observable;

public class EmptyTapoCameraUtilsProvider implements ITapoCameraUtilsProvider {

    @Override
    public void init(Context context) {
        AppLog.logWarning("EmptyTapoCameraUtilsProvider init");
    }

    @Override
    public boolean isCloudCamera(String targetId) {
        return false;
    }

    @Override
    public boolean hasComponent(ComponentType componentType, String targetId) {
        return false;
    }

    @Override
    public ServiceList getServiceList(String targetId) {
        // Callers get null for every targetId, so they must handle a missing service list.
        return null;
    }

    @Override
    public boolean isSupportedCamera(String productName){
        return false;
    }

    @Override
    public Observable fetchCameraConfig(String accountId) {
        // Unlike the single false used by the other stub, empty emits no item at all, only
        // completion.
        return Observable.empty();
    }
}
