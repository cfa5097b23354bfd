package com.jaltatia.iot.view.about;

/**
 * Web page opened from the privacy screens: the base shows the intent's "url" under its
 * "toolbar_title". The page talks to no script of its own, so it adds no script interface.
 */
public class AboutWebActivity extends AbsCommonWebActivity {

    @Override
    public Object createJsInterface() {
        return null;
    }

    @Override
    public String getJsInterfaceName() {
        return null;
    }
}
