/*
 * Gson reads only access_token from the token answer; other keys are ignored, and a missing token
 * leaves null.
 */
package com.jalvavia.mobile.data.model.mokafa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The OAuth2 client-credentials answer of the loyalty API.
 */
public class GenAuth {

	@SerializedName("access_token")
	@Expose
	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
