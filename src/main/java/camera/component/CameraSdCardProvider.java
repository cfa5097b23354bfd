package camera.component;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.ArrayList;

import app.providers.Providers;
import io.reactivex.Observable;

/**
 * Exposes a device icon lookup and a stream of settings for a camera's SD card component.
 * observeSdCardComponent fetches the camera's component list, keeps the sdCard entry, and asks the
 * settings repository for that component's settings.
 */
public class CameraSdCardProvider {

    public static Drawable loadDrawable(Context context, String deviceId) {
        return Providers.commonDeviceProvider.getDeviceIcon(context, deviceId);
    }

    public static Observable observeSdCardComponent(String deviceId) {
        // Both repositories are looked up when this method is called, not on subscription, because
        // Observable.just receives an already evaluated value.
        CameraSettingRepository settingRepo = RepositoryLookup.forCameraDeviceId(deviceId, CameraSettingRepository.class);
        Observable commonRepo = Observable.just(RepositoryLookup.forCameraDeviceId(deviceId, CommonCameraRepository.class))
                .flatMap(repo -> {
                    return ((CommonCameraRepository)repo).getCameraComponent();
                })
                .flatMap(component -> {
                    // Keep only the SD card component
                    ArrayList<ComponentBean> comp = new ArrayList<>();
                    for (ComponentBean cp : ((CameraComponent)component).getComponentList()) {
                        // Stops at the first match; if no component is named sdCard, the settings
                        // request gets an empty list.
                        if ("sdCard".equals(cp.getName())) {
                            comp.add(cp);
                            break;
                        }
                    }
                    return settingRepo.fetchComponentSettings(new CameraComponent(comp));
                });
        return commonRepo;
    }
}
