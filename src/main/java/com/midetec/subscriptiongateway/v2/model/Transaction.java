/*
 * Models one transaction with nullable fields, a tag list and an int action code that starts at
 * ACTION_NONE. Instances come from the no-arg constructor, the copy constructor or
 * TransactionBuilder, whose build fills in a generated id when none was given. update merges
 * another transaction into this one: tags are unioned, only non-null fields overwrite, the id is
 * kept and the action is always copied. The isMultipleSubscriptionDiscount checks read the flags,
 * type and tags together to decide whether this is an active multiple-subscription discount,
 * optionally of a given tier.
 */
package com.midetec.subscriptiongateway.v2.model;

import com.midetec.common.money.Amount;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Transaction
{
    /**
     * Codes for the action field; nothing in this class checks that action holds one of them, and
     * both the no-arg constructor and a fresh builder start it at ACTION_NONE.
     */
    public static final int ACTION_CANCELED = 0;
    public static final int ACTION_DISCOUNTED = 1;
    public static final int ACTION_NONE = -1;
    public static final int ACTION_REFUNDED = 2;

    private Amount amount;
    private String couponRedemptionId;
    private Date createdOn;
    private String description;
    private String discountCode;
    private String id;
    private Boolean isApplied;
    private Boolean isCanceled;
    private String reason;
    private String statementDescriptor;
    /**
     * Stays null until addTag runs or a list is set; setTags stores the caller's list itself, so
     * the two share contents.
     */
    private List<String> tags;
    private String title;
    private TransactionType type;
    private Date updatedOn;
    /**
     * Marked transient, so serializers that honour the modifier leave it out of the stored form.
     */
    private transient int action = ACTION_NONE;

    public Transaction() {}

    public static TransactionBuilder builder()
    {
        return new TransactionBuilder();
    }

    /**
     * Creates the list on first use and adds the tag only when absent, so adding "a" twice keeps
     * one "a"; unlike the builder's tag method, it does not reject empty or null strings.
     */
    public void addTag(String str)
    {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        if (tags.contains(str)) {
            return;
        }
        tags.add(str);
    }

    /**
     * Throws NullPointerException when this id is null. hashCode follows the id, so equal
     * transactions land in the same hash bucket.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Transaction)) {
            return false;
        }
        Transaction other = (Transaction) o;
        // When only the other object's id is null, this returns false instead of throwing.
        return this.id.equals(other.id);
    }

    @Override
    public int hashCode()
    {
        return id == null ? 0 : id.hashCode();
    }

    public int getAction()
    {
        return action;
    }

    public Amount getAmount()
    {
        return amount;
    }

    public Boolean getApplied()
    {
        return isApplied;
    }

    public Boolean getCanceled()
    {
        return isCanceled;
    }

    public String getCouponRedemptionId()
    {
        return couponRedemptionId;
    }

    public Date getCreatedOn()
    {
        return createdOn;
    }

    public String getDescription()
    {
        return description;
    }

    public String getDiscountCode()
    {
        return discountCode;
    }

    public String getId()
    {
        return id;
    }

    public String getReason()
    {
        return reason;
    }

    public String getStatementDescriptor()
    {
        return statementDescriptor;
    }

    /**
     * Returns the live list or null, so edits made through it change this transaction's tags
     * directly.
     */
    public List<String> getTags()
    {
        return tags;
    }

    public String getTitle()
    {
        return title;
    }

    public TransactionType getType()
    {
        return type;
    }

    public Date getUpdatedOn()
    {
        return updatedOn;
    }

    public void setAction(int action)
    {
        this.action = action;
    }

    public void setAmount(Amount amount)
    {
        this.amount = amount;
    }

    public void setApplied(Boolean isApplied)
    {
        this.isApplied = isApplied;
    }

    public void setCanceled(Boolean isCanceled)
    {
        this.isCanceled = isCanceled;
    }

    public void setCouponRedemptionId(String couponRedemptionId)
    {
        this.couponRedemptionId = couponRedemptionId;
    }

    public void setCreatedOn(Date createdOn)
    {
        this.createdOn = createdOn;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDiscountCode(String discountCode)
    {
        this.discountCode = discountCode;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public void setStatementDescriptor(String statementDescriptor)
    {
        this.statementDescriptor = statementDescriptor;
    }

    /**
     * No copy is made, so later changes to the given list, or addTag calls here, are visible on
     * both sides.
     */
    public void setTags(List<String> tags)
    {
        this.tags = tags;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(TransactionType type)
    {
        this.type = type;
    }

    public void setUpdatedOn(Date updatedOn)
    {
        this.updatedOn = updatedOn;
    }

    /**
     * True only for an applied, uncanceled discount tagged multipleSubscriptionDiscount; e.g. type
     * discount, isApplied true, isCanceled null and tags [multipleSubscriptionDiscount] gives
     * true, while the same with isCanceled true gives false.
     */
    public boolean isMultipleSubscriptionDiscount()
    {
        if (tags == null || tags.size() == 0)
        {
            return false;
        }
        // Each flag goes through Utils.get with false as its fallback argument, so both flags
        // reduce to primitive booleans before being combined.
        boolean isApplied = Utils.get(this.isApplied, false);
        boolean isCanceled = Utils.get(this.isCanceled, false);
        boolean isDiscount = type == TransactionType.discount;
        boolean mSubTag = tags.contains("multipleSubscriptionDiscount");
        if  (isApplied && !isCanceled && isDiscount && mSubTag)
        {
            return true;
        }
        return false;
    }

    /**
     * First requires the untiered check to pass, then looks for the tier tag; with tags
     * [multipleSubscriptionDiscount, tier2Discount] on a qualifying discount, tier 2 gives true
     * and tier 1 gives false.
     */
    public boolean isMultipleSubscriptionDiscount(int tier)
    {
        if (!isMultipleSubscriptionDiscount())
        {
            return false;
        }
        // Only tiers 1 and 2 are matched; any other value, such as 0 or 3, falls through to false.
        switch (tier)
        {
            case 1:
                return tags.contains("tier1Discount");
            case 2:
                return tags.contains("tier2Discount");
        }
        return false;
    }

    /**
     * Merges that into this object in place; that must not be null, and the id of this object is
     * never changed.
     */
    public void update(Transaction that)
    {
        // Tags are unioned in order without duplicates: this [a, b] merged with that [b, c]
        // becomes [a, b, c]; an empty or null list on that leaves the tags untouched.
        if (that.getTags() != null && that.getTags().size() > 0)
        {
            if (tags == null)
            {
                tags = new ArrayList<>();
            }
            for (String tag: that.getTags())
            {
                if (tags.contains(tag))
                {
                    continue;
                }
                tags.add(tag);
            }
        }
        // Each field below is overwritten only when that supplies a non-null value, so null in
        // that means keep the current value, never clear it.
        if (that.getTitle() != null)
        {
            title = that.getTitle();
        }
        if (that.getDescription() != null)
        {
            description = that.getDescription();
        }
        if (that.getAmount() != null)
        {
            // A new Amount is built from that's amount rather than storing that's reference.
            amount = new Amount(that.getAmount());
        }
        if (that.getType() != null)
        {
            type = that.getType();
        }
        if (that.getApplied() != null)
        {
            isApplied = that.getApplied();
        }
        if (that.getCanceled() != null)
        {
            isCanceled = that.getCanceled();
        }
        if (that.getDiscountCode() != null)
        {
            discountCode = that.getDiscountCode();
        }
        if (that.getCouponRedemptionId() != null)
        {
            couponRedemptionId = that.getCouponRedemptionId();
        }
        if (that.getReason() != null)
        {
            reason = that.getReason();
        }
        if (that.getStatementDescriptor() != null)
        {
            statementDescriptor = that.getStatementDescriptor();
        }
        if (that.getCreatedOn() != null)
        {
            createdOn = that.getCreatedOn();
        }
        if (that.getUpdatedOn() != null)
        {
            updatedOn = that.getUpdatedOn();
        }
        // Copied without a null check, so an incoming ACTION_NONE replaces any action set here
        // before.
        this.action = that.getAction();
    }

    /**
     * Copies every field including id and action; that must not be null. The tag list is copied
     * into a new ArrayList and the amount rebuilt through new Amount, but the Date objects are
     * shared with that, and null tags or amount stay null.
     */
    public Transaction(Transaction that)
    {
        setId(that.getId());
        if (that.getTags() != null)
        {
            setTags(new ArrayList<>(that.getTags()));
        }
        setTitle(that.getTitle());
        setDescription(that.getDescription());
        if (that.getAmount() != null)
        {
            setAmount(new Amount(that.getAmount()));
        }
        setType(that.getType());
        setDiscountCode(that.getDiscountCode());
        setReason(that.getReason());
        setStatementDescriptor(that.getStatementDescriptor());
        setCreatedOn(that.getCreatedOn());
        setUpdatedOn(that.getUpdatedOn());
        setCanceled(that.getCanceled());
        setApplied(that.getApplied());
        setCouponRedemptionId(that.getCouponRedemptionId());
        setAction(that.getAction());
    }

    /**
     * A fresh builder leaves action at ACTION_NONE, as a new Transaction does.
     */
    public static final class TransactionBuilder
    {
        private Amount amount;
        private String couponRedemptionId;
        private Date createdOn;
        private String description;
        private String discountCode;
        private String id;
        private Boolean isApplied;
        private Boolean isCanceled;
        private String reason;
        private String statementDescriptor;
        private List<String> tags;
        private String title;
        private TransactionType type;
        private Date updatedOn;
        private int action = ACTION_NONE;

        private TransactionBuilder()
        {
        }

        /**
         * Same result as Transaction.builder(): a fresh builder with all fields null and action at
         * ACTION_NONE.
         */
        public static TransactionBuilder aTransaction()
        {
            return new TransactionBuilder();
        }

        public TransactionBuilder action(int action)
        {
            this.action = action;
            return this;
        }

        public TransactionBuilder amount(Amount amount)
        {
            this.amount = amount;
            return this;
        }

        /**
         * When id is empty by Utils.isEmpty, a generated id is written into the builder's own id
         * field before use, so any later build call on this builder tests that stored value.
         */
        public Transaction build()
        {
            Transaction transaction = new Transaction();
            if (Utils.isEmpty(id))
            {
                id = Utils.generateId();
            }
            transaction.setId(this.id);
            // The builder's tag list is copied, so later tag calls on this builder do not change
            // the built transaction.
            transaction.setTags(this.tags == null ? null : new ArrayList<>(this.tags));
            transaction.setTitle(this.title);
            transaction.setDescription(this.description);
            // Unlike the tags, the Amount is passed through by reference, so the builder and the
            // built transaction hold the same instance.
            transaction.setAmount(this.amount);
            transaction.setType(this.type);
            transaction.setDiscountCode(this.discountCode);
            transaction.setCouponRedemptionId(this.couponRedemptionId);
            transaction.setReason(this.reason);
            transaction.setStatementDescriptor(this.statementDescriptor);
            transaction.setCreatedOn(this.createdOn);
            transaction.setUpdatedOn(this.updatedOn);
            transaction.setApplied(this.isApplied);
            transaction.setCanceled(this.isCanceled);
            transaction.setAction(this.action);
            return transaction;
        }

        public TransactionBuilder couponRedemptionId(String couponRedemptionId)
        {
            this.couponRedemptionId = couponRedemptionId;
            return this;
        }

        public TransactionBuilder createdOn(Date createdOn)
        {
            this.createdOn = createdOn;
            return this;
        }

        public TransactionBuilder description(String description)
        {
            this.description = description;
            return this;
        }

        public TransactionBuilder discountCode(String discountCode)
        {
            this.discountCode = discountCode;
            return this;
        }

        public TransactionBuilder id(String id)
        {
            this.id = id;
            return this;
        }

        public TransactionBuilder isApplied(Boolean isApplied)
        {
            this.isApplied = isApplied;
            return this;
        }

        public TransactionBuilder isCanceled(Boolean isCanceled)
        {
            this.isCanceled = isCanceled;
            return this;
        }

        public TransactionBuilder reason(String reason)
        {
            this.reason = reason;
            return this;
        }

        public TransactionBuilder statementDescriptor(String statementDescriptor)
        {
            this.statementDescriptor = statementDescriptor;
            return this;
        }

        /**
         * Skips tags that Utils.isEmpty rejects and tags already present, keeping first-insertion
         * order.
         */
        public TransactionBuilder tag(String tag)
        {
            if (Utils.isEmpty(tag))
            {
                return this;
            }
            if (this.tags == null)
            {
                this.tags = new ArrayList<>();
            }
            if (this.tags.contains(tag))
            {
                return this;
            }
            this.tags.add(tag);
            return this;
        }

        /**
         * The list must not be null, since the loop would throw; entries are not checked with
         * Utils.isEmpty, but duplicates are dropped, so a builder holding [x] given [y, x, y] ends
         * with [x, y].
         */
        public TransactionBuilder tags(List<String> tags)
        {
            if (this.tags == null)
            {
                this.tags = new ArrayList<>();
            }
            for (String tag: tags)
            {
                if (this.tags.contains(tag))
                {
                    continue;
                }
                this.tags.add(tag);
            }
            return this;
        }

        public TransactionBuilder title(String title)
        {
            this.title = title;
            return this;
        }

        public TransactionBuilder type(TransactionType type)
        {
            this.type = type;
            return this;
        }

        public TransactionBuilder updatedOn(Date updatedOn)
        {
            this.updatedOn = updatedOn;
            return this;
        }
    }
}
