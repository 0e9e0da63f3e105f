/*
 * Holds the source, destination and type for a certificate install. When built with all three
 * values, it validates them and collects one message for each field whose trimmed value is empty.
 * The no-argument constructor runs no validation, so isValid stays false.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class Certificate {
	private String  source   			= "";
	private String  destination 		= "";
	private String  type				= "";
	private ArrayList<String>  errorMsgList			 						= null;
	private boolean isValid			 										= false;

	public Certificate()
	{
		
	}
	
	public Certificate(String source,
			String destination,
			String type)
	{
		this.source = source;
		this.destination = destination;
		this.type = type;
		// Created before validation because isValidCertificateInfo appends messages to this list.
		this.errorMsgList = new ArrayList<String>();
		setValid(isValidCertificateInfo());
	}
	
	public String getSource()
	{
		return source.trim();
	}
	
	public String getDestination()
	{
		return destination.trim();
	}
	
	public String getType()
	{
		return type.trim();
	}
	
	
	public boolean isValid()
	{
		return isValid;
	}
	
	private void setValid(boolean isValid)
	{
		this.isValid = isValid;
	}
	
	private boolean isValidCertificateInfo()
	{
		boolean result 				   = false;
		
		boolean isSourceValid		  = isNotEmptyValue(getSource());
		if(!isSourceValid)
		{
			addErrorMessage("Install Certificate - Source name empty");
		}
		
		boolean isDestinationValid    = isNotEmptyValue(getDestination());
		if(!isDestinationValid)
		{
			addErrorMessage("Install Certificate -Destiantion empty");
		}
			
		boolean isTypeValid = isNotEmptyValue(getType());
		if(!isTypeValid)
		{
			addErrorMessage("Install Certificate -Type empty");
		}
		
		// All three checks run before this test, so every empty field is reported. For example,
		// source "a.pem", destination "" and type "x" give one message and a false result.
		if(isDestinationValid &&
		   isTypeValid		  &&
		   isSourceValid)
		{
			result = true;
		}
		return result;
	}
	
	private boolean isNotEmptyValue(String value)
	{
		boolean isNotEmpty = false;
		// Only the length is tested, but callers pass trimmed values, so a whitespace-only field
		// counts as empty.
		if(value.length() != 0)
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
