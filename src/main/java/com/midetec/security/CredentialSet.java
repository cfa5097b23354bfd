/*
 * Groups three independent Credentials slots, customer, admin and client, each mutable and null
 * until its setter is called.
 */
package com.midetec.security;

public class CredentialSet {

  private Credentials customer;
  private Credentials admin;
  private Credentials client;

  public Credentials getAdmin() {
    return admin;
  }

  public Credentials getClient() {
    return client;
  }

  public Credentials getCustomer() {
    return customer;
  }

  public void setAdmin(Credentials admin) {
    this.admin = admin;
  }

  public void setClient(Credentials client) {
    this.client = client;
  }

  public void setCustomer(Credentials customer) {
    this.customer = customer;
  }

  public static final class CredentialSetBuilder {
  }
}
