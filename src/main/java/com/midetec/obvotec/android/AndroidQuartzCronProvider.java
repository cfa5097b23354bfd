/*
 * Computes the next time a cron expression fires after a given instant, using the Quartz
 * CronExpression parser evaluated in a caller-supplied time zone. An empty expression, a null time
 * or a null zone yields null instead of a date, and an expression that fails to parse is rethrown
 * as GeneralException.
 */
package com.midetec.obvotec.android;

import com.midetec.common.utils.Utils;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.obvotec.CronProvider;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

import org.quartz.CronExpression;

public class AndroidQuartzCronProvider implements CronProvider {

    @Override
    public Date nextFireTime(String cronExpr, Date time, TimeZone timezone) {
        try {
            if (Utils.isEmpty(cronExpr)) {
                return null;
            }

            if (time == null) {
                return null;
            }

            if (timezone == null) {
                return null;
            }

            CronExpression expression = new CronExpression(cronExpr);
            // The zone must be set before asking for the next time; without it, Quartz evaluates
            // the hour and day fields in the JVM default zone.
            expression.setTimeZone(timezone);
            return expression.getNextValidTimeAfter(time);
        } catch (ParseException e) {
            throw new GeneralException(e);
        }
    }
}
