package app.accessibility;

import android.view.View;

import app.functions.Action2;

import java.util.List;

/**
 * Builder for the accessibility information of a view.
 */
public interface AccessibilityNodeBuilder {

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder build();

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder clearText();

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withBackground(Action2 backgroundColorId);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withBorder(Action2 borderColorId);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withTextColor(Action2 textColorId);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withPadding(Action2 paddingTop);

    /**
     * @param label The text to use as a label.
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withContentDescription(String label);

    /**
     * Sets the role for this node.
     *
     * @param role The role to assign.
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withRole(String role);

    /**
     * Adds actions to the accessibility node info.
     *
     * @param actions The actions to be added.
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withActions(List actions);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withSpan(int pos, String text, Action2 cb);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder enable();

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder disable();

    /**
     * Presumably attaches the built node info to the view; hashCode is passed boxed and may be
     * null.
     */
    void applyToView(View view, Integer hashCode);

    /**
     * Signals that the node info changed so it can be re-applied.
     */
    void notifyChanged();

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder reset();

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withTooltip(Action2 tooltipText);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withStateDescription(Action2 stateDescription);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withHint(Action2 hint);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withLabel(Action2 label);

    /**
     * @param isChecked Whether or not the node is checked.
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder setChecked(boolean isChecked);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withFocus();

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withIcon(Action2 icon);
}
