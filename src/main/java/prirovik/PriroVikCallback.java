/*
 * Callback for step navigation: next, previous, finish and skip events.
 */
package prirovik;

public interface PriroVikCallback {
    void onNextStep();

    void onPreviousStep();

    void onFinish();

    void onSkip();
}
