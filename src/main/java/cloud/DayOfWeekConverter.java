/*
 * Converts lists between domain values and CameraRecordPlan's nested converter wrappers, element
 * by element and in order. The lists are raw, so an element of the wrong type fails with
 * ClassCastException.
 */
package cloud;

import com.midetec.common.date.DayOfWeek;

import com.jaltatia.libtpmediaother.database.model.CameraRecordPlan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DayOfWeekConverter {

  /**
   * Wraps each DayOfWeek; a null list throws NullPointerException.
   */
  public static List toEntities(List days) {
    ArrayList dayOfWeekConverters = new ArrayList();
    Iterator it = days.iterator();
    while (it.hasNext()) {
      dayOfWeekConverters.add(new CameraRecordPlan.DayOfWeekConverter((DayOfWeek) it.next()));
    }
    return dayOfWeekConverters;
  }

  /**
   * Inverse of toEntities; the result keeps the input order.
   */
  public static List toDayOfWeeks(List days) {
    ArrayList dayOfWeeks = new ArrayList();
    Iterator it = days.iterator();
    while (it.hasNext()) {
      dayOfWeeks.add(((CameraRecordPlan.DayOfWeekConverter) it.next()).toDayOfWeek());
    }
    return dayOfWeeks;
  }

  /**
   * Elements must be ZendaVexConverter instances; a null list throws.
   */
  public static List toRanges(List ranges) {
    ArrayList detectedAreas = new ArrayList();
    Iterator it = ranges.iterator();
    while (it.hasNext()) {
      detectedAreas.add(((CameraRecordPlan.ZendaVexConverter) it.next()).toZendaVex());
    }
    return detectedAreas;
  }

}
