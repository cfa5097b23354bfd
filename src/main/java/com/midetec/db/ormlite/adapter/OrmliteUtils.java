/*
 * Builds ORMLite queries for listing screens: applyFilters turns ColumnFilter and DateFilter
 * values into a Where clause on a QueryBuilder, applyPaginator fills paging defaults and records
 * the filtered row count, applySortBy adds an ORDER BY, and query fetches one page. All of these
 * mutate the same QueryBuilder, so a caller applies filters (directly or through applyPaginator)
 * and sorting before calling query. query needs the paginator's total set first, because it skips
 * the database when that total is missing or zero. listingService wraps a DAO listing call and
 * converts its rows into a response object.
 */
package com.midetec.db.ormlite.adapter;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.midetec.common.db.Converter;
import com.midetec.common.db.HasID;
import com.midetec.common.listing.ColumnFilter;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.ListingUtils;
import com.midetec.common.listing.Operation;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.ListingRequest;
import com.midetec.iot.common.ListingResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrmliteUtils {

  /**
   * Same as the three-argument form with no date range.
   */
  public static <T, ID> Where<T, ID> applyFilters(QueryBuilder<T, ID> qb, List<Filter> filters) throws SQLException {
    return applyFilters(qb, null, filters);
  }

  /**
   * Fills unset values (from defaults to 1, page size to 20) and resets a non-positive from to 1.
   * It then applies the filters to qb and counts the matching rows; the filters stay on qb, so a
   * later query on it reads from the same filtered set.
   */
  public static <T, ID> Paginator applyPaginator(QueryBuilder<T, ID> qb, List<Filter> filters, Paginator paginator) throws SQLException {
    Long MIN_FROM = 1l;
    Long DEFAULT_PAGE_SIZE = 20l;
    /*preparing paginator*/
    if (paginator == null) {
      paginator = new Paginator();
      paginator.setFrom(MIN_FROM);
      paginator.setPageSize(DEFAULT_PAGE_SIZE);
    } else {
      if (paginator.getFrom() == null) {
        paginator.setFrom(MIN_FROM);
      }
      if (paginator.getPageSize() == null) {
        paginator.setPageSize(DEFAULT_PAGE_SIZE);
      }
    }
    if (paginator.getFrom() <= 0) {
      paginator.setFrom(MIN_FROM);
    }
    OrmliteUtils.applyFilters(qb, filters);
    long count = qb.countOf();
    paginator.setTotal(count);
    // to is inclusive and 1-based: from 21 with page size 20 gives to 40, whatever the total is.
    paginator.setTo(paginator.getFrom() + (paginator.getPageSize() - 1));
    return paginator;
  }

  /**
   * Falls back to ordering by updatedOn ascending and writes the effective key and value back into
   * the returned SortBy; the order handed to orderBy is derived by ListingUtils from the value as
   * received.
   */
  public static <T, ID> SortBy applySortBy(QueryBuilder<T, ID> qb, SortBy sortBy) {
    if (sortBy == null) {
      sortBy = new SortBy();
    }
    String key = Utils.get(sortBy.getKey(), "updatedOn");
    String value = Utils.get(sortBy.getValue(), "asc");
    qb.orderBy(key, ListingUtils.getSortOrder(sortBy.getValue()));
    sortBy.setKey(key);
    sortBy.setValue(value);
    return sortBy;
  }

  /**
   * SelectArg makes ORMLite send the string as a bound statement argument instead of inlining it
   * into the SQL text.
   */
  public static SelectArg escapeQuote(String str) {
    return new SelectArg(str);
  }

  public static <T, ID> List<T> query(QueryBuilder<T, ID> qb, Paginator paginator) throws SQLException {
    // from is 1-based, so it becomes an offset of from - 1: from 21 with page size 20 reads rows
    // at offsets 20 to 39.
    if (paginator.getFrom() <= 0) {
      paginator.setFrom(1l);
    }
    qb.offset(paginator.getFrom() - 1);
    qb.limit(paginator.getPageSize());
    // 0 is the fallback passed to Utils.get for a null total; with a total of 0 an empty list is
    // returned without running the query.
    return Utils.get(paginator.getTotal(), 0l) > 0 ? qb.query() : new ArrayList<>();
  }

  /**
   * Returns null when ListingUtils rejects the filters, or when there is neither a complete date
   * range nor any filter. Otherwise the returned Where holds the date range (key >= gte AND key <=
   * lte), followed by one clause per filter with a non-null value, all joined with AND.
   */
  public static <T, ID> Where<T, ID> applyFilters(QueryBuilder<T, ID> qb, DateFilter dateFilter, List<Filter> filters) throws SQLException {
    if (!ListingUtils.areFiltersValid(filters)) {
      return null;
    }
    // A date range is applied only when both bounds are set; a single bound is ignored.
    boolean hasDates = dateFilter != null && dateFilter.getGte() != null && dateFilter.getLte() != null;
    Where<T, ID> where = hasDates || filters.size() > 0 ? qb.where() : null;
    if (hasDates) {
      where.ge(dateFilter.getKey(), dateFilter.getGte()).and().le(dateFilter.getKey(), dateFilter.getLte());
    }
    if (where != null && filters.size() > 0) {
      int index = 0;
      // The AND linking the date range to the first valued filter is added once, just before that
      // filter's clause.
      boolean joinDates = hasDates;
      for (Filter filter : filters) {
        // Every entry is cast to ColumnFilter, so another Filter subtype throws ClassCastException
        // here.
        ColumnFilter columnFilter = (ColumnFilter) filter;
        // A filter with a null value adds no clause and also skips the trailing and(); the
        // index still advances for it.
        if (columnFilter.getValue() == null) {
          index++;
          continue;
        }
        // A filter without an operation compares for equality.
        Operation operation = columnFilter.getOperation() != null ? columnFilter.getOperation() : Operation.EQ;
        if (joinDates) {
          where.and();
          joinDates = false;
        }
        switch (operation) {
          // The like patterns wrap the value with %: value ab gives %ab% for CONTAINS, %ab for
          // ENDSWITH and ab% for STARTSWITH.
          case CONTAINS:
            where.like(columnFilter.getKey(), "%" + columnFilter.getValue() + "%");
            break;
          case ENDSWITH:
            where.like(columnFilter.getKey(), "%" + columnFilter.getValue());
            break;
          case STARTSWITH:
            where.like(columnFilter.getKey(), columnFilter.getValue() + "%");
            break;
          // IN and NOTIN expect the value to be a List.
          case IN:
            where.in(columnFilter.getKey(), (List) columnFilter.getValue());
            break;
          case NOTIN:
            where.notIn(columnFilter.getKey(), (List) columnFilter.getValue());
            break;
          case EQ:
            where.eq(columnFilter.getKey(), columnFilter.getValue());
            break;
          case GT:
            where.gt(columnFilter.getKey(), columnFilter.getValue());
            break;
          case LT:
            where.lt(columnFilter.getKey(), columnFilter.getValue());
            break;
          case LE:
            where.le(columnFilter.getKey(), columnFilter.getValue());
            break;
          case GE:
            where.ge(columnFilter.getKey(), columnFilter.getValue());
            break;
        }
        // A trailing and() is added after every filter except the last one with a value, so the
        // next clause joins with AND.
        if (hasValueAfter(filters, index)) {
          where = where.and();
        }
        index++;
      }
    }
    return where;
  }

  /**
   * Reports whether any filter after index has a non-null value. For values [1, null, 2] on keys
   * a, b, c, index 0 yields true and index 2 yields false, giving a = 1 AND c = 2.
   */
  private static boolean hasValueAfter(List<Filter> filters, int index) {
    for (int i = index + 1; i < filters.size(); i++) {
      if (((ColumnFilter) filters.get(i)).getValue() != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * Caps the page size at 100; a null page size is compared as 20 and left unset. A missing SortBy
   * becomes an empty one, rows are listed through the DAO and each is converted with converter.
   * The result is a SUCCESS response cloned from request, carrying the listing with the filters,
   * paginator and sort actually used.
   */
  public static <REQ extends ListingRequest, RES extends ListingResponse, DBOBJECT extends HasID, OBJ> IOTResponse<RES>
  listingService(IOTRequest request, REQ req, AbstractDataAccessObject<DBOBJECT> dao, RES res, Converter<DBOBJECT, OBJ> converter) throws SQLException {
    Paginator paginator = req.getPaginator();
    if (paginator == null) {
      paginator = Paginator.getDefault();
    } else {
      Long pageSize = Utils.get(paginator.getPageSize(), 20l);
      if (pageSize > 100l) {
        paginator.setPageSize(100l);
      }
    }
    SortBy sortBy = req.getSortBy();
    if (sortBy == null) {
      sortBy = new SortBy();
    }
    List<Filter> filters = req.getFilters();
    List<DBOBJECT> objs = dao.list(paginator, filters, sortBy);
    List<OBJ> results = new ArrayList<OBJ>();
    // A null or empty DAO result yields an empty listing, not a null one.
    if (objs != null && objs.size() > 0) {
      for (DBOBJECT obj : objs) {
        results.add((OBJ) converter.convert(obj));
      }
    }
    res.setListing(results);
    res.setFilters(filters);
    res.setPaginator(paginator);
    res.setSortBy(sortBy);
    return request.clone(IOTResponseStatus.SUCCESS, res);

  }

}
