package com.symbol.osx.mdmadmin;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the text of the tags read for each configuration command, one field per tag. Tag names are
 * matched case-insensitively, so "DSUserName" and "dsusername" fill the same field.
 */
public class CommandReader implements IMDMConfigCommand {
	/**
	 * These lists start out null. setValuesToAddGroupLists appends to a list only once it has been
	 * assigned.
	 */
	private ArrayList<String> addPackageList;
	private ArrayList<String> addUserList;
	private ArrayList<String> removePackageList;
	private ArrayList<String> removeUserList;

	/**
	 * Fields that have a clear method are reset to "" by it. The other fields stay null until
	 * their own tag is read.
	 */
	private String serverIp;
	private String serverPort;
	private String encryptionType;
	private String serverName;
	private String searchBase;

	private String addUserName;
	private String hashedpassWord;
	private String enabledStr;
	private String adminStr;

	private String adduser;
	private String removeUser;
	private String addPackage;
	private String removePackage;
	private String groupName;

	private String removeUserName;

	private String removeGroupName;

	private String deleteDSUserData;

	private String apkName;

	private String installKeyName;
	private String installKeyValue;

	private String efsName;
	private String efsStorageType;
	private String efsKeyName;
	private String efsMountPath;
	private String autoMount;
	private String volumeSize;

	private String mountEfsName;
	private String mountEfsLocation;

	private String unmountEfsName;
	private String unmountEfsLocation;

	private String revokeKeyName;

	private String deleteEfsName;
	private String deleteEfsLocation;

	private String keyListStr;

	private String getEfsListEnable;
	private String efsListLocationStr;

	private String encryptSdcardEnable;
	private String encryptSdcardKeyname;

	private String formatSdcardStr;

	private String phoneEncryptionPasswdStr;

	private String phoneEncryptionEnableStr;

	private String phoneEncryptionStatusStr;

	private String phoneEncryptionUpdatePasswdStr;

	private String numberOfAttempts;

	private String closeAllActiveAppsStr;

	private String dataSeparationModeStr;

	private String dataSeparationDeleteAllUserDataStr;

	private String DataCaptureCamStatusStr;
	private String DataCaptureFCamBlockStr;
	private String DataCaptureBCamBlockStr;
	private String DataCaptureImgStatusStr;
	private String DataCaptureImgBlockStr;

	private String setMassStorageStr;

	private String getMassStorageStr;

	private String setADBStr;

	private String getADBstr;

	private String getPCAgeExpireThresholdStr;

	private String getPCAgeWarnThresholdStr;

	private String streamTypeStr;
	private String setVolumeStr;

	private String appPKGNameStr;
	private String appPKGEnableStr;

	private String getAppSignModeStr;

	private String appPackageNameStr;
	private String appPackageSignStr;

	private String deleteAppByStr;
	private String deleteAppNameStr;

	private String cameraStatusStr;
	private String cameraEnableStr;

	private String packageName;

	private String bluetoothStatusStr;

	private String bluetoothEnableStr;

	private String blockBrowserStr;
	private String browserStatusStr;

	private String PasswdHistoryStatusStr;
	private String PasswdHistoryEnableStr;
	private String PasswdHistoryCountStr;

	private String ComplexPasswdEnableStr;
	private String ComplexPasswdStatusStr;

	private String NFCBlockStr;
	private String NFCStatusStr;

	private String addEditableHostStr;
	private String blockEditableHostStr;
	private String addEditableHostIpStr;
	private String removeEditableHostStr;
	private String getEditableHostIpStr;

	private String ThreatEnableStr;
	private String ThreatMessageStr;

	private String forceRebootEnableStr;

	private String LockDeviceStr;
	private String LockStatusStr;

	/**
	 * Returns null when the File cannot be built, so callers must check for null before parsing.
	 */
	private File getFile(String xmlFilePath) {
		File file = null;
		// The File constructor only throws here for a null path. That is the one case in which the
		// method returns null.
		try {
			file = new File(xmlFilePath);
		} catch (Exception e) {
			Log.e("mdmconfig", "File Handler Not yet Ready to Parse");
		}
		return file;
	}

	private void clearLdapServerInfoFileds() {
		serverIp = "";
		serverPort = "";
		encryptionType = "";
		serverName = "";
		searchBase = "";
	}

	private void clearAddUserFileds() {
		addUserName = "";
		hashedpassWord = "";
		enabledStr = "";
		adminStr = "";
	}

	/**
	 * Must run before the first group closing tag is handled. setValuesToAddGroupLists calls
	 * trim() on these fields and would throw on null. The member and package lists are not reset
	 * here, so entries carry over from one group to the next.
	 */
	private void clearAddGroupFileds() {
		adduser = "";
		removeUser = "";
		addPackage = "";
		removePackage = "";
		groupName = "";
	}

