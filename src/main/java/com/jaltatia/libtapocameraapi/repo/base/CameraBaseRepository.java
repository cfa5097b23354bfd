/*
 * Holds the cloud client for one camera device and keeps it in step with the client pool in
 * mClientManager. The constructor takes the pooled client for the device's MD5 id, or builds a new
 * one if the pool has none. For a sub-device, it also links that client to the parent's pooled
 * client. resolveClient swaps in a different pooled client when one appears and relinks the parent
 * when the client asks for it. initClient and initClientWithAccount replace the client with a
 * fresh one and connect it on the io scheduler.
 */
package com.jaltatia.libtapocameraapi.repo.base;

import android.text.TextUtils;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.Account;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase;

import cloud.CloudClient2;

import io.reactivex.Observable;

import app.logging2.AppLog;

import io.reactivex.schedulers.Schedulers;

public class CameraBaseRepository extends ThingRepositoryBase {

    /**
     * The client that every call goes through. resolveClient replaces it when the pool holds a
     * different instance, and both init methods replace it unconditionally.
     */
    private CloudClient2 client;

    public CameraBaseRepository(TPCameraDeviceContext thingContext) {
        super(thingContext);
        client = mClientManager.getCameraClient(thingContext.getDeviceIdMD5());
        if( client == null)
        {
            client = new CloudClient2(thingContext);
        }

        // Sub-devices are linked to the parent's pooled client at construction. After that,
        // resolveClient relinks only when needsParentRebind reports it.
        if (thingContext.isSubDevice()) {
            bindParentClient() ;
        }
    }

    @Override
    protected void onCleared() {

    }

    @Override
    protected void loadCacheData() {

    }

    /**
     * The pooled client wins over the held one when both exist and differ. An empty MD5 id or an
     * empty pool slot keeps the held client.
     */
    public CloudClient2 resolveClient() {

        String deviceIdMD5 = ((TPCameraDeviceContext) mThingContext).getDeviceIdMD5();
        if (!TextUtils.isEmpty(deviceIdMD5)) {
            CloudClient2 newClient = mClientManager.getCameraClient(deviceIdMD5);
            // A null from the pool is logged as "same" too, so with no pooled client the held one
            // is kept and logged that way.
            if (newClient == null || client == newClient) {
                AppLog.logDebugTagged("CameraClientDifferent", "Camera Client is same with pool. " + ((TPCameraDeviceContext) mThingContext).getDeviceId());
            } else {
                client = newClient;
                AppLog.logVerboseTagged("CameraClientDifferent", "Camera Client is different from pool. " + ((TPCameraDeviceContext) mThingContext).getDeviceId());
            }
        }

        // The rebind check runs on whichever client is now held, including one just taken from the
        // pool.
        if (client.needsParentRebind()) {
            bindParentClient();
        }

        return client;
    }

    // Links this client to the pooled client of the parent device, or clears the link when there is no parent.
    private void bindParentClient() {
        // The empty default means a missing camera device is treated as having no parent, so the
        // parent link is cleared.
        String id = "";
        if (((TPCameraDeviceContext) mThingContext).getCameraDevice() != null) {
            id = ((TPCameraDeviceContext) mThingContext).getCameraDevice().getParentDeviceIDMD5();
        }
        if (TextUtils.isEmpty(id)) {
            client.setParentClient(null);
        } else {
            client.setParentClient(mClientManager.getCameraClient(id));
        }
    }
    /**
     * The held client is replaced before connect finishes, so resolveClient calls made meanwhile
     * return the unconnected client. The returned Observable maps each connect emission to the new
     * client, with the work subscribed on the io scheduler.
     */
    public Observable<CloudClient2> initClient(TPCameraDeviceContext deviceContext) {
        final CloudClient2 newClient = new CloudClient2();
        newClient.setDeviceContext(deviceContext);
        client = newClient;
        return newClient.connect(null).subscribeOn(Schedulers.io()).map(id -> newClient);
    }


    /**
     * Same as initClient, except connect receives the given account instead of null.
     */
    public Observable<CloudClient2> initClientWithAccount(TPCameraDeviceContext deviceContext, Account account) {
        final CloudClient2 newClient = new CloudClient2();
        newClient.setDeviceContext(deviceContext);
        client = newClient;
        return newClient.connect(account).subscribeOn(Schedulers.io()).map(id -> newClient);
    }
}
