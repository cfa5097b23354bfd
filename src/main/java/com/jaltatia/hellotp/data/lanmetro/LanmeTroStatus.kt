package com.jaltatia.hellotp.data.lanmetro

import com.midetec.lanmetro.v3.model.KCCountryStatus

/**
 * True when LanmeTro is available in the country and either it was turned off
 * in settings or the plan is active and inside its free trial period.
 * */
fun LanmeTroRepository.isLanmeTroActive(): Boolean {
    val enabled = isLanmeTroEnabled()
    val plan = lanmeTroPlan
    val countryStatus = countryStatus
    // Country availability is checked first, so an unavailable country gives false even when the
    // setting is off.
    if (countryStatus != KCCountryStatus.available) {
        return false
    }

    if (enabled == false) {
        return true
    }

    val subscriptionStatus = plan?.status
    if (plan == null || !"active".equals(subscriptionStatus, true)) {
        return false
    }

    val currentTime = System.currentTimeMillis()

    if (plan.isFreeTrial) {
        // A missing bound makes the check fail. For example, with now = 100, a missing start
        // becomes 101, and 100 > 101 is false.
        val trialStartTime = plan.freeTrialStartTime ?: (currentTime + 1)
        val trialEndTime = plan.freeTrialEndTime ?: (currentTime - 1)
        return currentTime > trialStartTime && currentTime < trialEndTime
    }

    return false
}
