/*
 * Runtime exception that carries an integer error code, an optional account id set afterward, and
 * a separate detail string. toString returns only the message.
 */
package com.midetec.common.exceptions;

public class IOTRuntimeException extends RuntimeException {

  private Long    accountId;
  private Integer errorCode;
  private String  description;

  public IOTRuntimeException(Integer errorCode, String description) {
    this(errorCode, description, (String) null);
  }

  /**
   * The second argument becomes the exception message. The third is stored in the description
   * field, which has no getter here.
   */
  public IOTRuntimeException(Integer errorCode, String description, String detail) {
    super(description);
    this.errorCode = errorCode;
    this.description = detail;
  }

  public Long getAccountId() {
    return accountId;
  }

  public Integer getErrorCode() {
    return errorCode;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setErrorCode(Integer errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Unlike Throwable's default, this omits the class name, so the output is just the message,
   * which may be null.
   */
  @Override
  public String toString() {
    return getMessage();
  }

  /**
   * When only a cause is given, Throwable uses the cause's toString as the message, or null if the
   * cause is null.
   */
  public IOTRuntimeException(Integer errorCode, Throwable throwable) {
    super(throwable);
    this.errorCode = errorCode;
  }

  public IOTRuntimeException(Integer errorCode, String description, Throwable throwable) {
    super(description, throwable);
    this.errorCode = errorCode;
  }
}
