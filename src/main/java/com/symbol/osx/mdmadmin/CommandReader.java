package com.symbol.osx.mdmadmin;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Holds the tag and attribute names plus per-instance state for a configuration document. Java
 * requires every constructor to assign each blank final tag field below exactly once, or the class
 * does not compile. The state lives in plain mutable fields and non-synchronized ArrayLists, so
 * one instance shared between threads needs outside locking.
 */
public class CommandReader implements IMDMConfigCommand
{
    /**
     * Like every list field in this class, this starts as null until code assigns a list, so
     * adding to it before then throws NullPointerException.
     */
    private ArrayList<PFXCertificate>      pfxCertificateListTemp;
    private ArrayList<String> addUserList;
    private ArrayList<String> removeUserList;
    private ArrayList<String> addPackageList;
    private ArrayList<String> removePackageList;
    
    /**
     * These are interned literals, but text taken from a document is a separate String instance.
     * Compare it against these with equals(), because == would fail even when the characters
     * match.
     */
    private final static String FALSE_STRING    = "false";
    private final static String LOCAL_STRING    = "local";
    private final static String REMOTE_STRING   = "remote";
    private final static String TRUE_STRING     = "true";

    // XML tag and attribute names
    private final String MDM_CONFIG_TAG;
    private final String MULTI_USER_TAG;
    private final String APPLOCK_TAG;

    private final String ADDUSER_TAG;
    private final String ADDUSER_TO_GROUP_TAG;

    private final String USERNAME_TAG;
    private final String PASSWORD_TAG;
    private final String ADMIN_TAG;
    /**
     * Unlike the other tag names, this one has no private modifier, so any class in
     * com.symbol.osx.mdmadmin can read it. Making it private would break any such reader.
     */
    final String ENABLED_TAG;

    private final String REMOVEUSER_TAG;
    private final String REMOVE_USERNAME_TAG;
    private final String REMOVEUSER_FROM_GROUP_TAG;
    private final String ADDGROUP_TAG;
    private final String REMOVEGROUP_TAG;
    private final String REMOVE_GROUP_NAME_TAG;

    private final String GROUP_NAME_TAG;
    private final String ADDPACKAGE_TAG;
    private final String REMOVEPACKAGE_TAG;

    private final String LDAP_TAG;
    private final String SERVERNAME_TAG;
    private final String SERVERIP_TAG;
    private final String SEREVR_PORT_TAG;
    private final String ENCRYPTION_TYPE_TAG;
    private final String SEARCH_BASE_TAG;
    private final String AUTHENTICATION_ATTRIBUTE;
    private final String MU_ENABLED_ATTRIBUTE;
    private final String APPLOCK_ENABLED_ATTRIBUTE;
    private final String SILENT_APP_INSTALL_TAG;
    private final String SILENT_APK_NAME_TAG;
    private final String MAX_FAILED_LOGIN_ATTEMPT_TAG;
    private final String NUMBER_OF_ATTEMPTS_TAG;
    private final String CLOSE_ALL_ACTIVE_APPS_TAG;
    private final String DATA_SEPARATION_MODE_TAG;
    private final String DS_ENABLE_TAG;
    private final String DS_DELETE_ALL_USER_DATA_TAG;
    private final String DS_DELETE_USER_DATA_TAG;
    private final String DS_DELETE_USERNAME_TAG;
    private final String DEFAULT_HOME_SCREEN_TAG;
    private final String DEFAULT_HOME_PACKAGE_NAME_TAG;
    private final String CAMERA_SETTING_TAG;
    private final String CAMERA_STATUS_TAG;
    private final String CAMERA_ENABLE_TAG;
    private final String SECURE_STORAGE_TAG;
    private final String INSTALL_KEY_TAG;
    private final String INSTALL_KEY_NAME_TAG;
    private final String INSTALL_KEY_VALUE_TAG;
    private final String CREATE_EFS_TAG;
    private final String EFS_NAME_TAG;
    private final String EFS_STORAGE_TYPE_TAG;
    private final String EFS_KEY_NAME_TAG;
    private final String MOUNT_PATH_TAG;
    private final String AUTO_MOUNT_TAG;
    private final String VOLUME_SIZE_TAG;
    private final String MOUNT_EFS_TAG;
    private final String MOUNT_EFS_NAME_TAG;
    private final String MOUNT_EFS_LOCATION_TAG;
    private final String UNMOUNT_EFS_TAG;
    private final String UNMOUNT_EFS_NAME_TAG;
    private final String UNMOUNT_EFS_LOCATION_TAG;
    private final String DELETE_EFS_TAG;
    private final String DELETE_EFS_NAME_TAG;
    private final String DELETE_EFS_LOCATION_TAG;
    private final String REVOKE_KEY_TAG;
    private final String REVOKE_KEY_NAME_TAG;
    private final String GET_KEY_LIST_TAG;
    private final String GET_EFS_LIST_TAG;
    private final String GET_EFS_LIST_ENABLE_TAG;
    private final String GET_EFS_LIST_LOCATION_TAG;
    private final String ENCRYPT_SDCARD_TAG;
    private final String ENCRYPT_SDCARD_ENABLE_TAG;
    private final String ENCRYPT_SDCARD_KEYNAME_TAG;
    private final String FORMAT_SDCARD_TAG;
    private final String PHONE_ENCRYPTION_PASSWORD_TAG;
    private final String PHONE_ENCRYPTION_ENABLE_TAG;
    private final String PHONE_ENCRYPTION_STATUS_TAG;
    private final String PHONE_ENCRYPTION_UPDATE_PASSWORD_TAG;
    private final String DATACAPTURE_SETTINGS_TAG;
    private final String DATACAPTURE_CAM_STATUS_TAG;
    private final String DATACAPTURE_FCAM_BLOCK_TAG;
    private final String DATACAPTURE_BCAM_BLOCK_TAG;
    private final String DATACAPTURE_IMAGER_STATUS_TAG;
    private final String DATACAPTURE_IMAGER_BLOCK_TAG;

