package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

/**
 * Reads MDM configuration values. Every getter returns its "not set" result (-1, null or an empty
 * list) unless the last loadConfigurationData call succeeded.
 */
public class CommandReader implements IMDMConfigCommand {

	private boolean isDefinedTag;
	private boolean isValid;
	private String DataCaptureCamStatusStr;
	private String DataCaptureFCamBlockStr;
	private String DataCaptureBCamBlockStr;
	private String DataCaptureImgStatusStr;
	private String DataCaptureImgBlockStr;

	private String setPCAgeExpireThresholdStr;
	private String getPCAgeExpireThresholdStr;
	private String setPCAgeWarnThresholdStr;
	private String getPCAgeWarnThresholdStr;
	
	private String setAppSignModeStr;
	private String allowAppInstallStr;
	private String getAppSignModeStr;

	private String addEditableHostStr;
	private String blockEditableHostStr;
	private String addEditableHostIpStr;
	private String removeEditableHostStr;
	private String getEditableHostIpStr;
	
	private String ThreatEnableStr;
	private String ThreatMessageStr;	
	
	private ArrayList<VolumeSetting> volumeSettingInfoList;
	
	private ArrayList<AddAppKey> addAppKeyInfoList;
	private ArrayList<DeleteAppKey> deleteAppKeyInfoList;
	private ArrayList<PackageSettings> packageSettingInfoList;
	

	// Returns the trimmed value, or null when invalid, missing or blank
	public String getEditableHostNameValue() {
		String editableHost = null;
		if (isValid && addEditableHostStr != null && !addEditableHostStr.trim().isEmpty()) {
			editableHost = addEditableHostStr.trim();
		}
		return editableHost;
	}
	

	public String getEditableHostNameBlockValue() {
		String editableHostBlock = null;
		if (isValid && blockEditableHostStr != null && !blockEditableHostStr.trim().isEmpty()) {
			editableHostBlock = blockEditableHostStr.trim();
		}
		return editableHostBlock;
	}


	public String getEditableHostIpValue() {
		String editableHostIp = null;
		if (isValid && addEditableHostIpStr != null && !addEditableHostIpStr.trim().isEmpty()) {
			editableHostIp = addEditableHostIpStr.trim();
		}
		return editableHostIp;
	}


	public String getEditableHostRemoveValue() {
		String editableHostRemove = null;
		if (isValid && removeEditableHostStr != null && !removeEditableHostStr.trim().isEmpty()) {
			editableHostRemove = removeEditableHostStr.trim();
		}
		return editableHostRemove;
	}


	public String getEditableHostQueryValue() {
		String editableHostQuery = null;
		if (isValid && getEditableHostIpStr != null && !getEditableHostIpStr.trim().isEmpty()) {
			editableHostQuery = getEditableHostIpStr.trim();
		}
		return editableHostQuery;
	}


	// Returns 1 for true, 0 for false, -1 when invalid or missing
	public int getThreatEnableValue() {
		int threatEnable = -1;
		if (isValid) {
			if (ThreatEnableStr != null) {
				// Boolean.parseBoolean is case-insensitive and gives true only for "true". Any
				// other non-null text, such as "yes", "1" or blank, gives 0, not -1.
				boolean isTrue = Boolean.parseBoolean(ThreatEnableStr.trim());
				if (isTrue) {
					threatEnable = 1;
				} else {
					threatEnable = 0;
				}
			}
		}
		return threatEnable;
	}
	
	public String getThreatMessageValue() {
		String threatMessage = null;
		if (isValid && ThreatMessageStr != null && !ThreatMessageStr.trim().isEmpty()) {
			threatMessage = ThreatMessageStr.trim();
		}
		return threatMessage;
	}

	/**
	 * Same tri-state as getThreatEnableValue: 1 for "true", 0 for any other text, -1 when invalid
	 * or unset.
	 */
	public int getDataCaptureCamStatusValue() {
		int datCaptureCamEnabled = -1;
		if (isValid) {
			if (DataCaptureCamStatusStr != null) {
				boolean isTrue = Boolean.parseBoolean(DataCaptureCamStatusStr.trim());
				if (isTrue) {
					datCaptureCamEnabled = 1;
				}
				else {
					datCaptureCamEnabled = 0;
				}
			}
		}
		return datCaptureCamEnabled;
	}

