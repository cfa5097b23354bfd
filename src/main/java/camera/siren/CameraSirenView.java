/*
 * View contract that receives a CameraSirenConfig to display once the presenter loads it.
 */
package camera.siren;

import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.CameraSirenConfig;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface CameraSirenView extends MvpView{
    void showSirenConfig(CameraSirenConfig config);
}
