package com.symbol.osx.mdmadmin;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;

import com.symbol.osx.multiuser.IMultiUserManager;
import com.symbol.osx.proxyframework.IAppLockoutService;
import com.symbol.osx.proxyframework.IBluetoothModeChangeService;
import com.symbol.osx.proxyframework.ICertInstallerService;
import com.symbol.osx.proxyframework.IHomeScreenDefaultService;
import com.symbol.osx.proxyframework.ISettingsService;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;

public class MDMAdministratorService extends Service{

	private static IMultiUserManager mMultiUserManager = null;

	private static IAppLockoutService mAppLockoutManager = null;

	private static Timer mTimerAppLockEnabled = null;
	private static int mTimerAppLockEnabledResult = -1;

	private static String filePath = null;

	// Interfaces for the Certificate Installer Service
	private ICertInstallerService mCertInstaller = null;

	static String MDM_PROGRESS_DAILOG_MESSAGE = null;

	// Progress dialog
	private Intent progressDailer;
	private Intent progressDailogActivity;

	private int gFlag = -1;

	File newxmlfile;

	private ArrayList<MultiUserAddUser> mAddUserList;
	private ArrayList<MultiUserRemoveUser> mRemoveUserList;
	private ArrayList<AppLockAddGroup> mAddGroupList;
	private ArrayList<AppLockRemoveGroup> mRemoveGroupList;
	private ArrayList<VolumeSetting> mVolumeSetting;

	private ArrayList<AddAppKey> mAddAppKey;
	private ArrayList<DeleteAppKey> mDeleteAppKey;
	private ArrayList<EfsCreator> mSSCreateEFS;
	private ArrayList<EfsMounter> mSSMountEFS;
	private ArrayList<EfsUnMounter> mSSUnMountEFS;
	private ArrayList<EfsDeleter> mSSDeleteEFS;
	private ArrayList<SSInstallKeyInfo> mSSKeyInstall;
	private ArrayList<KeyRevoker> mSSRevokeKey;
	private ArrayList<EncryptSdcardInfo> mEncryptFullSD;

	private ArrayList<DeleteDSUserData> mDeleteUserDataList;
	private ArrayList<EfsListGetter> mSSGetEfsList;
	private ArrayList<SilentAppInstall> silentAppInstallList;
	private ArrayList<String> silentAppUninstallList;
	private ArrayList<String> emergencyAppRemoveList;
	private ArrayList<String> emergencyAppAddList;

	String vXmlFileFolder = null;
	File vMdmconfigfile;
	boolean fileNotFound = false;

	private ArrayList<String> currentAddUserList;
	private ArrayList<String> currentRemoveUserList;
	private ArrayList<String> currentRemovePackageList;
	private ArrayList<String> currentAddPackageList;

	String currentUser = null;
	String currentPassword = null;
	private String currentGroup;
	String currentRemoveGroup = null;
	boolean currentAdmin = false;
	boolean currentEnabled = false;

	// Multiuser MDM
	int muEnabled = -1;

	// AppLock MDM
	int mAppLockEnabled = -1;

	// Data Separation MDM
	int mDSEnabled = -1;

	//Reboot device
	boolean rebootDevice = false;
	boolean rebootDeviceAppLockKeyChanged = false;

	//Logout
	boolean needLogout = false;

	//DS delete all User Data
	int mDeleteAllUserData = -1;

	//BlueTooth
	int mBTEnable = -1;
	int mBTStatus = -1;

	// Service interface for the BlueTooth Settings
	private IBluetoothModeChangeService mBTModeChange = null;

	//LdapServerInfo
	LdapServerInfo mLdapInfo;
	//Secure Storage
	int mSSGetKeyList = -1;
	int mPCAgeGetExpireThreshold = -1;
	int mPCAgeGetWarnThreshold = -1;
	int mPCAgeSetExpireThreshold = -1;
	int mPCAgeSetWarnThreshold = -1;

	//Application Lock
	int mSetAppVerifySignMode = -1;
	int mGetAppVerifySignMode = -1;
	String mAllowInstallAppPackageName = null;

	// Block Browser
	int mBlockBrowser = -1;
	int mBrowserStatus = -1;

	// Browser package name
	String BROWSER_PACKAGE = "com.android.browser";
	//force reboot the device
	boolean forceRebootDevice = false;

	// Settings Service interface Variable for the Settings
	private ISettingsService mSettingService = null;

	boolean isEmergencyAppListRequest = false;

	//Complex Password
	boolean mComplexPasswdStatus = false;
	int mComplexPasswdEnable = -1;

	//Password History
	int mPasswdHistoryStatus = -1;
	int mPasswdHistoryEnable = -1;
	int mPasswdHistoryCount = -1;

	//Lock Device
	boolean mLockDeviceStatus = false;
	int mLockDeviceEnable = -1;

	//Phone Encryption
	String mPhoneEncryptionPassword = null;
	String mPhoneEncryptionUpdatePassword = null;
	int mPhoneEncryptionEnable = -1;
	int mPhoneEncryptionStatus = -1;

	//Data Capture
	int mDataCaptureCamStatus = -1;
	int mDataCaptureFCamBlock = -1;
	int mDataCaptureBCamBlock = -1;
	int mDataCaptureImgStatus = -1;
	int mDataCaptureImgBlock = -1;

	//Editable host
	String mEditableHostNameStr = null;
	String mEditableHostRemoveStr = null;
	String mEditableHostIpQueryStr = null;
	String mEditableHostNameBlockStr = null;
	String mEditableHostNameIpStr = null;

	//Threat Detection
	int mThreatEnable = -1;
	String mThreatMessage = null;

	//NFC
	boolean mNfcStatus = false;
	int mNfcBlock = -1;

	int closeActiveApps = -1;

	// Interface variable for the default home screen settings
	private IHomeScreenDefaultService mdefaultHomeScreen = null;

	// LDAP Server connection
	String authentication = "local";
	String ldapServerIP = null;
	String ldapServerPort = null;
	String ldapEncryptionType = null;
	String ldapSearchBase = null;

	//default keystore type
	String KEY_STORE_TYPE = "KeyStore";

	private int mFormatFullSD = -1;

	public synchronized void startMDMMultiuserAcitivites() {

		mAddUserList = null;
		mRemoveUserList = null;
		mAddGroupList = null;
		mRemoveGroupList = null;
		mLdapInfo = null;
		mDeleteUserDataList = null;
		mSSKeyInstall = null;
		mSSCreateEFS = null;
		mSSMountEFS = null;
		mSSUnMountEFS = null;
		mSSDeleteEFS = null;
		mSSRevokeKey = null;
		mSSGetEfsList = null;
		currentUser = null;
		currentPassword = null;
		currentRemoveGroup = null;
		ldapServerIP = null;
		ldapServerPort = null;
		ldapEncryptionType = null;
		ldapSearchBase = null;
		muEnabled = -1;
		mAppLockEnabled = -1;
		mTimerAppLockEnabled = null;
		mTimerAppLockEnabledResult = -1;
		mAddAppKey = null;
		mDeleteAppKey = null;
		mBTEnable = -1;
		mBTStatus = -1;
		rebootDevice = false;
		needLogout = false;
		rebootDeviceAppLockKeyChanged = false;

		boolean sigFlagMDM = false, fExist = false;
		mFormatFullSD = -1;
		mCameraEnable = -1;
		mCameraStatus = -1;
		mUsbMassStorageStatus = -1;
		mUsbMassStorageEnable = -1;
		mUsbAdbStatus = -1;
		mUsbAdbEnable = -1;
		mPCAgeGetExpireThreshold = -1;
		mPCAgeGetWarnThreshold = -1;
		mPCAgeSetExpireThreshold = -1;
		mPCAgeSetWarnThreshold = -1;
		mGetAppVerifySignMode = -1;
		mAllowInstallAppPackageName = null;
		mSetAppVerifySignMode = -1;
		mBlockBrowser = -1;
		mBrowserStatus = -1;
		mPasswdHistoryEnable = -1;
		mPasswdHistoryStatus = -1;
		mPasswdHistoryCount = -1;
		mEditableHostNameStr = null;
		mEditableHostNameIpStr = null;
		mEditableHostNameBlockStr = null;
		mEditableHostRemoveStr = null;
		mEditableHostIpQueryStr = null;
		mThreatEnable = -1;
		mThreatMessage = null;

		if (newxmlfile.exists()) {
			newxmlfile.delete();
		}

		// Create file name for the signature
		String dataFile = filePath.concat("mdmconfig.xml");
		String signatureFile = filePath.concat("signatureMdm.pem");
		try {
			fileNotFound = false;
			byte[] sig_raw = readCertFile(signatureFile);
			if(!fileNotFound){
				fileNotFound = false;
				byte[] data_raw = readCertFile(dataFile);
				if(!fileNotFound){
					mCertInstaller.unlockAndroidKeyStore("password");

					List<String> aliasList_mdm = mCertInstaller.getCACertificateList(KEY_STORE_TYPE);
					// Accept the configuration if any installed CA certificate verifies the signature
					for (int start = 0; start < aliasList_mdm.size (); start++) {
						byte[] cert_raw = mCertInstaller.getCACertificateInfo (aliasList_mdm.get(start), KEY_STORE_TYPE);
						CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
						X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(cert_raw));
						Signature signature = Signature.getInstance(cert.getSigAlgName());
						signature.initVerify(cert);
						signature.update(data_raw);
						sigFlagMDM = signature.verify(sig_raw);
						if(sigFlagMDM){
							sigFlagMDM = true;
							break;
						}
					}
				}
			}
		} catch (RemoteException e) {

		} catch (CertificateException e) {
			generateXML("CertXMLSecurity", "Unable to get Certificate Instance");
		} catch (NoSuchAlgorithmException e) {
			generateXML("CertXMLSecurity", "Algorithm not found");
		} catch (InvalidKeyException e) {
			generateXML("CertXMLSecurity", "Invalid Public Key is used to verify the Signature");
		} catch (SignatureException e) {
			generateXML("CertXMLSecurity", "Unable to get the Signature Instance");
		} catch (NullPointerException e) {
			generateXML("CertXMLSecurity", "Unable to connect to Core Service Managers");
		}

