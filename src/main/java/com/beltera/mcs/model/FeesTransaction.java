/*
 * Carries one fee entry (amount, date, short and full descriptions) with setters, with methods
 * that return the same instance, and a toString that lays the values out between decoded labels.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.XorStringDecoder;

public class FeesTransaction {

	private Double amount;

	private String shortDescription;

	private String transactionDate;

	private String transactionDescription;

	public Double getAmount() {
		return amount;
	}

	public String getShortDescription() {
		return shortDescription;
	}
	
	public String getTransactionDate() {
		return transactionDate;
	}

	public String getTransactionDescription() {
		return transactionDescription;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setTransactionDescription(String transactionDescription) {
		this.transactionDescription = transactionDescription;
	}
	
	/**
	 * Alternates a label, obtained from XorStringDecoder.decode with its own integer key, and a
	 * field value; each of the three string fields is followed by a single quote, amount is not,
	 * and a closing brace ends the text.
	 */
	@Override
	public String toString() {
		StringBuilder content = new StringBuilder();
		content.append(XorStringDecoder.decode("Ccb{]xjb~oldx}}oadvvj{xhtqqD`vf9\"", 5));
		content.append(transactionDate).append('\'');
		content.append(XorStringDecoder.decode("mb76$(4)*>\"##\n*#2 :$!?86d}", 1121));
		content.append(transactionDescription).append('\'');
		content.append(XorStringDecoder.decode(":7kquihY{l#3+30,))un", 54));
		content.append(shortDescription).append('\'');
		content.append(XorStringDecoder.decode("(%gjg|d\u007f1", 4));
		// A null amount appends the text null rather than failing, and so do null string fields
		// above.
		content.append(amount);
		content.append("}");
		return content.toString();
	}

	public FeesTransaction withAmount(Double amount) {
		setAmount(amount);
		return this;
	}

	public FeesTransaction withShortDescription(String shortDescription) {
		setShortDescription(shortDescription);
		return this;
	}

	/**
	 * Writes the field directly instead of calling its setter as the other with methods do; with
	 * the plain setters shown, the effect is the same.
	 */
	public FeesTransaction withTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
		return this;
	}

	public FeesTransaction withTransactionDescription(String transactionDescription) {
		setTransactionDescription(transactionDescription);
		return this;
	}

}