    private final String BLUETOOTH_TAG;
    private final String BLUETOOTH_STATUS_TAG;
    private final String BLUETOOTH_ENABLE_TAG;

    private final String USB_SET_MASS_STORAGE_TAG;
    private final String USB_GET_MASS_STORAGE_TAG;
    private final String USB_SET_ADB_TAG;
    private final String USB_GET_ADB_TAG;
    private final String USB_MODE_TAG;

    private final String APP_VERIFICATION_TAG;
    private final String SET_APP_SIGN_MODE_TAG;
    private final String GET_APP_SIGN_MODE_TAG;
    private final String ALLOW_APP_INSTALL_TAG;
    private final String ADD_APP_KEY_TAG;
    private final String APP_PACKAGE_NAME_TAG;
    private final String APP_PACKAGE_NAME_SIGN_TAG;
    private final String DELETE_APP_KEY_TAG;
    private final String DELETE_APP_KEY_BY_TAG;
    private final String DELETE_APP_KEY_NAME_TAG;

    private final String BROWSER_SETTING_TAG;
    private final String BLOCK_BROWSER_TAG;
    private final String BROWSER_STATUS_TAG;

    private final String PASS_CODE_AGE_TAG;
    private final String PC_AGE_GET_EXPIRE_THRESHOLD_TAG;
    private final String PC_AGE_SET_EXPIRE_THRESHOLD_TAG;

    private final String PC_AGE_GET_WARN_THRESHOLD_TAG;
    private final String PC_AGE_SET_WARN_THRESHOLD_TAG;

    private final String VOLUME_SETTING_TAG;
    private final String VOLUME_STREAM_TYPE_TAG;
    private final String SET_VOLUME_TAG;

    private final String PACKAGE_SETTING_TAG;
    private final String APPLICATION_PACKAGE_NAME_TAG;
    private final String PACKAGE_ENABLE_TAG;

    private final String FORCE_REBOOT_SETTING_TAG;
    private final String FORCE_REBOOT_ENABLED_TAG;

    private final String LOCK_DEVICE_SETTING_TAG;
    private final String LOCK_DEVICE_STATUS_TAG;
    private final String LOCK_DEVICE_ENABLE_TAG;

    private final String SILENT_APP_UNINSTALL_TAG;
    private final String SILENT_PACKAGE_NAME_TAG;

    private final String EDITABLE_HOSTS_SETTING_TAG;
    private final String EDITABLE_HOSTS_ADD_NAME_TAG;
    private final String EDITABLE_HOSTS_BLOCK_HOST_TAG;
    private final String EDITABLE_HOSTS_REDIRECT_IP_TAG;
    private final String EDITABLE_HOSTS_DELETE_TAG;
    private final String EDITABLE_HOSTS_QUERY_TAG;

    private final String THREAT_MDM_TAG;
    private final String THREAT_ENABLE_TAG;
    private final String THREAT_MESSAGE_TAG;

