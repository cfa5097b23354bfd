/*
 * Exposes typed references to the configure screen's views: the done button, an empty-state view,
 * the content and footer containers, the shortcut RecyclerView and a proxy wrapping the sign-in
 * view stub. The constructor passes binding setup to ViewDataBinding and then keeps the views that
 * its subclass looks up.
 */
package com.jaltatia.libwidgetui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

public abstract class KasaActivitySingleShortcutAppwidgetConfigureBinding extends ViewDataBinding {

  protected KasaActivitySingleShortcutAppwidgetConfigureBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button btnDone, View layoutEmpty, LinearLayout llContent,
      LinearLayout llFooter, RecyclerView rvShortcuts, ViewStubProxy viewStubSignIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.layoutEmpty = layoutEmpty;
    this.llContent = llContent;
    this.llFooter = llFooter;
    this.rvShortcuts = rvShortcuts;
    this.signInStub = viewStubSignIn;
  }

  public final Button btnDone;

  public final View layoutEmpty;

  public final LinearLayout llContent;

  public final LinearLayout llFooter;

  public final RecyclerView rvShortcuts;

  public final ViewStubProxy signInStub;
}
