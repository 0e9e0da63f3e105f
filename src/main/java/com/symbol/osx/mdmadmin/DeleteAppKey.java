/*
 * Holds a delete-app-key request, a by type and a name, and validates it once in the constructor;
 * isValid and getErrorMessageList report the outcome.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class DeleteAppKey {
	private String by = "";

	private String name = "";

	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;

	private static final String PACKAGE_STRING = "package";
	private static final String SIGNATURE_STRING = "signature";

	/**
	 * Both arguments must be non-null, since validation trims them through the getters.
	 */
	public DeleteAppKey(String by, String name) {
		this.by = by;
		this.name = name;

		this.errorMsgList = new ArrayList<String>();

		setValid(isValidDeleteAppKeyInfo());
	}

	public String getByType() {
		return this.by.trim();
	}

	public String getName() {
		return this.name.trim();
	}

	public boolean isValid() {
		return this.isValid;
	}

	public ArrayList<String> getErrorMessageList() {
		return this.errorMsgList;
	}

	private void addErrorMessage(String errorMessage) {
		this.errorMsgList.add(errorMessage);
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

	/**
	 * The result is true only when neither check fails, and every failure adds its own message.
	 */
	private boolean isValidDeleteAppKeyInfo() {
		boolean result = false;

		// isByInvalid ends true for an empty or an unknown type, each with its own message; a
		// whitespace-only by counts as empty because getByType trims. Example: by " Package "
		// trims to Package and passes, since the match ignores case.
		boolean isByInvalid = getByType().equalsIgnoreCase("");

		if (!isByInvalid) {
			isByInvalid = isInvalidType(getByType());
			if (isByInvalid) {
				addErrorMessage("Delete App Key - by tag contains invalid value, it should be package or signature");
			}
		} else {
			addErrorMessage("Delete App Key - by tag is empty");
		}

		boolean isNameEmpty = getName().equalsIgnoreCase("");
		if (isNameEmpty) {
			addErrorMessage("Delete App Key - name tag is empty");
		}

		// Both checks always run, so an empty by and an empty name give two messages.
		if (isByInvalid || isNameEmpty) {
			result = false;
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Returns true for any value other than package or signature.
	 */
	private boolean isInvalidType(String type) {
		boolean isInvalid = true;

		if (type.equalsIgnoreCase(PACKAGE_STRING) || type.equalsIgnoreCase(SIGNATURE_STRING)) {
			isInvalid = false;
		}

		return isInvalid;
	}
}
