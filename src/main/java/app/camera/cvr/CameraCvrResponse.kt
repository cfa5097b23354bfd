/*
 * Carries the CameraCVRInfo record and detection lists as the payload of queryCvr's success
 * response.
 */
package app.camera.cvr

import com.jaltatia.hellotp.features.device.detail.camera.cvr.CameraCVRInfo
import com.midetec.iot.common.Response

class CameraCvrResponse(val cameraCVRInformation: CameraCVRInfo) : Response()
