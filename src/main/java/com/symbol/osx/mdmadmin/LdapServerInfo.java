/*
 * Collects the five settings of an LDAP server as strings and validates them once, when the
 * five-argument constructor runs. Every getter trims, and the check reads through those getters,
 * so a field made only of spaces is treated as empty. Each empty field adds its own message, so a
 * caller can report all problems at once. Fields are checked only for presence, not for format.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class LdapServerInfo 
{
	private String serverName = "";
	private String serverIp = "";
	private String serverPort = "";
	private String encryptionType = "";
	private String searchBase = "";
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	
	public LdapServerInfo() {
	}
	
	public LdapServerInfo(String serverName, String serverIp,
			String serverPort, String encryptionType, String searchBase) {
		super();
		this.serverName = serverName;
		this.serverIp = serverIp;
		this.serverPort = serverPort;
		this.encryptionType = encryptionType;
		this.searchBase = searchBase;
		
		errorMsgList = new ArrayList<String>();
		// The error list is created first because the validation appends to it; setValid is
		// private, so validity is fixed from here on.
		setValid(isValidLdapServerInfo());
	}

	public String getName() {
		return serverName.trim();
	}
	
	public String getIp() {
		return serverIp.trim();
	}
	
	public String getPort() {
		return serverPort.trim();
	}
	
	public String getEncryptionType() {
		return encryptionType.trim();
	}
	
	public String getSearchBase() {
		return searchBase.trim();
	}
	
	public boolean isValid() {
		return isValid;
	}
	
	public ArrayList<String> getErrorMessageList() 
	{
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
	
	/**
	 * All five checks run even after one fails; with an empty IP and an empty port the list gets
	 * two messages in field order and the result is false.
	 */
	private boolean isValidLdapServerInfo() {
		boolean result = false;
		
		boolean isServerNameValid = isNotEmptyValue(getName());
		if (!isServerNameValid) {
			addErrorMessage("Add Ldap -server name empty");
		}
		
		boolean isServerIpValid = isNotEmptyValue(getIp());
		if (!isServerIpValid) {
			addErrorMessage("Add Ldap -server ip empty");
		}
		
		boolean isServerPortValid = isNotEmptyValue(getPort());
		if (!isServerPortValid) {
			addErrorMessage("Add Ldap -server port empty");
		}
		
		boolean isencryptionTypeValid = isNotEmptyValue(getEncryptionType());
		if (!isencryptionTypeValid) {
			addErrorMessage("Add Ldap -encryption Type empty");
		}
		
		boolean isSearchBaseValid = isNotEmptyValue(getSearchBase());
		if (!isSearchBaseValid) {
			addErrorMessage("Add Ldap -search base empty");
		}
		
		if (isServerIpValid
			&& isServerPortValid
			&& isencryptionTypeValid
			&& isServerNameValid
			&& isSearchBaseValid) {
			
			result = true;
		}
		
		return result;
	}
}
