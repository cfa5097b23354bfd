/*
 * Four lowercase constants: charges, credits, applied_credits and carryforwards.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWLegacyCategory {
    charges, credits, applied_credits, carryforwards
}
