/*
 * Wraps the name of a key to revoke and decides in its constructor whether that name is usable,
 * recording a message when it is not.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class KeyRevoker 
{
	private String keyName = "";
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	
	public KeyRevoker(String keyName) {
		super();
		this.keyName = keyName;
		errorMsgList = new ArrayList<String>();
		// Validation runs once here: a name of "  " trims to "" and gives isValid false with one
		// message in the list.
		setValid(isValidRevokeKey());
	}
	
	public String getKeyName() {
		return keyName.trim();
	}
	
	public boolean isValid() {
		return isValid;
	}
	
	public ArrayList<String> getErrorMessageList() {
		return errorMsgList;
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

	private void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	private boolean isValidRevokeKey() {
		boolean result = false;
		
		boolean isKeyNameValid = isNotEmptyValue(getKeyName());
		if (!isKeyNameValid) {
			addErrorMessage("Revoke key - key name is empty");
		}
		
		if (isKeyNameValid) {
			result = true;
		}
		
		return result;
	}
}
