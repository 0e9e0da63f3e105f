/*
 * Holds the six string settings for creating an EFS volume and validates them once, in the
 * constructor. It records the verdict in isValid and adds one message to errorMsgList for each
 * field that fails. Every check reads the trimmed value through the getters, so surrounding spaces
 * are ignored, while the raw strings stay stored. Callers read isValid and getErrorMessageList
 * after construction. On a valid object, getAutoMountValue and getVolumeSizeValue parse text that
 * has already passed the matching checks.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class EfsCreator
{
	private static final String TRUE_STRING = "true";
	private static final String FALSE_STRING = "false";

	private static final String EXTERNAL = "sdcard";
	private static final String INTERNAL = "internal";

	private String efsName = "";
	private String efsStorageType = "";
	private String efsKeyName = "";
	private String mountPath = "";


	private String autoMount = "";
	private String volumeSize = "";


	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;

	/**
	 * Arguments must be non-null, because validation calls trim on each of them through the
	 * getters, so a null argument throws NullPointerException here.
	 */
	public EfsCreator(String efsName,
					   String storageType,
					   String keyName,
					   String mountPath,String autoMount,
					   String volumeSize)
	{
		this.efsName = efsName;
		this.efsStorageType = storageType;
		this.efsKeyName = keyName;
		this.mountPath = mountPath;
		this.autoMount = autoMount;
		this.volumeSize = volumeSize;
		this.errorMsgList = new ArrayList<String>();
		
		// This has to come after the list is created on the line above, since isValidCreateEfsInfo
		// appends its messages to errorMsgList.
		this.setValid(this.isValidCreateEfsInfo());
	}

	public String getEfsName()
	{
		return efsName.trim();
	}

	public String getEfsStorageType()
	{
		return efsStorageType.trim();
	}

	public String getEfsKeyName()
	{
		return efsKeyName.trim();
	}

	public String getEfsMountPath()
	{
		return mountPath.trim();
	}

    public boolean getAutoMountValue()
    {
        // Boolean.parseBoolean ignores case, so "TRUE" yields true, and any text other than true
        // yields false; the validator accepts only true or false, ignoring case.
        return Boolean.parseBoolean(this.autoMount.trim());
    }

    public long getVolumeSizeValue()
    {
        // Throws NumberFormatException for text that is not a long; on a valid object the trimmed
        // text has already parsed as a positive long, so " 512 " gives 512.
        return Long.parseLong(this.volumeSize.trim());
    }
    public String getAutoMount()
    {
        return autoMount.trim();
    }

    public String getVolume()
    {
        return volumeSize.trim();
    }

    public boolean isValid()
	{
		return isValid;
	}
	
	/**
	 * Returns the object's own list, not a copy; it holds one message per failing field in check
	 * order and is empty when isValid is true.
	 */
	public ArrayList<String> getErrorMessageList()
	{
		return this.errorMsgList;
	}
	
	private void addErrorMessage(String errorMessage)
	{
		this.errorMsgList.add(errorMessage);
	}
	
	/**
	 * Callers pass trimmed text, so a value made only of spaces arrives here as "" and counts as
	 * empty.
	 */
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

	private boolean isValidCreateEfsInfo()
	{
		// Every field is checked even after an earlier one fails, so all problems are reported at
		// once; an empty name plus storage type "usb" gives two messages and false.
		boolean result = false;

		boolean isEfsNameValid =  this.isNotEmptyValue(this.getEfsName());
		if(!isEfsNameValid)
		{
			this.addErrorMessage("Create Efs - efs name empty");
		}

		boolean isStorageTypeValid =  this.isNotEmptyValue(this.getEfsStorageType());
		// A non-empty storage type must still match sdcard or internal; the nested branch keeps
		// empty and unrecognised values apart in the messages.
		if(isStorageTypeValid)
		{
			isStorageTypeValid = this.isValidLocation(this.getEfsStorageType());
			if(!isStorageTypeValid)
			{
				this.addErrorMessage("Create Efs - efs storage type is invalid");
			}
		}
		else
		{
			this.addErrorMessage("Create Efs - efs storage type is empty");
		}

		boolean isKeyNameValid =  this.isNotEmptyValue(this.getEfsKeyName());
		if(!isKeyNameValid)
		{
			this.addErrorMessage("Create Efs - efs key name is empty");
		}

		boolean isMountPathValid =  this.isNotEmptyValue(this.getEfsMountPath());
		if(!isMountPathValid)
		{
			this.addErrorMessage("Create Efs - efs mount path is empty");
		}


		boolean isAutoMountValid = this.isNotEmptyValue(this.getAutoMount());
		if(isAutoMountValid)
		{
			isAutoMountValid = this.isValidBoolean(this.getAutoMount());
			if(!isAutoMountValid)
			{
				this.addErrorMessage("Create Efs - automount contains invalid value");
			}
		}
		else
		{
			this.addErrorMessage("Create Efs - automount tag is empty");
		}

		boolean isVolumeSizeValid=this.isNotEmptyValue(this.getVolume());
		if(isVolumeSizeValid)
		{
			// Only strictly positive sizes pass, so "0", "-5" and text that is no number are rejected.
			try
			{
				// Numbers beyond the long range, such as 99999999999999999999, also throw
				// NumberFormatException and end up in the catch below.
				if(Long.parseLong(this.getVolume())<=0)
				{
					isVolumeSizeValid = false;
					this.addErrorMessage("Create Efs - volume size is invalid");
				}
			}
			catch(NumberFormatException e)
			{
				isVolumeSizeValid = false;
				this.addErrorMessage("Create Efs - volume size is invalid");
			}
		}
		else
		{
			this.addErrorMessage("Create Efs - volume size tag is empty");
		}
		if(isEfsNameValid && isStorageTypeValid && isKeyNameValid && isMountPathValid && isAutoMountValid&&isVolumeSizeValid)
		{
			result = true;
		}

		return result;
	}

	private boolean isValidBoolean(String autoMountVal)
	{
		boolean isvalidBoolean = false;
		if(autoMountVal.equalsIgnoreCase(FALSE_STRING) || autoMountVal.equalsIgnoreCase(TRUE_STRING))
		{
			isvalidBoolean = true;
		}
		return isvalidBoolean;
	}
	/**
	 * Matches sdcard or internal ignoring case, so "SDCard" passes; surrounding spaces were
	 * already trimmed by the caller.
	 */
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
