/*
 * Keeps its own Subscription, built from the one passed in, and changes it through discounts,
 * prorated refunds on downgrade and expiry, and rescheduling to a future start. Every change that
 * produces a Transaction goes through applyCommon and then upsertTransaction, which updates a
 * stored transaction with the same id or appends a new one. getSubscription hands out another
 * newly built Subscription, so callers only see changes by calling it after mutating.
 */
package com.midetec.subscriptiongateway.v2;

import com.midetec.common.money.Amount;
import com.midetec.common.money.Currency;
import com.midetec.subscriptiongateway.v2.model.Plan;
import com.midetec.subscriptiongateway.v2.model.Subscription;
import com.midetec.subscriptiongateway.v2.model.SubscriptionStatus;
import com.midetec.subscriptiongateway.v2.model.Transaction;
import com.midetec.subscriptiongateway.v2.model.TransactionType;

import java.util.Date;

public class MutableSubscription {

    private Subscription subscription;

    private Currency currency;

    /**
     * The currency is parsed once here and used for every Amount and plan price this object
     * writes.
     */
    public MutableSubscription(Subscription subscription) {
        this.subscription = new Subscription(subscription);
        this.currency = Currency.valueOf(subscription.getCurrency());
    }

    /**
     * Stores or merges the transaction first, then marks the passed object as applied.
     */
    private void applyCommon(Transaction tx) {
        upsertTransaction(tx);
        tx.setApplied(true);
    }

    /**
     * Example: a unit price of 1000 cents with a 200 discount leaves the subscription at 800. The
     * plan records 1000 through the flagged three-argument setter, then 800 through the
     * two-argument setter.
     */
    private void applyDiscount(Transaction tx) {
        applyCommon(tx);
        long unitPriceBefore = subscription.getUnitAmountInCents();
        long unitPriceAfter = unitPriceBefore - tx.getAmount().getValue();
        subscription.setUnitAmountInCents((int) unitPriceAfter);
        subscription.getPlan().setUnitAmountInCents((int) unitPriceBefore, currency, true);
        subscription.getPlan().setUnitAmountInCents((int) unitPriceAfter, currency);
        tx.setAction(1);
    }

    /**
     * Only discount transactions have an effect; every other type is ignored and not recorded.
     */
    public void apply(Transaction transaction) {
        switch (transaction.getType()) {
            case discount:
                applyDiscount(transaction);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the discount amount back onto the unit price, which reverses the subtraction in
     * applyDiscount. Returns without change when there is no such discount.
     */
    public void cancelMultipleSubscriptionDiscount() {
        Transaction multipleSubscriptionDiscount = subscription.getMultipleSubscriptionDiscountTransaction();
        if (multipleSubscriptionDiscount == null) {
            return;
        }

        multipleSubscriptionDiscount.setCanceled(true);
        multipleSubscriptionDiscount.setAction(0);
        subscription.setUnitAmountInCents((int) (subscription.getUnitAmountInCents() + multipleSubscriptionDiscount.getAmount().getValue()));
    }

    /**
     * Only yearly plans produce a refund; other cycles return unchanged. Example: a 100 s period
     * with 40 s left, a price of 1000 and a new plan at 600 gives (400 / 100) × 40 = 160 cents. A
     * period that has already ended still records a 0 refund. The plan itself is not switched
     * here.
     */
    public void downgrade(Plan downGradedPlan) {
        boolean isYearlyPlan = subscription.getPlan().isYearlyBillingCycle();
        if (!isYearlyPlan) {
            return;
        }

        // prorated refund of the price difference for the rest of the current period
        long currentPeriodStartedOn = subscription.getCurrentPeriodStartedOn().getTime() / 1000L;
        long currentPeriodExpiresOn = subscription.getCurrentPeriodEndsOn().getTime() / 1000L;
        long nowInSeconds = System.currentTimeMillis() / 1000L;
        long refundableSeconds = currentPeriodExpiresOn - nowInSeconds;
        long totalSeconds = currentPeriodExpiresOn - currentPeriodStartedOn;
        // The division is done in double so fractions of a cent per second survive until the final
        // cast truncates the refund.
        double pricePerSecond = (double) (subscription.getUnitAmountInCents() - downGradedPlan.getUnitAmountInCents(currency).getValue()) / totalSeconds;
        long refundAmount = refundableSeconds > 0 ? (long) (refundableSeconds * pricePerSecond) : 0;
        Transaction transaction = Transaction.builder()
                .type(TransactionType.partialRefund)
                .title("Downgrade")
                .reason("Downgrade from " + subscription.getPlan().getName() + " to " + downGradedPlan.getName())
                .amount(Amount.of(refundAmount, currency))
                .action(2)
                .build();
        applyCommon(transaction);
    }

    /**
     * The refund is worked out before the period dates are cleared, since it reads them. Example:
     * 1200 cents over a 120 s period with 30 s left gives 300 cents.
     */
    public void expire() {
        // prorated refund for the rest of the current period
        long currentPeriodStartedOn = subscription.getCurrentPeriodStartedOn().getTime() / 1000L;
        long currentPeriodExpiresOn = subscription.getCurrentPeriodEndsOn().getTime() / 1000L;
        long nowInSeconds = System.currentTimeMillis() / 1000L;
        long refundableSeconds = currentPeriodExpiresOn - nowInSeconds;
        long totalSeconds = currentPeriodExpiresOn - currentPeriodStartedOn;
        double pricePerSecond = (double) subscription.getUnitAmountInCents() / totalSeconds;
        long refundAmount = refundableSeconds > 0 ? (long) (refundableSeconds * pricePerSecond) : 0;
        subscription.setStatus(SubscriptionStatus.expired);
        subscription.setTrialEndsOn(null);
        subscription.setTrialEndsOn(null);
        subscription.setCurrentPeriodStartedOn(null);
        subscription.setCurrentPeriodEndsOn(null);
        Transaction transaction = Transaction.builder()
                .type(TransactionType.partialRefund)
                .title("Refund")
                .reason("Termination of Subscription")
                .amount(Amount.of(refundAmount, currency))
                .action(2)
                .build();
        applyCommon(transaction);
    }

    /**
     * Only changes status and dates; no transaction is recorded.
     */
    public void future(Date start) {
        subscription.setStatus(SubscriptionStatus.future);
        subscription.setActivatedOn(start);
        subscription.setTrialStartedOn(null);
        subscription.setTrialEndsOn(null);
        subscription.setCurrentPeriodStartedOn(null);
        subscription.setCurrentPeriodEndsOn(null);
    }

    public Subscription getSubscription() {
        return new Subscription(subscription);
    }

    /**
     * Matching uses equals on each stored transaction's id, so stored transactions need non-null
     * ids. An unmatched id is appended to the end of the list.
     */
    public void upsertTransaction(Transaction transaction) {

        if (subscription == null) {
            return;
        }

        Transaction foundTransaction = null;
        for (Transaction tx : subscription.getTransactions()) {
            if (tx.getId().equals(transaction.getId())) {
                foundTransaction = tx;
                break;
            }
        }

        if (foundTransaction != null) {
            foundTransaction.update(transaction);
            return;
        }
        subscription.getTransactions().add(transaction);
    }
}
