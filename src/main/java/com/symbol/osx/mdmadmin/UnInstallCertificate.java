/*
 * Checks an alias and a store type when the object is built, collects one message per empty field
 * and reports the outcome through isValid and the message list.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class UnInstallCertificate
{
	private String alias = "";
	private String storeType = "";
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	
	/**
	 * This form skips validation, so isValid stays false and getErrorMessageList returns null.
	 */
	public UnInstallCertificate()
	{
    }
	
	public UnInstallCertificate(String alias,String storeType)
	{
		this.alias = alias;
		this.storeType = storeType;
		this.errorMsgList = new ArrayList<String>();
		setValid(isValidCertificateInfo());
	}
	
	public String getAlias() 
	{
		// Unlike the other setting classes, these values are not trimmed, so an alias of "  "
		// counts as non-empty.
		return this.alias;
	}

	public String getStoreType()
	{
		return this.storeType;
	}

	public boolean isValid()
	{
		return this.isValid;
	}

	private void setValid(boolean isValid)
	{
		this.isValid = isValid;
	}

	private boolean isValidCertificateInfo()
	{
		boolean result = false;
		boolean isAliasValid = isNotEmptyValue(getAlias());
		if (!isAliasValid)
		{
			addErrorMessage("UnInstall Certificate : Alias is empty");
		}

		boolean isTypeValid = isNotEmptyValue(getStoreType());
		if (!isTypeValid)
		{
			addErrorMessage("UnInstall Certificate : Type is empty");
		}
		// Both fields are checked before their results are combined, so two empty inputs produce
		// two messages.
		if (isAliasValid && isTypeValid)
		{
			result = true;
		}
		return result;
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

	private void addErrorMessage(String errorMessage)
	{
		errorMsgList.add(errorMessage);
	}

	public ArrayList<String> getErrorMessageList()
	{
		return errorMsgList;
	}
}
