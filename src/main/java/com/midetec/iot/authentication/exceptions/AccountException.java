/*
 * Account-specific authentication error that carries an integer error code, plus an optional
 * message or cause.
 */
package com.midetec.iot.authentication.exceptions;

@SuppressWarnings("serial")
public class AccountException extends AuthenticationException{

	public AccountException(Integer errorCode, String message) {
		super(errorCode, message);
	}
	
	public AccountException(Integer errorCode, String message, Exception e) {
		super(errorCode, message, e);
	}

	public AccountException (Integer errorCode, Exception e){
		super(errorCode, e);
	}

	/**
	 * Copies only the code and message from e, not its cause, then tags the new exception with
	 * accountId.
	 */
	public AccountException(AccountException e, Long accountId){
		super(e.getErrorCode(),e.getMessage());
		this.setAccountId(accountId);
	}

}
