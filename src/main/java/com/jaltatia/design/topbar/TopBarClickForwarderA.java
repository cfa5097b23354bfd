package com.jaltatia.design.topbar;

import android.view.View;

public final class TopBarClickForwarderA implements View.OnClickListener {

  /**
   * The listener argument is not stored.
   */
  public TopBarClickForwarderA(TPTopBar.OptionActionListener listener) {
  }

  @Override
  public final void onClick(View view) {
    // Always passes null as the listener, whatever was given.
    TPTopBar.handleEndClick(null, view);
  }

}
