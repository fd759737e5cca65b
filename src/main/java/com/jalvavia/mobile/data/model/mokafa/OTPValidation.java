/*
 * Gson fills one object per redemption answer, binding each camel-case key to a string field of
 * the same name. Every value, the points amount and date included, stays text, and a key the
 * answer lacks leaves its field null. Each field also carries @Expose, which matters only when the
 * Gson instance is built to exclude fields without it.
 */
package com.jalvavia.mobile.data.model.mokafa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of the loyalty API's redemption (OTP validation).
 */
public class OTPValidation {

	@SerializedName("requestID")
	@Expose
	private String requestID;

	@SerializedName("merchant")
	@Expose
	private String merchant;

	@SerializedName("transactionDate")
	@Expose
	private String transactionDate;

	@SerializedName("transactionID")
	@Expose
	private String transactionID;

	@SerializedName("transactionType")
	@Expose
	private String transactionType;

	/**
	 * Points are text, so Integer.parseInt or Double.parseDouble throws on a null or non-numeric
	 * value; check it before any arithmetic.
	 */
	@SerializedName("pointsAmount")
	@Expose
	private String pointsAmount;

	@SerializedName("message")
	@Expose
	private String message;

	/**
	 * Status and message come back as the server wrote them, and nothing here checks them.
	 */
	@SerializedName("status")
	@Expose
	private String status;

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getPointsAmount() {
		return pointsAmount;
	}

	public void setPointsAmount(String pointsAmount) {
		this.pointsAmount = pointsAmount;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
