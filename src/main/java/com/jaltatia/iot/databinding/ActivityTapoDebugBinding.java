/*
 * Declares the typed holder for the views of a debug layout. Each public final field is one view,
 * handed in once through the constructor and never reassigned. Two protected fields hold the click
 * and long-click handlers that the screen supplies. The abstract setters are the only way those
 * handlers change: the concrete subclass stores the handler, marks it dirty and schedules a
 * rebind, and its next binding pass pushes the handler onto the buttons. Callers read the view
 * fields directly to wire anything the binding does not handle, such as the switches, texts and
 * the log list.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Being abstract, it exposes only the view fields and the two setters, while the concrete subclass
 * supplies view lookup and listener application.
 */
public abstract class ActivityTapoDebugBinding extends ViewDataBinding {
    /**
     * Stored only; the binding attaches nothing to this barrier.
     */
    public final Barrier latestLogBarrier;
    /**
     * The seven numbered debug buttons all receive the same clickListener instance, so a handler
     * must tell them apart by the View it is given, for example by its id, not by which listener
     * fired.
     */
    public final Button firstDebugButton;
    public final Button secondDebugButton;
    public final Button thirdDebugButton;
    public final Button fourthDebugButton;
    public final Button fifthDebugButton;
    public final Button sixthDebugButton;
    public final Button seventhDebugButton;
    /**
     * Unlike the other buttons, this one is given only the long-click listener and never the click
     * listener.
     */
    public final Button longPressDebugButton;
    /**
     * Gets the same shared clickListener as the debug and navigation buttons.
     */
    public final FloatingActionButton floatingActionButton;
    /**
     * The three navigation buttons share clickListener with the debug buttons and the floating
     * action button.
     */
    public final Button firstNavButton;
    public final Button secondNavButton;
    public final Button thirdNavButton;
    /**
     * The two forbid switches, like every SwitchMaterial field here, get no listener from the
     * binding, so any checked-change handling has to be attached by the caller.
     */
    public final SwitchMaterial forbidP2pSwitch;
    public final SwitchMaterial forbidRelaySwitch;
    /**
     * A ConstraintLayout Group shows or hides all of its referenced views when its own visibility
     * is set; the binding never changes any of these groups itself.
     */
    public final Group appInfoGroup;
    public final Group audioVideoSwitchesGroup;
    public final Group cloudEnvGroup;
    public final Group debugFloatingWindowGroup;
    public final Group latestLogGroup;
    public final Group logGroup;
    public final Group navigationGroup;
    /**
     * This ConstraintLayout sits inside the layout; the outermost view is a separate LinearLayout
     * that the subclass keeps privately.
     */
    public final ConstraintLayout rootLayout;
    public final LinearLayout appPackageNameLayout;
    public final LinearLayout appVerCodeLayout;
    public final LinearLayout audioAlgorithmLayout;
    public final LinearLayout iotCloudEnvLayout;
    public final LinearLayout logPathLayout;
    public final LinearLayout p2pRelayLayout;
    /**
     * The container of the debug buttons also receives clickListener, so taps on it that no child
     * consumes reach the same handler.
     */
    public final LinearLayout debugButtonsLayout;
    public final LinearLayout relayPathLayout;
    public final LinearLayout switchesLayout;
    public final LinearLayout tapoCareEnvLayout;
    public final LinearLayout tpCloudEnvLayout;
    public final LinearLayout uiDemoLayout;
    public final SwitchMaterial playerHsSwitch;
    public final SwitchMaterial playerNsSwitch;
    /**
     * The binding sets no adapter or layout manager on this list; the caller must supply both
     * before it can show items.
     */
    public final RecyclerView logsRecyclerView;
    public final SwitchMaterial speakerAecSwitch;
    public final SwitchMaterial speakerHsSwitch;
    public final SwitchMaterial speakerNsSwitch;
    public final SwitchMaterial canaryUserSwitch;
    public final SwitchMaterial cipcEnableSwitch;
    public final SwitchMaterial debugFloatingWindowSwitch;
    public final SwitchMaterial edgeToEdgeSwitch;
    public final SwitchMaterial mqttEnableSwitch;
    public final SwitchMaterial oldProcessEnableSwitch;
    /**
     * The text views are only exposed; nothing in the binding writes text to them, so every value
     * shown comes from the caller.
     */
    public final TextView appPackageNameText;
    public final TextView appVerCodeText;
    public final TextView cipcEnvText;
    public final TextView debugFloatingWindowText;
    public final TextView appInfoHeaderText;
    public final TextView navigationHeaderText;
    public final TextView saveLogHeaderText;
    public final TextView cloudEnvHeaderText;
    public final TextView uiDemoHeaderText;
    public final TextView iotCloudEnvText;
    public final TextView logFilePathText;
    public final TextView logPathText;
    public final TextView switchesText;
    public final TextView tapoCareEnvText;
    public final TextView tpCloudEnvText;
    /**
     * Holds the last value passed to setLongClickListener and is read by the subclass at the next
     * rebind; null there removes the long-press handler.
     */
    protected View.OnLongClickListener longClickListener;

