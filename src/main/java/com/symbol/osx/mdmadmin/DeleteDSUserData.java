/*
 * Holds the user name for a delete-user-data request and checks once, in the constructor, that it
 * is not blank; isValid and getErrorMessage read back the result.
 */
package com.symbol.osx.mdmadmin;

public class DeleteDSUserData {
	private String userName = "";
	private String errorMessage = "";

	private boolean isValid = false;

	public DeleteDSUserData(String userName) {
		this.userName = userName;

		setValid(isValidDeleteDSUserData());
	}

	public String getUserName() {
		return this.userName.trim();
	}

	public boolean isValid() {
		return this.isValid;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	private boolean isValidDeleteDSUserData() {
		// The trimmed name is tested, so a whitespace-only name fails, and a null name throws from
		// trim.
		boolean result = isNotEmptyValue(getUserName());
		if (result == false) {
			setErrorMessage("DSDeleteUserData : username tag is empty");
		}

		return result;
	}

	private void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	private boolean isNotEmptyValue(String value) {
		boolean isNotEmpty = false;

		if (value != null) {
			if (value.length() != 0) {
				isNotEmpty = true;
			}
		}

		return isNotEmpty;
	}

	private void setValid(boolean isValid) {
		this.isValid = isValid;
	}
}
