/*
 * Checks the inputs for importing a PFX certificate and keeps them only when they pass. Any null
 * argument fails at once; otherwise the file must exist and the password and certificate type must
 * be non-empty. An empty alias, or a store type other than TRUSTED or KEYSTORE, is only logged and
 * does not fail. The flag starts true and is cleared on failure, and an invalid object's getters
 * return the empty-string defaults.
 */
package com.symbol.osx.mdmadmin;

import android.util.Log;

import java.io.File;

//=========================================================================
//						PFXCertificate
//=========================================================================
public class PFXCertificate
{
	private String path = "";
	private String password = "";
	private String alias = "";
	private String storeType = "";
	private String certificateType = "";
	private boolean isValid = true;
	private String PFX_TAG = "MDM_PFXCertificate";
	private final String PFX_TRUSTED = "TRUSTED"; 
	private final String PFX_KEYSTORE = "KEYSTORE";
	
	//=========================================================================
	//						PFXCertificate
	//=========================================================================
	public PFXCertificate(String path, String password, String alias, String storeType, String certificateType)
	{
		if( (null == path) || (null == password) || (null == alias) || (null == storeType) || (null == certificateType))
		{
			isValid = false;
			Log.e(PFX_TAG, "Some arguments are NULL");
		}
		// Skipping this block after a null argument keeps length and equals from being called on
		// null.
		if( isValid == true )
		{
			File pfxFile = new File(path);	
			if( !pfxFile.exists() )
			{
				isValid = false;
				Log.e(PFX_TAG, "File " + path + " not Found");
			}		
			if( 0 == password.length() )
			{
				isValid = false;
				Log.e(PFX_TAG, "Password is empty string");
			}
			if( 0 == alias.length() )
			{
				Log.i(PFX_TAG, "Alias name is empty string");
			}
			if( !((storeType.equals(PFX_TRUSTED))|| (storeType.equals(PFX_KEYSTORE))) )
			{
				Log.i(PFX_TAG, "Keystore strings are mismatching:" + storeType);
			}
			if( 0 == certificateType.length() )
			{
				isValid = false;
				Log.e(PFX_TAG, "Certificate type is empty string" );
			}
		}
		// Fields are copied only on success, so an invalid object holds none of the given input.
		if(isValid == true)
		{
			this.path = path;
			this.password = password;
			this.alias = alias;
			this.storeType = storeType;
			this.certificateType = certificateType;						
		}
	}
	
	public boolean isValid()
	{
		return isValid;
	}

	public String getPath()
	{
		return path;
	}

	public String getPassword()
	{
		return password;
	}

	public String getAlias()
	{
		return alias;
	}

	public String getStoreType()
	{
		return storeType;
	}

	public String getCertificateType()
	{
		return certificateType;
	}
}
