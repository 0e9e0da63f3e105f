/*
 * Validates a stream-type and volume pair when the object is built. The stream must name one of
 * three streams, ignoring case, and the volume must parse to an integer from 0 to 15. Each field
 * adds at most one message, which tells an empty field apart from a bad value, so the list holds
 * zero to two entries.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class VolumeSetting
{
	private String streamType = "";
	private String volumeSize = "";
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	private static final String SYSTEM_STRING="system";
	private static final String MEDIA_STRING="media";
	private static final String PHONE_STRING="phone";
	
	public VolumeSetting(String streamtype, String volume) 
	{
		streamType = streamtype;
		volumeSize = volume;
		errorMsgList = new ArrayList<String>();
		setValid(isValidVolumeSettingInfo());
    }

	public String getStreamType() 
	{
		return streamType.trim();
    }

	/**
	 * Parses the trimmed text again without a catch, so it throws NumberFormatException for
	 * non-numeric text such as "loud"; a true isValid guarantees a result from 0 to 15.
	 */
	public int getVolumeValue() 
    {
		return Integer.parseInt(volumeSize.trim());
    }
	
	public String getVolume()
	{
		return volumeSize.trim();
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

	private boolean isValidVolumeSettingInfo() 
	{
		boolean result = false;
		boolean isStreamValid = isNotEmptyValue(getStreamType());
		if (isStreamValid)
		{
			// This check runs only on non-empty input, so an empty stream gets the empty-tag
			// message instead of the invalid-value one.
			isStreamValid=isValidStream(getStreamType());
			if(!isStreamValid)
				addErrorMessage("Volume Setting - stream type contains invalid value, it should be "+ SYSTEM_STRING + " or "+ MEDIA_STRING +" or "+ PHONE_STRING +".");
		}
		else
		{
			addErrorMessage("Volume Setting - stream type tag is empty");
		}
		boolean isVolumeSizeValid = isNotEmptyValue(getVolume());
		if (isVolumeSizeValid)
		{
			// The text is trimmed first, so " 7 " becomes 7 and passes, while "16" fails the range
			// check.
			isVolumeSizeValid=isValidVolume(getVolume());
			if(!isVolumeSizeValid)
				addErrorMessage("Volume Setting - volume size is invalid, volume size should be between 0 to 15");
		}
		else
		{
			addErrorMessage("Volume Setting - volume size tag is empty");
		}
		
		// Both flags were overwritten by the detailed checks above, so each field must be
		// non-empty and also pass its content check.
		if (isStreamValid && isVolumeSizeValid) 
		{
			result = true;
		}
		return result;
}

	private boolean isValidStream(String stream)
	{
		boolean isStreamValid = false;
		// The comparison ignores case, so "Media" matches once trimmed.
		if(stream.equalsIgnoreCase(SYSTEM_STRING) || stream.equalsIgnoreCase(MEDIA_STRING) ||  stream.equalsIgnoreCase(PHONE_STRING))
		{
			isStreamValid =true;
		}
		return isStreamValid;
	}

	/**
	 * Accepted values are 0 through 15 inclusive, so "15" passes while "16" and "-1" fail.
	 */
	private boolean isValidVolume(String volume)
	{
		boolean isVolumeValid = false;
		int intValue;
		try
		{
			intValue=Integer.parseInt(volume);
		}
		catch (NumberFormatException e)
		{
			// non-numeric volume is reported as invalid
			return false;
		}
		if(intValue >=0 && intValue <=15)
		{
			isVolumeValid =true;
		}
		return isVolumeValid;
    }
}
