package com.midetec.legalese.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The consents a user gave or refused, one entry per consent name.
 */
public class UserConsent {
  private List<ConsentEntry> consentEntries;

  public static Builder builder() {
    return new Builder();
  }

  public List<ConsentEntry> getConsentEntries() {
    return consentEntries;
  }

  public void setConsentEntries(List<ConsentEntry> consentEntries) {
    this.consentEntries = consentEntries;
  }

  /**
   * Collects entries one at a time or a collection at a time, in the order given.
   */
  public static final class Builder {
    private final List<ConsentEntry> consentEntries = new ArrayList<>();

    private Builder() {
    }

    public Builder consentEntry(ConsentEntry consentEntry) {
      consentEntries.add(consentEntry);
      return this;
    }

    public Builder consentEntry(Collection<ConsentEntry> entries) {
      consentEntries.addAll(entries);
      return this;
    }

    public UserConsent build() {
      UserConsent userConsent = new UserConsent();
      userConsent.setConsentEntries(new ArrayList<>(consentEntries));
      return userConsent;
    }
  }
}
