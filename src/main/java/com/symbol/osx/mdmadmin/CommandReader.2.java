package com.symbol.osx.mdmadmin;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Holds the tag names of an mdmconfig document and one field per value the tags can carry, plus an
 * is-flag per section. Every value, flag and list starts empty, null or false, so a new reader
 * carries nothing from an earlier one.
 */
public class CommandReader implements IMDMConfigCommand
{
    private boolean isValid = false;

    private final String MDM_CONFIG_TAG = "mdmconfig";
    private final String MULTI_USER_TAG = "multiuser";

    private final String APPLOCK_TAG = "applock";
    private final String ADDUSER_TAG = "adduser";
    private final String ADDUSER_TO_GROUP_TAG = "addusertogroup";
    private final String USERNAME_TAG = "username";
    private final String PASSWORD_TAG = "password";
    private final String ADMIN_TAG = "admin";
    /**
     * Unlike the other tag constants this one is not private, so other classes in this package can
     * read it.
     */
    final  String ENABLED_TAG = "enabled";
    private final String REMOVEUSER_TAG = "removeuser";
    private final String REMOVE_USERNAME_TAG = "removeusername";
    private final String REMOVEUSER_FROM_GROUP_TAG = "removeuserfromgroup";
    private final String ADDGROUP_TAG = "addgroup";
    private final String REMOVEGROUP_TAG = "removegroup";
    /**
     * Two different strings for group names: "groupname" under removegroup, "name" under addgroup.
     * Keep them distinct; swapping them changes which element is matched.
     */
    private final String REMOVE_GROUP_NAME_TAG = "groupname";
    private final String GROUP_NAME_TAG = "name";
    private final String ADDPACKAGE_TAG = "addpackage";
    private final String REMOVEPACKAGE_TAG = "removepackage";
    private final String LDAP_TAG = "addldap";
    private final String SERVERNAME_TAG = "servername";
    private final String SERVERIP_TAG = "serverip";
    /**
     * Field name spelled as it stands; the tag text itself is "port".
     */
    private final String SEREVR_PORT_TAG = "port";
    private final String ENCRYPTION_TYPE_TAG = "encryptiontype";
    private final String SEARCH_BASE_TAG = "serverbase";
    /**
     * Tag spellings mix lower case ("mdmconfig") and camel case ("SilentAppInstall", "DSEnable").
     * Each must match the document exactly as written here.
     */
    private final String AUTHENTICATION_ATTRIBUTE = "authentication";
    private final String MU_ENABLED_ATTRIBUTE = "MUEnabled";
    private final String APPLOCK_ENABLED_ATTRIBUTE = "APEnabled";
    private final String SILENT_APP_INSTALL_TAG = "SilentAppInstall";
    private final String SILENT_APK_NAME_TAG = "apkname";
    private final String MAX_FAILED_LOGIN_ATTEMPT_TAG = "maxfailedloginattempt";
    private final String NUMBER_OF_ATTEMPTS_TAG = "numberofattempts";
    private final String CLOSE_ALL_ACTIVE_APPS_TAG = "closeallactiveapps";
    private final String DATA_SEPARATION_MODE_TAG = "DataSeparationMode";
    private final String DS_ENABLE_TAG = "DSEnable";
    private final String DS_DELETE_ALL_USER_DATA_TAG = "DSDeleteAllUserData";
    private final String DS_DELETE_USER_DATA_TAG = "DSDeleteUserData";
    private final String DS_DELETE_USERNAME_TAG = "DSUserName";
    private final String DEFAULT_HOME_SCREEN_TAG = "DefaultHomeScreen";
    private final String DEFAULT_HOME_PACKAGE_NAME_TAG = "packageName";
    private final String CAMERA_SETTING_TAG = "camerasetting";
    /**
     * Generic child names like "status" and "enable" are easy to confuse with ENABLED_TAG's
     * "enabled". Keep each spelling exactly as it is.
     */
    private final String CAMERA_STATUS_TAG = "status";
    private final String CAMERA_ENABLE_TAG = "enable";
    
    private final String SECURE_STORAGE_TAG = "securestorage";
    
