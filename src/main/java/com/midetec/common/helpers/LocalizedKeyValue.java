package com.midetec.common.helpers;

import java.util.ArrayList;
import java.util.List;

/**
 * A localization key with the arguments filled into its text.
 */
public class LocalizedKeyValue {

  private String key;
  private List<String> args;

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public List<String> getArgs() {
    return args;
  }

  public void setArgs(List<String> args) {
    this.args = args;
  }

  /**
   * Copies the argument list, so the clone's list can change on its own.
   */
  @Override
  public LocalizedKeyValue clone() {
    LocalizedKeyValue clone = new LocalizedKeyValue();
    clone.setKey(key);
    clone.setArgs(args != null ? new ArrayList<>(args) : null);
    return clone;
  }
}
