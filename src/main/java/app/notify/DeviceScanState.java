/*
 * Holds a mutable snapshot of device scan and connection state: four flags that start false, three
 * ints that start at zero, and address and label strings that start null. Every field has a plain
 * getter and setter with no checks, so any int is accepted for progress, total and errorCode, and
 * the flags can be combined in any way, such as scanning and paused both true.
 */
package app.notify;

public class DeviceScanState {
    private boolean scanning = false;
    private boolean connected = false;
    private boolean ready = false;
    private boolean paused = false;
    /**
     * Not bounded by total or compared with it anywhere in this class.
     */
    private int progress;
    private int errorCode;
    private int total;
    private String address;
    private String label;

    public DeviceScanState() {

    }

    /**
     * Takes connected before scanning, the reverse of the field order; ready stays false and the
     * numbers and strings keep their defaults.
     */
    public DeviceScanState(boolean connected, boolean scanning, boolean paused) {
        setScanning(scanning);
        setConnected(connected);
        setPaused(paused);
    }

    public String getLabel() { return label; }

    public int getProgress() { return progress; }

    public int getErrorCode() { return errorCode; }

    public int getTotal() { return total; }

    public String getAddress() { return address; }

    public boolean isReady() {
        return ready;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
