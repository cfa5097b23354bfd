/*
 * Base for these repositories that resolves the client anew on each call, both for the
 * child-support check and to give subclasses the protocol object. The check is true only when
 * cameraApi is non-null and active.
 */
package com.jaltatia.libtapocameraapi.repo.dorvidor

import app.dorvidor.DorviDorApi
import com.jaltatia.libtapocameraapi.repo.base.CameraBaseRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext

open class DorviDorBaseRepository(tpCameraDeviceContext: TPCameraDeviceContext) : CameraBaseRepository(tpCameraDeviceContext) {

    fun isChildSupported(): Boolean {
        val cameraApi = resolveClient().cameraApi
        return cameraApi != null && cameraApi.active
    }

    protected fun getDorviDorProtocol(): DorviDorApi {
        return resolveClient().getDorviDorProtocolImpl()
    }
}