		if(sigFlagMDM){

			generateXML("MDMXMLSecurity", "mdmconfig.xml is successfully verified");
			CommandReader mCmdReader = new CommandReader();
			if(
					mCmdReader.loadConfigurationData(
							new StringBuilder(String.valueOf(vXmlFileFolder))
							.append("/mdmconfig.xml")
							.toString())){

				mAddUserList = mCmdReader.getAddUserList();
				mRemoveUserList = mCmdReader.getRemoveUserList();

				authentication = mCmdReader.getAuthentication();

				mAddGroupList = mCmdReader.getAddGroupList();
				mRemoveGroupList = mCmdReader.getRemoveGroupList();
				mLdapInfo = null;

				//MU Data
				muEnabled = mCmdReader.getMultiUserValue();
				mLdapInfo = mCmdReader.getLdapServerInformation();

				//Silent App Install, App Uninstall Data
				silentAppInstallList = mCmdReader.getSilentAppInstallList();
				silentAppUninstallList = mCmdReader.getSilentAppUninstallList();
				closeActiveApps = mCmdReader.getCloseAllActiveApps();

				//DS Data
				mDSEnabled = mCmdReader.getDataSeparationMode();
				mDeleteAllUserData = mCmdReader.getDSDeleteAllUserDataMode();
				mSSGetKeyList = mCmdReader.getKeyListValue();
				mSSGetEfsList = mCmdReader.getEfsListInfo();
				mDeleteUserDataList = mCmdReader.getDSDeleteUserDataList();
				defaultHomeScreenPackage = null;
				defaultHomeScreenPackage = mCmdReader.getHomeScreenPackageName();
				mSSKeyInstall = mCmdReader.getSecureStorageInstallKeyList();
				mSSCreateEFS = mCmdReader.getCreateEfsList();
				mSSMountEFS = mCmdReader.getMountEfsList();
				mSSUnMountEFS = mCmdReader.getUnMountEfsList();
				mSSDeleteEFS = mCmdReader.getDeleteEfsList();
				mSSRevokeKey = mCmdReader.getRevokeKeyList();
				mSSGetEfsList = mCmdReader.getEfsListInfo();
				mEncryptFullSD = mCmdReader.getEncryptSdcardList();
				mFormatFullSD = mCmdReader.getFormatSdcardValue();

				// Set the camera status
				mCameraEnable = mCmdReader.getCameraEnable();
				mCameraStatus = mCmdReader.getCameraStatus();

				//AppLock Data
				mAppLockEnabled = mCmdReader.getApplockValue();

				//BlueTooth
				mBTEnable = mCmdReader.getBluetoothEnableValue();
				mBTStatus = mCmdReader.getBluetoothStatusValue();

				// USB Mass Storage mode
				mUsbMassStorageStatus = mCmdReader.getMassStorageModeGetValue();
				mUsbMassStorageEnable = mCmdReader.getMassStorageModeSetValue();

				// USB ADB mode status
				mUsbAdbStatus = mCmdReader.getADBModeGetValue();
				mUsbAdbEnable = mCmdReader.getADBModeSetValue();

				//ThresholdData
				mPCAgeGetExpireThreshold = mCmdReader.getPasswordExpireThresholdGetValue();
				mPCAgeGetWarnThreshold = mCmdReader.getPasswordWarnThresholdGetValue();
				mPCAgeSetExpireThreshold = mCmdReader.getPasswordExpireThresholdSetValue();
				mPCAgeSetWarnThreshold = mCmdReader.getPasswordWarnThresholdSetValue();

				mGetAppVerifySignMode = mCmdReader.getAppVerifySignModeGetValue();
				mSetAppVerifySignMode = mCmdReader.getAppVerifySignModeSetValue();
				mAllowInstallAppPackageName = mCmdReader.getAllowAppInstallValue();

				//Volume Setting and Application Key
				mVolumeSetting = mCmdReader.getVolumeSettingInformation();
				mAddAppKey = mCmdReader.getAddAppKeyInformation();
				mDeleteAppKey = mCmdReader.getDeleteAppKeyInformation();

				//Block Browser
				mBlockBrowser = mCmdReader.getBlockBrowserValue();
				mBrowserStatus = mCmdReader.getBrowserStatusValue();

				//get forceReboot setting
				forceRebootDevice = mCmdReader.getForceRebootValue();

				//Complex Password value
				mComplexPasswdStatus = mCmdReader.getComplexPasswdStatusValue();
				mComplexPasswdEnable = mCmdReader.getComplexPasswdEnableValue();

				// MDM Emergency App Info
				emergencyAppAddList = mCmdReader.getEmergencyAppAddList();
				emergencyAppRemoveList = mCmdReader.getEmergencyRemoveList();
				isEmergencyAppListRequest = mCmdReader.getEmergencyListRequest();

				// Password History
				mPasswdHistoryStatus = mCmdReader.getPasswdHistoryStatusValue();
				mPasswdHistoryEnable = mCmdReader.getPasswdHistoryEnableValue();
				mPasswdHistoryCount = mCmdReader.getPasswdHistoryCountValue();

				//Lock Device
				mLockDeviceStatus = mCmdReader.getLockStatusValue();
				mLockDeviceEnable = mCmdReader.getLockEnableValue();

				//Phone Encryption
				mPhoneEncryptionEnable = mCmdReader.getPhoneEncryptionEnableValue();
				mPhoneEncryptionPassword = mCmdReader.getPhoneEncryptionPasswordValue();
				mPhoneEncryptionStatus = mCmdReader.getPhoneEncryptionStatusValue();
				mPhoneEncryptionUpdatePassword = mCmdReader.getPhoneEncryptionUpdatePasswordValue();

				//Data Capture
				mDataCaptureCamStatus = mCmdReader.getDataCaptureCamStatusValue();
				mDataCaptureFCamBlock = mCmdReader.getDataCaptureFCamBlockValue();
				mDataCaptureBCamBlock = mCmdReader.getDataCaptureBCamBlockValue();
				mDataCaptureImgStatus = mCmdReader.getDataCaptureImgStatusValue();
				mDataCaptureImgBlock = mCmdReader.getDataCaptureImgBlockValue();

				//NFC
				mNfcStatus = mCmdReader.getNfcStatusValue();
				mNfcBlock = mCmdReader.getNfcBlockValue();

				//Editable Host
				mEditableHostNameStr = mCmdReader.getEditableHostNameValue();
				mEditableHostRemoveStr = mCmdReader.getEditableHostRemoveValue();
				mEditableHostIpQueryStr = mCmdReader.getEditableHostQueryValue();
				mEditableHostNameIpStr = mCmdReader.getEditableHostIpValue();
				mEditableHostNameBlockStr = mCmdReader.getEditableHostNameBlockValue();

				//Threat Detection
				mThreatEnable = mCmdReader.getThreatEnableValue();
				mThreatMessage = mCmdReader.getThreatMessageValue();

				//Setting Service: BrowserStatus Setting
				if (mBrowserStatus == 1) {
					try {
						if (mSettingService.getApplicationEnabledSetting(BROWSER_PACKAGE)) {
							generateXML("BrowserSetting", "Browser Status: Enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					try {
						if (!mSettingService.getApplicationEnabledSetting(BROWSER_PACKAGE)) {
							generateXML("BrowserSetting", "Browser Status: Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Setting Service: Block Browser
				if (mBlockBrowser == 1) {
					try {
						if (mSettingService.getApplicationEnabledSetting(BROWSER_PACKAGE)) {
							if (mSettingService.setApplicationEnabledSetting(BROWSER_PACKAGE, false)) {
								generateXML("BrowserSetting", "Successfully blocked browser");
							}
							else {
								generateXML("BrowserSetting", "Error in blocking browser");
							}
						}
						else {
							generateXML("BrowserSetting", "Browser already blocked");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				else if(mBlockBrowser == 0) {
					try {
						if (!mSettingService.getApplicationEnabledSetting(BROWSER_PACKAGE)) {
							if (mSettingService.setApplicationEnabledSetting(BROWSER_PACKAGE, true)) {
								generateXML("BrowserSetting", "Successfully enabled browser");
							}
							else {
								generateXML("BrowserSetting", "Error in enabling browser");
							}
						}
						else {
							generateXML("BrowserSetting", "Browser already enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Close all active user applications
				if(1 == closeActiveApps){
					try {
						generateXML("CloseActiveUserApps", "Closed Active User Applications");
						mMultiUserManager.closeActiveUserApplications();
					} catch (RemoteException e) {
						e.printStackTrace();
						generateXML("CloseActiveUserApps", "Cannot Close Active User Applications");
					}
				}
				else if(0 == closeActiveApps){

				}

				// Set maximum login attempt
				try {
					int maxfailedLoginCount = mCmdReader.getMaximumFailedLoginAttempts();
					if(maxfailedLoginCount != -1){
						if(maxfailedLoginCount == -2){
							generateXML("MaxFailedLoginAttempt", "Cannot Set Maximum Failure Login Attempts to 0 or negative value");
						}
						else if(mMultiUserManager.setScreenUnlockAttempts(maxfailedLoginCount)){
							generateXML("MaxFailedLoginAttempt", "Maximum Failure Login Attempts is set to: "+maxfailedLoginCount);
						}
						else {
							generateXML("MaxFailedLoginAttempt", "Cannot Set Maximum Failure Login Attempts to: "+maxfailedLoginCount);
						}
					}
				} catch (RemoteException e) {
					generateXML("MaxFailedLoginAttempt", "Cannot Set Maximum Failure Login Attempts");
					e.printStackTrace();
				}

				if(mLdapInfo.getName().length() > 0) {
					ldapServerIP = null;
					ldapServerPort = null;
					ldapEncryptionType = null;
					ldapSearchBase = null;

					ldapServerIP = mLdapInfo.getIp();
					ldapServerPort = mLdapInfo.getPort();
					ldapEncryptionType = mLdapInfo.getEncryptionType();
					ldapSearchBase = mLdapInfo.getSearchBase();
					Log.e("MDMAdmin", "LDAP - ldapSearchBase: "+ ldapSearchBase);

					Matcher match = IPADDRESS_PATTERN.matcher(ldapServerIP);
					if(match.matches()){
						int portNumber;
						try{
							portNumber = Integer.parseInt(ldapServerPort);
							try{
								int encryptionType = Integer.parseInt(ldapEncryptionType);
								if(encryptionType >= 0 && encryptionType <=1){
									if(portNumber >= 0 && portNumber <= 65535){
										try {
											if(mMultiUserManager.setServerCredentials(ldapServerIP, portNumber, encryptionType, ldapSearchBase))
											{
												generateXML("ldapcredentials", "Successfully set ldap credentials");
											}else{
												generateXML("ldapcredentials", "Cannot set ldap credentials");
											}
											mMultiUserManager.getServerCredentials();
										} catch (RemoteException e) {
											generateXML("ldapcredentials", "Cannot set ldap credentials");
										}
									} else{
										generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid Port number");
									}
								} else{
									generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid Encryption Type");
								}
							}
							catch(NumberFormatException e){
								generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid Encryption Type");
							}
						}
						catch(NumberFormatException e){
							generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid Port Number");
						}
					}else{
						generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid IP Address");
					}
				}

				if (authentication.equalsIgnoreCase("remote")) {
					try
					{
						if(!mMultiUserManager.isRemoteAuthEnabled()){
							mMultiUserManager.logout();
							if(mMultiUserManager.enableRemoteAuth()){
								generateXML("remoteAuth", "remote Authentication is enabled");
							}
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}else if(authentication.equalsIgnoreCase("local")) {
					try
					{
						if(mMultiUserManager.isRemoteAuthEnabled()){
							mMultiUserManager.logout();
							if(mMultiUserManager.disableRemoteAuth()){
								generateXML("LocalAuth", "Local Authentication is enabled");
							}
						}
					}
					catch (RemoteException e)
					{}
				}

				//MU add user
				if (mAddUserList.size() > 0) {
					for (MultiUserAddUser localList : mAddUserList) {
						currentUser = null;
						currentPassword = null;
						currentAdmin = false;
						currentEnabled = false;

						currentUser = localList.getUserName();
						currentPassword = localList.getHashedPassword();
						currentAdmin = localList.isAdmin();
						currentEnabled = localList.isEnabled();
						commitAddUser();
					}
				}

				//MU remove user
				if (mRemoveUserList.size() > 0) {
					for (MultiUserRemoveUser localListRemove : mRemoveUserList) {
						currentUser = localListRemove.getUserName();
						commitRemoveUser();
					}
				}

				//get password expire threshold days
				if(mPCAgeGetExpireThreshold == 1){
					int mExpireThreshold = 0;
					try {
						mExpireThreshold = mMultiUserManager.getPasswordExpirationThreshold();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					generateXML("PassCodeAge", "Password Expire Threshold in Number of Days: "+mExpireThreshold);
				}

				//Set Password expire threshold days
				if(mPCAgeSetExpireThreshold >= 0){
					try {
						mMultiUserManager.setPasswordExpirationThreshold(mPCAgeSetExpireThreshold);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					generateXML("PassCodeAge", "Successfully set password expire threshold to "+mPCAgeSetExpireThreshold +" days");
				}
				else if(mPCAgeSetExpireThreshold == -2){
					generateXML("PassCodeAge", "Invalid expire threshold. Please enter valid integer.");
				}

				//Get password warn threshold days
				if(mPCAgeGetWarnThreshold == 1){
					int mPasswordWarnThreshold = 0;
					try {
						mPasswordWarnThreshold = mMultiUserManager.getPasswordWarnThreshold();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					generateXML("PassCodeAge", "Password Warn Threshold in Number of Days: "+mPasswordWarnThreshold);
				}

				//Set password warn threshold days
				if(mPCAgeSetWarnThreshold >= 0){
					int mPasswordExpireThreshold = 0;
					try {
						mPasswordExpireThreshold = mMultiUserManager.getPasswordExpirationThreshold();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if(mPCAgeSetWarnThreshold < mPasswordExpireThreshold){
						try {
							mMultiUserManager.setPasswordWarnThreshold(mPCAgeSetWarnThreshold);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
						generateXML("PassCodeAge", "Successfully set password warn threshold to "+mPCAgeSetWarnThreshold +" days");
					}else{
						generateXML("PassCodeAge", "Password set warn threshold days should be less then password expire threshold days ");
					}
				}
				else if(mPCAgeSetWarnThreshold == - 2){
					generateXML("PassCodeAge", "Invalid warning threshold value. Please enter valid integer.");
				}

				//Applock add group
				if (mAddGroupList.size() > 0) {
					for (AppLockAddGroup localAddGroupList : mAddGroupList) {
						currentGroup = localAddGroupList.getGroupName();
						currentAddUserList = localAddGroupList.getAddUserList();
						currentAddPackageList = localAddGroupList.getAddPackageList();
						currentRemoveUserList = localAddGroupList
								.getRemoveUserList();
						currentRemovePackageList = localAddGroupList
								.getRemovePackageList();
						if (currentGroup != null) {
							try{
								if(mAppLockoutManager.addGroup(currentGroup)){
									generateXML("addgroup", "Added the group - [" + currentGroup + "]");
								}
								else{
									generateXML("addgroup", "Can not Add the group - [" + currentGroup + "] Already Exists");
								}
							}
							catch(RemoteException e){
								e.printStackTrace();
							}
							if (currentAddUserList != null || currentAddPackageList != null) {
								commitApplockAddList();
							}

							if (currentRemoveUserList != null	|| currentRemovePackageList != null)
							{
								commitApplockRemoveList();
							}
						}
					}
				}

				//Applock Delete group
				if (mRemoveGroupList.size() > 0) {
					for (AppLockRemoveGroup localRemoveGroupList : mRemoveGroupList) {
						currentRemoveGroup = localRemoveGroupList.getName();
						if (currentRemoveGroup != null) {
							try
							{
								if(mAppLockoutManager.deleteGroup(currentRemoveGroup)){
									generateXML("deletegroup", "Deleted the group - [" + currentRemoveGroup + "]");
								}
								else {
									generateXML("deletegroup", "Can not delete the non existing group - [" + currentRemoveGroup + "]");
								}
							} catch (RemoteException e)
							{
								e.printStackTrace();
							}
						}
					}
				}

				//Get App Key verification sign
				if(mGetAppVerifySignMode == 1){
					int appKeyMode = -1;
					try {
						appKeyMode = mAppLockoutManager.getAppKeyMode();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					switch(appKeyMode){
					case 0:
						generateXML("ApplockVerification", "Applock verification sign mode value is APPKEY_VERIFY_OFF");
						break;
					case 1:
						generateXML("ApplockVerification", "Applock verification sign mode value is APPKEY_VERIFY_USER_APPS");
						break;
					case 2:
						generateXML("ApplockVerification", "Applock verification sign mode value is APPKEY_VERIFY_ALL_APPS");
						break;
					}
				}

				//Set verification sign for app lock
				if(mSetAppVerifySignMode >= 0){
					boolean returnVal = false;
					int appKeyMode = -1;
					boolean reboot = false;

					try {
						appKeyMode = mAppLockoutManager.getAppKeyMode();
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					if(mSetAppVerifySignMode != appKeyMode){
						reboot = true;
						rebootDeviceAppLockKeyChanged = true;
					}

					try {
						mAppLockoutManager.isAppLockEnabled();
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					try {
						returnVal = mAppLockoutManager.setAppKeyMode(mSetAppVerifySignMode);
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					if(returnVal){
						switch(mSetAppVerifySignMode){
						case 0:
							generateXML("ApplockVerification", "Successfully set Applock verification sign mode value to APPKEY_VERIFY_OFF");
							break;
						case 1:
							generateXML("ApplockVerification", "Successfully set Applock verification sign mode value to APPKEY_VERIFY_USER_APPS");
							break;
						case 2:
							generateXML("ApplockVerification", "Successfully set Applock verification sign mode value to APPKEY_VERIFY_ALL_APPS");
							break;
						}
					}
					else{
						generateXML("ApplockVerification", "Error in setting mode value for Applock verification signature");
					}
				}
				else if(mSetAppVerifySignMode == - 2){
					generateXML("ApplockVerification", "Invalid Applock verification sign mode value. Please enter valid integer between 0 to 2.");
				}


				//Allow Package Installation
				if(mAllowInstallAppPackageName != null){
					Boolean retValue = false;
					try {
						retValue = mAppLockoutManager.allowPackageInstallation(mAllowInstallAppPackageName);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if(retValue){
						generateXML("ApplockVerification", "Successfully set package "+mAllowInstallAppPackageName+" to allow install package list");
					}
					else{
						generateXML("ApplockVerification", "Error in setting package "+mAllowInstallAppPackageName+" to allow install package list");
					}
				}

				//Add package key
				if(mAddAppKey.size() > 0){
					for (AddAppKey localList : mAddAppKey) {
						String packageName = localList.getPackageName();
						String packageSign = localList.getPackageSign();

						if((packageSign.length())%2 == 0){
							android.content.pm.Signature sign = new android.content.pm.Signature(packageSign);
							boolean retValue = false;
							try {
								retValue = mAppLockoutManager.addAppKey(packageName, sign);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
							if(retValue){
								generateXML("ApplockVerification", "Successfully added application key for Package: "+packageName);
							}
							else{
								generateXML("ApplockVerification", "Error in adding application key for Package: "+packageName);
							}
						}
						else{
							generateXML("ApplockVerification", "Error in adding application key for Package: "+packageName+" , Signature length should be even");
						}
					}
				}

				//Delete package key
				if(mDeleteAppKey.size() > 0){
					for (DeleteAppKey localList : mDeleteAppKey) {
						boolean retValue = false;
						android.content.pm.Signature sign;
						String byValue = localList.getByType();
						if(byValue.equalsIgnoreCase("package")){
							String packageName = localList.getName();
							Map<String, android.content.pm.Signature> installedKeys = null;
							try {
								installedKeys = mAppLockoutManager.getAppKeyData();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
							if(installedKeys.get(packageName) != null){
								try {
									retValue = mAppLockoutManager.deleteAppKeyByName(packageName);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
								if(retValue){
									generateXML("ApplockVerification", "Successfully deleted application key for Package: "+packageName);
								}
								else{
									generateXML("ApplockVerification", "Error in deleteing application key for Package: "+packageName);
								}
							}
							else{
								generateXML("ApplockVerification", "Can't delete,Application key not found for Package: "+packageName);
							}
						}
						else if(byValue.equalsIgnoreCase("signature")){
							String packageSign = localList.getName();
							sign = new android.content.pm.Signature(packageSign);
							Map<String, android.content.pm.Signature> installedKeys = null;
							try {
								installedKeys = mAppLockoutManager.getAppKeyData();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
							if(installedKeys.containsValue(sign)){
								Log.e("MDMAdmin","find key ...deleteing");
								try {
									retValue = mAppLockoutManager.deleteAppKeyByKey(sign);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
								if(retValue){
									generateXML("ApplockVerification", "Successfully deleted application key using signature");
								}
								else{
									generateXML("ApplockVerification", "Error in deleteing application key using signature");
								}
							}
							else{
								Log.e("MDMAdmin","can not find");
								generateXML("ApplockVerification", "Can't delete,Application key not found");
							}
						}
					}
				}

				// Install packages
				if (silentAppInstallList.size() > 0) {
					try
					{
						for (SilentAppInstall silentAppInstall : silentAppInstallList) {


							File apkFileName = new File(silentAppInstall.getApkName());
							if(!apkFileName.exists()){
								generateXML("silentAppInstall", "Application : ["+apkFileName+"] Not Found");
								continue;
							}
							PackageManager pm = getPackageManager();
							PackageInfo infoApk = pm.getPackageArchiveInfo(silentAppInstall.getApkName(), PackageManager.GET_ACTIVITIES);
							if(infoApk != null){
								try
								{
									PackageInfo infoInstalled = pm.getPackageInfo(infoApk.packageName, PackageManager.GET_ACTIVITIES);

									if(infoInstalled != null){
										generateXML( "silentAppInstall","Package " + infoInstalled.packageName + " with version-" + infoInstalled.versionName
												+ " is already installed, Now Re-Installing with version-" + infoApk.versionName);
									}
									else{
										generateXML( "silentAppInstall","Package is not installed, now installing " + infoApk.packageName + " (version " + infoApk.versionName + ")");
									}

								}
								catch (PackageManager.NameNotFoundException e)
								{
									Log.e("MDMAdmin","Package is not installed,  " + silentAppInstall.getApkName());
									generateXML( "silentAppInstall","Package is not installed, now installing " + infoApk.packageName + " (version " + infoApk.versionName + ")");
								}

							}
							else{
								Log.e("MDMAdmin","Received Null package info for " + silentAppInstall.getApkName());
								generateXML( "silentAppInstall","APK file " + silentAppInstall.getApkName() + "is not valid APK file, skipping installation");
							}

							if(infoApk != null){
								// install flags: all users, replace existing
								int rlt = installPackagePrimitive(Uri.fromFile(apkFileName),
										66,
										this.getClass().getName());
								generateResult(rlt,silentAppInstall.getApkName());
							}
						}
					} catch (Throwable tr)
					{
						Log.e("MDMAdmin", "Failed", tr);
					}
				}

				addInstalledHomelaunchersToCommonList();

				// Uninstall packages
				if (silentAppUninstallList.size() > 0)
				{
					try
					{
						for (String ls : silentAppUninstallList)
						{
							if(ls.trim().length() > 0){
								// delete flag: all users
								int rlt = deletePackagePrimitive(ls, 2);
								generateUninstallResult(rlt, ls);
							}
							else{
								generateXML( "silentAppUninstall","Nothing to uninstall, Application Package Tag contained empty/whitespace characters");
								continue;
							}
						}
						silentAppUninstallList.clear();
					} catch (RemoteException r)
					{
						Log.e("MDMAdmin", "Remote exception Failed");
						r.printStackTrace();
					} catch (Exception e)
					{
						Log.e("MDMAdmin", "Failed");
						e.printStackTrace();
					}
				}

				// Emergency App List
				if(isEmergencyAppListRequest){
					try
					{
						List<String> currentEmergencyAppList = getCurrentEmergencyAppList();
						if(currentEmergencyAppList.size() > 0){
							int i = 0;
							generateXML( "emergencyApps","Current Emergency App List contains " + currentEmergencyAppList.size() + " packages");
							for (String ls : currentEmergencyAppList)
							{
								i++;
								if(ls != null && ls.trim().length() > 0){
									generateXML( "emergencyApps","Current Emergency App at position "+i+" is "+ls);
								}
								else{
									generateXML( "emergencyApps","Current Emergency App at position "+i+" is NULL or Empty");
								}
							}
							currentEmergencyAppList.clear();
						}
						else{
							generateXML( "emergencyApps","Current Emergency App List is empty");
						}
					} catch (RemoteException r)
					{
						Log.e("MDMAdmin", "Remote exception Failed");
						r.printStackTrace();
					} catch (Exception e)
					{
						Log.e("MDMAdmin", "Failed");
						e.printStackTrace();
					}
				}

				// Emergency Remove
				if (emergencyAppRemoveList.size() > 0)
				{
					try
					{
						List<String> currentEmergencyAppList = getCurrentEmergencyAppList();
						if(currentEmergencyAppList.size() > 0){

							Set<String> emergencySet = new HashSet<String>(currentEmergencyAppList);

							for (String ls : emergencyAppRemoveList)
							{
								if(ls.trim().length() > 0){
									if(emergencySet.contains(ls.trim())){
										if(removeEmergencyAppPackage(ls)){
											generateXML( "emergencyApps","Successfully Removed Package "+ls);
										}
										else{
											generateXML( "emergencyApps","Error: While Removing Package "+ls);
										}
									}
									else{
										generateXML( "emergencyApps","Error: Skipped Removing, "+ls+" is not present in emergency apps list");
									}
								}
								else{
									generateXML( "emergencyApps","Nothing to remove, Package Tag contained empty/whitespace characters");
									continue;
								}
							}
							emergencyAppRemoveList.clear();
							if(mMultiUserManager.isMultiUserEnabled()){
								if(mMultiUserManager.getActiveUser().isEmpty()){
									mMultiUserManager.suspendDevice();
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									mMultiUserManager.resumeDevice();
								}
							}
						}
						else{
							generateXML( "emergencyApps","Error: Skipped Removing, Current Emergency App list is already empty");
						}
					} catch (RemoteException r)
					{
						Log.e("MDMAdmin", "Remote exception Failed");
						r.printStackTrace();
					} catch (Exception e)
					{
						Log.e("MDMAdmin", "Failed");
						e.printStackTrace();
					}
				}

				// emergency add
				if (emergencyAppAddList.size() > 0)
				{
					try
					{
						List<String> currentEmergencyAppList = getCurrentEmergencyAppList();
						int currentCount = currentEmergencyAppList.size();

						Set<String> emergencySet = new HashSet<String>(currentEmergencyAppList);
						for (String ls : emergencyAppAddList)
						{
							if(ls.trim().length() > 0){
								if(emergencySet.contains(ls.trim())){
									generateXML( "emergencyApps","Error: Skip Adding "+ls+" Already present in Emergency Apps list");
								}
								else{
									if(currentCount < 5){
										if(addEmergencyAppPackage(ls)){
											generateXML( "emergencyApps","Successfully Added "+ls);
											currentCount++;
										}
										else {
											generateXML( "emergencyApps","Error: Adding "+ls);
										}
									}
									else{
										generateXML( "emergencyApps","Error: Skip Adding "+ls+" Maximum limit "+currentCount+" is reached");
									}
								}
							}
							else{
								generateXML( "emergencyApps","Nothing to add, Application Package Tag contained empty/whitespace characters");
								continue;
							}
						}
						emergencyAppAddList.clear();
						if(mMultiUserManager.isMultiUserEnabled()){
							if(mMultiUserManager.getActiveUser().isEmpty()){
								mMultiUserManager.suspendDevice();
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								mMultiUserManager.resumeDevice();
							}
						}
					} catch (RemoteException r)
					{
						Log.e("MDMAdmin", "Remote exception Failed");
						r.printStackTrace();
					} catch (Exception e)
					{
						Log.e("MDMAdmin", "Failed");
						e.printStackTrace();
					}
				}

				//Secure Storage Get Key Value List
				if(mSSGetKeyList == 1){
					List<Bundle> keyList = mSecureStorage.getKeyList();

					generateXML("SSGetKeyList", "List of keys present on the device [START]:");
					if(keyList.size() > 0){
						for(int i = 0; i<keyList.size();i++){
							generateXML("SSGetKeyList", "  "+keyList.get(i).getString("KeyName"));
						}
					}
					generateXML("SSGetKeyList", "List of keys present on the device [END]:");
				}

				//Secure Storage Install key
				if(mSSKeyInstall.size() > 0){
					for (SSInstallKeyInfo localList : mSSKeyInstall) {
						String keyName = null;
						String encKey = null;
						boolean keyFound = false;
						keyName = localList.getKeyName();
						encKey = localList.getKeyValue();
						List<Bundle> keyList = mSecureStorage.getKeyList();
						if(keyList.size() > 0){
							for(int i = 0; i<keyList.size();i++){
								if(keyName.compareTo(keyList.get(i).getString("KeyName")) == 0){
									keyFound = true;
									break;
								}
							}
						}
						if(keyFound){
							generateXML("SSKeyInstall", "Key: " + keyName + " Already Installed on device.");
						}
						else{
							if(mSecureStorage.installEncryptKey(keyName, encKey)){
								generateXML("SSKeyInstall", "Successfully Installed "+keyName + " key");
							}
							else{
								generateXML("SSKeyInstall", "Unable to Install "+keyName + " key");
							}
						}

					}
				}

				//Secure Storage get EFS List
				if(mSSGetEfsList.size() > 0){
					for (EfsListGetter localList : mSSGetEfsList) {
						boolean getEfsList = false;
						String efsMountLocation = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;

						getEfsList = localList.getEfsListEnableValue();
						efsMountLocation = localList.getEfsLocation();

						if (getEfsList) {
							if (efsMountLocation.compareTo("sdcard") == 0) {
								if (!mSecureStorage.isSdcardMounted()) {
									generateXML("SSGetEFSList", "Cannot get EFS list. Mount SD Card to get EFS list.");
								} else {
									if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
										generateXML("SSGetEFSList", "Cannot get EFS list. SD Card is encrypted.");
									} else {
										generateXML("SSGetEFSList", "List of EFS on SD Card [START]:");
										sdCardEfsList = mSecureStorage.getEfsList("sdcard");
										if (sdCardEfsList.size() > 0) {
											for (int i = 0; i < sdCardEfsList.size(); i++) {
												generateXML("SSGetEfsList", "  "+ sdCardEfsList.get(i).getString("EfsName"));
											}
										}
										generateXML("SSGetEFSList", "List of EFS in SD Card [END]:");
									}
								}
							} else if (efsMountLocation.compareTo("internal") == 0) {
								generateXML("SSGetEFSList", "List of EFS on Internal Memory [START]:");
								internalMemEfsList = mSecureStorage.getEfsList("internal");
								if (internalMemEfsList.size() > 0) {
									for (int i = 0; i < internalMemEfsList.size(); i++) {
										generateXML("SSGetEfsList", "  "+ internalMemEfsList.get(i).getString("EfsName"));
									}
								}
								generateXML("SSGetEFSList", "List of EFS in Internal Memory [END]:");
							}
						}
					}
				}

				//Secure Storage Create EFS
				if(mSSCreateEFS.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(), MDMProgressDailer.class);
					for (EfsCreator localList : mSSCreateEFS) {
						long efsVolumeSize = 0;
						long freeSpace = -1;
						List<Bundle> keyList = mSecureStorage.getKeyList();
						boolean keyFound = false;
						boolean efsFound = false;
						String efsName = null;
						String efsStorageType = null;
						String keyName = null;
						String efsMountPath = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;
						boolean efsAutoMount = false;

						efsName = localList.getEfsName();
						efsStorageType = localList.getEfsStorageType();
						keyName = localList.getEfsKeyName();
						efsMountPath = localList.getEfsMountPath();
						efsAutoMount = localList.getAutoMountValue();
						efsVolumeSize = localList.getVolumeSizeValue() * 1024L * 1024L ;
						if(efsStorageType.compareTo("sdcard") == 0){
							if (!mSecureStorage.isSdcardMounted()) {
								generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " Mount SD Card to create EFS on it.");
								continue;
							}
							else{
								if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
									generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " SD Card is encrypted.");
									continue;
								}
								else{
									freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
									sdCardEfsList = mSecureStorage.getEfsList("sdcard");
									if(sdCardEfsList.size() > 0){
										String tEfsName = null;

										for(int i = 0; i<sdCardEfsList.size();i++){
											tEfsName = sdCardEfsList.get(i).getString("EfsName");
											if(tEfsName.compareTo(efsName) == 0){
												efsFound = true;
												break;
											}
											else{
												efsFound = false;
											}
										}
									}

								}
							}
						}
						else if(efsStorageType.compareTo("internal") == 0){
							freeSpace = Environment.getDataDirectory().getFreeSpace();
							internalMemEfsList = mSecureStorage.getEfsList("internal");
							if(internalMemEfsList.size() > 0){
								String tEfsName = null;
								for(int i = 0; i<internalMemEfsList.size();i++){
									tEfsName = internalMemEfsList.get(i).getString("EfsName");
									if(tEfsName.compareTo(efsName) == 0 ){
										efsFound = true;
										break;
									}
									else{
										efsFound = false;
									}
								}
							}
						}

						if(efsVolumeSize > 4293918720L){
							generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " EFS Size is too large. Maximum supported EFS size is 4095MB.");
							continue;
						}
						if(efsVolumeSize < 1048576){
							generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " EFS Size is too small. Minimum supported EFS size is 1MB.");
							continue;
						}
						if(freeSpace <= efsVolumeSize){
							generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " EFS Size is larger than avialable memory.");
							continue;
						}

						if(keyList.size() > 0){
							for(int i = 0; i<keyList.size();i++){
								if(keyName.compareTo(keyList.get(i).getString("KeyName")) == 0){
									keyFound = true;
									break;
								}
							}
						}
						if(efsFound){
							generateXML("SSCreateEFS", "Cannot Create EFS "+efsName+". It is already present on the device.");
							continue;
						}
						else{
							if(keyFound){
								MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.create_efs_progress_message);

								progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplicationContext().startActivity(progressDailogActivity);
								gFlag = -1;
								synchronized (mSecureStorage) {
									if(mSecureStorage.createEfs(efsName, efsStorageType, keyName, efsMountPath, efsAutoMount, efsVolumeSize)){
										gFlag = 1;
										mSecureStorage.notifyAll();
									}
									else {
										gFlag = 2;
										mSecureStorage.notifyAll();
									}
								}

								synchronized (mSecureStorage) {
									try {
										if (gFlag == 1 || gFlag == 2) {
											progressDailer = new Intent("MY_ACTION");
											progressDailer.setAction("MY_ACTION");
											progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
											sendOrderedBroadcast(progressDailer, null);
											try {
												Thread.sleep(30);
											} catch (InterruptedException e) {

											}
										} else {
											mSecureStorage.wait();
										}
									}catch (InterruptedException e) {
										e.printStackTrace();
									}finally{
										try {
											mMultiUserManager.resumeDevice();
										} catch (RemoteException e) {
											e.printStackTrace();
										}
										if(gFlag == 1){
											generateXML("SSCreateEFS", "Successfully Created "+efsName + " EFS");
										}
										else{
											generateXML("SSCreateEFS", "Unable to Create "+efsName+ " EFS");
										}
									}
								}
							}
							else{
								generateXML("SSCreateEFS", "Cannot Create EFS: " + efsName + ". Key " + keyName + " is not present in device.");
								continue;
							}
						}
					}
				}

				//Secure Storage Mount EFS
				if(mSSMountEFS.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(),MDMProgressDailer.class);
					for (EfsMounter localList : mSSMountEFS) {
						boolean efsFound = false;
						String efsName = null;
						String efsMountLocation = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;

						efsName = localList.getEfsName();
						efsMountLocation = localList.getEfsLocation();
						if(efsMountLocation.compareTo("sdcard") == 0){
							if (!mSecureStorage.isSdcardMounted()) {
								generateXML("SSMountEFS", "Cannot mount EFS: "+ efsName+ " Mount SD Card to mount EFS on it.");
								continue;
							}
							else{
								if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
									generateXML("SSMountEFS", "Cannot mount EFS: "+ efsName+ " SD Card is encrypted.");
									continue;
								}
								else{
									sdCardEfsList = mSecureStorage.getEfsList("sdcard");
									if(sdCardEfsList.size() > 0){
										String tEfsName = null;

										for(int i = 0; i<sdCardEfsList.size();i++){
											tEfsName = sdCardEfsList.get(i).getString("EfsName");
											if(tEfsName.compareTo(efsName) == 0){
												efsFound = true;
												break;
											}
											else{
												efsFound = false;
											}
										}
									}
								}
							}
						}
						else if(efsMountLocation.compareTo("internal") == 0){
							internalMemEfsList = mSecureStorage.getEfsList("internal");
							if(internalMemEfsList.size() > 0){
								String tEfsName = null;
								for(int i = 0; i<internalMemEfsList.size();i++){
									tEfsName = internalMemEfsList.get(i).getString("EfsName");
									if(tEfsName.compareTo(efsName) == 0 ){
										efsFound = true;
										break;
									}
									else{
										efsFound = false;
									}
								}
							}
						}

						if(efsFound){
							if(mSecureStorage.checkEfsMountStatus(efsName, efsMountLocation)){
								generateXML("SSMountEFS", "Cannot Mount EFS "+efsName+". It is already Mounted.");
								continue;
							}
							else{
								MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.mount_efs_progress_message);

								progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplication().startActivity(progressDailogActivity);
								gFlag = -1;
								synchronized (mSecureStorage) {
									if(mSecureStorage.mountEfs(efsName,efsMountLocation)){
										gFlag = 1;
										mSecureStorage.notifyAll();
									}
									else {
										gFlag = 2;
										mSecureStorage.notifyAll();
									}
								}

								synchronized (mSecureStorage) {
									try {
										if (gFlag == 1 || gFlag == 2) {
											progressDailer = new Intent();
											progressDailer.setAction("MY_ACTION");
											progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
											sendOrderedBroadcast(progressDailer, null);
											try {
												Thread.sleep(30);
											} catch (InterruptedException e) {

											}
										} else {
											mSecureStorage.wait();
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}finally{
										if(gFlag == 1){
											generateXML("SSMountEFS", "Successfully mounted "+efsName + " EFS");
										}
										else{
											generateXML("SSMountEFS", "Unable to mount "+efsName+ " EFS");
										}
									}
								}
							}
						}
						else{
							generateXML("SSMountEFS", "Cannot Mount EFS "+efsName+". Could not find this EFS in "+ efsMountLocation + "storage.");
							continue;
						}
					}
				}

				//Secure Storage UnMount EFS
				if(mSSUnMountEFS.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(),MDMProgressDailer.class);

					for (EfsUnMounter localList : mSSUnMountEFS) {
						boolean efsFound = false;
						String efsName = null;
						String efsMountLocation = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;

						efsName = localList.getEfsName();
						efsMountLocation = localList.getEfsLocation();
						if(efsMountLocation.compareTo("sdcard") == 0){
							if (!mSecureStorage.isSdcardMounted()) {
								generateXML("SSUnMountEFS", "Cannot un-mount EFS: "+ efsName+ " Mount SD Card to un-mount EFS.");
								continue;
							}
							else{
								if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
									generateXML("SSUnMountEFS", "Cannot un-mount EFS: "+ efsName+ " SD Card is encrypted.");
									continue;
								}
								else{
									sdCardEfsList = mSecureStorage.getEfsList("sdcard");
									if(sdCardEfsList.size() > 0){
										String tEfsName = null;

										for(int i = 0; i<sdCardEfsList.size();i++){
											tEfsName = sdCardEfsList.get(i).getString("EfsName");
											if(tEfsName.compareTo(efsName) == 0){
												efsFound = true;
												break;
											}
											else{
												efsFound = false;
											}
										}
									}
								}
							}
						}
						else if(efsMountLocation.compareTo("internal") == 0){
							internalMemEfsList = mSecureStorage.getEfsList("internal");
							if(internalMemEfsList.size() > 0){
								String tEfsName = null;
								for(int i = 0; i<internalMemEfsList.size();i++){
									tEfsName = internalMemEfsList.get(i).getString("EfsName");
									if(tEfsName.compareTo(efsName) == 0 ){
										efsFound = true;
										break;
									}
									else{
										efsFound = false;
									}
								}
							}
						}
						if(efsFound){
							if(!mSecureStorage.checkEfsMountStatus(efsName, efsMountLocation)){
								generateXML("SSUnMountEFS", "Cannot Un-Mount EFS "+efsName+". It is already Un-Mounted.");
								continue;
							}
							else{
								MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.unmount_efs_progress_message);

								progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplication().startActivity(progressDailogActivity);
								gFlag = -1;
								synchronized (mSecureStorage) {
									if(mSecureStorage.unmountEfs(efsName, efsMountLocation)){
										gFlag = 1;
										mSecureStorage.notifyAll();
									}
									else {
										gFlag = 2;
										mSecureStorage.notifyAll();
									}
								}

								synchronized (mSecureStorage) {
									try {
										if (gFlag == 1 || gFlag == 2) {
											progressDailer = new Intent();
											progressDailer.setAction("MY_ACTION");
											progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
											sendOrderedBroadcast(progressDailer, null);
											try {
												Thread.sleep(30);
											} catch (InterruptedException e) {

											}
										} else {
											mSecureStorage.wait();
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}finally{
										if(gFlag == 1){
											generateXML("SSUnMountEFS", "Successfully un-mounted "+efsName + " EFS");
										}
										else{
											generateXML("SSUnMountEFS", "Unable to un-mount "+efsName+ " EFS");
										}
									}
								}
							}
						}
						else{
							generateXML("SSUnMountEFS", "Cannot Un-Mount EFS "+efsName+". Could not find this EFS in "+ efsMountLocation + "storage.");
							continue;
						}
					}
				}

				//Secure Storage Delete EFS
				if(mSSDeleteEFS.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(),MDMProgressDailer.class);
					for (EfsDeleter localList : mSSDeleteEFS) {
						boolean efsFound = false;
						String efsName = null;
						String efsMountLocation = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;

						efsName = localList.getEfsName();
						efsMountLocation = localList.getEfsLocation();
						if(efsMountLocation.compareTo("sdcard") == 0){
							if (!mSecureStorage.isSdcardMounted()) {
								generateXML("SSDeleteEFS", "Cannot delete EFS: "+ efsName+ " Mount SD Card to delete EFS.");
								continue;
							}
							else{
								if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
									generateXML("SSDeleteEFS", "Cannot delete EFS: "+ efsName+ " SD Card is encrypted.");
									continue;
								}
								else{
									sdCardEfsList = mSecureStorage.getEfsList("sdcard");
									if(sdCardEfsList.size() > 0){
										String tEfsName = null;

										for(int i = 0; i<sdCardEfsList.size();i++){
											tEfsName = sdCardEfsList.get(i).getString("EfsName");
											if(tEfsName.compareTo(efsName) == 0){
												efsFound = true;
												break;
											}
											else{
												efsFound = false;
											}
										}
									}
								}
							}
						}
						else if(efsMountLocation.compareTo("internal") == 0){
							internalMemEfsList = mSecureStorage.getEfsList("internal");
							if(internalMemEfsList.size() > 0){
								String tEfsName = null;
								for(int i = 0; i<internalMemEfsList.size();i++){
									tEfsName = internalMemEfsList.get(i).getString("EfsName");
									if(tEfsName.compareTo(efsName) == 0 ){
										efsFound = true;
										break;
									}
									else{
										efsFound = false;
									}
								}
							}
						}

						if(efsFound){
							if(mSecureStorage.checkEfsMountStatus(efsName, efsMountLocation)){
								generateXML("SSDeleteEFS", "Cannot Delete EFS "+efsName+". Un-mount EFS to delete.");
								continue;
							}
							else{
								MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.delete_efs_progress_message);

								progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplication().startActivity(progressDailogActivity);
								gFlag = -1;
								synchronized (mSecureStorage) {
									if(mSecureStorage.deleteEfs(efsName, efsMountLocation)){
										gFlag = 1;
										mSecureStorage.notifyAll();
									}
									else {
										gFlag = 2;
										mSecureStorage.notifyAll();
									}
								}

								synchronized (mSecureStorage) {
									try {
										if (gFlag == 1 || gFlag == 2) {
											progressDailer = new Intent();
											progressDailer.setAction("MY_ACTION");
											progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
											sendOrderedBroadcast(progressDailer, null);
											try {
												Thread.sleep(30);
											} catch (InterruptedException e) {

											}
										} else {
											mSecureStorage.wait();
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}finally{
										if(gFlag == 1){
											generateXML("SSDeleteEFS", "Successfully deleted "+efsName + " EFS");
										}
										else{
											generateXML("SSDeleteEFS", "Unable to delete "+efsName+ " EFS");
										}
									}
								}
							}
						}
						else{
							generateXML("SSDeleteEFS", "Cannot Delete EFS "+efsName+". Could not find this EFS in "+ efsMountLocation + "storage.");
							continue;
						}
					}
				}

				//Secure Storage Delete Key
				if(mSSRevokeKey.size() > 0){
					for (KeyRevoker localList : mSSRevokeKey) {
						String keyName = null;
						boolean keyFound = false;
						keyName = localList.getKeyName();
						List<Bundle> keyList = mSecureStorage.getKeyList();
						if(keyList.size() > 0){
							for(int i = 0; i<keyList.size();i++){
								if(keyName.compareTo(keyList.get(i).getString("KeyName")) == 0){
									keyFound = true;
									break;
								}
							}
						}
						if(!keyFound){
							generateXML("SSRevokeKey", "Key: " + keyName + " is not present on device.");
						}
						else{
							if(mSecureStorage.revokeEncryptKey(keyName)){
								generateXML("SSRevokeKey", "Successfully deleted "+keyName + " Key");
							}
							else{
								generateXML("SSRevokeKey", "Unable to delete "+keyName + " Key");
							}
						}
					}
				}

				//Format SD Card
				if(mFormatFullSD == 1){
					if(mSecureStorage.isSdcardMounted()){
						MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.format_sdcard_progress_message);
						progressDailogActivity = new Intent(
								getApplicationContext(), MDMProgressDailer.class);

						progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplication().startActivity(progressDailogActivity);
						gFlag = -1;
						synchronized (mSecureStorage) {
							if(mSecureStorage.formatSdcard()){
								gFlag = 1;
								mSecureStorage.notifyAll();
							}
							else {
								gFlag = 2;
								mSecureStorage.notifyAll();
							}
						}

						synchronized (mSecureStorage) {
							try {
								if (gFlag == 1 || gFlag == 2) {
									progressDailer = new Intent();
									progressDailer.setAction("MY_ACTION");
									progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
									sendOrderedBroadcast(progressDailer, null);
									try {
										Thread.sleep(30);
									} catch (InterruptedException e) {

									}
								} else {
									mSecureStorage.wait();
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}finally{
								if(gFlag == 1){
									generateXML("SSFormatFullSD", "Successfully Formatted SD Card");
								}
								else{
									generateXML("SSFormatFullSD", "Unable to Format SD Card");
								}
							}
						}
					}
					else{
						generateXML("SSFormatFullSD", "Cannot Format SD Card. Mount SD Card to format");
					}

				}

				//Encrypt SD Card
				if(mEncryptFullSD.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(), MDMProgressDailer.class);

					for (EncryptSdcardInfo localList : mEncryptFullSD) {
						boolean encryptFullSD = false;
						String keyName = null;
						boolean keyFound = false;

						encryptFullSD = localList.getEncrypSDEnableValue();
						keyName = localList.getEncryptSDKeyName();

						if(encryptFullSD){
							List<Bundle> keyList = mSecureStorage.getKeyList();
							if(keyList.size() > 0){
								for(int i = 0; i<keyList.size();i++){
									if(keyName.compareTo(keyList.get(i).getString("KeyName")) == 0){
										keyFound = true;
										break;
									}
								}
							}

							if(keyFound){
								if(mSecureStorage.isSdcardMounted()){

									MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.encrypt_sdcard_progress_message);

									progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									getApplication().startActivity(progressDailogActivity);
									gFlag = -1;
									synchronized (mSecureStorage) {
										if(mSecureStorage.encryptSdcardWithKeyname(keyName)){
											gFlag = 1;
											mSecureStorage.notifyAll();
										}
										else {
											gFlag = 2;
											mSecureStorage.notifyAll();
										}
									}

									synchronized (mSecureStorage) {
										try {
											if (gFlag == 1 || gFlag == 2) {
												progressDailer = new Intent();
												progressDailer.setAction("MY_ACTION");
												progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
												sendOrderedBroadcast(progressDailer, null);
												try {
													Thread.sleep(30);
												} catch (InterruptedException e) {

												}
											} else {
												mSecureStorage.wait();
											}
										} catch (InterruptedException e) {
											e.printStackTrace();
										}finally{
											if(gFlag == 1){
												generateXML("SSEncryptFullSD", "Successfully Encrypted Full SD Card");
											}
											else{
												generateXML("SSEncryptFullSD", "Unable to Encrypt Full SD Card");
											}
										}
									}
								}
								else{
									generateXML("SSEncryptFullSD", "Cannot Encrypt Full SD Card. Mount SD Card to encrypt");
									continue;
								}
							}
							else{
								generateXML("SSEncryptFullSD", "Cannot Encrypt Full SD Card"+"Key: " + keyName
										+ " not present on device.");
								continue;
							}
						}
					}
				}

				//Stream Volume Setting
				if(mVolumeSetting.size() > 0){
					for (VolumeSetting localList : mVolumeSetting) {
						String streamType = localList.getStreamType();
						int volumeSize = localList.getVolumeValue();
						if(streamType.equalsIgnoreCase("system")){
							if(volumeSize <= 7){
								setStreamVolume(AudioManager.STREAM_SYSTEM, volumeSize);
								setStreamVolume(AudioManager.STREAM_ALARM, volumeSize);
								setStreamVolume(AudioManager.STREAM_NOTIFICATION, volumeSize);
								setStreamVolume(AudioManager.STREAM_RING, volumeSize);
								generateXML("VolumeSetting", "Successfully set system volume to "+volumeSize);
							}
							else{
								generateXML("VolumeSetting", "Can not set system volume, maximum volume index limit is 7 ");
								continue;
							}
						}
						else if(streamType.equalsIgnoreCase("media")){
							if(volumeSize <= 15){
								setStreamVolume(AudioManager.STREAM_MUSIC, volumeSize);
								generateXML("VolumeSetting", "Successfully set media volume to "+volumeSize);
							}
							else{
								generateXML("VolumeSetting", "Can not set media volume, maximum volume index limit is 15 ");
								continue;
							}
						}
						else if(streamType.equalsIgnoreCase("phone")){
							if(volumeSize <= 5){
								setStreamVolume(AudioManager.STREAM_VOICE_CALL, volumeSize);
								generateXML("VolumeSetting", "Successfully set phone volume to "+volumeSize);
							}
							else{
								generateXML("VolumeSetting", "Can not set phone volume, maximum volume index limit is 5 ");
								continue;
							}
						}
					}
				}

				// Password History status
				if (mPasswdHistoryStatus == 1) {
					try {
						int passwdHistoryCount = mMultiUserManager.getPasswordHistorySize();
						if(mMultiUserManager.isPasswordHistoryActive()){
							generateXML("PasswordHistorySettings", "PasswordHistory is Enabled, Set History size is "+passwdHistoryCount);
						} else{
							generateXML("PasswordHistorySettings", "PasswordHistory is Disabled, Set History size is "+passwdHistoryCount);
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Enable Password History value
				if (mPasswdHistoryEnable == 1) {
					try {
						if(!mMultiUserManager.isPasswordHistoryActive()){
							if(mMultiUserManager.enablePasswordHistory()){
								generateXML("PasswordHistorySettings", "Successfully Enabled Password History");
							}
							else{
								generateXML("PasswordHistorySettings", "Error in Enabling Password History");
							}
						}else{
							generateXML("PasswordHistorySettings", "Password History is already Enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Disable Password History value
				else if (mPasswdHistoryEnable == 0) {
					try {
						if(mMultiUserManager.isPasswordHistoryActive()){
							if(mMultiUserManager.disablePasswordHistory()){
								generateXML("PasswordHistorySettings", "Successfully Disabled Password History");
							}
							else{
								generateXML("PasswordHistorySettings", "Error in Disabling Password History");
							}
						}else{
							generateXML("PasswordHistorySettings", "Password History is already Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Set password history count
				if(mPasswdHistoryCount > 0){
					try {
						if(mPasswdHistoryCount == mMultiUserManager.getPasswordHistorySize()){
							generateXML("PasswordHistorySettings", "Password History size is already set to " + mPasswdHistoryCount);
						}
						else{
							if(mMultiUserManager.setPasswordHistorySize(mPasswdHistoryCount)){
								generateXML("PasswordHistorySettings", "Successfully Set Password History size to " + mPasswdHistoryCount );
							}
							else{
								generateXML("PasswordHistorySettings", "Error in Setting Password History count to " + mPasswdHistoryCount);
							}
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Get Complex password status
				if(mComplexPasswdStatus){
					try {
						if(mMultiUserManager.isComplexPasswdPolicyActive()){
							generateXML("ComplexPasswordSetting", "Complex Password Status: Enabled");
						}
						else{
							generateXML("ComplexPasswordSetting", "Complex Password Status: Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Enable Complex password
				if (mComplexPasswdEnable == 1) {
					try {
						if(!mMultiUserManager.isComplexPasswdPolicyActive()){
							if(mMultiUserManager.enableComplexPasswdPolicy()){
								generateXML("ComplexPasswordSetting", "Successfully Enabled Complex Password");

							}
							else{
								generateXML("ComplexPasswordSetting", "Error in Enabling Complex Password");
							}
						}else{
							generateXML("ComplexPasswordSetting", "Complex Password is already Enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Disable Complex passsword
				else if (mComplexPasswdEnable == 0) {
					try {
						if(mMultiUserManager.isComplexPasswdPolicyActive()){
							if(mMultiUserManager.disableComplexPasswdPolicy()){
								generateXML("ComplexPasswordSetting", "Successfully Disabled Complex Password");

							}
							else{
								generateXML("ComplexPasswordSetting", "Error in Disabling Complex Password");
							}
						}else{
							generateXML("ComplexPasswordSetting", "Complex Password is already Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//MU enable
				if(muEnabled == 1 ){
					try
					{
						if(!mMultiUserManager.isMultiUserEnabled()){
							enableMultiUserTag();
						}
						else{
							generateXML("MuEnable", "MU is already enabled");
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				//BlueTooth status
				if(mBTStatus == 1){
					try {
						if(mBTModeChange.getBluetoothStatus()){
							generateXML("BlueTooth", "BlueTooth Status: Enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					try {
						if(!mBTModeChange.getBluetoothStatus()){
							generateXML("BlueTooth", "BlueTooth Status: Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//BlueTooth enable
				if (mBTEnable == 1) {
					try {
						if(!mBTModeChange.getBluetoothStatus()){
							if(mBTModeChange.setBluetoothMode(true)){
								generateXML("BlueTooth", "Successfully enabled BlueTooth.");
							}
							else{
								generateXML("Bluetooth", "BlueTooth is already enabled or there is an issue in BT adaptor");
							}
						}
						else {
							generateXML("Bluetooth", "BlueTooth is already enabled.");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//BlueTooth disable
				else if (mBTEnable == 0) {
					try {
						if(mBTModeChange.getBluetoothStatus()){
							if(mBTModeChange.setBluetoothMode(false)){
								generateXML("BlueTooth", "Successfully disabled BlueTooth.");
							}
							else{
								generateXML("BlueTooth", "BlueTooth is already disabled or there is an issue in BT adaptor");
							}
						}
						else{
							generateXML("BlueTooth", "BlueTooth is already disabled.");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//AppLock enable
				if(mAppLockEnabled == 1){
					try
					{
						mTimerAppLockEnabledResult = -1;
						if(mMultiUserManager.isMultiUserEnabled()){
							if(!mAppLockoutManager.isAppLockEnabled()){
								// Enable applock on a timer thread after a delay
								mTimerAppLockEnabled = new Timer();
								mTimerAppLockEnabled.schedule(new TimerTask() {

									@Override
									public void run() {
										mTimerAppLockEnabled.cancel();
										mTimerAppLockEnabledResult = enableApplockTagStatic();
										synchronized(mTimerAppLockEnabled){
											mTimerAppLockEnabled.notify();
										}
									}
								}, 5000);
							}
							else{
								generateXML("AppLockEnable", "Applock is already enabled");
							}
						}
						else{
							generateXML("AppLockEnable", "Cannot Enable Applock until MU is enabled");
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				//AppLock disable
				if(mAppLockEnabled == 0){
					try
					{
						if(mAppLockoutManager.isAppLockEnabled()){
							disableApplockTag();
						}
						else{
							generateXML("AppLockDisable", "Applock is Already Disabled");
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				//MU disable
				if(muEnabled == 0 ){
					try
					{
						if(mMultiUserManager.isMultiUserEnabled()){
							disableMultiUserTag();
						}
						else{
							generateXML("MuDisable", "MU is already Disabled");
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				//USB Mass Storage get mode status
				if (mUsbMassStorageStatus == 1) {
					boolean mUSBMassStorageModStatus = false;
					try {
						mUSBMassStorageModStatus = mMultiUserManager.getUsbMassStorageMode();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if(mUSBMassStorageModStatus){
						generateXML("USBMassStorageModeSetting", "USB Mass Storage Mode Status: Enabled");
					}
					else if(!mUSBMassStorageModStatus){
						generateXML("USBMassStorageModeSetting", "USB Mass Storage Mode Status: Disabled");
					}
				}

				//Set USB Mass Storage mode status
				if (mUsbMassStorageEnable == 1) {
					try {
						if(!mMultiUserManager.getUsbMassStorageMode()){
							if(mMultiUserManager.setUsbMassStorageMode(true)){
								generateXML("USBMassStorageModeSetting", "Successfully enabled USB Mass Storage Mode.");
							}
							else{
								generateXML("USBMassStorageModeSetting", "Unable to enable USB Mass Storage Mode.");
							}
						}
						else {
							generateXML("USBMassStorageModeSetting", "USB Mass Storage Mode is already enabled.");
						}
					}catch (RemoteException e) {
						e.printStackTrace();
					}
				}else if (mUsbMassStorageEnable == 0) {
					try {
						if(mMultiUserManager.getUsbMassStorageMode()){
							if(mMultiUserManager.setUsbMassStorageMode(false)){
								generateXML("USBMassStorageModeSetting", "Successfully disabled USB Mass Storage Mode.");
							}
							else{
								generateXML("USBMassStorageModeSetting", "Unable to disable USB Mass Storage Mode.");
							}
						}
						else{
							generateXML("USBMassStorageModeSetting", "USB Mass Storage Mode is already disabled.");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Get ADB mode status
				if (mUsbAdbStatus == 1) {
					boolean mUSBAdbModeStatus = false;
					try {
						mUSBAdbModeStatus = mMultiUserManager.getAdbDebugMode();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if(mUSBAdbModeStatus){
						generateXML("USBAdbModeSetting", "USB ADB Mode Status: Enabled");
					}
					else if(!mUSBAdbModeStatus){
						generateXML("USBAdbModeSetting", "USB ADB Mode Status: Disabled");
					}
				}

				//Enable USB ADB Mode
				if (mUsbAdbEnable == 1) {
					try {
						if(!mMultiUserManager.getAdbDebugMode()){
							mMultiUserManager.setAdbDebugMode(true);
							if(mMultiUserManager.getAdbDebugMode()){
								generateXML("USBAdbModeSetting", "Successfully enabled USB ADB Mode.");
							}
							else {
								generateXML("USBAdbModeSetting", "Unable to enable USB ADB Mode.");
							}
						}
						else{
							generateXML("USBAdbModeSetting", "USB ADB Mode is already enabled.");
						}
					}catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Disable USB ADB Mode
				if (mUsbAdbEnable == 0) {
					try {
						if(mMultiUserManager.getAdbDebugMode()){
							mMultiUserManager.setAdbDebugMode(false);
							if(!mMultiUserManager.getAdbDebugMode()){
								generateXML("USBAdbModeSetting", "Successfully disabled USB ADB Mode.");
							}
							else{
								generateXML("USBAdbModeSetting", "Unable to disable USB ADB Mode.");
							}
						}
						else{
							generateXML("USBAdbModeSetting", "USB ADB Mode is already disabled.");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Default Home Screen
				if(defaultHomeScreenPackage != null){
					//set the default home screen
					try{
						if(mdefaultHomeScreen != null){
							int ret = mdefaultHomeScreen.setDefaultHomeScreen(defaultHomeScreenPackage);
							if(ret == 0 || ret == 1){
								generateXML("DefaultHomeScreen", "Default Home Screen is set to: "+defaultHomeScreenPackage);
							}else if(ret == -2){
								generateXML("DefaultHomeScreen", "PackageName is Null");
							}else if(ret == -1){
								generateXML("DefaultHomeScreen", "Error In Setting the DefaultHomeScreen");
							}

						}

					}
					catch(RemoteException e){
						e.printStackTrace();
					}
				}

				//Enable DS
				if (mDSEnabled == 1) {
					try {
						if (!mMultiUserManager.isDsModeEnabled()) {
							mMultiUserManager.enableDataSeparation();
							if(mMultiUserManager.isDsModeEnabled()){
								generateXML("DSEnable", "Data Separation is Enabled Successfully ");
							}
							else{
								generateXML("DSEnable", "Unable to enable Data Separation ");
							}
						}
						else { generateXML("DSEnable","Data Separation is already Enabled ");}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				// Disable DS
				// disable MU data separation feature and schedule a device reboot
				if(mDSEnabled == 0 ){
					try {
						if (mMultiUserManager.isDsModeEnabled()) {
							mMultiUserManager.disableDataSeparation();
							rebootDevice= true;
							if(!mMultiUserManager.isDsModeEnabled()){
								generateXML("DSDisable", "Data Separation is disabled Successfully ");
							}
							else{
								generateXML("DSDisable", "Unable to disable Data Separation ");
							}
						}
						else { generateXML("DSDisable","Data Separation is already disabled ");}
					} catch (RemoteException e)
					{e.printStackTrace(); }
				}

				//Delete All User Data
				if(mDeleteAllUserData == 1 ){
					try {
						if (!mMultiUserManager.isDataSeparationEnabled()) {
							int numberofusers = mMultiUserManager.getUsers().size();
							for(int i=numberofusers;i>0;i--)
							{
								String User = (String) mMultiUserManager.getUsers().get(i-1);
								//Delete the data of each user
								mMultiUserManager.deleteUserData(User);
							}
							generateXML("DSDeleteAllUserData", "Deleted all DS user data");
						}
						else { generateXML("DSDeleteAllUserData","Disable the MU DataSeperation feature to delete DS user data");}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				//Delete specific User Data
				else if (mDeleteUserDataList.size() > 0) {
					try {
						if (!mMultiUserManager.isDataSeparationEnabled()) {
							String User;
							String userName;
							boolean deleteFlag = false;
							int numberofusers = mMultiUserManager.getUsers().size();
							for (DeleteDSUserData localList : mDeleteUserDataList) {
								deleteFlag = false;
								userName = localList.getUserName();
								for(int i=numberofusers;i>0;i--)
								{
									User = (String) mMultiUserManager.getUsers().get(i-1);
									if(User.matches(userName))
									{
										mMultiUserManager.deleteUserData(userName);
										deleteFlag = true;
										break;
									}
								}
								if(deleteFlag){
									generateXML("DSDeleteUserData", "Deleted " +userName+ " user data");
								}
								else{
									generateXML("DSDeleteUserData", "User "+userName+" not found");
								}
							}
						}
						else { generateXML("DSDeleteUserData","Disable the MU DataSeperation feature to delete DS user data");}
					} catch (RemoteException e)
					{e.printStackTrace(); }
				}

				//Data Capture mode
				actionDataCapture();

				//NFC Mode
				actionNfcSetting();

				//Lock Device
				actionLockDevice();

				//Editable Host
				actionEditableHosts();

				//Threat Detection Settings
				actionThreatDetection();

				//need to wait here until timer expires
				if(mTimerAppLockEnabled != null){
					try {
						synchronized (mTimerAppLockEnabled) {
							try {
								Log.i("MDMAdmin",	"Waiting for 'AppLockEnable Thread' to complete...");
								mTimerAppLockEnabled.wait();
								Log.i("MDMAdmin",	"'AppLockEnable Thread' finished processing...");
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							generateAppLockEnabledResult(mTimerAppLockEnabledResult);
							if(mTimerAppLockEnabledResult == 0
									&& rebootDeviceAppLockKeyChanged){
								rebootDeviceAppLockKeyChanged = false;
							}


						}
					} catch (Exception e) {
						e.printStackTrace();
						generateXML("AppLockEnable", "Error waiting for timer");
					}
				}

				//LogOut the current user
				if (needLogout) {
					try{
						needLogout = false;
						mMultiUserManager.logout();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Phone Encryption Settings
				actionPhoneEncryption();

				Log.i("MDMAdmin", "MDM Action sequence complete...");

				//Reboot the device if requested
				if(rebootDevice | forceRebootDevice){
					try {
						rebootDevice=false;
						if(forceRebootDevice){
							generateXML("ForceRebootSetting", "Force Reboot was set to true");
							forceRebootDevice = false;
						}

						try{
							Thread.sleep(2000);
						}
						catch (Exception e) {

						}
						generateXML("MDMAdministrator", "Shutting Down Device!!!");
						broadcastEvent();
						if (vMdmconfigfile.exists()) {
							vMdmconfigfile.delete();
						}
						mMultiUserManager.rebootDevice();
					}
					catch (Exception e) {
						generateXML("DSDisable", "Unable to reboot the device");
					}
				}

			} else {
				// xml parser errors
				List<String> errorMsgs = mCmdReader.getErrorMessageList();
				for (String err : errorMsgs) {
					generateXML("mdmconfigfile", err);
				}
			}
			fExist = true;
		}
		else{
			generateXML("MDMXMLSecurity", "UnAuthorised mdmconfig.xml or Invalid Signature file");
			//open up the permissions of newxmlfile
			try {
				Runtime.getRuntime().exec("chmod 777 "+newxmlfile);
			} catch (IOException e) {
				Log.d("MDMXMLSecurity", "Unable to change the "+newxmlfile+" file permission");
			}
		}
		broadcastEvent();
		// Delete mdmconfig.xml file after the xml file was verified
		if (fExist) {
			if (vMdmconfigfile.exists()) {
				vMdmconfigfile.delete();
			}
		}
	}
}
