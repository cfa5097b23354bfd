/*
 * Holds the identifiers of the running test (suite, test, module, method and mock id), together
 * with a detected token type and a set of credentials by role.
 */
package com.midetec.qa;

import com.midetec.security.CredentialSet;
import com.midetec.security.Credentials;
import com.midetec.security.TokenType;

/**
 * Test context
 *
 */
public class TestContext {

  private String testSuiteId;
  private String testId;
  private String module;
  private String method;
  private String mockId;
  private TokenType identifiedTokenType;
  /**
   * Created lazily by the role setters, which add admin, client or customer entries to one shared
   * set.
   */
  private CredentialSet credentials;

  public CredentialSet getCredentials() {
    return credentials;
  }

  public TokenType getIdentifiedTokenType() {
    return identifiedTokenType;
  }

  public String getMethod() {
    return method;
  }

  public String getMockId() {
    return mockId;
  }

  public String getModule() {
    return module;
  }

  public String getTestId() {
    return testId;
  }

  public String getTestSuiteId() {
    return testSuiteId;
  }

  /**
   * Each role setter creates the set on first use and then only replaces its own role, so setting
   * admin and then client keeps both.
   */
  public void setAdminCredentials(Credentials credentials) {
    if (this.credentials == null) {
      this.credentials = new CredentialSet();
    }
    this.credentials.setAdmin(credentials);
  }

  public void setClientCredentials(Credentials credentials) {
    if (this.credentials == null) {
      this.credentials = new CredentialSet();
    }
    this.credentials.setClient(credentials);
  }

  /**
   * Replaces the whole set, dropping roles set earlier; after passing null, the next role setter
   * starts a new empty set.
   */
  public void setCredentials(CredentialSet credentials) {
    this.credentials = credentials;
  }

  public void setCustomerCredentials(Credentials credentials) {
    if (this.credentials == null) {
      this.credentials = new CredentialSet();
    }
    this.credentials.setCustomer(credentials);
  }

  public void setIdentifiedTokenType(TokenType identifiedTokenType) {
    this.identifiedTokenType = identifiedTokenType;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setMockId(String mockId) {
    this.mockId = mockId;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public void setTestId(String testId) {
    this.testId = testId;
  }

  public void setTestSuiteId(String testSuiteId) {
    this.testSuiteId = testSuiteId;
  }

  /**
   * Declares no members and holds no builder logic.
   */
  public static final class TestContextBuilder {

  }

}
