package app.scan;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.udp.UdpRequest;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaltatia.tdp.common.GsonParameterizedType;
import com.jaltatia.tdp.common.TDPResult;
import com.midetec.tpcommon.discovery.tdp.TDPDefine;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a UDP discovery request on the local network and collects the parsed replies, one per
 * answering address. With bindWifi set, the socket goes out over the Wi-Fi network even when
 * another network is the default.
 */
public class NetworkScanner {

    private final Application application;
    private final boolean bindWifi;
    private Network network;

    public NetworkScanner(Application application, boolean bindWifi) {
        this.application = application;
        this.bindWifi = bindWifi;
    }

    /**
     * Emits one list with every reply received before the request's timeout, on the io scheduler.
     */
    public Observable<List<Object>> discover(final UdpRequest request) {
        return Observable.fromCallable(new Callable<List<Object>>() {
            @Override
            public List<Object> call() throws IOException {
                return scan(request);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The network the last scan's socket was bound to; null before a scan or when none was bound.
     */
    public Network getNetwork() {
        return network;
    }

    private List<Object> scan(UdpRequest request) throws IOException {
        Map<String, Object> replies = new LinkedHashMap<>();
        byte[] data = request.getData();
        InetAddress target = InetAddress.getByName(request.getIp());
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setBroadcast(true);
            if (bindWifi) {
                network = findWifiNetwork();
                if (network != null) {
                    network.bindSocket(socket);
                }
            }
            long end = System.currentTimeMillis() + request.getTimeout();
            // The request is repeated every interval until the timeout, replies read in between.
            while (System.currentTimeMillis() < end) {
                socket.send(new DatagramPacket(data, data.length, target, request.getPort()));
                long next = Math.min(end, System.currentTimeMillis() + Math.max(request.getInterval(), 1));
                receive(socket, request.getResultClass(), replies, next);
            }
        } finally {
            socket.close();
        }
        return new ArrayList<>(replies.values());
    }

    private Network findWifiNetwork() {
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        for (Network candidate : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(candidate);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Reads replies until the deadline; a reply with no body, malformed JSON or a nonzero error
     * code is skipped.
     */
    private void receive(DatagramSocket socket, Class<?> resultClass, Map<String, Object> replies, long deadline)
            throws IOException {
        byte[] buffer = new byte[4096];
        Gson gson = new Gson();
        GsonParameterizedType type = new GsonParameterizedType(TDPResult.class, new Class[]{resultClass}, null);
        long left;
        while ((left = deadline - System.currentTimeMillis()) > 0) {
            socket.setSoTimeout((int) left);
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(reply);
            } catch (SocketTimeoutException e) {
                return;
            }
            if (reply.getLength() <= TDPDefine.TDP_HDR_SIZE) {
                continue;
            }
            String body = new String(reply.getData(), TDPDefine.TDP_HDR_SIZE, reply.getLength() - TDPDefine.TDP_HDR_SIZE);
            try {
                TDPResult<?> result = gson.fromJson(body, type);
                if (result != null && result.getErrorCode() == 0 && result.getResult() != null) {
                    replies.put(reply.getAddress().getHostAddress(), result.getResult());
                }
            } catch (JsonSyntaxException ignored) {
            }
        }
    }
}
