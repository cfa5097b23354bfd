package com.jaltatia.design.topbar;

import android.view.View;

public final class TopBarClickForwarderB implements View.OnClickListener {

  /**
   * The listener argument is not stored.
   */
  public TopBarClickForwarderB(TPTopBar.OptionActionListener listener) {
  }

  @Override
  public final void onClick(View view) {
    // Always passes null as the listener, whatever was given.
    TPTopBar.handleStartClick(null, view);
  }

}
