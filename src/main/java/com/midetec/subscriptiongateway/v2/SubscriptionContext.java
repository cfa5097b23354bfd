/*
 * Keeps an account's subscriptions, devices, plans and coupon codes in memory and answers
 * questions about them while a subscription is being created or updated. Each stored active or
 * future subscription is one copy placed in two insertion-ordered maps, one keyed by subscription
 * id and one by device id, so every add or remove step has to touch both maps together.
 * Subscription data enters through the subscription setters or the nested builder, which filter by
 * status, and later lifecycle changes arrive through subscriptionCreatedOrUpdated, which moves an
 * entry between the active and future maps. The billing-cycle methods work out which plans may be
 * offered from the cycles already in use, and the copy constructor duplicates a context while
 * keeping the same map sharing.
 */
package com.midetec.subscriptiongateway.v2;

import com.midetec.common.money.Currency;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.subscriptiongateway.v2.comparators.PlanComparator;
import com.midetec.subscriptiongateway.v2.exceptions.SgwGeneralException;
import com.midetec.subscriptiongateway.v2.model.Plan;
import com.midetec.subscriptiongateway.v2.model.Subscription;
import com.midetec.subscriptiongateway.v2.model.SubscriptionStatus;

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
 * Context object for creating or updating a subscription.
 */

public class SubscriptionContext {

    /**
     * Account id of the customer
     */
    private Long accountId;

    /**
     * Currency to be used for payment
     */
    private Currency currency = Currency.USD;

    /**
     * Subscriptions with status active or canceled that are not in an active free trial period.
     * Key of the map is the subscription id.
     */
    private Map<String, Subscription> activeSubscriptions = new LinkedHashMap<>();

    /**
     * Subscriptions with status future. Key of the map is the subscription id.
     */
    private Map<String, Subscription> futureSubscriptions = new LinkedHashMap<>();

    /**
     * Same as active subscriptions but are linked to their deviceId
     * @see #activeSubscriptions
     */
    private Map<String, Subscription> activeDeviceSubscriptions = new LinkedHashMap<>();

    /**
     * Same as future subscriptions but are linked to their deviceId
     * @see #futureSubscriptions
     */
    private Map<String, Subscription> futureDeviceSubscriptions = new LinkedHashMap<>();

    /**
     * Devices of the context. Key of the map is the device id
     */
    private Map<String, DeviceContext> devices = new LinkedHashMap<>();

    /**
     * All plans that are available
     */
    private Map<String, Plan> plans = new LinkedHashMap<>();

    /**
     * Coupon codes
     */
    private Map<Long, String> couponCodes = new HashMap<>();

    /**
     * Leaves every map empty and the currency at USD; data is added afterwards through the setters
     * or the builder.
     */
    public SubscriptionContext() {
    }

    /**
     * Accepts only subscriptions whose status is future; null input, a null status or any other
     * status is ignored without error.
     */
    private void addFutureSubscription(Subscription futureSubscription) {
        if (futureSubscription == null || futureSubscription.getStatus() == null || futureSubscription.getStatus()
                != SubscriptionStatus.future) {
            return;
        }
        // A new Subscription is built from the argument, so later changes to the caller's object
        // do not reach the stored entry.
        Subscription copy = new Subscription(futureSubscription);
        futureSubscriptions.put(futureSubscription.getId(), copy);
        // The same copy goes into both maps, which lets removeFromMaps and the copy constructor
        // rely on the two entries being one instance.
        futureDeviceSubscriptions.put(futureSubscription.getDeviceId(), copy);
    }

    private boolean hasFutureSubscription(String deviceId) {
        return futureSubscriptions.containsKey(deviceId);
    }

    /**
     * Rejects null, a null status, any status other than active or canceled, and subscriptions
     * whose free trial period is active per SubscriptionGatewayUtils; for example, a canceled
     * subscription still in its trial is not stored at all.
     */
    public void addActiveSubscription(Subscription activeSubscription) {
        if (activeSubscription == null || activeSubscription.getStatus() == null || (activeSubscription.getStatus()
                != SubscriptionStatus.active && activeSubscription.getStatus() != SubscriptionStatus.canceled)
                || SubscriptionGatewayUtils.isFreetrialPeriodActive(activeSubscription)) {
            return;
        }
        Subscription copy = new Subscription(activeSubscription);
        activeSubscriptions.put(activeSubscription.getId(), copy);
        // A second subscription for the same device replaces the device-map entry, while both
        // remain in the id map, so the two maps can differ in size.
        activeDeviceSubscriptions.put(activeSubscription.getDeviceId(), copy);
    }

