/*
 * Holds one account's subscription state for the gateway: active and future subscriptions, each
 * indexed by subscription id and by device id, plus devices, plans, currency and coupon codes
 * keyed by discount. The builder or the setters fill it, and the add methods clone each incoming
 * subscription once and put that one copy in both indexes, so lookups by id and by device see the
 * same object. Queries answer per device or per plan tier, and most getters return copies of
 * subscriptions and plans. subscriptionCreatedOrUpdated moves a subscription between the active
 * and future sets according to its status. getApplicablePlans limits the plans offered to the
 * billing cycle already in use.
 */
package com.midetec.subscriptiongateway;

import com.midetec.common.money.Currency;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.subscriptiongateway.comparatos.PlanComparator;
import com.midetec.subscriptiongateway.exceptions.SgwGeneralException;
import com.midetec.subscriptiongateway.model.Plan;
import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.model.SubscriptionStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mutable and unsynchronized; the id map and device map of each kind are updated together by the
 * add and remove methods, so they should not be changed separately.
 */
public class SubscriptionContext {
    private Long accountId;

    private Currency currency = Currency.USD;

    /**
     * Keyed by subscription id; insertion order is kept, which decides which match the "any"
     * lookups return first.
     */
    private Map<String, Subscription> activeSubscriptions = new LinkedHashMap<>();

    private Map<String, Subscription> futureSubscriptions = new LinkedHashMap<>();

    /**
     * Keyed by device id and holding the same instances as activeSubscriptions, so a change to one
     * entry is seen through both maps.
     */
    private Map<String, Subscription> activeDeviceSubscriptions = new LinkedHashMap<>();

    private Map<String, Subscription> futureDeviceSubscriptions = new LinkedHashMap<>();

    private Map<String, DeviceContext> devices = new LinkedHashMap<>();

    private Map<String, Plan> plans = new LinkedHashMap<>();

    /**
     * Keyed by discount percent, as getCouponCode shows; null is allowed and getCouponCode returns
     * null in that case.
     */
    private Map<Long, String> couponCodes = new HashMap<>(); /* DISCOUNT - COUPON CODE */

    public SubscriptionContext() {
    }

    /**
     * Deep-copies subscriptions and plans and clones devices, but shares the coupon map with the
     * source, so changes to that map show in both contexts.
     */
    public SubscriptionContext(SubscriptionContext source) {
        this.accountId = source.accountId;
        this.currency = source.currency;
        if (source.activeSubscriptions != null) {
            for (Subscription activeSubscription : source.activeSubscriptions.values()) {
                this.activeSubscriptions.put(activeSubscription.getId(), new Subscription(activeSubscription));
            }
        }
        if (source.activeDeviceSubscriptions != null) {
            for (Subscription subscription : source.activeDeviceSubscriptions.values()) {
                // Reuses the copy already made for the id map, so that the two copied indexes
                // point at one object, as addActiveSubscription arranges; a device entry with no
                // id entry gets its own copy.
                Subscription copied = this.activeSubscriptions.get(subscription.getId());
                activeDeviceSubscriptions.put(subscription.getDeviceId(), copied != null ? copied : new Subscription(subscription));
            }
        }
        if (source.futureSubscriptions != null) {
            for (Subscription subscription : source.futureSubscriptions.values()) {
                futureSubscriptions.put(subscription.getId(), new Subscription(subscription));
            }
        }
        if (source.futureDeviceSubscriptions != null) {
            for (Subscription subscription : source.futureDeviceSubscriptions.values()) {
                Subscription copied = this.futureSubscriptions.get(subscription.getId());
                futureDeviceSubscriptions.put(subscription.getDeviceId(), copied != null ? copied : new Subscription(subscription));
            }
        }
        if (source.devices != null) {
            for (DeviceContext deviceContext : source.devices.values()) {
                this.devices.put(deviceContext.getDeviceId(), deviceContext.clone());
            }
        }
        if (source.plans != null) {
            for (Plan plan : source.plans.values()) {
                this.plans.put(plan.getId(), new Plan(plan));
            }
        }
        if (source.couponCodes != null) {
            this.couponCodes = source.couponCodes;
        }
    }

