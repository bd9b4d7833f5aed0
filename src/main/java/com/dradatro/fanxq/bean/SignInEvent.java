/*
 * Event that may carry a SignInUser. The no-argument constructor leaves the user null, so
 * getSignInUser can return null.
 */
package com.dradatro.fanxq.bean;

import com.dradatro.fanxq.model.SignInUser;

public class SignInEvent extends BaseEvent{ 
	private SignInUser mSignInUser; 
	public SignInEvent() { 
		super(); 
	} 
	public SignInEvent(SignInUser signInUser) { 
		super(); 
		this.mSignInUser= signInUser; 
	} 
	public SignInUser getSignInUser(){
		return mSignInUser;
	}
}
