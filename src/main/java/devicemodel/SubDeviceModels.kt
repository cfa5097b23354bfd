package devicemodel

import app.device.types.isAlternateFamilyAlias
import app.device.types.isFamilyAliasB
import app.device.types.isFamilyE
import app.device.types.isFamilyP
import app.device.types.isFamilyV

/** The S200 buttons. */
val String?.isButtonModel: Boolean
    get() = isFamilyE(this)

/** The T100 motion sensor. */
val String?.isMotionSensorModel: Boolean
    get() = isFamilyV(this)

/** The T110 contact sensor. */
val String?.isContactSensorModel: Boolean
    get() = isFamilyP(this)

/** The T300 water leak sensor. */
val String?.isWaterLeakSensorModel: Boolean
    get() = isFamilyAliasB(this)

/** The T310 and T315 temperature and humidity sensors. */
val String?.isTempHumiditySensorModel: Boolean
    get() = isAlternateFamilyAlias(this)
