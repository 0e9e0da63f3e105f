/*
 * Collects error strings in one process-wide list behind a lazily created singleton, and echoes
 * each one to the Android verbose log while DEBUG is true. The list is created in the same step as
 * the instance and shared by every caller. flushErrorMessageList empties it so a new batch of
 * errors can be collected.
 */
package com.symbol.osx.mdmadmin;

import android.util.Log;

import java.util.ArrayList;

public class ErrorLogger
{
	private static final String TAG = ErrorLogger.class.getSimpleName();
	private static boolean DEBUG = true;

	private static ErrorLogger instance = null;
	private static ArrayList<String> errorMsgList = null;


	public static ErrorLogger getInstance()
	{
		if(instance == null)
		{
			instance = new ErrorLogger();
			errorMsgList = new ArrayList<String>();
		}

		return instance;
	}
	
	public void logError( String tag, String value)
	{
		if(DEBUG) {
			Log.v(TAG, "ERROR TAG : " + tag);
			Log.v(TAG, "ERROR VALUE : " + value);
		}

		// Only the non-empty parts go into the stored message. When tag and value are both empty
		// nothing is stored, though the log lines above are still written.
		if(!tag.equalsIgnoreCase("") && !value.equalsIgnoreCase("") ) {
			addError("ERROR TAG : " + tag + " - ERROR VALUE : " + value);
		}

		if(!tag.equalsIgnoreCase("") && value.equalsIgnoreCase("")) {
			addError("ERROR TAG : " + tag);
		}

		if(tag.equalsIgnoreCase("") && !value.equalsIgnoreCase("")) {
			addError("ERROR VALUE : " + value);
		}
	}
	
	public void logError(String errorStr)
	{	
		if(DEBUG)
		{
			Log.v(TAG, "ERROR : " + errorStr);
		}
		
		addError("ERROR: " + errorStr);
	}

	public void addError(String errorStr)
	{
		errorMsgList.add(errorStr);
	}

	public ArrayList<String> getErrorMessageList()
	{
		return errorMsgList;
	}

	public void flushErrorMessageList()
	{
		if(errorMsgList != null)
		{
			errorMsgList.clear();
		}
	}
}
