/*
 * Takes the raw string fields for a new user and validates them in the constructor, collecting one
 * message per problem and setting isValid. Username and password must be non-blank; enabled and
 * admin must also read "true" or "false" in any case. Authentication is stored and trimmed but
 * never affects the outcome. The getters return trimmed values for use once isValid is true.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class MultiUserAddUserCreator 
{
	private String hashedPassword = "";
	private String enabled = "";
	private String admin = "";
	private String userName = "";
	private String authentication = "";
	
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	
	private static final String TRUE_STRING = "true";
	private static final String FALSE_STRING = "false";
	private static final String REMOTE_STRING = "remote";
	private static final String LOCAL_STRING = "local";
	
	public MultiUserAddUserCreator(String userName, String hashedPassword,
		String enabled, String admin, String authentication) {
		
		super();
		this.hashedPassword = hashedPassword;
		this.enabled = enabled;
		this.admin = admin;
		this.userName = userName;	
		this.authentication = authentication;
		
		errorMsgList = new ArrayList<String>();
		// The list must be created before validation, which appends to it.
		setValid(isValidMultiUserAddUser());
	}
	
	public String getHashedPassword() {
		return hashedPassword.trim();
	}
	
	public String getEnabled() {
		return enabled.trim();
	}

	public String getAdmin() {
		return admin.trim();
	}

	public String getUserName() {
		return userName.trim();
	}

	public String getAuthentication() {
		return authentication.trim();
	}
	
	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}
	
	public boolean isValid() {
		return isValid;
	}
	
	public ArrayList<String> getErrorMessageList() {
		
		return errorMsgList;
	}
	
	/*
	 * This method is to validate the MultiAddUser object
	 * @return return true if MultiAdduser is valid, if not return false
	 */
	private boolean isValidMultiUserAddUser() {
		boolean result = false;
		
		boolean isUserNameValid = isNotEmptyValue(getUserName());
		if (!isUserNameValid) {
			addErrorMessage("Add user : username is empty");
		}
		
		boolean isPassWordValid = isNotEmptyValue(getHashedPassword());
		if (!isPassWordValid) {
			addErrorMessage("Add user : password is empty");
		}		
		
		// Emptiness is tested before the boolean check, so an empty value gives only the "is
		// empty" message, while "yes" gives only the invalid-value message.
		boolean isEnabledValid = isNotEmptyValue(getEnabled());
		if (isEnabledValid) {
			isEnabledValid = isValidBoolean(getEnabled());
			if (!isEnabledValid) {
				addErrorMessage("Add user : Enabled tag containing invalid value");
			}
		}
		else {
			addErrorMessage("Add user : Enabled tag is empty");
		}
		
		// Same two-stage check as enabled: " TRUE " trims to "TRUE" and passes because
		// equalsIgnoreCase ignores case.
		boolean isAdminValid = isNotEmptyValue(getAdmin());
		if (isAdminValid) {
			isAdminValid = isValidBoolean(getAdmin());
			if (!isAdminValid) {
				addErrorMessage("Add user : Admin tag is containing invalid value");
			}
		}
		else {
			addErrorMessage("Add user : Admin tag is empty");
		}
		
		// Authentication tag value does not affect the add user result
		boolean isAuthenticationValid = true;
		
		// Every flag must be true; with a blank username and an enabled value of "1" the list
		// holds two messages and the result is false.
		if (isUserNameValid
			&& isPassWordValid
			&& isEnabledValid
			&& isAdminValid
			&& isAuthenticationValid)
		{
			result = true;
		}
		
		return result;
	}
	
	private void addErrorMessage(String errorMessage) {
		errorMsgList.add(errorMessage);
	}
	
	private boolean isNotEmptyValue(String value) {
		boolean isNotEmpty = false;
		
		if (value != null && value.length() != 0) {
			isNotEmpty = true;
		}
		
		return isNotEmpty;
	}
	
	/**
	 * Reached only with a value already known to be non-empty; any text other than true or false,
	 * such as "1", returns false.
	 */
	private boolean isValidBoolean(String value) {
		boolean isValidBoolean = false;
		
		if (value.equalsIgnoreCase(TRUE_STRING) || value.equalsIgnoreCase(FALSE_STRING)) {
			isValidBoolean = true;
		}
		
		return isValidBoolean;		
	}
	
	private boolean isValidAuthentication(String value) {
		boolean isValid = true;
		
		if (!value.equalsIgnoreCase(REMOTE_STRING) && !value.equalsIgnoreCase(LOCAL_STRING)) {
			isValid = false;
		}
		
		return isValid;
	}
	
	/**
	 * Private, so validity is fixed at construction; setAuthentication changes a field that takes
	 * no part in it.
	 */
	private void setValid(boolean isValid) {
		this.isValid = isValid;
	}
	
}
