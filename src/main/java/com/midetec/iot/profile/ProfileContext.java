/*
 * Holds up to three user profiles (admin, client and customer) and answers role questions by
 * delegating to whichever one applies. Each check returns false when the profile it reads is null,
 * so an empty context denies everything. Instances are made through the builder, which collects
 * the three profiles and copies them in with the setters on build. The setters stay public, so the
 * profiles can still be replaced after building.
 */
package com.midetec.iot.profile;

public class ProfileContext {


  private UserProfile admin;
  private UserProfile client;
  private UserProfile customer;

  public static ProfileContextBuilder builder() {
    return new ProfileContextBuilder();
  }

  public UserProfile getAdmin() {
    return admin;
  }

  public UserProfile getClient() {
    return client;
  }

  public UserProfile getCustomer() {
    return customer;
  }

  public boolean isAdmin() {
    if (admin == null) {
      return false;
    }
    return admin.isAdmin();
  }

  public boolean isAdminConsoleUser() {
    if (admin == null) {
      return false;
    }
    return admin.isAdminConsoleUser();
  }

  public boolean isAnyAdmin() {
    if (admin == null) {
      return false;
    }
    return admin.isAnyAdmin();
  }

  /**
   * A present customer decides alone, even when it is unauthenticated and an admin is also set;
   * only without a customer does an authenticated admin or console user count.
   */
  public boolean isAuthenticated() {
    if (customer != null) {
      return customer.isAuthenticated();
    }
    else if (admin != null) {
      return admin.isAnyAdmin();
    }
    return false;
  }

  public boolean isThirdParty() {
    if (client == null) {
      return false;
    }
    return client.isThirdParty();
  }

  public void setAdmin(UserProfile admin) {
    this.admin = admin;
  }

  public void setClient(UserProfile client) {
    this.client = client;
  }

  public void setCustomer(UserProfile customer) {
    this.customer = customer;
  }

  /**
   * Private so that outside code must go through builder().
   */
  private ProfileContext() {

  }

  public static final class ProfileContextBuilder {

    private UserProfile admin;
    private UserProfile client;
    private UserProfile customer;

    private ProfileContextBuilder() {
    }

    public static ProfileContextBuilder aProfileContext() {
      return new ProfileContextBuilder();
    }

    public ProfileContextBuilder admin(UserProfile admin) {
      this.admin = admin;
      return this;
    }

    public ProfileContext build() {
      ProfileContext profileContext = new ProfileContext();
      profileContext.setAdmin(admin);
      profileContext.setClient(client);
      profileContext.setCustomer(customer);
      return profileContext;
    }

    public ProfileContextBuilder client(UserProfile client) {
      this.client = client;
      return this;
    }

    public ProfileContextBuilder customer(UserProfile customer) {
      this.customer = customer;
      return this;
    }

  }
}
