/*
 * Holds the name and location of an EFS volume to delete and validates them once in the
 * two-argument constructor. It stores the verdict in isValid and one message per failing field.
 * The trimmed name must be non-empty, and the trimmed location must be sdcard or internal,
 * ignoring case.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class EfsDeleter
{
	private static final String EXTERNAL = "sdcard";
	private static final String INTERNAL = "internal";
	private String efsName = "";
	private String efsLocation = "";


	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;

	/**
	 * Runs no validation, so both fields stay empty, isValid stays false and errorMsgList stays
	 * null.
	 */
	public EfsDeleter()
	{
	}

	public EfsDeleter(String efsName, String efsLocation)
	{
		this.efsName = efsName;
		this.efsLocation = efsLocation;
		this.errorMsgList = new ArrayList<String>();
		// Comes after the list is created, because the check appends its messages to errorMsgList.
		this.setValid(this.isValidDeleteEfsInfo());
	}

	public String getEfsName()
	{
		return this.efsName.trim();
	}

	public String getEfsLocation()
	{
		return this.efsLocation.trim();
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
	
	private boolean isValidDeleteEfsInfo()
	{
		boolean result = false;

		// Both checks always run, so an empty name and an empty location produce two messages in
		// that order.
		boolean isEfsNameValid =  this.isNotEmptyValue(this.getEfsName());
		if(!isEfsNameValid)
		{
			this.addErrorMessage("Delete Efs -efs name empty");
		}

		boolean isLocationValid =  this.isNotEmptyValue(this.getEfsLocation());
		if(isLocationValid)
		{
			isLocationValid = this.isValidLocation(this.getEfsLocation());
			if(!isLocationValid)
			{
				this.addErrorMessage("Delete Efs - efs location is invalid");
			}
		}
		else
		{
			this.addErrorMessage("Delete Efs - efs location is empty");
		}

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
