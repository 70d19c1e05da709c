/*
 * Holds one public flag that starts false and is read or written directly.
 */
package com.talretix.preparationtools.entity;

public class RegisterRefresh {

	//是否注册
	public boolean isRegister;
	
	public RegisterRefresh() {
		isRegister = false;
	}
}
