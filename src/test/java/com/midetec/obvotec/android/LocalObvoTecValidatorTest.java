/*
 * Loads the SDK config, installs the cron provider and builds a LocalObvoTecValidator in UTC, then
 * feeds it rules parsed from the JSON that rule() builds. Accepted rules are read back to check
 * that the nested action parsed. Refused rules must throw InvalidRequestException, or
 * MandatoryParameterMissingException when there is no schedule. isContiguousDays is checked on its
 * own.
 */
package com.midetec.obvotec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.midetec.common.date.DayOfWeek;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTMain;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.authentication.TimezoneSupplier;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.exceptions.MandatoryParameterMissingException;
import com.midetec.obvotec.ObvoTecUtils;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.actions.RuleActionType;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.TimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Smart-action rules as the SDK reads them (Gson through Rule's deserializer) and checks them before they go to the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalObvoTecValidatorTest {

    /**
     * Both overloads answer UTC whatever the request or account, so schedule checks do not depend
     * on the host's time zone.
     */
    private static final TimezoneSupplier UTC = new TimezoneSupplier() {
        @Override
        public TimeZone getTimezone(IOTRequest iotRequest, Long accountId) {
            return TimeZone.getTimeZone("UTC");
        }

        @Override
        public TimeZone getTimezone(IOTRequest iotRequest, Long accountId, Long subaccountId) {
            return TimeZone.getTimeZone("UTC");
        }
    };

    private LocalObvoTecValidator validator;

    @Before
    public void setUp() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("sdkconfig.xml")) {
            // Each test starts from a fresh init of the asset config.
            IOTMain.initializer().usingConfig(new String(in.readAllBytes(), StandardCharsets.UTF_8)).init();
        }
        // what LocalObvoTec's constructor installs
        ObvoTecUtils.setCronProvider(new AndroidQuartzCronProvider());
        // An empty request is enough; the time zone supplier is the only other setting.
        validator = LocalObvoTecValidator.builder()
                .setRequest(IOTRequest.builder().build())
                .setTimezoneSupplier(UTC)
                .build();
    }

    private static Rule rule(String schedule, String action) {
        // A null schedule or action leaves that key out of the JSON entirely, so the parsed rule
        // lacks it.
        return Utils.fromJSON("{\"id\":\"r1\",\"alias\":\"Porch\",\"enabled\":true"
                + (schedule == null ? "" : ",\"schedule\":" + schedule)
                + (action == null ? "" : ",\"action\":" + action) + "}", Rule.class);
    }

    /**
     * One sequence step running a single scene target, scene1.
     */
    private static final String RUN_SCENE = "{\"type\":\"seq\",\"steps\":[{\"execution\":[{\"type\":\"scene\",\"target\":\"scene1\"}]}]}";

    @Test
    public void hourlyRuleIsReadAndAccepted() {
        // Quartz order, seconds first: second 0, minute 0, every hour, so runs fall an hour apart.
        Rule rule = rule("{\"cronExpr\":[\"0 0 * * * ?\"]}", RUN_SCENE);

        // Validation leaves the rule readable, so the checks below read what Gson built.
        validator.validateRule(rule);

        assertEquals("Porch", rule.getAlias());
        assertEquals(RuleActionType.seq, rule.getAction().getType());
        assertEquals("scene1", rule.getAction().getSteps().get(0).getExecution().get(0).getTarget());
    }

    /**
     * Expressions are weighed together. Hourly ones at second 0 and second 20 of minute 0 fire 20
     * s apart and are refused, just like one expression every 30 s. A single hourly one passes, so
     * the minimum is above 30 s and at most an hour.
     */
    @Test
    public void schedulesFiringCloserThanTheMinimumAreRefused() {
        // every 30 s on its own
        assertThrows(InvalidRequestException.class,
                () -> validator.validateRule(rule("{\"cronExpr\":[\"*/30 * * * * ?\"]}", RUN_SCENE)));
        // hourly each, but 20 s apart together
        assertThrows(InvalidRequestException.class,
                () -> validator.validateRule(rule("{\"cronExpr\":[\"0 0 * * * ?\",\"20 0 * * * ?\"]}", RUN_SCENE)));
        // more than three expressions
        assertThrows(InvalidRequestException.class, () -> validator.validateRule(
                rule("{\"cronExpr\":[\"0 0 1 * * ?\",\"0 0 2 * * ?\",\"0 0 3 * * ?\",\"0 0 4 * * ?\"]}", RUN_SCENE)));
    }

    @Test
    public void ruleWithoutActionOrTriggerIsRefused() {
        // No action key at all.
        assertThrows(InvalidRequestException.class, () -> validator.validateRule(rule("{\"cronExpr\":[\"0 0 * * * ?\"]}", null)));
        // A sequence with no steps counts as no action too.
        assertThrows(InvalidRequestException.class, () -> validator.validateRule(
                rule("{\"cronExpr\":[\"0 0 * * * ?\"]}", "{\"type\":\"seq\",\"steps\":[]}")));
        // A missing schedule is a missing parameter, which is a different exception from the two
        // above.
        assertThrows(MandatoryParameterMissingException.class, () -> validator.validateRule(rule(null, RUN_SCENE)));
    }

    /**
     * Static, so it is checked without the validator built in setUp.
     */
    @Test
    public void dayRangeOverTheWeekEndIsOneRun() {
        // Friday, Saturday, Sunday run on past the week's end
        assertTrue(LocalObvoTecValidator.isContiguousDays(
                Arrays.asList(DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)));
        // a gap still splits the days
        assertFalse(LocalObvoTecValidator.isContiguousDays(Arrays.asList(DayOfWeek.FRIDAY, DayOfWeek.SUNDAY)));
    }
}
