/*
 * Validates a name/value pair once, when the object is built, and records a message for each empty
 * part, so callers read isValid and the message list instead of catching exceptions.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class SSInstallKeyInfo
{
	private String keyName="";
	private String keyValue="";
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	
	public SSInstallKeyInfo(String keyname,String keyvalue)
	{
		this.keyName=keyname;
		this.keyValue=keyvalue;
		// The list has to exist before validation runs, because the check below appends to it.
		errorMsgList = new ArrayList<String>();
		setValid(isValidInstallKeyInfo());
	}
	
	public String getKeyName() 
	{
		// The getters trim, so input that is only whitespace, such as "  ", is judged empty by the
		// validator.
		return keyName.trim();
	}

	public String getKeyValue() 
	{
		return keyValue.trim();
	}

	public boolean isValid()
	{
		return isValid;
	}

    public ArrayList<String> getErrorMessageList()
    {
		return errorMsgList;
	}

    private void addErrorMessage(String errorMessage)
    {
		errorMsgList.add(errorMessage);
	}
	
	private boolean isNotEmptyValue(String value)
	{
		boolean isNotEmpty = false;
		if (value != null && value.length() != 0)
		{
			isNotEmpty = true;
		}
		return isNotEmpty;
	}
	
	private void setValid(boolean isValid)
	{
		this.isValid = isValid;
	}
	
	private boolean isValidInstallKeyInfo()
	{
		boolean result = false;
		boolean isKeyNameValid = isNotEmptyValue(getKeyName());
		if (!isKeyNameValid)
		{
			addErrorMessage("Install Key  - Key name empty");
		}
		
		boolean isKeyValueValid = isNotEmptyValue(getKeyValue());
		if (!isKeyValueValid)
		{
			addErrorMessage("Install Key - Key value empty");
		}
		
		// Both checks run before their results are combined, so an empty name and an empty value
		// give two messages, not one.
		if (isKeyNameValid && isKeyValueValid)
		{
			result = true;
		}
		return result;
	}
}
