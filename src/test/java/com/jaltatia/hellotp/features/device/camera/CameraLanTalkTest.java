package com.jaltatia.hellotp.features.device.camera;

import static com.jaltatia.hellotp.features.device.camera.CameraControlsTest.open;
import static start.CloudStandIn.logged;
import static org.junit.Assert.assertFalse;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import start.HostTestRunner;

/**
 * Job 19's two-way talk with a camera found on the LAN: the held talk button's audio goes to the
 * camera itself (TPLocalSpeakerClient), no relay. A class of its own: the talk's state of one case
 * stays for the next in the class's process.
 */
@RunWith(HostTestRunner.class)
public class CameraLanTalkTest {

    private final DeviceListTest list = new DeviceListTest();

    @Test
    public void lanCameraTakesTheTalkItself() throws Exception {
        CameraTalkTest.phoneMicrophone();
        CameraLiveViewTest.signInWithFrontDoorOnTheLan(list);
        CameraTalkTest.holdToTalk(open(list, "Front door"), "talk /https/speaker/audio/aacblock");
        assertFalse(logged("relay speaker prepared"));
    }
}