    private final String INSTALL_KEY_TAG = "installkey";
    private final String INSTALL_KEY_NAME_TAG = "keyname";
    private final String INSTALL_KEY_VALUE_TAG = "keyvalue";
        
    private final String CREATE_EFS_TAG = "createefs"; 
    private final String EFS_NAME_TAG = "efsname";
    private final String EFS_STORAGE_TYPE_TAG = "storagetype";
    private final String EFS_KEY_NAME_TAG = "efskeyname";
    private final String MOUNT_PATH_TAG = "mountpath";
    private final String AUTO_MOUNT_TAG = "automount";
    private final String VOLUME_SIZE_TAG = "volumesize";
    
    private final String MOUNT_EFS_TAG = "mountefs";
    private final String MOUNT_EFS_NAME_TAG = "mountefsname";
    private final String MOUNT_EFS_LOCATION_TAG = "mountlocation";
    
    private final String UNMOUNT_EFS_TAG = "unmountefs";
    private final String UNMOUNT_EFS_NAME_TAG = "unmountefsname";
    private final String UNMOUNT_EFS_LOCATION_TAG = "unmountlocation";

    private final String DELETE_EFS_TAG = "deleteefs";
    private final String DELETE_EFS_NAME_TAG = "deleteefsname";
    private final String DELETE_EFS_LOCATION_TAG = "deleteefslocation";

    private final String REVOKE_KEY_TAG = "revokekey";
    private final String REVOKE_KEY_NAME_TAG = "revokekeyname";
    
    private final String GET_KEY_LIST_TAG = "getkeylist";
    private final String GET_EFS_LIST_TAG = "getefslist";
    private final String GET_EFS_LIST_ENABLE_TAG = "getlistenable";
    private final String GET_EFS_LIST_LOCATION_TAG = "location";
    private final String ENCRYPT_SDCARD_TAG = "encryptsdcard";
    private final String ENCRYPT_SDCARD_ENABLE_TAG = "encryptenable";
    private final String ENCRYPT_SDCARD_KEYNAME_TAG = "encryptkeyname"; 
    private final String FORMAT_SDCARD_TAG = "formatsdcard";      
    private final String PHONE_ENCRYPTION_PASSWORD_TAG = "setPhoneEncryptionPassword";
    private final String PHONE_ENCRYPTION_ENABLE_TAG = "enablePhoneEncryption";
    private final String PHONE_ENCRYPTION_STATUS_TAG = "getPhoneEncryptionStatus";
    private final String PHONE_ENCRYPTION_UPDATE_PASSWORD_TAG = "updatePhoneEncryptionPassword";
    private final String DATACAPTURE_SETTINGS_TAG = "DataCaptureSetting";
    private final String DATACAPTURE_CAM_STATUS_TAG = "CameraStatus";
    private final String DATACAPTURE_FCAM_BLOCK_TAG = "BlockFrontCamera";
    private final String DATACAPTURE_BCAM_BLOCK_TAG = "BlockBackCamera";
    private final String DATACAPTURE_IMAGER_STATUS_TAG = "ImagerStatus";
    private final String DATACAPTURE_IMAGER_BLOCK_TAG = "BlockImager";
    private final String BLUETOOTH_TAG = "BlueTooth";
    private final String BLUETOOTH_STATUS_TAG = "BTStatus";
    private final String BLUETOOTH_ENABLE_TAG = "BTEnable";
    private final String USB_SET_MASS_STORAGE_TAG = "setmassstoragemode";
    private final String USB_GET_MASS_STORAGE_TAG = "getmassstoragemode";
    private final String USB_SET_ADB_TAG = "setadbmode";

