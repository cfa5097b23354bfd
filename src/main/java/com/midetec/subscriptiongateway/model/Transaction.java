/*
 * Holds one subscription-gateway transaction as a mutable record with a fluent builder, a copy
 * constructor and an in-place merge. The builder collects values, assigns a generated id when none
 * is set, and returns a new Transaction. update then merges later partial data into an existing
 * transaction, keeping any field the newer object leaves null. addTag, update and the builder's
 * tag methods skip tags already present. The isMultipleSubscriptionDiscount checks read that tag
 * list together with the type and the applied and canceled flags.
 */
package com.midetec.subscriptiongateway.model;

import com.midetec.common.money.Amount;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A subscription-gateway transaction; equality and hashCode are by id only.
 */
public class Transaction {

  /**
   * Codes for the action field, which starts at ACTION_NONE; the class only stores and copies the
   * value and never checks it against these codes.
   */
  public static final int ACTION_NONE = -1;
  public static final int ACTION_CANCELED = 0;
  public static final int ACTION_DISCOUNTED = 1;
  public static final int ACTION_REFUNDED = 2;

  private String id;
  private List<String> tags;
  private String title;
  private String description;
  private Amount amount;
  private TransactionType type;
  private String discountCode;
  private String couponRedemptionId;
  private String reason;
  private String statementDescriptor;
  private Date createdOn;
  private Date updatedOn;
  /**
   * Boxed flags, so null means unset: update keeps the current value when the incoming one is
   * null, and the discount checks pass false as the fallback for both.
   */
  private Boolean isCanceled;
  private Boolean isApplied;
  /**
   * Transient, so it is not part of the object's persistent state; unlike the other fields, update
   * overwrites it unconditionally.
   */
  private transient int action = ACTION_NONE;

  public Transaction() {
  }

  /**
   * Copies every field; the tag list and the amount get new instances, so changing them on the
   * copy leaves the source alone, while the Date objects are shared.
   */
  public Transaction(Transaction transaction) {
    this.setId(transaction.getId());
    if (transaction.getTags() != null) {
      this.setTags(new ArrayList<>(transaction.getTags()));
    }
    this.setTitle(transaction.getTitle());
    this.setDescription(transaction.getDescription());
    if (transaction.getAmount() != null) {
      this.setAmount(new Amount(transaction.getAmount()));
    }
    this.setType(transaction.getType());
    this.setDiscountCode(transaction.getDiscountCode());
    this.setReason(transaction.getReason());
    this.setStatementDescriptor(transaction.getStatementDescriptor());
    this.setCreatedOn(transaction.getCreatedOn());
    this.setUpdatedOn(transaction.getUpdatedOn());
    this.setCanceled(transaction.getCanceled());
    this.setApplied(transaction.getApplied());
    this.setCouponRedemptionId(transaction.getCouponRedemptionId());
    this.setAction(transaction.getAction());
  }

  public static TransactionBuilder builder() {
    return new TransactionBuilder();
  }

  /**
   * Creates the list on first use and ignores a tag already present, so adding "a" twice leaves
   * ["a"].
   */
  public void addTag(String tag) {
    if (tags == null) {
      tags = new ArrayList<>();
    }
    if (!tags.contains(tag)) {
      tags.add(tag);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Transaction)) {
      return false;
    }

