package com.midetec.lanmetro.v2.model.email;

/**
 * One section of the welcome email: the hero, the support part or a body section.
 */
public class Section
{
}