    /**
     * Constants declared with initializers above are already set when this body runs, because Java
     * runs field initializers before the constructor body. The names assigned below only exist
     * from this point on.
     */
    public CommandReader() {
        // remaining tag names
        this.USB_GET_ADB_TAG = "getadbmode";
        this.USB_MODE_TAG = "usbmode";
        this.APP_VERIFICATION_TAG = "appVerification";
        this.SET_APP_SIGN_MODE_TAG = "setAppVerifySignMode";
        this.GET_APP_SIGN_MODE_TAG = "getAppVerifySignMode";
        this.ALLOW_APP_INSTALL_TAG = "allowAppInstall";
        this.ADD_APP_KEY_TAG = "addAppKey";
        this.APP_PACKAGE_NAME_TAG = "appPackageName";
        this.APP_PACKAGE_NAME_SIGN_TAG = "appPackageSign";
        this.DELETE_APP_KEY_TAG = "deleteAppKey";
        this.DELETE_APP_KEY_BY_TAG = "deletionMethod";
        this.DELETE_APP_KEY_NAME_TAG = "packageOrSignatureName";
        this.BROWSER_SETTING_TAG = "BrowserSetting";
        this.BLOCK_BROWSER_TAG = "BlockBrowser";
        this.BROWSER_STATUS_TAG = "BrowserStatus";
        this.PASS_CODE_AGE_TAG = "passcodeage";
        this.PC_AGE_GET_EXPIRE_THRESHOLD_TAG = "getPasswordExpireThreshold";
        this.PC_AGE_SET_EXPIRE_THRESHOLD_TAG = "setPasswordExpireThreshold";
        this.PC_AGE_GET_WARN_THRESHOLD_TAG = "getPasswordWarnThreshold";
        this.PC_AGE_SET_WARN_THRESHOLD_TAG = "setPasswordWarnThreshold";
        this.VOLUME_SETTING_TAG = "volumeSetting";
        this.VOLUME_STREAM_TYPE_TAG = "streamType";
        this.SET_VOLUME_TAG = "setVolume";
        this.PACKAGE_SETTING_TAG = "PackageSetting";
        this.APPLICATION_PACKAGE_NAME_TAG = "ApplicationPackageName";
        this.PACKAGE_ENABLE_TAG = "PackageEnable";
        this.FORCE_REBOOT_SETTING_TAG = "ForceRebootSetting";
        this.FORCE_REBOOT_ENABLED_TAG = "RebootEnabled";
        this.LOCK_DEVICE_SETTING_TAG = "LockDeviceSetting";
        this.LOCK_DEVICE_STATUS_TAG = "LockStatus";
        this.LOCK_DEVICE_ENABLE_TAG = "LockDevice";
        this.SILENT_APP_UNINSTALL_TAG = "SilentAppUninstall";
        this.SILENT_PACKAGE_NAME_TAG = "UninstallPackage";
        this.EDITABLE_HOSTS_SETTING_TAG = "EditableHostsFileSetting";
        this.EDITABLE_HOSTS_ADD_NAME_TAG = "AddHostName";
        this.EDITABLE_HOSTS_BLOCK_HOST_TAG = "BlockHostName";
        this.EDITABLE_HOSTS_REDIRECT_IP_TAG = "AddHostNameIP";
        this.EDITABLE_HOSTS_DELETE_TAG = "RemoveHostName";
        this.EDITABLE_HOSTS_QUERY_TAG = "GetHostNameIP";
        this.THREAT_MDM_TAG = "ThreatSetting";
        this.THREAT_ENABLE_TAG = "ThreatEnable";
        this.THREAT_MESSAGE_TAG = "ThreatMessage";
        this.EMERGENCY_APPS_TAG = "EmergencyApps";
        this.EMERGENCY_APPS_LIST_TAG = "ListEmergencyApps";
        this.EMERGENCY_APPS_ADD_TAG = "AddEmergencyList";
        this.EMERGENCY_APPS_ADD_NAME_TAG = "AddPackageName";
        this.EMERGENCY_APPS_REMOVE_TAG = "RemoveEmergencyList";
        this.EMERGENCY_APPS_REMOVE_NAME_TAG = "RemovePackageName";
        this.COMPLEX_PASSWD_SETTING_TAG = "ComplexPasswordSetting";
        this.COMPLEX_PASSWD_STATUS_TAG = "ComplexPasswordStatus";
        this.COMPLEX_PASSWD_ENABLE_TAG = "ComplexPasswordEnable";
        this.PASSWD_HISTORY_TAG = "PasswordHistorySettings";
        this.PASSWD_HISTORY_STATUS_TAG = "GetPasswordHistoryStatus";
        this.PASSWD_HISTORY_ENABLE_TAG = "EnablePasswordHistory";
        this.PASSWD_HISTORY_COUNT_TAG = "SetPasswordHistoryCount";
        this.NFC_SETTING_TAG = "NfcSetting";
        this.NFC_STATUS_TAG = "NfcStatus";
        this.NFC_BLOCK_TAG = "BlockNfc";
        // This flag and isMDMPresent start true, while every other is-flag starts false.
        this.isDefinedTag = true;
        // Placeholder only; fillAllowedTagList() near the end of the constructor runs after this
        // assignment.
        this.allowedTagsList = null;
        // Overwritten with an empty Stack later in this constructor. Until that line runs it is
        // null.
        this.currentElement = null;
        // parsed data elements
        this.authentication = null;
        this.multiUserEnabledStr = null;
        this.applockEnabledStr = null;
        // hashedpassWord starts as "", not null, like the other user and server strings here.
        this.addUserName = "";
        this.hashedpassWord = "";
        this.enabledStr = "";
        this.adminStr = "";
        this.serverIp = "";
        this.serverPort = "";
        this.encryptionType = "";
        this.serverName = "";
        this.searchBase = "";
        this.deleteDSUserData = "";
        this.removeUserName = "";
        this.groupName = "";
        this.adduser = "";
        this.removeUser = "";
        this.addPackage = "";
        this.removePackage = "";
        this.removeGroupName = "";
        this.apkName = "";
        this.numberOfAttempts = null;
        // The only numeric default. It starts at -1, not 0, so it differs from any real count of
        // attempts; numberOfAttempts beside it stays null.
        this.numberOfLoginAttemptsCount = -1;
        this.closeAllActiveAppsStr = null;
        this.dataSeparationModeStr = null;
        this.dataSeparationDeleteAllUserDataStr = null;
        this.packageName = "";
        this.cameraStatusStr = null;
        this.cameraEnableStr = null;
        this.installKeyName = "";
        this.installKeyValue = "";
        this.efsName = "";
        this.efsStorageType = "";
        this.efsKeyName = "";
        this.efsMountPath = "";
        this.autoMount = "";
        this.volumeSize = "";
        this.mountEfsName = "";
        this.mountEfsLocation = "";
        this.unmountEfsName = "";
        this.unmountEfsLocation = "";
        this.revokeKeyName = "";
        this.deleteEfsName = "";
        this.deleteEfsLocation = "";
        this.keyListStr = null;
        this.getEfsListEnable = "";
        this.efsListLocationStr = "";
        this.encryptSdcardEnable = "";
        this.encryptSdcardKeyname = "";
        this.formatSdcardStr = null;
        this.phoneEncryptionPasswdStr = null;
        this.phoneEncryptionEnableStr = null;
        this.phoneEncryptionStatusStr = null;
        this.phoneEncryptionUpdatePasswdStr = null;
        this.DataCaptureCamStatusStr = null;
        this.DataCaptureFCamBlockStr = null;
        this.DataCaptureBCamBlockStr = null;
        this.DataCaptureImgStatusStr = null;
        this.DataCaptureImgBlockStr = null;
        this.bluetoothStatusStr = null;
        this.bluetoothEnableStr = null;
        this.setMassStorageStr = null;
        this.getMassStorageStr = null;
        this.setADBStr = null;
        this.getADBstr = null;
        this.setPCAgeExpireThresholdStr = null;
        this.getPCAgeExpireThresholdStr = null;
        this.setPCAgeWarnThresholdStr = null;
        this.getPCAgeWarnThresholdStr = null;
        this.streamTypeStr = "";
        this.setVolumeStr = "";
        this.setAppSignModeStr = null;
        this.allowAppInstallStr = null;
        this.getAppSignModeStr = null;
        this.appPackageNameStr = "";
        this.appPackageSignStr = "";
        this.deleteAppByStr = "";
        this.deleteAppNameStr = "";
        this.appPKGNameStr = "";
        this.appPKGEnableStr = "";
        this.blockBrowserStr = null;
        this.browserStatusStr = null;
        this.PasswdHistoryStatusStr = null;
        this.PasswdHistoryEnableStr = null;
        this.PasswdHistoryCountStr = null;
        this.ComplexPasswdEnableStr = null;
        this.ComplexPasswdStatusStr = null;
        this.NFCBlockStr = null;
        this.NFCStatusStr = null;
        this.addEditableHostStr = null;
        this.blockEditableHostStr = null;
        this.addEditableHostIpStr = null;
        this.removeEditableHostStr = null;
        this.getEditableHostIpStr = null;
        this.ThreatEnableStr = null;
        this.ThreatMessageStr = null;
        this.forceRebootEnableStr = null;
        this.LockDeviceStr = null;
        this.LockStatusStr = null;
        // parser state flags
        this.isMDMPresent = true;
        this.isMdmConfig = false;
        this.isMultiUser = false;
        this.isMUAddUser = false;
        this.isMURemoveUser = false;
        this.isDeleteDSUserData = false;
        this.isDeleteDSAllUserData = false;
        this.isDSEnableDisable = false;
        this.isAppLock = false;
        this.isAPAddGroup = false;
        this.isAPRemoveGroup = false;
        this.isAddLdapInfo = false;
        this.isSilentAppInstall = false;
        this.isApkName = false;
        this.isSilentAppUninstall = false;
        this.isSilentPackageName = false;
        this.isEditableHostsSetting = false;
        this.isAddEditableHostName = false;
        this.isBlockEditableHostName = false;
        this.isAddEditableHostIp = false;
        this.isRemoveEditableHostName = false;
        this.isQueryEditableHostIp = false;
        this.isThreatSetting = false;
        this.isThreatEnable = false;
        this.isThreatMessage = false;
        this.isMaxFailedLoginAttempt = false;
        this.isNumberOfAttempts = false;
        this.isCloseAllActiveApps = false;
        this.isDataSeparationMode = false;
        this.isDefaultHomeScreen = false;
        this.isDefaultHomePackageName = false;
        this.isCameraSetting = false;
        this.isCameraStatus = false;
        this.isCameraEnable = false;
        this.isSecureStorage = false;
        this.isInstallKey = false;
        this.isCreateEfs = false;
        this.isMountEfs = false;
        this.isUnmountEfs = false;
        this.isDeleteEfs = false;
        this.isRevokeKey = false;
        this.isGetKeyList = false;
        this.isGetEfsList = false;
        this.isEncryptSdcard = false;
        this.isFormatSdcard = false;
        this.isPhoneEncryptionPassword = false;
        this.isPhoneEncryptionEnable = false;
        this.isPhoneEncryptionStatus = false;
        this.isPhoneEncryptionUpdatePassword = false;
        this.isDataCaptureSetting = false;
        this.isDataCaptureCamStatus = false;
        this.isDataCaptureImgStatus = false;
        this.isDataCaptureFCamBlock = false;
        this.isDataCaptureBCamBlock = false;
        this.isDataCaptureImgBlock = false;
        this.isBlueTooth = false;
        this.isBluetoothStatus = false;
        this.isBluetoothEnable = false;
        this.isUSBMode = false;
        this.isSetMassStorage = false;
        this.isGetMassStorage = false;
        this.isSetADB = false;
        this.isGetADB = false;
        this.isPassCodeAge = false;
        this.isSetExpireThreshold = false;
        this.isGetExpireThreshold = false;
        this.isSetWarnThreshold = false;
        this.isGetWarnThreshold = false;
        this.isVolumeSetting = false;
        this.isAppVerification = false;
        this.isSetAppVerifySignMode = false;
        this.isGetAppVerifySignMode = false;
        this.isAllowAppInstallMode = false;
        this.isAddAppKey = false;
        this.isDeleteAppKey = false;
        this.isPackageSetting = false;
        this.isBrowserSetting = false;
        this.isBlockBrowser = false;
        this.isBrowserStatus = false;
        this.isPasswdHistorySetting = false;
        this.isPasswdHistoryStatus = false;
        this.isPasswdHistoryEnable = false;
        this.isPasswdHistoryCount = false;
        this.isComplexPasswdSetting = false;
        this.isComplexPasswdEnable = false;
        this.isComplexPasswdStatus = false;
        this.isNFCSetting = false;
        this.isNFCBlock = false;
        this.isNFCStatus = false;
        this.isForceRebootSetting = false;
        this.isForceRebootEnable = false;
        this.isLockDeviceSetting = false;
        this.isLockDevice = false;
        this.isLockStatus = false;
        this.isEmergencyApps = false;
        this.isEmergencyAppsList = false;
        this.isEmergencyAppsAdd = false;
        this.isEmergencyAppsAddName = false;
        this.isEmergencyAppsRemove = false;
        this.isEmergencyAppsRemoveName = false;
        // The emergency-apps values are set among the flags. The package name starts as "", the
        // request as null.
        this.emergencyPackageNameStr = "";
        this.emergencyListRequestStr = null;
        // Both stay null after construction; nothing in this constructor fills them.
        this.characterStr = null;
        this.characterBuffer = null;
        // add all the tags to list for validating the input tags
        this.currentElement = new Stack<>();
        fillAllowedTagList();
        // initialize list
        this.appLockAddGroupList = new ArrayList<>();
        this.appLockRemoveGroupList = new ArrayList<>();
        this.multiUserAddUserList = new ArrayList<>();
        this.multiUserRemoveUserList = new ArrayList<>();
        this.deleteDSUserDataList = new ArrayList<>();
        this.ldapServerInfoList = new ArrayList<>();
        this.silentAppInstallList = new ArrayList<>();
        this.silentAppUninstallList = new ArrayList<>();
        this.homePackageNameList = new ArrayList<>();
        this.installKeyInfoList = new ArrayList<>();

        // Each list from appLockAddGroupList to packageSettingInfoList has a ...Temp twin below,
        // except silentAppUninstallList. The twin of homePackageNameList is named
        // homePackageNameTemp, without "List".
        this.createEfsList = new ArrayList<>();
        this.mountEfsList = new ArrayList<>();
        this.unmountEfsList = new ArrayList<>();
        this.deleteEfsList = new ArrayList<>();
        this.getEfsList = new ArrayList<>();
        this.keyRevokerList = new ArrayList<>();
        this.encryptSdcardList = new ArrayList<>();
        this.volumeSettingInfoList = new ArrayList<>();
        this.addAppKeyInfoList = new ArrayList<>();
        this.deleteAppKeyInfoList = new ArrayList<>();        
        this.packageSettingInfoList = new ArrayList<>();
        // The Temp lists are separate ArrayList objects from their twins above, so adding to one
        // does not change the other.
        this.appLockAddGroupListTemp = new ArrayList<>();
        this.appLockRemoveGroupListTemp = new ArrayList<>();
        this.multiUserAddUserListTemp = new ArrayList<>();
        this.multiUserRemoveUserListTemp = new ArrayList<>();
        this.deleteDSUserDataListTemp = new ArrayList<>();
        this.ldapServerInfoListTemp = new ArrayList<>();
        this.silentAppInstallListTemp = new ArrayList<>();
        this.homePackageNameTemp = new ArrayList<>();
        this.installKeyInfoListTemp = new ArrayList<>();
        this.createEfsListTemp = new ArrayList<>();
        this.mountEfsListTemp = new ArrayList<>();
        this.unmountEfsListTemp = new ArrayList<>();
        this.deleteEfsListTemp = new ArrayList<>();
        this.getEfsListTemp = new ArrayList<>();
        this.keyRevokerListTemp = new ArrayList<>();
        this.encryptSdcardListTemp = new ArrayList<>();
        this.volumeSettingInfoListTemp = new ArrayList<>();
        this.addAppKeyInfoListTemp = new ArrayList<>();
        this.deleteAppKeyInfoListTemp = new ArrayList<>();
        this.packageSettingInfoListTemp = new ArrayList<>();
        // The emergency add and remove lists have no Temp twin.
        this.emergencyAppAddList = new ArrayList<>();
        this.emergencyAppRemoveList = new ArrayList<>();

        // clear previous error logs
        ErrorLogger.getInstance().flushErrorMessageList();

    }

}
