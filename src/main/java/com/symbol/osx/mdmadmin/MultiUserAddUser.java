/*
 * Holds an already-parsed user: name, hashed password, enabled and admin flags, and an
 * authentication string; the string getters trim on each read.
 */
package com.symbol.osx.mdmadmin;

public class MultiUserAddUser 
{
	private String hashedPassword;
	private boolean enabled;
	private boolean isAdmin;
	private String userName;
	private String authentication;
	
	public MultiUserAddUser(String userName, String hashedPassword,
		boolean enabled, boolean isAdmin, String authentication) {
		
		super();
		this.hashedPassword = hashedPassword;
		this.enabled = enabled;
		this.isAdmin = isAdmin;
		this.userName = userName;	
		this.authentication = authentication;
	}

	public String getUserName() {
		// userName must be non-null, since trim is called on it.
		return userName.trim();
	}

	public String getHashedPassword() {
		return hashedPassword.trim();
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public boolean isAdmin() {
		return isAdmin;	
	}

	public String getAuthentication() {
		return authentication.trim();
	}
}
