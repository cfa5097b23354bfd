package com.midetec.common.helpers;

import java.util.ArrayList;
import java.util.List;

/**
 * A localization key and the arguments to fill into the text it names.
 */
public class LocalizedKeyValue implements Cloneable {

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

  @Override
  public LocalizedKeyValue clone() {
    LocalizedKeyValue clone = new LocalizedKeyValue();
    clone.setKey(key);
    clone.setArgs(args != null ? new ArrayList<>(args) : null);
    return clone;
  }
}
