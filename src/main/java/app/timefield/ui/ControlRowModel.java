/*
 * Holds the display data for one ControlRow, created through the nested Builder: callers chain
 * setters and call build(), and the private constructor copies each builder field through static
 * accessors. Besides texts, image resources and listeners, the model carries view ids that
 * ControlRow.bind uses to find views its fixed ids missed. Unset fields keep Java defaults, null
 * for texts and listeners and 0 for ids, which ControlRow treats as empty text or no image.
 */
package app.timefield.ui;

import android.view.View;
import android.widget.CompoundButton;

public class ControlRowModel {

    /**
     * View ids for fallback lookups. The Builder has no setters for nameViewId, valueViewId,
     * progressViewId, checkableId or arrowId, so every built model carries 0 for them; only
     * endImageId can be set.
     */
    private int nameViewId, valueViewId, progressViewId, checkableId, endImageId, arrowId;
    private View.OnClickListener clickListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Filled from the builder's name and returned by getText.
     */
    private String text;
    private String value;
    private String subtext;
    /**
     * Drawable resource ids; 0 makes ControlRow hide the matching image.
     */
    private int endImageResId;
    private int startImageResId;

    public String getText() {
        return text;
    }

    public int getNameViewId() {
        return nameViewId;
    }

    public int getProgressViewId() {
        return progressViewId;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getEndImageResId() {
        return endImageResId;
    }

    /**
     * Id of the view to search for when the fixed end-image id finds none, unlike
     * getEndImageResId, which is the drawable shown in it.
     */
    public int getEndImageId() {
        return endImageId;
    }

    public int getStartImageResId() { return  startImageResId; }

    public String getSubtext() {
        return subtext;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public String getValue() {
        return value;
    }

    public int getValueViewId() {
        return valueViewId;
    }

    /**
     * Copies each builder field once, so setter calls on the builder after build() do not change
     * this model.
     */
    private ControlRowModel(Builder builder) {
        text = builder.getName(builder);
        value = builder.getValue(builder);
        subtext = builder.getSubtext(builder);
        endImageResId = builder.getEndImageResId(builder);
        startImageResId = builder.getStartImageResId(builder);
        clickListener = builder.getClickListener(builder);
        checkedChangeListener = builder.getCheckedChangeListener(builder);
        nameViewId = builder.getNameViewId(builder);
        checkableId = builder.getCheckableId(builder);
        valueViewId = builder.getValueViewId(builder);
        endImageId = builder.getEndImageId(builder);
        progressViewId = builder.getProgressViewId(builder);
        arrowId = builder.getArrowId(builder);
    }

    /**
     * Mutable and chainable: each setter returns the same builder, and one builder can build
     * several models, each holding the values current at its build call.
     */
    public static final class Builder {
        private int nameViewId;
        private int progressViewId;
        private int checkableId;
        private int endImageId;
        private View.OnClickListener clickListener;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;
        private String name;
        private String value;
        private String subtext;
        private int endImageResId;
        private int startImageResId;
        private int valueViewId;
        private int arrowId;

        /**
         * These static accessors read a given builder's fields for the outer constructor, which
         * calls them with its own builder argument.
         */
        static String getName(Builder builder) {
            return builder.name;
        }

        static int getNameViewId(Builder builder) {
            return builder.nameViewId;
        }

        static int getProgressViewId(Builder builder) {
            return builder.progressViewId;
        }

        static View.OnClickListener getClickListener(Builder builder) {
            return builder.clickListener;
        }

        static int getEndImageResId(Builder builder) {
            return builder.endImageResId;
        }

        static int getEndImageId(Builder builder) {
            return builder.endImageId;
        }

        static int getStartImageResId(Builder builder) { return  builder.startImageResId; }

        static String getSubtext(Builder builder) {
            return builder.subtext;
        }

        static int getCheckableId(Builder builder) {
            return builder.checkableId;
        }

        static CompoundButton.OnCheckedChangeListener getCheckedChangeListener(Builder builder) {
            return builder.checkedChangeListener;
        }

        static int getArrowId(Builder builder) {
            return builder.arrowId;
        }

        static String getValue(Builder builder) {
            return builder.value;
        }

        static int getValueViewId(Builder builder) {
            return builder.valueViewId;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setEndImageResId(int endImageResId) {
            this.endImageResId = endImageResId;
            return this;
        }

        public Builder setEndImageId(int endImageId) {
            this.endImageId = endImageId;
            return this;
        }

        public Builder setStartImageResId(int startImageResId) {
            this.startImageResId = startImageResId;
            return this;
        }

        public Builder setSubtext(String subtext) {
            this.subtext = subtext;
            return this;
        }

        public Builder setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            this.checkedChangeListener = checkedChangeListener;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public ControlRowModel build() {
            return new ControlRowModel(this);
        }
    }
}
