package app.schedule.format;

import com.jaltatia.hellotp.util.CronUtil;
import com.midetec.common.date.DayOfWeek;
import com.midetec.obvotec.model.RuleSchedule;

import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the time and days of a rule schedule from its first cron expression.
 */
public final class RuleConditions {

    private RuleConditions() {
    }

    private static String firstCron(RuleSchedule ruleSchedule) {
        if (ruleSchedule == null || ruleSchedule.getCronExpr() == null || ruleSchedule.getCronExpr().isEmpty()) {
            return null;
        }
        return ruleSchedule.getCronExpr().get(0);
    }

    public static LocalTime getTime(RuleSchedule ruleSchedule) {
        String cron = firstCron(ruleSchedule);
        return cron == null ? null : CronUtil.parseTime(cron);
    }

    public static List<DayOfWeek> getDaysOfWeek(RuleSchedule ruleSchedule) {
        String cron = firstCron(ruleSchedule);
        return cron == null ? new ArrayList<>() : CronUtil.parseDaysOfWeek(cron);
    }
}
