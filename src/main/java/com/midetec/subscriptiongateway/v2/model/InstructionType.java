/*
 * Instruction kinds. Instruction.apply() acts only on update.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum InstructionType {
    update,
    invoice,
    refund,
    expire
}
