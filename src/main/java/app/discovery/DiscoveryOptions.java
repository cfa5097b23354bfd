/*
 * Holds two flags for DiscoveryManager.startDiscovery: localOnly forces a LOCAL connection event,
 * and the other is copied onto the DiscoveryContext. Only localOnly has a setter, so the other
 * flag stays false.
 */
package app.discovery;

public class DiscoveryOptions
{
    private boolean localOnly;

    private boolean disableRequestedDeviceLocalDiscovery;

    public DiscoveryOptions()
    {
        this.localOnly = false;
    }

    public boolean isDisableRequestedDeviceLocalDiscovery()
    {
        return disableRequestedDeviceLocalDiscovery;
    }

    public boolean isLocalOnly()
    {
        return localOnly;
    }

    public void setLocalOnly(boolean localOnly)
    {
        this.localOnly = localOnly;
    }
}
