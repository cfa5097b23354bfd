/*
 * Turns a P2pStreamConfig, a bit mask of media flags and a player id into the strings a relay
 * needs, and writes them into a RelayRequest. buildRelayRequest picks one of five cases from the
 * mask and the retry count. Each case calls buildServicePath for the /relayservice query. Three of
 * the cases wrap that query and a stream source into a "relayed" command line with optional
 * credentials, token, timeout and flags. The small helpers map mask bits to type, resolution and
 * codec names, and results of 5120 characters or more are reported through the return value rather
 * than shortened.
 */
package app.relay;

import com.jaltatia.libtpp2pcommon.enumpkg.StreamType;
import app.p2p.config.P2pStreamConfig;

public class RelayUrlBuilder {
    // Fills in the relay and stream paths; returns -1 if the request would reach 5120 characters, else 0
    public static int buildRelayRequest(P2pStreamConfig config, RelayRequest result, int mediaParam,
                                        String playerId, Integer flowControl, int timeout) {
        // relayCommand starts as this empty builder, so each copy made from it below begins with
        // "relayed" and nothing before it.
        StringBuilder sbRelay = new StringBuilder();
        StringBuilder relayCommand = sbRelay;
        // Status returned to the caller: it stays 0 and becomes -1 only when the chosen branch's
        // length check fails, and result is filled either way.
        int streamPath = 0;
        String pStream = "";
        String pathPrefix;
        String resolutionParam;
        // Branches are tested in order, so a mask with several of these bits takes the first
        // match; these are the same bits typeParam maps to dtspk, sdvod and mixed. This branch
        // builds no command, only the service path and a local audio stream path.
        if ((mediaParam & 262144) != 0) {
            pathPrefix = "/stream/audio";
            pStream = pathPrefix;
            // Callback mode 1 adds the vad mode option to the audio stream path.
            if (config.getCallback().getMode() == 1) {
                pStream = pathPrefix + "&mode=vad";
            }

            result.relayPath = buildServicePath(config, mediaParam, playerId);
            result.streamPath = pStream;
            // Here the limit applies to both paths together, e.g. a 5000-character relayPath plus
            // the 13-character "/stream/audio" gives 5013, still under 5120.
            if (result.relayPath.length() + result.streamPath.length() >= 5120) {
                streamPath = -1;
            }
        } else if ((mediaParam & 131072) != 0) {
            // The source is a fixed local mix stream, and the destination is the service path on
            // the configured host.
            pStream = "http://127.0.0.1:8088/vod/data/mixstream";
            result.relayPath = buildServicePath(config, mediaParam, playerId);
            pathPrefix = "http://" + config.getHost() + result.relayPath;
            // Credentials are passed only when both username and password are non-empty; otherwise
            // the option is left out entirely.
            resolutionParam = !config.getCallback().getUsername().isEmpty() && !config.getCallback().getPassword().isEmpty()
                    ? " -u '" + config.getCallback().getUsername() + "' -p '" + config.getCallback().getPassword() + "' "
                    : "";

            // flowControl is unboxed here, so it must not be null; a value of 5 or more adds -R,
            // and the 262144 bit adds -D. Only the command length is checked, not relayPath on its
            // own.
            relayCommand = new StringBuilder(relayCommand)
                    .append("relayed").append(resolutionParam).append(" -s '").append(pStream)
                    .append("'").append(" -d '").append(pathPrefix).append("' ")
                    .append(" -a 'X-token: ").append(config.getToken()).append("' ")
                    .append(" -t ").append(timeout).append(" ")
                    .append(flowControl >= 5 ? " -R " : "")
                    .append((mediaParam & 262144) != 0 ? " -D " : "");
            result.streamPath = relayCommand.toString();

            if (relayCommand.length() >= 5120) {
                streamPath = -1;
            }
        } else if ((mediaParam & 65536) != 0) {
            pStream = "http://127.0.0.1:8080/stream";
            StringBuilder streamUrl = new StringBuilder(pStream).append("/video/mixed").append("?video=h264");
            resolutionParam = videoResolutionName(mediaParam);
            if (resolutionParam != null) {
                streamUrl = streamUrl.append("&resolution=");
            }

            if (resolutionParam == null) {
                resolutionParam = "";
            }
            streamUrl = streamUrl.append(resolutionParam);
            // resolutionParam is reused here for the codec name, and below for the credentials
            // option.
            resolutionParam = audioCodecName(mediaParam);
            if (resolutionParam != null) {
                streamUrl = streamUrl.append("&audio=");
            }

            if (resolutionParam == null) {
                resolutionParam = "";
            }
            streamUrl = streamUrl.append(resolutionParam);
            pStream = streamUrl.toString();
            result.relayPath = buildServicePath(config, mediaParam, playerId);
            pathPrefix = "http://" + config.getHost() + result.relayPath;
            resolutionParam = !config.getCallback().getUsername().isEmpty() && !config.getCallback().getPassword().isEmpty()
                    ? " -u '" + config.getCallback().getUsername() + "' -p '" + config.getCallback().getPassword() + "' "
                    : "";

            relayCommand = new StringBuilder(relayCommand)
                    .append("relayed").append(resolutionParam).append(" -s '").append(pStream)
                    .append("'").append(" -d '").append(pathPrefix).append("' ")
                    .append(" -a 'X-token: ").append(config.getToken()).append("' ")
                    .append(" -t ").append(timeout).append(" ")
                    .append(flowControl >= 5 ? " -R " : "")
                    .append((mediaParam & 262144) != 0 ? " -D " : "");
            result.streamPath = relayCommand.toString();

            if (relayCommand.length() >= 5120) {
                streamPath = -1;
            }
        } else if (config.getRetryCount() >= 3) {
            result.streamPath = "/stream";
            result.relayPath = buildServicePath(config, mediaParam, playerId);
            if (result.streamPath.length() + result.relayPath.length() >= 5120) {
                streamPath = -1;
            }
        } else {
            // pStream is still empty here, so the command carries -s '' as its source.
            result.relayPath = buildServicePath(config, mediaParam, playerId);
            pathPrefix = "http://" + config.getHost() + result.relayPath;
            resolutionParam = !config.getCallback().getUsername().isEmpty() && !config.getCallback().getPassword().isEmpty()
                    ? " -u '" + config.getCallback().getUsername() + "' -p '" + config.getCallback().getPassword() + "' "
                    : "";

            relayCommand = new StringBuilder(relayCommand)
                    .append("").append("relayed").append(resolutionParam)
                    .append(" -s '").append(pStream).append("'").append(" -d '")
                    .append(pathPrefix).append("' ")
                    .append(" -a 'X-token: ").append(config.getToken()).append("' ")
                    .append(" -t ").append(timeout).append(" ")
                    .append(flowControl >= 5 ? " -R " : "")
                    .append((mediaParam & 262144) != 0 ? " -D " : "");
            result.streamPath = relayCommand.toString();

            if (relayCommand.length() >= 5120) {
                streamPath = -1;
            }
        }

        return streamPath;
    }

