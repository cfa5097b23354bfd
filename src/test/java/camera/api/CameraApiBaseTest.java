/*
 * Runs CameraApiBase calls against a fake transport. RecordingCamera keeps the request it is given
 * and answers with a fixed JSON reply, which it parses with the same wrapper adapters the camera
 * transports register. Each test then checks the request that was sent and the parsed Response.
 */
package camera.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.TargetTrackInfo;
import com.jaltatia.libtapocameranetwork.model.TypeAdapter;
import com.jaltatia.libtapocameranetwork.model.Wrappers;

import org.junit.Test;

import io.reactivex.Observable;

/** A camera request goes out as its builder makes it, and the device's reply comes back as the model. */
public class CameraApiBaseTest {

    /** Wrappers read and written with their module and section keys, as the camera transports do. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Wrappers.class, TypeAdapter.getWrapperListSerializer())
            .registerTypeAdapter(Wrappers.class, TypeAdapter.getWrapperListDeserializer())
            .create();

    /** The transport seam: keeps the request sent and answers with the reply the device wrote. */
    private static class RecordingCamera extends CameraApiBase {
        /**
         * The raw JSON the fake device answers with, returned unchanged for every request.
         */
        private final String reply;
        /**
         * Only the last request is kept, and each test makes one call.
         */
        private Request sent;

        RecordingCamera(String reply) {
            this.reply = reply;
        }

        @Override
        public Observable sendRequest(Request request) {
            sent = request;
            // The request does not affect the parse. The reply is always read as a Response of
            // Wrappers, so the adapters decide how the result unwraps.
            Response response = GSON.fromJson(reply, new TypeToken<Response<Wrappers>>() {
            }.getType());
            return Observable.just(response);
        }

        @Override
        public Observable sendMultipleRequest(Request request) {
            // The multiple-request and direct paths both pass through sendRequest, so the request
            // is recorded whichever path CameraApiBase uses.
            return sendRequest(request);
        }

        @Override
        protected Observable sendDirectRequest(Request request) {
            return sendRequest(request);
        }
    }

    @Test
    public void targetTrackInfoIsAskedAsBuiltAndReadFromTheReply() {
        RecordingCamera camera = new RecordingCamera("{\"method\":\"getTargetTrackInfo\",\"error_code\":0,"
                + "\"result\":{\"target_track\":{\"target_track_info\":{\"enabled\":\"on\"}}}}");

        // blockingFirst returns at once because Observable.just emits synchronously.
        Response response = (Response) camera.getTargetTrackInfo().blockingFirst();

        // Comparing the serialized JSON of the two requests avoids depending on how Request
        // defines equality.
        assertEquals(GSON.toJson(new BaseRequestBuilder().getTargetTrackInfo()), GSON.toJson(camera.sent));
        // Pins the exact JSON the camera receives: the method plus the section name list under its
        // module.
        assertEquals("{\"method\":\"getTargetTrackInfo\",\"params\":{\"target_track\":{\"name\":[\"target_track_info\"]}}}",
                GSON.toJson(camera.sent));
        assertEquals(0, response.getErrorCode());
        assertEquals(new TargetTrackInfo("on"), response.getResult());
    }

    @Test
    public void aCameraWithNoMarkPointsAnswersANullList() {
        // The reply has an empty result object, with no mark point section in it.
        RecordingCamera camera = new RecordingCamera("{\"method\":\"getMarkPointList\",\"error_code\":0,\"result\":{}}");

        Response response = (Response) camera.getMarkPointList().blockingFirst();

        assertEquals(0, response.getErrorCode());
        // An empty result unwraps to null, not to an empty list.
        assertNull(response.getResult());
    }
}
