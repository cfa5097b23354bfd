/*
 * Seven plain constants with no fields or methods; each entry point is told apart by the constant
 * alone.
 */
package com.jaltatia.iot.viewmodel.quicksetup.subg

/**
 * 用于区分从不同页面进入子设备添加流程的入口。
 */
enum class SubGOnboardingEntry {
    SELECT_CATEGORY_NEW,
    HUB_DETAIL_PAGE,
    FOLLOW_HUB_ONBOARDING,
    TEMPERATURE_CORRECTION,
    WINDOW_OPEN_DETECTION,
    BIND_NEW_TRV,
    BIND_NEW_TRV_OB,
}
