/*
 * Declares callbacks for guide completion and page changes, plus a fragment-tag query.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

public interface SmartModeGuideListener
{

    void onGuideCompleted();


    void onPageChanged( int position );


    String getFragmentTag();

}
