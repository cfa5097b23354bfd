package com.jaltatia.libtapocameranetwork.model

import com.jaltatia.libtapocameranetwork.model.dorvidor.DorviDorSettingComposite

/**
 * One batched camera settings response: the storage part (SD card status and loop recording) and
 * the patrol part (patrol switch, patrol points and patrol action), each null when its method is
 * absent.
 */
data class SettingComposite(
    var hardDiskInfo: HardDiskInfo? = null,

    var hardDiskLoop: HardDiskLoop? = null,

    var patrolStatus: Boolean? = null,

    var patrolInfo: List<MarkPointInfo>? = null,

    var patrolAction: PatrolAction? = null
) {
    companion object : UnwrapFromMultipleResponse<SettingComposite> {
        override fun fromMultipleResponse(response: MultipleResponse): SettingComposite {
            val composite = DorviDorSettingComposite.fromMultipleResponse(response).let {
                SettingComposite(it.hardDiskInfo, it.hardDiskLoop)
            }
            response.responses.forEach {
                val data = it.result?.wrapperList?.firstOrNull()?.data
                when (it.method) {
                    // On when the switch data names Switch.ON's value, as CameraApiBase.getPatrolSwitch reads it.
                    Method.GET_PATROL_SWITCH.value -> composite.patrolStatus = data?.toString()?.contains(Switch.ON.value) ?: false
                    // The patrol fields come as parallel lists; entry i of each forms one point, as
                    // CameraApiBase.getMarkPointList reads them.
                    Method.GET_MARK_POINT_LIST.value -> composite.patrolInfo = Model.typeCastFromWrappers(it.result, AllPatrolInfo::class.java)?.let { info ->
                        info.index?.mapIndexed { i, index ->
                            MarkPointInfo(index, info.id?.get(i) ?: "", info.enabled?.get(i) ?: "", info.name?.get(i) ?: "", info.wait_time?.get(i) ?: "")
                        }
                    }
                    Method.GET_PATROL_ACTION.value -> composite.patrolAction = Model.typeCastFromWrappers(it.result, PatrolAction::class.java)
                }
            }
            return composite
        }
    }
}
