/*
 * Lets the presenter close the legacy preset screen once a transition finishes.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset_old;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface LegacySysaRiaView extends MvpView {

    void close();
}