    /**
     * Holds the last value passed to setClickListener; null removes click handling from all twelve
     * views that share it at the next rebind.
     */
    protected View.OnClickListener clickListener;

    /**
     * Takes the base-class arguments followed by every view in field order. Neighbouring
     * parameters share types, for example the run of Buttons, so a swapped argument still compiles
     * but wires the wrong view into the field.
     */
    protected ActivityTapoDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier latestLogBarrier, Button firstDebugButton, Button secondDebugButton,
        Button thirdDebugButton, Button fourthDebugButton, Button fifthDebugButton,
        Button sixthDebugButton, Button seventhDebugButton, Button longPressDebugButton,
        FloatingActionButton floatingActionButton, Button firstNavButton, Button secondNavButton,
        Button thirdNavButton, SwitchMaterial forbidP2pSwitch, SwitchMaterial forbidRelaySwitch,
        Group appInfoGroup, Group audioVideoSwitchesGroup, Group cloudEnvGroup,
        Group debugFloatingWindowGroup, Group latestLogGroup, Group logGroup, Group navigationGroup,
        ConstraintLayout rootLayout, LinearLayout appPackageNameLayout, LinearLayout appVerCodeLayout,
        LinearLayout audioAlgorithmLayout, LinearLayout iotCloudEnvLayout, LinearLayout logPathLayout,
        LinearLayout p2pRelayLayout, LinearLayout debugButtonsLayout, LinearLayout relayPathLayout,
        LinearLayout switchesLayout, LinearLayout tapoCareEnvLayout, LinearLayout tpCloudEnvLayout,
        LinearLayout uiDemoLayout, SwitchMaterial playerHsSwitch, SwitchMaterial playerNsSwitch,
        RecyclerView logsRecyclerView, SwitchMaterial speakerAecSwitch,
        SwitchMaterial speakerHsSwitch, SwitchMaterial speakerNsSwitch,
        SwitchMaterial canaryUserSwitch, SwitchMaterial cipcEnableSwitch,
        SwitchMaterial debugFloatingWindowSwitch, SwitchMaterial edgeToEdgeSwitch,
        SwitchMaterial mqttEnableSwitch, SwitchMaterial oldProcessEnableSwitch,
        TextView appPackageNameText, TextView appVerCodeText, TextView cipcEnvText,
        TextView debugFloatingWindowText, TextView appInfoHeaderText, TextView navigationHeaderText,
        TextView saveLogHeaderText, TextView cloudEnvHeaderText, TextView uiDemoHeaderText,
        TextView iotCloudEnvText, TextView logFilePathText, TextView logPathText,
        TextView switchesText, TextView tapoCareEnvText, TextView tpCloudEnvText) {
        // The base class must be initialised first with the binding component, the root view and
        // the count of observed local fields, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.latestLogBarrier = latestLogBarrier;
        this.firstDebugButton = firstDebugButton;
        this.secondDebugButton = secondDebugButton;
        this.thirdDebugButton = thirdDebugButton;
        this.fourthDebugButton = fourthDebugButton;
        this.fifthDebugButton = fifthDebugButton;
        this.sixthDebugButton = sixthDebugButton;
        this.seventhDebugButton = seventhDebugButton;
        this.longPressDebugButton = longPressDebugButton;
        this.floatingActionButton = floatingActionButton;
        this.firstNavButton = firstNavButton;
        this.secondNavButton = secondNavButton;
        this.thirdNavButton = thirdNavButton;
        this.forbidP2pSwitch = forbidP2pSwitch;
        this.forbidRelaySwitch = forbidRelaySwitch;
        this.appInfoGroup = appInfoGroup;
        this.audioVideoSwitchesGroup = audioVideoSwitchesGroup;
        this.cloudEnvGroup = cloudEnvGroup;
        this.debugFloatingWindowGroup = debugFloatingWindowGroup;
        this.latestLogGroup = latestLogGroup;
        this.logGroup = logGroup;
        this.navigationGroup = navigationGroup;
        this.rootLayout = rootLayout;
        this.appPackageNameLayout = appPackageNameLayout;
        this.appVerCodeLayout = appVerCodeLayout;
        this.audioAlgorithmLayout = audioAlgorithmLayout;
        this.iotCloudEnvLayout = iotCloudEnvLayout;
        this.logPathLayout = logPathLayout;
        this.p2pRelayLayout = p2pRelayLayout;
        this.debugButtonsLayout = debugButtonsLayout;
        this.relayPathLayout = relayPathLayout;
        this.switchesLayout = switchesLayout;
        this.tapoCareEnvLayout = tapoCareEnvLayout;
        this.tpCloudEnvLayout = tpCloudEnvLayout;
        this.uiDemoLayout = uiDemoLayout;
        this.playerHsSwitch = playerHsSwitch;
        this.playerNsSwitch = playerNsSwitch;
        this.logsRecyclerView = logsRecyclerView;
        this.speakerAecSwitch = speakerAecSwitch;
        this.speakerHsSwitch = speakerHsSwitch;
        this.speakerNsSwitch = speakerNsSwitch;
        this.canaryUserSwitch = canaryUserSwitch;
        this.cipcEnableSwitch = cipcEnableSwitch;
        this.debugFloatingWindowSwitch = debugFloatingWindowSwitch;
        this.edgeToEdgeSwitch = edgeToEdgeSwitch;
        this.mqttEnableSwitch = mqttEnableSwitch;
        this.oldProcessEnableSwitch = oldProcessEnableSwitch;
        this.appPackageNameText = appPackageNameText;
        this.appVerCodeText = appVerCodeText;
        this.cipcEnvText = cipcEnvText;
        this.debugFloatingWindowText = debugFloatingWindowText;
        this.appInfoHeaderText = appInfoHeaderText;
        this.navigationHeaderText = navigationHeaderText;
        this.saveLogHeaderText = saveLogHeaderText;
        this.cloudEnvHeaderText = cloudEnvHeaderText;
        this.uiDemoHeaderText = uiDemoHeaderText;
        this.iotCloudEnvText = iotCloudEnvText;
        this.logFilePathText = logFilePathText;
        this.logPathText = logPathText;
        this.switchesText = switchesText;
        this.tapoCareEnvText = tapoCareEnvText;
        this.tpCloudEnvText = tpCloudEnvText;
    }

    /**
     * The subclass stores the listener and requests a rebind; longPressDebugButton only picks it
     * up when the pending bindings run.
     */
    public abstract void setLongClickListener(View.OnLongClickListener longClickListener);

    /**
     * Likewise for the click listener, which reaches the debug buttons, the navigation buttons,
     * the floating action button and the debug button container at the next rebind.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
