package app.accessibility;

import android.view.View;

import app.functions.Action2;

import java.util.List;

/**
 * Builder for the accessibility information of a view.
 */
public interface AccessibilityNodeBuilder {

    /**
     * Gives the node the Button class name.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder asButton();

    /**
     * Marks the node as a heading.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder asHeading();

    /**
     * The provider's String is read as the content description each time the node is built.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder description(Action2 descriptionProvider);

    /**
     * The provider's String is read as the node's hint text each time the node is built.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withHint(Action2 hintProvider);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withScrollForwardAction(Action2 scrollForwardAction);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withScrollBackwardAction(Action2 scrollBackwardAction);

    /**
     * @param className The class name the node reports, for example a widget class name.
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withClassName(String className);

    /**
     * Sets the label of this node's click action.
     *
     * @param label The label to announce for the click action.
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withClickActionLabel(String label);

    /**
     * Removes actions from the accessibility node info.
     *
     * @param actionIds The ids of the actions to be removed.
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withRemovedActions(List actionIds);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withCustomAction(int actionId, String label, Action2 listener);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder enableClick();

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder disableClick();

    /**
     * Sets the view's accessibility traversal to come before the view with the given id, until the
     * view gets accessibility focus; then its earlier traversal order is restored.
     */
    void setTraversalBeforeUntilFocused(View view, Integer viewId);

    /**
     * Drops the node info initializer and the selected, checked, description and hint providers.
     */
    void clearProviders();

    /**
     * Gives the node the SeekBar class name.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder asSeekBar();

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withFocusClearedListener(Action2 focusClearedListener);

    /**
     * The provider's Boolean is read as the selected state each time the node is built.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder selected(Action2 selectedProvider);

    /**
     * The provider's Boolean is read as the node's enabled state each time the node is built.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withEnabledState(Action2 enabledProvider);

    /**
     * The provider's Boolean is read as the checked state; the node becomes checkable.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder checkedState(Action2 checkedProvider);

    /**
     * @param isHeading Whether or not the node is a heading.
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder setHeading(boolean isHeading);

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder clearCustomActions();

    /**
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder withFocusedListener(Action2 focusedListener);

    /**
     * Marks the node as a switch.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder asSwitch();

    /**
     * Marks the node as a polite live region, so TalkBack reads its changes as they happen.
     *
     * @return The AccessibilityNodeBuilder object.
     */
    AccessibilityNodeBuilder asLiveRegion();

    /** The provider is read once, now, and its text becomes the click action's label. */
    default AccessibilityNodeBuilder setActionLabel(Action2 labelProvider) {
        Object label = labelProvider.invoke();
        return withClickActionLabel(label == null ? null : label.toString());
    }
}
