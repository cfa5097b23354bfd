package app.resources2;

import com.jaltatia.kasa_android.R;

/**
 * Resource layout ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class LayoutIds {
    public static final int iac_item_function_rate = R.layout.iac_item_function_rate;
    public static final int iac_layout_bottomsheet_rate_card_dialog = R.layout.iac_layout_bottomsheet_rate_card_dialog;
    public static final int iac_layout_function_rate = R.layout.iac_layout_function_rate;
    public static final int layout_banner = R.layout.layout_banner;
    public static final int layout_banner_recycler = R.layout.layout_banner_recycler;
    public static final int layout_banner_recycler_pad = R.layout.layout_banner_recycler_pad;
    public static final int layout_web = R.layout.layout_web;
}
