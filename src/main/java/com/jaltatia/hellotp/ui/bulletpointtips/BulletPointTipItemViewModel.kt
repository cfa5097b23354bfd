package com.jaltatia.hellotp.ui.bulletpointtips

import androidx.annotation.DrawableRes

/**
 * @param seq The sequence number of this item.
 * @param totalSeq The total size of tip items in its container.
 */
data class BulletPointTipItemViewModel(
  val totalSeq: Int,
  val seq: Int,
  @DrawableRes val iconRes: Int,
  val title: String?,
  val content: String?,
)
