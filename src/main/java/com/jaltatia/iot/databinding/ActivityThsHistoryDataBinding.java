/*
 * Holds references to the history data screen's views: back and download images, a tab layout and
 * pager, and a network error block with an icon, a text and a retry button. It also declares the
 * setter for a shared View.OnClickListener. The subclass applies that listener only to the back
 * and download images.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityThsHistoryDataBinding extends ViewDataBinding {
  /**
   * Listener attached by the subclass to ivBack and ivDownload; btnRetry and the other views do
   * not receive it.
   */
  protected View.OnClickListener mClickListener;

  public final Button btnRetry;

  public final ImageView ivBack;

  public final ImageView ivDownload;

  public final ImageView noNetIcon;

  public final RelativeLayout networkErrorLayout;

  public final TabLayout tabLayout;

  public final TextView noInternetText;

  public final ViewPager2 viewPager;

  protected ActivityThsHistoryDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRetry, ImageView ivBack, ImageView ivDownload,
      ImageView noNetIcon, RelativeLayout networkErrorLayout, TabLayout tabLayout,
      TextView noInternetText, ViewPager2 viewPager) {
    // The subclass passes 0 as the observed field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.noNetIcon = noNetIcon;
    this.networkErrorLayout = networkErrorLayout;
    this.tabLayout = tabLayout;
    this.noInternetText = noInternetText;
    this.viewPager = viewPager;
  }

  public abstract void setClickListener(View.OnClickListener ClickListener);
}