	/**
	 * Each single-tag setter ignores any tag it does not name. When the same tag appears twice,
	 * the later value overwrites the earlier one.
	 */
	private void setValuesToRemoveUser(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("removeusername")) {
			removeUserName = value;
		}
	}

	private void setValuesToDSDeleteUserData(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("DSUserName")) {
			deleteDSUserData = value;
		}
	}

	private void clearSecureStorageInstallKeyInfoFileds() {
		installKeyName = "";
		installKeyValue = "";
	}

	private void clearCreateEfsFileds() {
		efsName = "";
		efsStorageType = "";
		efsKeyName = "";
		efsMountPath = "";
		autoMount = "";
		volumeSize = "";
	}

	private void clearMountEfsFileds() {
		mountEfsName = "";
		mountEfsLocation = "";
	}

	private void clearUnMountEfsFileds() {
		unmountEfsName = "";
		unmountEfsLocation = "";
	}

	private void clearRevokeKeyFileds() {
		revokeKeyName = "";
	}

	private void clearDeleteEfsFileds() {
		deleteEfsName = "";
		deleteEfsLocation = "";
	}

	private void clearGetEfsListFileds() {
		getEfsListEnable = "";
		efsListLocationStr = "";
	}

	private void clearEncryptSdcardInfoFileds() {
		encryptSdcardEnable = "";
		encryptSdcardKeyname = "";
	}

	private void clearVolumeSettingInfoFileds() {
		streamTypeStr = "";
		setVolumeStr = "";
	}

	private void clearPackageSettingInfoFileds() {
		appPKGNameStr = "";
		appPKGEnableStr = "";
	}

	private void clearAddAppKeyInfoFileds() {
		appPackageNameStr = "";
		appPackageSignStr = "";
	}

	private void clearDeleteAppKeyInfoFileds() {
		deleteAppByStr = "";
		deleteAppNameStr = "";
	}

	/**
	 * The password text is stored exactly as received. Nothing in this class hashes or checks it.
	 */
	private void setValuesToAddUser(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("username")) {
			addUserName = value;
		} else if (currentTag.equalsIgnoreCase("password")) {
			hashedpassWord = value;
		} else if (currentTag.equalsIgnoreCase("admin")) {
			adminStr = value;
		} else if (currentTag.equalsIgnoreCase("enabled")) {
			enabledStr = value;
		}
	}

	/**
	 * The "serverbase" tag fills searchBase. Port and other values stay as text with no numeric
	 * check, so "" or non-digits pass through unchanged.
	 */
	private void setValuesToLdapInfo(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("serverip")) {
			serverIp = value;
		} else if (currentTag.equalsIgnoreCase("port")) {
			serverPort = value;
		} else if (currentTag.equalsIgnoreCase("encryptiontype")) {
			encryptionType = value;
		} else if (currentTag.equalsIgnoreCase("servername")) {
			serverName = value;
		} else if (currentTag.equalsIgnoreCase("serverbase")) {
			searchBase = value;
		}
	}

	/**
	 * "name" is a generic tag, so only tags from inside a group section should be routed here. A
	 * member or package value is held only until its closing tag moves it into a list. A second
	 * opening tag of the same kind arriving before that close overwrites the first value.
	 */
	private void setValuesToAddGroup(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("name")) {
			groupName = value;
		} else if (currentTag.equalsIgnoreCase("addusertogroup")) {
			adduser = value;
		} else if (currentTag.equalsIgnoreCase("removeuserfromgroup")) {
			removeUser = value;
		} else if (currentTag.equalsIgnoreCase("addpackage")) {
			addPackage = value;
		} else if (currentTag.equalsIgnoreCase("removepackage")) {
			removePackage = value;
		}
	}

	private void setValuesToRemoveGroup(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("groupname")) {
			removeGroupName = value;
		}
	}

	// On a closing group tag, moves the collected value into its list and resets it
	private void setValuesToAddGroupLists(String tag) {
		// When the matching list is null the value is neither added nor reset. It stays in the
		// field until the next tag of that kind replaces it.
		if (tag.equalsIgnoreCase("addusertogroup")) {
			if (addUserList != null) {
				// The value is trimmed, so "  alice " is added as "alice". An empty tag adds "",
				// and a repeated value is added again, since ArrayList keeps duplicates.
				addUserList.add(adduser.trim());
				adduser = "";
			}
		} else if (tag.equalsIgnoreCase("removeuserfromgroup")) {
			if (removeUserList != null) {
				removeUserList.add(removeUser.trim());
				removeUser = "";
			}
		} else if (tag.equalsIgnoreCase("addpackage")) {
			if (addPackageList != null) {
				addPackageList.add(addPackage.trim());
				addPackage = "";
			}
		} else if (tag.equalsIgnoreCase("removepackage") && removePackageList != null) {
			removePackageList.add(removePackage.trim());
			removePackage = "";
		}
	}

	private void setValuesToSilentAppInstall(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("apkname")) {
			apkName = value;
		}
	}

	/**
	 * packageName is also written by setValuesToDefaultHomePackagename. Whichever of the two runs
	 * last decides its value.
	 */
	private void setValuesToSilentAppUninstall(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("UninstallPackage")) {
			packageName = value;
		}
	}

	private void setValuesToEditableHosts(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("AddHostName")) {
			addEditableHostStr = value;
		} else if (currentTag.equalsIgnoreCase("BlockHostName")) {
			blockEditableHostStr = value;
		} else if (currentTag.equalsIgnoreCase("AddHostNameIP")) {
			addEditableHostIpStr = value;
		} else if (currentTag.equalsIgnoreCase("RemoveHostName")) {
			removeEditableHostStr = value;
		} else if (currentTag.equalsIgnoreCase("GetHostNameIP")) {
			getEditableHostIpStr = value;
		}
	}

	private void setValuesToThreatSetting(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("ThreatEnable")) {
			ThreatEnableStr = value;
		} else if (currentTag.equalsIgnoreCase("ThreatMessage")) {
			ThreatMessageStr = value;
		}
	}

	/**
	 * Shares packageName with the uninstall setter, so reading both commands in one pass leaves
	 * only the later name.
	 */
	private void setValuesToDefaultHomePackagename(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("packageName")) {
			packageName = value;
		}
	}

	/**
	 * "status" and "enable" are generic tag names. The caller must send only camera-section tags
	 * here, or a status tag from another command would land in cameraStatusStr.
	 */
	private void setValuesToCameraStatus(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("status")) {
			cameraStatusStr = value;
		}
	}

	private void setValuesToCameraEnable(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("enable")) {
			cameraEnableStr = value;
		}
	}

	private void setValuesToBluetoothStatus(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("BTStatus")) {
			bluetoothStatusStr = value;
		}
	}

	private void setValuesToBlockBrowser(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("BlockBrowser")) {
			blockBrowserStr = value;
		}
	}

	private void setValuesToBrowserStatus(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("BrowserStatus")) {
			browserStatusStr = value;
		}
	}

	private void setValuesToPasswdHistoryStatus(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("GetPasswordHistoryStatus")) {
			PasswdHistoryStatusStr = value;
		}
	}

	private void setValuesToPasswdHistoryEnable(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("EnablePasswordHistory")) {
			PasswdHistoryEnableStr = value;
		}
	}

	private void setValuesToPasswdHistoryCount(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("SetPasswordHistoryCount")) {
			PasswdHistoryCountStr = value;
		}
	}

	private void setValuesToComplexPasswdStatus(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("ComplexPasswordStatus")) {
			ComplexPasswdStatusStr = value;
		}
	}

	private void setValuesToComplexPasswdEnable(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("ComplexPasswordEnable")) {
			ComplexPasswdEnableStr = value;
		}
	}

	private void setValuesToLockStatus(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("LockStatus")) {
			LockStatusStr = value;
		}
	}

	private void setValuesToLockEnable(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("LockDevice")) {
			LockDeviceStr = value;
		}
	}

	private void setValuesToDataCapture(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("CameraStatus")) {
			DataCaptureCamStatusStr = value;
		} else if (currentTag.equalsIgnoreCase("BlockFrontCamera")) {
			DataCaptureFCamBlockStr = value;
		} else if (currentTag.equalsIgnoreCase("BlockBackCamera")) {
			DataCaptureBCamBlockStr = value;
		} else if (currentTag.equalsIgnoreCase("ImagerStatus")) {
			DataCaptureImgStatusStr = value;
		} else if (currentTag.equalsIgnoreCase("BlockImager")) {
			DataCaptureImgBlockStr = value;
		}
	}

	private void setValuesToNFCSetting(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("NfcStatus")) {
			NFCStatusStr = value;
		} else if (currentTag.equalsIgnoreCase("BlockNfc")) {
			NFCBlockStr = value;
		}
	}

	private void setValuesToForceReboot(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("RebootEnabled")) {
			forceRebootEnableStr = value;
		}
	}

	private void setValuesToBluetoothEnable(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("BTEnable")) {
			bluetoothEnableStr = value;
		}
	}

	private void setValuesToInstallKeyInfo(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("keyname")) {
			installKeyName = value;
		} else if (currentTag.equalsIgnoreCase("keyvalue")) {
			installKeyValue = value;
		}
	}

	/**
	 * volumeSize, automount and storagetype are kept as raw text. No parsing or range check
	 * happens here.
	 */
	private void setValuesToCeateEfs(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("efsname")) {
			efsName = value;
		} else if (currentTag.equalsIgnoreCase("storagetype")) {
			efsStorageType = value;
		} else if (currentTag.equalsIgnoreCase("efskeyname")) {
			efsKeyName = value;
		} else if (currentTag.equalsIgnoreCase("mountpath")) {
			efsMountPath = value;
		} else if (currentTag.equalsIgnoreCase("automount")) {
			autoMount = value;
		} else if (currentTag.equalsIgnoreCase("volumesize")) {
			volumeSize = value;
		}
	}

	private void setValuesToMountEfs(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("mountefsname")) {
			mountEfsName = value;
		} else if (currentTag.equalsIgnoreCase("mountlocation")) {
			mountEfsLocation = value;
		}
	}

	private void setValuesToUnMountEfs(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("unmountefsname")) {
			unmountEfsName = value;
		} else if (currentTag.equalsIgnoreCase("unmountlocation")) {
			unmountEfsLocation = value;
		}
	}

	private void setValuesToRevokeKey(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("revokekeyname")) {
			revokeKeyName = value;
		}
	}

	private void setValuesToDeleteEfs(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("deleteefsname")) {
			deleteEfsName = value;
		} else if (currentTag.equalsIgnoreCase("deleteefslocation")) {
			deleteEfsLocation = value;
		}
	}

	private void setValueToGetKeyList(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getkeylist")) {
			keyListStr = value;
		}
	}

	/**
	 * "location" is a generic tag name, so only tags from the EFS list command should reach this
	 * setter.
	 */
	private void setValueToGetEfsList(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getlistenable")) {
			getEfsListEnable = value;
		} else if (currentTag.equalsIgnoreCase("location")) {
			efsListLocationStr = value;
		}
	}

	private void setValueToEncryptSdcard(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("encryptkeyname")) {
			encryptSdcardKeyname = value;
		} else if (currentTag.equalsIgnoreCase("encryptenable")) {
			encryptSdcardEnable = value;
		}
	}

	private void setValueToFormatSdcard(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("formatsdcard")) {
			formatSdcardStr = value;
		}
	}

	private void setValueToPhoneEncryptionPassword(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("setPhoneEncryptionPassword")) {
			phoneEncryptionPasswdStr = value;
		}
	}

	private void setValueToPhoneEncryptionEnable(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("enablePhoneEncryption")) {
			phoneEncryptionEnableStr = value;
		}
	}

	private void setValueToPhoneEncryptionStatus(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getPhoneEncryptionStatus")) {
			phoneEncryptionStatusStr = value;
		}
	}

	private void setValueToPhoneEncryptionUpdatePassword(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("updatePhoneEncryptionPassword")) {
			phoneEncryptionUpdatePasswdStr = value;
		}
	}

	/**
	 * The attempt count is kept as text. Zero, negative or non-numeric values are not rejected
	 * here.
	 */
	private void setValueToMaximumLoginAttempts(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("numberofattempts")) {
			numberOfAttempts = value;
		}
	}

	private void setValueToCloseAllActiveApps(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("closeallactiveapps")) {
			closeAllActiveAppsStr = value;
		}
	}

	private void setValueToDataSeparationMode(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("DSEnable")) {
			dataSeparationModeStr = value;
		}
	}

	private void setValueToDeleteDSAllUserData(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("DSDeleteAllUserData")) {
			dataSeparationDeleteAllUserDataStr = value;
		}
	}

	private void setValueToSetMassStorageMode(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("setmassstoragemode")) {
			setMassStorageStr = value;
		}
	}

	private void setValueToGetMassStorageMode(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getmassstoragemode")) {
			getMassStorageStr = value;
		}
	}

	private void setValueToSetADBMode(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("setadbmode")) {
			setADBStr = value;
		}
	}

	private void setValueToGetADBMode(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getadbmode")) {
			getADBstr = value;
		}
	}

	private void setValueToGetPCAgeExipreThreshold(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getPasswordExpireThreshold")) {
			getPCAgeExpireThresholdStr = value;
		}
	}

	private void setValueToGetPCAgeWarnThreshold(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getPasswordWarnThreshold")) {
			getPCAgeWarnThresholdStr = value;
		}
	}

	private void setValueToGetAppVerifySignMode(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getAppVerifySignMode")) {
			getAppSignModeStr = value;
		}
	}
}