	public int getDataCaptureFCamBlockValue() {
		int datCaptureCamEnabled = -1;
		if (isValid) {
			if (DataCaptureFCamBlockStr != null) {
				boolean isTrue = Boolean.parseBoolean(DataCaptureFCamBlockStr.trim());
				if (isTrue) {
					datCaptureCamEnabled = 1;
				}
				else {
					datCaptureCamEnabled = 0;
				}
			}
		}
		return datCaptureCamEnabled;
	}


	public int getDataCaptureBCamBlockValue() {
		int datCaptureCamEnabled = -1;
		if (isValid) {
			if (DataCaptureBCamBlockStr != null) {
				boolean isTrue = Boolean.parseBoolean(DataCaptureBCamBlockStr.trim());
				if (isTrue) {
					datCaptureCamEnabled = 1;
				}
				else {
					datCaptureCamEnabled = 0;
				}
			}
		}
		return datCaptureCamEnabled;
	}


	public int getDataCaptureImgStatusValue() {
		int datCaptureCamEnabled = -1;
		if (isValid) {
			if (DataCaptureImgStatusStr != null) {
				boolean isTrue = Boolean.parseBoolean(DataCaptureImgStatusStr.trim());
				if (isTrue) {
					datCaptureCamEnabled = 1;
				}
				else {
					datCaptureCamEnabled = 0;
				}
			}
		}
		return datCaptureCamEnabled;
	}


	public int getDataCaptureImgBlockValue() {
		int datCaptureCamEnabled = -1;
		if (isValid) {
			if (DataCaptureImgBlockStr != null) {
				boolean isTrue = Boolean.parseBoolean(DataCaptureImgBlockStr.trim());
				if (isTrue) {
					datCaptureCamEnabled = 1;
				}
				else {
					datCaptureCamEnabled = 0;
				}
			}
		}
		return datCaptureCamEnabled;
	}
	@Override
	public int getPasswordExpireThresholdGetValue() {
		int getPasswordExpireThreshold = -1;
		
		// The empty branch keeps the -1 default while the configuration is invalid.
		if (!isValid) {
			
		} else if (getPCAgeExpireThresholdStr != null) {
			
			boolean isDone = Boolean.parseBoolean(getPCAgeExpireThresholdStr.trim());
			if (isDone) {
				getPasswordExpireThreshold = 1;
			} else {
				getPasswordExpireThreshold = 0;
			}
			
		}
		
		return getPasswordExpireThreshold;
	}


	@Override
	public int getPasswordWarnThresholdGetValue() {
		int getPasswordWarnThreshold = -1;
		
		if (!isValid) {
			
		} else if (getPCAgeWarnThresholdStr != null) {
			
			boolean isDone = Boolean.parseBoolean(getPCAgeWarnThresholdStr.trim());
			if (isDone) {
				getPasswordWarnThreshold = 1;
			} else {
				getPasswordWarnThreshold = 0;
			}
		}
		
		return getPasswordWarnThreshold;
	}


	@Override
	public int getPasswordExpireThresholdSetValue() {
		int getPasswordExpireThreshold = -1;
		
		if (!isValid) {
			
		} else if (setPCAgeExpireThresholdStr != null) {
			
			// Non-numeric text throws NumberFormatException to the caller. Only null or an invalid
			// state yields -1. For example, " 30 " gives 30 after trimming.
			getPasswordExpireThreshold = Integer.parseInt(setPCAgeExpireThresholdStr.trim());
						
		}
		
		return getPasswordExpireThreshold;
	}


