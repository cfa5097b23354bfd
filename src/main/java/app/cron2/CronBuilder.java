/*
 * Builds cron-utils FieldConstraints for one cron field. forField sets the allowed value range
 * and, for day of week and month, a map from names to numbers. Optional calls then add special
 * characters, value mappings, a shift of those names, or an explicit range. build passes the
 * gathered state to FieldConstraints. Every setter changes this one builder and returns it for
 * chaining, so later calls overwrite start and end set by earlier ones.
 */
package app.cron2;

import com.cronutils.model.field.CronFieldName;
import com.cronutils.model.field.constraint.FieldConstraints;
import com.cronutils.model.field.value.SpecialChar;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Methods need to be called in following sequence
 * 1. create()
 * 2. forField()
 * 3. withMapping() [optional]
 * 4. withRange() [optional]
 * 5. withHash, withQuestionMark, withL/withW/withLW [optional]
 * 6. build()
 */
public class CronBuilder {
	
	/**
	 * Maps names to numbers. It stays empty unless forField picks DAY_OF_WEEK or MONTH, and shift
	 * rewrites its values in place.
	 */
	private Map<String, Integer> nameValues = new HashMap<String, Integer>();
	private Map<Integer, Integer> valueMappings = new HashMap<Integer, Integer>();
	/**
	 * The defaults 0 and Integer.MAX_VALUE remain for YEAR, because forField leaves both unchanged
	 * in that case.
	 */
	private int start = 0;
	private int end = Integer.MAX_VALUE;
	private Set<SpecialChar> specialChars = new HashSet<SpecialChar>();

	private CronBuilder() {
		// 默认支持 NONE
		specialChars.add(SpecialChar.NONE);
	}

	/**
	 * 星期的映射
	 * @return
	 */
	private static Map<String, Integer> dayNames() {
		// Each call builds a fresh map, so shift can rewrite its values without touching other
		// builders. SUN is 7 here even though DAY_OF_WEEK's range ends at 6.
		Map<String, Integer> dayNameValuesMap = new HashMap<String, Integer>();
		dayNameValuesMap.put("MON", 1);
		dayNameValuesMap.put("TUE", 2);
		dayNameValuesMap.put("WED", 3);
		dayNameValuesMap.put("THU", 4);
		dayNameValuesMap.put("FRI", 5);
		dayNameValuesMap.put("SAT", 6);
		dayNameValuesMap.put("SUN", 7);
		return dayNameValuesMap;
	}

	private static Map<String, Integer> monthNames() {
		Map<String, Integer> monthNameValuesMap = new HashMap<String, Integer>();
		monthNameValuesMap.put("JAN", 1);
		monthNameValuesMap.put("FEB", 2);
		monthNameValuesMap.put("MAR", 3);
		monthNameValuesMap.put("APR", 4);
		monthNameValuesMap.put("MAY", 5);
		monthNameValuesMap.put("JUN", 6);
		monthNameValuesMap.put("JUL", 7);
		monthNameValuesMap.put("AUG", 8);
		monthNameValuesMap.put("SEP", 9);
		monthNameValuesMap.put("OCT", 10);
		monthNameValuesMap.put("NOV", 11);
		monthNameValuesMap.put("DEC", 12);
		return monthNameValuesMap;
	}

	public static CronBuilder create() {
		return new CronBuilder();
	}

	public CronBuilder withHash() {
		specialChars.add(SpecialChar.HASH);
		return this;
	}

	public CronBuilder withL() {
		specialChars.add(SpecialChar.L);
		return this;
	}

	public CronBuilder withLW() {
		specialChars.add(SpecialChar.LW);
		return this;
	}

	public CronBuilder withQuestionMark() {
		specialChars.add(SpecialChar.QUESTION_MARK);
		return this;
	}

	public CronBuilder withW() {
		specialChars.add(SpecialChar.W);
		return this;
	}

	public FieldConstraints build() {
		return new FieldConstraints(nameValues, valueMappings,
				specialChars, start, end, false);
	}

	/**
	 * For SECOND, MINUTE and HOUR this only sets end and does not reset start. Call it on a new
	 * builder and before withRange, or it overwrites the range set there.
	 */
	public CronBuilder forField(CronFieldName field) {
		switch (field) {
		case SECOND:
		case MINUTE:
			end = 59;
			break;
		case HOUR:
			end = 23;
			break;
		case DAY_OF_WEEK:
			nameValues = dayNames();
			end = 6;
			break;
		case DAY_OF_MONTH:
			start = 1;
			end = 31;
			break;
		case MONTH:
			nameValues = monthNames();
			start = 1;
			end = 12;
			break;
		case DAY_OF_YEAR:
			start = 1;
			end = 366;
			break;
		case YEAR:
		}
		return this;
	}

	/**
	 * A repeated key replaces the earlier mapping.
	 */
	public CronBuilder withMapping(int mapKey, int mapValue) {
		valueMappings.put(mapKey, mapValue);
		return this;
	}

	/**
	 * Adds value to every alias. Results past end wrap by minus the name count; results below
	 * start wrap by plus the name count. For DAY_OF_WEEK (0..6, seven names), even shift(0) runs the
	 * loop, and SUN 7 becomes 0. Calling put on an existing key is not a structural change, so
	 * iteration continues.
	 */
	public CronBuilder shift(int value) {
		
		// Zero and negative shifts stop here when end is at least the name count, so for MONTH
		// (end 12, twelve names) shift(-1) leaves every value unchanged. Positive example: MONTH
		// shift(1) turns DEC into 13, which wraps to 13 - 12 = 1.
		if ((value <= 0) && (end >= nameValues.size())) {
			return this;
		}
		for (Map.Entry<String, Integer> e : nameValues.entrySet()) {
			Integer updatedValue = e.getValue() + value;
			if (updatedValue > end) {
				// Wraps only once, so a shift larger than the name count can leave values outside
				// start..end; for MONTH, shift(25) makes JAN 26 - 12 = 14.
				updatedValue = updatedValue - nameValues.size();
			} else if (updatedValue < start) {
				updatedValue = updatedValue + nameValues.size();
			}
			nameValues.put(e.getKey(), updatedValue);
		}
		return this;
	}

	public CronBuilder withRange(int startValue, int endValue) {
		this.start = startValue;
		this.end = endValue;
		return this;
	}
}
