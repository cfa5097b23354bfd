/*
 * Holds nullable Boolean flags and compares two sets, treating null the same as false.
 * isAnyFlagSet and differsInFlags cover flagE through flagT, and differsInAll also covers alertC
 * and alertD. activeA and activeB take part in none of these checks.
 */
package app.flags;

import org.apache.commons.lang.BooleanUtils;

public class FlagSet {
    public Boolean alertC;
    public Boolean alertD;
    public boolean activeA;
    public boolean activeB;

    public Boolean flagE;
    public Boolean flagF;
    public Boolean flagG;
    public Boolean flagH;
    public Boolean flagI;
    public Boolean flagJ;
    public Boolean flagK;
    public Boolean flagL;
    public Boolean flagM;
    public Boolean flagN;
    public Boolean flagO;
    public Boolean flagP;
    public Boolean flagQ;
    public Boolean flagR;
    public Boolean flagS;
    public Boolean flagT;

    /**
     * BooleanUtils.isTrue maps null to false, so null against FALSE counts as unchanged, while
     * null against TRUE counts as changed.
     */
    private boolean changedFlag(Boolean left, Boolean right) {
        return BooleanUtils.isTrue(left) != BooleanUtils.isTrue(right);
    }

    public boolean isAnyFlagSet() {
        return BooleanUtils.isTrue(flagE) ||
                BooleanUtils.isTrue(flagF) ||
                BooleanUtils.isTrue(flagG) ||
                BooleanUtils.isTrue(flagH) ||
                BooleanUtils.isTrue(flagI) ||
                BooleanUtils.isTrue(flagJ) ||
                BooleanUtils.isTrue(flagK) ||
                BooleanUtils.isTrue(flagL) ||
                BooleanUtils.isTrue(flagM) ||
                BooleanUtils.isTrue(flagN) ||
                BooleanUtils.isTrue(flagO) ||
                BooleanUtils.isTrue(flagP) ||
                BooleanUtils.isTrue(flagQ) ||
                BooleanUtils.isTrue(flagR) ||
                BooleanUtils.isTrue(flagS) ||
                BooleanUtils.isTrue(flagT);
    }

    /**
     * A null argument gives false, meaning no difference, rather than an error. The chain stops at
     * the first flag that differs.
     */
    public boolean differsInFlags(FlagSet flagsthat) {
        if(flagsthat == null) return false;
        return changedFlag(flagE, flagsthat.flagE)
                || changedFlag(flagF, flagsthat.flagF)
                || changedFlag(flagG, flagsthat.flagG)
                || changedFlag(flagH, flagsthat.flagH)
                || changedFlag(flagI, flagsthat.flagI)
                || changedFlag(flagJ, flagsthat.flagJ)
                || changedFlag(flagK, flagsthat.flagK)
                || changedFlag(flagL, flagsthat.flagL)
                || changedFlag(flagM, flagsthat.flagM)
                || changedFlag(flagN, flagsthat.flagN)
                || changedFlag(flagO, flagsthat.flagO)
                || changedFlag(flagP, flagsthat.flagP)
                || changedFlag(flagQ, flagsthat.flagQ)
                || changedFlag(flagR, flagsthat.flagR)
                || changedFlag(flagS, flagsthat.flagS)
                || changedFlag(flagT, flagsthat.flagT);
    }

    /**
     * Alert flags are compared first, then all of flagE through flagT. A null argument again gives
     * false.
     */
    public boolean differsInAll(FlagSet flagsthat) {
        if(flagsthat == null) return false;
        return changedFlag(alertC, flagsthat.alertC)
                || changedFlag(alertD, flagsthat.alertD)
                || differsInFlags(flagsthat);
    }
}
