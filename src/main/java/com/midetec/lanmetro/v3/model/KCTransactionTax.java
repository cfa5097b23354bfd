/*
 * Tax figures for one transaction: the region, the linked transaction id, and the amounts paid and
 * refunded, each held in a field with a plain accessor.
 */
package com.midetec.lanmetro.v3.model;

public class KCTransactionTax {
    private String taxRegion;
    private String transactionId;
    /**
     * Paid and refunded are separate nullable Doubles; nothing here nets them, so a caller needs
     * both and must handle null.
     */
    private Double taxPaid;
    private Double taxRefunded;

    public Double getTaxPaid() {
        return taxPaid;
    }

    public Double getTaxRefunded() {
        return taxRefunded;
    }

    public String getTaxRegion() {
        return taxRegion;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTaxPaid(Double taxPaid) {
        this.taxPaid = taxPaid;
    }

    public void setTaxRefunded(Double taxRefunded) {
        this.taxRefunded = taxRefunded;
    }

    public void setTaxRegion(String taxRegion) {
        this.taxRegion = taxRegion;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
