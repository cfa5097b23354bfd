package hub;

import app.iot.camera.IoTCameraClientDelegate;

import cloud.CloudClient2;

/** IoT client of a hub's sub devices: their requests go through the hub's camera cloud client. */
public class HubIoTClient extends IoTCameraClientDelegate {

    public HubIoTClient(CloudClient2 hubClient) {
        super(hubClient);
    }
}