    /**
     * Returns the first device, in the order setDevices inserted them, that has no entry in either
     * device map, or null when all are covered or none are known.
     */
    public DeviceContext anyDeviceWithoutSubscription() {
        if (devices == null || devices.size() == 0) {
            return null;
        }
        for (DeviceContext deviceContext : devices.values()) {
            // A device counts as covered by either an active or a future subscription; only a
            // device missing from both is returned.
            if (activeDeviceSubscriptions.get(deviceContext.getDeviceId()) == null && futureDeviceSubscriptions.get(deviceContext.getDeviceId()) == null) {
                return deviceContext;
            }
        }
        return null;
    }

    /**
     * hasActiveSubscriptions needs both active maps non-empty, so the lookup is skipped and false
     * returned when there are none.
     */
    public boolean deviceHasActiveSubscription(DeviceContext deviceContext) {
        if (!hasActiveSubscriptions()) {
            return false;
        }
        return activeDeviceSubscriptions.containsKey(deviceContext.getDeviceId());
    }

    /**
     * Reports whether the future subscription stored for this device has a plan that
     * Plan.hasFreetrial reports as offering a trial; no future subscription gives false.
     */
    public boolean deviceHasFutureFreetrialSubscription(DeviceContext deviceContext) {
        if (!hasFutureSubscriptions()) {
            return false;
        }
        Subscription subscription = futureDeviceSubscriptions.get(deviceContext.getDeviceId());
        if (subscription == null) {
            return false;
        }
        return subscription.getPlan().hasFreetrial();
    }

    public boolean deviceHasFutureSubscription(DeviceContext deviceContext) {
        if (!hasFutureSubscriptions()) {
            return false;
        }
        return futureDeviceSubscriptions.containsKey(deviceContext.getDeviceId());
    }

    /**
     * Checks the active id map, then the future id map; the device-keyed maps are not consulted.
     */
    public boolean doesSubscriptionExist(String subscriptionId) {
        if (activeSubscriptions.get(subscriptionId) != null) {
            return true;
        }
        if (futureSubscriptions.get(subscriptionId) != null) {
            return true;
        }
        return false;
    }

    public Long getAccountId() {
        return accountId;
    }

    /**
     * Returns the stored instance shared by both active maps rather than a copy, so changes made
     * through it show in later queries on this context.
     */
    public Subscription getActiveSubscription(DeviceContext deviceContext) {
        if (!hasActiveSubscriptions()) {
            return null;
        }
        return activeDeviceSubscriptions.get(deviceContext.getDeviceId());
    }

    /**
     * Counts id-map entries, which can include more than one subscription for the same device.
     */
    public int getActiveSubscriptionCount() {
        return activeSubscriptions.size();
    }

    public List<Subscription> getActiveSubscriptions() {
        List<Subscription> subscriptions = new ArrayList<>();
        for (Subscription subscription : activeSubscriptions.values()) {
            subscriptions.add(new Subscription(subscription));
        }
        return subscriptions;
    }

