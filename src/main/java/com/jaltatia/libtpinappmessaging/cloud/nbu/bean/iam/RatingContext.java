/*
 * Describes a rating prompt: a title, a template name, and separate content for the satisfied and
 * unsatisfied paths. Both paths use the nested SatisfiedContent type, which holds a subtitle and
 * whether to show it, a list of rating options, a user attitude string, and whether free-form
 * editing with a placeholder is allowed. SatisfiedContent is Serializable and is built through one
 * full constructor, while RatingContext itself is filled only through setters.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RatingContext {
    private SatisfiedContent satisfiedContent;
    /**
     * Uses the same SatisfiedContent type as the satisfied path; only the type is shared, each
     * field holds its own instance.
     */
    private SatisfiedContent unsatisfiedContent;
    private String title;
    /**
     * Plain string; RatingTemplate lists two known values, but nothing here checks the template
     * against them.
     */
    private String template;

    public SatisfiedContent getSatisfiedContent() {
        return satisfiedContent;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public SatisfiedContent getUnsatisfiedContent() {
        return unsatisfiedContent;
    }

    public void setSatisfiedContent(SatisfiedContent satisfiedContent) {
        this.satisfiedContent = satisfiedContent;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnsatisfiedContent(SatisfiedContent unsatisfiedContent) {
        this.unsatisfiedContent = unsatisfiedContent;
    }

    /**
     * Static, so it can be created without an enclosing RatingContext; with no no-argument
     * constructor, every instance must be built with all six values.
     */
    public static class SatisfiedContent implements Serializable {
        private String subTitle;
        private List<String> ratingOptions;
        private String userAttitude;
        private boolean enableCustomEditing;
        private boolean hasSubTitle;
        private String placeHolder;

        /**
         * Argument order differs from field order: hasSubTitle comes second, right after subTitle,
         * and placeHolder comes last. Swapping two string arguments, such as userAttitude and
         * placeHolder, still compiles and silently stores them in the wrong fields.
         */
        public SatisfiedContent(String subTitle, boolean hasSubTitle, List<String> ratingOptions,
                                String userAttitude, boolean enableCustomEditing, String placeHolder) {
            this.subTitle = subTitle;
            this.hasSubTitle = hasSubTitle;
            // Stores the caller's list reference as given, so later changes to that list show
            // through getRatingOptions.
            this.ratingOptions = ratingOptions;
            this.userAttitude = userAttitude;
            this.enableCustomEditing = enableCustomEditing;
            this.placeHolder = placeHolder;
        }

        public String getPlaceHolder() {
            return placeHolder;
        }

        public List<String> getRatingOptions() {
            return ratingOptions;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getUserAttitude() {
            return userAttitude;
        }

        public boolean isEnableCustomEditing() {
            return enableCustomEditing;
        }

        public boolean isHasSubTitle() {
            return hasSubTitle;
        }

        public void setEnableCustomEditing(boolean enableCustomEditing) {
            this.enableCustomEditing = enableCustomEditing;
        }

        public void setHasSubTitle(boolean hasSubTitle) {
            this.hasSubTitle = hasSubTitle;
        }

        public void setPlaceHolder(String placeHolder) {
            this.placeHolder = placeHolder;
        }

        public void setRatingOptions(List<String> ratingOptions) {
            this.ratingOptions = ratingOptions;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setUserAttitude(String userAttitude) {
            this.userAttitude = userAttitude;
        }
    }

    /**
     * SOURCE retention drops the annotation at compile time, leaving the two template name
     * constants for use in code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RatingTemplate {
        String SCORE_CARD = "scoreCard";
        String SATISFIED_MODAL = "satisfiedModal";
    }
}
