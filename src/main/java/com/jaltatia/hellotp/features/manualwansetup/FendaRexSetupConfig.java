/*
 * Collects the user's manual WAN choices through chained setters and turns them into two router
 * requests: a WAN configuration request and a MAC clone request. setConnectionType decides which
 * builder buildWanRequest uses. Each builder checks its own required fields with the isXxxValid
 * methods and yields null when one is empty, so callers must treat null as "not ready". The auto
 * IP flag decides whether PPPoE, L2TP and PPTP requests carry DHCP or a full static address block,
 * and reset clears the WAN fields so the same instance can be filled again.
 */
package com.jaltatia.hellotp.features.manualwansetup;

import android.text.TextUtils;

import com.jaltatia.hellotp.model.WanConnectionType;
import com.midetec.iot.devices.router.impl.CloneWanMacRequest;
import com.midetec.iot.devices.router.impl.SetWANConfigRequest;
import com.midetec.iot.devices.router.impl.WanCloneMacType;

public class FendaRexSetupConfig {
    private WanConnectionType connectionType;
    private String ipAddress, subnetMask, gateway, primaryDns, secondaryDns, username, password;
    private String displayName, serverIp, macToBeCloned;
    /**
     * Defaults to true, so PPPoE and tunnel requests ask for a DHCP address unless this is
     * switched off; choosing STATIC switches it off.
     */
    private boolean autoIpMode = true;
    private boolean macCloneEnabled;

    /**
     * Config for clone mac
     */
    public String getMacToBeCloned() {
        return macToBeCloned;
    }

    /**
     * Only stored here; buildCloneMacRequest sends it only when cloning is enabled and the string
     * is non-empty.
     */
    public FendaRexSetupConfig setMacToBeCloned(String macToBeCloned) {
        this.macToBeCloned = macToBeCloned;
        return this;
    }

    public boolean isMacCloneEnabled() {
        return macCloneEnabled;
    }

    public FendaRexSetupConfig setMacCloneEnabled(boolean macCloneEnabled) {
        this.macCloneEnabled = macCloneEnabled;
        return this;
    }

    /**
     * Config for setup wan type
     */
    // credentials
    public FendaRexSetupConfig setUsername(String username) {
        this.username = username;
        return this;
    }

    public FendaRexSetupConfig setPassword(String password) {
        this.password = password;
        return this;
    }

    // tunnel
    public FendaRexSetupConfig setServerIp(String serverIp) {
        this.serverIp = serverIp;
        return this;
    }

    public FendaRexSetupConfig setAutoIpMode(boolean autoIpMode) {
        this.autoIpMode = autoIpMode;
        return this;
    }