    /**
     * Returns the first stored active subscription, in insertion order, whose plan tier equals
     * tier; the stored instance is returned, not a copy.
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
     * Returns a list of applicable billing cycle (monthly or yearly). This goes something like this:
     * If there are no subscriptions or all of them are in free trial, both monthly and yearly billing cycle are valid.
     */
    public List<String> getApplicableBillingCycles() {
        Set<String> cycles = new HashSet<>();
        int activeSize = activeSubscriptions.size();
        // Future subscriptions add to size but never to freetrials, so any future subscription
        // rules out the both-cycles answer.
        int futureSize = futureSubscriptions.size();
        int size = activeSize + futureSize;
        int freetrials = 0;

        for (Subscription subscription : activeSubscriptions.values()) {
            // The count covers entries that SubscriptionGatewayUtils.isFreetrialPeriodActive
            // reports as in trial on this call; their cycles are not collected.
            if (SubscriptionGatewayUtils.isFreetrialPeriodActive(subscription)) {
                freetrials++;
                continue;
            }
            String billingCycle = SubscriptionGatewayUtils.getBillingCycle(subscription.getPlan());
            cycles.add(billingCycle);
        }
        Set<String> futureCycles = new HashSet<>();
        for (Subscription subscription : futureSubscriptions.values()) {
            String billingCycle = SubscriptionGatewayUtils.getBillingCycle(
                    subscription.getPlan());
            futureCycles.add(billingCycle);
        }

        // Example: active {A yearly, B in trial} with future {C monthly} gives size 3 and
        // freetrials 1, so cycles {yearly} yields [yearly]; active {B in trial} alone gives size 1
        // and freetrials 1, so both cycles; active {B in trial} with future {C monthly} yields
        // [monthly].
        if (size == 0 || (freetrials == size)) {
            return Arrays.asList("monthly", "yearly");
        } else if (cycles.size() > 0) {
            // Cycles of active subscriptions take precedence over future ones; if active ones use
            // several cycles, the one returned is whichever the HashSet iterates first.
            return Collections.singletonList(cycles.iterator().next());
        } else if (futureCycles.size() > 0) {
            return Collections.singletonList(futureCycles.iterator().next());
        }
        return null;
    }

    /**
     * Returns all the plans that are applicable according current subscriptions
     */
    public List<Plan> getApplicablePlans() {
        List<Plan> applicablePlans = new ArrayList<>();
        // A null result from getApplicableBillingCycles is passed on as null instead of an empty
        // list.
        List<String> applicableBillingCycles = getApplicableBillingCycles();
        if(applicableBillingCycles == null) {
            return null;
        }

        for (Plan plan : plans.values()) {
            String billingCycle = SubscriptionGatewayUtils.getBillingCycle(plan);
            if (!applicableBillingCycles.contains(billingCycle)) {
                continue;
            }
            // Only plans whose billing cycle is in the applicable list are kept, each as a copy,
            // so sorting and editing the result leave the stored plans unchanged.
            applicablePlans.add(new Plan(plan));
        }
        // Final order comes from PlanComparator, not from the insertion order of setPlans.
        Collections.sort(applicablePlans, PlanComparator.INSTANCE);
        return applicablePlans;
    }

