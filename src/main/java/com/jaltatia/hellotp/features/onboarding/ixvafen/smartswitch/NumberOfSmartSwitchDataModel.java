/*
 * Holds one process-wide choice of how many smart switches are being installed, ONE, TWO or
 * UNKNOWN, which callers read and write through the shared object from getInstance.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.smartswitch;

/**
 * Single shared store for the number of smart switches the user selected to install.
 */
public class NumberOfSmartSwitchDataModel {
    /**
     * Created eagerly when the class loads, so getInstance returns this same object every time.
     */
    private static final NumberOfSmartSwitchDataModel instance = new NumberOfSmartSwitchDataModel();

    private NumberOfSwitchUserInstalling numberOfSwitchUserInstalling = NumberOfSwitchUserInstalling.UNKNOWN;

    private NumberOfSmartSwitchDataModel() {
        // Prevent instantiation.
    }

    public static NumberOfSmartSwitchDataModel getInstance() {
        return instance;
    }

    public NumberOfSwitchUserInstalling getNumberOfSwitchUserInstalling() {
        return numberOfSwitchUserInstalling;
    }

    /**
     * Puts back the starting UNKNOWN value, so a later flow reads no earlier choice.
     */
    public void resetNumberOfSwitchUserInstalling() {
        setNumberOfSwitchUserInstalling(NumberOfSwitchUserInstalling.UNKNOWN);
    }

    public void setNumberOfSwitchUserInstalling(NumberOfSwitchUserInstalling numberOfSwitchUserInstalling) {
        this.numberOfSwitchUserInstalling = numberOfSwitchUserInstalling;
    }

    public enum NumberOfSwitchUserInstalling {
        ONE, TWO, UNKNOWN;
    }
}
