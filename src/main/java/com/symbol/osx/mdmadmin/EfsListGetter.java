/*
 * Validates a request to list EFS volumes, made of a getlist flag and a location. The flag must
 * read true or false and the location sdcard or internal, both compared ignoring case after
 * trimming. The constructor runs the check once and keeps the verdict and the per-field messages
 * for the caller to read afterwards. getEfsListEnableValue then turns the flag text into a
 * boolean.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class EfsListGetter
{

	private static final String TRUE_STRING = "true";
	private static final String FALSE_STRING = "false";
	private static final String EXTERNAL = "sdcard";
	private static final String INTERNAL = "internal";

	private String efsLocation = "";
	private String getlistenable = "";

	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;

	/**
	 * The flag comes first and the location second; both must be non-null, since the getters trim
	 * them during validation.
	 */
	public EfsListGetter(String getlist,String efsLocation)
	{
		this.getlistenable = getlist;
		this.efsLocation = efsLocation;

		this.errorMsgList = new ArrayList<String>();

		this.setValid(this.isValidEfsListInfo());
	}
	public boolean getEfsListEnableValue()
	{
		// Parsing ignores case, so "True" gives true; on a valid object the text is always true or
		// false.
		return Boolean.parseBoolean(this.getlistenable.trim());
	}

	public String getEfsLocation()
	{
		return efsLocation.trim();
	}

	public String getEfsListEnable()
	{
		return getlistenable.trim();
	}

	public boolean isValid()
	{
		return isValid;
	}

    public ArrayList<String> getErrorMessageList()
	{
		return this.errorMsgList;
	}
	
	private void addErrorMessage(String errorMessage)
	{
		this.errorMsgList.add(errorMessage);
	}
	
	private boolean isNotEmptyValue(String value)
	{
		boolean isNotEmpty = false;

		if(value != null && value.length() != 0)
		{
			isNotEmpty = true;
		}

		return isNotEmpty;
	}
	
	private void setValid(boolean isValid)
	{
		this.isValid = isValid;
	}

	private boolean isValidEfsListInfo()
	{
		boolean result = false;

		// The enable flag is checked before the location, so its message comes first; for example
		// "yes" with "usb" adds the invalid-enable message and then the invalid-location message.
		boolean isEfsListEnableValid =  this.isNotEmptyValue(this.getEfsListEnable());
		if(isEfsListEnableValid)
		{
			isEfsListEnableValid = this.isValidBoolean(this.getEfsListEnable());
			if(!isEfsListEnableValid)
			{
				this.addErrorMessage("Get Efs list - get list enable is invalid");
			}
		}
		else
		{
			this.addErrorMessage("Get Efs list - get list enable is empty");
		}

		boolean isLocationValid =  this.isNotEmptyValue(this.getEfsLocation());
		if(isLocationValid)
		{
			isLocationValid = this.isValidLocation(this.getEfsLocation());
			if(!isLocationValid)
			{
				this.addErrorMessage("Get Efs list - efs location is invalid");
			}
		}
		else
		{
			this.addErrorMessage("Get Efs list - efs location is empty");
		}

		if(isEfsListEnableValid && isLocationValid)
		{
			result = true;
		}
		return result;
	}
	private boolean isValidBoolean(String enableVal)
	{
		boolean isvalidBoolean = false;

		if(enableVal.equalsIgnoreCase(FALSE_STRING) || enableVal.equalsIgnoreCase(TRUE_STRING))
		{
			isvalidBoolean = true;
		}
		return isvalidBoolean;
	}
	private boolean isValidLocation(String Value)
	{
		boolean isvalid = false;
		if(Value.equalsIgnoreCase(EXTERNAL) || Value.equalsIgnoreCase(INTERNAL))
		{
			isvalid = true;
		}
		return isvalid;
	}
}