    private final String EMERGENCY_APPS_TAG;
    private final String EMERGENCY_APPS_LIST_TAG;
    private final String EMERGENCY_APPS_ADD_TAG;
    private final String EMERGENCY_APPS_ADD_NAME_TAG;
    private final String EMERGENCY_APPS_REMOVE_TAG;
    private final String EMERGENCY_APPS_REMOVE_NAME_TAG;

    private final String COMPLEX_PASSWD_SETTING_TAG;
    private final String COMPLEX_PASSWD_STATUS_TAG;
    private final String COMPLEX_PASSWD_ENABLE_TAG;

    private final String PASSWD_HISTORY_TAG;
    private final String PASSWD_HISTORY_STATUS_TAG;
    private final String PASSWD_HISTORY_ENABLE_TAG;
    private final String PASSWD_HISTORY_COUNT_TAG;

    private final String NFC_SETTING_TAG;
    private final String NFC_STATUS_TAG;
    private final String NFC_BLOCK_TAG;

    /**
     * Starts false. It only becomes true where code sets it, so a false value cannot tell "tag not
     * defined" apart from "not checked yet".
     */
    private boolean isDefinedTag;

    /**
     * The allowedTagsList contains the list of valid Tags.
     */
    private ArrayList<String> allowedTagsList;

    /**
     * Starts false, so an instance reads as not valid until code sets this flag.
     */
    private boolean isValid;

    /**
     * The currentElement is used to maintain current Tag and previous Tags.
     */
    private Stack<String> currentElement;

    private String authentication;
    private String multiUserEnabledStr;
    private String applockEnabledStr;
    private String addUserName;
    private String hashedpassWord;
    private String enabledStr;

    private String adminStr;
    private String serverIp;
    private String serverPort;
    private String encryptionType;
    private String serverName;
    private String searchBase;
    private String deleteDSUserData;
    private String removeUserName;
    private String groupName;
    private String adduser;
    private String removeUser;
    private String addPackage;
    private String removePackage;
    private String removeGroupName;
    private String apkName;
    private String numberOfAttempts;
    /**
     * Defaults to 0 and is stored apart from the String numberOfAttempts. A 0 here cannot by
     * itself tell an unset count from an explicit zero, and the two fields are only in step where
     * code assigns both.
     */
    private int numberOfLoginAttemptsCount;
    private String closeAllActiveAppsStr;
    private String dataSeparationModeStr;
    private String dataSeparationDeleteAllUserDataStr;
    private String packageName;
    private String cameraStatusStr;
    private String cameraEnableStr;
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
    private String DataCaptureCamStatusStr;
    private String DataCaptureFCamBlockStr;
    private String DataCaptureBCamBlockStr;
    private String DataCaptureImgStatusStr;
    private String DataCaptureImgBlockStr;

    private String bluetoothStatusStr;
    private String bluetoothEnableStr;

    private String setMassStorageStr;
    private String getMassStorageStr;
    private String setADBStr;
    private String getADBstr;
    private String setPCAgeExpireThresholdStr;
    private String getPCAgeExpireThresholdStr;
    private String setPCAgeWarnThresholdStr;
    private String getPCAgeWarnThresholdStr;
    private String streamTypeStr;
    private String setVolumeStr;

    private String setAppSignModeStr;
    private String allowAppInstallStr;
    private String getAppSignModeStr;
    private String appPackageNameStr;
    private String appPackageSignStr;
    private String deleteAppByStr;
    private String deleteAppNameStr;
    private String appPKGNameStr;
    private String appPKGEnableStr;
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
     * The boolean flags from here on all start false. Each marks a section only after code sets
     * it, and stays set until code clears it.
     */
    private boolean isMDMPresent;

    private boolean isMdmConfig;

    /**
     * if the XML file is contains the Multi-User commands, then isMultiUser is set to "true".
     */
    private boolean isMultiUser;

    /**
     * if the Multi-User is set to true, it contains the <ADDUSER>, set isMUAddUser to "true"
     */
    private boolean isMUAddUser;

    /**
     * if the Multi-User is set to true, it contains the <REMOVEUSER>, set isMURemoveUser to "true"
     */
    private boolean isMURemoveUser;

    private boolean isDeleteDSUserData;
    private boolean isDeleteDSAllUserData;
    private boolean isDSEnableDisable;

    /**
     * if the XML file is contains the AppLock commands, then isAppLock is set to "true".
     */
    private boolean isAppLock;

    private boolean isAPAddGroup;

    private boolean isAPRemoveGroup;

