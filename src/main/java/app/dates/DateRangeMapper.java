package app.dates;

import java.util.Date;

import app.rx.Observable2;

/**
 * Converts a start and end date into an observable range; the argument order is start first, then
 * end.
 */
public interface DateRangeMapper {
    Observable2 buildRange(Date startDate, Date endDate);
}
