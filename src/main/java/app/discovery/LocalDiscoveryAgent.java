/*
 * Base for UDP broadcast discovery: a subclass builds the probe packet and parses each reply into
 * a BaseDevice. discover opens a fresh client, broadcasts to port, and collects parsed replies
 * until receive returns null. If the socket fails, it returns null instead of a list.
 * onEventMainThread binds the socket held in the socket field to a network that has become
 * available.
 */
package app.discovery;

import android.annotation.TargetApi;

import com.jaltatia.hellotp.model.BaseDevice;
import com.jaltatia.hellotp.shared.NetworkStatusType;
import com.jaltatia.hellotp.util.AppLog;

import app.config.RuleManager;
import app.core.MessageListener;
import app.notify.NetworkStatusEvent;
import net.altevel.UdpClient;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public abstract class LocalDiscoveryAgent {
	private final String tag = getClass().getSimpleName();

	protected RuleManager settings = null;

	protected int discoveryType;

	protected UdpClient socket;

	protected int port = 9999;

	protected int retries = 1;


	public LocalDiscoveryAgent(RuleManager settings,
							   int discoveryType,
							   MessageListener connectionListener,
							   DeviceListUtils deviceListUtils) {
		this.settings = settings;
		this.discoveryType = discoveryType;
	}

	abstract BaseDevice parseDevice(byte[] result,String senderAddress);
	abstract byte[] createDiscoveryPacket();

	public List discover(){
		
		AppLog.debug(tag, "discover once");
        
		UdpClient udpClient = new UdpClient();
		
		try {
			udpClient.open();
			byte[] packet = createDiscoveryPacket();
			udpClient.broadcast(packet, port);
			List devices = new ArrayList();
			byte[] result;
			
			
			AppLog.debug(tag, "start to receive...");
			// Each receive waits with a 1500 timeout. The loop stops at the first null, while an
			// empty non-null reply is skipped without ending it. Replies the subclass cannot parse
			// come back as null and are dropped.
			do{
				result = udpClient.receive(1500);
				if (result != null && result.length > 0) {
					// parse the result
					BaseDevice device = parseDevice(result,udpClient.getSenderAddress());

					if(device != null){
						devices.add(device);
					}
				}
				
			}while(result != null);					
			
			
			
			AppLog.debug(tag, "receive device over ...");
			return devices;
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			
		}finally{
			
			// The client is closed on success and on failure. A socket or IO error makes the
			// method return null, not an empty list.
			udpClient.close();
		}
		return null;
	}


	/**
	 * Network.bindSocket needs API 22. Binding happens only when the event reports AVAILABLE and
	 * the socket field yields a DatagramSocket.
	 */
	@TargetApi(22)
	public void onEventMainThread(NetworkStatusEvent event){
		AppLog.info(tag,"NetworkEvent: "+event.status);
		if(event.status == NetworkStatusType.AVAILABLE){
			DatagramSocket socket1 = socket.getSocket();
			if(socket1 != null){
				try {
					event.network.bindSocket(socket1);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
}
