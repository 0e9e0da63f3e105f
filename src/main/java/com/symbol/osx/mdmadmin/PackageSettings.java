/*
 * Validates a package name and an enable flag given as text, recording a message for each problem,
 * and converts the flag to an int. Validation runs once in the constructor: the name must be
 * non-blank, and the flag must read true or false in any case after trimming.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class PackageSettings
{
	private static final String TRUE_STRING = "true";
	private static final String FALSE_STRING = "false";
	
	private String packageName = "";
	private String packageEnable = "";
	
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	
	public PackageSettings(String name, String enable)
	{
		super();
		packageName = name;
		packageEnable = enable;
		errorMsgList = new ArrayList<String>();
		setValid(isValidPackageSettingsInfo());
	}
	
	public String getApplicationPackageName()
	{
		return packageName.trim();
	}
	
	/**
	 * Returns -1 for a null flag, 1 when the trimmed flag parses as true, and 0 otherwise;
	 * Boolean.parseBoolean ignores case, so "TRUE" gives 1 and "maybe" gives 0, though "maybe"
	 * already made isValid false.
	 */
	public int getPackageEnableVal()
	{
		int value = -1;
		if (null != packageEnable)
		{
			if(Boolean.parseBoolean(getPackageEnable()))
			{
				value = 1;
			}
			else
			{
				value = 0;
			}
		}
		return value;
	}
	
	public String getPackageEnable()
	{
		return packageEnable.trim();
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
		
		if ( value != null && value.length() != 0)
		{
			isNotEmpty = true;
		}
		
		return isNotEmpty;
	} 
	
	
	private void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	private boolean isValidPackageSettingsInfo()
	{
		boolean result = false;
		
		boolean isNameValid = isNotEmptyValue(getApplicationPackageName());
		if (!isNameValid)
		{
			addErrorMessage("PackageSetting - application package name is empty");
		}
		
		// Emptiness is checked first, so an empty flag gets one message, not two.
		boolean isEnableValid =  isNotEmptyValue(getPackageEnable());
		if (isEnableValid)
		{
			isEnableValid = isValidBoolean(getPackageEnable());
			if (!isEnableValid) {
				addErrorMessage("PackageSetting - package enable contains invalid value");
			}
		}
		else
		{
			addErrorMessage("PackageSetting - package enable contains empty value");
		}
		
		if (isNameValid
			&& isEnableValid)
		{
			result = true;
		}
		
		return result;
	}
	
	private boolean isValidBoolean(String enableVal)
	{
		boolean isvalidBoolean = false;
		if( enableVal.equalsIgnoreCase(FALSE_STRING) || enableVal.equalsIgnoreCase(TRUE_STRING) )
		{
			isvalidBoolean = true;
		}
		return isvalidBoolean;
	}
}
