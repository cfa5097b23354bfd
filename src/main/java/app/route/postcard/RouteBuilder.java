/*
 * Wraps an ARouter Postcard so callers can set flags, a transition and extras one step at a time,
 * then launch it. Create the builder with either constructor, add extras with the with methods or
 * mergeExtras, and finish with navigate or navigateForResult. Every setter forwards to the same
 * Postcard, which is built once in the constructor.
 */
package app.route.postcard;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteBuilder {
  private Postcard postcard;

  public RouteBuilder() {
    // Targets the fixed path "/group/default"; context stays null with this constructor, so
    // navigate passes null to navigation.
    this.postcard = ARouter.getInstance().build("/group/default");
  }

  public void addFlags(int flags) {
    this.postcard.addFlags(flags);
  }

  public void withTransition(int enterAnim, int exitAnim) {
    this.postcard.withTransition(enterAnim, exitAnim);
  }

  public void withLong(String key, long value) {
    this.postcard.withLong(key, value);
  }

  public void withSerializable(String key, Serializable value) {
    this.postcard.withSerializable(key, value);
  }

  public void withString(String key, String value) {
    this.postcard.withString(key, value);
  }

  public void withBoolean(String key, boolean value) {
    this.postcard.withBoolean(key, value);
  }

  public void mergeExtras(Bundle extras) {
    // A fresh Bundle is made when the postcard has no extras yet.
    Bundle all = this.postcard.getExtras();
    if (all == null) {
      all = new Bundle();
    }
    // Merges rather than replaces: keys already on the postcard survive, unless extras holds the
    // same key, which then wins because putAll runs last.
    all.putAll(extras);
    this.postcard.with(all);
  }

  public void withStringArrayList(String key, ArrayList value) {
    this.postcard.withStringArrayList(key, value);
  }

  public void withFlags(int flags) {
    this.postcard.withFlags(flags);
  }

  public void navigate() {
    this.postcard.navigation(this.context);
  }

  public Object navigateForResult() {
    // Navigates without a context and hands back whatever the navigation call returns.
    return this.postcard.navigation();
  }

  private Context context;

  public RouteBuilder(Context context, String path) {
    this.context = context;
    this.postcard = ARouter.getInstance().build(path);
  }
}
