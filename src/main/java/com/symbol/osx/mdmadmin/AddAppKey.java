/*
 * Validates an app package name and signature pair once, in the constructor, and stores the result
 * so that isValid only reads a flag. Each field whose trimmed value is empty adds its own message
 * to a list, which callers read through getErrorMessageList. The getters return trimmed values.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class AddAppKey {
	private String  packageName   											= "";
	private String  packageSign   											= "";
	private ArrayList<String>  errorMsgList			 						= null;
	private boolean isValid			 										= false;
	
	public AddAppKey(String addPackage, String signPackage)
	{
		packageName   = addPackage;
		packageSign	  = signPackage;
		// The list must exist before validation runs, because isValidAddAppKeyInfo appends to it
		// through addErrorMessage.
		errorMsgList  = new ArrayList<String>();
		setValid(isValidAddAppKeyInfo());
	}
	
	public String getPackageName()
	{
		return packageName.trim();
	}
	
	public String getPackageSign()
	{
		return packageSign.trim();
	}
	
	public boolean isValid()
	{
		return isValid;
	}
	
	/**
	 * Returns the same list instance the class appends to, not a copy.
	 */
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
	
	private boolean isValidAddAppKeyInfo()
	{
		boolean result 				   = false;
		
		// True when the trimmed name is empty, so an all-space name is rejected.
		boolean isPackageNameEmpty	   = getPackageName().equalsIgnoreCase("");
		if(isPackageNameEmpty)
		{
			addErrorMessage("Add App Key - app package name tag is empty");
		}
		
		// The sign is checked even when the name already failed. For example, name " " and sign ""
		// give two messages and a false result.
		boolean isPackageSignEmpty  = getPackageSign().equalsIgnoreCase("");
		if(isPackageSignEmpty)
		{
			addErrorMessage("Add App Key - app package sign tag is empty");
		}
			
		if(!isPackageNameEmpty && !isPackageSignEmpty)
		{
			result = true;
		}
		return result;
	}
}
