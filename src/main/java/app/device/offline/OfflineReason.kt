/*
 * These are offline causes, each with a message; the unknown case always carries a fixed message.
 */
package app.device.offline

sealed class OfflineReason(val message: String) {

    class DescribedReason(desc: String) : OfflineReason(desc)

    object UnknownReason : OfflineReason("未知错误")
}
