/*
 * Validates an APK name when the object is built and keeps a single error string rather than a
 * list; the string stays empty when the name passes.
 */
package com.symbol.osx.mdmadmin;

public class SilentAppInstall
{
	private String apkName="";
	private boolean isValid = false;
	private String errorMessage = "";

	public SilentAppInstall(String apkName)
	{
		this.apkName = apkName;
		setValid(isValidSilentAppInstall());
	}
	
	public String getApkName() {
		return apkName.trim();
	}

    public boolean isValid()
    {
		return isValid;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}

	private boolean isValidSilentAppInstall()
	{
		// The name is trimmed first, so " app.apk " passes while "   " fails.
		boolean result = isNotEmptyValue(getApkName());
		if (!result)
		{
		    setErrorMessage("SilentAppInstall : apk name tag is empty");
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
}
