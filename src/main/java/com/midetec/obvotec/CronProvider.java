/*
 * Contract for computing a cron expression's next fire time after a start date in a time zone.
 */
package com.midetec.obvotec;

import java.util.Date;
import java.util.TimeZone;

public interface CronProvider {

    Date nextFireTime(String cron, Date start, TimeZone timeZone);

}
