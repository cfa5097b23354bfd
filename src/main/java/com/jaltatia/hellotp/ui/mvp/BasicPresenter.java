/*
 * Concrete WeakViewPresenter with no added behaviour or members.
 */
package com.jaltatia.hellotp.ui.mvp;

public final class BasicPresenter extends WeakViewPresenter {}
