/*
 * View contract that receives the resolved trait set of a device.
 */
package app.dordero;

import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface DeviceInfoView extends MvpView {

    void showDeviceInfo(TraitResolver.TraitSet traitSet);

}
