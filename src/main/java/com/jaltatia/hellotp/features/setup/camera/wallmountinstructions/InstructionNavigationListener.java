package com.jaltatia.hellotp.features.setup.camera.wallmountinstructions;

/**
 * The host of the wall mount instruction steps: a step asks for the one after it, or ends the
 * instructions.
 */
public interface InstructionNavigationListener {

    /**
     * @param currentStep the tag of the step that is done
     */
    void goToNextStep(String currentStep);

    void finishInstructions();
}
