/*
 * View callbacks a family room presenter uses to report device-adding and room-creation results.
 */
package app.dallelio;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.libiotcloud.bean.dallelio.RoomBean;

public interface FamilyRoomView extends MvpView {

    void onAddDeviceSucceeded();

    void onAddDeviceFailed();

    void onRoomCreateResult(int result, RoomBean bean);
}
