/*
 * Title and ordered tip items that the offline troubleshoot dialog serializes and displays.
 */
package com.jaltatia.hellotp.features.cameralist.troubleshootpage

import com.jaltatia.hellotp.ui.bulletpointtips.BulletPointTipItemViewModel

data class CameraOfflineTroubleshootViewModel(
    val title: String,
    val tips: List<BulletPointTipItemViewModel>
)
