package siren

/**
 * 警笛类型项
 * 包含类型名称、选择状态和播放状态
 */
data class SirenTypeItem(
    val typeName: String,
    var isSelected: Boolean = false,
    var isPlaying: Boolean = false
)
