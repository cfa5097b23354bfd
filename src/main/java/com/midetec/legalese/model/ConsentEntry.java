package com.midetec.legalese.model;

/**
 * One consent: its name, the status chosen, when and from where, and on which terminal.
 */
public class ConsentEntry {
  private String name;
  private String status;
  private Long timestamp;
  private String source;
  private String terminalId;

  public static Builder builder() {
    return new Builder();
  }

  public String getName() {
    return name;
  }

  public String getStatus() {
    return status;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public String getSource() {
    return source;
  }

  public String getTerminalId() {
    return terminalId;
  }

  /**
   * Sets the entry's fields one by one; build returns the entry.
   */
  public static final class Builder {
    private final ConsentEntry entry = new ConsentEntry();

    private Builder() {
    }

    public Builder name(String name) {
      entry.name = name;
      return this;
    }

    public Builder status(String status) {
      entry.status = status;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      entry.timestamp = timestamp;
      return this;
    }

    public Builder source(String source) {
      entry.source = source;
      return this;
    }

    public Builder terminalId(String terminalId) {
      entry.terminalId = terminalId;
      return this;
    }

    public ConsentEntry build() {
      return entry;
    }
  }
}