    /**
     * Builds the /relayservice query from the device ssid, stream type and channel. A negative
     * channel marks a non-NVR device and is printed as channel 0 where a channel appears. If the
     * finished path reaches 5120 characters, an empty string is returned instead.
     */
    private static String buildServicePath(P2pStreamConfig config, int mediaTypes, String playerId) {
        StreamType sType = config.getStreamType();
        boolean isNvr = config.getChannel() >= 0;
        int channel = Math.max(config.getChannel(), 0);

        String cmd = "/relayservice";
        String res;
        // Masks without the 262144 and 131072 bits carry a resolution or codec parameter, while
        // masks with either bit carry the player id instead.
        if ((mediaTypes & 262144) == 0 && (mediaTypes & 131072) == 0) {
            res = resolutionParam(mediaTypes, 0);
        } else {
            res = "&playerid=" + playerId;
        }
        // Audio stream types always take the dtspk query with the player id, whatever the mask
        // holds.
        if (sType != StreamType.STREAM_TYPE_AUDIO && sType != StreamType.STREAM_TYPE_USR_DEF_AUDIO) {
            if (isNvr) {
                // On an NVR channel, playback and download use sdvod with the player id, and every
                // other type uses nvr with res. The raw channel printed here equals the clamped
                // one, because it is non-negative on this path.
                switch (sType) {
                    case STREAM_TYPE_DOWNLOAD:
                    case STREAM_TYPE_PLAYBACK:
                        cmd = cmd + "?deviceid=" + config.getCallback().getSsid() + "&type=sdvod" + "&playerid=" + playerId + "&channel=" + config.getChannel();
                        break;
                    default:
                        cmd = cmd + "?deviceid=" + config.getCallback().getSsid() + "&type=nvr" + res + "&channel=" + config.getChannel();
                }
            } else {
                // Non-NVR devices take the type from the mask, e.g. mask 0x3 gives &type=audio
                // because the 0x2 bit is tested first.
                cmd = cmd + "?deviceid=" + config.getCallback().getSsid() + typeParam(mediaTypes, 0) + res;
            }
        } else {
            cmd = cmd + "?deviceid=" + config.getCallback().getSsid() + "&type=dtspk" + "&playerid=" + playerId + "&channel=" + channel;
        }
        res = cmd;
        // After three or more retries, a download replaces the whole query with a download query
        // keyed by bidirectionid.
        if (config.getRetryCount() >= 3 && sType == StreamType.STREAM_TYPE_DOWNLOAD) {
            res = "/relayservice?deviceid=" + config.getCallback().getSsid() + "&type=download" + "&bidirectionid=" + playerId + "&channel=" + channel;
        }

        if (res.length() >= 5120) {
            res = "";
        }

        return res;
    }