    // static
    public FendaRexSetupConfig setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        return this;
    }

    public FendaRexSetupConfig setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
        return this;
    }

    public FendaRexSetupConfig setGateway(String gateway) {
        this.gateway = gateway;
        return this;
    }

    public FendaRexSetupConfig setPrimaryDns(String primaryDns) {
        this.primaryDns = primaryDns;
        return this;
    }

    public FendaRexSetupConfig setSecondaryDns(String secondaryDns) {
        this.secondaryDns = secondaryDns;
        return this;
    }

    private FendaRexSetupConfig setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    /**
     * Selecting STATIC forces autoIpMode to false so a static request always fills the address
     * fields. Any other type leaves autoIpMode unchanged, so after STATIC it stays false until
     * reset or setAutoIpMode(true).
     */
    FendaRexSetupConfig setConnectionType(WanConnectionType connectionType) {
        this.connectionType = connectionType;
        if (connectionType == WanConnectionType.STATIC) {
            setAutoIpMode(false);
        }
        return this;
    }

    /**
     * Build request
     */
    CloneWanMacRequest buildCloneMacRequest() {
        // CUSTOM is chosen only when cloning is enabled and a MAC is present; for example, enabled
        // with an empty string still yields DEFAULT and no MAC is set on the request.
        CloneWanMacRequest request = new CloneWanMacRequest();
        if (isMacCloneEnabled() && !TextUtils.isEmpty(macToBeCloned)) {
            request.setWanCloneMacType(WanCloneMacType.CUSTOM);
            request.setMacToBeCloned(macToBeCloned);
        } else {
            request.setWanCloneMacType(WanCloneMacType.DEFAULT);
        }
        return request;
    }

    /**
     * getConnectionType must be non-null here, since switching on a null enum throws
     * NullPointerException. L2TP and PPTP share one builder that receives the type, so the wan
     * type value matches the chosen protocol; the result is null whenever the chosen builder's
     * validation fails.
     */
    SetWANConfigRequest buildWanRequest() {
        SetWANConfigRequest request = null;
        switch (getConnectionType()) {
            case DHCP:
                request = buildDhcpRequest();
                break;
            case STATIC:
                request = buildStaticRequest();
                break;
            case PPPOE:
                request = buildPppoeRequest();
                break;
            case L2TP:
            case PPTP:
                request = buildTunnelRequest(getConnectionType());
                break;
        }
        return request;
    }

    private SetWANConfigRequest buildDhcpRequest() {
        if (getConnectionType() == null) return null;
        SetWANConfigRequest request = new SetWANConfigRequest();
        request.setWanType(getConnectionType().getValue());
        request.setIpMode(WanConnectionType.DHCP.getValue());
        return request;
    }

    private SetWANConfigRequest buildPppoeRequest() {
        // Credentials are required first. With autoIpMode off the static block must also be
        // complete, otherwise the whole request is returned as null rather than half filled.
        if (!isPppoeInfoValid()) return null;
        SetWANConfigRequest request = new SetWANConfigRequest();
        request.setWanType(WanConnectionType.PPPOE.getValue());
        request.setUsername(getUsername());
        request.setPassword(getPassword());
        if (isAutoIpMode()) {
            request.setIpMode(WanConnectionType.DHCP.getValue());
        } else {
            if (isStaticInfoValid()) {
                applyStaticFields(request);
            } else {
                return null;
            }
        }
        return request;
    }

    private SetWANConfigRequest buildTunnelRequest(WanConnectionType type) {
        // Needs the server IP plus both credentials, because isTunnelInfoValid reuses the PPPoE
        // check, then follows the same auto or static rule as PPPoE.
        if (!isTunnelInfoValid()) return null;
        SetWANConfigRequest request = new SetWANConfigRequest();
        request.setWanType(type.getValue());
        request.setServerIP(getServerIp());
        request.setUsername(getUsername());
        request.setPassword(getPassword());
        if (isAutoIpMode()) {
            request.setIpMode(WanConnectionType.DHCP.getValue());
        } else {
            if (isStaticInfoValid()) {
                applyStaticFields(request);
            } else {
                return null;
            }
        }
        return request;
    }

    private SetWANConfigRequest buildStaticRequest() {
        if (!isStaticInfoValid()) return null;
        SetWANConfigRequest request = new SetWANConfigRequest();
        request.setWanType(WanConnectionType.STATIC.getValue());
        applyStaticFields(request);
        return request;
    }

    /**
     * Shared by the static, PPPoE and tunnel builders, and sets ip mode to the STATIC value.
     * Secondary DNS is optional and left unset when null or empty, matching isStaticInfoValid,
     * which checks only the other four fields.
     */
    private void applyStaticFields(SetWANConfigRequest request) {
        request.setIpMode(WanConnectionType.STATIC.getValue());
        request.setIpAddress(getIpAddress());
        request.setSubnetMask(getSubnetMask());
        request.setGateway(getGateway());
        request.setPrimaryDNS(getPrimaryDns());
        if (!TextUtils.isEmpty(getSecondaryDns())) {
            request.setSecondaryDNS(getSecondaryDns());
        }
    }

    /**
     * Getter
     */
    public WanConnectionType getConnectionType() {
        return connectionType;
    }

    private String getSecondaryDns() {
        return secondaryDns;
    }

    private String getPrimaryDns() {
        return primaryDns;
    }

    private String getGateway() {
        return gateway;
    }

    private String getSubnetMask() {
        return subnetMask;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    private String getServerIp() {
        return serverIp;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    boolean isTunnelInfoValid() {
        return !TextUtils.isEmpty(getServerIp()) && isPppoeInfoValid();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so unset and blank fields both fail validation.
     */
    boolean isPppoeInfoValid() {
        return !TextUtils.isEmpty(getUsername()) && !TextUtils.isEmpty(getPassword());
    }

    public boolean isAutoIpMode() {
        return autoIpMode;
    }

    boolean isStaticInfoValid() {
        return !TextUtils.isEmpty(getIpAddress()) && !TextUtils.isEmpty(getSubnetMask())
                && !TextUtils.isEmpty(getGateway()) && !TextUtils.isEmpty(getPrimaryDns());
    }

    /**
     * Returns the WAN fields to their initial state with autoIpMode back to true; the MAC clone
     * fields are not touched.
     */
    public void reset() {
        setConnectionType(null);
        setIpAddress(null);
        setSubnetMask(null);
        setGateway(null);
        setPrimaryDns(null);
        setSecondaryDns(null);
        setDisplayName(null);
        setServerIp(null);
        setAutoIpMode(true);
        setPassword(null);
        setUsername(null);
    }
}
