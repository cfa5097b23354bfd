/*
 * Implements the family room presenter: each request reads the current family id from the
 * repository and checks its inputs. Invalid input, including a missing family, is reported to the
 * view at once, with no repository call. Otherwise one repository call runs, and its outcome
 * reaches the view only through the doOnComplete, doOnSuccess and doOnError hooks, since the
 * subscribe handlers are empty. Every view call first checks getView() for null, so a result that
 * arrives when no view is present is dropped.
 */
package app.dallelio;

import android.text.TextUtils;

import app.device.util.DeviceUtils;
import devices.app.AppDeviceUtils;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingRunnable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libiotcloud.bean.dallelio.RoomBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public class FamilyRoomPresenterImpl extends WeakViewPresenter<FamilyRoomView> implements FamilyRoomPresenter {

    private DalleLioRepository repository;

    public FamilyRoomPresenterImpl(DalleLioRepository repository){
        this.repository = repository;
    }

    /**
     * The third parameter is only checked for being non-empty. The request sends the family id,
     * the room id and a list of device ids.
     */
    @Override
    public void addDeviceToRoom(String deviceId, String roomId, String deviceName) {
        // familyId stays null when there is no current family, and the check below treats that as
        // a failure.
        String familyId=null;
        if(null!=repository.getCurrentFamily()){
            familyId= repository.getCurrentFamily().getId();
        }
        if(TextUtils.isEmpty(familyId)||TextUtils.isEmpty(deviceName)||TextUtils.isEmpty(deviceId)){
            if (getView() != null){
                getView().onAddDeviceFailed();
            }
            return;
        }
        DeviceContext context= AppDeviceUtils.getDeviceContext(deviceId);
        List<String> deviceIds=new ArrayList<>();
        // For a device where supportsMediaTlsPsk is true, the ids of its child devices are sent
        // instead of its own id; with no children the list sent is empty.
        if(DeviceUtils.supportsMediaTlsPsk(context)){
            List<DeviceContext> childs= AppDeviceUtils.getChildDevices(context);
            for (DeviceContext childContext:childs){
                deviceIds.add(childContext.getDeviceId());
            }
        }else{
            deviceIds.add(deviceId);
        }
        // Observed on the Android main thread so the view callbacks below run on the UI thread.
        repository.addDevicesToRoom(familyId,roomId,deviceIds)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        //成功
                        if (getView() != null){
                            getView().onAddDeviceSucceeded();
                        }
                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        //失败
                        if (getView() != null){
                            getView().onAddDeviceFailed();
                        }
                    }
                })
                .subscribe(new ThrowingRunnable() {
                    @Override
                    public void run() {
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Already reported to the view in doOnError.
                    }
                });
    }

    /**
     * Result codes sent to the view: 0 with the created room on success, 1 for invalid input or
     * any other failure, and 15009 passed through when an IoTCloudException carries that code.
     */
    @Override
    public void createRoom(String roomName) {
        String familyId=null;
        if(null!=repository.getCurrentFamily()){
            familyId= repository.getCurrentFamily().getId();
        }
        if(TextUtils.isEmpty(familyId)||TextUtils.isEmpty(roomName)){
            if (getView() != null){
                getView().onRoomCreateResult(1,null);
            }
            return;
        }
        // Unlike addDeviceToRoom there is no observeOn here, so the view is called on whatever
        // thread the repository's result arrives on.
        repository.createRoom(familyId, null, roomName, true).doOnSuccess(new ThrowingConsumer<RoomBean>() {
            @Override
            public void accept(RoomBean bean) {
                if (getView() != null){
                    getView().onRoomCreateResult(0,bean);
                }
            }
        }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Example: an IoTCloudException with code 15009 gives onRoomCreateResult(15009,
                // null) and returns. One with any other code, or any other exception, falls
                // through to code 1.
                if(throwable instanceof IoTCloudException) {
                    if (((IoTCloudException) throwable).getCode() == 15009) {
                        if (getView() != null){
                            getView().onRoomCreateResult(15009,null);
                        }
                        return;
                    }
                }
                if (getView() != null){
                    getView().onRoomCreateResult(1,null);
                }
            }
        }).subscribe(new ThrowingConsumer<RoomBean>() {
            @Override
            public void accept(RoomBean bean) {
            }
        }, new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Already reported to the view in doOnError.
            }
        });
    }

}
