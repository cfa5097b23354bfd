/*
 * Transaction kinds; valueOf requires these exact lowercase names.
 */
package com.midetec.lanmetro.v3.model;

public enum KCTransactionType {

    authorization, capture, purchase, refund, verify
}
