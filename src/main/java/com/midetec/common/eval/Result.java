/*
 * Holds the outcome of an evaluation: a required type plus an optional reason code and reason
 * text. Instances are made through the nested builder, whose build() rejects a missing type but
 * accepts null reason fields. The public setters can still change any field afterward, including
 * setting the type back to null.
 */
package com.midetec.common.eval;

public class Result {
  private ResultType type;
  private String     reasonCode;
  private String     reason;

  public static ResultBuilder builder() {
    return new ResultBuilder();
  }

  public String getReason() {
    return reason;
  }

  public String getReasonCode() {
    return reasonCode;
  }

  public ResultType getType() {
    return type;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setReasonCode(String reasonCode) {
    this.reasonCode = reasonCode;
  }

  public void setType(ResultType type) {
    this.type = type;
  }

  public static final class ResultBuilder {
    private ResultType type;
    private String     reasonCode;
    private String     reason;

    public Result build() {
      Result result = new Result();
      // The type is checked after the Result is created, so a failure simply discards that
      // instance and no partial object escapes.
      if (type == null) {
        throw new IllegalArgumentException("type is required");
      }
      result.setType(type);
      result.setReasonCode(reasonCode);
      result.setReason(reason);
      return result;
    }

    public ResultBuilder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * Converts the number with String.valueOf, so 42 becomes "42", and a null Integer becomes the
     * text "null" rather than a null field.
     */
    public ResultBuilder reasonCode(Integer reasonCode) {
      this.reasonCode = String.valueOf(reasonCode);
      return this;
    }

    public ResultBuilder reasonCode(String reasonCode) {
      this.reasonCode = reasonCode;
      return this;
    }

    public ResultBuilder type(ResultType type) {
      this.type = type;
      return this;
    }

    /**
     * Private, so builders come only from Result.builder().
     */
    private ResultBuilder() {
    }
  }
}
