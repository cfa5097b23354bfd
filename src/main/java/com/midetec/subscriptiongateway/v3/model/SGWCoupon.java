package com.midetec.subscriptiongateway.v3.model;

import com.midetec.common.money.SubscriptionAmount;
import java.util.Date;
import java.util.List;

/**
 * The SGWCoupon class defines the fields that are common
 * across all payment gateways.
 */

public class SGWCoupon {

    /**
     * Whether the coupon applies to all plans
     */
    private Boolean appliesToAllPlans;

    /**
     * Whether the coupon's discounts applies to all future non-plan items on the subscription.
     */
    private Boolean appliesToNonPlanCharges;

    /**
     * This is a free-form string; nothing here restricts it to a fixed set of values.
     */
    private String couponType;

    /**
     * Time the relevant resource was created.
     */
    private Date createdOn;

    /**
     * The setter stores this list by reference, and nothing here keeps it in step with
     * discount.currencies.
     */
    private List<SubscriptionAmount> currencies;

    /**
     * Contains details of the discount.
     */
    private SGWCouponDiscount discount;

    /**
     * Percentage of discount the coupon will apply.
     */
    private Integer discountPercent;

    /**
     * Determines whether is this coupon for fixed amount or for discount percentage.
     */
    private String discountType;

    private String duration;

    /**
     * Time the relevant resource was set to expired state.
     */
    private Date expiredOn;

    /**
     * This amount goes with freeTrialUnit, which is an untyped string, so this model does not
     * check how the pair is interpreted.
     */
    private Integer freeTrialAmount;

    private String freeTrialUnit;

    private String hostedDescription;

    private String hostedPageDescription;

    /**
     *  Coupon id.
     */
    private String id;

    private String invoiceDescription;

    /**
     * Redemptions specifies how many times a coupon can be redeemed.
     */
    private Integer maxRedemptions;

    /**
     * This represents the number of times a user account can be redeemed for an associated coupon.
     */
    private Integer maxRedemptionsPerAccount;

    /**
     * Coupon name.
     */
    private String name;

    /**
     * An array of plan codes that a coupon applies to.
     */
    private List<String> planCodes;

    /**
     * The list of plans for which the coupon is applicable.
     */
    private List<SGWPlan> plans;

    /**
     * The plan names for which the coupon is applicable.
     */
    private List<String> plansNames;

    /**
     * Last day for when this coupon can be redeemed.
     */
    private Date redeemBy;

    /**
     * This is the date by which a coupon must be redeemed.
     */
    private String redeemByDate;

    private String redemptionResource;

    /**
     * Coupon state: redeemable, maxed out or expired.
     */
    private SGWCouponStatus status;

    /**
     * This amount goes with temporalUnit, which is a plain string; the pair is stored exactly as
     * given.
     */
    private Integer temporalAmount;

    private String temporalUnit;

    /**
     * The template used to generate unique coupon codes.
     */
    private String uniqueCodeTemplate;

    /**
     * The number of unique coupon codes to generate.
     */
    private Integer uniqueCouponCodesCount;

    /**
     * Time the relevant resource was last updated.
     */
    private Date updatedOn;

    public Boolean getAppliesToAllPlans() {
        return appliesToAllPlans;
    }

    public Boolean getAppliesToNonPlanCharges() {
        return appliesToNonPlanCharges;
    }

    public String getCouponType() {
        return couponType;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public List<SubscriptionAmount> getCurrencies() {
        return currencies;
    }

    public SGWCouponDiscount getDiscount() {
        return discount;
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getDuration() {
        return duration;
    }

    public Date getExpiredOn() {
        return expiredOn;
    }

    public Integer getFreeTrialAmount() {
        return freeTrialAmount;
    }

    public String getFreeTrialUnit() {
        return freeTrialUnit;
    }

    public String getHostedDescription() {
        return hostedDescription;
    }

    public String getHostedPageDescription() {
        return hostedPageDescription;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceDescription() {
        return invoiceDescription;
    }

    public Integer getMaxRedemptions() {
        return maxRedemptions;
    }

    public Integer getMaxRedemptionsPerAccount() {
        return maxRedemptionsPerAccount;
    }

    public String getName() {
        return name;
    }

    public List<String> getPlanCodes() {
        return planCodes;
    }

    public List<SGWPlan> getPlans() {
        return plans;
    }

    public List<String> getPlansNames() {
        return plansNames;
    }

    public Date getRedeemBy() {
        return redeemBy;
    }

    public String getRedeemByDate() {
        return redeemByDate;
    }

    public String getRedemptionResource() {
        return redemptionResource;
    }

    public SGWCouponStatus getStatus() {
        return status;
    }

    public Integer getTemporalAmount() {
        return temporalAmount;
    }

    public String getTemporalUnit() {
        return temporalUnit;
    }

    public String getUniqueCodeTemplate() {
        return uniqueCodeTemplate;
    }

    public Integer getUniqueCouponCodesCount() {
        return uniqueCouponCodesCount;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setAppliesToAllPlans(Boolean appliesToAllPlans) {
        this.appliesToAllPlans = appliesToAllPlans;
    }

    public void setAppliesToNonPlanCharges(Boolean appliesToNonPlanCharges) {
        this.appliesToNonPlanCharges = appliesToNonPlanCharges;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCurrencies(List<SubscriptionAmount> currencies) {
        this.currencies = currencies;
    }

    public void setDiscount(SGWCouponDiscount discount) {
        this.discount = discount;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExpiredOn(Date expiredOn) {
        this.expiredOn = expiredOn;
    }

    public void setFreeTrialAmount(Integer freeTrialAmount) {
        this.freeTrialAmount = freeTrialAmount;
    }

    public void setFreeTrialUnit(String freeTrialUnit) {
        this.freeTrialUnit = freeTrialUnit;
    }

    public void setHostedDescription(String hostedDescription) {
        this.hostedDescription = hostedDescription;
    }

    public void setHostedPageDescription(String hostedPageDescription) {
        this.hostedPageDescription = hostedPageDescription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceDescription(String invoiceDescription) {
        this.invoiceDescription = invoiceDescription;
    }

    public void setMaxRedemptions(Integer maxRedemptions) {
        this.maxRedemptions = maxRedemptions;
    }

    public void setMaxRedemptionsPerAccount(Integer maxRedemptionsPerAccount) {
        this.maxRedemptionsPerAccount = maxRedemptionsPerAccount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanCodes(List<String> planCodes) {
        this.planCodes = planCodes;
    }

    public void setPlans(List<SGWPlan> plans) {
        this.plans = plans;
    }

    public void setPlansNames(List<String> plansNames) {
        this.plansNames = plansNames;
    }

    public void setRedeemBy(Date redeemBy) {
        this.redeemBy = redeemBy;
    }

    public void setRedeemByDate(String redeemByDate) {
        this.redeemByDate = redeemByDate;
    }

    public void setRedemptionResource(String redemptionResource) {
        this.redemptionResource = redemptionResource;
    }

    public void setStatus(SGWCouponStatus status) {
        this.status = status;
    }

    public void setTemporalAmount(Integer temporalAmount) {
        this.temporalAmount = temporalAmount;
    }

    public void setTemporalUnit(String temporalUnit) {
        this.temporalUnit = temporalUnit;
    }

    public void setUniqueCodeTemplate(String uniqueCodeTemplate) {
        this.uniqueCodeTemplate = uniqueCodeTemplate;
    }

    public void setUniqueCouponCodesCount(Integer uniqueCouponCodesCount) {
        this.uniqueCouponCodesCount = uniqueCouponCodesCount;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
}
