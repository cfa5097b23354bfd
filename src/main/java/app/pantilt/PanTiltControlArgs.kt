/*
 * Holds as read-only properties the device context, ClipNavigator and move listener that are
 * passed together to pan-tilt control.
 */
package app.pantilt

import app.dormenex.ui.ClipNavigator
import com.jaltatia.hellotp.features.device.detail.camera.pantilt.joystickcontrol.PanTiltControlComponentView
import com.midetec.iot.devices.DeviceContext

class PanTiltControlArgs @JvmOverloads constructor(
        val deviceContext: DeviceContext,
        val activityEventContainerDelegate: ClipNavigator,
        val moveListener: PanTiltControlComponentView.MoveListener)
