/*
 * Enumerates the place condition types and keeps a static list of their upper-cased names.
 */
package com.midetec.obvotec.model.conditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum PlaceConditionType {
  enter, exit;

  public static List<String> getPlaceConditionTypeList() {
    return placeConditionTypeList;
  }

  public static void setPlaceConditionTypeList(List<String> placeConditionTypeList) {
    PlaceConditionType.placeConditionTypeList = placeConditionTypeList;
  }

  public static List<String> placeConditionTypeList = new ArrayList<>();

  static {
    for (PlaceConditionType conditionType : PlaceConditionType.values()) {
      // Locale.ROOT keeps the casing independent of the default locale, which gives ENTER and
      // EXIT. The field initializer above runs first, so the list already exists when this loop
      // runs.
      placeConditionTypeList.add(conditionType.name().toUpperCase(Locale.ROOT));
    }
  }
}
