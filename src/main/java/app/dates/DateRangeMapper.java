/*
 * Maps a start date and an end date to an untyped RxJava Observable for monthly playback data.
 */
package app.dates;

import java.util.Date;

import io.reactivex.Observable;

public interface DateRangeMapper {
    Observable getPlaybackMonthly(Date startDate, Date endDate);
}
