/*
 * Static helpers that build, look up, replace and convert listing filters and sort settings. Most
 * helpers create one ColumnFilter per condition, holding a key, an operation and a value. The
 * range helpers either emit a GE and LE pair of datetime ColumnFilters, or convert between such
 * pairs and a single DateFilter with epoch-millisecond bounds. The helpers that read values cast
 * each Filter to ColumnFilter, so the lists they receive must hold only column filters. The add,
 * remove and set helpers change the caller's list in place, while convertDateRangeFilter works on
 * a copy.
 */
package com.midetec.common.listing;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ListingUtils {

    public static void addCreatedOnFilter(List<Filter> filters, Date fromDate, Date toDate) {
        addDateRangeFilter(filters, "createdOn", fromDate, toDate);
    }

    public static void addDateFilter(List<Filter> filters, String key, Operation operation, Date value) {
        ColumnFilter columnFilter = new ColumnFilter();
        columnFilter.setKey(key);
        columnFilter.setOperation(operation);
        // The type is set explicitly, so even a null date is typed datetime, which is the type
        // getDateRange looks for.
        columnFilter.setValue(value, ColumnFilter.TYPE_DATETIME);
        filters.add(columnFilter);
    }

    public static void addDateRangeFilter(List<Filter> filters, String key, Date fromDate, Date toDate) {
        // Existing filters on the key are removed first, so calling this again replaces the range
        // instead of adding a second pair.
        removeFilters(filters, key);
        addDateFilter(filters, key, Operation.GE, fromDate);
        addDateFilter(filters, key, Operation.LE, toDate);
    }

    public static void addUpdatedOnFilter(List<Filter> filters, Date fromDate, Date toDate) {
        addDateRangeFilter(filters, "updatedOn", fromDate, toDate);
    }

    /**
     * True when at least one filter has a non-null value. A null or empty list, or one whose
     * values are all null, gives false. Every element must be a ColumnFilter, or the cast throws
     * ClassCastException.
     */
    public static boolean areFiltersValid(List<Filter> filters) {

        if (filters == null) {
            return false;
        }
        int rulesWithValues = 0;
        for (Filter rule : filters) {
            if (((ColumnFilter) rule).getValue() == null) {
                continue;
            }
            rulesWithValues++;
        }

        return rulesWithValues > 0;
    }

    /**
     * Returns a copy of the filters with the bounds of the date range filter added as column filters.
     */
    public static List<Filter> convertDateRangeFilter(DateFilter dateRangeFilter, List<Filter> filters) {

        // Without a range, the caller's list itself is returned, not a copy.
        if (dateRangeFilter == null) {
            return filters;
        }
        List<Filter> newFilters = copyFilters(filters);

        // CopyFilters returns null only for a null list, so a missing list becomes a new empty
        // one.
        if (newFilters == null) {
            newFilters = new ArrayList<>();
        }

        String dateKey = dateRangeFilter.getKey();
        if (Utils.isEmpty(dateKey)) {
            // A range without a key cannot be turned into column filters, because each new filter
            // needs the key.
            throw new IOTRuntimeException(-99000, "dateRange key cannot be null");
        }
        // Each bound that is set becomes its own datetime ColumnFilter with the matching
        // operation. For gte 1000 and lte 2000, the list gains GE Date(1000) and then LE
        // Date(2000) after the existing filters.
        if (dateRangeFilter.getGt() != null) {
            ColumnFilter<Date> greaterThanFilter = new ColumnFilter(dateKey, new Date(dateRangeFilter.getGt()), ColumnFilter.TYPE_DATETIME, Operation.GT);
            newFilters.add(greaterThanFilter);
        }

        if (dateRangeFilter.getGte() != null) {
            ColumnFilter<Date> greaterThanOrEqualFilter = new ColumnFilter(dateKey, new Date(dateRangeFilter.getGte()), ColumnFilter.TYPE_DATETIME, Operation.GE);
            newFilters.add(greaterThanOrEqualFilter);
        }

        if (dateRangeFilter.getLt() != null) {
            ColumnFilter<Date> lessThanFilter = new ColumnFilter(dateKey, new Date(dateRangeFilter.getLt()), ColumnFilter.TYPE_DATETIME, Operation.LT);
            newFilters.add(lessThanFilter);
        }

        if (dateRangeFilter.getLte() != null) {
            ColumnFilter<Date> lessThanOrEqualFilter = new ColumnFilter(dateKey, new Date(dateRangeFilter.getLte()), ColumnFilter.TYPE_DATETIME, Operation.LE);
            newFilters.add(lessThanOrEqualFilter);
        }

        if (dateRangeFilter.getEq() != null) {
            ColumnFilter<Date> equalsFilter = new ColumnFilter(dateKey, new Date(dateRangeFilter.getEq()), ColumnFilter.TYPE_DATETIME, Operation.EQ);
            newFilters.add(equalsFilter);
        }
        return newFilters;
    }

    /**
     * Shallow copy: the new list holds the same filter objects, so a change made to a filter
     * through either list shows in both.
     */
    public static List<Filter> copyFilters(List<Filter> filters) {
        if (filters == null) {
            return null;
        }
        List<Filter> newFilters = new ArrayList<>();

        for (Filter f : filters) {
            newFilters.add(f);
        }
        return newFilters;
    }

    public static <T> ColumnFilter<T> createEqualsFilter(String key, T value) {
        return createFilter(key, Operation.EQ, value);
    }

    /**
     * The type is derived from the value's class, so a Date becomes datetime and a null value
     * leaves the type null.
     */
    public static <T> ColumnFilter<T> createFilter(String key, Operation operation, T value) {
        ColumnFilter<T> columnFilter = new ColumnFilter();
        columnFilter.setKey(key);
        columnFilter.setOperation(operation);
        columnFilter.setValue(value, ColumnFilter.getType(value));

        return columnFilter;
    }

    public static <T> ColumnFilter<T> createGreaterThanFilter(String key, T value) {
        return createFilter(key, Operation.GT, value);
    }

    public static <T> ColumnFilter<T> createGreaterThanOrEqualsFilter(String key, T value) {
        return createFilter(key, Operation.GE, value);
    }

    /**
     * The whole list is stored as the value, and the caller's valueType names the element type,
     * because getType would call a List a string. Arrays.asList gives a fixed-size list backed by
     * the varargs array.
     */
    public static <T> ColumnFilter<T> createInFilter(String key, String valueType, T... values) {
        return (ColumnFilter<T>) createFilter(key, Operation.IN, valueType, Arrays.asList(values));
    }

    public static <T> ColumnFilter<T> createInFilter(String key, String valueType, List<T> values) {
        return (ColumnFilter<T>) createFilter(key, Operation.IN, valueType, values);
    }

    public static <T> ColumnFilter<T> createLessThanOrEqualsFilter(String key, T value) {
        return createFilter(key, Operation.LE, value);
    }

    public static <T> ColumnFilter<T> createLesssThanFilter(String key, T value) {
        return createFilter(key, Operation.LT, value);
    }

    public static <T> ColumnFilter<T> createNotInFilter(String key, String valueType, T... values) {
        return (ColumnFilter<T>) createFilter(key, Operation.NOTIN, valueType, Arrays.asList(values));
    }

    /**
     * The unchecked cast stores the List itself as the value of a ColumnFilter<T>.
     */
    public static <T> ColumnFilter<T> createFilter(String key, Operation operation, String valueType, List<T> values) {
        ColumnFilter<T> columnFilter = new ColumnFilter();
        columnFilter.setKey(key);
        columnFilter.setOperation(operation);
        columnFilter.setValue((T) values, valueType);

        return columnFilter;
    }

    /**
     * Uses the Long setters, so the bounds are the exact instants of from and to, with no day
     * snapping.
     */
    public static DateFilter dateRangeFilter(String key, Date from, Date to) {
        DateFilter throttleFilter = new DateFilter();
        throttleFilter.setKey(key);
        throttleFilter.setGte(from.getTime());
        throttleFilter.setLte(to.getTime());
        return throttleFilter;
    }

    /**
     * Returns the value of the first filter whose key matches, even when that value is null.
     * Because of the unchecked cast, a wrong T shows up as a ClassCastException where the caller
     * uses the result.
     */
    public static <T> T get(String key, List<ColumnFilter> filters) {
        if (filters == null) {
            return null;
        }
        for (ColumnFilter f : filters) {
            if (f.getKey().equals(key)) {
                return (T) f.getValue();
            }
        }
        return null;
    }

    /**
     * Returns the value of the first filter with the given key whose value is not null.
     */
    public static Long getAccountIdFromFilter(List<Filter> filters, String uniqueKey) {

        if (Utils.isEmpty(filters)) {
            return null;
        }

        for (Filter filter : filters) {
            ColumnFilter cFilter = (ColumnFilter) filter;
            if (cFilter.getKey().equals(uniqueKey)) {
                if (cFilter.getValue() != null) {
                    // The value must be a Long; a value of any other type makes this cast throw.
                    return (Long) cFilter.getValue();
                }
            }

        }
        return null;
    }

    /**
     * Rebuilds a DateFilter from the datetime or date ColumnFilters on dateKey, reversing
     * convertDateRangeFilter. GT and GE both fill gte, and LT and LE both fill lte. A later filter
     * overwrites an earlier one on the same side. Filters of other types or operations are
     * skipped, and null is returned when both sides end up null.
     */
    public static DateFilter getDateRange(String dateKey, List<ColumnFilter> filters) {
        if (filters == null) {
            return null;
        }

        Date gte = null;
        Date lte = null;

        for (ColumnFilter f : filters) {
            if (!dateKey.equals(f.getKey())) {
                continue;
            }

            String type = f.getType();
            Operation operation = f.getOperation();
            if (!ColumnFilter.TYPE_DATETIME.equals(type) && !ColumnFilter.TYPE_DATE.equals(type)) {
                continue;
            }

            if (operation == Operation.GT || operation == Operation.GE) {
                gte = (Date) f.getValue();

            } else if (operation == Operation.LT || operation == Operation.LE) {
                lte = (Date) f.getValue();
            }
        }
        if (gte == null && lte == null) {
            return null;
        }

        DateFilter dateFilter = new DateFilter();
        dateFilter.setKey(dateKey);
        if (gte != null) {
            dateFilter.setGte(gte.getTime());
        }
        if (lte != null) {
            dateFilter.setLte(lte.getTime());
        }
        return dateFilter;
    }

    /**
     * Returns two updatedOn filters spanning one calendar month back from now. The three-argument
     * constructor types both Date values as datetime.
     */
    public static List<Filter> getDefaultFilters() {
        List<Filter> filters = new ArrayList<>();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -1);
        filters.add(new ColumnFilter("updatedOn", from.getTime(), Operation.GE));

        Calendar to = Calendar.getInstance();
        filters.add(new ColumnFilter("updatedOn", to.getTime(), Operation.LE));
        return filters;

    }

    /**
     * Returns the first filter with a matching key, of any filter type.
     */
    public static Filter getFilter(String key, List<Filter> filters) {
        if (filters == null) {
            return null;
        }
        for (Filter f : filters) {
            if (f.getKey().equals(key)) {
                return f;
            }
        }
        return null;
    }

    public static SortBy getSortBy(String key, boolean order) {
        SortBy sortBy = new SortBy();
        sortBy.setKey(key);
        sortBy.setValue((order) ? "asc" : "desc");
        return sortBy;
    }

    /**
     * Only desc gives false. Asc, null and any other text, including DESC in upper case, give
     * true.
     */
    public static boolean getSortOrder(String s) {
        if ("asc".equals(s)) {
            return true;
        } else if ("desc".equals(s)) {
            return false;
        }
        return true;
    }

    public static void removeFilters(List<Filter> filters, String key) {
        if (filters == null) {
            return;
        }
        // Matches are collected first and removed afterwards, because removing from the list while
        // iterating over it would throw ConcurrentModificationException.
        List<Filter> toBeRemoved = new ArrayList<>();
        for (Filter f : filters) {
            if (f.getKey().equals(key)) {
                toBeRemoved.add(f);
            }
        }
        filters.removeAll(toBeRemoved);
    }

    /**
     * A null or empty list is replaced by a new list, so callers must use the returned list; a
     * non-empty list is appended to in place. The value type comes from getType, so a Long id is
     * typed long and a null id leaves the type null.
     */
    public static List<Filter> setAccountIdInFilter(List<Filter> filters, Long accountId, String key) {
        ColumnFilter accountFilter = new ColumnFilter();
        accountFilter.setKey(key);
        accountFilter.setValue(accountId);
        accountFilter.setOperation(Operation.EQ);

        if (filters == null || filters.size() == 0) {
            filters = new ArrayList<>();
        }
        filters.add(accountFilter);
        return filters;
    }

    /**
     * Works like setAccountIdInFilter, except that the device id is typed as string.
     */
    public static List<Filter> setDeviceIdInFilter(List<Filter> filters, String deviceIdValue, String key) {
        ColumnFilter deviceIdFilter = new ColumnFilter();
        deviceIdFilter.setOperation(Operation.EQ);
        deviceIdFilter.setKey(key);
        deviceIdFilter.setValue(deviceIdValue);

        if (filters == null || filters.size() == 0) {
            filters = new ArrayList<>();
        }
        filters.add(deviceIdFilter);
        return filters;
    }

}
