/*
 * Mutable line item holding a description, ids, a tax code, a quantity, and Float discount, sales
 * tax and unit price. No total is computed here: quantity is never multiplied by unitPrice, and
 * discount and salesTax are never applied.
 */
package com.midetec.lanmetro.v3.model;

public class KCProduct {

	private String description;

	/**
	 * Float holds about seven significant digits, so a unitPrice of 1234567.89 is stored as
	 * 1234567.875. Unset values are null and throw NullPointerException when unboxed.
	 */
	private Float discount;

	private String id;

	private String productIdentifier;

	private String productTaxCode;

	private Integer quantity;

	private Float salesTax;

	private Float unitPrice;

	public String getDescription() {
		return description;
	}

	public Float getDiscount() {
		return discount;
	}

	public String getId() {
		return id;
	}

	public String getProductIdentifier() {
		return productIdentifier;
	}

	public String getProductTaxCode() {
		return productTaxCode;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public Float getSalesTax() {
		return salesTax;
	}

	public Float getUnitPrice() {
		return unitPrice;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProductIdentifier(String productIdentifier) {
		this.productIdentifier = productIdentifier;
	}

	public void setProductTaxCode(String productTaxCode) {
		this.productTaxCode = productTaxCode;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public void setSalesTax(Float salesTax) {
		this.salesTax = salesTax;
	}

	public void setUnitPrice(Float unitPrice) {
		this.unitPrice = unitPrice;
	}

}
