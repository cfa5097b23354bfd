package com.midetec.lanmetro.v2.model;

/**
 * A welcome email definition, as held by WelcomeEmailConfig.
 */
public class WelcomeEmail
{
}
