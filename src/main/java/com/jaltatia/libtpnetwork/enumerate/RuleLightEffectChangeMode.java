/*
 * Names two light-effect change modes by their strings, with direct as the fallback.
 */
package com.jaltatia.libtpnetwork.enumerate;

public enum RuleLightEffectChangeMode {
    MODE_DIRECT("direct"),
    MODE_BLN("bln"),
    ;
    private String name;

    private RuleLightEffectChangeMode(String name) {
        this.name = name;
    }

    /**
     * Any string other than "bln" gives MODE_DIRECT, null included, since equals is called on the
     * constant's side.
     */
    public static RuleLightEffectChangeMode fromString(String mode) {
        if (MODE_BLN.getName().equals(mode)) {
            return MODE_BLN;
        }
        return MODE_DIRECT;
    }

    public String getName() {
        return name;
    }

}
