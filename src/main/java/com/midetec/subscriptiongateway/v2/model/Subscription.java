/*
 * Holds one billing subscription as a mutable object: plan, account, unit price and currency,
 * trial and billing-period dates, collection terms, tax figures, a device, three related
 * subscriptions and a list of transactions. Instances come from the no-argument constructor plus
 * setters, from the nested Builder, or from the copy constructor. The Builder's build() routes
 * every value through those same setters. The setters, the builder and the copy constructor add
 * transactions only through addTransaction, which merges by id and re-sorts by creation date.
 * updateExtendedFields overlays non-null values from another instance, and the discount checks
 * read the transactions first and fall back to comparing the unit price with the plan's price.
 */
package com.midetec.subscriptiongateway.v2.model;

import com.midetec.common.money.Currency;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.profile.Address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Implementing Cloneable is what lets Object.clone() in clone() return a copy instead of throwing
 * CloneNotSupportedException.
 */
public class Subscription implements Cloneable {
    private String id;
    private SubscriptionStatus status;
    private Plan plan;
    private Long accountId;

    /**
     * Compared against the plan's original price in the discount fallbacks, where it must be
     * non-null, as it must be on the argument side of isChanged.
     */
    private Integer unitAmountInCents;
    private String currency;
    private Integer quantity;

    private Date activatedOn;
    private Date trialStartedOn;
    private Date trialEndsOn;
    private Date currentPeriodStartedOn;
    private Date currentPeriodEndsOn;

    private CollectionMethod collectionMethod;
    private Integer netTerms;
    private String poNumber;
    private String termsAndConditions;
    private String customerNotes;
    private String vatReverseChargeNotes;
    private Date bankAccountAuthorizedOn;
    private RevenueScheduleType revenueScheduleType;
    private Address shippingAddress;
    private DeviceContextImpl device;

    /**
     * The copy constructor copies these recursively, while updateExtendedFields and the setters
     * assign them by reference.
     */
    private Subscription futureSubscription;
    private Subscription linkedSubscription;
    private Subscription pendingSubscription;
    /**
     * Null until the first addTransaction or getTransactions call; addTransaction keeps at most
     * one entry per id and re-sorts by creation date after every call.
     */
    private List<Transaction> transactions;

    /**
     * setTax and the migration branch of updateExtendedFields overwrite these only with non-null
     * values, or with a non-empty region.
     */
    private Float taxExcludedPrice;
    private Float taxInCents;
    private String taxRegion;
    private Float taxRate;

    private Date createdOn;
    private Date updatedOn;

    public Subscription() {
    }

    /**
     * Collects values without checking them. build() may be called more than once, and each call
     * returns a new Subscription that shares every referenced object with the others except its
     * transaction list.
     */
    public static class Builder {
        private String id;
        private SubscriptionStatus status;
        private Plan plan;
        private Long accountId;
        private Integer unitAmountInCents;
        private String currency;
        private Integer quantity;
        private Date activatedOn;
        private Date trialStartedOn;
        private Date trialEndsOn;
        private Date currentPeriodStartedOn;
        private Date currentPeriodEndsOn;
        private CollectionMethod collectionMethod;
        private Integer netTerms;
        private String poNumber;
        private String termsAndConditions;
        private String customerNotes;
        private String vatReverseChargeNotes;
        private Date bankAccountAuthorizedOn;
        private RevenueScheduleType revenueScheduleType;
        private Address shippingAddress;
        private DeviceContextImpl device;
        private Subscription futureSubscription;
        private Subscription linkedSubscription;
        private Subscription pendingSubscription;
        private List<Transaction> transactions;
        private Float taxExcludedPrice;
        private Float taxInCents;
        private Float taxRate;
        private String taxRegion;
        private Date createdOn;
        private Date updatedOn;

        public Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder status(SubscriptionStatus status) {
            this.status = status;
            return this;
        }

        public Builder plan(Plan plan) {
            this.plan = plan;
            return this;
        }

        /**
         * Builds a fresh Plan carrying only the given id; no other plan field is filled here.
         */
        public Builder plan(String planId) {
            Plan planDo = new Plan();
            planDo.setId(planId);
            this.plan = planDo;
            return this;
        }

