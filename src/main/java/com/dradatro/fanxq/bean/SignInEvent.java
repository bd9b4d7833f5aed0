package com.dradatro.fanxq.bean;

import com.dradatro.fanxq.model.SignInUser;

public class SignInEvent extends BaseEvent{ 
	private SignInUser mSignInUser; 
	public SignInEvent() { 
		super(); 
	} 
	public SignInEvent(SignInUser userInfor) { 
		super(); 
		this.mSignInUser= userInfor; 
	} 
	public SignInUser getSignInUser(){
		return mSignInUser;
	}
}
