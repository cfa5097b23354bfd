/*
 * Carries feedback on a dialog: a dialog id, a like status, optional request and response item
 * ids, a list of fixed comments and optional custom feedback text. Four constructors fill
 * different subsets, and any field a constructor skips stays null, or 0 for likeStatus, until its
 * setter runs.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

import androidx.annotation.Nullable;

import java.util.List;

public class AIObFeedbackBean {
    private String dialogId;
    @Nullable
    private String requestItemId;
    @Nullable
    private String responseItemId;
    private int likeStatus;
    private List<String> fixedComments;
    @Nullable
    private String customFeedback;

    public AIObFeedbackBean() {
    }

    /**
     * Sets only the dialog id and like status; item ids, comments and custom feedback stay null.
     */
    public AIObFeedbackBean(String dialogId, int likeStatus) {
        this.dialogId = dialogId;
        this.likeStatus = likeStatus;
    }

    /**
     * Links the feedback to request and response items but leaves fixedComments and customFeedback
     * null.
     */
    public AIObFeedbackBean(String dialogId, @Nullable String requestItemId, @Nullable String responseItemId, int likeStatus) {
        this.dialogId = dialogId;
        this.requestItemId = requestItemId;
        this.responseItemId = responseItemId;
        this.likeStatus = likeStatus;
    }

    /**
     * Sets the comments and custom text but leaves both item ids null; the list kept is the same
     * reference the caller passes.
     */
    public AIObFeedbackBean(String dialogId, int likeStatus, List<String> fixedComments, @Nullable String customFeedback) {
        this.dialogId = dialogId;
        this.likeStatus = likeStatus;
        this.fixedComments = fixedComments;
        this.customFeedback = customFeedback;
    }

    @Nullable
    public String getCustomFeedback() {
        return customFeedback;
    }

    public String getDialogId() {
        return dialogId;
    }

    public List<String> getFixedComments() {
        return fixedComments;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    @Nullable
    public String getRequestItemId() {
        return requestItemId;
    }

    @Nullable
    public String getResponseItemId() {
        return responseItemId;
    }

    public void setCustomFeedback(@Nullable String customFeedback) {
        this.customFeedback = customFeedback;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setFixedComments(List<String> fixedComments) {
        this.fixedComments = fixedComments;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setRequestItemId(@Nullable String requestItemId) {
        this.requestItemId = requestItemId;
    }

    public void setResponseItemId(@Nullable String responseItemId) {
        this.responseItemId = responseItemId;
    }
}
