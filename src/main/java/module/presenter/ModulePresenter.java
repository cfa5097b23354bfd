/*
 * Presenter that keeps a DeviceGroupManager and an AppConfig from its constructor. It adds no
 * methods beyond what WeakViewPresenter and ModuleView supply.
 */
package module.presenter;

import app.config.AppConfig;
import app.devicegroup.DeviceGroupManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;

public class ModulePresenter extends WeakViewPresenter implements ModuleView {
    private DeviceGroupManager model;
    private AppConfig appContext;

    public ModulePresenter(DeviceGroupManager model, AppConfig appContext){
        this.model = model;
        this.appContext = appContext;
    }
}
