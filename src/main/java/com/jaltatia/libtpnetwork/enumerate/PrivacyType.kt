/*
 * Ties privacy constants to integer codes, with a lookup from code back to constant.
 */
package com.jaltatia.libtpnetwork.enumerate

enum class PrivacyType(val privacyCode: Int) {
    WEEKLY_REPORT(0), //周报
    DAILY_SUMMARY(1), //日报
    COMING_LATER(100); //即将上线
    companion object {
        fun findByPrivacyCode(privacyCode: Int): PrivacyType? {
            // COMING_LATER has no branch here, so code 100 yields null like any unlisted code.
            return when (privacyCode) {
                WEEKLY_REPORT.privacyCode -> WEEKLY_REPORT
                DAILY_SUMMARY.privacyCode -> DAILY_SUMMARY
                else -> null
            }
        }
    }
}