    /**
     * Accepts only subscriptions whose status is future and ignores null or any other status; a
     * later subscription with the same id or device id replaces the earlier entry.
     */
    private void addFutureSubscription(Subscription futureSubscription) {
        if (futureSubscription == null || futureSubscription.getStatus() == null || futureSubscription
                .getStatus() != SubscriptionStatus.future) {
            return;
        }
        Subscription clonedFutureSubscription = new Subscription(futureSubscription);
        futureSubscriptions.put(futureSubscription.getId(), clonedFutureSubscription);
        futureDeviceSubscriptions.put(futureSubscription.getDeviceId(), clonedFutureSubscription);
    }

    private boolean hasActiveSubscription(String subscriptionId) {
        return activeSubscriptions.containsKey(subscriptionId);
    }

    private boolean hasFutureSubscription(String subscriptionId) {
        return futureSubscriptions.containsKey(subscriptionId);
    }

    /**
     * Accepts active and canceled subscriptions, because both still cover a device until their
     * term ends, and skips any subscription whose free-trial period is currently active.
     */
    public void addActiveSubscription(Subscription existing) {
        if (existing == null) {
            return;
        }
        if (existing.getStatus() == null ||
                (existing.getStatus() != SubscriptionStatus.active && existing.getStatus() != SubscriptionStatus.canceled)) {
            return;
        }
        if (SubscriptionGatewayUtils.isFreetrialPeriodActive(existing)) {
            return;
        }
        // One clone is shared by both maps so that callers cannot change stored state through
        // their own reference, and the id and device views cannot drift apart.
        Subscription clonedExisting = new Subscription(existing);
        activeSubscriptions.put(existing.getId(), clonedExisting);
        activeDeviceSubscriptions.put(existing.getDeviceId(), clonedExisting);
    }

    /**
     * Returns the first device, in insertion order, that has neither an active nor a future
     * subscription; it returns null when there are no devices or every device is covered.
     */
    public DeviceContext anyDeviceWithoutSubscription() {
        if (devices == null || devices.size() == 0) {
            return null;
        }
        for (DeviceContext deviceContext : devices.values()) {
            if (activeDeviceSubscriptions.get(deviceContext.getDeviceId()) == null && futureDeviceSubscriptions.get(deviceContext.getDeviceId()) == null) {
                return deviceContext;
            }
        }
        return null;
    }

    /**
     * Returns false early when either active map is empty, as hasActiveSubscriptions requires both
     * to be non-empty.
     */
    public boolean deviceHasActiveSubscription(DeviceContext deviceContext) {
        if (!hasActiveSubscriptions()) {
            return false;
        }
        return activeDeviceSubscriptions.containsKey(deviceContext.getDeviceId());
    }

    /**
     * True only if the device has a future subscription whose plan offers a free trial; the
     * subscription's plan must be non-null.
     */
    public boolean deviceHasFutureFreetrialSubscription(DeviceContext deviceContext) {
        boolean deviceHasFutureFreetrialSubscription = false;
        if (hasFutureSubscriptions()) {
            Subscription subscription = futureDeviceSubscriptions.get(deviceContext.getDeviceId());
            if (subscription != null) {
                deviceHasFutureFreetrialSubscription = subscription.getPlan().hasFreetrial();
            }
        }
        return deviceHasFutureFreetrialSubscription;
    }

    public boolean deviceHasFutureSubscription(DeviceContext deviceContext) {
        if (!hasFutureSubscriptions()) {
            return false;
        }
        return futureDeviceSubscriptions.containsKey(deviceContext.getDeviceId());
    }

