/*
 * Presenter contract for the family room screen: adding a device to a room and creating a room.
 */
package app.dallelio;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface FamilyRoomPresenter extends MvpPresenter<FamilyRoomView> {
    void addDeviceToRoom(String deviceId, String roomId,String roomName);

    void createRoom(String roomName);
}
