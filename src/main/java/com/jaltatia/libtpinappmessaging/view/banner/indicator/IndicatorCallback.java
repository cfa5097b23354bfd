package com.jaltatia.libtpinappmessaging.view.banner.indicator;

import android.view.View;

import app.ui.dimens.IndicatorStyle;

import app.banner.BannerPageChangeListener;

/**
 * 指示器回调接口
 */
public interface IndicatorCallback extends BannerPageChangeListener {
    /**
     * 获取指示器配置
     */
    IndicatorStyle getIndicatorConfig();

    /**
     * 获取指示器
     */
    View getIndicatorView();

    /**
     * @param position 新的位置
     */
    void onPageChanged(int position, int pageSize);
}
