package com.jaltatia.libmediaapi.vod.repo;

import android.view.ViewGroup;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpmediamanager.VodMediaManager;
import com.jaltatia.libtpmediamanager.vod.VodMediaBaseRepository;

import vodclient.VodClient;

/**
 * The recordings' player calls of one device, cached per device as PreviewMediaRepository is for
 * the live view. The client is looked up on each call and may be null while nothing plays.
 */
public class VodMediaRepository extends VodMediaBaseRepository {

    public VodMediaRepository(TPMediaDeviceContext deviceContext) {
        super(deviceContext);
    }

    @Override
    public void loadCacheData() {
    }

    public void stopRecord() {
        VodClient client = getClient();
        if (client != null) {
            client.stopRecord();
        }
    }

    public void startDisplay(String deviceID, ViewGroup playContainer) {
        VodMediaManager.getInstance().startDisplay(deviceID, playContainer);
    }

    public void pauseDisplay(String deviceID) {
        VodMediaManager.getInstance().pauseDisplay(deviceID);
    }

    public void stopDisplay(String deviceID) {
        VodMediaManager.getInstance().stopDisplay(deviceID);
    }
}
