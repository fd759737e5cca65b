/*
 * Gson model for an OTP token reply, holding the currency, the token string and the token's
 * lifetime in minutes, each read from the JSON key named in its SerializedName.
 */
package com.jalvavia.mobile.data.model.mokafa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTP {

	@SerializedName("currency")
	@Expose
	private String currency;
	@SerializedName("otp_token_expired_in_min")
	@Expose
	private Integer otpTokenExpiredInMin;
	@SerializedName("otp_token")
	@Expose
	private String otpToken;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Integer getOtpTokenExpiredInMin() {
		return otpTokenExpiredInMin;
	}

	public void setOtpTokenExpiredInMin(Integer otpTokenExpiredInMin) {
		this.otpTokenExpiredInMin = otpTokenExpiredInMin;
	}

	public String getOtpToken() {
		return otpToken;
	}

	public void setOtpToken(String otpToken) {
		this.otpToken = otpToken;
	}

}