    /**
     * if the XML file is contains the AddLdapInfo commands, then isAddLdapInfo is set to "true".
     */
    private boolean isAddLdapInfo;

    private boolean isSilentAppInstall;
    private boolean isApkName;
    private boolean isSilentAppUninstall;
    private boolean isSilentPackageName;
    private boolean isEditableHostsSetting;
    private boolean isAddEditableHostName;
    private boolean isBlockEditableHostName;
    private boolean isAddEditableHostIp;
    private boolean isRemoveEditableHostName;
    private boolean isQueryEditableHostIp;
    private boolean isThreatSetting;
    private boolean isThreatEnable;
    private boolean isThreatMessage;
    private boolean isMaxFailedLoginAttempt;
    private boolean isNumberOfAttempts;
    private boolean isCloseAllActiveApps;
    private boolean isDataSeparationMode;
    private boolean isDefaultHomeScreen;
    private boolean isDefaultHomePackageName;
    private boolean isCameraSetting;
    private boolean isCameraStatus;
    private boolean isCameraEnable;
    private boolean isSecureStorage;
    private boolean isInstallKey;
    private boolean isCreateEfs;
    private boolean isMountEfs;
    private boolean isUnmountEfs;
    private boolean isDeleteEfs;
    private boolean isRevokeKey;
    private boolean isGetKeyList;
    private boolean isGetEfsList;
    private boolean isEncryptSdcard;
    private boolean isFormatSdcard;
    private boolean isPhoneEncryptionPassword;
    private boolean isPhoneEncryptionEnable;
    private boolean isPhoneEncryptionStatus;
    private boolean isPhoneEncryptionUpdatePassword;
    private boolean isDataCaptureSetting;
    private boolean isDataCaptureCamStatus;
    private boolean isDataCaptureImgStatus;
    private boolean isDataCaptureFCamBlock;
    private boolean isDataCaptureBCamBlock;
    private boolean isDataCaptureImgBlock;

    private boolean isBlueTooth;
    private boolean isBluetoothStatus;
    private boolean isBluetoothEnable;

    private boolean isUSBMode;
    private boolean isSetMassStorage;
    private boolean isGetMassStorage;
    private boolean isSetADB;
    private boolean isGetADB;

    private boolean isPassCodeAge;
    private boolean isSetExpireThreshold;
    private boolean isGetExpireThreshold;
    private boolean isSetWarnThreshold;
    private boolean isGetWarnThreshold;

    private boolean isVolumeSetting;

    private boolean isAppVerification;
    private boolean isSetAppVerifySignMode;
    private boolean isGetAppVerifySignMode;
    private boolean isAllowAppInstallMode;
    private boolean isAddAppKey;
    private boolean isDeleteAppKey;

    private boolean isPackageSetting;

    private boolean isBrowserSetting;
    private boolean isBlockBrowser;
    private boolean isBrowserStatus;

    private boolean isPasswdHistorySetting;
    private boolean isPasswdHistoryStatus;
    private boolean isPasswdHistoryEnable;
    private boolean isPasswdHistoryCount;

    private boolean isComplexPasswdSetting;
    private boolean isComplexPasswdEnable;
    private boolean isComplexPasswdStatus;

    private boolean isNFCSetting;
    private boolean isNFCBlock;
    private boolean isNFCStatus;

    private boolean isForceRebootSetting;
    private boolean isForceRebootEnable;

    private boolean isLockDeviceSetting;
    private boolean isLockDevice;
    private boolean isLockStatus;

    private boolean isEmergencyApps;
    private boolean isEmergencyAppsList;
    private boolean isEmergencyAppsAdd;
    private boolean isEmergencyAppsAddName;
    private boolean isEmergencyAppsRemove;
    private boolean isEmergencyAppsRemoveName;

    private String emergencyPackageNameStr;
    private String emergencyListRequestStr;

    /**
     * The character string used to handling current Tags values.
     */
    private String characterStr;

    /**
     * This StringBuffer is used to append the character contents of the current Tag.
     */
    private StringBuffer characterBuffer;

    /**
     * If the Input stream has the "multiple" APPLockAddGroup Commands, that
     * command is stored in this ArrayList.
     */
    private ArrayList<AppLockAddGroup> appLockAddGroupList;

    /**
     * If the Input stream has the APPLockRemoveGroupList Command, that command is 
     * stored in this ArrayList.
     */
    private ArrayList<AppLockRemoveGroup> appLockRemoveGroupList;

