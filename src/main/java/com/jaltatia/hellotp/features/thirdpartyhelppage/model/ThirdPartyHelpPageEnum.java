/*
 * Names which third-party help page ThirdPartyHelpFragment shows: Alexa or Weave.
 */
package com.jaltatia.hellotp.features.thirdpartyhelppage.model;

public enum ThirdPartyHelpPageEnum {

    Alexa, Weave;
}
