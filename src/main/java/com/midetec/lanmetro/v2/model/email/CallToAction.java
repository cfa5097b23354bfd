package com.midetec.lanmetro.v2.model.email;

/**
 * A link shown in the footer of the welcome email.
 */
public class CallToAction
{
}