        public Builder account(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder unitAmountInCents(Integer unitAmountInCents) {
            this.unitAmountInCents = unitAmountInCents;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder activatedOn(Date activatedOn) {
            this.activatedOn = activatedOn;
            return this;
        }

        public Builder trialStartedOn(Date trialStartedOn) {
            this.trialStartedOn = trialStartedOn;
            return this;
        }

        public Builder trialEndsOn(Date trialEndsOn) {
            this.trialEndsOn = trialEndsOn;
            return this;
        }

        public Builder currentPeriodStartedOn(Date currentPeriodStartedOn) {
            this.currentPeriodStartedOn = currentPeriodStartedOn;
            return this;
        }

        public Builder currentPeriodEndsOn(Date currentPeriodEndsOn) {
            this.currentPeriodEndsOn = currentPeriodEndsOn;
            return this;
        }

        public Builder collectionMethod(CollectionMethod collectionMethod) {
            this.collectionMethod = collectionMethod;
            return this;
        }

        public Builder netTerms(Integer netTerms) {
            this.netTerms = netTerms;
            return this;
        }

        public Builder poNumber(String poNumber) {
            this.poNumber = poNumber;
            return this;
        }

        public Builder termsAndConditions(String termsAndConditions) {
            this.termsAndConditions = termsAndConditions;
            return this;
        }

        public Builder customerNotes(String customerNotes) {
            this.customerNotes = customerNotes;
            return this;
        }

        public Builder vatReverseChargeNotes(String vatReverseChargeNotes) {
            this.vatReverseChargeNotes = vatReverseChargeNotes;
            return this;
        }

        public Builder bankAccountAuthorizedOn(Date bankAccountAuthorizedOn) {
            this.bankAccountAuthorizedOn = bankAccountAuthorizedOn;
            return this;
        }

        public Builder revenueScheduleType(RevenueScheduleType revenueScheduleType) {
            this.revenueScheduleType = revenueScheduleType;
            return this;
        }

        public Builder shippingAddress(Address shippingAddress) {
            this.shippingAddress = shippingAddress;
            return this;
        }

        public Builder device(DeviceContextImpl device) {
            this.device = device;
            return this;
        }

        public Builder futureSubscription(Subscription futureSubscription) {
            this.futureSubscription = futureSubscription;
            return this;
        }

        public Builder linkedSubscription(Subscription linkedSubscription) {
            this.linkedSubscription = linkedSubscription;
            return this;
        }

        public Builder pendingSubscription(Subscription pendingSubscription) {
            this.pendingSubscription = pendingSubscription;
            return this;
        }

        /**
         * Keeps the caller's list only until build(), which feeds its entries through
         * setTransactions, so the built subscription gets its own list of new Transaction objects
         * merged by id.
         */
        public Builder transactions(List<Transaction> transactions) {
            this.transactions = transactions;
            return this;
        }

        public Builder taxExcludedPrice(Float taxExcludedPrice) {
            this.taxExcludedPrice = taxExcludedPrice;
            return this;
        }

        public Builder taxInCents(Float taxInCents) {
            this.taxInCents = taxInCents;
            return this;
        }

        public Builder taxRate(Float taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder taxRegion(String taxRegion) {
            this.taxRegion = taxRegion;
            return this;
        }

        public Builder createdOn(Date createdOn) {
            this.createdOn = createdOn;
            return this;
        }

        public Builder updatedOn(Date updatedOn) {
            this.updatedOn = updatedOn;
            return this;
        }

        /**
         * Uses the public setters rather than field writes, so two transactions with the same id
         * become one entry, updated by the later one, and the list is sorted by creation date. A
         * null or empty transaction list leaves the field null.
         */
        public Subscription build() {
            Subscription subscriptionDo = new Subscription();
            subscriptionDo.setId(id);
            subscriptionDo.setStatus(status);
            subscriptionDo.setPlan(plan);
            subscriptionDo.setAccountId(accountId);
            subscriptionDo.setUnitAmountInCents(unitAmountInCents);
            subscriptionDo.setCurrency(currency);
            subscriptionDo.setQuantity(quantity);
            subscriptionDo.setActivatedOn(activatedOn);
            subscriptionDo.setTrialStartedOn(trialStartedOn);
            subscriptionDo.setTrialEndsOn(trialEndsOn);
            subscriptionDo.setCurrentPeriodStartedOn(currentPeriodStartedOn);
            subscriptionDo.setCurrentPeriodEndsOn(currentPeriodEndsOn);
            subscriptionDo.setCollectionMethod(collectionMethod);
            subscriptionDo.setNetTerms(netTerms);
            subscriptionDo.setPoNumber(poNumber);
            subscriptionDo.setTermsAndConditions(termsAndConditions);
            subscriptionDo.setCustomerNotes(customerNotes);
            subscriptionDo.setVatReverseChargeNotes(vatReverseChargeNotes);
            subscriptionDo.setBankAccountAuthorizedOn(bankAccountAuthorizedOn);
            subscriptionDo.setRevenueScheduleType(revenueScheduleType);
            subscriptionDo.setShippingAddress(shippingAddress);
            subscriptionDo.setDevice(device);
            subscriptionDo.setFutureSubscription(futureSubscription);
            subscriptionDo.setLinkedSubscription(linkedSubscription);
            subscriptionDo.setPendingSubscription(pendingSubscription);
            subscriptionDo.setTransactions(transactions);
            subscriptionDo.setTaxExcludedPrice(taxExcludedPrice);
            subscriptionDo.setTaxInCents(taxInCents);
            subscriptionDo.setTaxRate(taxRate);
            subscriptionDo.setTaxRegion(taxRegion);
            subscriptionDo.setCreatedOn(createdOn);
            subscriptionDo.setUpdatedOn(updatedOn);
            return subscriptionDo;
        }
    }

    public static Builder builder(){
        return new Builder();
    }

    /**
     * Merges one transaction into the list: an entry with the same id is updated in place,
     * otherwise a new Transaction built from the argument is appended, and the whole list is then
     * re-sorted. Every stored transaction needs a non-null id, since each one is the receiver of
     * equals.
     */
    public void addTransaction(Transaction transaction) {
        if (transactions == null) {
            transactions = new ArrayList<>();
        }
        // The scan is linear and the first match wins, so loading n transactions one by one costs
        // a full scan and a sort per call.
        Transaction existing = null;
        for (Transaction t : transactions) {
            if (t.getId().equals(transaction.getId())) {
                existing = t;
                break;
            }
        }
        if (existing != null) {
            // On this path the argument itself is not stored; only its values reach the existing
            // entry through update.
            existing.update(transaction);
        } else {
            // Stores a new Transaction made from the argument instead of the caller's object.
            transactions.add(new Transaction(transaction));
        }
        // Collections.sort is stable, so transactions with equal creation dates keep the order in
        // which they were added. The result of getMultipleSubscriptionDiscountTransaction depends
        // on this order.
        Collections.sort(transactions, new Comparator<Transaction>() {
            @Override
            public int compare(Transaction o1, Transaction o2) {
                return Utils.dateCompare(o1.getCreatedOn(), o2.getCreatedOn());
            }
        });
    }

    /**
     * Object.clone() gives a shallow copy: plan, dates, device, related subscriptions and the
     * transaction list are shared, so a change through either object shows in both. The copy
     * constructor rebuilds the plan, related subscriptions and transaction list instead.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Long getAccountId() {
        return accountId;
    }

    public Date getActivatedOn() {
        return activatedOn;
    }

    public Date getBankAccountAuthorizedOn() {
        return bankAccountAuthorizedOn;
    }

    public CollectionMethod getCollectionMethod() {
        return collectionMethod;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getCurrency() {
        return currency;
    }

    public Date getCurrentPeriodEndsOn() {
        return currentPeriodEndsOn;
    }

    public Date getCurrentPeriodStartedOn() {
        return currentPeriodStartedOn;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    /**
     * A device whose id is empty per Utils.isEmpty is reported as absent, so updateExtendedFields
     * never copies such a device. The field itself still holds it.
     */
    public DeviceContextImpl getDevice() {
        if (device != null && Utils.isEmpty(device.getDeviceId())) {
            return null;
        }
        return device;
    }

    /**
     * Reads the field directly, so it can return an empty id while getDevice returns null.
     */
    public String getDeviceId() {
        if (device == null) {
            return null;
        }
        return device.getDeviceId();
    }

    public Subscription getFutureSubscription() {
        return futureSubscription;
    }

    public String getId() {
        return id;
    }

    public Subscription getLinkedSubscription() {
        return linkedSubscription;
    }

    /**
     * Returns the first flagged transaction in list order, which after addTransaction is the one
     * with the earliest creation date. Returns null when the list is null, empty or holds no
     * flagged entry.
     */
    public Transaction getMultipleSubscriptionDiscountTransaction() {
        if (transactions != null && transactions.size() > 0) {
            for (Transaction transaction : transactions) {
                if (transaction.isMultipleSubscriptionDiscount()) {
                    return transaction;
                }
            }
        }
        return null;
    }

    public Integer getNetTerms() {
        return netTerms;
    }

    public Subscription getPendingSubscription() {
        return pendingSubscription;
    }

    public Plan getPlan() {
        return plan;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public RevenueScheduleType getRevenueScheduleType() {
        return revenueScheduleType;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public SubscriptionStatus getStatus() {
        return status;
    }

    public Float getTaxExcludedPrice() {
        return taxExcludedPrice;
    }

    public Float getTaxInCents() {
        return taxInCents;
    }

    public Float getTaxRate() {
        return taxRate;
    }

    public String getTaxRegion() {
        return taxRegion;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * Creates the list on first call, so it never returns null, and returns the live list: entries
     * added through it skip the merge and sort done by addTransaction. Calling it on another
     * subscription also gives that one an empty list.
     */
    public List<Transaction> getTransactions() {
        if (transactions == null) {
            transactions = new ArrayList<>();
        }
        return transactions;
    }

    public Date getTrialEndsOn() {
        return trialEndsOn;
    }

    public Date getTrialStartedOn() {
        return trialStartedOn;
    }

    public Integer getUnitAmountInCents() {
        return unitAmountInCents;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public String getVatReverseChargeNotes() {
        return vatReverseChargeNotes;
    }

    /**
     * Reports a change only when unit price or plan id differ; quantity, dates and all other
     * fields are ignored. The argument's unit price, plan and plan id, and this instance's plan,
     * must be non-null. Example: 999 cents on plan "basic" against 999 on "basic" gives false; 999
     * against 1099 gives true before any plan is read.
     */
    public boolean isChanged(Subscription subscription) {
        if (!subscription.getUnitAmountInCents().equals(getUnitAmountInCents())) {
            return true;
        }

        if (!subscription.getPlan().getId().equals(getPlan().getId())) {
            return true;
        }

        return false;
    }

    /**
     * With a non-empty transaction list, the answer comes only from the transactions' discount
     * flags. Otherwise it compares the stored unit price with the plan's original price in this
     * subscription's currency. Example with no transactions: a plan price of 1000 cents and a
     * unitAmountInCents of 800 give true, while 1000 gives false. The fallback needs plan,
     * currency and unitAmountInCents non-null and currency accepted by Currency.valueOf.
     */
    public boolean isMultipleSubscriptionDiscountApplied() {
        if (transactions != null && transactions.size() > 0) {
            for (Transaction transaction : transactions) {
                if (transaction.isMultipleSubscriptionDiscount()) {
                    return true;
                }
            }
            // A non-empty list with no flagged transaction gives false even when the unit price is
            // below the plan price.
            return false;
        }
        long originalAmountInCents = plan.getUnitAmountInCents(Currency.valueOf(currency)).getOriginalValue();
        // unitAmountInCents is unboxed and widened to long for the comparison.
        return unitAmountInCents < originalAmountInCents;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setActivatedOn(Date activatedOn) {
        this.activatedOn = activatedOn;
    }

    public void setBankAccountAuthorizedOn(Date bankAccountAuthorizedOn) {
        this.bankAccountAuthorizedOn = bankAccountAuthorizedOn;
    }

    public void setCollectionMethod(CollectionMethod collectionMethod) {
        this.collectionMethod = collectionMethod;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentPeriodEndsOn(Date currentPeriodEndsOn) {
        this.currentPeriodEndsOn = currentPeriodEndsOn;
    }

    public void setCurrentPeriodStartedOn(Date currentPeriodStartedOn) {
        this.currentPeriodStartedOn = currentPeriodStartedOn;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }

    /**
     * Creates a DeviceContextImpl only when none is set; otherwise it changes the existing object.
     * A copy made by clone or the copy constructor shares that object with its source, so the id
     * changes on both.
     */
    public void setDeviceId(String deviceId) {
        if(this.device == null) {
            this.device = new DeviceContextImpl();
        }
        this.device.setDeviceId(deviceId);
    }

    public void setFutureSubscription(Subscription futureSubscription) {
        this.futureSubscription = futureSubscription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkedSubscription(Subscription linkedSubscription) {
        this.linkedSubscription = linkedSubscription;
    }

    public void setNetTerms(Integer netTerms) {
        this.netTerms = netTerms;
    }

    public void setPendingSubscription(Subscription pendingSubscription) {
        this.pendingSubscription = pendingSubscription;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setRevenueScheduleType(RevenueScheduleType revenueScheduleType) {
        this.revenueScheduleType = revenueScheduleType;
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setStatus(SubscriptionStatus status) {
        this.status = status;
    }

    /**
     * Merges rather than replaces: a null tax does nothing, and each figure is taken only when the
     * tax supplies it (non-null, or a non-empty region). A tax carrying only a rate of 0.2
     * therefore leaves price, amount and region as they were.
     */
    public void setTax(Tax tax) {
        if (tax != null) {
            if (tax.getTaxExcludedPrice() != null) {
                this.taxExcludedPrice = tax.getTaxExcludedPrice();
            }
            if (tax.getTaxInCents() != null) {
                this.taxInCents = tax.getTaxInCents();
            }
            if (Utils.isNotEmpty(tax.getTaxRegion())) {
                this.taxRegion = tax.getTaxRegion();
            }
            if (tax.getTaxRate() != null) {
                this.taxRate = tax.getTaxRate();
            }
        }
    }

    public void setTaxExcludedPrice(Float taxExcludedPrice) {
        this.taxExcludedPrice = taxExcludedPrice;
    }

    public void setTaxInCents(Float taxInCents) {
        this.taxInCents = taxInCents;
    }

    public void setTaxRate(Float taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxRegion(String taxRegion) {
        this.taxRegion = taxRegion;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * Merges into the current list instead of replacing it: with stored ids A and B, passing [B,
     * C] leaves A, B updated from the new B, and C, ordered by creation date. A null or empty list
     * changes nothing, so this cannot clear transactions.
     */
    public void setTransactions(List<Transaction> transactions) {
        if (transactions != null) {
            for (Transaction transaction : transactions) {
                addTransaction(transaction);
            }
        }
    }

    public void setTrialEndsOn(Date trialEndsOn) {
        this.trialEndsOn = trialEndsOn;
    }

    public void setTrialStartedOn(Date trialStartedOn) {
        this.trialStartedOn = trialStartedOn;
    }

    public void setUnitAmountInCents(Integer unitAmountInCents) {
        this.unitAmountInCents = unitAmountInCents;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setVatReverseChargeNotes(String vatReverseChargeNotes) {
        this.vatReverseChargeNotes = vatReverseChargeNotes;
    }

    /**
     * Overlays values from another subscription. Device, created and updated dates, plan and the
     * three related subscriptions are assigned by reference when non-null, transactions are merged
     * through setTransactions, and tax figures are taken only when the flag is true. Nothing is
     * ever cleared, and a null subscription is a no-op.
     */
    public void updateExtendedFields(Subscription subscription, boolean isRecurlyMigrationApp) {
        if (subscription != null) {
            // getDevice hides a device with an empty id, so such a device never replaces this one.
            if (subscription.getDevice() != null) {
                this.device = subscription.getDevice();
            }
            if (subscription.getCreatedOn() != null) {
                this.createdOn = subscription.getCreatedOn();
            }
            if (subscription.getUpdatedOn() != null) {
                this.updatedOn = subscription.getUpdatedOn();
            }
            if (subscription.getPlan() != null) {
                this.plan = subscription.getPlan();
            }
            if (subscription.getFutureSubscription() != null) {
                this.futureSubscription = subscription.getFutureSubscription();
            }
            if (subscription.getLinkedSubscription() != null) {
                this.linkedSubscription = subscription.getLinkedSubscription();
            }
            if (subscription.getPendingSubscription() != null) {
                this.pendingSubscription = subscription.getPendingSubscription();
            }
            // This test is always true because getTransactions never returns null, and the call
            // gives the source an empty list if it had none. The merge keeps transactions already
            // stored here.
            if (subscription.getTransactions() != null) {
                setTransactions(subscription.getTransactions());
            }

            // Only this path copies tax figures, with the same non-null and non-empty rules as
            // setTax.
            if (Utils.get(isRecurlyMigrationApp, false)) {
                if (subscription.getTaxExcludedPrice() != null) {
                    this.taxExcludedPrice = subscription.getTaxExcludedPrice();
                }
                if (subscription.getTaxInCents() != null) {
                    this.taxInCents = subscription.getTaxInCents();
                }
                if (Utils.isNotEmpty(subscription.getTaxRegion())) {
                    this.taxRegion = subscription.getTaxRegion();
                }
                if (subscription.getTaxRate() != null) {
                    this.taxRate = subscription.getTaxRate();
                }
            }
        }
    }

    /** Creates a copy of the subscription */
    public Subscription(Subscription from) {
        // Builds the copy field by field: plan, related subscriptions and transactions are
        // rebuilt, while dates, shipping address and device are assigned by reference and so
        // shared with the source.
        this.id = from.id;
        this.status = from.status;
        if (from.plan != null) {
            this.plan = new Plan(from.plan);
        }
        this.accountId = from.accountId;
        this.unitAmountInCents = from.unitAmountInCents;
        this.currency = from.currency;
        this.quantity = from.quantity;
        this.activatedOn = from.activatedOn;
        this.trialStartedOn = from.trialStartedOn;
        this.trialEndsOn = from.trialEndsOn;
        this.currentPeriodStartedOn = from.currentPeriodStartedOn;
        this.currentPeriodEndsOn = from.currentPeriodEndsOn;
        this.collectionMethod = from.collectionMethod;
        this.netTerms = from.netTerms;
        this.poNumber = from.poNumber;
        this.termsAndConditions = from.termsAndConditions;
        this.customerNotes = from.customerNotes;
        this.vatReverseChargeNotes = from.vatReverseChargeNotes;
        this.bankAccountAuthorizedOn = from.bankAccountAuthorizedOn;
        this.revenueScheduleType = from.revenueScheduleType;
        this.shippingAddress = from.shippingAddress;
        // Shared with the source, so setDeviceId on either object changes both.
        this.device = from.device;
        // Future, linked and pending subscriptions are copied recursively, so a cycle among them
        // would never end.
        if (from.getFutureSubscription() != null) {
            this.futureSubscription = new Subscription(from.futureSubscription);
        }
        if (from.getLinkedSubscription() != null) {
            this.linkedSubscription = new Subscription(from.linkedSubscription);
        }
        if (from.getPendingSubscription() != null) {
            this.pendingSubscription = new Subscription(from.pendingSubscription);
        }
        // Each source transaction becomes a new Transaction in this copy's own list, merged by id
        // and sorted. If the source had no list, getTransactions gives it an empty one and the
        // copy's list stays null.
        if (from.getTransactions() != null) {
            setTransactions(from.getTransactions());
        }
        // Tax figures are copied as they are, nulls included, unlike the non-null overlay in
        // setTax and updateExtendedFields.
        this.taxExcludedPrice = from.taxExcludedPrice;
        this.taxInCents = from.taxInCents;
        this.taxRegion = from.taxRegion;
        this.taxRate = from.taxRate;
        this.createdOn = from.createdOn;
        this.updatedOn = from.updatedOn;
    }

    /**
     * Replaces the whole plan with a new Plan carrying only this id, dropping any other plan data
     * held before.
     */
    public void setPlan(String planId){
        this.plan = new Plan();
        this.plan.setId(planId);
    }

    /**
     * Same decision as the no-argument version, but each transaction is tested with the given
     * quantity; the fallback to the plan price ignores quantity.
     */
    public boolean isMultipleSubscriptionDiscountApplied(int quantity) {
        if (transactions != null && transactions.size() > 0) {
            for (Transaction transaction : transactions) {
                if (transaction.isMultipleSubscriptionDiscount(quantity)) {
                    return true;
                }
            }
            return false;
        }
        long originalAmountInCents = plan.getUnitAmountInCents(Currency.valueOf(currency)).getOriginalValue();
        return unitAmountInCents < originalAmountInCents;
    }
}
