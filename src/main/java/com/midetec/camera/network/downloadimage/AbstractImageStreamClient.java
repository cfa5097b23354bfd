/*
 * Reads JPEG snapshots from an HTTP stream made of header blocks, each followed by a body, over a
 * connection that the parent client opens; subclasses supply the URL, headers and network type.
 * connect records the User-Id response header for later heartbeats and marks the client connected
 * on success. getData then loops over packets, discarding heartbeat bodies and appending every
 * other body to one buffer until a file-fragment-end packet arrives, then returns the whole image.
 * close clears the connected flag, which ends the getData loop at its next check, and
 * postHeartbeat sends nothing unless a connect received a User-Id.
 */
package com.midetec.camera.network.downloadimage;

import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPHttpStreamingClient;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.camera.network.TPStreamingUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.MediaDataFormat;
import com.midetec.iot.devices.camera.impl.SendHeartbeatRequest;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.exceptions.IOTIOException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public abstract class AbstractImageStreamClient extends TPHttpStreamingClient {
    private static final SDKLogger logger = SDKLogger.getLogger(AbstractImageStreamClient.class);

    /**
     * Header read from each packet's own header block, not from the HTTP response, whose value
     * marks a packet as a heartbeat or as the last fragment of a file; packets without it are
     * treated as ordinary fragments.
     */
    private static final String PACKET_TYPE = "X-PacketType";
    private static final String PACKET_TYPE_HEARTBEAT = "file-fragment-alive";
    private static final String PACKET_TYPE_FILE_TRANSFER_COMPLETE = "file-fragment-end";
    /**
     * Upper bound on the read buffer, so a 20000-byte body is read in requests of 8192, 8192 and
     * 3616 bytes when each read fills its request.
     */
    private static final int READ_CHUNK_SIZE = 8192;


    /**
     * Set from the User-Id response header in connect and used by postHeartbeat; it stays empty
     * until a connect receives that header.
     */
    private String userId = "";
    /**
     * Volatile so that a close on another thread is seen by the getData loop, which checks it only
     * at the top of each packet iteration.
     */
    private volatile boolean connected = false;

    public AbstractImageStreamClient(TPStreamingContext streamingContext, IOTContext iotContext) {
        super(streamingContext, iotContext);
    }

    @Override
    public void close() {
        // Cleared before the parent closes the stream, so a running getData exits at its next loop
        // check instead of starting another packet.
        connected = false;
        super.close();
    }

    @Override
    public MediaStreamResponse connect() {
        // The parent opens the connection first. The User-Id header is read only afterwards, and
        // only when a connection object exists.
        MediaStreamResponse response = super.connect();
        String uId = null;
        if (urlConnection != null && !TextUtils.isEmpty(urlConnection.getHeaderField("User-Id"))) {
            uId = urlConnection.getHeaderField("User-Id");
        }
        // When a User-Id is present, it replaces whatever data the parent response carried with a
        // MediaData that holds only that id.
        if (uId != null) {
            userId = uId;
            MediaData mediaData = new MediaData();
            mediaData.setUsersId(uId);
            response.setData(mediaData);
        }

        // Only a successful connect enables getData; otherwise getData skips its loop and returns
        // FAILED.
        if (response.getResponseStatus() == IOTResponseStatus.SUCCESS) {
            connected = true;
        }
        return response;
    }

    @Override
    public MediaStreamResponse getData() {
        MediaStreamResponse response = new MediaStreamResponse(getStreamNetworkType());
        MediaData mediaData = new MediaData();
        response.setData(mediaData);
        Map<String, String> headers;
        // Created once per call, so bodies from several fragment packets accumulate here until the
        // end packet arrives; heartbeat bodies never reach it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each iteration handles one packet: a header block, then Content-Length bytes of body. An
        // empty or null header block reads no body, and the loop moves on to the next header
        // block.
        while (connected) {
            if (inputStream == null) {
                logger.logDebugMessage("stream is unavailable");
                return new MediaStreamResponse(IOTResponseStatus.ERROR, new IOTIOException("stream is unavailable", null), getStreamNetworkType());
            }
            try {
                headers = TPStreamingUtils.parseHeaders(inputStream);
                if (headers != null && headers.size() > 0) {
                    mediaData.setStreamType(StreamType.DOWNLOAD_SNAPSHOT);
                    mediaData.setMediaDataFormat(MediaDataFormat.IMAGE_JPEG);
                    // A missing Content-Length leaves the length at 0, which fails below; a
                    // non-numeric one fails here with the parse error attached.
                    String contentLengthText = headers.get("Content-Length");
                    int contentLength = 0;
                    if (!TextUtils.isEmpty(contentLengthText)) {
                        try {
                            contentLength = Integer.parseInt(contentLengthText);
                        } catch (NumberFormatException nfe) {
                            logger.logSevereWithCause(nfe.getMessage(), nfe);
                            return new MediaStreamResponse(IOTResponseStatus.FAILED, nfe, getStreamNetworkType());
                        }
                    }
                    if (contentLength <= 0) {
                        return new MediaStreamResponse(IOTResponseStatus.FAILED, new GeneralException("content length is 0"), getStreamNetworkType());
                    }
                    String uId = null;
                    // The User-Id comes from the HTTP response headers, not the packet headers,
                    // and is read again for every packet.
                    if (!TextUtils.isEmpty(urlConnection.getHeaderField("User-Id"))) {
                        uId = urlConnection.getHeaderField("User-Id");
                    }
                    boolean isCompleteMedia = false;
                    if (headers.containsKey(PACKET_TYPE)) {
                        logger.info(headers.get(PACKET_TYPE));
                        String value = headers.get(PACKET_TYPE);
                        // A heartbeat restarts the loop before any body is read. Its
                        // Content-Length must still be positive, or the check above fails first.
                        // Its body is read and discarded here.
                        if (PACKET_TYPE_HEARTBEAT.equalsIgnoreCase(value)) {
                            // The drain buffer is sized to the body, capped at the chunk size. A
                            // short or failed read stops draining early and leaves any unread
                            // bytes in the stream.
                            byte[] skipped = new byte[Math.min(contentLength, READ_CHUNK_SIZE)];
                            int left = contentLength;
                            while (left > 0) {
                                int read = TPStreamingUtils.getData(inputStream, skipped, Math.min(skipped.length, left));
                                if (read <= 0) {
                                    break;
                                }
                                left -= read;
                            }
                            continue;
                        } else if (PACKET_TYPE_FILE_TRANSFER_COMPLETE.equalsIgnoreCase(value)) {
                            // Only this packet type lets getData return data; its own body is
                            // still read and appended below first.
                            isCompleteMedia = true;
                        }
                    }
                    mediaData.setUsersId(uId);
                    byte[] data = new byte[Math.min(contentLength, READ_CHUNK_SIZE)];
                    int remaining = contentLength;
                    int totalRead = 0;
                    // Reading stops at Content-Length or when a read returns 0 or less. totalRead
                    // counts only this packet's bytes, while out keeps everything read so far in
                    // this call.
                    while (remaining > 0) {
                        int read = TPStreamingUtils.getData(inputStream, data, Math.min(data.length, remaining));
                        if (read <= 0) {
                            break;
                        }
                        out.write(data, 0, read);
                        totalRead += read;
                        remaining -= read;
                    }
                    // An end packet whose body yields no bytes does not finish the image, so the
                    // loop waits for another packet. A non-end packet always loops on, with its
                    // bytes kept in out.
                    if (totalRead > 0) {
                        if (isCompleteMedia) {
                            response.setResponseStatus(IOTResponseStatus.SUCCESS);
                            // The returned image is every non-heartbeat body read in this call,
                            // joined in arrival order.
                            mediaData.setRawData(out.toByteArray());
                            out.close();
                            return response;
                        }
                    }
                }
            } catch (IOException ioe) {
                // Any read failure ends the call with ERROR, and the bytes gathered so far are
                // dropped.
                logger.logSevereWithCause(ioe.getMessage(), ioe);
                return new MediaStreamResponse(IOTResponseStatus.ERROR,
                        new IOTIOException("stream getData error.", ioe), getStreamNetworkType());
            }
        }
        // Reached only when connected is false, either because connect never succeeded or because
        // close was called; no exception is attached.
        return new MediaStreamResponse(IOTResponseStatus.FAILED, null, getStreamNetworkType());
    }

    @Override
    public MediaStreamResponse postHeartbeat() {
        // Heartbeats need the User-Id recorded by connect. Without it nothing is sent, and a
        // FAILED response is built locally.
        if (!TextUtils.isEmpty(userId)) {
            SendHeartbeatRequest request = new SendHeartbeatRequest();
            request.setUserId(userId);
            // The player id from the streaming context is sent as the app id.
            request.setAppId(tpStreamingContext.getPlayerId());
            IOTRequest iotRequest = IOTRequest.builder()
                    .request(request)
                    .iotContext(iotContext)
                    .build();
            // The device handler is chosen from the request and the device context. Its status,
            // message and exception are copied into a stream response of this client's network
            // type.
            IOTResponse response = DeviceFactory.resolve(iotRequest, iotContext.getDeviceContext()).invoke(iotRequest);
            MediaStreamResponse streamResponse = new MediaStreamResponse(getStreamNetworkType());
            streamResponse.setResponseStatus(response.getStatus());
            streamResponse.setResponseMessage(response.getMsg());
            streamResponse.setException(response.getException());
            return streamResponse;
        } else {
            MediaStreamResponse response = new MediaStreamResponse(getStreamNetworkType());
            response.setResponseStatus(IOTResponseStatus.FAILED);
            response.setResponseMessage("Failed to send heartbeat, because there is not valid user id");
            return response;
        }
    }
}