    /**
     * Coupon codes are keyed by a Long device id, unlike the String keys of the devices map; a
     * null coupon map yields null rather than failing.
     */
    public String getCouponCode(Long deviceId) {
        if (couponCodes == null) {
            return null;
        }
        return couponCodes.get(deviceId);
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * A fresh list is returned so callers may change it freely, but its elements are the stored
     * DeviceContext instances, not clones.
     */
    public List<DeviceContext> getDevices() {
        List<DeviceContext> devices = new ArrayList<>();
        devices.addAll(this.devices.values());
        return devices;
    }

    /**
     * Like getActiveSubscription, this returns the stored instance held by the future maps, not a
     * copy.
     */
    public Subscription getFutureSubscription(DeviceContext deviceContext) {
        if (!hasFutureSubscriptions()) {
            return null;
        }
        return futureDeviceSubscriptions.get(deviceContext.getDeviceId());
    }

    public List<Subscription> getFutureSubscriptions() {
        List<Subscription> subscriptions = new ArrayList<>();
        for (Subscription subscription : futureSubscriptions.values()) {
            subscriptions.add(new Subscription(subscription));
        }
        return subscriptions;
    }

    /**
     * Unlike most lookups here, an unknown id throws SgwGeneralException instead of returning
     * null; a found plan is returned as a copy.
     */
    public Plan getPlan(String id) {
        Plan original = plans.get(id);
        if (original == null) {
            throw new SgwGeneralException("Plan not found for id: " + id);
        }
        Plan copy = new Plan(original);
        return copy;
    }

    public List<Plan> getPlans() {
        List<Plan> planList = new ArrayList<>();
        for (Plan original : plans.values()) {
            Plan copy = new Plan(original);
            planList.add(copy);
        }
        return planList;
    }

    /**
     * The active map is searched first, so an id present in both maps resolves to the active
     * entry; either way a copy is returned.
     */
    public Subscription getSubscription(String subscriptionId) {
        Subscription subscription;
        subscription = activeSubscriptions.get(subscriptionId);
        if (subscription != null) {
            return new Subscription(subscription);
        }
        subscription = futureSubscriptions.get(subscriptionId);
        if (subscription != null) {
            return new Subscription(subscription);
        }
        return null;
    }

    /**
     * True only for a tier match without the multiple-subscription discount; for example, a single
     * tier-2 subscription with the discount applied gives false for tier 2.
     */
    public boolean hasActiveFullPriceSubscription(int tier) {
        if (activeSubscriptions == null || activeSubscriptions.size() == 0) {
            return false;
        }

        for (Subscription subscription : activeSubscriptions.values()) {
            if (subscription.getPlan().getTier() == tier && !subscription.isMultipleSubscriptionDiscountApplied()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on tier alone, whatever the discount state.
     */
    public boolean hasActiveSubscription(int tier) {
        if (activeSubscriptions == null || activeSubscriptions.size() == 0) {
            return false;
        }
        for (Subscription subscription : activeSubscriptions.values()) {
            if (subscription.getPlan().getTier() == tier) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both the id map and the device map must be non-empty, since add and remove steps keep the
     * two in step.
     */
    public boolean hasActiveSubscriptions() {
        return activeSubscriptions != null && activeSubscriptions.size() > 0 && activeDeviceSubscriptions != null
                && activeDeviceSubscriptions.size() > 0;
    }

    public boolean hasFutureSubscriptions() {
        return futureSubscriptions != null && futureSubscriptions.size() > 0 && futureDeviceSubscriptions != null
                && futureDeviceSubscriptions.size() > 0;
    }

    /**
     * Counts the id map, so two active subscriptions on one device still make this true.
     */
    public boolean hasMoreThanOneActiveSubscription() {
        return hasActiveSubscriptions() && activeSubscriptions.size() > 1;
    }

    public boolean isBillingCycleApplicable(Plan plan) {
        Plan original;
        // getPlan throws SgwGeneralException for an id that is not in plans, so an unknown plan
        // ends the call there; the cycle is then read from the stored plan rather than from the
        // argument.
        original = getPlan(plan.getId());
        if (original == null) {
            throw new SgwGeneralException("Plan not found in context for id: " + plan.getId());
        }
        String billingCycle = SubscriptionGatewayUtils.getBillingCycle(original);
        return getApplicableBillingCycles().contains(billingCycle);
    }

    /**
     * Clears the subscription from all four maps, removing device entries by key whatever
     * subscription they hold, unlike removeFromMaps which checks the instance.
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
     * Adds to whatever is already stored; nothing is cleared first.
     */
    public void setActiveSubscriptions(
            List<Subscription> activeSubscriptions) {
        if (activeSubscriptions != null) {
            for (Subscription activeSubscription : activeSubscriptions) {
                addActiveSubscription(activeSubscription);
                // The nested future subscription is offered to addFutureSubscription whether or
                // not addActiveSubscription kept the active one.
                if (activeSubscription.getFutureSubscription() != null) {
                    addFutureSubscription(activeSubscription
                            .getFutureSubscription());
                }
            }
        }
    }

    /**
     * The caller's map is kept by reference, so later changes to it show here; a null map is
     * allowed and getCouponCode handles it.
     */
    public void setCouponCodes(Map<Long, String> couponCodes) {
        this.couponCodes = couponCodes;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Devices are stored as given, not cloned; a later device with the same id replaces the
     * earlier one.
     */
    public void setDevices(List<DeviceContext> devices) {
        if (devices != null) {
            for (DeviceContext deviceContext : devices) {
                this.devices.put(deviceContext.getDeviceId(), deviceContext);
            }
        }
    }

    /**
     * Each entry passes through addFutureSubscription, so only subscriptions with status future
     * are kept.
     */
    public void setFutureSubscriptions(
            List<Subscription> futureSubscriptions) {
        if (futureSubscriptions != null) {
            for (Subscription futureSubscription : futureSubscriptions) {
                addFutureSubscription(futureSubscription);
            }
        }
    }

    /**
     * Plans are stored by reference under their id, while the getters return copies; a repeated id
     * replaces the earlier plan.
     */
    public void setPlans(List<Plan> plans) {
        if (plans != null) {
            for (Plan plan : plans) {
                this.plans.put(plan.getId(), plan);
            }
        }
    }

    public void subscriptionCreatedOrUpdated(Subscription subscription) {
        // Switching on a null status throws NullPointerException, so the subscription must have a
        // status.
        switch (subscription.getStatus()) {
            case active:
            case canceled:
                // Removing from the future maps first keeps a subscription that turned active from
                // sitting in both states; if addActiveSubscription then rejects it, for example
                // during a free trial, it ends up in neither.
                removeFromMaps(futureSubscriptions, futureDeviceSubscriptions, subscription);
                addActiveSubscription(subscription);
                break;
            case future:
                // Mirror of the active case: a subscription moving back to future leaves the
                // active maps before it is added to the future ones.
                removeFromMaps(activeSubscriptions, activeDeviceSubscriptions, subscription);
                addFutureSubscription(subscription);
                break;
            default:
                // Any other status drops the subscription from every map.
                removeSubscription(subscription);
        }
    }

    private void removeFromMaps(Map<String, Subscription> byId, Map<String, Subscription> byDevice,
                                Subscription subscription) {
        Subscription removed = byId.remove(subscription.getId());
        if (removed != null) {
            // The two-argument remove clears the device entry only while it still maps to the
            // removed instance, so a newer subscription that has taken the device slot stays; the
            // device id is read from the removed entry, not from the argument.
            byDevice.remove(removed.getDeviceId(), removed);
        }
    }

    /**
     * Retrieves copies of the active subscriptions whose plan has the given tier.
     *
     * @param tier The plan tier to find active subscriptions for
     * @return The matching active subscriptions, or null if activeSubscriptions is null
     */
    public List<Subscription> getActiveSubscriptions(int tier) {
        // Each match is added as a copy, so callers cannot change the stored subscriptions through
        // the list.
        List<Subscription> activeSubscriptionsList = new ArrayList<>();
        if (activeSubscriptions == null) {
            return null;
        }
        for (Subscription subscription : activeSubscriptions.values()) {
            if (subscription.getPlan().getTier() == tier) {
                activeSubscriptionsList.add(new Subscription(subscription));
            }
        }
        return activeSubscriptionsList;
    }

    /**
     * Retrieves an active subscription matching specific criteria based on plan tier and multiple app
     * discount status.
     *
     * @param tier                    The plan tier to find an active subscription for.
     * @param multipleAppDiscountFlag Filter based on the subscription having multiple app discount
     *                                applied.
     * @return An active subscription matching the tier and multiple app discount status, or null if
     * none found
     * or if activeSubscriptions is null or empty
     */
    public Subscription getAnyActiveSubscription(int tier,
                                                 boolean multipleAppDiscountFlag) {
        if (activeSubscriptions == null || activeSubscriptions.size() == 0) {
            return null;
        }
        for (Subscription subscription : activeSubscriptions.values()) {
            // The flag test reduces to flag equals isMultipleSubscriptionDiscountApplied(); for
            // example, flag true returns the first tier match that has the discount applied, and
            // the stored instance is returned.
            if (subscription.getPlan().getTier() == tier
                    && ((multipleAppDiscountFlag
                    && subscription.isMultipleSubscriptionDiscountApplied())
                    || (!multipleAppDiscountFlag
                    && !subscription.isMultipleSubscriptionDiscountApplied()))) {
                return subscription;
            }
        }
        return null;
    }

    /**
     * Retrieves a plan matching specified criteria based on tier and multiple app discount status.
     *
     * @param tier                    The plan tier to find a plan for.
     * @param multipleAppDiscountFlag Filter based on whether multiple app discount is applied.
     * @return A {@link Plan} matching the specified criteria or null if not found in the plans list.
     */
    public Plan getPlan(int tier, boolean multipleAppDiscountFlag) {
        // If plans is null, return null
        if (plans == null) {
            return null;
        }
        // getPlans already returns copies, and SubscriptionGatewayUtils.getPlan picks among them;
        // the match is copied once more before returning.
        Plan matchingPlan = SubscriptionGatewayUtils.getPlan(this.getPlans(), tier,
                multipleAppDiscountFlag);
        return matchingPlan != null ? new Plan(matchingPlan) : null;
    }

    /**
     * Checks if there is any active subscription matching the specific criteria.
     *
     * @param tier     The plan tier to check for.
     * @param multiple Value passed to the subscription's multiple discount check.
     * @return true if a matching active subscription is found, false otherwise or if
     * activeSubscriptions is null or empty.
     */
    public boolean hasActiveSubscription(int tier, int multiple) {
        // Delegates the discount test to Subscription.isMultipleSubscriptionDiscountApplied(int);
        // the first tier match for which it is true ends the loop.
        if (activeSubscriptions == null || activeSubscriptions.size() == 0) {
            return false;
        }
        for (Subscription subscription : activeSubscriptions.values()) {
            if (subscription.getPlan().getTier() == tier && subscription
                    .isMultipleSubscriptionDiscountApplied(multiple)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only in the id-keyed active map, so the argument must be a subscription id.
     */
    private boolean hasActiveSubscription(
            String subscriptionId) {
        return activeSubscriptions.containsKey(subscriptionId);
    }

    /**
     * This is a deep copy of subscriptions, devices and plans. Each device map entry is the same
     * copy as its id map entry, so in the new context the two views share instances as in the
     * source. Coupon codes are shared by reference.
     */
    public SubscriptionContext(SubscriptionContext subscription) {
        // The account id and currency are copied as references; the maps below get new entries.
        this.accountId = subscription.accountId;
        this.currency = subscription.currency;

        if (subscription.activeSubscriptions != null) {
            for (Subscription original : subscription.activeSubscriptions.values()) {
                this.activeSubscriptions.put(original.getId(), new Subscription(original));
            }
        }
        if (subscription.activeDeviceSubscriptions != null) {
            for (Subscription original : subscription.activeDeviceSubscriptions.values()) {
                // Reusing the copy from the new id map keeps both active views on one instance, as
                // in the source; the id maps must therefore be filled before the device maps, and
                // a device entry with no id-map partner gets its own copy.
                Subscription copied = this.activeSubscriptions.get(original.getId());
                this.activeDeviceSubscriptions.put(original.getDeviceId(), copied != null ? copied : new Subscription(original));
            }
        }
        if (subscription.futureSubscriptions != null) {
            for (Subscription original : subscription.futureSubscriptions.values()) {
                this.futureSubscriptions.put(original.getId(), new Subscription(original));
            }
        }
        if (subscription.futureDeviceSubscriptions != null) {
            for (Subscription original : subscription.futureDeviceSubscriptions.values()) {
                // Same pairing rule as the active maps, applied to the future maps.
                Subscription copied = this.futureSubscriptions.get(original.getId());
                this.futureDeviceSubscriptions.put(original.getDeviceId(), copied != null ? copied : new Subscription(original));
            }
        }
        if (subscription.devices != null) {
            for (DeviceContext deviceContext : subscription.devices.values()) {
                // Devices are duplicated through DeviceContext.clone rather than shared.
                this.devices.put(deviceContext.getDeviceId(), deviceContext.clone());
            }
        }
        if (subscription.plans != null) {
            for (Plan plan : subscription.plans.values()) {
                this.plans.put(plan.getId(), new Plan(plan));
            }
        }
        // Changes made to the shared coupon map through either context show in both; when the
        // source map is null, the new context keeps its own empty HashMap.
        if (subscription.couponCodes != null) {
            this.couponCodes = subscription.couponCodes;
        }
    }

    /**
     * Collects raw inputs without checking them; all filtering happens in build through the
     * context's setters, and the currency defaults to USD.
     */
    public static final class SubscriptionContextBuilder {
        private Long accountId;
        private Currency currency = Currency.USD;
        private List<Subscription> activeSubscriptions;
        private List<Subscription> futureSubscriptions;
        private List<DeviceContext> devices;
        private List<Plan> plans;
        private Map<Long, String> couponCodes;

        private SubscriptionContextBuilder() {
        }

        /**
         * The only way to obtain a builder, since its constructor is private.
         */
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
         * Each call to build makes a new context from the current builder fields; lists left null
         * simply leave the matching maps empty.
         */
        public SubscriptionContext build() {
            SubscriptionContext subscriptionContext = new SubscriptionContext();
            subscriptionContext.setAccountId(accountId);
            subscriptionContext.setCurrency(currency);
            // Active subscriptions, along with their nested future ones, go in before the explicit
            // future list, so a listed future subscription with the same id or device replaces a
            // nested one.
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

        /**
         * Passing null here gives the built context a null currency, because build hands the value
         * through unchanged.
         */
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
