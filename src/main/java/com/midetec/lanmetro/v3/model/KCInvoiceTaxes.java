/*
 * Empty class that declares no fields or methods, so instances carry no data.
 */
package com.midetec.lanmetro.v3.model;

public class KCInvoiceTaxes {
}
