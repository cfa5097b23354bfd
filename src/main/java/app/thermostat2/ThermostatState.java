/*
 * Snapshot of a thermostat: temperature range and step size, HVAC mode, cool, heat and eco
 * setpoints, temperature scale, current temperature, humidity and an enabled flag. Only the three
 * setpoints have setters in this class, and every other field is exposed through a getter alone.
 */
package app.thermostat2;

import com.jaltatia.libtpcontrols.tpthermostat.TempScaleType;
import com.jaltatia.libtpcontrols.tpthermostat.ThermostatHvacMode;

public class ThermostatState
{
    private float minTemp;
    private float maxTemp;
    private float stepSize;

    private ThermostatHvacMode hvacMode;
    private float coolSetpoint;
    private float heatSetpoint;
    private float ecoSetpoint;
    private TempScaleType tempScale;

    private float currentTemp;
    private float humidity;
    private boolean enabled;

    public float getMinTemp() {
        return minTemp;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public float getStepSize() {
        return stepSize;
    }

    public ThermostatHvacMode getHvacMode() {
        return hvacMode;
    }

    public float getCoolSetpoint() {
        return coolSetpoint;
    }

    public float getHeatSetpoint() {
        return heatSetpoint;
    }

    public float getEcoSetpoint() {
        return ecoSetpoint;
    }

    public TempScaleType getTempScale() {
        return tempScale;
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    public float getHumidity() {
        return humidity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Stores the value as given, with no clamping to minTemp and maxTemp and no rounding to
     * stepSize. For example, 35.7 with a maxTemp of 30 is kept as 35.7. The heat and eco setters
     * behave the same way.
     */
    public void setCoolSetpoint(float coolSetpoint) {
        this.coolSetpoint = coolSetpoint;
    }

    public void setHeatSetpoint(float heatSetpoint) {
        this.heatSetpoint = heatSetpoint;
    }

    public void setEcoSetpoint(float ecoSetpoint) {
        this.ecoSetpoint = ecoSetpoint;
    }
}
