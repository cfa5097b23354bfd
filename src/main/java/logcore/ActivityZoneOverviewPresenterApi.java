package logcore;

import logger.LogChannel;

/** The app's log callback, a channel that the file logger consults before writing. */
public interface ActivityZoneOverviewPresenterApi extends LogChannel {
}
