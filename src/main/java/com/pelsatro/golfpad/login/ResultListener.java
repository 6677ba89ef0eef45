/*
 * Callbacks through which EmailLoginHelper reports a login, sign-up or password-reset outcome.
 */
package com.pelsatro.golfpad.login;

public interface ResultListener
		{
	public void onLoginStart();
	
	public void onLoginSuccess();
	
	public void onPasswordResetSuccess();
	
	public void onLoginFailure(EmailLoginHelper.LoginResult errorOrNull);
	
	public void onLoginCancel();
		}