	@Override
	public int getPasswordWarnThresholdSetValue() {
		int getPasswordWarnThreshold = -1;
		
		if (!isValid) {
			
		} else if (setPCAgeWarnThresholdStr != null) {
			
			// As with the expire threshold, non-numeric text throws rather than returning -1.
			getPasswordWarnThreshold = Integer.parseInt(setPCAgeWarnThresholdStr.trim());
		}
		
		return getPasswordWarnThreshold;
	}


	@Override
	public int getAppVerifySignModeGetValue() {
		int getAppVerifySignModeVal = -1;
		
		if (!isValid) {
			
		} else if (getAppSignModeStr != null) {
			
			boolean isDone = Boolean.parseBoolean(getAppSignModeStr.trim());
			if (isDone) {
				getAppVerifySignModeVal = 1;
			} else {
				getAppVerifySignModeVal = 0;
			}
			
		}
		
		return getAppVerifySignModeVal;
	}


	@Override
	public int getAppVerifySignModeSetValue() {
		int getAppVerifySignModeVal = -1;
		
		if (!isValid) {
			
		} else if (setAppSignModeStr != null) {
			
			// Non-numeric text throws NumberFormatException. Only null or an invalid state yields
			// -1.
			getAppVerifySignModeVal = Integer.parseInt(setAppSignModeStr.trim());
			
		}
		
		return getAppVerifySignModeVal;
	}


	@Override
	public String getAllowAppInstallValue() {
		String appInstallVal = null;
		
		if (!isValid) {
			
		} else if (allowAppInstallStr != null) {
			
			// Returned as stored: it is not trimmed, and blank text is not turned into null,
			// unlike the host getters.
			appInstallVal = allowAppInstallStr;
			
		}
		
		return appInstallVal;
	}


	@Override
	public ArrayList<VolumeSetting> getVolumeSettingInformation() {

		// When invalid, the list is cleared in place, so any caller still holding a reference from
		// an earlier call sees it empty. It is returned unchanged only when valid.
		if (!isValid) {
			if (volumeSettingInfoList != null) {
				volumeSettingInfoList.clear();
			} else {
				volumeSettingInfoList = new ArrayList<VolumeSetting>();
			}
		}
		
		return volumeSettingInfoList;
	}


	@Override
	public ArrayList<PackageSettings> getPackageSettingInformation() {
		if (!isValid) {
			if (packageSettingInfoList != null) {
				packageSettingInfoList.clear();
			} else {
				packageSettingInfoList = new ArrayList<PackageSettings>();
			}
		}
		
		return packageSettingInfoList;
	}


	@Override
	public ArrayList<AddAppKey> getAddAppKeyInformation() {
		if (!isValid) {
			if (addAppKeyInfoList != null) {
				addAppKeyInfoList.clear();
			} else {
				addAppKeyInfoList = new ArrayList<AddAppKey>();
			}
		}
		
		return addAppKeyInfoList;
	}


	@Override
	public ArrayList<DeleteAppKey> getDeleteAppKeyInformation() {
		if (!isValid) {
			if (deleteAppKeyInfoList != null) {
				deleteAppKeyInfoList.clear();
			} else {
				deleteAppKeyInfoList = new ArrayList<DeleteAppKey>();
			}
		}
		
		return deleteAppKeyInfoList;
	}

	@Override
	public boolean loadConfigurationData(String xmlFilePath) {
		// isDefinedTag is checked only after readFile succeeds. The other config fields are filled
		// only when both checks pass.
		boolean isRead = readFile(xmlFilePath);
		if (isRead) {
			if(!isDefinedTag)
                        {
                            // isValid is overwritten on every load, so a failed reload turns off
                            // all getters, including values from an earlier good load.
                            isValid=false;
                        }
                        else
                        {
                            isValid = fillMDMConfigInformation();
                        }
		}
		else {
			isValid = false;
		}
		return isValid;
	}

	@Override
	public ArrayList<String> getErrorMessageList() {
		// Never returns null. Callers get an empty list when the logger has none.
		ArrayList<String> temp = ErrorLogger.getInstance().getErrorMessageList();
		if (temp == null) {
			temp = new ArrayList<String>();
		}
		return temp;
	}
}
