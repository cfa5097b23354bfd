/*
 * Holds its own Subscription, built from the given one, and changes it in place as a discount is
 * applied or cancelled, a plan is downgraded, or the subscription is expired or deferred. Each
 * money movement becomes a Transaction stored in the subscription's list through applyCommon,
 * which upserts by id and then marks the transaction applied. The currency is parsed once in the
 * constructor and used for every amount built afterwards. Downgrade and expiry prorate their
 * refunds by the seconds left in the current period.
 */
package com.midetec.subscriptiongateway;

import com.midetec.common.money.Amount;
import com.midetec.common.money.Currency;
import com.midetec.subscriptiongateway.model.Plan;
import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.model.SubscriptionStatus;
import com.midetec.subscriptiongateway.model.Transaction;
import com.midetec.subscriptiongateway.model.TransactionType;

import java.util.Date;

public class MutableSubscription {

    /**
     * Changed in place by every public method; callers read it through getSubscription.
     */
    private Subscription subscription;
    private Currency currency;

    public MutableSubscription(Subscription subscription)
    {
        this.subscription = new Subscription(subscription);
        this.currency = Currency.valueOf(subscription.getCurrency());
    }

    /**
     * Stores or merges the transaction by id first, then sets the applied flag on the object
     * passed in.
     */
    private void applyCommon(Transaction transaction)
    {
        upsertTransaction(transaction);
        transaction.setApplied(true);
    }

    /**
     * Lowers the unit price by the discount, e.g. 1000 cents less 200 gives 800; the plan gets the
     * original 1000 through the call with the extra true argument, then 800. The casts to int mean
     * the amounts must fit in an int.
     */
    private void applyDiscount(Transaction transaction)
    {
        applyCommon(transaction);
        long originalAmount = subscription.getUnitAmountInCents();
        long discountedAmount = originalAmount - transaction.getAmount().getValue();
        subscription.setUnitAmountInCents((int) discountedAmount);
        /**
         * Update plan amount
         */
        subscription.getPlan().setUnitAmountInCents((int) originalAmount, currency, true);
        subscription.getPlan().setUnitAmountInCents((int) discountedAmount, currency);
        transaction.setAction(1);
    }

    public void apply(Transaction transaction)
    {
        // Only discount transactions change anything; every other type is ignored. A null type
        // makes the enum switch throw NullPointerException.
        switch (transaction.getType()) {
            case discount:
                applyDiscount(transaction);
                break;
        }
    }

    /**
     * Adds the discount back to the unit price, e.g. 800 plus 200 gives 1000, and marks the
     * transaction cancelled with action code 0; does nothing when there is no such transaction.
     */
    public void cancelMultipleSubscriptionDiscount()
    {
        Transaction transaction = subscription.getMultipleSubscriptionDiscountTransaction();
        if (transaction != null) {
            transaction.setCanceled(true);
            transaction.setAction(0);
            subscription.setUnitAmountInCents((int) (subscription.getUnitAmountInCents() + transaction.getAmount().getValue()));
        }
    }

    public void downgrade(Plan to)
    {
        // Only yearly plans get a refund; for any other plan the subscription is left as it is.
        if (subscription.getPlan().isYearlyBillingCycle()) {
            /**
             * During downgrade, the unused part of the price difference is refunded
             */
            long currentPeriodStart = subscription.getCurrentPeriodStartedOn().getTime() / 1000;
            long currentPeriodEnd = subscription.getCurrentPeriodEndsOn().getTime() / 1000;
            long now = System.currentTimeMillis() / 1000;
            long timeRemaining = currentPeriodEnd - now;
            long totalDuration = currentPeriodEnd - currentPeriodStart;
            long applicableAmount = subscription.getUnitAmountInCents() - to.getUnitAmountInCents(this.currency).getValue();
            // Refund = seconds left × (current price − target price) / period seconds; e.g. a
            // 1000-second period with 250 left and 12000 going to 8000 gives 4 per second, so 1000
            // cents.
            double ratePerSec = (double) applicableAmount / (double) totalDuration;

            long refund = 0L;
            boolean isRefundApplicable = false;
            if (timeRemaining > 0) {
                isRefundApplicable = true;
            }
            if (isRefundApplicable) {
                refund = (long) ((double) timeRemaining * ratePerSec);
            }
            Transaction transaction = com.midetec.subscriptiongateway.model.Transaction.builder()
                    .type(TransactionType.partialRefund)
                    .title("Downgrade")
                    .reason("Downgrade from " + this.subscription.getPlan().getName() + " to " + to.getName())
                    .amount(Amount.of(refund, currency))
                    .action(2)
                    .build();
            // The transaction is recorded even when no time is left and the refund is 0.
            applyCommon(transaction);
        }
    }

    public void expire()
    {
        /**
         * During termination, the trial and current period are cleared and the remaining balance is refunded to the subscriber.
         */
        long currentPeriodStart = subscription.getCurrentPeriodStartedOn().getTime() / 1000;
        long currentPeriodEnd = subscription.getCurrentPeriodEndsOn().getTime() / 1000;
        long now = System.currentTimeMillis() / 1000;
        long timeRemaining = currentPeriodEnd - now;
        long totalDuration = currentPeriodEnd - currentPeriodStart;
        // The rate uses the full unit price; e.g. 12000 cents over a 1000-second period with 250
        // left refunds 3000.
        double ratePerSec = Double.valueOf(subscription.getUnitAmountInCents()) / (double) totalDuration;

        long refund = 0L;
        boolean isRefundApplicable = false;
        if (timeRemaining > 0) {
            isRefundApplicable = true;
        }
        if (isRefundApplicable) {
            refund = (long) ((double) timeRemaining * ratePerSec);
        }
        subscription.setStatus(SubscriptionStatus.expired);
        subscription.setTrialStartedOn(null);
        subscription.setTrialEndsOn(null);
        subscription.setCurrentPeriodStartedOn(null);
        subscription.setCurrentPeriodEndsOn(null);

        Transaction transaction = Transaction.builder()
                .type(TransactionType.partialRefund)
                .title("Refund")
                .reason("Termination of Subscription")
                .amount(Amount.of(refund, currency))
                .action(2)
                .build();
        applyCommon(transaction);
    }

    /**
     * Defers the subscription to startsOn and clears its trial and period dates; no transaction is
     * recorded.
     */
    public void future(Date startsOn)
    {
        this.subscription.setStatus(SubscriptionStatus.future);
        this.subscription.setActivatedOn(startsOn);
        this.subscription.setTrialStartedOn(null);
        this.subscription.setTrialEndsOn(null);
        this.subscription.setCurrentPeriodStartedOn(null);
        this.subscription.setCurrentPeriodEndsOn(null);
    }

    public Subscription getSubscription()
    {
        // Hands out a new Subscription built from the held one rather than the held instance.
        return new Subscription(subscription);
    }


    public void upsertTransaction(Transaction transaction)
    {
        // Matches on the first transaction with an equal id and merges into it; if none matches,
        // the given object is appended. With no subscription held, nothing happens.
        if (subscription != null) {
            Transaction existing = null;
            for (Transaction t : subscription.getTransactions()) {
                if (t.getId().equals(transaction.getId())) {
                    existing = t;
                    break;
                }
            }

            if (existing != null) {
                existing.update(transaction);
            } else {
                subscription.getTransactions().add(transaction);
            }
        }
    }
}
