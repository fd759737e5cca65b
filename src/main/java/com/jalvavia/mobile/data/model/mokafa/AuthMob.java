package com.jalvavia.mobile.data.model.mokafa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of the loyalty API's customer authorisation: the OTP it sent.
 */
public class AuthMob {

	@SerializedName("otp")
	@Expose
	private OTP otp;

	public OTP getOtp() {
		return otp;
	}

	public void setOtp(OTP otp) {
		this.otp = otp;
	}
}
