/*
 * Holds the name and location of an EFS volume to mount and checks them once in the constructor.
 * The trimmed name must be non-empty, and the trimmed location must equal sdcard or internal,
 * ignoring case. The result and one message per failing field are kept for callers to read.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class EfsMounter
{
	private static final String EXTERNAL = "sdcard";
	private static final String INTERNAL = "internal";

	private String efsName = "";
	private String efsLocation = "";

	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;

	/**
	 * Arguments must be non-null, as validation trims them through the getters. The list is
	 * created before the check because the check appends to it.
	 */
	public EfsMounter(String efsName, String efsLocation)
	{
		this.efsName = efsName;
		this.efsLocation = efsLocation;

		this.errorMsgList = new ArrayList<String>();

		this.setValid(this.isValidMountEfsInfo());
	}

	public String getEfsName()
	{
		return efsName.trim();
	}
	public String getEfsLocation()
	{
		return efsLocation.trim();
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

	private boolean isValidMountEfsInfo()
	{
		boolean result = false;

		boolean isEfsNameValid =  this.isNotEmptyValue(this.getEfsName());
		if(!isEfsNameValid)
		{
			this.addErrorMessage("Mount Efs - efs name is empty");
		}

		boolean isLocationValid =  this.isNotEmptyValue(this.getEfsLocation());
		if(isLocationValid)
		{
			isLocationValid = this.isValidLocation(this.getEfsLocation());
			if(!isLocationValid)
			{
				this.addErrorMessage("Mount Efs - efs location is invalid");
			}
		}
		else
		{
			this.addErrorMessage("Mount Efs - efs location is empty");
		}
		// Both checks have run before this test, so a failing name never hides a location error.
		if(isEfsNameValid && isLocationValid)
		{
			result = true;
		}
		return result;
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
