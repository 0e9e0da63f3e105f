/*
 * Contract for loading device-management configuration from an XML file by path and then reading
 * each parsed setting. Most settings come back as int values or as lists of typed entries, such as
 * EfsCreator, EfsMounter or EncryptSdcardInfo; a few are booleans or strings. Errors gathered
 * while loading are read through getErrorMessageList.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public interface IMDMConfigCommand
{
	boolean loadConfigurationData(String xmlFilePath);

	
	ArrayList<String> getErrorMessageList(); 
	
	int getApplockValue();
    ArrayList<KeyRevoker> getRevokeKeyList();

    int getLockEnableValue();
	boolean getLockStatusValue();

	int getCloseAllActiveApps();

	int getBlockBrowserValue();
	int getBrowserStatusValue();

	int getKeyListValue();

	int getADBModeSetValue();
	int getMassStorageModeSetValue();
	int getADBModeGetValue(); 
	int getMassStorageModeGetValue(); 

	int getAppVerifySignModeSetValue();
	int getAppVerifySignModeGetValue();
	
	int getFormatSdcardValue();

	int getComplexPasswdEnableValue();
	boolean getComplexPasswdStatusValue();

	int getPasswdHistoryCountValue();
	int getPasswdHistoryEnableValue();
	int getPasswdHistoryStatusValue();

	int getMaximumFailedLoginAttempts();
	
	int getCameraEnable();
	int getCameraStatus();
	
	int getBluetoothEnableValue();
	int getBluetoothStatusValue();

	// Set Password Thresholds
    int getPasswordExpireThresholdSetValue();
    int getPasswordWarnThresholdSetValue();
    // Get Password Thresholds
    int getPasswordExpireThresholdGetValue();
    int getPasswordWarnThresholdGetValue();

	ArrayList<SilentAppInstall> getSilentAppInstallList();
	ArrayList<AddAppKey> getAddAppKeyInformation();
	ArrayList<DeleteAppKey> getDeleteAppKeyInformation();
    ArrayList<String> getSilentAppUninstallList();
    ArrayList<PackageSettings> getPackageSettingInformation();
    ArrayList<VolumeSetting> getVolumeSettingInformation();
    ArrayList<String> getEmergencyAppAddList();
    ArrayList<String> getEmergencyRemoveList();
    boolean getEmergencyListRequest();

    String getAllowAppInstallValue();
    LdapServerInfo getLdapServerInformation();
	ArrayList<AppLockAddGroup> getAddGroupList();
	ArrayList<AppLockRemoveGroup> getRemoveGroupList();

	ArrayList<MultiUserAddUser> getAddUserList();
	ArrayList<MultiUserRemoveUser> getRemoveUserList();
	int getMultiUserValue();

    String getHomeScreenPackageName();
    boolean getForceRebootValue();

    int getDataSeparationMode();

	ArrayList<SSInstallKeyInfo> getSecureStorageInstallKeyList();
    /**
     * Each EFS entry carries its own isValid flag and message list from construction, so a
     * consumer can skip invalid entries and report their messages.
     */
    ArrayList<EfsCreator> getCreateEfsList();
    ArrayList<EfsDeleter> getDeleteEfsList();
    ArrayList<EfsMounter> getMountEfsList();
    ArrayList<EfsUnMounter> getUnMountEfsList();
	ArrayList<DeleteDSUserData> getDSDeleteUserDataList();

	String getAuthentication();

	int getDSDeleteAllUserDataMode();

	/**
	 * Entries are EfsListGetter objects. When valid, each one pairs a true/false list flag with a
	 * location of sdcard or internal.
	 */
	ArrayList<EfsListGetter> getEfsListInfo();

    //Encryption
    ArrayList<EncryptSdcardInfo> getEncryptSdcardList();

}
