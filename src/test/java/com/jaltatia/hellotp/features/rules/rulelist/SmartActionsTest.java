/*
 * Exercises the router's smart action screens against CloudStandIn: listing, switching off,
 * deleting, creating, renaming and adding rules. Each test signs in and waits until the saved
 * devices include a router and an online smart plug. Robolectric starts nothing by itself, so each
 * next activity is built from the intent the previous one recorded. Picker results are handed back
 * with receiveResult, and a paused list or editor is resumed once the builder finishes. Effects on
 * the cloud are checked as lines in CloudStandIn's log, polled through await.
 */
package com.jaltatia.hellotp.features.rules.rulelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.rules.builder.RuleBuilderActivity;
import com.jaltatia.hellotp.features.rules.builder.RulePickerActivity;
import com.jaltatia.hellotp.features.rules.builder.edit.RuleEditActivity;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Smart actions from the signed-in start: the router's rules the cloud stand-in keeps, listed,
 * switched off, deleted and made anew (a plug's auto-off) through the rule builder.
 */
@RunWith(HostTestRunner.class)
public class SmartActionsTest {

    /**
     * The signed-in home screen, from which every test launches the rule list.
     */
    private HomeActivity home;

    @Before
    public void signedInHome() throws Exception {
        // CloudStandIn must be running before sign-in, since the signed-in start talks to it.
        CloudStandIn.start();
        home = SignInSteps.signInHome("user@example.com", "Passw0rd!").get();
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        // Both device checks are re-read from getSavedDevices on every poll. The rule list needs
        // the router saved, and the rule's plug online.
        await(() -> app.getAppManager().getSavedDevices().stream()
                .anyMatch((DeviceContext d) -> "IOT.ROUTER".equals(d.getDeviceType()))
                && app.getAppManager().getSavedDevices().stream()
                .anyMatch((DeviceContext d) -> "IOT.SMARTPLUGSWITCH".equals(d.getDeviceType()) && d.isDeviceOnline()));
    }

    @Test
    public void routersRulesListedSwitchedOffDeletedAndCreated() throws Exception {
        // the router's settings open the rule list (SRDeviceSettingFragment's smart actions panel)
        RuleListActivity.Launcher.start(home);
        // Launcher.start only records an intent on the home screen; its shadow hands that intent
        // to buildActivity. The controller is kept so the list can be paused and resumed later.
        ActivityController<RuleListActivity> controller = Robolectric.buildActivity(RuleListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        RuleListActivity rules = controller.get();
        RecyclerView list = rules.findViewById(R.id.rule_list);
        // The account starts with exactly one rule, "Desk lamp auto-off", shown enabled.
        await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Desk lamp auto-off", ((TextView) row.findViewById(R.id.rule_name)).getText().toString());
        CompoundButton enabled = row.findViewById(R.id.enable_switch);
        assertTrue(enabled.isChecked());

        // Switching the rule off must reach the cloud as an update of rule 1 with suspend True,
        // and leave the switch unchecked.
        enabled.performClick();
        await(() -> log().contains("rule 1 updated: Desk lamp auto-off, suspend True"));
        assertFalse(enabled.isChecked());

        // A long click opens a MessageDialog. Accepting it deletes rule 1, and with no rules left
        // the empty view must become visible.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        await(() -> log().contains("rule 1 deleted"));
        await(() -> rules.findViewById(R.id.rule_empty_view).getVisibility() == View.VISIBLE);

        // the empty page's timer type: the builder, its device and auto-off pickers, the name
        ((ViewGroup) rules.findViewById(R.id.rule_type_choose_list_view)).getChildAt(0).performClick();
        // The list is paused while the builder covers it and resumed after the builder finishes;
        // the final await expects the new rule listed after that resume.
        controller.pause();
        RuleBuilderActivity builder = Robolectric.buildActivity(RuleBuilderActivity.class,
                shadowOf(rules).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View complete = builder.findViewById(R.id.button_complete);
        assertFalse(complete.isEnabled());
        // Step 0 is the device picker: each row whose device_name reads "Desk lamp" is clicked,
        // and rows without that view are skipped. Complete stays disabled after this pick alone.
        Intent picked = pick(builder, 0, picker -> {
            RecyclerView devices = picker.findViewById(R.id.recycler_view);
            for (int i = 0; i < devices.getChildCount(); i++) {
                TextView name = devices.getChildAt(i).findViewById(R.id.device_name);
                if (name != null && "Desk lamp".contentEquals(name.getText())) {
                    devices.getChildAt(i).performClick();
                }
            }
        });
        assertNotNull(picked);
        assertFalse(complete.isEnabled());
        // Step 1's picker is saved with whatever it shows by default, and only then does complete
        // become enabled.
        pick(builder, 1, picker -> { });
        assertTrue(complete.isEnabled());

        // Complete leads to the name page; action_button submits the name, which must be logged as
        // rule 1 created. The builder then finishes.
        complete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) builder.findViewById(R.id.name_edit_text)).setText("Desk lamp timer");
        builder.findViewById(R.id.action_button).performClick();
        await(() -> log().contains("rule 1 created: Desk lamp timer"));
        await(builder::isFinishing);
        controller.resume();
        // After the resume the list must be visible again and hold one row named after the new
        // rule.
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1 && "Desk lamp timer".contentEquals(
                ((TextView) list.getChildAt(0).findViewById(R.id.rule_name)).getText()));
    }

    @Test
    public void ruleOpenedFromItsRowIsRenamed() throws Exception {
        RuleListActivity rules = rulesWithTheAccountsRule();
        ((RecyclerView) rules.findViewById(R.id.rule_list)).getChildAt(0).performClick();
        ActivityController<RuleEditActivity> controller = Robolectric.buildActivity(RuleEditActivity.class,
                shadowOf(rules).getNextStartedActivity()).setup();
        RuleEditActivity edit = controller.get();
        // The name row's subtext shows the rule's current name, and the device row's subtext shows
        // its device. The name is awaited because it fills in after setup.
        TextView name = edit.findViewById(R.id.rule_name).findViewById(R.id.rowSubtext);
        await(() -> "Desk lamp auto-off".contentEquals(name.getText()));
        assertEquals("Desk lamp", ((TextView) edit.findViewById(R.id.device_picker).findViewById(R.id.rowSubtext)).getText().toString());

        // the name row opens the builder on its name step; the new name goes to the stand-in
        edit.findViewById(R.id.rule_name).performClick();
        controller.pause();
        RuleBuilderActivity builder = Robolectric.buildActivity(RuleBuilderActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) builder.findViewById(R.id.name_edit_text)).setText("Desk lamp nightly");
        builder.findViewById(R.id.action_button).performClick();
        // Renaming leaves the rule enabled, so the update is logged with suspend False. After the
        // resume the editor must show the new name.
        await(() -> log().contains("rule 1 updated: Desk lamp nightly, suspend False"));
        await(builder::isFinishing);
        controller.resume();
        await(() -> "Desk lamp nightly".contentEquals(name.getText()));
    }

    @Test
    public void listsAddMenuOpensTheBuilderOnItsTypePage() throws Exception {
        RuleListActivity rules = rulesWithTheAccountsRule();

        // with a rule listed, the add menu opens the builder with no type: its type page, then the timer's steps
        shadowOf(rules).clickMenuItem(R.id.action_add_smart_action);
        RuleBuilderActivity builder = Robolectric.buildActivity(RuleBuilderActivity.class,
                shadowOf(rules).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) builder.findViewById(R.id.rule_type_choose_list_view)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the timer type is chosen, the steps list holds two entries, and complete starts
        // disabled.
        assertEquals(2, ((ListView) builder.findViewById(R.id.listview)).getCount());
        assertFalse(builder.findViewById(R.id.button_complete).isEnabled());
    }

    /** The rule list opened from the home, once it shows the account's one rule. */
    private RuleListActivity rulesWithTheAccountsRule() throws Exception {
        RuleListActivity.Launcher.start(home);
        RuleListActivity rules = Robolectric.buildActivity(RuleListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = rules.findViewById(R.id.rule_list);
        // The account's single rule must be listed before the caller uses the screen.
        await(() -> list.getChildCount() == 1);
        return rules;
    }

    /** Taps a step of the builder, saves its picker and hands the pick back; returns the pick. */
    private static Intent pick(RuleBuilderActivity builder, int step, java.util.function.Consumer<Activity> choose) {
        // Clicks the item at position step and takes the for-result intent the builder started. It
        // builds RulePickerActivity from that intent, lets choose act on it, then saves. The
        // picker's result intent is fed back as RESULT_OK, and the looper is drained so the
        // builder can apply it.
        ListView steps = builder.findViewById(R.id.listview);
        steps.performItemClick(steps.getChildAt(step), step, step);
        Intent request = shadowOf(builder).getNextStartedActivityForResult().intent;
        RulePickerActivity picker = Robolectric.buildActivity(RulePickerActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        choose.accept(picker);
        picker.findViewById(R.id.save_button).performClick();
        // This is whatever the picker set when saved; the first caller asserts it is not null.
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(builder).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Turns IOException into AssertionError so log() can sit inside BooleanSupplier lambdas, which
     * cannot throw checked exceptions.
     */
    private static String log() {
        try {
            return CloudStandIn.log();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls up to 150 times. Each round drains the main looper and then sleeps 100 ms, so the wait
     * is about 15 s plus idling time, and it stops as soon as done holds. done is evaluated once
     * more at the end, and the assert fails if it is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
