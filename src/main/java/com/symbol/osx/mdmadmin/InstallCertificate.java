/*
 * Holds a certificate source and alias. The two-argument constructor checks that both are
 * non-empty after trimming and stores the result in isValid, with one message for each empty
 * field.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class InstallCertificate
{
	private String source = "";
	private String alias = "";
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;
	
	/**
	 * Runs no validation, so the fields stay empty, isValid stays false and getErrorMessageList
	 * returns null.
	 */
	public InstallCertificate()
	{
		
	}
	public InstallCertificate(String source,String alias)
	{
		this.source = source;
		this.alias = alias;
		this.errorMsgList = new ArrayList<String>();
		// Comes after the list is created, because the check appends to errorMsgList.
		this.setValid(this.isValidCertificateInfo()); 
			
	}
	public String getSource()
	{
		return source.trim();
	}
	public String getAlias()
	{
		return alias.trim();
	}
	public boolean isValid()
	{
		return isValid;
	}
	private void setValid(boolean isValid)
	{
		this.isValid = isValid;
	}
	/**
	 * The source is checked before the alias, so when both are empty the source message comes
	 * first, followed by the alias message.
	 */
	private boolean isValidCertificateInfo()
	{
		boolean result = false;

		boolean isSourceValid =  this.isNotEmptyValue(this.getSource());
		if(!isSourceValid)
		{
			this.addErrorMessage("Install Certificate : Source name is empty");
		}

		boolean isAliasValid =  this.isNotEmptyValue(this.getAlias());
		if(!isAliasValid)
		{
			this.addErrorMessage("Install Certificate : Alias is empty");
		}

		if(isAliasValid && isSourceValid)
		{
			result = true;
		}

		return result;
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
	private void addErrorMessage(String errorMessage)
	{
		this.errorMsgList.add(errorMessage);
	}
	public ArrayList<String> getErrorMessageList()
	{
		return this.errorMsgList;
	}
}