    /**
     * If the Input stream has the containing MultiUserAddUser Commands, tha command
     * is stored in this ArrayList.
     */
    private ArrayList<MultiUserAddUser> multiUserAddUserList;

    /**
     * If the Input stream has the Multiple MultiUserRemoveUser Command, that command is
     * stored in this ArrayList.
     */
    private ArrayList<MultiUserRemoveUser> multiUserRemoveUserList;

    /**
     * This final list uses the same element type as deleteDSUserDataListTemp, so entries can move
     * between the two without conversion.
     */
    private ArrayList<DeleteDSUserData> deleteDSUserDataList;

    /**
     * The LDAP server information is stored in this array.
     */
    private ArrayList<LdapServerInfo> ldapServerInfoList;

    /**
     * This list and the final lists after it start null, just like their Temp counterparts. A
     * caller that reads one before it is assigned gets null, not an empty list.
     */
    private ArrayList<SilentAppInstall> silentAppInstallList;
    private ArrayList<String> silentAppUninstallList;
    private ArrayList<String> homePackageNameList;
    private ArrayList<SSInstallKeyInfo> installKeyInfoList;
    private ArrayList<EfsCreator> createEfsList;
    private ArrayList<EfsMounter> mountEfsList;
    private ArrayList<EfsUnMounter> unmountEfsList;
    private ArrayList<EfsDeleter> deleteEfsList;
    private ArrayList<EfsListGetter> getEfsList;
    private ArrayList<KeyRevoker> keyRevokerList;
    private ArrayList<EncryptSdcardInfo> encryptSdcardList;
    private ArrayList<VolumeSetting> volumeSettingInfoList;
    private ArrayList<AddAppKey> addAppKeyInfoList;
    private ArrayList<DeleteAppKey> deleteAppKeyInfoList;
    /**
     * The declared type is ArrayList rather than List, so any value assigned here must be an
     * ArrayList or a subclass of it.
     */
    private ArrayList<PackageSettings> packageSettingInfoList; 

    /**
     * Temporary ArrayList for AppLockAddGroup commands.
     */
    private ArrayList<AppLockAddGroup> appLockAddGroupListTemp;

    /**
     * Temporary ArrayList for AppLockRemoveGroup commands.
     */
    private ArrayList<AppLockRemoveGroup> appLockRemoveGroupListTemp;

    /**
     * Temporary ArrayList for MultiUserAddUser commands.
     */
    private ArrayList<MultiUserAddUserCreator> multiUserAddUserListTemp;

    /**
     * Temporary ArrayList for MultiUserRemoveUser commands.
     */
    private ArrayList<MultiUserRemoveUser> multiUserRemoveUserListTemp;

    /**
     * Pairs with deleteDSUserDataList and has the same element type.
     */
    private ArrayList<DeleteDSUserData> deleteDSUserDataListTemp;

    /**
     * Temporary ArrayList for LDAP server information.
     */
    private ArrayList<LdapServerInfo> ldapServerInfoListTemp;

    /**
     * Each ...Temp list below pairs with the same-named list without the suffix and shares its
     * element type. Entries can therefore be moved across with addAll.
     */
    private ArrayList<SilentAppInstall> silentAppInstallListTemp;
    /**
     * Its name lacks the "List" part, but it pairs with homePackageNameList, and both hold plain
     * String package names.
     */
    private ArrayList<String> homePackageNameTemp;
    private ArrayList<SSInstallKeyInfo> installKeyInfoListTemp;
    private ArrayList<EfsCreator> createEfsListTemp;
    private ArrayList<EfsMounter> mountEfsListTemp;
    private ArrayList<EfsUnMounter> unmountEfsListTemp;
    private ArrayList<EfsDeleter> deleteEfsListTemp;
    private ArrayList<EfsListGetter> getEfsListTemp;
    private ArrayList<KeyRevoker> keyRevokerListTemp;
    private ArrayList<EncryptSdcardInfo> encryptSdcardListTemp;
    private ArrayList<VolumeSetting> volumeSettingInfoListTemp;
    private ArrayList<AddAppKey> addAppKeyInfoListTemp;
    private ArrayList<DeleteAppKey> deleteAppKeyInfoListTemp;
    private ArrayList<PackageSettings> packageSettingInfoListTemp; 

    /**
     * These two lists have no Temp counterpart, so anything added goes straight into the list kept
     * on the instance.
     */
    private ArrayList<String> emergencyAppAddList;
    private ArrayList<String> emergencyAppRemoveList;

}