    Transaction other = (Transaction) obj;
    // Compares ids only, so two transactions with the same id but different amounts or tags are
    // equal.
    return id.equals(other.id);
  }

  @Override
  public int hashCode() {
    // A null id hashes to 0, in line with id-only equality.
    return id == null ? 0 : id.hashCode();
  }

  public int getAction() {
    return action;
  }

  public Amount getAmount() {
    return amount;
  }

  public Boolean getApplied() {
    return isApplied;
  }

  public Boolean getCanceled() {
    return isCanceled;
  }

  public String getCouponRedemptionId() {
    return couponRedemptionId;
  }

  public Date getCreatedOn() {
    return createdOn;
  }

  public String getDescription() {
    return description;
  }

  public String getDiscountCode() {
    return discountCode;
  }

  public String getId() {
    return id;
  }

  public String getReason() {
    return reason;
  }

  public String getStatementDescriptor() {
    return statementDescriptor;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getTitle() {
    return title;
  }

  public TransactionType getType() {
    return type;
  }

  public Date getUpdatedOn() {
    return updatedOn;
  }

  /**
   * True only for an applied, not canceled discount tagged multipleSubscriptionDiscount; a missing
   * or empty tag list returns false before the type is even checked.
   */
  public boolean isMultipleSubscriptionDiscount() {
    if (tags == null || tags.size() == 0 || !Utils.get(isApplied, false)
        || Utils.get(isCanceled, false)) {
      return false;
    }

    if (type == TransactionType.discount) {
      if (tags.contains("multipleSubscriptionDiscount")) {
        return true;
      }
    }
    return false;
  }

  /**
   * Narrows the check above to a tier tag: with type discount, isApplied true, isCanceled null and
   * tags [multipleSubscriptionDiscount, tier2Discount], tier 2 gives true, tier 1 gives false, and
   * any tier other than 1 or 2 gives false.
   */
  public boolean isMultipleSubscriptionDiscount(int tier) {
    if (!isMultipleSubscriptionDiscount()) {
      return false;
    }

    switch (tier) {
      case 1:
        return tags.contains("tier1Discount");
      case 2:
        return tags.contains("tier2Discount");
      default:
        return false;
    }
  }

  public void setAction(int action) {
    this.action = action;
  }

  public void setAmount(Amount amount) {
    this.amount = amount;
  }

  public void setApplied(Boolean applied) {
    isApplied = applied;
  }

  public void setCanceled(Boolean canceled) {
    isCanceled = canceled;
  }

  public void setCouponRedemptionId(String couponRedemptionId) {
    this.couponRedemptionId = couponRedemptionId;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDiscountCode(String discountCode) {
    this.discountCode = discountCode;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setStatementDescriptor(String statementDescriptor) {
    this.statementDescriptor = statementDescriptor;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(TransactionType type) {
    this.type = type;
  }

  public void setUpdatedOn(Date updatedOn) {
    this.updatedOn = updatedOn;
  }

  /**
   * Override one transaction with another. Only fields value exist on the other object would
   * override the old transaction object
   *
   * @param transaction the transaction whose non-null values are applied
   */
  public void update(Transaction transaction) {

    // Merge in tags that are not present yet
    if (transaction.getTags() != null && transaction.getTags().size() > 0) {
      // The target list is created lazily, and only when the source brings at least one tag.
      if (this.tags == null) {
        this.tags = new ArrayList<>();
      }

      // Tags are merged, never removed: a transaction tagged [a] updated with [a, b] ends with [a,
      // b], and an empty source list leaves it unchanged.
      for (String tag : transaction.getTags()) {
        if (!this.tags.contains(tag)) {
          this.tags.add(tag);
        }
      }
    }

    // Each field below is replaced only when the source value is non-null, so update cannot clear
    // a field back to null; the id is never changed here.
    if (transaction.getTitle() != null) {
      this.title = transaction.getTitle();
    }

    if (transaction.getDescription() != null) {
      this.description = transaction.getDescription();
    }

    if (transaction.getAmount() != null) {
      // The amount is copied rather than shared, as in the copy constructor.
      this.amount = new Amount(transaction.getAmount());
    }

    if (transaction.getType() != null) {
      this.type = transaction.getType();
    }

    if (transaction.getApplied() != null) {
      this.isApplied = transaction.getApplied();
    }

    if (transaction.getCanceled() != null) {
      this.isCanceled = transaction.getCanceled();
    }

    if (transaction.getDiscountCode() != null) {
      this.discountCode = transaction.getDiscountCode();
    }

    if (transaction.getCouponRedemptionId() != null) {
      this.couponRedemptionId = transaction.getCouponRedemptionId();
    }

    if (transaction.getReason() != null) {
      this.reason = transaction.getReason();
    }

    if (transaction.getStatementDescriptor() != null) {
      this.statementDescriptor = transaction.getStatementDescriptor();
    }

    if (transaction.getCreatedOn() != null) {
      this.createdOn = transaction.getCreatedOn();
    }

    if (transaction.getUpdatedOn() != null) {
      this.updatedOn = transaction.getUpdatedOn();
    }

    // Copied even when it is ACTION_NONE, so an update from an object that never set an action
    // resets this one to -1.
    this.action = transaction.getAction();
  }

  /**
   * Fluent builder whose setters return this so calls chain; build creates a new Transaction on
   * each call.
   */
  public static final class TransactionBuilder {

    private String id;
    private List<String> tags;
    private String title;
    private String description;
    private Amount amount;
    private TransactionType type;
    private String discountCode;
    private String couponRedemptionId;
    private String reason;
    private String statementDescriptor;
    private Date createdOn;
    private Date updatedOn;
    private Boolean isCanceled;
    private Boolean isApplied;
    /**
     * Defaults to ACTION_NONE when action() is never called.
     */
    private int action = ACTION_NONE;

    private TransactionBuilder() {
    }

    /**
     * Does the same as Transaction.builder(); both return a new, empty builder.
     */
    public static TransactionBuilder aTransaction() {
      return new TransactionBuilder();
    }

    public TransactionBuilder action(int action) {
      this.action = action;
      return this;
    }

    public TransactionBuilder amount(Amount amount) {
      this.amount = amount;
      return this;
    }

    public Transaction build() {
      Transaction transaction = new Transaction();
      // The generated id is stored back in the builder, so a second build from the same builder
      // reuses it and yields a transaction equal to the first.
      if (Utils.isEmpty(this.id)) {
        this.id = Utils.generateId();
      }
      transaction.setId(this.id);
      // The builder's tag list is copied, so transactions built from one builder do not share it.
      transaction.setTags(this.tags == null ? null : new ArrayList<>(this.tags));
      transaction.setTitle(this.title);
      transaction.setDescription(this.description);
      // The amount is passed on as is, so the builder and the built transaction hold the same
      // Amount instance.
      transaction.setAmount(this.amount);
      transaction.setType(this.type);
      transaction.setDiscountCode(this.discountCode);
      transaction.setCouponRedemptionId(this.couponRedemptionId);
      transaction.setReason(this.reason);
      transaction.setStatementDescriptor(this.statementDescriptor);
      transaction.setCreatedOn(this.createdOn);
      transaction.setUpdatedOn(this.updatedOn);
      transaction.setApplied(isApplied);
      transaction.setCanceled(isCanceled);
      transaction.setAction(action);
      return transaction;
    }

    public TransactionBuilder couponRedemptionId(String couponRedemptionId) {
      this.couponRedemptionId = couponRedemptionId;
      return this;
    }

    public TransactionBuilder createdOn(Date createdOn) {
      this.createdOn = createdOn;
      return this;
    }

    public TransactionBuilder description(String description) {
      this.description = description;
      return this;
    }

    public TransactionBuilder discountCode(String discountCode) {
      this.discountCode = discountCode;
      return this;
    }

    public TransactionBuilder id(String id) {
      this.id = id;
      return this;
    }

    public TransactionBuilder isApplied(Boolean isApplied) {
      this.isApplied = isApplied;
      return this;
    }

    public TransactionBuilder isCanceled(Boolean isCanceled) {
      this.isCanceled = isCanceled;
      return this;
    }

    public TransactionBuilder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public TransactionBuilder statementDescriptor(String statementDescriptor) {
      this.statementDescriptor = statementDescriptor;
      return this;
    }

    public TransactionBuilder tag(String tag) {
      // Empty tags, as judged by Utils.isEmpty, are skipped, and duplicates are ignored.
      if (!Utils.isEmpty(tag)) {
        if (this.tags == null) {
          this.tags = new ArrayList<>();
        }
        if (!this.tags.contains(tag)) {
          this.tags.add(tag);
        }
      }
      return this;
    }

    /**
     * Appends the given tags to any added before and skips ones already present; unlike tag, it
     * does not filter out empty entries.
     */
    public TransactionBuilder tags(List<String> tags) {
      if (this.tags == null) {
        this.tags = new ArrayList<>();
      }
      for (String tag : tags) {
        if (!this.tags.contains(tag)) {
          this.tags.add(tag);
        }
      }
      return this;
    }

    public TransactionBuilder title(String title) {
      this.title = title;
      return this;
    }

    public TransactionBuilder type(TransactionType type) {
      this.type = type;
      return this;
    }

    public TransactionBuilder updatedOn(Date updatedOn) {
      this.updatedOn = updatedOn;
      return this;
    }
  }
}
