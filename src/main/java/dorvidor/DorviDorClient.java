package dorvidor;

import cloud.CloudClient2;

import hub.HubIoTClient;

/** IoT client of the sub devices of a DorviDor hub camera, sent through the camera's cloud client. */
public class DorviDorClient extends HubIoTClient {

    public DorviDorClient(CloudClient2 cameraClient) {
        super(cameraClient);
    }
}
