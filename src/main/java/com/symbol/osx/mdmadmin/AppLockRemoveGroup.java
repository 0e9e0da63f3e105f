/*
 * Checks at construction that a lock group name is non-empty once trimmed. It keeps at most one
 * error message and a validity flag.
 */
package com.symbol.osx.mdmadmin;

public class AppLockRemoveGroup {
	private String  groupName   											= "";
	/**
	 * Stays as the empty string when the name is valid.
	 */
	private String errorMessage   											= "";
	private boolean isValid			 										= false;
	
	public AppLockRemoveGroup(String name)
	{
		groupName = name;
		setValid(isValidAppLockRemoveGroup());
	}
	
	public String getName()
	{
		return groupName.trim();
	}
	
	public boolean isValid()
	{
		return isValid;
	}
	
	public String getErrorMessage()
	{
		return errorMessage;
	}
	
	private boolean isValidAppLockRemoveGroup()
	{
		// getName trims first, so a name of "  " becomes "" and fails this check.
		boolean result 				   = isNotEmptyValue(getName());
		if(!result)
		{
			setErrorMessage("Remove Group : groupname is empty");
		}
		
		return result;
	}
	
	private void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}
	
	private boolean isNotEmptyValue(String value)
	{
		boolean isNotEmpty = false;
		if(value != null &&
		   value.length() != 0)
		{
			isNotEmpty = true;
		}
		return isNotEmpty;
	}
	
	private void setValid(boolean isValid)
	{
		this.isValid = isValid;
	}
}
