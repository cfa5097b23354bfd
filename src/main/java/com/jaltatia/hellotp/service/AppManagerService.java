/*
 * Runs one queued Wi-Fi, discovery or onboarding task per intent and reports the outcome on the
 * EventBus. onHandleWork stores the task enum and the string parameter from the intent in the
 * serviceTask and taskParameter fields, then dispatches to a do* method. Each status is posted as
 * an AppServiceStatus tagged with whatever task serviceTask holds at posting time. Some tasks post
 * before returning. Others register this service with the WifiNetworkManager singleton as a
 * connection, scan or status listener, and the callbacks post the result later and remove the
 * listener once a final state arrives. The UDP discovery and onboarding senders share one lazily
 * created multicast lock.
 */
package com.jaltatia.hellotp.service;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.config.RuleManager;
import app.core.AppController;
import app.core.MessageListener;
import app.core.ScanListener;
import app.core.StringPairListener;
import app.core.WifiNetworkManager;
import app.discovery.DiscoveryManager;
import app.discovery.BrivaLorDiscoveryProtocol;
import de.greenrobot.event.EventBus;
import app.notify.AppManagerStatus;
import app.notify.AppServiceStatus;
import app.notify.HostInfoParser;
import app.notify.Timeouts;

import com.jaltatia.hellotp.features.setup.OnboardingNetworkChecker;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.model.HostInfo;
import com.jaltatia.hellotp.model.OnboardingParser;
import com.jaltatia.hellotp.model.BrivaLor;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.AppServiceTask;
import com.jaltatia.hellotp.shared.ReachabilityEnum;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.WirelessSecurity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background service that performs Wi-Fi, discovery and onboarding tasks.
 * <p>
 * After the service completes its work, the results are posted as
 * "AppServiceStatus" events.
 */
