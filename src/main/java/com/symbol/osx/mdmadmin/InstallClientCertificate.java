/*
 * Holds the source and alias for a client certificate install and checks them once, in the
 * two-argument constructor, so callers read isValid and the error list afterwards instead of
 * validating again. Both values are trimmed on every read, so input made only of spaces counts as
 * empty.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class InstallClientCertificate 
{
	private String source = "";
	private String alias = "";
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	
	public InstallClientCertificate() {
	}
	
	public InstallClientCertificate(String source, String alias) {
		super();
		this.source = source;
		this.alias = alias;
		errorMsgList = new ArrayList<String>();
		// The list must exist before this call because the check appends one message per empty
		// field; with both fields empty the list holds two entries and the object is invalid.
		setValid(isValidCertificateInfo());
	}

	public String getSource() {
		return source.trim();
	}
	
	public String getAlias() {
		return alias.trim();
	}
	
	public boolean isValid() {
		return isValid;
	}

	private void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	private boolean isValidCertificateInfo() {
		boolean result = false;
		
		boolean isSourceValid = isNotEmptyValue(getSource());
		if (!isSourceValid) {
			addErrorMessage("Install Client Certificate : Source name is empty");
		}
		
		boolean isAliasValid = isNotEmptyValue(getAlias());
		if (!isAliasValid) {
			addErrorMessage("Install Client Certificate : Alias is empty");
		}
		
		if (isAliasValid
			&& isSourceValid) {
			
			result = true;
		}
		
		return result;
	}

	private boolean isNotEmptyValue(String value) {
		boolean isNotEmpty = false;
		
		if (value != null && value.length() != 0) {
			isNotEmpty = true;
		}
		
		return isNotEmpty;
	}

	private void addErrorMessage(String errorMessage) {
		errorMsgList.add(errorMessage);
	}

	public ArrayList<String> getErrorMessageList() {
		return errorMsgList;
	}
}
