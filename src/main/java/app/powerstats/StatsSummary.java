/*
 * Holds a snapshot of a StatsCalculator's totals, averages and today's value, converted for
 * display by call type. Both constructors copy the values at construction, so averages must
 * already be computed and later calculator changes are not seen. For the energy type, getters
 * divide by 1000 when kiloUnits is set (2500 becomes 2.5) or return the raw value otherwise. For
 * every other type they divide by 60 (150 becomes 2.5).
 */
package app.powerstats;

import com.jaltatia.hellotp.features.powerstats.CallType;

public class StatsSummary {

    private double todayValue;
    private double avg30Days;
    private double total30Days;
    private double avg7Days;
    private double total7Days;
    private CallType callType;
    /**
     * Defaults to true, which the two-argument constructor keeps.
     */
    private boolean kiloUnits = true;

    public StatsSummary(StatsCalculator stats, CallType callType) {
        this.total30Days = stats.getTotal30Days();
        this.total7Days = stats.getTotal7Days();
        this.avg30Days = stats.getAvg30Days();
        this.avg7Days = stats.getAvg7Days();
        this.todayValue = stats.getTodayValue();
        this.callType = callType;
    }

    public StatsSummary(StatsCalculator stats, CallType callType, boolean kiloUnits) {
        this.total30Days = stats.getTotal30Days();
        this.total7Days = stats.getTotal7Days();
        this.avg30Days = stats.getAvg30Days();
        this.avg7Days = stats.getAvg7Days();
        this.todayValue = stats.getTodayValue();
        this.callType = callType;
        this.kiloUnits = kiloUnits;
    }

    private double toKilo(double val) {
        return val / 1000.0;
    }

    private double scaleValue(double val) {
        return kiloUnits ? toKilo(val) : val;
    }

    private double toMinutes(double val) {
        return val / 60.0;
    }

    /**
     * Each getter applies the same rule: energy uses scaleValue, and any other call type,
     * including null, uses toMinutes.
     */
    public double getTodayValue() {
        if (callType == CallType.energy) {
            return scaleValue(todayValue);
        } else {
            return toMinutes(todayValue);
        }
    }

    public double getAvg30Days() {
        if (callType == CallType.energy) {
            return scaleValue(avg30Days);
        } else {
            return toMinutes(avg30Days);
        }
    }

    public double getTotal30Days() {
        if (callType == CallType.energy) {
            return scaleValue(total30Days);
        } else {
            return toMinutes(total30Days);
        }
    }

    public double getAvg7Days() {
        if (callType == CallType.energy) {
            return scaleValue(avg7Days);
        } else {
            return toMinutes(avg7Days);
        }
    }

    public double getTotal7Days() {
        if (callType == CallType.energy) {
            return scaleValue(total7Days);
        } else {
            return toMinutes(total7Days);
        }
    }

}
