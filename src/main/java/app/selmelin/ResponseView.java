/*
 * View contract for showing online state, an IoT response and a loading indicator.
 */
package app.selmelin;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

public interface ResponseView extends MvpView {
    void showOnlineState(boolean offline);
    void showResponse(IOTResponse iotResponse);
    void setLoading(boolean loading);
}
