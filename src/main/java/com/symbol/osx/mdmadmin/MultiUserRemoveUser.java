/*
 * Validates the user name for a removal request when constructed, keeping a single error string
 * rather than a list because only one field is checked.
 */
package com.symbol.osx.mdmadmin;

public class MultiUserRemoveUser 
{
	private String userName = "";
	/**
	 * Stays empty when the name is valid, so it can be read without a null check.
	 */
	private String errorMessage = "";
	private boolean isValid = false;
	
	public MultiUserRemoveUser(String userName) 
	{
		super();
		this.userName = userName;

		setValid(isValidMultiUserRemoveUser());
	}
	
	public String getUserName() {
		return userName.trim();
	}
	
	public boolean isValid() {
		return isValid;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * check whether user is valid
	 * @return true or false
	 */
	private boolean isValidMultiUserRemoveUser() {
		// A name of spaces trims to empty, giving false and the username-empty message.
		boolean result = isNotEmptyValue(getUserName());
		if (!result) {
			setErrorMessage("Remove user : username tag is empty");
		}
		
		return result;
	}
	
	private void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	private boolean isNotEmptyValue(String value) {
		boolean isNotEmpty = false;
		
		if (value != null && value.length() != 0) {
			isNotEmpty = true;
		}
		
		return isNotEmpty;
	}

	private void setValid(boolean isValid) {
		this.isValid = isValid;
	}
}
