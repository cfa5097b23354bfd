/*
 * Holds AI settings: a nickname and four optional integer flags. Each flag has an int getter that
 * maps null to 0 and a Nullable getter that returns the stored Integer, so only the Nullable
 * getter tells an unset flag from one set to 0. Setters come in int and Integer overloads that
 * write the same field.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

import androidx.annotation.Nullable;

public class AISettingsBean {
    @Nullable
    private String nickname;
    @Nullable
    private Integer aiObStatus;
    @Nullable
    private Integer aiObAnimation;
    @Nullable
    private Integer ppTouStatus;
    @Nullable
    private Integer ppTouOwnerStatus;

    public AISettingsBean() {
    }

    public int getAiObAnimation() {
        return aiObAnimation != null ? aiObAnimation : 0;
    }

    @Nullable
    public Integer getAiObAnimationNullable() {
        return aiObAnimation;
    }

    public int getAiObStatus() {
        return aiObStatus != null ? aiObStatus : 0;
    }

    @Nullable
    public Integer getAiObStatusNullable() {
        return aiObStatus;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    public int getPpTouOwnerStatus() {
        return ppTouOwnerStatus != null ? ppTouOwnerStatus : 0;
    }

    @Nullable
    public Integer getPpTouOwnerStatusNullable() {
        return ppTouOwnerStatus;
    }

    /**
     * Example: after new AISettingsBean("n", 1, 2), ppTouStatus is null, so this returns 0 while
     * getPpTouStatusNullable() returns null.
     */
    public int getPpTouStatus() {
        return ppTouStatus != null ? ppTouStatus : 0;
    }

    @Nullable
    public Integer getPpTouStatusNullable() {
        return ppTouStatus;
    }

    /**
     * A null literal resolves to this Integer overload, since the int overload cannot take null;
     * this is how a flag goes back to unset.
     */
    public void setAiObAnimation(@Nullable Integer aiObAnimation) {
        this.aiObAnimation = aiObAnimation;
    }

    public void setAiObStatus(@Nullable Integer aiObStatus) {
        this.aiObStatus = aiObStatus;
    }

    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public void setPpTouOwnerStatus(@Nullable Integer ppTouOwnerStatus) {
        this.ppTouOwnerStatus = ppTouOwnerStatus;
    }

    public void setPpTouStatus(@Nullable Integer ppTouStatus) {
        this.ppTouStatus = ppTouStatus;
    }

    public AISettingsBean(String nickname) {
        this.nickname = nickname;
    }

    /**
     * An int argument picks this overload over the Integer one, and the value is boxed into the
     * same field, so both overloads end in the same state.
     */
    public void setAiObAnimation(int aiObAnimation) {
        this.aiObAnimation = aiObAnimation;
    }

    public void setAiObStatus(int aiObStatus) {
        this.aiObStatus = aiObStatus;
    }

    public void setPpTouOwnerStatus(int ppTouOwnerStatus) {
        this.ppTouOwnerStatus = ppTouOwnerStatus;
    }

    public void setPpTouStatus(int ppTouStatus) {
        this.ppTouStatus = ppTouStatus;
    }

    /**
     * Leaves ppTouStatus and ppTouOwnerStatus null, so their int getters report 0.
     */
    public AISettingsBean(String nickname, int aiObStatus, int aiObAnimation) {
        this.nickname = nickname;
        this.aiObStatus = aiObStatus;
        this.aiObAnimation = aiObAnimation;
    }

    public AISettingsBean(String nickname, int aiObStatus, int aiObAnimation, int ppTouStatus) {
        this.nickname = nickname;
        this.aiObStatus = aiObStatus;
        this.aiObAnimation = aiObAnimation;
        this.ppTouStatus = ppTouStatus;
    }

    public AISettingsBean(String nickname, int aiObStatus, int aiObAnimation, int ppTouStatus, int ppTouOwnerStatus) {
        this.nickname = nickname;
        this.aiObStatus = aiObStatus;
        this.aiObAnimation = aiObAnimation;
        this.ppTouStatus = ppTouStatus;
        this.ppTouOwnerStatus = ppTouOwnerStatus;
    }
}
