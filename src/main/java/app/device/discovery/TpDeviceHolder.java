/*
 * Pairs a TPBaseDeviceContext with an int type tag, where 0 marks the default type and -1 is the
 * starting value. getDeviceIdMd5 returns null while no context is set.
 */
package app.device.discovery;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;

public class TpDeviceHolder {

    private int type = -1;// default is -1
    private TPBaseDeviceContext deviceContext;

    public TpDeviceHolder() {
    }

    public TpDeviceHolder(int type, TPBaseDeviceContext deviceContext) {
        this.type = type;
        this.deviceContext = deviceContext;
    }

    /**
     * true stores 0 and false stores -1, so isDefaultType gives back this flag.
     */
    public TpDeviceHolder(boolean isDefaultType, TPBaseDeviceContext deviceContext) {
        this.type = isDefaultType ? 0 : -1;
        this.deviceContext = deviceContext;
    }

    public TPBaseDeviceContext getDeviceContext() {
        return deviceContext;
    }

    public int getType() {
        return type;
    }

    public boolean isDefaultType() {
        return type == 0;
    }

    public String getDeviceIdMd5() {
        return deviceContext == null ? null : deviceContext.getDeviceIdMD5();
    }
}
