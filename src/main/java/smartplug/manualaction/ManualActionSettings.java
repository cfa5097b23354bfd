/*
 * Holds four nullable Integer settings copied from a manual action and compares two instances by
 * value.
 */
package smartplug.manualaction;

public class ManualActionSettings {

    private Integer brightnessResumeValue;
    private Integer brightnessResumeType;
    private Integer fadeOutTime;
    private Integer fadeInTime;

    public Integer getBrightnessResumeValue() {
        return brightnessResumeValue;
    }

    public void setBrightnessResumeValue(Integer brightnessResumeValue) {
        this.brightnessResumeValue = brightnessResumeValue;
    }

    public Integer getBrightnessResumeType() {
        return brightnessResumeType;
    }

    public void setBrightnessResumeType(Integer brightnessResumeType) {
        this.brightnessResumeType = brightnessResumeType;
    }

    public Integer getFadeOutTime() {
        return fadeOutTime;
    }

    public void setFadeOutTime(Integer fadeOutTime) {
        this.fadeOutTime = fadeOutTime;
    }

    public Integer getFadeInTime() {
        return fadeInTime;
    }

    public void setFadeInTime(Integer fadeInTime) {
        this.fadeInTime = fadeInTime;
    }

    /**
     * Compares the four fields in order (fade-in, fade-out, brightness type, brightness value) and
     * stops at the first difference.
     */
    @Override
    public boolean equals(Object obj) {
        ManualActionSettings tmpObj;

        if(obj == null) {
            return false;
        }

        if(this == obj) {
            return true;
        }

        if(!(obj instanceof ManualActionSettings)) {
            return false;
        }
        tmpObj = (ManualActionSettings)obj;

        if(!valuesEqual(fadeInTime,  tmpObj.fadeInTime)) {
            return false;
        }
        if(!valuesEqual(fadeOutTime,  tmpObj.fadeOutTime)) {
            return false;
        }
        if(!valuesEqual(brightnessResumeType,  tmpObj.brightnessResumeType)) {
            return false;
        }
        if(!valuesEqual(brightnessResumeValue,  tmpObj.brightnessResumeValue)) {
            return false;
        }

        return true;
    }

    /**
     * Two nulls are equal, and null never equals a number. Non-null values compare through
     * intValue() rather than ==, so two separate Integer objects holding 300 are equal even
     * outside the cached boxing range.
     */
    private boolean valuesEqual(Integer value1, Integer value2) {
        if((value1 == null) && (value2 == null)) {
            return true;
        }

        if((value1 != null) && (value2 != null)) {
            return value1.intValue() == value2.intValue() ? true : false;
        }
        return false;
    }
}