    /**
     * Checks the active set first and then the future set; an id present in neither returns false.
     */
    public boolean doesSubscriptionExist(String subscriptionId) {
        Subscription activeSubscription = activeSubscriptions.get(subscriptionId);
        if (activeSubscription == null) {
            Subscription futureSubscription = futureSubscriptions.get(subscriptionId);
            return futureSubscription != null;
        }
        return true;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Subscription getActiveSubscription(DeviceContext deviceContext) {
        if (!hasActiveSubscriptions()) {
            return null;
        }
        return activeDeviceSubscriptions.get(deviceContext.getDeviceId());
    }

    public int getActiveSubscriptionCount() {
        return activeSubscriptions.size();
    }

    public List<Subscription> getActiveSubscriptions() {
        List<Subscription> activeSubscriptions = new ArrayList<>();
        for (Subscription activeSubscription : this.activeSubscriptions.values()) {
            activeSubscriptions.add(new Subscription(activeSubscription));
        }
        return activeSubscriptions;
    }

    /**
     * The null branch is reached only if the field was set to null, since it is initialised to an
     * empty map; the result holds copies.
     */
    public List<Subscription> getActiveSubscriptions(int tier) {
        List<Subscription> ret = new ArrayList<>();
        if (this.activeSubscriptions == null) {
            ret = null;
        } else {
            for (Subscription subscription : this.activeSubscriptions.values()) {
                if (subscription.getPlan().getTier() == tier) {
                    ret.add(new Subscription(subscription));
                }
            }
        }
        return ret;

    }

    /**
     * Returns the stored instance, not a copy, so changes made by the caller affect this context.
     */
    public Subscription getAnyActiveSubscription(int tier) {
        if (activeSubscriptions == null || activeSubscriptions.size() == 0) {
            return null;
        }
        for (Subscription subscription : activeSubscriptions.values()) {
            if (subscription.getPlan().getTier() == tier) {
                return subscription;
            }
        }
        return null;
    }

    /**
     * Returns the first subscription of the tier whose discount flag equals the requested one. For
     * example, with the flag false, a subscription with the discount applied is skipped and the
     * next one without it is returned. As with the single-argument form, the live instance is
     * returned.
     */
    public Subscription getAnyActiveSubscription(int tier, boolean isMultipleSubscriptionDiscountApplied) {
        if (activeSubscriptions == null || activeSubscriptions.size() == 0) {
            return null;
        }
        for (Subscription subscription : activeSubscriptions.values()) {
            if (subscription.getPlan().getTier() == tier) {
                if (isMultipleSubscriptionDiscountApplied && subscription.isMultipleSubscriptionDiscountApplied()) {
                    return subscription;
                } else if (isMultipleSubscriptionDiscountApplied != subscription.isMultipleSubscriptionDiscountApplied()) {
                    continue;
                } else {
                    return subscription;
                }
            }
        }
        return null;
    }

    public List<String> getApplicableBillingCycles() {
        // Without subscriptions, or with only free trials, every billing cycle applies;
        // otherwise the billing cycle of an existing active or future subscription does.
        Set<String> activeSubsBillingCycles = new HashSet<>();
        // Counts only active subscriptions in a free-trial period, while the total below also
        // includes future ones.
        int numberOfFreetrials = 0;
        int totalSubscriptions = activeSubscriptions.size() + futureSubscriptions.size();
        for (Subscription activeSubscription : activeSubscriptions.values()) {
            if (SubscriptionGatewayUtils.isFreetrialPeriodActive(activeSubscription)) {
                numberOfFreetrials += 1;
            } else {
                String billingCycle = SubscriptionGatewayUtils.getBillingCycle(activeSubscription.getPlan());
                activeSubsBillingCycles.add(billingCycle);
            }
        }
        Set<String> futureSubsBillingCycle = new HashSet<>();
        for (Subscription futureSubscription : futureSubscriptions.values()) {
            String billingCycle = SubscriptionGatewayUtils.getBillingCycle(futureSubscription.getPlan());
            futureSubsBillingCycle.add(billingCycle);
        }
        List<String> billingCycles = null;
        // Example: with no subscriptions, or two active subscriptions both in a free trial (2 of
        // 2), both cycles are offered. With one trial and one non-trial monthly subscription (1 of
        // 2), only monthly is offered.
        if (totalSubscriptions == 0 || numberOfFreetrials == totalSubscriptions) {
            billingCycles = Arrays.asList("monthly", "yearly");
        } else if (activeSubsBillingCycles.size() > 0) {
            // If active subscriptions use more than one cycle, the HashSet iterator picks one of
            // them in no defined order.
            billingCycles = Collections.singletonList(activeSubsBillingCycles.iterator().next());
        } else if (futureSubsBillingCycle.size() > 0) {
            billingCycles = Collections.singletonList(futureSubsBillingCycle.iterator().next());
        }

        return billingCycles;
    }

    /**
     * Filters the context's plans by the applicable cycles and sorts the copies with
     * PlanComparator; a null cycle list gives a null result instead of an empty list.
     */
    public List<Plan> getApplicablePlans() {
        List<Plan> plans = new ArrayList<>();
        List<String> applicableBillingCycles = getApplicableBillingCycles();
        if (applicableBillingCycles == null) {
            plans = null;
        } else {
            for (Plan plan : this.plans.values()) {
                String billingCycle = SubscriptionGatewayUtils.getBillingCycle(plan);
                if (applicableBillingCycles.contains(billingCycle)) {
                    plans.add(new Plan(plan));
                }
            }
            Collections.sort(plans, PlanComparator.INSTANCE);
        }
        return plans;
    }

    /**
     * The key is a Long, so lookups match only keys stored with the same Long value.
     */
    public String getCouponCode(Long percent) {
        return couponCodes == null ? null : couponCodes.get(percent);
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * The list is new, but it holds the stored DeviceContext instances, not clones.
     */
    public List<DeviceContext> getDevices() {
        List<DeviceContext> devices = new ArrayList<>();
        devices.addAll(this.devices.values());
        return devices;
    }

    public Subscription getFutureSubscription(DeviceContext deviceContext) {
        if (!hasFutureSubscriptions()) {
            return null;
        }
        return futureDeviceSubscriptions.get(deviceContext.getDeviceId());
    }

    public List<Subscription> getFutureSubscriptions() {
        List<Subscription> futureSubscriptions = new ArrayList<>();
        for (Subscription futureSubscription : this.futureSubscriptions.values()) {
            futureSubscriptions.add(new Subscription(futureSubscription));
        }
        return futureSubscriptions;
    }

    /**
     * Searches copies from getPlans and then copies the match once more, so the caller never gets
     * a stored Plan.
     */
    public Plan getPlan(int tier, boolean isMonthlyBillingCycle) {
        Plan plan = null;
        if (plans != null) {
            Plan searchedPlan = SubscriptionGatewayUtils.getPlan(getPlans(), tier, isMonthlyBillingCycle);
            if (searchedPlan != null) {
                plan = new Plan(searchedPlan);
            }
        }
        return plan;
    }

    /**
     * Throws SgwGeneralException for an unknown id instead of returning null; the result is a
     * copy.
     */
    public Plan getPlan(String planId) {
        Plan plan = plans.get(planId);
        if (plan == null) {
            throw new SgwGeneralException("Plan not found for id: " + planId);
        }
        return new Plan(plan);
    }

    public List<Plan> getPlans() {
        List<Plan> plans = new ArrayList<>();
        for (Plan plan : this.plans.values()) {
            plans.add(new Plan(plan));
        }
        return plans;
    }

    /**
     * Active takes precedence over future when both maps hold the id; either hit is returned as a
     * copy.
     */
    public Subscription getSubscription(String subscriptionId) {
        Subscription activeSubscription = activeSubscriptions.get(subscriptionId);
        if (activeSubscription != null) {
            return new Subscription(activeSubscription);
        } else {
            Subscription futureSubscription = futureSubscriptions.get(subscriptionId);
            return futureSubscription != null ? new Subscription(futureSubscription) : null;
        }
    }

    /**
     * Full price here means the multiple-subscription discount flag is false; only the first
     * matching subscription is needed.
     */
    public boolean hasActiveFullPriceSubscription(int tier) {
        boolean result = false;
        if(activeSubscriptions ==  null || activeSubscriptions.size() ==0){
            return result;
        }
        for (Subscription subscription : activeSubscriptions.values()) {
            if (subscription.getPlan().getTier() == tier &&
                    subscription.isMultipleSubscriptionDiscountApplied() == false) {
                return true;
            }
        }
        return result;
    }

    public boolean hasActiveSubscription(int tier) {
        boolean result = false;
        if(activeSubscriptions ==  null || activeSubscriptions.size() ==0){
            return result;
        }
        for (Subscription subscription : activeSubscriptions.values()) {
            if (subscription.getPlan().getTier() == tier) {
                return true;
            }
        }
        return result;
    }

    /**
     * The discount percent check is left to
     * Subscription.isMultipleSubscriptionDiscountApplied(int).
     */
    public boolean hasActiveSubscription(int tier, int percent) {
        boolean result = false;
        if(activeSubscriptions ==  null || activeSubscriptions.size() ==0){
            return result;
        }
        for (Subscription subscription : activeSubscriptions.values()) {
            if (subscription.getPlan().getTier() == tier
                    && subscription.isMultipleSubscriptionDiscountApplied(percent)) {
                return true;
            }
        }
        return result;
    }

    /**
     * Requires both the id map and the device map to be non-empty, and the per-device queries rely
     * on this as a fast exit.
     */
    public boolean hasActiveSubscriptions() {
        return activeSubscriptions != null && activeSubscriptions.size() > 0 &&
                activeDeviceSubscriptions != null && activeDeviceSubscriptions.size() > 0;
    }

    public boolean hasFutureSubscriptions() {
        return futureSubscriptions != null && futureSubscriptions.size() > 0 &&
                futureDeviceSubscriptions != null && futureDeviceSubscriptions.size() > 0;
    }

    /**
     * Counts subscriptions by id, so one device with two ids would count twice only if both were
     * stored.
     */
    public boolean hasMoreThanOneActiveSubscription() {
        return hasActiveSubscriptions() && activeSubscriptions.size() > 1;
    }

    public boolean isBillingCycleApplicable(Plan targetPlan) {
        // getPlan(String) already throws for an unknown id, so an unknown plan surfaces as an
        // exception from that call.
        Plan plan = getPlan(targetPlan.getId());
        if (plan == null) {
            throw new SgwGeneralException("Plan not found in context for id: " + targetPlan.getId());
        }
        String billingCycle = SubscriptionGatewayUtils.getBillingCycle(plan);
        List<String> applicableBillingCycles = getApplicableBillingCycles();
        // Depends on getApplicableBillingCycles returning a list; a plan matches when its cycle
        // string is in that list.
        return applicableBillingCycles.contains(billingCycle);
    }

    /**
     * Removes by id and by device id from both the active and the future maps, whatever status the
     * subscription has.
     */
    public void removeSubscription(Subscription subscription) {
        activeSubscriptions.remove(subscription.getId());
        activeDeviceSubscriptions.remove(subscription.getDeviceId());
        futureSubscriptions.remove(subscription.getId());
        futureDeviceSubscriptions.remove(subscription.getDeviceId());
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /**
     * Adds each subscription through the same filters as addActiveSubscription, so subscriptions
     * with other statuses or in a free-trial period are dropped, and entries already present are
     * kept.
     */
    public void setActiveSubscriptions(List<Subscription> activeSubscriptions) {
        if (activeSubscriptions != null) {
            for (Subscription activeSubscription : activeSubscriptions) {
                addActiveSubscription(activeSubscription);
                // Also register the future subscription attached to this subscription, if any
                if (activeSubscription.getFutureSubscription() != null) {
                    // The nested subscription is stored only if its own status is future.
                    addFutureSubscription(activeSubscription.getFutureSubscription());
                }
            }
        }
    }

    public void setCouponCodes(Map<Long, String> couponCodes) {
        this.couponCodes = couponCodes;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Stores the given instances without cloning, keyed by device id; a repeated id keeps the last
     * device.
     */
    public void setDevices(List<DeviceContext> devices) {
        if (devices != null) {
            for (DeviceContext deviceContext : devices) {
                this.devices.put(deviceContext.getDeviceId(), deviceContext);
            }
        }
    }

    public void setFutureSubscriptions(List<Subscription> futureSubscriptions) {
        if (futureSubscriptions != null) {
            for (Subscription futureSubscription : futureSubscriptions) {
                addFutureSubscription(futureSubscription);
            }
        }
    }

    /**
     * Stores the given Plan instances directly; later changes to them by the caller show here,
     * while the getters return copies.
     */
    public void setPlans(List<Plan> plans) {
        if (plans != null) {
            for (Plan plan : plans) {
                this.plans.put(plan.getId(), plan);
            }
        }
    }

    /**
     * The status must be non-null, because switching on a null enum throws NullPointerException.
     * Active or canceled moves the subscription out of the future maps into the active ones,
     * future does the reverse, and any other status removes it everywhere.
     */
    public void subscriptionCreatedOrUpdated(Subscription subscription) {
        switch (subscription.getStatus()) {
            case active:
            case canceled:
                // Removing the old entry first keeps a subscription from being listed as both
                // active and future after a status change.
                removeFromMaps(futureSubscriptions, futureDeviceSubscriptions, subscription);
                addActiveSubscription(subscription);
                break;
            case future:
                removeFromMaps(activeSubscriptions, activeDeviceSubscriptions, subscription);
                addFutureSubscription(subscription);
                break;
            default:
                removeSubscription(subscription);
                break;
        }
    }

    /**
     * Removes the id entry, then removes the device entry only if it still maps to that same
     * removed instance.
     */
    private void removeFromMaps(Map<String, Subscription> byId, Map<String, Subscription> byDevice,
                                Subscription subscription) {
        Subscription removed = byId.remove(subscription.getId());
        if (removed != null) {
            // The two-argument remove leaves the device slot alone when another subscription has
            // since taken it. For example, if subscription A on device D was replaced in the
            // device map by B, removing A keeps D mapped to B.
            byDevice.remove(removed.getDeviceId(), removed);
        }
    }

    /**
     * Collects the values and applies them through the public setters in build, so the same
     * filters and copying rules apply as for setters called directly.
     */
    public static final class SubscriptionContextBuilder {
        private Long accountId;
        private Currency currency;
        private List<Subscription> activeSubscriptions;
        private List<Subscription> futureSubscriptions;
        private List<DeviceContext> devices;
        private List<Plan> plans;
        private Map<Long, String> couponCodes;

        /**
         * Defaults currency to USD, as the context does; passing null to currency(...) sets it to
         * null.
         */
        private SubscriptionContextBuilder() {
            currency = Currency.USD;
        }

        public static SubscriptionContextBuilder aSubscriptionContext() {
            return new SubscriptionContextBuilder();
        }

        public SubscriptionContextBuilder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public SubscriptionContextBuilder activeSubscriptions(List<Subscription> activeSubscriptions) {
            this.activeSubscriptions = activeSubscriptions;
            return this;
        }

        /**
         * Each call builds a new context from the collected values; collections left unset are
         * passed as null, which the setters ignore, while a null coupon map is stored as null.
         */
        public SubscriptionContext build() {
            SubscriptionContext subscriptionContext = new SubscriptionContext();
            subscriptionContext.setAccountId(accountId);
            subscriptionContext.setCurrency(currency);
            subscriptionContext.setActiveSubscriptions(activeSubscriptions);
            subscriptionContext.setFutureSubscriptions(futureSubscriptions);
            subscriptionContext.setDevices(devices);
            subscriptionContext.setPlans(plans);
            subscriptionContext.setCouponCodes(couponCodes);
            return subscriptionContext;
        }

        public SubscriptionContextBuilder couponCodes(Map<Long, String> couponCodes) {
            this.couponCodes = couponCodes;
            return this;
        }

        public SubscriptionContextBuilder currency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public SubscriptionContextBuilder devices(List<DeviceContext> devices) {
            this.devices = devices;
            return this;
        }

        public SubscriptionContextBuilder futureSubscriptions(List<Subscription> futureSubscriptions) {
            this.futureSubscriptions = futureSubscriptions;
            return this;
        }

        public SubscriptionContextBuilder plans(List<Plan> plans) {
            this.plans = plans;
            return this;
        }
    }
}
