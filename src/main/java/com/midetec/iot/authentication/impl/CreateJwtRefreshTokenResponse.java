/*
 * Response carrying one JwtRefreshToken through a getter and setter; the field is null until
 * setJwtRefreshToken is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.JwtRefreshToken;
import com.midetec.iot.common.Response;

public class CreateJwtRefreshTokenResponse extends Response {
	
	private JwtRefreshToken jwtRefreshToken;

	public JwtRefreshToken getJwtRefreshToken() {
		return jwtRefreshToken;
	}

	public void setJwtRefreshToken(JwtRefreshToken jwtRefreshToken) {
		this.jwtRefreshToken = jwtRefreshToken;
	}

}
