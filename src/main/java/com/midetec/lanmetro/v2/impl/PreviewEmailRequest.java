/*
 * Declares a type with no fields or methods, so instances carry no data.
 */
package com.midetec.lanmetro.v2.impl;

public class PreviewEmailRequest
{
}
