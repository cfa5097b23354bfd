/*
 * Skill states; enabling and disabling each have an in-progress value and a failed value.
 */
package com.jaltatia.libtpnetwork.libwss.enumerate;

public enum WssSkillEnableStatus {
    ENABLED, ENABLING, ENABLING_FAILED, DISABLED, DISABLING, DISABLING_FAILED
}
