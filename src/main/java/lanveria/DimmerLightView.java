/*
 * View contract for the dimmer screen: the shared light view plus a smart mode display.
 */
package lanveria;

import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartModeState;
import com.jaltatia.hellotp.features.device.detail.light.common.LanveRiaView;

public interface DimmerLightView extends LanveRiaView
{
    void showSmartMode(SmartModeState smartModeState);
}