public class AppManagerService extends AppJobIntentService implements
		MessageListener, ScanListener, StringPairListener {
    
	private static final String TAG = "AppManagerService";
	
	/**
	 * Unique job ID for this service.
	 */
	static final int JOB_ID = "com.jaltatia.hellotp.service.AppManagerService".hashCode();

	/**
	 * The task currently handled by this service.
	 */
	public AppServiceTask serviceTask;
	
	/**
	 * Raw parameter from the KEY_PARAMETER extra, read differently per task: a boolean for
	 * DISCOVER_DIRECT_HOST, an integer for SLEEP and CONNECT_TO_HOST_RETRY, a BSSID for
	 * DISCOVER_NEARBY_RE_HOST and a config file name for ONBOARDING_TEST.
	 */
	public String taskParameter;
	
	/**
	 * Created on first use by getMulticastLock and shared by discoverNearbyHostOverUdp and
	 * sendOnboardingPackets.
	 */
	private WifiManager.MulticastLock multicastLock = null;

	/**
	 * Returns the multicast lock, creating it on first use.
	 */
	
	private WifiManager.MulticastLock getMulticastLock() {
		
		// If the WifiManager lookup returns null, the field stays null, this call returns null,
		// and the next call tries to create the lock again.
		if (multicastLock == null) {
			AppLog.info(TAG, "creating multicast lock");
			WifiManager wifiManager = (WifiManager) getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				multicastLock = wifiManager.createMulticastLock("MulticastLock");
				// Without reference counting, one release frees the lock however many times it was
				// acquired, so each exit path can release it exactly once.
				multicastLock.setReferenceCounted(false);
			}
		}
		return multicastLock;
	}

	/**
	 * Subscribers can tell which task a status belongs to only through serviceTask, which listener
	 * callbacks also read when they post later.
	 */
	private void emitStatus(StatusType statusType, String message) {
		AppLog.debug(TAG, "emit " + serviceTask.toString() + " " + statusType.toString());
		
		AppServiceStatus status = new AppServiceStatus(serviceTask, statusType, message);
		EventBus.getDefault().post(status);				
	}

	/**
	 * Unlike emitStatus, posts an AppManagerStatus keyed by a notification type rather than by the
	 * current task.
	 */
	private void emitNotification(AppManagerNotification notification, StatusType statusType, String message) {
		
		AppLog.debug(TAG, "emit " + notification.toString() + " " + statusType.toString());
		
		AppManagerStatus status = new AppManagerStatus(notification, statusType, message);
		EventBus.getDefault().post(status);		
	}	
	
	/**
	 * Every enqueue shares JOB_ID. The intent must carry KEY_TASK, plus whichever of
	 * KEY_PARAMETER, KEY_HOST_INFO or KEY_AP_INFO that task reads in onHandleWork.
	 */
	public static void enqueueWork(Context context, Intent work) {
		AppJobIntentService.enqueueWork(context, AppManagerService.class, JOB_ID, work);
	}
	
	/**
	 * Resolves a fixed host name and rebuilds the phone's address and netmask from WifiManager
	 * integers. If the host lies in the local subnet, it appends {"Direct Host": address} to the
	 * caller's array and returns true. It returns false when resolution fails, when the JSON put
	 * fails, or when the host is in another subnet.
	 */
	private Boolean checkDirectHost(JSONArray discoveredHosts) {
		
		InetAddress expectedAddress = null;
		try {
			expectedAddress = InetAddress.getByName("extender.example");
		} catch (UnknownHostException e) {
			AppLog.info(TAG, e.getMessage());
			return false;
		}

		WifiManager wifiManager = (WifiManager) getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		
		// WifiManager gives the address as an int with the first octet in the lowest byte, which
		// is the order intToIpString reads it.
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
		InetAddress localAddress = null;
		
		try {
			localAddress = InetAddress.getByName(intToIpString(ipAddress));
		} catch (UnknownHostException e) {
			AppLog.warn(TAG, e.getMessage());
			return false;
		}
		
		// The DHCP netmask is packed in the same byte order as the address above, so the same
		// conversion applies.
		int subnetMask = wifiManager.getDhcpInfo().netmask;
		InetAddress localNetmask = null;
		
		try {
			localNetmask = InetAddress.getByName(intToIpString(subnetMask));
		} catch (UnknownHostException e) {
			AppLog.warn(TAG, e.getMessage());
			return false;
		}
		
		AppLog.info(TAG, "r: " + expectedAddress.toString() + " l: " + localAddress.toString() + " m: " + localNetmask.toString());
		
		
		if (isInSameSubnet(expectedAddress, localAddress, localNetmask)) {
			
			JSONObject discoveredHost = null;
			try {
				discoveredHost = new JSONObject();
				discoveredHost.put("Direct Host", expectedAddress.getHostAddress());
				// The caller's array is modified in place, and doDiscoverDirectHost serialises it
				// as the success message.
				discoveredHosts.put(discoveredHost);
			} catch (JSONException e) {
				AppLog.warn(TAG, e.getMessage());
				return false;
			}
			
			return true;

		} 
		
		
		return false;

	}
	
	private Boolean discoverNearbyHostOverUdp(JSONArray discoveredHosts) {
		
		AppLog.info(TAG, "find nearby host over udp");
		
		WifiManager.MulticastLock multicastLock = getMulticastLock();
		// Held for the whole exchange. The UnknownHostException and IOException paths release it
		// before returning, and the normal path releases it after the socket closes.
		multicastLock.acquire();
		
	    byte[] buffer = new byte[1024];
	    
		MulticastSocket mSocket = null;
		try {
			InetAddress remoteAddress = InetAddress.getByName("224.0.0.251");
			// Binding to 5353 makes replies sent to that port arrive on this same socket.
			mSocket = new MulticastSocket(5353);
			
			DatagramPacket output = new DatagramPacket(Timeouts.PACKET_HEADER,
					Timeouts.PACKET_HEADER.length, remoteAddress, 5353);
			
			mSocket.send(output);
			
			// Each attempt waits up to 250 ms and then sleeps 5 s, so one call takes about 10.5 s
			// when no reply arrives.
			for (int attempt = 0; attempt < 2; attempt++) {
				
				AppLog.info(TAG, "listening for udp response");
				   
				try {
					    
					DatagramPacket input = new DatagramPacket(buffer, buffer.length);
					// A timed-out receive throws SocketTimeoutException, which is caught inside
					// the loop, so the next attempt still runs.
					mSocket.setSoTimeout(250);
					mSocket.receive(input);
					    
					// Only getLength bytes are decoded because the buffer is reused and may still
					// hold bytes from an earlier, longer reply.
					String result = new String(input.getData(), 0, input.getLength());
					AppLog.info(TAG, "from :" + input.getAddress() + " msg length : " + result.length());
					    
					 // A reply that is not a JSON object throws JSONException, which is logged
					 // below, and that reply is skipped.
					 JSONObject discoveredHost = new JSONObject(result);
					 discoveredHost.put("IP Address", input.getAddress().getHostAddress());
					 discoveredHosts.put(discoveredHost);
					    
			    } catch (JSONException e) {
			    	AppLog.info(TAG, "content not in valid json format");
			    } catch (SocketTimeoutException e) {
			    	AppLog.info(TAG, "timeout waiting for udp response ");
			    }
			    
				// This sleep runs after every attempt, including one that received a reply.
				try { Thread.sleep(5000); } catch (InterruptedException e) { e.printStackTrace(); }
			}
			    
	    } catch (UnknownHostException e) {
	    	AppLog.warn(TAG, "unknown host " + e.getMessage());
	    	multicastLock.release();
	    	return false;
	    } catch (IOException e) {
	    	AppLog.info(TAG, "io warning " + e.getMessage());
	    	multicastLock.release();
	    	return false; 
	    } finally {
	    	// The finally block runs on every path, including the early returns from the catch
	    	// blocks above.
	    	if (mSocket != null) mSocket.close();
	    }

		try {
			multicastLock.release();
		} catch (NullPointerException e) {
			AppLog.warn(TAG, "null pointer exception " + e.getMessage());			
		}
		return true;
		
	}
	
	private String intToIpString(int addr) {
		return String.format("%d.%d.%d.%d",
				(addr & 0xff), (addr >> 8 & 0xff), (addr >> 16 & 0xff), (addr >> 24 & 0xff));
	}
	
	/**
	 * Unicasts the header to the host on port 5353 from an ephemeral port. It returns true on the
	 * first reply whose lowercased text contains bssRoot, and false after two attempts without a
	 * match or on a resolution or I/O failure. bssRoot itself is not lowercased, so it must
	 * already be lowercase to match.
	 */
	private Boolean isHostAddressReachable(String hostAddress, String bssRoot) {
		
		AppLog.info(TAG, "isHostAddressValid" + "(" + hostAddress + ", " + bssRoot +")");
		
	    byte[] buffer = new byte[1024];
	    
		DatagramSocket mSocket = null;
		try {
			InetAddress remoteAddress = InetAddress.getByName(hostAddress);
			mSocket = new DatagramSocket();

			DatagramPacket output = new DatagramPacket(Timeouts.PACKET_HEADER,
					Timeouts.PACKET_HEADER.length, remoteAddress, 5353);
			
			mSocket.send(output);

			for (int attempt = 0; attempt < 2; attempt++) {
				
				AppLog.info(TAG, "listening for udp response");
			    
				try {
					    
					DatagramPacket input = new DatagramPacket(buffer, buffer.length);
					mSocket.setSoTimeout(250);
					mSocket.receive(input);
					    
					String result = new String(input.getData(), 0, input.getLength());
					AppLog.info(TAG, "from :" + input.getAddress() + " msg : " + result);
					    
					// Returning here still runs the finally block, which closes the socket.
					if (result.toLowerCase().contains(bssRoot)) {
						return true;
					}
					    
			    } catch (SocketTimeoutException e) {
			    	AppLog.warn(TAG, "timeout waiting for udp response ");
			    }
		    
				// This sleep also follows a reply that did not contain bssRoot, so a full miss
				// takes about 10.5 s.
				try { Thread.sleep(5000); } catch (InterruptedException e) { e.printStackTrace(); }
			}
			    
	    } catch (UnknownHostException e) {
	    	AppLog.warn(TAG, "unknown host " + e.getMessage());
	    	return false;
	    } catch (IOException e) {
	    	AppLog.info(TAG, "io warning " + e.getMessage());
	    	return false; 
	    } finally {
	    	if (mSocket != null) mSocket.close();
	    }
		
		return false;
		
	}


	/**
	 * The prefix match ignores case, but the length must be exact: the 19-character prefix plus
	 * four characters, 23 characters in total.
	 */
	private boolean isSmartPlugSsid(String ssid) {
		
		String prefix = "ACME-CO_Smart Plug_";
		
		if (!ssid.toLowerCase().startsWith(prefix.toLowerCase())) 
			return false;
		
		// The SSID is the prefix followed by a four-character suffix.
		
		if (ssid.length() != (prefix.length() + 4)) 
			return false;

		return true;
		
	}
	
	/**
	 * Checks to see if two InetAddress addresses are in the same address subnet.
	 */
	
	private boolean isInSameSubnet( InetAddress address1, InetAddress address2, InetAddress mask ) {

		// Wildcard addresses are never treated as being in the same subnet.
		if ((address1.isAnyLocalAddress() == true) || 
		    (address2.isAnyLocalAddress() == true)) {
			return( false );
		}

		// The loop runs over the first address's bytes, so both addresses and the mask must be of
		// the same family: 4 bytes for IPv4, 16 for IPv6.
		byte[] subnet1 = address1.getAddress();
		byte[] subnet2 = address2.getAddress();
		byte[] subnetMask = mask.getAddress();

		for (int i=0; i<subnet1.length; i++) {

			// Bytes sign-extend to int, but the extra high bits copy bit 7 on both sides and in
			// the mask alike, so the masked comparison still matches the unsigned result.
			int addr1 = subnet1[i];
			int addr2 = subnet2[i];
			int subnet = subnetMask[i];

			if ((addr1 & subnet) != (addr2 & subnet)) {
				return( false );
			}
		}
		return( true );

	}
	
	
	/**
	 * Initiates the transmission of onboarding packets.   
	 * 
	 */
	
	private Boolean sendOnboardingPackets(String configFileName) {

		// The parsed config supplies ONBOARD_CONFIG_FILE for the parser and ONBOARD_UPLINK_BAND
		// for the band. optString yields an empty string for a missing key.
		JSONObject he = HostInfoParser.parseJson(configFileName);
		
		OnboardingParser op = new OnboardingParser(this, he.optString("ONBOARD_CONFIG_FILE"));
		
		// Each entry is an IP address string. The data is carried by which addresses receive a
		// packet, since every datagram sent below is empty.
		List<String> onboardingIpPackets = op.buildPackets(he, WirelessBand.getWirelessBand(he.optString("ONBOARD_UPLINK_BAND")));

		WifiManager.MulticastLock multicastLock = getMulticastLock();
		multicastLock.acquire();
		MulticastSocket multicastSocket = null;
		
		try {
			
		    // The socket is bound to op.getPort() locally, and the same port is used as each
		    // packet's destination.
		    multicastSocket = new MulticastSocket(op.getPort());

			for (String ip : onboardingIpPackets) {
				
			  	// Total sends are addresses × getSendRepeat(), each followed by a pause of
			  	// getSendDelay() seconds. For example, a delay of 0.05 pauses 50 ms, and the cast
			  	// drops any fraction of a millisecond.
			  	for (int i=0; i<op.getSendRepeat(); i++) {   
			  
					// Send an empty packet to one IP address/ port.  
	
					InetAddress targetAddress = InetAddress.getByName(ip);
					
					AppLog.info(TAG, "sending to ip: " + ip);
					
					DatagramPacket outputPacket = new DatagramPacket(new byte[0], 0,
					                                                 targetAddress, op.getPort());
					
					// Requests a one-byte send buffer before each send; the platform may use a
					// larger size.
					multicastSocket.setSendBufferSize(1);
					multicastSocket.send(outputPacket);
					
					try { Thread.sleep((int)(op.getSendDelay()*1000)); } catch (InterruptedException e) { e.printStackTrace(); }
					
			  	}
			}
	
	    } catch (UnknownHostException e) {
	    	AppLog.warn(TAG, "unknown host " + e.getMessage());
	    	multicastLock.release();
	    	return false;
	    } catch (IOException e) {
	    	AppLog.info(TAG, "io warning " + e.getMessage());
	    	multicastLock.release();
	    	return false; 
	    } finally {
	    	if (multicastSocket != null) multicastSocket.close();
	    }

		try {
			multicastLock.release();
		} catch (NullPointerException e) {
			AppLog.warn(TAG, "null pointer exception " + e.getMessage());			
		}
		
		return true;
	    
	}

	/**
	 * Posts SUCCESS at once if the device is already on this AP (both SSID and BSSID match), or,
	 * on Android 10 and later, if the SSID lacks a supported prefix. Otherwise it asks
	 * WifiNetworkManager to connect and leaves the outcome to onReceive or onFailure. Only a
	 * non-"Success" reply from connect is reported here, as FAILED.
	 */
	private void doConnectToAp(APInfo ap) {

		AppLog.info(TAG, "do connect to ap");
		
		Context context = getApplicationContext();

        if (!WifiNetworkManager.getInstance().isWifiEnabled(this)) {
            emitStatus(StatusType.FAILED_WIFI_DISABLED, "Wi-Fi is disabled.");
            return;
        }

		// The listener is registered before any check. Each path that finishes inside this method
		// removes it again, while a started connect leaves it in place for the callbacks to
		// remove.
		WifiNetworkManager.getInstance().addConnectionListener(this);
		
		String currentSsid = WifiNetworkManager.getInstance().getSsid(context);
		String currentBssid = WifiNetworkManager.getInstance().getBssid(context);

		
		// A null on either side counts as not connected, and control falls through to the connect
		// attempt.
		if  ( ( ap.getSSID() != null) && 
			  ( currentSsid  != null) && 
			  ( ap.getSSID().equals(currentSsid) ) &&
		      ( currentBssid != null) &&
			  ( currentBssid.equals(ap.getBSSID()) ) ) {
			
			AppLog.info(TAG, "already connnected to AP of " + currentSsid + ", bssid: " + currentBssid);
			WifiNetworkManager.getInstance().removeConnectionListener(this);
			emitStatus(StatusType.SUCCESS, currentSsid);
			return;
		}

		OnboardingNetworkChecker onboardingNetworkChecker = new OnboardingNetworkChecker();
		// On Android 10 and later, an SSID without a supported prefix is reported as connected.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (!onboardingNetworkChecker.isSupportedSsidPrefix(ap.getSSID())) {
				WifiNetworkManager.getInstance().removeConnectionListener(this);
				// Two SUCCESS events are posted: the first carries the current SSID, the second
				// the text "Connected".
				emitStatus(StatusType.SUCCESS, currentSsid);
				emitStatus(StatusType.SUCCESS, "Connected");
				return;
			}
		}
		String status = WifiNetworkManager.getInstance().connect(context, ap);

		// Any reply other than exactly "Success" is a failure. On "Success" nothing is posted
		// here, and the connection listener reports the result.
		if (status.compareTo("Success") != 0) {			
			WifiNetworkManager.getInstance().removeConnectionListener(this);
			emitStatus(StatusType.FAILED, status);
		}     

	}

	/**
	 * Connects to the host, unless it is still reachable by its IP address or
	 * its access point is already connected.
	 */
	private void doConnectToHost(HostInfo host) {
		
		AppLog.info(TAG, "do connect to host");
		
		APInfo ap = host.getAvailableAP();
		Context context = getApplicationContext();

        if (!WifiNetworkManager.getInstance().isWifiEnabled(this)) {
            emitStatus(StatusType.FAILED_WIFI_DISABLED, "Wi-Fi is disabled.");
            return;
        }
        
		WifiNetworkManager.getInstance().addConnectionListener(this);
		
		// Only these two reachability states trigger a probe of the saved IP, which can take about
		// 10.5 s before falling through.
		ReachabilityEnum reachability = host.getReachability();

		if  (((reachability == ReachabilityEnum.REACHABLE_IS_HOST) ||
		     (reachability == ReachabilityEnum.REACHABLE_SAME_NETWORK)) ) {
			
			
			
			if (isHostAddressReachable(host.getIpAdress(), host.getAvailableAP().getBSSID())) {
				
				AppLog.info(TAG, "already reachable via ip address " + host.getIpAdress());
				
				WifiNetworkManager.getInstance().removeConnectionListener(this);
				// SUCCESS_WITH_IP carries the host's IP rather than an SSID or BSSID, so
				// subscribers can use the address directly.
				emitStatus(StatusType.SUCCESS_WITH_IP, host.getIpAdress());
				return;
				
			} else {
				AppLog.info(TAG, "original reachable ip address have changed");
			}
					
		} 
		
		String currentBssid = WifiNetworkManager.getInstance().getBssid(context);

		
		// Only the BSSID is compared here, unlike doConnectToAp, which also requires a matching
		// SSID.
		if  ( ( ap.getBSSID() != null) && 
			  ( currentBssid  != null) && 
			  ( ap.getBSSID().equals(currentBssid) ) ) {
			
			AppLog.info(TAG, "already connnected to AP of " + currentBssid);
			WifiNetworkManager.getInstance().removeConnectionListener(this);
			emitStatus(StatusType.SUCCESS, currentBssid);
			return;
			
		}
		
		// As in doConnectToAp, a "Success" reply defers the result to onReceive or onFailure.
		String status = WifiNetworkManager.getInstance().connect(context, ap);

		if (status.compareTo("Success") != 0) {			
			WifiNetworkManager.getInstance().removeConnectionListener(this);
			emitStatus(StatusType.FAILED, status);
		}     

	}

	/**
	 * Runs the same steps as doConnectToHost. retryCount does not change those steps.
	 */
	private void doConnectToHostRetry(HostInfo hostInfo, int retryCount) {
	    AppLog.info(TAG, "do connect to host retry");
	    doConnectToHost(hostInfo);
	}
	
	/**
	 * Only SMART_PLUG is matched. The first open (WirelessSecurity.NONE) scan result with a
	 * smart-plug SSID is handed to doConnectToAp. If none is found, FAILED is posted with an empty
	 * message, which also happens when the scan list is empty.
	 */
	private void doConnectToNewDevice(DeviceType deviceType) {
		
		AppLog.debug(TAG, "do connect to new device");
		
        String currentSsid = WifiNetworkManager.getInstance().getSsid(this);

		APInfo newAp = null;
		
		// Already connected to a smart plug network: report success without reconnecting.
		if (deviceType == DeviceType.SMART_PLUG && isSmartPlugSsid(currentSsid)) {
			emitStatus(StatusType.SUCCESS, "");
			return;
		 } else {

			 // Reads whatever scan results WifiNetworkManager currently holds; no new scan is
			 // started here.
			 List<APInfo> aps = WifiNetworkManager.getInstance().getScanResultList(this);

			for (APInfo ap : aps) {

				switch (deviceType) {
					case SMART_PLUG:

						if (isSmartPlugSsid(ap.getSSID())) {

							if (ap.getSecurity() == WirelessSecurity.NONE) {

								AppLog.info(TAG, "new AP found " + ap.getSSID() + " " + ap.getBSSID());

								newAp = ap;

							} else {
								AppLog.info(TAG, ap.getSSID() + " security mode is " + ap.getSecurity().toString());
							}
						}
						break;
					default:
						break;
				}

				// Stops at the first match, so when several plugs are open, the one earliest in
				// the scan list is chosen.
				if (newAp != null)
					break;
			}
			if (newAp != null)
				doConnectToAp(newAp);
		 }

		// This check is reached only on the scan path, because the already-connected branch
		// returned earlier.
		if (newAp == null) {
			AppLog.warn(TAG, "no new device AP found");
			emitStatus(StatusType.FAILED, "");
		}
	}
	
	private void doDiscoverDirectHost(Boolean direct) {
		
		JSONArray discoveredHosts = new JSONArray();
		
		Boolean status = direct ? checkDirectHost(discoveredHosts) : discoverNearbyHostOverUdp(discoveredHosts);
		
		if (status == true) {
			emitStatus(StatusType.SUCCESS, discoveredHosts.toString());
		} else {
			emitStatus(StatusType.FAILED, "");
		}
		
	}
	
	/**
	 * SUCCESS is posted as soon as discoverOnce returns. The discovered devices are held by the
	 * shared DiscoveryManager, not carried in this status.
	 */
	private void doDiscoverNearbyHost() {
		
		AppLog.debug(TAG, "do discover nearby host");
		
		DiscoveryManager discoveryMgr = AppController.getInstance().getAppManager().getDiscoveryManager();
		discoveryMgr.clearNewDevices();
		discoveryMgr.discoverOnce();
		emitStatus(StatusType.SUCCESS, "");

	}
	
	/**
	 * Makes up to three discovery rounds, each followed by a five-second pause, looking for a
	 * device whose bssid2G or bssid5G equals the given BSSID. A match with any IP other than the
	 * excluded one posts CONNECTED_HOST_IP_CHANGED with the new IP and ends the search. SUCCESS is
	 * posted afterwards either way.
	 */
	private void doDiscoverNearbyReHost(String bssid) {
		final int repeatCount = 3;

		attempts:
		for (int i = 0; i < repeatCount; i++) {
			List<?> rangeExtenders;
			BrivaLorDiscoveryProtocol discoveryProtocol = new BrivaLorDiscoveryProtocol(RuleManager.getInstance(), 5000, null, null);
			rangeExtenders = discoveryProtocol.discover();

			if (rangeExtenders != null) {
				for (Object device : rangeExtenders) {
					// Every element of the discovery result is cast to BrivaLor.
					BrivaLor brivaLor = (BrivaLor) device;
					if ((!TextUtils.isEmpty(brivaLor.bssid2G) && brivaLor.bssid2G.equals(bssid))
							|| (!TextUtils.isEmpty(brivaLor.bssid5G) && brivaLor.bssid5G.equals(bssid))) {
						// Extenders still reporting this address are skipped.
						if (!brivaLor.getIp().equals("192.168.0.254")) {
							emitNotification(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.SUCCESS, brivaLor.getIp());
							// The labelled break leaves both loops and skips the remaining pause.
							break attempts;
						}
					}
				}
			}

			// This pause also runs after the third round when no match was found.
			try {
				Thread.sleep(Timeouts.FIVE_SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		emitStatus(StatusType.SUCCESS, "");
	}

	/**
	 * The SUCCESS comes later from onScanResultsAvailable. startScan's return value is only
	 * logged.
	 */
	private void doDiscoverWifiHost() {
		
		AppLog.info(TAG, "do discover wifi host");
		
        if (!WifiNetworkManager.getInstance().isWifiEnabled(this)) {
            emitStatus(StatusType.FAILED_WIFI_DISABLED, "Wi-Fi is disabled.");
            return;
        }
        
		WifiNetworkManager.getInstance().addScanListener(this);
		Boolean status = WifiNetworkManager.getInstance().startScan(getApplicationContext());
		AppLog.debug(TAG, "scanNetworks success: " + status);
	
	}
	
	/**
	  * Sleeps for the specified number of milliseconds.
	  */ 
	private void doSleep(int delay) {
		AppLog.info(TAG, "do sleep");
		
		// SystemClock.sleep keeps sleeping through interrupts. For example, a SLEEP task with
		// parameter "2000" posts SUCCESS after 2 s.
		SystemClock.sleep(delay);
		emitStatus(StatusType.SUCCESS, "");
	}

	/**
	 * "Connected" ends the connection with SUCCESS, and "Failed", "Blocked" or "Suspended" end it
	 * with FAILED; both cases remove the listener. "Unknown" is ignored. Any other text is posted
	 * as PENDING and leaves the listener registered.
	 */
	@Override
	public void onReceive(String status) {
		
		AppLog.info(TAG, "on wifi status changed | " + status);
		
	    if (status.equals("Connected")) {
	    	WifiNetworkManager.getInstance().removeConnectionListener(this);
	    	emitStatus(StatusType.SUCCESS, status);
	    } else if ( (status.equals("Failed"))    ||
	                (status.equals("Blocked"))   ||
	                (status.equals("Suspended"))  ) {
	    	WifiNetworkManager.getInstance().removeConnectionListener(this);
	    	emitStatus(StatusType.FAILED, status);
	    } else if (!status.equals("Unknown")) {
	    	emitStatus(StatusType.PENDING, status);
	    }
	}

	/**
	 * Any connect error is final: the listener is removed and the message is posted as ERROR.
	 */
	@Override
	public void onFailure(String errorMessage) {
		AppLog.info(TAG, "on wifi connect error | " + errorMessage);
		WifiNetworkManager.getInstance().removeConnectionListener(this);
		emitStatus(StatusType.ERROR, errorMessage);
	}

	/**
	 * Only "Enabled" or "Disabled" ends the ENABLE_WIFI task. Other states are just logged, and
	 * the status listener stays registered.
	 */
	@Override
	public void onPair(String previousState, String currentState) {
		AppLog.info(TAG, "onWifiStateChanged[ previousState = " + previousState + ", currentState = " + currentState + " ]");
		
        if (currentState.equals("Enabled")) {
        	emitStatus(StatusType.SUCCESS, "");
        	WifiNetworkManager.getInstance().removeStatusListener(this);   
        } else if (currentState.equals("Disabled")) {
        	emitStatus(StatusType.FAILED, "");
        	WifiNetworkManager.getInstance().removeStatusListener(this);      	
        } 
    }

	/**
	 * The scan listener is one-shot: it is removed on the first result, so later scans are not
	 * reported by this service.
	 */
	@Override
	public void onScanResultsAvailable() {
		
		AppLog.info(TAG, "on scan results available");
		
		WifiNetworkManager.getInstance().removeScanListener(this);
		emitStatus(StatusType.SUCCESS, "");

	}

	/**
	 * Based on the serviceTask received in the intent passed from the launching application, it invokes the corresponding
	 * method to handle the service request.
	 * @param intent A reference to an intent containing the serviceTask request that this service will fulfil.
	 */
	@Override
	protected void onHandleWork(@androidx.annotation.NonNull Intent intent) {
		AppLog.info(TAG,"on handle intent");

		// Stored in fields because listener callbacks that fire after this method returns tag
		// their status with serviceTask.
		serviceTask     = (AppServiceTask)intent.getSerializableExtra("KEY_TASK");
		taskParameter   = intent.getStringExtra("KEY_PARAMETER");

		if (serviceTask != null)
			AppLog.debug(TAG, "service " + serviceTask.toString() + " " + taskParameter);

		// Tasks that reach doDiscoverWifiHost, a started connect, doWaitForWifiReconnect or
		// doEnableWifi post their result later from a callback. The remaining tasks post before
		// returning.
		switch (serviceTask) {
			case DISCOVER_WIFI_HOST:
				doDiscoverWifiHost();
				break;
			case DISCOVER_DIRECT_HOST:
				doDiscoverDirectHost(Boolean.parseBoolean(taskParameter));
				break;
			case DISCOVER_NEARBY_HOST:
				doDiscoverNearbyHost();
				break;
			case DISCOVER_NEARBY_RE_HOST:
				doDiscoverNearbyReHost(taskParameter);
				break;
			case ONBOARDING_TEST:
				doOnboardingTest(taskParameter);
				break;
			case CONNECT_TO_HOST:
				doConnectToHost((HostInfo) intent.getExtras().getSerializable("KEY_HOST_INFO"));
				break;
			case CONNECT_TO_AP:
				doConnectToAp((APInfo) intent.getExtras().getSerializable("KEY_AP_INFO"));
				break;
			case CONNECT_TO_ANY_NEW_DEVICE:
				doConnectToNewDevice(DeviceType.SMART_PLUG);
				break;
			case CONNECT_TO_HOST_RETRY:
				HostInfo hostInfo = (HostInfo) intent.getExtras().getSerializable("KEY_HOST_INFO");
				// Integer.parseInt throws NumberFormatException unless taskParameter is a decimal
				// integer.
				int retryCount = Integer.parseInt(taskParameter);
				doConnectToHostRetry(hostInfo, retryCount);
				break;
			case WAIT_FOR_WIFI_RECONNECT:
				doWaitForWifiReconnect();
				break;
			case ADD_WIFI_CONFIGURATION:
				doAddWifiConfiguration((APInfo) intent.getExtras().getSerializable("KEY_AP_INFO"));
				break;
			case SLEEP:
				// The value is a delay in milliseconds.
				int delay = Integer.parseInt(taskParameter);
				doSleep(delay);
				break;
			case ENABLE_ALL_WIFI_CONFIGURATION:
				doEnableAllWifiConfiguration();
				break;
			case ENABLE_WIFI:
				doEnableWifi();
				break;
			case RESET_WIFI_INTERFACE:
				doResetWifiInterface();
				break;
			default:
				AppLog.warn(TAG, "unhandled task " + serviceTask);
				emitStatus(StatusType.ERROR, "unhandled task type");
				break;
		}
	}

	/**
	 * The packets are sent synchronously, so the status below is posted only after every send and
	 * pause has finished.
	 */
	private Boolean doOnboardingTest(String configFileName) {
		AppLog.info(TAG, "testing onboarding");
		Boolean status = sendOnboardingPackets(configFileName);
		// Success is emitted regardless of the send result.
		emitStatus(StatusType.SUCCESS, "");
		return status;
	}

	/**
	 * Posts nothing itself; the next connection event delivered to onReceive or onFailure reports
	 * the outcome.
	 */
	private void doWaitForWifiReconnect() {
		WifiNetworkManager.getInstance().addConnectionListener(this);
	}

	private void doAddWifiConfiguration(APInfo ap) {
		AppLog.info(TAG, "do add wifi configuration");

		// SUCCESS follows unconditionally, since nothing is returned from this call to check.
		WifiNetworkManager.getInstance().addWifiConfiguration(getApplicationContext(), ap);
		emitStatus(StatusType.SUCCESS, "");
	}

	private void doEnableAllWifiConfiguration() {
		AppLog.info(TAG, "doEnableAllWifiConfiguration()");

		WifiNetworkManager.getInstance().enableAllConfigurations(getApplicationContext());
		emitStatus(StatusType.SUCCESS, "");
	}

	/**
	 * Public, so a direct caller's SUCCESS is tagged with whatever serviceTask currently holds.
	 */
	public void doResetWifiInterface() {
		AppLog.info(TAG, "doResetWifiInterface()");

		WifiNetworkManager.getInstance().resetWifi(getApplicationContext());
		emitStatus(StatusType.SUCCESS, "");
	}

	/**
	 * The outcome is posted by onPair once Wi-Fi reports "Enabled" or "Disabled".
	 */
	private void doEnableWifi() {
		AppLog.info(TAG, "doEnableWifi()");

		WifiNetworkManager.getInstance().addStatusListener(this);
		WifiNetworkManager.getInstance().setWifiEnabled(this, true);
	}
}
