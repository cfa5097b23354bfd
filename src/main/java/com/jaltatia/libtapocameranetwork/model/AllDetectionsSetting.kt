/*
 * Merges a batch of per-detection config responses into one settings object. fromMultipleResponse
 * starts from an object with every field null and walks the batch in order. For each response
 * whose method string matches a known detection getter, it fills exactly one field. Three kinds
 * are built by constructors from the raw result, and the rest go through Model.typeCast with a
 * module and section pair plus a nullable cast. The fields stay var so this step can set them
 * after construction.
 */
package com.jaltatia.libtapocameranetwork.model

/**
 * A null field means the batch carried no matching response for that detection kind, or, for the
 * typeCast fields, that the cast value was null.
 */
data class AllDetectionsSetting(
        //移动侦测设置信息
        var motionDetectionInfo: MotionDetectionInfo?,
        //越界侦测设置信息
        var lineCrossingDetectionInfo: LineCrossingDetectionInfo?,
        //区域入侵侦测设置信息
        var intrusionDetectionInfo: IntrusionDetectionInfo?,
        //防拆卸信息
        var tamperDetectConfig: TamperDetectConfig?,
        //人体侦测信息
        var humanRecognitionInfo: HumanRecognitionInfo?,
        //婴儿啼哭侦测设置信息
        var babyCryDetectionInfo: BabyCryingDetectionInfo?,
        //宠物侦测设置信息
        var petDetectionInfo : DetectionBean?,
        //车辆侦测设置信息
        var vehicleDetectionInfo : DetectionBean?,
        //犬吠侦测设置信息
        var barkDetectionConfig : DetectionBean?,
        //猫叫侦测设置信息
        var meowDetectionConfig : DetectionBean?,
        //玻璃侦测设置信息
        var glassDetectionConfig : DetectionBean?,
        //报警侦测设置信息
        var alarmDetectionConfig : DetectionBean?,
        //HPR侦测设置信息
        var hprDetectionConfig : DetectionBean?,
        //面部表情侦测设置信息
        var expressionDetectionConfig: DetectionBean?,
        //包裹侦测设置
        var packageDetectionConfig: DetectionBean?
) {

    companion object : UnwrapFromMultipleResponse<AllDetectionsSetting> {

        override fun fromMultipleResponse(response: MultipleResponse): AllDetectionsSetting {
            // There are fifteen positional nulls, one per constructor field in declaration order,
            // so adding a field means adding another null here.
            val detectionSetting = AllDetectionsSetting(null, null, null, null, null, null, null, null,null,null,null,null,null,null,null)
            // A null responses list skips the loop and returns the all-null object. If two
            // responses share a method, the later one wins, since each branch simply reassigns its
            // field.
            response.responses?.forEach { rsp ->
                val wrappers = rsp.result
                // A method that matches no branch falls through, because there is no else branch,
                // so unrelated calls in the same batch are ignored.
                when (rsp.method) {
                    Method.GET_DETECTION_CONFIG.value -> {
                        // Motion, line crossing and intrusion take the raw result directly through
                        // a constructor rather than a module and section lookup.
                        detectionSetting.motionDetectionInfo = MotionDetectionInfo(wrappers)
                    }
                    Method.GET_LINE_CROSSING_DETECTION_CONFIG.value -> {
                        detectionSetting.lineCrossingDetectionInfo = LineCrossingDetectionInfo(wrappers)
                    }
                    Method.GET_INTRUSION_DETECTION_CONFIG.value -> {
                        detectionSetting.intrusionDetectionInfo = IntrusionDetectionInfo(wrappers)
                    }
                    Method.GET_TAMPER_DETECTION_CONFIG.value -> {
                        // The nullable cast passes a null result through unchanged. A non-null
                        // value of another type would throw ClassCastException and abort the whole
                        // merge.
                        detectionSetting.tamperDetectConfig = Model.typeCast(wrappers, Module.TAMPER_DETECTION, Section.TAMPER_DET) as TamperDetectConfig?
                    }
                    Method.GET_PERSON_DETECTION_CONFIG.value -> {
                        // Person detection is stored in humanRecognitionInfo and read from the
                        // PEOPLE_DETECTION module.
                        detectionSetting.humanRecognitionInfo = Model.typeCast(wrappers, Module.PEOPLE_DETECTION, Section.DETECTION) as HumanRecognitionInfo?
                    }
                    Method.GET_BCD_CONFIG.value -> {
                        detectionSetting.babyCryDetectionInfo = Model.typeCast(wrappers, Module.SOUND_DETECTION, Section.BABY_CRYING_DETECTION) as BabyCryingDetectionInfo?
                    }
                    Method.GET_PET_DETECTION_CONFIG.value -> {
                        // The DetectionBean cases all use Section.DETECTION and differ only in
                        // module. For example, the pet case reads PET_DETECTION with DETECTION
                        // into petDetectionInfo.
                        detectionSetting.petDetectionInfo = Model.typeCast(wrappers, Module.PET_DETECTION, Section.DETECTION) as DetectionBean?
                    }
                    Method.GET_VEHICLE_DETECTION_CONFIG.value -> {
                        detectionSetting.vehicleDetectionInfo = Model.typeCast(wrappers, Module.VEHICLE_DETECTION, Section.DETECTION) as DetectionBean?
                    }
                    Method.GET_ALARM_DETECTION_CONFIG.value -> {
                        detectionSetting.alarmDetectionConfig = Model.typeCast(wrappers, Module.ALARM_DETECTION, Section.DETECTION) as DetectionBean?
                    }
                    Method.GET_BARK_DETECTION_CONFIG.value -> {
                        detectionSetting.barkDetectionConfig = Model.typeCast(wrappers, Module.BARK_DETECTION, Section.DETECTION) as DetectionBean?
                    }
                    Method.GET_MEOW_DETECTION_CONFIG.value -> {
                        detectionSetting.meowDetectionConfig = Model.typeCast(wrappers, Module.MEOW_DETECTION, Section.DETECTION) as DetectionBean?
                    }
                    Method.GET_GLASS_DETECTION_CONFIG.value -> {
                        detectionSetting.glassDetectionConfig = Model.typeCast(wrappers, Module.GLASS_DETECTION, Section.DETECTION) as DetectionBean?
                    }
                    Method.GET_HPR_DETECTION_CONFIG.value -> {
                        detectionSetting.hprDetectionConfig = Model.typeCast(wrappers, Module.HPR_DETECTION, Section.DETECTION) as DetectionBean?
                    }
                    Method.GET_EXPRESSION_DETECTION_CONFIG.value -> {
                        detectionSetting.expressionDetectionConfig = Model.typeCast(wrappers, Module.EXPRESSION_DETECTION, Section.DETECTION) as DetectionBean?
                    }
                    Method.GET_PACKAGE_DETECTION_CONFIG.value -> {
                        detectionSetting.packageDetectionConfig = Model.typeCast(wrappers, Module.PACKAGE_DETECTION, Section.DETECTION) as DetectionBean?
                    }
                }
            }

            // A new object is built on every call, so no state is shared between calls.
            return detectionSetting
        }
    }

}
