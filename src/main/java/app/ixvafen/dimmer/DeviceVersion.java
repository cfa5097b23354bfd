/*
 * Holds one process-wide hardware version string. The string is normalized when written, so
 * callers can test for the V1 generation through the static isV1 check.
 */
package app.ixvafen.dimmer;

import android.text.TextUtils;

public class DeviceVersion {

    private static DeviceVersion instance;

    private String version;

    public static DeviceVersion getInstance() {
        // Created lazily on first call; every later call returns the same object, so a version set
        // once is seen by all readers.
        if(instance == null){
            instance = new DeviceVersion();
        }
        return instance;
    }

    public String getVersion(){
        return version;
    }

    // Versions starting with "1." or "2." are stored as "V1" or "V2"; anything else is kept as given.
    public void setVersion(String version){
        if(version != null){
            if(version.startsWith("1.")){
                this.version = "V1";
            }else if(version.startsWith("2.")){
                this.version = "V2";
            }else{
                this.version = version;
            }
        }else {
            this.version = null;
        }
    }

    public static boolean isV1(){
        String version = DeviceVersion.getInstance().getVersion();
        // The version is null until setVersion runs. It is V1 only after a version beginning with
        // "1." was stored.
        return (version != null && TextUtils.equals(version, "V1"));
    }

}
