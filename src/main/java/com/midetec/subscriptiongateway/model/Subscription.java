/*
 * Holds one subscription's billing state: the plan, the unit price in cents and its currency,
 * period and trial dates, collection terms, device, nested future, linked and pending
 * subscriptions, and a list of transactions. The copy constructor, setTransactions,
 * updateExtendedFields and Builder.build all pass transactions through addTransaction, which
 * merges them by id and re-sorts the list by creation date. The nested Builder gathers values and
 * applies them through the setters in build. updateExtendedFields lays the non-null parts of
 * another subscription over this one. The discount checks read the transactions first and compare
 * the price with the plan only when there are none.
 */
package com.midetec.subscriptiongateway.model;

import com.midetec.common.money.Currency;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.profile.Address;
import com.midetec.subscriptiongateway.v2.model.CollectionMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Subscription implements Cloneable {

    /**
     * Identifier that SubscriptionChanges compares to decide whether an incoming subscription
     * replaces its primary one.
     */
    private String id;
    private SubscriptionStatus status;
    private Plan plan;
    private Long accountId;
    /**
     * Price charged per unit, in cents. When there are no transactions, the discount checks
     * compare it with the plan's original price, so it must be set before that fallback runs.
     */
    private Integer unitAmountInCents;
    /**
     * Currency name kept as a string. It is turned into a Currency through Currency.valueOf only
     * when the discount checks need the plan's price.
     */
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
    /**
     * May hold a device whose id Utils.isEmpty accepts. getDevice hides such a device, but
     * getDeviceId still reads through it.
     */
    private DeviceContextImpl device;
    /**
     * Future, linked and pending subscriptions are whole Subscription objects. The copy
     * constructor copies them, while clone and updateExtendedFields share them by reference.
     */
    private Subscription futureSubscription;
    private Subscription linkedSubscription;
    private Date createdOn;
    private Date updatedOn;
    private Subscription pendingSubscription;
    /**
     * Stays null until the first addTransaction or getTransactions call. Entries added through
     * addTransaction are kept sorted by createdOn, with at most one entry per transaction id.
     */
    private List<Transaction> transactions;

    /**
     * Leaves every field null, including transactions, which getTransactions and addTransaction
     * create on demand.
     */
    public Subscription() {
    }

    /**
     * Copy constructor: plan, future, linked and pending subscriptions are copied with their own
     * copy constructors, and transactions are rebuilt through addTransaction. Dates, address and
     * device are shared with the source.
     */
    public Subscription(Subscription pDefault) {
        this.id = pDefault.id;
        this.status = pDefault.status;
        if (pDefault.plan != null) {
            // The copy holds a distinct Plan object built from the source's, not the source's own
            // instance.
            this.plan = new Plan(pDefault.plan);
        }
        this.accountId = pDefault.accountId;
        this.unitAmountInCents = pDefault.unitAmountInCents;
        this.currency = pDefault.currency;
        this.quantity = pDefault.quantity;
        this.activatedOn = pDefault.activatedOn;
        this.trialStartedOn = pDefault.trialStartedOn;
        this.trialEndsOn = pDefault.trialEndsOn;
        this.currentPeriodStartedOn = pDefault.currentPeriodStartedOn;
        this.currentPeriodEndsOn = pDefault.currentPeriodEndsOn;
        this.collectionMethod = pDefault.collectionMethod;
        this.netTerms = pDefault.netTerms;
        this.poNumber = pDefault.poNumber;
        this.termsAndConditions = pDefault.termsAndConditions;
        this.customerNotes = pDefault.customerNotes;
        this.vatReverseChargeNotes = pDefault.vatReverseChargeNotes;
        this.bankAccountAuthorizedOn = pDefault.bankAccountAuthorizedOn;
        this.revenueScheduleType = pDefault.revenueScheduleType;
        this.shippingAddress = pDefault.shippingAddress;
        this.device = pDefault.device;

        if (pDefault.getFutureSubscription() != null) {
            // The recursion copies nested subscriptions to any depth, and each level also copies
            // its own plan and transactions.
            this.futureSubscription = new Subscription(pDefault.futureSubscription);
        }
        if (pDefault.getLinkedSubscription() != null) {
            this.linkedSubscription = new Subscription(pDefault.linkedSubscription);
        }
        if (pDefault.getPendingSubscription() != null) {
            this.pendingSubscription = new Subscription(pDefault.pendingSubscription);
        }
        // getTransactions gives the source an empty list if it had none, so the source's field is
        // non-null afterwards. The copy's list is then built entry by entry through
        // addTransaction.
        if (pDefault.getTransactions() != null) {
            this.setTransactions(pDefault.getTransactions());
        }
        this.createdOn = pDefault.createdOn;
        this.updatedOn = pDefault.updatedOn;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Merges one transaction into the list by id. A linear scan looks for a stored entry with the
     * same id; a match is updated in place through Transaction.update, otherwise a new Transaction
     * built from the argument is appended. Every transaction added needs a non-null id, because
     * getId().equals is called on each stored entry during later scans. For example, with stored
     * ids A and B, adding B again updates the stored B and keeps two entries, while adding C makes
     * three.
     */
    public void addTransaction(Transaction pTransaction) {
        if (transactions == null) {
            // Creating the list here lets the first add work on a subscription made with the
            // no-argument constructor.
            transactions = new ArrayList<>();
        }

        Transaction existing = null;
        for (Transaction transaction : transactions) {
            if (transaction.getId().equals(pTransaction.getId())) {
                existing = transaction;
                break;
            }
        }
        if (existing != null) {
            existing.update(pTransaction);
        } else {
            // Stores a new Transaction rather than the caller's object, so later duplicates of
            // this id update the stored copy.
            transactions.add(new Transaction(pTransaction));
        }

        // Keeps transactions ordered by createdOn using Utils.dateCompare as the comparator, so callers can
        // rely on list order after each add.
        Collections.sort(transactions, new Comparator<Transaction>() {
            @Override
            public int compare(Transaction pT1, Transaction pT2) {
                // Utils.dateCompare decides the order, ties and null createdOn values.
                // Collections.sort is stable, so entries that compare equal keep their insertion
                // order.
                return Utils.dateCompare(pT1.getCreatedOn(), pT2.getCreatedOn());
            }

        });

    }

    /**
     * Object.clone makes a shallow copy, unlike the copy constructor: plan, dates, device, nested
     * subscriptions and the transactions list itself are shared with the original. Because it is
     * protected, only this package and subclasses can call it.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public Date getActivatedOn() {
        return this.activatedOn;
    }

    public Date getBankAccountAuthorizedOn() {
        return bankAccountAuthorizedOn;
    }

    public CollectionMethod getCollectionMethod() {
        return this.collectionMethod;
    }

    public Date getCreatedOn() {
        return this.createdOn;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Date getCurrentPeriodEndsOn() {
        return this.currentPeriodEndsOn;
    }

    public Date getCurrentPeriodStartedOn() {
        return this.currentPeriodStartedOn;
    }

    public String getCustomerNotes() {
        return this.customerNotes;
    }

    /**
     * A device whose id fails the Utils.isEmpty test is reported as no device, so callers see null while
     * the field itself stays set.
     */
    public DeviceContextImpl getDevice() {
        return device != null && Utils.isEmpty(device.getDeviceId()) ? null : device;
    }

    public String getDeviceId() {
        // Reads the raw field, so it returns the device's id even when getDevice reports no
        // device.
        return device == null ? null : device.getDeviceId();
    }

    public Subscription getFutureSubscription() {
        return this.futureSubscription;
    }

    public String getId() {
        return this.id;
    }

    public Subscription getLinkedSubscription() {
        return linkedSubscription;
    }

    /**
     * Returns the first discount transaction in the createdOn order that addTransaction keeps. It
     * returns null when the list is absent, empty or has no such entry, and unlike getTransactions
     * it never creates the list.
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
        return this.netTerms;
    }

    public Subscription getPendingSubscription() {
        return pendingSubscription;
    }

    public Plan getPlan() {
        return this.plan;
    }

    public String getPoNumber() {
        return this.poNumber;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public RevenueScheduleType getRevenueScheduleType() {
        return this.revenueScheduleType;
    }

    public Address getShippingAddress() {
        return this.shippingAddress;
    }

    public SubscriptionStatus getStatus() {
        return status;
    }

    public String getTermsAndConditions() {
        return this.termsAndConditions;
    }

    /**
     * Never returns null, because the first call creates and stores an empty list. The returned
     * list is the live one, so adding to it directly bypasses addTransaction's id merge and
     * sorting.
     */
    public List<Transaction> getTransactions() {
        if (transactions == null) {
            transactions = new ArrayList<>();
        }
        return transactions;
    }

    public Date getTrialEndsOn() {
        return this.trialEndsOn;
    }

    public Date getTrialStartedOn() {
        return this.trialStartedOn;
    }

    public Integer getUnitAmountInCents() {
        return unitAmountInCents;
    }

    public Date getUpdatedOn() {
        return this.updatedOn;
    }

    public String getVatReverseChargeNotes() {
        return vatReverseChargeNotes;
    }

    /**
     * Reports a change only when the unit price or the plan id differs; quantity, status, dates
     * and all other fields are ignored. pSubscription's unitAmountInCents, both plans and
     * pSubscription's plan id must be non-null. For example, 999 against 999 with equal plan ids
     * gives false, while 999 against 799 gives true without reading the plans.
     */
    public boolean isChanged(Subscription pSubscription) {
        return !pSubscription.getUnitAmountInCents().equals(this.getUnitAmountInCents())
                || !pSubscription.getPlan().getId().equals(this.getPlan().getId());
    }

    /**
     * When transactions exist, the answer comes only from them, so a non-empty list without a
     * discount entry gives false even if the price is below the plan's. Only with no transactions
     * does it compare prices. unitAmountInCents, currency and plan must then be set, since the
     * Integer is unboxed into a long and currency goes to Currency.valueOf. For example, 800 paid
     * against an original 1000 gives true, and 1000 against 1000 gives false.
     */
    public boolean isMultipleSubscriptionDiscountApplied() {
        if (transactions != null && transactions.size() > 0) {
            for (Transaction transaction : transactions) {
                if (transaction.isMultipleSubscriptionDiscount()) {
                    return true;
                }
            }
            return false;
        } else {
            long amountPaid = unitAmountInCents;
            long originalPrice = plan.getUnitAmountInCents(Currency.valueOf(currency)).getOriginalValue();
            if (amountPaid < originalPrice) {
                return true;
            }
            return false;
        }
    }

    /**
     * Works like the no-argument check, except that the transaction branch asks each Transaction
     * about the given tier. The price fallback ignores pTier, so with no transactions every tier
     * gives the same answer.
     */
    public boolean isMultipleSubscriptionDiscountApplied(int pTier) {
        if (transactions != null && transactions.size() > 0) {
            for (Transaction transaction : transactions) {
                if (transaction.isMultipleSubscriptionDiscount(pTier)) {
                    return true;
                }
            }
            return false;
        } else {
            long amountPaid = unitAmountInCents;
            long originalPrice = plan.getUnitAmountInCents(Currency.valueOf(currency)).getOriginalValue();
            if (amountPaid < originalPrice) {
                return true;
            }
            return false;
        }
    }

    public void setAccountId(Long pAccountId) {
        this.accountId = pAccountId;
    }

    public void setActivatedOn(Date pActivatedOn) {
        this.activatedOn = pActivatedOn;
    }

    public void setBankAccountAuthorizedOn(Date pBankAccountAuthorizedOn) {
        this.bankAccountAuthorizedOn = pBankAccountAuthorizedOn;
    }

    public void setCollectionMethod(CollectionMethod pCollectionMethod) {
        this.collectionMethod = pCollectionMethod;
    }

    public void setCreatedOn(Date pCreatedOn) {
        this.createdOn = pCreatedOn;
    }

    public void setCurrency(String pCurrency) {
        this.currency = pCurrency;
    }

    public void setCurrentPeriodEndsOn(Date pCurrentPeriodEndsOn) {
        this.currentPeriodEndsOn = pCurrentPeriodEndsOn;
    }

    public void setCurrentPeriodStartedOn(Date pCurrentPeriodStartedOn) {
        this.currentPeriodStartedOn = pCurrentPeriodStartedOn;
    }

    public void setCustomerNotes(String pCustomerNotes) {
        this.customerNotes = pCustomerNotes;
    }

    /**
     * Stores the device as given, even one whose id Utils.isEmpty accepts, which getDevice then
     * reports as null.
     */
    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }

    /**
     * Creates a DeviceContextImpl when none is set, so after this call the device field is
     * non-null whatever id is passed.
     */
    public void setDeviceId(String pDeviceId) {
        if (device == null) {
            device = new DeviceContextImpl();
        }
        this.device.setDeviceId(pDeviceId);
    }

    public void setFutureSubscription(Subscription pFutureSubscription) {
        this.futureSubscription = pFutureSubscription;
    }

    public void setId(String pId) {
        this.id = pId;
    }

    public void setLinkedSubscription(Subscription pLinkedSubscription) {
        this.linkedSubscription = pLinkedSubscription;
    }

    public void setNetTerms(Integer pNetTerms) {
        this.netTerms = pNetTerms;
    }

    public void setPendingSubscription(Subscription pendingSubscription) {
        this.pendingSubscription = pendingSubscription;
    }

    public void setPlan(Plan pPlan) {
        this.plan = pPlan;
    }

    /**
     * Replaces the whole plan with a new Plan that has only the id set here. Any plan held before
     * is dropped, not updated.
     */
    public void setPlan(String pPlanId) {
        this.plan = new Plan();
        this.plan.setId(pPlanId);
    }

    public void setPoNumber(String pPoNumber) {
        this.poNumber = pPoNumber;
    }

    public void setQuantity(Integer pQuantity) {
        this.quantity = pQuantity;
    }

    public void setRevenueScheduleType(RevenueScheduleType pRevenueScheduleType) {
        this.revenueScheduleType = pRevenueScheduleType;
    }

    public void setShippingAddress(Address pShippingAddress) {
        this.shippingAddress = pShippingAddress;
    }

    public void setStatus(SubscriptionStatus pStatus) {
        this.status = pStatus;
    }

    public void setTermsAndConditions(String pTermsAndConditions) {
        this.termsAndConditions = pTermsAndConditions;
    }

    /**
     * Merges rather than replaces. Entries already held stay, matching ids are updated and new
     * ones are added through addTransaction, while a null list leaves everything unchanged.
     */
    public void setTransactions(List<Transaction> pTransactions) {
        if (pTransactions != null) {
            for (Transaction transaction : pTransactions) {
                addTransaction(transaction);
            }
        }
    }

    public void setTrialEndsOn(Date pTrialEndsOn) {
        this.trialEndsOn = pTrialEndsOn;
    }

    public void setTrialStartedOn(Date pTrialStartedOn) {
        this.trialStartedOn = pTrialStartedOn;
    }

    public void setUnitAmountInCents(Integer pUnitAmountInCents) {
        this.unitAmountInCents = pUnitAmountInCents;
    }

    public void setUpdatedOn(Date pUpdatedOn) {
        this.updatedOn = pUpdatedOn;
    }

    public void setVatReverseChargeNotes(String pVatReverseChargeNotes) {
        this.vatReverseChargeNotes = pVatReverseChargeNotes;
    }

    /**
     * Copies onto this subscription only the listed parts of pSubscription that are non-null.
     * Price, status, currency, period and trial dates and the other plain fields stay as they are.
     * Unlike the copy constructor, it stores plan, device and nested subscriptions by reference,
     * so both objects share them afterwards.
     */
    public void updateExtendedFields(Subscription pSubscription) {
        // getDevice returns null for a device with an empty id, so such a device does not
        // overwrite the current one.
        if (pSubscription.getDevice() != null) {
            this.device = pSubscription.getDevice();
        }
        if (pSubscription.getCreatedOn() != null) {
            this.createdOn = pSubscription.getCreatedOn();
        }
        if (pSubscription.getUpdatedOn() != null) {
            this.updatedOn = pSubscription.getUpdatedOn();
        }

        if (pSubscription.getPlan() != null) {
            this.plan = pSubscription.getPlan();
        }
        if (pSubscription.getFutureSubscription() != null) {
            this.futureSubscription = pSubscription.getFutureSubscription();
        }
        if (pSubscription.getLinkedSubscription() != null) {
            this.linkedSubscription = pSubscription.getLinkedSubscription();
        }
        if (pSubscription.getPendingSubscription() != null) {
            this.pendingSubscription = pSubscription.getPendingSubscription();
        }
        // getTransactions never returns null and gives pSubscription an empty list if it had none.
        // Its entries are merged by id into this list, not swapped in.
        if (pSubscription.getTransactions() != null) {
            this.setTransactions(pSubscription.getTransactions());
        }

    }

    /**
     * Collects values without any checks and turns them into a Subscription in build. plan also
     * has a form that takes only an id.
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
        private Date createdOn;
        private Date updatedOn;
        private Subscription pendingSubscription;
        /**
         * Kept as given. build passes it through setTransactions, so each built Subscription gets
         * its own copied and sorted entries, and the builder's list itself is not changed.
         */
        private List<Transaction> transactions;

        /**
         * Named account, but it fills accountId, which build hands to setAccountId.
         */
        public Builder account(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder activatedOn(Date activatedOn) {
            this.activatedOn = activatedOn;
            return this;
        }

        public Builder bankAccountAuthorizedOn(Date bankAccountAuthorizedOn) {
            this.bankAccountAuthorizedOn = bankAccountAuthorizedOn;
            return this;
        }

        /**
         * Every value goes through the matching setter, so build can be called more than once.
         * Each result gets its own transaction copies but shares plan, device, address, dates and
         * nested subscriptions with the builder and with other results.
         */
        public Subscription build() {
            Subscription subscription = new Subscription();
            subscription.setId(id);
            subscription.setStatus(status);
            subscription.setPlan(plan);
            subscription.setAccountId(accountId);
            subscription.setUnitAmountInCents(unitAmountInCents);
            subscription.setCurrency(currency);
            subscription.setQuantity(quantity);
            subscription.setActivatedOn(activatedOn);
            subscription.setTrialStartedOn(trialStartedOn);
            subscription.setTrialEndsOn(trialEndsOn);
            subscription.setCurrentPeriodStartedOn(currentPeriodStartedOn);
            subscription.setCurrentPeriodEndsOn(currentPeriodEndsOn);
            subscription.setCollectionMethod(collectionMethod);
            subscription.setNetTerms(netTerms);
            subscription.setPoNumber(poNumber);
            subscription.setTermsAndConditions(termsAndConditions);
            subscription.setCustomerNotes(customerNotes);
            subscription.setVatReverseChargeNotes(vatReverseChargeNotes);
            subscription.setBankAccountAuthorizedOn(bankAccountAuthorizedOn);
            subscription.setRevenueScheduleType(revenueScheduleType);
            subscription.setShippingAddress(shippingAddress);
            subscription.setDevice(device);
            subscription.setFutureSubscription(futureSubscription);
            subscription.setLinkedSubscription(linkedSubscription);
            subscription.setPendingSubscription(pendingSubscription);
            // If no transactions were given, the new Subscription's list stays null until first
            // accessed, because setTransactions skips a null list.
            subscription.setTransactions(transactions);
            subscription.setCreatedOn(createdOn);
            subscription.setUpdatedOn(updatedOn);
            return subscription;
        }

        public Builder collectionMethod(CollectionMethod collectionMethod) {
            this.collectionMethod = collectionMethod;
            return this;
        }

        public Builder createdOn(Date createdOn) {
            this.createdOn = createdOn;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder currentPeriodEndsOn(Date currentPeriodEndsOn) {
            this.currentPeriodEndsOn = currentPeriodEndsOn;
            return this;
        }

        public Builder currentPeriodStartedOn(Date currentPeriodStartedOn) {
            this.currentPeriodStartedOn = currentPeriodStartedOn;
            return this;
        }

        public Builder customerNotes(String customerNotes) {
            this.customerNotes = customerNotes;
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

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder linkedSubscription(Subscription linkedSubscription) {
            this.linkedSubscription = linkedSubscription;
            return this;
        }

        public Builder netTerms(Integer netTerms) {
            this.netTerms = netTerms;
            return this;
        }

        public Builder pendingSubscription(Subscription pendingSubscription) {
            this.pendingSubscription = pendingSubscription;
            return this;
        }

        public Builder plan(Plan plan) {
            this.plan = plan;
            return this;
        }

        /**
         * Creates the id-only Plan immediately, so a later plan call of either form replaces it.
         */
        public Builder plan(String planId) {
            this.plan = new Plan();
            this.plan.setId(planId);
            return this;
        }

        public Builder poNumber(String poNumber) {
            this.poNumber = poNumber;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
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

        public Builder status(SubscriptionStatus status) {
            this.status = status;
            return this;
        }

        public Builder termsAndConditions(String termsAndConditions) {
            this.termsAndConditions = termsAndConditions;
            return this;
        }

        /**
         * Stores the caller's list reference, so changes made to that list before build are seen
         * by build.
         */
        public Builder transactions(List<Transaction> transactions) {
            this.transactions = transactions;
            return this;
        }

        public Builder trialEndsOn(Date trialEndsOn) {
            this.trialEndsOn = trialEndsOn;
            return this;
        }

        public Builder trialStartedOn(Date trialStartedOn) {
            this.trialStartedOn = trialStartedOn;
            return this;
        }

        /**
         * On a subscription without transactions, the discount checks need this, currency and plan
         * to be set.
         */
        public Builder unitAmountInCents(Integer unitAmountInCents) {
            this.unitAmountInCents = unitAmountInCents;
            return this;
        }

        public Builder updatedOn(Date updatedOn) {
            this.updatedOn = updatedOn;
            return this;
        }

        public Builder vatReverseChargeNotes(String vatReverseChargeNotes) {
            this.vatReverseChargeNotes = vatReverseChargeNotes;
            return this;
        }

    }

}
