/*
 * Request whose getMethod always returns "createJwtRefreshToken" and which carries one
 * JwtRefreshToken, stored by reference and null until setJwtRefreshToken is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.JwtRefreshToken;
import com.midetec.iot.common.Request;

public class CreateJwtRefreshTokenRequest extends Request {
	
	private JwtRefreshToken jwtRefreshToken;

	public JwtRefreshToken getJwtRefreshToken() {
		return jwtRefreshToken;
	}

	@Override
	public String getMethod() {
		return "createJwtRefreshToken";
	}

	public void setJwtRefreshToken(JwtRefreshToken jwtRefreshToken) {
		this.jwtRefreshToken = jwtRefreshToken;
	}

}
