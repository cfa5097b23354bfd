/*
 * Holds displayable text as a literal value, as a localized key with arguments, or as both. Gson
 * writes the localized part under the JSON name "loc". Static factories and a builder assemble
 * instances, and clone copies the literal value while calling the localized part's own clone.
 */
package com.midetec.common.helpers;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class StringValue {

  @SerializedName("loc")
  private LocalizedKeyValue localizedValue;
  private String value;

  public StringValue() {
  }

  public StringValue(LocalizedKeyValue localizedValue) {
    this.localizedValue = localizedValue;
  }

  public StringValue(String value) {
    this.value = value;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Always attaches a LocalizedKeyValue and stores args as given, even null or empty. The
   * localizedValue factories instead skip empty argument lists.
   */
  public static StringValue build(String value, String locKey, List<String> args) {
    StringValue sv = new StringValue(value);
    LocalizedKeyValue lkv = new LocalizedKeyValue();
    sv.setLocalizedValue(lkv);
    lkv.setKey(locKey);
    lkv.setArgs(args);
    return sv;
  }

  public static StringValue localizedValue(String key, List<String> arguments) {
    LocalizedKeyValue localizedKeyValue = new LocalizedKeyValue();
    localizedKeyValue.setKey(key);
    // Null or empty argument lists are not stored, which leaves the args field unset.
    if (arguments != null && arguments.size() > 0) {
      localizedKeyValue.setArgs(arguments);
    }
    return new StringValue(localizedKeyValue);
  }

  public static StringValue localizedValue(String key, String... args) {
    // Passing no varargs produces a null list, so localizedValue("greeting") carries a key and no
    // args. The list from Arrays.asList is backed by the array, so later changes to the array show
    // through.
    return localizedValue(key, args != null && args.length > 0 ? Arrays.asList(args) : null);
  }

  public static StringValue value(String value) {
    return new StringValue(value);
  }

  public LocalizedKeyValue getLocalizedValue() {
    return localizedValue;
  }

  public String getValue() {
    return value;
  }

  public void setLocalizedValue(
      LocalizedKeyValue localizedValue) {
    this.localizedValue = localizedValue;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Builds the copy through the constructor rather than super.clone, so the class needs no
   * Cloneable. The value string is shared because strings are immutable.
   */
  @Override
  public StringValue clone()
  {
    StringValue clone = new StringValue();
    clone.setValue(this.value);
    clone.setLocalizedValue(localizedValue != null ? localizedValue.clone() : null);
    return clone;
  }

  public static final class Builder {
    private LocalizedKeyValue localizedValue;
    private String            value;

    /**
     * Unlike clone, this stores the given LocalizedKeyValue reference as is, so the builder and
     * every StringValue it builds share that object.
     */
    public StringValue build() {
      StringValue stringValue = new StringValue();
      stringValue.setValue(this.value);
      stringValue.setLocalizedValue(localizedValue);
      return stringValue;
    }

    public Builder localizedValue(LocalizedKeyValue localizedValue) {
      this.localizedValue = localizedValue;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    /**
     * Private, so builders come only from StringValue.builder().
     */
    private Builder() {
    }
  }
}
