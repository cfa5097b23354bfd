/*
 * Mutable holder for the result of an authenticated session: its identifier, expiry, protocol
 * type, the cipher for later traffic and an optional start sequence. TlaClient reads the start
 * sequence after connecting to choose between default and explicit request numbering.
 */
package com.jaltatia.tls.session;

import com.jaltatia.security.cipher.SecSessionCipher;

public class TlaSession {

  /**
   * Values for sessionType, one for each authentication protocol the client builds contexts for.
   */
  public static final String SESSION_TYPE_NOC = "NOC";
  public static final String SESSION_TYPE_FENREDOR = "SPAKE2+";

  protected boolean isCompatibleCipher;

  protected boolean isWeakCipher; // 是否弱密码

  protected String sessionId;

  /**
   * Kept as a raw long; its unit is set by whoever fills in the session.
   */
  protected long sessionExpired;

  protected String sessionType;

  protected SecSessionCipher sessionCipher;

  /**
   * Boxed so that null can mean no start sequence, which TlaClient treats as default numbering.
   */
  protected Integer startSequence;

  public TlaSession() {
  }

  public SecSessionCipher getSessionCipher() {
    return sessionCipher;
  }

  public long getSessionExpired() {
    return sessionExpired;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getSessionType() {
    return sessionType;
  }

  public Integer getStartSequence() {
    return startSequence;
  }

  public boolean isCompatibleCipher() {
    return isCompatibleCipher;
  }

  public boolean isWeakCipher() {
    return isWeakCipher;
  }

  public void setCompatibleCipher(boolean compatibleCipher) {
    isCompatibleCipher = compatibleCipher;
  }

  public void setSessionCipher(SecSessionCipher sessionCipher) {
    this.sessionCipher = sessionCipher;
  }

  public void setSessionExpired(long sessionExpired) {
    this.sessionExpired = sessionExpired;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setSessionType(String sessionType) {
    this.sessionType = sessionType;
  }

  public void setStartSequence(Integer startSequence) {
    this.startSequence = startSequence;
  }

  public void setWeakCipher(boolean weakCipher) {
    isWeakCipher = weakCipher;
  }

  public TlaSession(String sessionId, long sessionExpired, String sessionType, SecSessionCipher sessionCipher, Integer startSequence) {
    this.sessionId = sessionId;
    this.sessionExpired = sessionExpired;
    this.sessionType = sessionType;
    this.sessionCipher = sessionCipher;
    this.startSequence = startSequence;
  }
}
