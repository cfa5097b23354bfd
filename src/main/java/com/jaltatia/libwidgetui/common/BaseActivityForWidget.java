package com.jaltatia.libwidgetui.common;

import com.jaltatia.libbaseui.base.core.BaseActivity;

/** Base of the widget configuration screens: the app's base activity with its toolbar title and back handling. */
public class BaseActivityForWidget extends BaseActivity {
}
