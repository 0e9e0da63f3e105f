/*
 * Holds a key name and an encryption on/off flag for the SD card and validates them once in the
 * constructor. The trimmed key name must be non-empty, and the trimmed flag must read true or
 * false, ignoring case. Callers read isValid and the message list, then use getEncrypSDEnableValue
 * for the parsed flag.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class EncryptSdcardInfo
{
	private static final String TRUE_STRING = "true";
	private static final String FALSE_STRING = "false";
	private String enableEncryption = "";
	private String encryptKeyName = "";
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	
	/**
	 * The key name comes first and the flag second; both must be non-null, since the getters trim
	 * them during validation.
	 */
	public EncryptSdcardInfo(String keyname, String enableEncryption)
	{
		this.enableEncryption = enableEncryption;
		this.encryptKeyName = keyname;
		this.errorMsgList = new ArrayList<String>();
		this.setValid(this.isValidEncryptSDInfo()); 
			
	}

	public boolean getEncrypSDEnableValue()
	{
		// Boolean.parseBoolean ignores case, so "TRUE" gives true; on a valid object the text is
		// always true or false.
		return Boolean.parseBoolean(enableEncryption.trim());
	}
	public String getEncryptSDKeyName()
	{
		return encryptKeyName.trim();
	}
    public String getEncryptionEnable()
    {
        return enableEncryption.trim();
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
	
	private boolean isValidEncryptSDInfo()
	{
		boolean result = false;

		boolean isKeyNameValid =  this.isNotEmptyValue(this.getEncryptSDKeyName());
		if(!isKeyNameValid)
		{
			this.addErrorMessage("Encrypt SD - encrypt key name is empty");
		}
		
		// An empty flag and an unrecognised flag produce different messages; for example "on"
		// fails isValidBoolean and adds the invalid-value message.
		boolean isEncryptEnableValid =  this.isNotEmptyValue(this.getEncryptionEnable());
		if(isEncryptEnableValid)
		{	
			isEncryptEnableValid = this.isValidBoolean(this.getEncryptionEnable());
			if(!isEncryptEnableValid)
			{
				this.addErrorMessage("Encryption SD - encryptenable contains invalid value");
			}
		}
		else
		{
			this.addErrorMessage("Encryption SD - encryptenable contains empty value");
		}
		
		
		// Both checks run before this test, so a missing key name and a bad flag are both
		// reported.
		if(isKeyNameValid && isEncryptEnableValid)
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
}
