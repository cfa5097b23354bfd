/*
 * Each case builds a response that holds only a code, then checks that the converter's verdicts
 * stay apart. The converter's own time-up code is a timeout but not a server error. 502 is a
 * server error and 404 is not. -40919 marks the camera off without being a server error.
 */
package streaming;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midetec.camera.network.MediaStreamResponse;

import org.junit.Test;

/** How a stream's answer is read: a timeout is not a server error, a camera that is off is neither. */
public class StreamingConverterTest {

    private static MediaStreamResponse answer(int code) {
        MediaStreamResponse response = new MediaStreamResponse();
        response.setResponseCode(code);
        return response;
    }

    @Test
    public void timeoutServerErrorAndCameraOffAreTold() {
        // The code comes from the converter itself, so the test follows whatever value it reports.
        MediaStreamResponse timeout = answer(StreamingConverter.INSTANCE.timeUpResponseCode());
        assertTrue(StreamingConverter.INSTANCE.isTimeout(timeout));
        assertFalse(StreamingConverter.INSTANCE.isServerError(timeout));

        assertTrue(StreamingConverter.INSTANCE.isServerError(answer(502)));
        assertFalse(StreamingConverter.INSTANCE.isServerError(answer(404)));

        MediaStreamResponse off = answer(-40919);
        assertTrue(StreamingConverter.INSTANCE.isDeviceOff(off));
        assertFalse(StreamingConverter.INSTANCE.isServerError(off));
    }
}