    /**
     * A non-zero isFirstParam swaps the leading & for ?, but the only caller passes 0. The first
     * matching bit wins, and a mask with none of the five bits returns an empty string rather than
     * a bare key.
     */
    private static String typeParam(int mediaParam, int isFirstParam) {
        String typeParam = "&type=";
        if (isFirstParam != 0) {
            typeParam = "?type=";
        }

        if ((mediaParam & 0x2) != 0) {
            typeParam = typeParam + "audio";
        } else if ((mediaParam & 0x1) != 0) {
            typeParam = typeParam + "video";
        } else if ((mediaParam & 0x10000) != 0) {
            typeParam = typeParam + "mixed";
        } else if ((mediaParam & 0x20000) != 0) {
            typeParam = typeParam + "sdvod";
        } else if ((mediaParam & 0x40000) != 0) {
            typeParam = typeParam + "dtspk";
        } else {
            typeParam = "";
        }

        return typeParam;
    }

    /**
     * Masks with 0x2 yield only a codec, preferring MP2 when both 0x1000 and 0x2000 are set;
     * otherwise the first of QVGA, VGA and HD wins. For example, 0x2 alone gives "" and 0x140
     * gives &resolution=QVGA.
     */
    private static String resolutionParam(int mediaParam, int isFirstParam) {
        String resolutionParam = "&resolution=";
        if (isFirstParam != 0) {
            resolutionParam = "?resolution=";
        }

        if ((mediaParam & 0x2) != 0) {
            if ((mediaParam & 0x1000) != 0) {
                resolutionParam = resolutionParam + "MP2";
            } else if ((mediaParam & 0x2000) != 0) {
                resolutionParam = resolutionParam + "AAC";
            } else {
                resolutionParam = "";
            }
        } else if ((mediaParam & 0x40) != 0) {
            resolutionParam = resolutionParam + "QVGA";
        } else if ((mediaParam & 0x80) != 0) {
            resolutionParam = resolutionParam + "VGA";
        } else if ((mediaParam & 0x100) != 0) {
            resolutionParam = resolutionParam + "HD";
        } else {
            resolutionParam = "";
        }

        return resolutionParam;
    }

    /**
     * Unlike resolutionParam, this picks AAC over MP2 when both bits are set; null makes the
     * caller leave out the audio key.
     */
    private static String audioCodecName(int mediaParam) {

        if ((mediaParam & 0x2000) != 0) {
            return "AAC";
        }

        if ((mediaParam & 0x1000) != 0) {
            return "MP2";
        }
        return null;
    }

    /**
     * Checks 0x40, 0x80 and 0x100 in that order, so 0x40 takes precedence; null makes the caller
     * leave out the resolution key.
     */
    private static String videoResolutionName(int mediaParam) {
        if ((mediaParam & 0x40) != 0) {
            return "QVGA";
        }

        if ((mediaParam & 0x80) != 0) {
            return "VGA";
        }

        if ((mediaParam & 0x100) != 0) {
            return "HD";
        }
        return null;
    }
}
