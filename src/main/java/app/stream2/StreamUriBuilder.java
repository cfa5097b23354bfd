/*
 * Builds the query string for stream control requests from StreamUriParams. It also provides
 * factory methods that fill those params for talk, download, preview, custom audio and event
 * playback. buildQuery maps the type string to a branch and formats only the fields that branch
 * needs, URL-encoding the custom audio name and the event type list. A null params object, a null
 * type or an unrecognised type yields an empty string rather than null.
 */
package app.stream2;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;
import com.jaltatia.libtpcommonstream.stream.control.request.param.StreamUriParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.stream.StreamSettings;
import app.util8.HashUtils;

public class StreamUriBuilder {
    public static String buildQuery(StreamUriParams streamUriParams) {
        if (streamUriParams == null) {
            return "";
        }
        String type = streamUriParams.getType();
        if (type == null) {
            return "";
        }
        // 65535, the largest char value, marks an unrecognised type; it matches none of the
        // branches below, so buildQuery returns the empty string.
        char c = 65535;
        switch (type) {
            case "usr_def_audio":
                c = 2;
                break;
            case "sdvod":
                c = 1;
                break;
            case "preview":
                c = 3;
                break;
            case "talk":
                c = 4;
                break;
            case "download":
                c = 0;
                break;
        }
        // Used only if URL-encoding the event list throws; otherwise it is replaced by the encoded
        // list.
        String encodedEventTypes = "[2]";
        if (c == 0) {
            // Download query: for example, device "D", player "P" and media type 2 give
            // "?deviceId=D&type=download&playerId=P&media_type=2".
            return String.format("?deviceId=%s&type=%s&playerId=%s&media_type=%d", new Object[]{streamUriParams.getDeviceId(), type, streamUriParams.getPlayerId(), Integer.valueOf(streamUriParams.getMediaType())});
        } else if (c == 1) {
            // A null or empty event type array takes this path, and the sdvod query then carries
            // only start_time.
            if (streamUriParams.getEventType() == null || streamUriParams.getEventType().length <= 0) {
                return String.format("?deviceId=%s&type=%s&playerId=%s&start_time=%d", new Object[]{streamUriParams.getDeviceId(), type, streamUriParams.getPlayerId(), Long.valueOf(streamUriParams.getStartTime())});
            }
            JsonArray eventTypes = new JsonArray();
            int[] eventType = streamUriParams.getEventType();
            int length = eventType.length;
            int i = 0;
            while (i < length) {
                eventTypes.add(Integer.valueOf(eventType[i]));
                i++;
            }
            try {
                // The JSON array text is encoded; for example, types 1 and 2 give "[1,2]", which
                // is sent as "%5B1%2C2%5D".
                encodedEventTypes = URLEncoder.encode(eventTypes.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return String.format("?deviceId=%s&type=%s&playerId=%s&start_time=%d&event_type=%s", new Object[]{streamUriParams.getDeviceId(), type, streamUriParams.getPlayerId(), Long.valueOf(streamUriParams.getStartTime()), encodedEventTypes});
        } else if (c == 2) {
            String customName = streamUriParams.getCustomName();
            try {
                customName = URLEncoder.encode(customName, "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
            // audio_file_id is appended only when an audio id is present; otherwise the query ends
            // at name.
            return !TextUtils.isEmpty(streamUriParams.getAudioID()) ? String.format("?deviceId=%s&type=%s&playerId=%s&audio_type=%s&name=%s&audio_file_id=%s", new Object[]{streamUriParams.getDeviceId(), type, streamUriParams.getPlayerId(), streamUriParams.getAudioType(), customName, streamUriParams.getAudioID()}) : String.format("?deviceId=%s&type=%s&playerId=%s&audio_type=%s&name=%s", new Object[]{streamUriParams.getDeviceId(), type, streamUriParams.getPlayerId(), streamUriParams.getAudioType(), customName});
        } else if (c != 3) {
            // Talk puts mode before playerId; any other code, including the unrecognised marker,
            // returns "".
            return c != 4 ? "" : String.format("?deviceId=%s&type=%s&mode=%s&playerId=%s", new Object[]{streamUriParams.getDeviceId(), type, streamUriParams.getMode(), streamUriParams.getPlayerId()});
        } else {
            // Preview sends resolution and no player id.
            return String.format("?deviceId=%s&type=%s&resolution=%s", new Object[]{streamUriParams.getDeviceId(), type, streamUriParams.getResolution()});
        }
    }

    public static StreamUriParams talkParams(String deviceId, String playerId, String mode) {
        StreamUriParams streamUriParams = new StreamUriParams();
        streamUriParams.setDeviceId(deviceId);
        streamUriParams.setType("talk");
        streamUriParams.setPlayerId(playerId);
        streamUriParams.setMode(mode);
        return streamUriParams;
    }

    public static StreamUriParams downloadParams(String deviceId, String playerId) {
        StreamUriParams streamUriParams = new StreamUriParams();
        streamUriParams.setDeviceId(deviceId);
        streamUriParams.setType("download");
        streamUriParams.setPlayerId(playerId);
        // buildQuery writes this media type of 2 as media_type; downloadRangeParams uses 0
        // instead.
        streamUriParams.setMediaType(2);
        return streamUriParams;
    }

    public static StreamUriParams previewParams(String deviceId, BitStreamType bitStreamType) {
        if (bitStreamType == null) {
            // With no explicit bit stream type, this uses the one StreamSettings returns for
            // HashUtils.md5Hex of the device id; the resolution is then taken from its value.
            bitStreamType = StreamSettings.getBitStreamType(HashUtils.md5Hex(deviceId));
        }
        StreamUriParams streamUriParams = new StreamUriParams();
        streamUriParams.setDeviceId(deviceId);
        streamUriParams.setType("preview");
        streamUriParams.setResolution(bitStreamType.getValue());
        return streamUriParams;
    }

    public static StreamUriParams audioParams(String deviceId, String playerId, String audioType, String customName, String audioId) {
        StreamUriParams streamUriParams = new StreamUriParams();
        streamUriParams.setDeviceId(deviceId);
        streamUriParams.setType("usr_def_audio");
        streamUriParams.setPlayerId(playerId);
        streamUriParams.setAudioType(audioType);
        streamUriParams.setCustomName(customName);
        streamUriParams.setAudioID(audioId);
        return streamUriParams;
    }

    public static StreamUriParams downloadRangeParams(String deviceId, String playerId, long startTime, long endTime) {
        StreamUriParams streamUriParams = new StreamUriParams();
        streamUriParams.setDeviceId(deviceId);
        streamUriParams.setType("download");
        streamUriParams.setPlayerId(playerId);
        streamUriParams.setStartTime(startTime);
        // The times are stored on the params, but the download branch of buildQuery writes only
        // deviceId, type, playerId and media_type.
        streamUriParams.setEndTime(endTime);
        streamUriParams.setMediaType(0);
        return streamUriParams;
    }

    public static StreamUriParams eventParams(String deviceId, String playerId, long startTime, int[] eventTypes) {
        StreamUriParams streamUriParams = new StreamUriParams();
        streamUriParams.setDeviceId(deviceId);
        streamUriParams.setType("sdvod");
        streamUriParams.setPlayerId(playerId);
        streamUriParams.setStartTime(startTime);
        // A null or empty array makes buildQuery leave out event_type.
        streamUriParams.setEventType(eventTypes);
        return streamUriParams;
    }
}
