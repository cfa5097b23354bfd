/*
 * Chooses a MatterController from the Matter component version that the thing context reports.
 * Local devices are judged by the commissioned-state test alone.
 */
package app.matter2

import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import iot.repository.IoTRepositoryFactory

object MatterControllerFactory {
    fun createController(thingContext: ThingContext): MatterController {
        val version = IoTRepositoryFactory.getContextComponentVersion(thingContext, MatterController.getComponent())
        // The order of these checks decides the result. Any version accepted by
        // isCommissionedState goes to MatterCommissionRepository first, only version 2 otherwise
        // reaches ThingMatterController, and everything else gets the stub.
        return if (MatterCommissionRepository.isCommissionedState(version)) {
            MatterCommissionRepository(thingContext)
        } else if (ThingMatterController.isVersionTwo(version)) {
            ThingMatterController(thingContext)
        } else {
            StubMatterController(thingContext)
        }
    }

    /**
     * Support here uses only the commissioned-state test, not the version-two test that
     * createController also accepts.
     */
    fun isSupportedDevice(localDevice: LocalIoTBaseDevice?): Boolean =
        MatterCommissionRepository.isCommissionedState(
            IoTRepositoryFactory.getLocalComponentVersion(localDevice, MatterController.getComponent())
        )
}
