/*
 * Holds a shared factory that builds each TabAnimator on a fresh ValueAnimatorBackend.
 * createAnimator2 delegates to it, so every call returns a new, independent animator.
 */
package com.jaltatia.hellotp.ui.tab.impl;

abstract class AnimatorProvider {
    private interface AnimatorMarker { }
    private static class AnimatorMarkerImpl implements AnimatorMarker { }
    private static final AnimatorMarker marker = new AnimatorMarkerImpl();
    static final TabAnimator.AnimatorFactory factory = new TabAnimator.AnimatorFactory() {
        @Override
        public TabAnimator createAnimator() {
            return new TabAnimator(new ValueAnimatorBackend());
        }
    };

    static TabAnimator createAnimator2() {
        return factory.createAnimator();
    }
}
