/*
 * Describes one subscription plan as an immutable value: its ids and texts, included features and
 * device ids, optional trial, renewal and status data, and its price.
 */
package com.jaltatia.hellotp.data.lanmetro.model

import com.midetec.common.money.Currency
import com.midetec.common.money.SubscriptionAmount
import com.midetec.lanmetro.v3.model.KCBillingCycle

/**
 * Trial times, renewal time, status and monthly price default to null and isFreeTrial to false, so
 * callers pass them only when a plan has them.
 */
data class LanmeTroPlan(val subscriptionId: String,
                        val id: String,
                        val type: String,
                        val defaultTitle: String,
                        val defaultDescription: String,
                        val includedFeatures: List<LanmeTroFeature>,
                        val includedDevices: List<String>,
                        val isFreeTrial: Boolean = false,
                        val freeTrialStartTime: Long? = null,
                        val freeTrialEndTime: Long? = null,
                        val planRenewsOn: Long? = null,
                        val status: String? = null,
                        val currency: Currency,
                        val billingCycle: KCBillingCycle,
                        val unitAmount: Double,
                        val priceMonthly: SubscriptionAmount? = null)
