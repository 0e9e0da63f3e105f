/*
 * Parses a device-management configuration XML file with a SAX handler, checks every value it
 * found, and serves the results through typed getters. loadConfigurationData drives the flow.
 * readFile streams the file: startElement raises one boolean flag per open section or command and
 * presets value fields, characters gathers element text, and endElement stores that text in a
 * field or wraps the gathered fields into an object queued on a Temp list.
 * fillMDMConfigInformation then copies only the Temp entries whose isValid() holds into the final
 * lists, checks each single value, and logs every problem to ErrorLogger. The outcome is kept in
 * isValid, and each getter returns a "not set" answer unless it is true, so getters only make
 * sense after loadConfigurationData has run. All parse state lives in instance fields, so an
 * instance handles one parse at a time.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;
import java.util.Stack;
import android.util.Log;
import java.io.File;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import android.util.Patterns;
import java.util.List;

/**
 * Holds the tag and attribute names plus per-instance state for a configuration document. Java
 * requires every constructor to assign each blank final tag field below exactly once, or the class
 * does not compile. The state lives in plain mutable fields and non-synchronized ArrayLists, so
 * one instance shared between threads needs outside locking.
 *
 * Holds the tag names of an mdmconfig document and one field per value the tags can carry, plus an
 * is-flag per section. Every value, flag and list starts empty, null or false, so a new reader
 * carries nothing from an earlier one.
 *
 * Read-only view over the parsed configuration values. Every getter is gated on isValid: when it
 * is false, flag getters report -1 or false, strings report "" or null, and list getters return an
 * empty list.
 *
 * Reads MDM configuration values. Every getter returns its "not set" result (-1, null or an empty
 * list) unless the last loadConfigurationData call succeeded.
 *
 * Class responsible for reading the XML file "mdmconfig.xml" used by client to
 * perform MDM CONFIG operations.
 *
 * Holds the text of the tags read for each configuration command, one field per tag. Tag names are
 * matched case-insensitively, so "DSUserName" and "dsusername" fill the same field.
 */
public class CommandReader implements IMDMConfigCommand
{
    private ArrayList<PFXCertificate>      pfxCertificateListTemp;
    /**
     * Value lists for the addgroup element currently open. startElement replaces all four with new
     * lists each time an addgroup opens. setValuesToAddGroupLists appends one trimmed value per
     * closing child tag, and addGroupToList hands these same list objects to the AppLockAddGroup
     * it builds. Because every group gets fresh lists, values never leak from one group into the
     * next. Before the first addgroup they are null, and the append step checks for that and skips
     * them.
     */
    private ArrayList<String> addUserList;
    private ArrayList<String> removeUserList;
    private ArrayList<String> addPackageList;
    private ArrayList<String> removePackageList;

    private final static String FALSE_STRING    = "false";
    private final static String LOCAL_STRING    = "local";
    private final static String REMOTE_STRING   = "remote";
    private final static String TRUE_STRING     = "true";

    /**
     * The parser and fillAllowedTagList spell each tag name as a string literal instead of reading
     * these fields. Renaming a tag therefore means editing those literals as well; changing a
     * field value alone does not change which elements are recognised or allowed.
     */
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
     * This is only ever cleared during parsing, once an unrecognised tag appears.
     */
    private boolean isDefinedTag;

    /**
     * The allowedTagsList contains the list of valid Tags.
     */
    private ArrayList<String> allowedTagsList;


    // Stack to store current XML tag
    /**
     * The currentElement is used to maintain current Tag and previous Tags.
     */
    private Stack<String> currentElement;

    /**
     * Raw value of the authentication attribute on the multiuser element, or null when the element
     * or attribute is absent. fillMDMConfigInformation accepts only "local" or "remote" in any
     * letter case. addAddUserToList copies the value into every queued user and substitutes "" for
     * null.
     */
    private String authentication;
    // The below variables are used to store values corresponds to MDM_CONFIG
    // tags
    private String multiUserEnabledStr;
    /**
     * Raw APEnabled attribute of the applock element, or null when it is absent.
     * fillMDMConfigInformation rejects "" and anything other than true or false in any case, and
     * getApplockValue maps the value to 1, 0 or -1.
     */
    private String applockEnabledStr;
    /**
     * addUserName, hashedpassWord, enabledStr and adminStr collect the child values of the adduser
     * element currently open. addAddUserToList packs them into one MultiUserAddUserCreator and
     * then resets all four to "". A user that omits a child therefore gets "" for it, not the
     * previous user's value.
     */
    private String addUserName;
    private String hashedpassWord;
    private String enabledStr;

    private String adminStr;
    /**
     * The five LDAP fields from here on gather one addldap element. They are filled by
     * setValuesToLdapInfo and packed by addLdaSerevrInfoToList when addldap closes.
     * clearLdapServerInfoFileds then resets them, so a second addldap starts from empty strings.
     */
    private String serverIp;
    private String serverPort;
    private String encryptionType;
    private String serverName;
    private String searchBase;
    /**
     * Text of the DSUserName child of the open DSDeleteUserData element. It is queued as a
     * DeleteDSUserData and reset to "" each time DSDeleteUserData closes.
     */
    private String deleteDSUserData;
    private String removeUserName;
    /**
     * Name of the open addgroup, taken from its name child. The four fields after it hold the
     * latest single value of each list child, and each is moved into its list and reset as soon as
     * its own element closes.
     */
    private String groupName;
    private String adduser;
    private String removeUser;
    private String addPackage;
    private String removePackage;
    /**
     * Text of the groupname child of removegroup. It is queued and reset to "" when removegroup
     * closes.
     */
    private String removeGroupName;
    /**
     * Text of the apkname element. Each closing apkname queues one SilentAppInstall with this
     * value and resets the field.
     */
    private String apkName;
    /**
     * Raw numberofattempts text. It stays null when the tag never appears, and
     * fillMDMConfigInformation then skips the count entirely, leaving the constructor's -1.
     * startElement presets it to "", so an empty tag is reported as empty instead of being
     * ignored.
     */
    private String numberOfAttempts;
    /**
     * Defaults to 0 and is stored apart from the String numberOfAttempts. A 0 here cannot by
     * itself tell an unset count from an explicit zero, and the two fields are only in step where
     * code assigns both.
     * Set only from numberOfAttempts in fillMDMConfigInformation. Any value at or below zero is
     * stored as -2.
     */
    private int numberOfLoginAttemptsCount;
    /**
     * Raw text of closeallactiveapps. null means the tag never appeared, and "" is preset when the
     * tag opens. fillMDMConfigInformation requires true or false after trimming.
     */
    private String closeAllActiveAppsStr;
    /**
     * DSEnable and DSDeleteAllUserData text. Each is preset to "" when its tag opens and stays
     * null when the tag is absent, which the getters report as -1.
     */
    private String dataSeparationModeStr;
    private String dataSeparationDeleteAllUserDataStr;
    /**
     * Shared by the UninstallPackage and packageName elements. Both setters write this field and
     * both queue steps reset it to "", so each value is consumed as soon as its element closes.
     */
    private String packageName;
    /**
     * Text of the status and enable children of camerasetting. Each is preset to "" when its tag
     * opens and is read through trim by both fillMDMConfigInformation and the getters.
     */
    private String cameraStatusStr;
    private String cameraEnableStr;
    /**
     * keyname and keyvalue of the open installkey element. They are queued as one SSInstallKeyInfo
     * when installkey closes and then cleared.
     */
    private String installKeyName;
    private String installKeyValue;
    /**
     * Six children of the open createefs element. They are packed into one EfsCreator when
     * createefs closes, and clearCreateEfsFileds then resets them all to "".
     */
    private String efsName;
    private String efsStorageType;
    private String efsKeyName;
    private String efsMountPath;
    private String autoMount;
    private String volumeSize;
    /**
     * mountefs and unmountefs values. Each pair is packed into its queue object when its command
     * element closes and cleared right after.
     */
    private String mountEfsName;
    private String mountEfsLocation;
    private String unmountEfsName;
    private String unmountEfsLocation;
    /**
     * revokekey and deleteefs values. Each is queued when its command closes and then reset to "".
     */
    private String revokeKeyName;
    private String deleteEfsName;
    private String deleteEfsLocation;
    /**
     * Text of getkeylist. It is preset to "" when the tag opens and checked as a boolean by
     * fillMDMConfigInformation.
     */
    private String keyListStr;
    /**
     * Children of getefslist. They are packed into one EfsListGetter when getefslist closes and
     * then cleared.
     */
    private String getEfsListEnable;
    private String efsListLocationStr;
    /**
     * Children of encryptsdcard. They are packed into one EncryptSdcardInfo when encryptsdcard
     * closes and then cleared.
     */
    private String encryptSdcardEnable;
    private String encryptSdcardKeyname;
    /**
     * Text of formatsdcard. It is preset to "" when the tag opens, and null means the tag never
     * appeared.
     */
    private String formatSdcardStr;
    /**
     * The four phone-encryption values. Each is preset to "" when its tag opens. The two password
     * values only need to be non-blank, while the enable and status values must be true or false.
     */
    private String phoneEncryptionPasswdStr;
    private String phoneEncryptionEnableStr;
    private String phoneEncryptionStatusStr;
    private String phoneEncryptionUpdatePasswdStr;
    /**
     * Data capture values, one per child of DataCaptureSetting. Each is preset to "" when its tag
     * opens, must be true or false, and is mapped to 1, 0 or -1 by its getter.
     */
    private String DataCaptureCamStatusStr;
    private String DataCaptureFCamBlockStr;
    private String DataCaptureBCamBlockStr;
    private String DataCaptureImgStatusStr;
    private String DataCaptureImgBlockStr;

    /**
     * BTStatus and BTEnable text. Each is preset to "" when its tag opens and must read true or
     * false after trimming.
     */
    private String bluetoothStatusStr;
    private String bluetoothEnableStr;

    /**
     * USB mode values. Each is preset to "" when its tag opens and must read true or false after
     * trimming.
     */
    private String setMassStorageStr;
    private String getMassStorageStr;
    private String setADBStr;
    private String getADBstr;
    /**
     * Passcode-age values. The set ones must parse as whole days from 0 to 366, and the get ones
     * must be true or false.
     */
    private String setPCAgeExpireThresholdStr;
    private String getPCAgeExpireThresholdStr;
    private String setPCAgeWarnThresholdStr;
    private String getPCAgeWarnThresholdStr;
    /**
     * streamType and setVolume of the open volumeSetting. They are queued as one VolumeSetting
     * when the volumeSetting section closes, so a second streamType in the same section replaces
     * the first.
     */
    private String streamTypeStr;
    private String setVolumeStr;

    /**
     * App-verification values. The set mode must parse to 0, 1 or 2, the get mode must be true or
     * false, and allowAppInstall only needs to be non-blank.
     */
    private String setAppSignModeStr;
    private String allowAppInstallStr;
    private String getAppSignModeStr;
    /**
     * appPackageName and appPackageSign of the open addAppKey. They are queued as one AddAppKey
     * when addAppKey closes and then cleared.
     */
    private String appPackageNameStr;
    private String appPackageSignStr;
    /**
     * deletionMethod and packageOrSignatureName of the open deleteAppKey. They are queued as one
     * DeleteAppKey when deleteAppKey closes and then cleared.
     */
    private String deleteAppByStr;
    private String deleteAppNameStr;
    /**
     * ApplicationPackageName and PackageEnable. They are queued as one PackageSettings when the
     * PackageSetting section closes, so only the last value of each child survives within one
     * section.
     */
    private String appPKGNameStr;
    private String appPKGEnableStr;
    /**
     * BlockBrowser and BrowserStatus text. Each is preset to "" when its tag opens and must read
     * true or false.
     */
    private String blockBrowserStr;
    private String browserStatusStr;

    /**
     * Password history values. The count must parse to a whole number above zero, and the other
     * two must be true or false.
     */
    private String PasswdHistoryStatusStr;
    private String PasswdHistoryEnableStr;
    private String PasswdHistoryCountStr;

    /**
     * ComplexPasswordEnable and ComplexPasswordStatus text. Each is preset to "" when its tag
     * opens and must read true or false.
     */
    private String ComplexPasswdEnableStr;
    private String ComplexPasswdStatusStr;

    /**
     * BlockNfc and NfcStatus text. Each is preset to "" when its tag opens and must read true or
     * false.
     */
    private String NFCBlockStr;
    private String NFCStatusStr;

    /**
     * Editable hosts values, one per child of EditableHostsFileSetting. Each is preset to "" when
     * its tag opens. The IP value must match Patterns.IP_ADDRESS, and the other four must match
     * Patterns.DOMAIN_NAME and must not match an IP address.
     */
    private String addEditableHostStr;
    private String blockEditableHostStr;
    private String addEditableHostIpStr;
    private String removeEditableHostStr;
    private String getEditableHostIpStr;

    /**
     * ThreatEnable must read true or false. ThreatMessage only needs to be non-blank.
     */
    private String ThreatEnableStr;
    private String ThreatMessageStr;

    /**
     * Text of RebootEnabled. It is preset to "" when the tag opens and must read true or false.
     */
    private String forceRebootEnableStr;

    /**
     * LockDevice and LockStatus text. Each is preset to "" when its tag opens and must read true
     * or false.
     */
    private String LockDeviceStr;
    private String LockStatusStr;

    /**
     * The boolean flags from here on all start false. Each marks a section only after code sets
     * it, and stays set until code clears it.
     * This is cleared for every element other than mdmconfig. The error path reads it when
     * deciding whether to log.
     */
    private boolean isMDMPresent;

    /**
     * True from the start of mdmconfig until its end tag. Every section opener in startElement and
     * the whole value dispatch in endElement sit behind it, so text outside mdmconfig is never
     * stored.
     */
    private boolean isMdmConfig;

    // The below flags are used to verify whether MDM_CONFIG tags are defined
    // correctly or not.
    /**
     * if the XML file is contains the Multi-User commands, then isMultiUser is set to "true".
     */
    private boolean isMultiUser;

    // Boolean values to verify whether the MDM_CONFIG has Add/Delete multiuser,
    // Add/Delete group and Add/Remove application.
    /**
     * if the Multi-User is set to true, it contains the <ADDUSER>, set isMUAddUser to "true"
     */
    private boolean isMUAddUser;

    /**
     * if the Multi-User is set to true, it contains the <REMOVEUSER>, set isMURemoveUser to "true"
     * Command flags. Each is true only while its command element is open. Closing the element adds
     * the gathered values to a list and clears the flag.
     */
    private boolean isMURemoveUser;

    /**
     * Flags for the three children of DataSeparationMode. Each is raised at its start tag and
     * cleared at its end tag. Closing DSDeleteUserData also queues the gathered user name.
     */
    private boolean isDeleteDSUserData;
    private boolean isDeleteDSAllUserData;
    private boolean isDSEnableDisable;

    /**
     * if the XML file is contains the AppLock commands, then isAppLock is set to "true".
     * Section flags. Each is set when its section opens and cleared when it closes. Child tags of
     * a section are rejected while its flag is false.
     */
    private boolean isAppLock;

    /**
     * True while an addgroup or removegroup element is open. Their child tags throw in
     * startElement while the matching flag is false.
     */
    private boolean isAPAddGroup;

    private boolean isAPRemoveGroup;

    /**
     * if the XML file is contains the AddLdapInfo commands, then isAddLdapInfo is set to "true".
     */
    private boolean isAddLdapInfo;

    /**
     * Silent install and uninstall flags. The outer pair marks the open section, and isApkName and
     * isSilentPackageName mark the open child element whose text is to be stored.
     */
    private boolean isSilentAppInstall;
    private boolean isApkName;
    private boolean isSilentAppUninstall;
    private boolean isSilentPackageName;
    /**
     * True while EditableHostsFileSetting is open. Its five child tags throw in startElement while
     * it is false.
     */
    private boolean isEditableHostsSetting;
    // Editable Hosts tag sub elements
    private boolean isAddEditableHostName;
    private boolean isBlockEditableHostName;
    private boolean isAddEditableHostIp;
    private boolean isRemoveEditableHostName;
    private boolean isQueryEditableHostIp;
    /**
     * True while ThreatSetting is open. ThreatEnable and ThreatMessage throw in startElement while
     * it is false.
     */
    private boolean isThreatSetting;
    // Threat tag sub elements
    private boolean isThreatEnable;
    private boolean isThreatMessage;
    /**
     * Section and child flags for maxfailedloginattempt and numberofattempts. The text of
     * numberofattempts is stored only while both are true.
     */
    private boolean isMaxFailedLoginAttempt;
    private boolean isNumberOfAttempts;
    /**
     * Raised when closeallactiveapps opens and cleared when it closes. endElement stores text
     * whenever it is set, with no inner child flag.
     */
    private boolean isCloseAllActiveApps;
    private boolean isDataSeparationMode;
    /**
     * DefaultHomeScreen section flag and its packageName child flag. Each closing packageName
     * queues one name, and fillMDMConfigInformation then allows at most one.
     */
    private boolean isDefaultHomeScreen;
    private boolean isDefaultHomePackageName;
    /**
     * camerasetting section flag and its status and enable child flags.
     */
    private boolean isCameraSetting;
    private boolean isCameraStatus;
    private boolean isCameraEnable;
    /**
     * securestorage section flag. Every command under it has its own flag below, and the value
     * dispatch in endElement picks the first one that is set.
     */
    private boolean isSecureStorage;
    private boolean isInstallKey;
    private boolean isCreateEfs;
    private boolean isMountEfs;
    private boolean isUnmountEfs;
    private boolean isDeleteEfs;
    private boolean isRevokeKey;
    private boolean isGetKeyList;
    private boolean isGetEfsList;
    /**
     * Flags for encryptsdcard and formatsdcard. encryptsdcard queues an object on close, while
     * formatsdcard only stores its single value.
     */
    private boolean isEncryptSdcard;
    private boolean isFormatSdcard;
    /**
     * Flags for the four phone-encryption tags. Each stays raised only while its element is open.
     */
    private boolean isPhoneEncryptionPassword;
    private boolean isPhoneEncryptionEnable;
    private boolean isPhoneEncryptionStatus;
    private boolean isPhoneEncryptionUpdatePassword;
    /**
     * DataCaptureSetting section flag and the five child flags that decide which value field the
     * element text goes to.
     */
    private boolean isDataCaptureSetting;
    private boolean isDataCaptureCamStatus;
    private boolean isDataCaptureImgStatus;
    private boolean isDataCaptureFCamBlock;
    private boolean isDataCaptureBCamBlock;
    private boolean isDataCaptureImgBlock;

    /**
     * BlueTooth section flag and its BTStatus and BTEnable child flags.
     */
    private boolean isBlueTooth;
    private boolean isBluetoothStatus;
    private boolean isBluetoothEnable;

    /**
     * usbmode section flag and the flags for its four mode tags.
     */
    private boolean isUSBMode;
    private boolean isSetMassStorage;
    private boolean isGetMassStorage;
    private boolean isSetADB;
    private boolean isGetADB;

    /**
     * passcodeage section flag, which only opens inside multiuser, and the flags for its four
     * threshold tags.
     */
    private boolean isPassCodeAge;
    private boolean isSetExpireThreshold;
    private boolean isGetExpireThreshold;
    private boolean isSetWarnThreshold;
    private boolean isGetWarnThreshold;

    /**
     * True while volumeSetting is open. Closing the section queues one VolumeSetting from the
     * gathered fields.
     */
    private boolean isVolumeSetting;

    /**
     * appVerification flag, which only opens inside applock, and the flags for its five child
     * commands.
     */
    private boolean isAppVerification;
    private boolean isSetAppVerifySignMode;
    private boolean isGetAppVerifySignMode;
    private boolean isAllowAppInstallMode;
    private boolean isAddAppKey;
    private boolean isDeleteAppKey;

    /**
     * True while PackageSetting is open. Closing the section queues one PackageSettings from the
     * gathered fields.
     */
    private boolean isPackageSetting;

    /**
     * BrowserSetting section flag and its two child flags.
     */
    private boolean isBrowserSetting;
    private boolean isBlockBrowser;
    private boolean isBrowserStatus;

    /**
     * PasswordHistorySettings section flag and its three child flags.
     */
    private boolean isPasswdHistorySetting;
    private boolean isPasswdHistoryStatus;
    private boolean isPasswdHistoryEnable;
    private boolean isPasswdHistoryCount;

    /**
     * ComplexPasswordSetting section flag and its two child flags.
     */
    private boolean isComplexPasswdSetting;
    private boolean isComplexPasswdEnable;
    private boolean isComplexPasswdStatus;

    /**
     * NfcSetting section flag and its two child flags.
     */
    private boolean isNFCSetting;
    private boolean isNFCBlock;
    private boolean isNFCStatus;

    /**
     * ForceRebootSetting section flag and its RebootEnabled child flag.
     */
    private boolean isForceRebootSetting;
    private boolean isForceRebootEnable;

    /**
     * LockDeviceSetting section flag and its LockStatus and LockDevice child flags.
     */
    private boolean isLockDeviceSetting;
    private boolean isLockDevice;
    private boolean isLockStatus;

    /**
     * EmergencyApps flags. The section flag gates the three commands. The Add and Remove flags
     * gate their package-name children, and the Name flags mark the open package-name element.
     */
    private boolean isEmergencyApps;
    private boolean isEmergencyAppsList;
    private boolean isEmergencyAppsAdd;
    private boolean isEmergencyAppsAddName;
    private boolean isEmergencyAppsRemove;
    private boolean isEmergencyAppsRemoveName;

    /**
     * Latest AddPackageName or RemovePackageName text. Both setters share it, and each closing
     * name element moves it into its list trimmed and resets it to "".
     */
    private String emergencyPackageNameStr;
    /**
     * Text of ListEmergencyApps. It is reset to null when EmergencyApps opens and to "" when
     * ListEmergencyApps opens, so null means no request was made in the last EmergencyApps
     * section.
     */
    private String emergencyListRequestStr;

    /**
     * The character string used to handling current Tags values.
     * Text of the innermost open element, including whitespace. It is reset to "" at every opening
     * tag.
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
     * Final DeleteDSUserData entries, filled only by fillMDMConfigInformation from entries that
     * pass their own isValid().
     */
    private ArrayList<DeleteDSUserData> deleteDSUserDataList;

    /**
     * The LDAP server information is stored in this array.
     */
    private ArrayList<LdapServerInfo> ldapServerInfoList;

    /**
     * Final silent install entries, copied from the Temp list after validation.
     */
    private ArrayList<SilentAppInstall> silentAppInstallList;
    /**
     * Uninstall package names. Unlike most lists this one is filled directly while parsing, with
     * no Temp stage and no per-entry check. It is cleared each time a SilentAppUninstall section
     * opens.
     */
    private ArrayList<String> silentAppUninstallList;
    /**
     * Home screen package names that passed the empty check. It holds at most one entry when
     * loading succeeds.
     */
    private ArrayList<String> homePackageNameList;
    /**
     * Final validated install key entries.
     */
    private ArrayList<SSInstallKeyInfo> installKeyInfoList;
    private ArrayList<EfsCreator> createEfsList;
    private ArrayList<EfsMounter> mountEfsList;
    private ArrayList<EfsUnMounter> unmountEfsList;
    private ArrayList<EfsDeleter> deleteEfsList;
    private ArrayList<EfsListGetter> getEfsList;
    private ArrayList<KeyRevoker> keyRevokerList;
    private ArrayList<EncryptSdcardInfo> encryptSdcardList;
    /**
     * Final validated volume, app key and package setting entries, each copied from its Temp list.
     */
    private ArrayList<VolumeSetting> volumeSettingInfoList;
    private ArrayList<AddAppKey> addAppKeyInfoList;
    private ArrayList<DeleteAppKey> deleteAppKeyInfoList;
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
     * Each Temp list holds entries as parsed, valid or not. fillMDMConfigInformation copies only
     * the valid ones into the matching final list. Both sets of lists must be non-null when it
     * runs.
     */
    private ArrayList<MultiUserAddUserCreator> multiUserAddUserListTemp;

    /**
     * Temporary ArrayList for MultiUserRemoveUser commands.
     */
    private ArrayList<MultiUserRemoveUser> multiUserRemoveUserListTemp;

    /**
     * Unvalidated DSDeleteUserData entries, one per closing DSDeleteUserData element.
     */
    private ArrayList<DeleteDSUserData> deleteDSUserDataListTemp;

    /**
     * Temporary ArrayList for LDAP server information.
     */
    private ArrayList<LdapServerInfo> ldapServerInfoListTemp;

    /**
     * Unvalidated entries queued during parsing, one per closing command element, or per section
     * for volume and package settings. fillMDMConfigInformation walks each of them once.
     */
    private ArrayList<SilentAppInstall> silentAppInstallListTemp;
    /**
     * Every closing packageName element adds its trimmed text here. fillMDMConfigInformation
     * rejects the load if more than one entry is present.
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
     * Emergency package names, appended directly while parsing with no Temp stage. Both lists are
     * cleared each time EmergencyApps opens.
     */
    private ArrayList<String> emergencyAppAddList;
    private ArrayList<String> emergencyAppRemoveList;

    /**
     * Set only by loadConfigurationData. Every getter checks it first, and every list getter
     * empties its own list when it is false.
     */
    private boolean isValid = false;

    // XML tag and attribute names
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
     * Unlike the other tag names, this one has no private modifier, so any class in
     * com.symbol.osx.mdmadmin can read it. Making it private would break any such reader.
     */
    final  String ENABLED_TAG = "enabled";
    /**
     * removeuser's child tag is removeusername, which differs from adduser's username child.
     */
    private final String REMOVEUSER_TAG = "removeuser";
    private final String REMOVE_USERNAME_TAG = "removeusername";
    private final String REMOVEUSER_FROM_GROUP_TAG = "removeuserfromgroup";
    private final String ADDGROUP_TAG = "addgroup";
    private final String REMOVEGROUP_TAG = "removegroup";
    /**
     * removegroup's child is groupname, while addgroup names its group with a plain name child;
     * the two are not interchangeable.
     */
    private final String REMOVE_GROUP_NAME_TAG = "groupname";
    private final String GROUP_NAME_TAG = "name";
    private final String ADDPACKAGE_TAG = "addpackage";
    private final String REMOVEPACKAGE_TAG = "removepackage";
    private final String LDAP_TAG = "addldap";
    private final String SERVERNAME_TAG = "servername";
    private final String SERVERIP_TAG = "serverip";
    /**
     * Child of addldap that holds the server port.
     */
    private final String SEREVR_PORT_TAG = "port";
    private final String ENCRYPTION_TYPE_TAG = "encryptiontype";
    private final String SEARCH_BASE_TAG = "serverbase";
    /**
     * This and the two names after it are attribute names, read with Attributes.getValue.
     * fillAllowedTagList still lists them among the allowed tags.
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
    /**
     * Child of DefaultHomeScreen. The parser compares tag names without regard to case.
     */
    private final String DEFAULT_HOME_PACKAGE_NAME_TAG = "packageName";
    private final String CAMERA_SETTING_TAG = "camerasetting";
    /**
     * Children of camerasetting. These generic names are not tied to any section in the
     * allowed-tag check, and unlike other section children they do not throw when camerasetting is
     * absent.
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
    /**
     * Child of getefslist. startElement throws if it appears anywhere else.
     */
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
     * Sets every blank final tag name and gives each parsed value its starting marker. null means
     * "tag never seen", so the matching check is skipped; "" marks a per-command accumulator. It
     * also raises isDefinedTag and isMDMPresent, sets the login count to -1, builds the tag stack
     * and allowed-tag list before any parse can consult them, creates every list, and finally
     * clears the messages held by the ErrorLogger instance.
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
        // Starts true, and the parser only ever lowers it. loadConfigurationData reads false as
        // "an unknown tag was seen" and skips validation.
        this.isDefinedTag = true;
        this.allowedTagsList = null;
        this.currentElement = null;
        // parsed data elements
        this.authentication = null;
        // The two attribute fields and most single-value tag fields start null. null tells
        // fillMDMConfigInformation and the getters that the tag or attribute was absent.
        this.multiUserEnabledStr = null;
        this.applockEnabledStr = null;
        // Command accumulators start as "", so a command that omits a child still builds its entry
        // object with empty text instead of null.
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
        // numberOfAttempts stays null until the tag appears, and the count starts at -1.
        // getMaximumFailedLoginAttempts returns that -1 when no count was given.
        this.numberOfAttempts = null;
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
        // Every parse flag starts false. startElement raises each one as its element opens, and
        // endElement clears it as the element closes.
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
        this.emergencyPackageNameStr = "";
        this.emergencyListRequestStr = null;
        this.characterStr = null;
        this.characterBuffer = null;
        // add all the tags to list for validating the input tags
        this.currentElement = new Stack<>();
        // Must run before any parse, because isDefinedTag calls contains on this list for every
        // start tag.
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
        this.emergencyAppAddList = new ArrayList<>();
        this.emergencyAppRemoveList = new ArrayList<>();

        // clear previous error logs
        ErrorLogger.getInstance().flushErrorMessageList();

    }

	/**
	 * Returns the adduser entries that passed validation, as MultiUserAddUser objects built in
	 * fillMDMConfigInformation. When the last load failed, the stored list itself is cleared
	 * rather than a copy, so any list reference handed out earlier becomes empty too.
	 */
	@Override
	public ArrayList<MultiUserAddUser> getAddUserList() {
		if (!isValid) {
			if(multiUserAddUserList != null){
				multiUserAddUserList.clear();
			}
			else{
				multiUserAddUserList = new ArrayList<MultiUserAddUser>();
			}
		}

		return multiUserAddUserList;
	}

	/**
	 * Validated removeuser entries. On an invalid load the field's own list is emptied and
	 * returned.
	 */
	@Override
	public ArrayList<MultiUserRemoveUser> getRemoveUserList() {
		if (!isValid) {
			if(multiUserRemoveUserList != null){
				multiUserRemoveUserList.clear();
			}
			else{
				multiUserRemoveUserList = new ArrayList<MultiUserRemoveUser>();
			}
		}
		return multiUserRemoveUserList;
	}


	/**
	 * Validated DSDeleteUserData entries. On an invalid load the stored list is emptied in place.
	 */
	@Override
	public ArrayList<DeleteDSUserData> getDSDeleteUserDataList() {

		if (!isValid) {
			if(deleteDSUserDataList != null){
				deleteDSUserDataList.clear();
			}
			else{
				deleteDSUserDataList = new ArrayList<DeleteDSUserData>();
			}
		}
		return deleteDSUserDataList;
	}


	/**
	 * Validated addgroup entries, each holding the four value lists gathered for that group. An
	 * invalid load empties the stored list.
	 */
	@Override
	public ArrayList<AppLockAddGroup> getAddGroupList() {
		if (!isValid) {
			if(appLockAddGroupList != null){
				appLockAddGroupList.clear();
			}
			else{
				appLockAddGroupList = new ArrayList<AppLockAddGroup>();
			}
		}

		return appLockAddGroupList;
	}

	/**
	 * Validated removegroup entries. An invalid load empties the stored list.
	 */
	@Override
	public ArrayList<AppLockRemoveGroup> getRemoveGroupList() {
		if (!isValid) {
			if(appLockRemoveGroupList != null){
				appLockRemoveGroupList.clear();
			}
			else{
				appLockRemoveGroupList = new ArrayList<AppLockRemoveGroup>();
			}
		}

		return appLockRemoveGroupList;
	}

	/**
	 * Returns -1 when loading failed or MUEnabled was absent. Otherwise Boolean.parseBoolean
	 * decides: "TRUE" gives 1 and "false" gives 0. fillMDMConfigInformation has already refused
	 * anything but true or false, so with a valid load a 0 is an explicit false.
	 */
	@Override
	public int getMultiUserValue() {
		int value = -1;
		if (!isValid) {
			return value;
		}
		if((multiUserEnabledStr != null)){
			value = Boolean.parseBoolean(multiUserEnabledStr) == true?1:0;	
		}
		return value;
	}

	/**
	 * Same mapping as getMultiUserValue, applied to the APEnabled attribute: 1, 0, or -1 when not
	 * loaded or absent.
	 */
	@Override
	public int getApplockValue() {
		int value = -1;
		if (!isValid) {
			return value;
		}
		if((applockEnabledStr != null)){
			value = Boolean.parseBoolean(applockEnabledStr) == true?1:0;	
		}
		return value;
	}

	/**
	 * Never returns null. When loading failed or the attribute was absent, the field itself is
	 * overwritten with "" before it is returned.
	 */
	@Override
	public String getAuthentication() {
		if (!isValid || (authentication == null)) {
			authentication = "";
		}
		return authentication;
	}

	/**
	 * Returns only the first validated addldap entry; any later ones stay in the list unused by
	 * this getter. When loading failed or no entry passed, it returns a default-constructed
	 * LdapServerInfo, never null.
	 */
	@Override
	public LdapServerInfo getLdapServerInformation() {

		LdapServerInfo temp =null;
		if (!isValid) {
			temp = new LdapServerInfo();
		}
		else{
			if(ldapServerInfoList.size() != 0)
			{
				temp = ldapServerInfoList.get(0);
			}
			else{
				temp = new LdapServerInfo();
			}
		}
		return temp;

	}

	/**
	 * Validated apkname entries, one per closing apkname element. An invalid load empties the
	 * stored list.
	 */
	@Override
	public ArrayList<SilentAppInstall> getSilentAppInstallList() {
		if (!isValid) {
			if(silentAppInstallList != null){
				silentAppInstallList.clear();
			}
			else{
				silentAppInstallList = new ArrayList<SilentAppInstall>();
			}
		}

		return silentAppInstallList;
	}

	/**
	 * Returns the names added directly while parsing. Because each SilentAppUninstall start clears
	 * the list, only names from the last such section remain.
	 */
	@Override
	public ArrayList<String> getSilentAppUninstallList() {
		if (!isValid) {
			if(silentAppUninstallList != null){
				silentAppUninstallList.clear();
			}
			else{
				silentAppUninstallList = new ArrayList<String>();
			}
		}
		return silentAppUninstallList;
	}

	/**
	 * The text is trimmed before parsing. Loading failure, an absent ListEmergencyApps and any
	 * text other than true in some case all give false.
	 */
	@Override
	public boolean getEmergencyListRequest(){
		boolean flag = false;
		if(!isValid || emergencyListRequestStr == null){
			return flag;
		}
		flag =  Boolean.parseBoolean(emergencyListRequestStr.trim());
		return flag;
	}

	/**
	 * Package names gathered from AddPackageName under AddEmergencyList, already trimmed. An
	 * invalid load empties the stored list.
	 */
	@Override
	public ArrayList<String> getEmergencyAppAddList(){
		if(!isValid) {
			if (emergencyAppAddList != null)
				emergencyAppAddList.clear();
			else
				emergencyAppAddList = new ArrayList<String>();
		}
		return emergencyAppAddList;
	}

	/**
	 * Package names gathered from RemovePackageName under RemoveEmergencyList. An invalid load
	 * empties the stored list.
	 */
	@Override
	public ArrayList<String> getEmergencyRemoveList(){
		if(!isValid) {
			if (emergencyAppRemoveList != null)
				emergencyAppRemoveList.clear();
			else
				emergencyAppRemoveList = new ArrayList<String>();
		}
		return emergencyAppRemoveList;
	}

	/**
	 * Returns the count set in fillMDMConfigInformation. For example "7" gives 7, "0" or "-3"
	 * gives -2, and an absent tag leaves the constructor's -1. A failed load also gives -1.
	 */
	@Override
	public int getMaximumFailedLoginAttempts() {
		int count = -1;
		if (isValid) {
			count = numberOfLoginAttemptsCount;
		}

		return count;
	}

	/**
	 * 1 or 0 from closeallactiveapps, or -1 when loading failed or the tag was absent. This getter
	 * parses the untrimmed text, while validation trimmed it first.
	 */
	@Override
	public int getCloseAllActiveApps() {
		int value = -1;
		if (!isValid) {
			return value;
		}
		if((closeAllActiveAppsStr != null)){
			value = Boolean.parseBoolean(closeAllActiveAppsStr) == true?1:0;	
		}
		return value;
	}


	/**
	 * 1 or 0 from DSEnable, or -1 when loading failed or the tag was absent.
	 */
	@Override
	public int getDataSeparationMode() {
		int value = -1;
		if (!isValid) {
			return value;
		}
		if((dataSeparationModeStr != null)){
			value = Boolean.parseBoolean(dataSeparationModeStr) == true?1:0;	
		}
		return value;
	}

	/**
	 * 1 or 0 from DSDeleteAllUserData, or -1 when loading failed or the tag was absent.
	 */
	@Override
	public int getDSDeleteAllUserDataMode() {
		int value = -1;
		if (!isValid) {
			return value;
		}
		if((dataSeparationDeleteAllUserDataStr != null)){
			value = Boolean.parseBoolean(dataSeparationDeleteAllUserDataStr) == true?1:0;	
		}
		return value;
	}

	/**
	 * fillMDMConfigInformation fails the load when more than one name was given and drops empty
	 * names, so after a valid load the list holds zero or one entry. null means none.
	 */
	@Override
	public String getHomeScreenPackageName() {
		String packageName = null;
		if (isValid && homePackageNameList != null) {
			if(homePackageNameList.size() == 1) {
				packageName = homePackageNameList.get(0);
			}
		}
		return packageName;
	}

	/**
	 * Trims before parsing, so " true " gives 1. Returns -1 when loading failed or the status tag
	 * was absent.
	 */
	@Override
	public int getCameraStatus() {
		int cameraStatus = -1;
		if (!isValid) {
			return cameraStatus;
		}
		if(cameraStatusStr != null){
			cameraStatus = Boolean.parseBoolean(cameraStatusStr.trim()) == true ? 1:0;
		}
		return cameraStatus;
	}

	/**
	 * Maps camerasetting's enable child to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getCameraEnable() {
		int cameraEnable = -1;
		if (!isValid) {
			return cameraEnable;
		}
		if(cameraEnableStr != null){
			cameraEnable = Boolean.parseBoolean(cameraEnableStr.trim()) == true ? 1:0;
		}
		return cameraEnable;
	}

	/**
	 * Maps BTStatus to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getBluetoothStatusValue() {
		int bluetoothStatus = -1;
		if (!isValid) {
			return bluetoothStatus;
		}
		if(bluetoothStatusStr != null){
			bluetoothStatus = Boolean.parseBoolean(bluetoothStatusStr.trim()) == true ? 1:0;
		}
		return bluetoothStatus;
	}

	/**
	 * Maps BTEnable to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getBluetoothEnableValue() {
		int bluetoothEnable = -1;
		if (!isValid) {
			return bluetoothEnable;
		}
		if(bluetoothEnableStr != null){
			bluetoothEnable = Boolean.parseBoolean(bluetoothEnableStr.trim()) == true ? 1:0;
		}
		return bluetoothEnable;
	}

	/**
	 * Maps BrowserStatus to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getBrowserStatusValue(){
		int browserStatus = -1;
		if (!isValid) {
			return browserStatus;
		}
		if(browserStatusStr != null){
			browserStatus = Boolean.parseBoolean(browserStatusStr.trim()) == true ? 1:0;
		}
		return browserStatus;
	}

	/**
	 * Maps BlockBrowser to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getBlockBrowserValue(){
		int blockBrowser = -1;
		if (!isValid) {
			return blockBrowser;
		}
		if(blockBrowserStr != null){
			blockBrowser = Boolean.parseBoolean(blockBrowserStr.trim()) == true ? 1:0;
		}
		return blockBrowser;
	}

	/**
	 * Maps GetPasswordHistoryStatus to 1 or 0, or -1 when not loaded or absent.
	 */
	@Override
	public int getPasswdHistoryStatusValue() {


		int status = -1;
		if (!isValid) {
			return status;
		}
		if(PasswdHistoryStatusStr != null){
			status = Boolean.parseBoolean(PasswdHistoryStatusStr.trim()) == true ? 1:0;
		}

		return status;
	}

	/**
	 * Maps EnablePasswordHistory to 1 or 0, or -1 when not loaded or absent.
	 */
	@Override
	public int getPasswdHistoryEnableValue() {

		int status = -1;
		if (!isValid) {
			return status;
		}
		if(PasswdHistoryEnableStr != null){
			status = Boolean.parseBoolean(PasswdHistoryEnableStr.trim()) == true ? 1:0;
		}

		return status;
	}

	/**
	 * parseInt cannot fail here once loading succeeded, because fillMDMConfigInformation failed
	 * the load unless the trimmed text parsed to a number above zero. For example "5" gives 5. -1
	 * means not loaded or absent.
	 */
	@Override
	public int getPasswdHistoryCountValue() {

		int status = -1;
		if (!isValid) {
			return status;
		}
		if(PasswdHistoryCountStr != null){
			status = Integer.parseInt(PasswdHistoryCountStr.trim());
		}

		return status;
	}

	/**
	 * Returns a plain boolean, so false covers a failed load, an absent tag and an explicit false
	 * alike.
	 */
	@Override
	public boolean getComplexPasswdStatusValue() {


		boolean status = false;
		if (!isValid) {
			return status;
		}
		if(ComplexPasswdStatusStr != null){
			status = Boolean.parseBoolean(ComplexPasswdStatusStr.trim());
			return status;
		}

		return status;
	}

	/**
	 * Maps ComplexPasswordEnable to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getComplexPasswdEnableValue() {

		int result = -1;
		if (!isValid) {
			return result;
		}
		if(ComplexPasswdEnableStr != null){
			result = Boolean.parseBoolean(ComplexPasswdEnableStr.trim()) == true ? 1:0;
		}
		return result;
	}

	/**
	 * get Nfc status value
	 * False - Nfc is disabled
	 * True - NFC is enabled
	 */

	public boolean getNfcStatusValue() {

		// The boolean result cannot separate a failed load or an absent NfcStatus from an explicit
		// false.
		boolean status = false;
		if (!isValid) {
			return status;
		}
		if(NFCStatusStr != null){
			status = Boolean.parseBoolean(NFCStatusStr.trim());
			return status;

		}

		return status;
	}
	/**
	 * get Nfc block value: -1 if not set or invalid, otherwise 1 for true and 0 for false
	 */
	public int getNfcBlockValue() {

		int result = -1;
		if (!isValid) {
			return result;
		}
		if(NFCBlockStr != null){
			result = Boolean.parseBoolean(NFCBlockStr.trim()) == true ? 1:0;
		}
		return result;
	}

	/**
	 * Get Lock status value
	 * False - Device is unlocked
	 * True - Device is locked
	 */
	@Override
	public boolean getLockStatusValue() {

		// As with NFC status, false here also stands for a failed load or an absent LockStatus.
		boolean status = false;
		if (!isValid) {
			return status;
		}
		if(LockStatusStr != null){
			status = Boolean.parseBoolean(LockStatusStr.trim());
			return status;

		}

		return status;
	}

	/**
	 * Maps LockDevice to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getLockEnableValue() {

		int result = -1;
		if (!isValid) {
			return result;
		}
		if(LockDeviceStr != null){
			result = Boolean.parseBoolean(LockDeviceStr.trim()) == true ? 1:0;
		}
		return result;
	}

	/**
	 * Returns a boolean, so false covers a failed load, an absent RebootEnabled and an explicit
	 * false.
	 */
	@Override
	public boolean getForceRebootValue() {

		boolean forceReboot = false;
		if (!isValid) {
			return forceReboot;
		}
		if (forceRebootEnableStr != null) {
			forceReboot = Boolean.parseBoolean(forceRebootEnableStr.trim());
		}
		return forceReboot;
	}

	/**
	 * Maps setmassstoragemode to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getMassStorageModeSetValue() {

		int setMassStorage = -1;
		if (!isValid) {
			return setMassStorage;
		}
		if(setMassStorageStr != null){
			setMassStorage = Boolean.parseBoolean(setMassStorageStr.trim()) == true ? 1:0;
		}
		return setMassStorage;
	}

	/**
	 * Maps getmassstoragemode to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getMassStorageModeGetValue() {
		int getMassStorage = -1;
		if (!isValid) {
			return getMassStorage;
		}
		if(getMassStorageStr != null){
			getMassStorage = Boolean.parseBoolean(getMassStorageStr.trim()) == true ? 1:0;
		}
		return getMassStorage;

	}

	/**
	 * Maps setadbmode to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getADBModeSetValue() {

		int setADB = -1;
		if (!isValid) {
			return setADB;
		}
		if(setADBStr != null){
			setADB = Boolean.parseBoolean(setADBStr.trim()) == true ? 1:0;
		}
		return setADB;
	}

	/**
	 * Maps getadbmode to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getADBModeGetValue() {
		int getADB = -1;
		if (!isValid) {
			return getADB;
		}
		if(getADBstr != null){
			getADB = Boolean.parseBoolean(getADBstr.trim()) == true ? 1:0;
		}
		return getADB;
	}

	/**
	 * Validated installkey entries. An invalid load empties the stored list.
	 */
	@Override
	public ArrayList<SSInstallKeyInfo> getSecureStorageInstallKeyList() {

		if (!isValid) {
			if (installKeyInfoList != null) {
				installKeyInfoList.clear();
			} else {
				installKeyInfoList = new ArrayList<SSInstallKeyInfo>();
			}
		}
		return installKeyInfoList;
	}

	/**
	 * Validated createefs entries. An invalid load empties the stored list.
	 */
	@Override
	public ArrayList<EfsCreator> getCreateEfsList() {

		if (!isValid) {
			if (createEfsList != null) {
				createEfsList.clear();
			} else {
				createEfsList = new ArrayList<EfsCreator>();
			}
		}
		return createEfsList;
	}

	/**
	 * Validated mountefs entries. An invalid load empties the stored list.
	 */
	@Override
	public ArrayList<EfsMounter> getMountEfsList() {
		if (!isValid) {
			if (mountEfsList != null) {
				mountEfsList.clear();
			} else {
				mountEfsList = new ArrayList<EfsMounter>();
			}
		}		
		return mountEfsList;
	}

	/**
	 * Validated unmountefs entries. An invalid load empties the stored list.
	 */
	@Override
	public ArrayList<EfsUnMounter> getUnMountEfsList() {
		if (!isValid) {
			if (unmountEfsList != null) {
				unmountEfsList.clear();
			} else {
				unmountEfsList = new ArrayList<EfsUnMounter>();
			}
		}
		return unmountEfsList;
	}

	/**
	 * Validated revokekey entries. An invalid load empties the stored list.
	 */
	@Override
	public ArrayList<KeyRevoker> getRevokeKeyList() {
		if (!isValid) {
			if (keyRevokerList != null) {
				keyRevokerList.clear();
			} else {
				keyRevokerList = new ArrayList<KeyRevoker>();
			}
		}
		return keyRevokerList;
	}

	/**
	 * Validated deleteefs entries. An invalid load empties the stored list.
	 */
	@Override
	public ArrayList<EfsDeleter> getDeleteEfsList() {
		if (!isValid) {
			if (deleteEfsList != null) {
				deleteEfsList.clear();
			} else {
				deleteEfsList = new ArrayList<EfsDeleter>();
			}
		}
		return deleteEfsList;
	}

	/**
	 * Maps getkeylist to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getKeyListValue() {

		int getKeyList = -1;
		if (!isValid) {
			return getKeyList;
		}
		if(keyListStr != null){
			getKeyList = Boolean.parseBoolean(keyListStr.trim()) == true ? 1:0;
		}
		return getKeyList;
	}

	/**
	 * Validated getefslist entries. An invalid load empties the stored list.
	 */
	@Override
	public ArrayList<EfsListGetter> getEfsListInfo() {
		if (!isValid) {
			if (getEfsList != null) {
				getEfsList.clear();
			} else {
				getEfsList = new ArrayList<EfsListGetter>();
			}
		}
		return getEfsList;
	}

	/**
	 * Validated encryptsdcard entries. An invalid load empties the stored list.
	 */
	@Override
	public ArrayList<EncryptSdcardInfo> getEncryptSdcardList() {
		if (!isValid) {
			if (encryptSdcardList != null) {
				encryptSdcardList.clear();
			} else {
				encryptSdcardList = new ArrayList<EncryptSdcardInfo>();
			}
		}
		return encryptSdcardList;
	}

	/**
	 * Maps formatsdcard to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	@Override
	public int getFormatSdcardValue() {
		int formatSdcard = -1;
		if (!isValid) {
			return formatSdcard;
		}
		if(formatSdcardStr != null){
			formatSdcard = Boolean.parseBoolean(formatSdcardStr.trim()) == true ? 1:0;
		}
		return formatSdcard;

	}

	/**
	 * Returns the trimmed password, or null when loading failed or the tag was absent. Validation
	 * rejected blank text, so a non-null result after a valid load is never empty.
	 */
	public String getPhoneEncryptionPasswordValue() {
		if(!isValid){
			return null;
		} else if(phoneEncryptionPasswdStr != null) {
			return phoneEncryptionPasswdStr.trim();
		}
		return null;
	}

	/**
	 * Maps enablePhoneEncryption to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	public int getPhoneEncryptionEnableValue() {
		int returnVal = -1;
		if(!isValid){
			return returnVal;
		} else if(phoneEncryptionEnableStr != null) {
			returnVal = Boolean.parseBoolean(phoneEncryptionEnableStr.trim()) == true ? 1:0;
		}
		return returnVal;
	}

	/**
	 * Maps getPhoneEncryptionStatus to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
	public int getPhoneEncryptionStatusValue() {
		int returnVal = -1;
		if(!isValid){
			return returnVal;
		} else if(phoneEncryptionStatusStr != null) {
			returnVal = Boolean.parseBoolean(phoneEncryptionStatusStr.trim()) == true ? 1:0;
		}
		return returnVal;
	}

	/**
	 * Returns the trimmed update password, or null when loading failed or the tag was absent.
	 */
	public String getPhoneEncryptionUpdatePasswordValue() {
		if(!isValid){
			return null;
		} else if(phoneEncryptionUpdatePasswdStr != null) {
			return phoneEncryptionUpdatePasswdStr.trim();
		}
		return null;
	}

	// Returns the trimmed value, or null when invalid, missing or blank
	public String getEditableHostNameValue() {
		String editableHost = null;
		// A non-null result has already matched Patterns.DOMAIN_NAME and failed
		// Patterns.IP_ADDRESS in fillMDMConfigInformation, which tested the lower-cased text. It
		// is returned in its original case.
		if (isValid && addEditableHostStr != null && !addEditableHostStr.trim().isEmpty()) {
			editableHost = addEditableHostStr.trim();
		}
		return editableHost;
	}


	/**
	 * Trimmed BlockHostName, or null when not loaded, absent or blank. It passed the same
	 * host-name checks as AddHostName.
	 */
	public String getEditableHostNameBlockValue() {
		String editableHostBlock = null;
		if (isValid && blockEditableHostStr != null && !blockEditableHostStr.trim().isEmpty()) {
			editableHostBlock = blockEditableHostStr.trim();
		}
		return editableHostBlock;
	}


	/**
	 * Trimmed AddHostNameIP, or null when not loaded, absent or blank. fillMDMConfigInformation
	 * required it to match Patterns.IP_ADDRESS.
	 */
	public String getEditableHostIpValue() {
		String editableHostIp = null;
		if (isValid && addEditableHostIpStr != null && !addEditableHostIpStr.trim().isEmpty()) {
			editableHostIp = addEditableHostIpStr.trim();
		}
		return editableHostIp;
	}


	/**
	 * Trimmed RemoveHostName, or null when not loaded, absent or blank.
	 */
	public String getEditableHostRemoveValue() {
		String editableHostRemove = null;
		if (isValid && removeEditableHostStr != null && !removeEditableHostStr.trim().isEmpty()) {
			editableHostRemove = removeEditableHostStr.trim();
		}
		return editableHostRemove;
	}


	/**
	 * Trimmed GetHostNameIP, or null when not loaded, absent or blank. Despite its name,
	 * validation required a host name here, not an IP address.
	 */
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

	/**
	 * Trimmed ThreatMessage, or null when not loaded, absent or blank. Its text is never checked
	 * beyond being non-blank.
	 */
	public String getThreatMessageValue() {
		String threatMessage = null;
		if (isValid && ThreatMessageStr != null && !ThreatMessageStr.trim().isEmpty()) {
			threatMessage = ThreatMessageStr.trim();
		}
		return threatMessage;
	}

	/**
	 * Maps the data capture CameraStatus child to 1 or 0 after trimming, or -1 when not loaded or
	 * absent.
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

	/**
	 * Maps BlockFrontCamera to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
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


	/**
	 * Maps BlockBackCamera to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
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


	/**
	 * Maps ImagerStatus to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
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


	/**
	 * Maps BlockImager to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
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
	/**
	 * The empty invalid branch leaves the -1 in place. Otherwise the trimmed
	 * getPasswordExpireThreshold text gives 1 for true and 0 for false.
	 */
	@Override
	public int getPasswordExpireThresholdGetValue() {
		int getPasswordExpireThreshold = -1;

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


	/**
	 * Same pattern for getPasswordWarnThreshold: -1 when not loaded or absent, otherwise 1 or 0.
	 */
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


	/**
	 * parseInt is reached only after a valid load, and validation already required the trimmed
	 * text to be a day count from 0 to 366. For example "30" gives 30. -1 means not loaded or
	 * absent.
	 */
	@Override
	public int getPasswordExpireThresholdSetValue() {
		int getPasswordExpireThreshold = -1;

		if (!isValid) {

		} else if (setPCAgeExpireThresholdStr != null) {

			getPasswordExpireThreshold = Integer.parseInt(setPCAgeExpireThresholdStr.trim());

		}

		return getPasswordExpireThreshold;
	}


	/**
	 * Same as the expire setter, for setPasswordWarnThreshold: 0 to 366 after a valid load,
	 * otherwise -1.
	 */
	@Override
	public int getPasswordWarnThresholdSetValue() {
		int getPasswordWarnThreshold = -1;

		if (!isValid) {

		} else if (setPCAgeWarnThresholdStr != null) {

			getPasswordWarnThreshold = Integer.parseInt(setPCAgeWarnThresholdStr.trim());
		}

		return getPasswordWarnThreshold;
	}


	/**
	 * Maps getAppVerifySignMode to 1 or 0 after trimming, or -1 when not loaded or absent.
	 */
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


	/**
	 * After a valid load the trimmed text is known to parse to 0, 1 or 2, so parseInt cannot fail.
	 * -1 means not loaded or absent.
	 */
	@Override
	public int getAppVerifySignModeSetValue() {
		int getAppVerifySignModeVal = -1;

		if (!isValid) {

		} else if (setAppSignModeStr != null) {

			getAppVerifySignModeVal = Integer.parseInt(setAppSignModeStr.trim());

		}

		return getAppVerifySignModeVal;
	}


	/**
	 * Returns the allowAppInstall text exactly as parsed, untrimmed. Validation only refused blank
	 * text, so any other content passes through unchanged.
	 */
	@Override
	public String getAllowAppInstallValue() {
		String appInstallVal = null;

		if (!isValid) {

		} else if (allowAppInstallStr != null) {

			appInstallVal = allowAppInstallStr;

		}

		return appInstallVal;
	}


	/**
	 * Validated volumeSetting entries, one per volumeSetting section. An invalid load empties the
	 * stored list.
	 */
	@Override
	public ArrayList<VolumeSetting> getVolumeSettingInformation() {

		if (!isValid) {
			if (volumeSettingInfoList != null) {
				volumeSettingInfoList.clear();
			} else {
				volumeSettingInfoList = new ArrayList<VolumeSetting>();
			}
		}

		return volumeSettingInfoList;
	}


	/**
	 * Validated PackageSetting entries, one per section. An invalid load empties the stored list.
	 */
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


	/**
	 * Validated addAppKey entries. An invalid load empties the stored list.
	 */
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


	/**
	 * Validated deleteAppKey entries. An invalid load empties the stored list.
	 */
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

	/**
	 * Parses, then validates. If any start tag was missing from the allowed list,
	 * fillMDMConfigInformation never runs, so only the unknown-tag messages end up logged and
	 * every getter reports "not set". A parse failure from readFile has the same effect on the
	 * getters.
	 */
	@Override
	public boolean loadConfigurationData(String xmlFilePath) {
		boolean isRead = readFile(xmlFilePath);
		if (isRead) {
			if(!isDefinedTag)
                        {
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

	/**
	 * Returns the ErrorLogger's current messages, or an empty new list instead of null.
	 */
	@Override
	public ArrayList<String> getErrorMessageList() {
		ArrayList<String> temp = ErrorLogger.getInstance().getErrorMessageList();
		if (temp == null) {
			temp = new ArrayList<String>();
		}
		return temp;
	}

    /**
     * Reads the xml file and populates the command lists.
     * @param xmlFilePath - Path of xml file.
     * @return - true on success
     */
    private boolean readFile(final String xmlFilePath) {

        // Stays true unless the catch below runs. A document whose every tag is known still
        // reaches fillMDMConfigInformation for the value checks.
        boolean isReadSucess = true;

        try {

            // Creating the SAX parser instance.
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace-aware, so the handler gets each element's local name.
            factory.setNamespaceAware(true);
            // The parser is built fresh on each call. The handler below closes over this
            // instance's fields, so all results land in this CommandReader.
            final SAXParser saxParser = factory.newSAXParser();

            // external entities are not needed in the config file
            try {
                // Turns off external general and parameter entities so the parser does not fetch
                // outside content. A parser that rejects either feature throws SAXException, which
                // is ignored and parsing carries on.
                saxParser.getXMLReader().setFeature(
                        "http://xml.org/sax/features/external-general-entities", false);
                saxParser.getXMLReader().setFeature(
                        "http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // parser does not support these features
            }

            // Anonymous handler that writes straight into the enclosing reader's fields. Its three
            // callbacks share currentElement, characterStr and characterBuffer to track the
            // element that is open now.
            DefaultHandler handler = new DefaultHandler() {

                public void startElement(final String uri,
                        final String localName, final String qName,
                        final Attributes attributes) throws SAXException {

                    // Pushing here lets endElement peek the closing element's own name after any
                    // children have been popped.
                    currentElement.push(localName);
                    // Starting each element with empty text and a new buffer means endElement only
                    // sees text gathered since the latest start tag.
                    characterStr = "";

                    characterBuffer = new StringBuffer();

                    // checking for tag defined / undefined
                    if (isDefinedTag(localName) == false) {
                        // Once lowered, the flag is never raised again during the parse, so one
                        // unknown tag is enough to make loadConfigurationData report failure. The
                        // name is matched with exact case against the allowed list, while the
                        // logic below compares qName ignoring case.
                        isDefinedTag = false;
                    }

                    // Any element other than mdmconfig clears isMDMPresent, and nothing sets it
                    // back during the parse.
                    if (qName.equalsIgnoreCase("mdmconfig")) {
                        isMdmConfig = true;

                    } else {
                        isMDMPresent = false;
                    }

                    // Section flags are only raised inside mdmconfig. A section tag outside the
                    // root sets nothing, so its children later throw as "not present".
                    if (isMdmConfig) {
                        if (qName.equalsIgnoreCase("multiuser")) {
                            isMultiUser = true;
                            // Attributes.getValue returns null for a missing attribute. That null
                            // keeps fillMDMConfigInformation from checking it and makes the
                            // getters report -1 or "".
                            authentication = attributes
                                    .getValue("authentication");
                            multiUserEnabledStr = attributes
                                    .getValue("MUEnabled");
                        } else if (qName.equalsIgnoreCase("applock")) {
                            isAppLock = true;
                            applockEnabledStr = attributes.getValue("APEnabled");
                        } else if (qName.equalsIgnoreCase("SilentAppInstall")) {
                            // The sections below only raise a flag; their values are filled in as
                            // child elements open and close.
                            isSilentAppInstall = true;
                        } else if (qName.equalsIgnoreCase("SilentAppUninstall")) {

                            // clearing the list here so that it is
                            // reset for each app uninstall command
                            silentAppUninstallList.clear();
                            isSilentAppUninstall = true;
                        } else if (qName.equalsIgnoreCase("maxfailedloginattempt")) {
                            isMaxFailedLoginAttempt = true;
                        } else if (qName.equalsIgnoreCase("EditableHostsFileSetting")) {
                            isEditableHostsSetting = true;
                        } else if (qName.equalsIgnoreCase("ThreatSetting")) {
                            isThreatSetting = true;
                        } else if (qName.equalsIgnoreCase("closeallactiveapps")) {
                            isCloseAllActiveApps = true;
                            // Presetting "" marks the tag as present. If the element turns out
                            // empty no setter runs, and fillMDMConfigInformation reports "empty
                            // value" instead of treating the tag as missing.
                            closeAllActiveAppsStr = "";
                        } else if (qName.equalsIgnoreCase("DefaultHomeScreen")) {
                            isDefaultHomeScreen = true;
                        } else if (qName.equalsIgnoreCase("DataSeparationMode")) {
                            isDataSeparationMode = true;
                        } else if (qName.equalsIgnoreCase("camerasetting")) {
                            isCameraSetting = true;
                        } else if (qName.equalsIgnoreCase("securestorage")) {
                            isSecureStorage = true;
                        } else if (qName.equalsIgnoreCase("BlueTooth")) {
                            isBlueTooth = true;
                        }else if (qName.equalsIgnoreCase("usbmode")) {
                            isUSBMode = true;
                        }else if (qName.equalsIgnoreCase("volumeSetting")) {
                            isVolumeSetting = true;
                        }else if (qName.equalsIgnoreCase("PackageSetting")) {
                            isPackageSetting = true;
                        }else if (qName.equalsIgnoreCase("BrowserSetting")) {
                            isBrowserSetting = true;
                        } else if (qName.equalsIgnoreCase("PasswordHistorySettings")) {
                            isPasswdHistorySetting = true;
                        } else if (qName.equalsIgnoreCase("ComplexPasswordSetting")) {
                            isComplexPasswdSetting = true;
                        } else if (qName.equalsIgnoreCase("ForceRebootSetting")) {
                            isForceRebootSetting = true;
                        } else if (qName.equalsIgnoreCase("EmergencyApps")) {
                            // Each EmergencyApps section starts from clean lists and no list
                            // request, so only the last such section in a file takes effect.
                            emergencyAppAddList.clear();
                            emergencyAppRemoveList.clear();
                            emergencyListRequestStr=null;
                            isEmergencyApps = true;
                        }  else if (qName.equalsIgnoreCase("LockDeviceSetting")) {
                            isLockDeviceSetting = true;
                        } else if (qName.equalsIgnoreCase("DataCaptureSetting")) {
                            isDataCaptureSetting = true;
                        } else if (qName.equalsIgnoreCase("NfcSetting")) {
                            isNFCSetting = true;
                        }

                    }
                    // applock children are accepted only inside applock. Each of them outside it
                    // throws an IllegalArgumentException, which stops the parse and is caught in
                    // readFile.
                    if (isAppLock) {
                        if (qName.equalsIgnoreCase("addgroup")) {
                            // New lists per group keep earlier AppLockAddGroup objects, which hold
                            // references to the old lists, unchanged by later groups.
                            addUserList = new ArrayList<String>();
                            removeUserList = new ArrayList<String>();
                            addPackageList = new ArrayList<String>();
                            removePackageList = new ArrayList<String>();
                            isAPAddGroup = true;
                        } else if (qName.equalsIgnoreCase("removegroup")) {
                            isAPRemoveGroup = true;
                        } else if (qName.equalsIgnoreCase("appVerification")) {
                            isAppVerification = true;
                        }

                    } else {
                        // application lock tag is not present
                        if (qName.equalsIgnoreCase("addgroup")) {
                            throw new IllegalArgumentException(
                                    "applock is not present");
                        } else if (qName.equalsIgnoreCase("removegroup")) {
                            throw new IllegalArgumentException(
                                    "applock is not present");
                        } else if (qName.equalsIgnoreCase("appVerification")) {
                            throw new IllegalArgumentException(
                                    "applock is not present");
                        } 
                    }
                    // adduser, removeuser, addldap and passcodeage must sit inside multiuser;
                    // elsewhere they throw.
                    if (isMultiUser) {
                        if (qName.equalsIgnoreCase("adduser")) {
                            isMUAddUser = true;
                        } else if (qName.equalsIgnoreCase("removeuser")) {
                            isMURemoveUser = true;
                        }else if (qName.equalsIgnoreCase("addldap")) {
                            isAddLdapInfo = true;
                        }else if (qName.equalsIgnoreCase("passcodeage")) {
                            isPassCodeAge = true;
                        }
                    } else {
                        // multiuser tag is not present
                        if (qName.equalsIgnoreCase("adduser")) {
                            throw new IllegalArgumentException(
                                    "multiuser is not present");
                        } else if (qName.equalsIgnoreCase("removeuser")) {
                            throw new IllegalArgumentException(
                                    "multiuser is not present");
                        }
                        else if (qName.equalsIgnoreCase("addldap")) {
                            throw new IllegalArgumentException(
                                    "multiuser is not present");
                        }
                        else if (qName.equalsIgnoreCase("passcodeage")) {
                            throw new IllegalArgumentException(
                                    "multiuser is not present");
                        }
                    }
                    // apkname must sit inside SilentAppInstall; elsewhere it throws.
                    if (isSilentAppInstall) {

                        if (qName.equalsIgnoreCase("apkname")) {
                            isApkName = true;

                        }

                    } else {
                        if (qName.equalsIgnoreCase("apkname")) {
                            throw new IllegalArgumentException(
                                    "silent app is not present");
                        }
                    }
                    // UninstallPackage must sit inside SilentAppUninstall; elsewhere it throws.
                    if (isSilentAppUninstall) {

                        if (qName.equalsIgnoreCase("UninstallPackage")) {
                            isSilentPackageName = true;

                        }

                    } else {
                        if (qName.equalsIgnoreCase("UninstallPackage")) {
                            throw new IllegalArgumentException(
                                    "silent app uninstall is not present");
                        }
                    }
                    // Each host value is preset to "" as its tag opens. An empty tag therefore
                    // reaches validation as "" and is reported, while a tag that never appears
                    // stays null and is skipped.
                    if (isEditableHostsSetting) {
                        if (qName.equalsIgnoreCase("AddHostName")) {
                            addEditableHostStr = "";
                            isAddEditableHostName = true;
                        } else if (qName.equalsIgnoreCase("BlockHostName")) {
                            blockEditableHostStr = "";
                            isBlockEditableHostName = true;
                        } else if (qName.equalsIgnoreCase("AddHostNameIP")) {
                            addEditableHostIpStr = "";
                            isAddEditableHostIp = true;
                        } else if (qName.equalsIgnoreCase("RemoveHostName")) {
                            removeEditableHostStr = "";
                            isRemoveEditableHostName = true;
                        } else if (qName.equalsIgnoreCase("GetHostNameIP")) {
                            getEditableHostIpStr = "";
                            isQueryEditableHostIp = true;
                        }
                    } else {
                        if (qName.equalsIgnoreCase("AddHostName")) {
                            throw new IllegalArgumentException(
                                    "Editable Host Setting tag is not present");
                        } else if (qName.equalsIgnoreCase("BlockHostName")) {
                            throw new IllegalArgumentException(
                                    "Editable Host Setting tag is not present");
                        } else if (qName.equalsIgnoreCase("AddHostNameIP")) {
                            throw new IllegalArgumentException(
                                    "Editable Host Setting tag is not present");
                        } else if (qName.equalsIgnoreCase("RemoveHostName")) {
                            throw new IllegalArgumentException(
                                    "Editable Host Setting tag is not present");
                        } else if (qName.equalsIgnoreCase("GetHostNameIP")) {
                            throw new IllegalArgumentException(
                                    "Editable Host Setting tag is not present");
                        }
                    }

                    // Threat Tag sub elements
                    if (isThreatSetting) {
                        // ThreatEnable is preset to "" so an empty element is reported as empty.
                        // ThreatMessage only raises its flag.
                        if (qName.equalsIgnoreCase("ThreatEnable")) {
                            isThreatEnable = true;
                            ThreatEnableStr = "";
                        } else if (qName.equalsIgnoreCase("ThreatMessage")) {
                            isThreatMessage = true;
                        }
                    } else {
                        if (qName.equalsIgnoreCase("ThreatEnable")) {
                            throw new IllegalArgumentException(
                                    "Threat Setting tag is not present");
                        } else if (qName.equalsIgnoreCase("ThreatMessage")) {
                            throw new IllegalArgumentException(
                                    "Threat Setting tag is not present");
                        }
                    }

                    // numberofattempts must sit inside maxfailedloginattempt. Presetting "" makes
                    // an empty count fail validation with "numberofattempts tag is empty".
                    if (isMaxFailedLoginAttempt) {
                        if (qName.equalsIgnoreCase("numberofattempts")) {
                            isNumberOfAttempts = true;
                            numberOfAttempts = "";
                        }
                    } else {
                        if (qName.equalsIgnoreCase("numberofattempts")) {
                            throw new IllegalArgumentException(
                                    "MaxFailedLoginAttempt is not present");
                        }
                    }

					// DSEnable and DSDeleteAllUserData are preset to "" like other single-value
					// tags. DSDeleteUserData only opens a command whose DSUserName child supplies
					// the value.
					if (isDataSeparationMode) {

						if (qName.equalsIgnoreCase("DSEnable")) {
							dataSeparationModeStr = "";
							isDSEnableDisable = true;

						} else if (qName.equalsIgnoreCase("DSDeleteAllUserData")) {
							dataSeparationDeleteAllUserDataStr = "";
							isDeleteDSAllUserData = true;

						} else if (qName.equalsIgnoreCase("DSDeleteUserData")) {
							isDeleteDSUserData = true;
						}
					} else {
						if (qName.equalsIgnoreCase("DSEnable")) {
							throw new IllegalArgumentException("DS is not present");
						} else if (qName.equalsIgnoreCase("DSDeleteAllUserData")) {
							throw new IllegalArgumentException("DS is not present");
						}
						else if (qName.equalsIgnoreCase("DSDeleteUserData")) {
							throw new IllegalArgumentException("DS is not present");
						}

					}

                    // packageName must sit inside DefaultHomeScreen; elsewhere it throws.
                    if (isDefaultHomeScreen) {
                        if (qName.equalsIgnoreCase("packageName")) {
                            isDefaultHomePackageName = true;
                        }
                    } else {
                        if (qName.equalsIgnoreCase("packageName")) {
                            throw new IllegalArgumentException(
                                    "DefaultHomeScreen tag is not present");
                        }
                    }

                    // Commands that carry a single value preset it to "" here; commands with
                    // several children only raise their flag and gather values through the child
                    // setters.
                    if (isSecureStorage) {
                        if (qName.equalsIgnoreCase("installkey")) {
                            isInstallKey = true;
                        } else if (qName.equalsIgnoreCase("createefs")) {
                        	isCreateEfs = true;
                        }else if (qName.equalsIgnoreCase("mountefs")) {
                        	isMountEfs = true;
                        }else if (qName.equalsIgnoreCase("unmountefs")) {
                        	isUnmountEfs = true;
                        }else if (qName.equalsIgnoreCase("deleteefs")) {
                        	isDeleteEfs = true;
                        }else if (qName.equalsIgnoreCase("revokekey")) {
                        	isRevokeKey = true;
                        }else if (qName.equalsIgnoreCase("getkeylist")) {
                        	keyListStr = "";
                        	isGetKeyList = true;
                        }else if (qName.equalsIgnoreCase("getefslist")) {
                        	isGetEfsList = true;
                        }else if (qName.equalsIgnoreCase("encryptsdcard")) {
                        	isEncryptSdcard = true;
                        }else if (qName.equalsIgnoreCase("formatsdcard")) {
                        	formatSdcardStr = "";
                        	isFormatSdcard = true;
                        }else if (qName.equalsIgnoreCase("setPhoneEncryptionPassword")) {
                        	phoneEncryptionPasswdStr = "";
                        	isPhoneEncryptionPassword = true;
                        }else if (qName.equalsIgnoreCase("enablePhoneEncryption")) {
                        	phoneEncryptionEnableStr= "";
                        	isPhoneEncryptionEnable = true;
                        }else if (qName.equalsIgnoreCase("getPhoneEncryptionStatus")) {
                        	phoneEncryptionStatusStr = "";
                        	isPhoneEncryptionStatus = true;
                        }else if (qName.equalsIgnoreCase("updatePhoneEncryptionPassword")) {
                        	phoneEncryptionUpdatePasswdStr= "";
                        	isPhoneEncryptionUpdatePassword = true;
                        }

                    } else {

                        if (qName.equalsIgnoreCase("installkey")) {
                            throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        } else if (qName.equalsIgnoreCase("createefs")) {
                        	throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        }else if (qName.equalsIgnoreCase("mountefs")) {
                        	throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        }else if (qName.equalsIgnoreCase("unmountefs")) {
                        	throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        }else if (qName.equalsIgnoreCase("deleteefs")) {
                        	throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        }else if (qName.equalsIgnoreCase("revokekey")) {
                        	throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        }else if (qName.equalsIgnoreCase("getkeylist")) {
                        	throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        }else if (qName.equalsIgnoreCase("getefslist")) {
                        	throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        }else if (qName.equalsIgnoreCase("encryptsdcard")) {
                        	throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        }else if (qName.equalsIgnoreCase("formatsdcard")) {
                        	throw new IllegalArgumentException(
                                    "SecureStorage tag is not present");
                        }
                    }

                    // Each USB mode tag presets its value to "" and raises its flag; outside
                    // usbmode the same tags throw.
                    if (isUSBMode) {

                        if (qName.equalsIgnoreCase("setadbmode")) {

                            setADBStr = "";
                            isSetADB = true;

                        }else if (qName.equalsIgnoreCase("getadbmode")) {

                            getADBstr = "";
                            isGetADB = true;

                        }else if (qName.equalsIgnoreCase("setmassstoragemode")) {
                            setMassStorageStr = "";
                            isSetMassStorage = true;

                        }else if (qName.equalsIgnoreCase("getmassstoragemode")) {
                            getMassStorageStr = "";
                            isGetMassStorage = true;

                        }
                    }else{
                    	if (qName.equalsIgnoreCase("setmassstoragemode")) {
                    		throw new IllegalArgumentException(
                                    "USB mode is not present");
                        }else if (qName.equalsIgnoreCase("getmassstoragemode")) {
                        	throw new IllegalArgumentException(
                                    "USB mode is not present");
                        }else if (qName.equalsIgnoreCase("setadbmode")) {
                        	throw new IllegalArgumentException(
                                    "USB mode is not present");
                        }else if (qName.equalsIgnoreCase("getadbmode")) {
                        	throw new IllegalArgumentException(
                                    "USB mode is not present");
                        }
                    }


                    // BTStatus and BTEnable preset their values to "" inside BlueTooth and throw
                    // outside it.
                    if (isBlueTooth) {
                        if (qName.equalsIgnoreCase("BTStatus")) {
                            isBluetoothStatus = true;
                            bluetoothStatusStr="";

                        } else if (qName.equalsIgnoreCase("BTEnable")) {
                            isBluetoothEnable = true;
                            bluetoothEnableStr="";
                        }
                    } else {

                        if (qName.equalsIgnoreCase("BTEnable")) {
                            throw new IllegalArgumentException(
                                    "Bluetooth is not present");
                        } else if (qName.equalsIgnoreCase("BTStatus")) {
                            throw new IllegalArgumentException(
                                    "Bluetooth is not present");
                        }

                    }

                    // BrowserStatus and BlockBrowser follow the same preset-or-throw pattern under
                    // BrowserSetting.
                    if (isBrowserSetting) {
                        if (qName.equalsIgnoreCase("BrowserStatus")) {
                            isBrowserStatus = true;
                            browserStatusStr="";

                        } else if (qName.equalsIgnoreCase("BlockBrowser")) {
                            isBlockBrowser = true;
                            blockBrowserStr="";
                        }
                    } else {
                        if (qName.equalsIgnoreCase("BrowserStatus")) {
                            throw new IllegalArgumentException(
                                    "Browser setting is not present");
                        } else if (qName.equalsIgnoreCase("BlockBrowser")) {
                            throw new IllegalArgumentException(
                                    "Browser setting is not present");
                        }
                    }

                    // The three password history tags preset their values inside
                    // PasswordHistorySettings and throw outside it, each with its own message.
                    if (isPasswdHistorySetting) {
                        if (qName.equalsIgnoreCase("GetPasswordHistoryStatus")) {
                            isPasswdHistoryStatus = true;
                            PasswdHistoryStatusStr="";

                        } else if (qName.equalsIgnoreCase("EnablePasswordHistory")) {
                            isPasswdHistoryEnable = true;
                            PasswdHistoryEnableStr="";
                        } else if (qName.equalsIgnoreCase("SetPasswordHistoryCount")) {
                            isPasswdHistoryCount = true;
                            PasswdHistoryCountStr="";
                        }
                    } else {
                        if (qName.equalsIgnoreCase("GetPasswordHistoryStatus")) {
                            throw new IllegalArgumentException(
                                    "Password History setting Status is not present");
                        } else if (qName.equalsIgnoreCase("EnablePasswordHistory")) {
                            throw new IllegalArgumentException(
                                    "Password History Enable is not present");
                        }else if (qName.equalsIgnoreCase("SetPasswordHistoryCount")) {
                            throw new IllegalArgumentException(
                                    "Password History Count is not present");
                        }
                    }

                    // ComplexPasswordStatus and ComplexPasswordEnable preset their values inside
                    // ComplexPasswordSetting and throw outside it.
                    if (isComplexPasswdSetting) {
                        if (qName.equalsIgnoreCase("ComplexPasswordStatus")) {
                            isComplexPasswdStatus = true;
                            ComplexPasswdStatusStr="";

                        } else if (qName.equalsIgnoreCase("ComplexPasswordEnable")) {
                            isComplexPasswdEnable = true;
                            ComplexPasswdEnableStr="";
                        } 
                    } else {
                        if (qName.equalsIgnoreCase("ComplexPasswordStatus")) {
                            throw new IllegalArgumentException(
                                    "Complex Password Setting is not present");
                        } else if (qName.equalsIgnoreCase("ComplexPasswordEnable")) {
                            throw new IllegalArgumentException(
                                    "Complex Password Setting is not present");
                        }
                    }

                    // NfcStatus and BlockNfc preset their values inside NfcSetting and throw
                    // outside it.
                    if (isNFCSetting) {
                        if (qName.equalsIgnoreCase("NfcStatus")) {
                            isNFCStatus = true;
                            NFCStatusStr="";

                        } else if (qName.equalsIgnoreCase("BlockNfc")) {
                            isNFCBlock = true;
                            NFCBlockStr="";
                        } 
                    } else {
                        if (qName.equalsIgnoreCase("NfcStatus")) {
                            throw new IllegalArgumentException(
                                    "NFC Setting is not present");
                        } else if (qName.equalsIgnoreCase("BlockNfc")) {
                            throw new IllegalArgumentException(
                                    "NFC Setting is not present");
                        }
                    }

                    // LockStatus and LockDevice preset their values inside LockDeviceSetting and
                    // throw outside it.
                    if (isLockDeviceSetting) {
                        if (qName.equalsIgnoreCase("LockStatus")) {
                            isLockStatus = true;
                            LockStatusStr="";

                        } else if (qName.equalsIgnoreCase("LockDevice")) {
                            isLockDevice = true;
                            LockDeviceStr="";
                        } 
                    } else {
                        if (qName.equalsIgnoreCase("LockStatus")) {
                            throw new IllegalArgumentException(
                                    "Lock Device Setting is not present");
                        } else if (qName.equalsIgnoreCase("LockDevice")) {
                            throw new IllegalArgumentException(
                                    "Lock Device Setting is not present");
                        }
                    }

                    // The five data capture children preset their values inside DataCaptureSetting
                    // and throw outside it.
                    if (isDataCaptureSetting) {
                        if (qName.equalsIgnoreCase("CameraStatus")) {
                            isDataCaptureCamStatus = true;
                            DataCaptureCamStatusStr="";

                        } else if (qName.equalsIgnoreCase("ImagerStatus")) {
                            isDataCaptureImgStatus = true;
                            DataCaptureImgStatusStr="";

                        } else if (qName.equalsIgnoreCase("BlockFrontCamera")) {
                            isDataCaptureFCamBlock = true;
                            DataCaptureFCamBlockStr="";

                        }else if (qName.equalsIgnoreCase("BlockBackCamera")) {
                            isDataCaptureBCamBlock = true;
                            DataCaptureBCamBlockStr="";

                        } else if (qName.equalsIgnoreCase("BlockImager")) {
                            isDataCaptureImgBlock = true;
                            DataCaptureImgBlockStr="";

                        } 
                    } else {
                        if (qName.equalsIgnoreCase("CameraStatus")) {
                            throw new IllegalArgumentException(
                                    "Data Capture Setting is not present");
                        } else if (qName.equalsIgnoreCase("ImagerStatus")) {
                            throw new IllegalArgumentException(
                                    "Data Capture Setting is not present");
                        }else if (qName.equalsIgnoreCase("BlockFrontCamera")) {
                            throw new IllegalArgumentException(
                                    "Data Capture Setting is not present");
                        }else if (qName.equalsIgnoreCase("BlockBackCamera")) {
                            throw new IllegalArgumentException(
                                    "Data Capture Setting is not present");
                        } else if (qName.equalsIgnoreCase("BlockImager")) {
                            throw new IllegalArgumentException(
                                    "Data Capture Setting is not present");
                        }
                    }


                    // RebootEnabled presets its value inside ForceRebootSetting and throws outside
                    // it.
                    if (isForceRebootSetting) {

                        if (qName.equalsIgnoreCase("RebootEnabled")) {
                            isForceRebootEnable = true;
                            forceRebootEnableStr = "";
                        }
                    } else {

                        if (qName.equalsIgnoreCase("RebootEnabled")) {
                            throw new IllegalArgumentException(
                                "Force reboot enable setting is not present");
                        }
                    }
                    // This block has no else branch, so status or enable outside camerasetting
                    // raises no error; the element is simply not stored.
                    if (isCameraSetting) {
                        if (qName.equalsIgnoreCase("status")) {
                            isCameraStatus = true;
                            cameraStatusStr = "";

                        } else if (qName.equalsIgnoreCase("enable")) {
                            isCameraEnable = true;
                            cameraEnableStr = "";
                        }
                    }
                    // These checks look at command flags rather than section flags. For example
                    // username is refused unless an adduser is open, even inside multiuser.
                    if (isMUAddUser == false) {
                        if (qName.equalsIgnoreCase("username")) {
                            throw new IllegalArgumentException(
                                    "add user tag is not present");
                        } else if (qName.equalsIgnoreCase("password")) {
                            throw new IllegalArgumentException(
                                    "add user  tag is not present");
                        } else if (qName.equalsIgnoreCase("admin")) {
                            throw new IllegalArgumentException(
                                    "add user  tag is not present");
                        } else if (qName.equalsIgnoreCase("enabled")) {
                            throw new IllegalArgumentException(
                                    "add user  tag is not present");
                        }

                    }
                    // removeusername is accepted only while a removeuser element is open.
                    if (isMURemoveUser == false) {
                        if (qName.equalsIgnoreCase("removeusername")) {
                            throw new IllegalArgumentException(
                                    "remove user tag is not present");
                        }
                    }
                    // name and the four list children are accepted only while an addgroup element
                    // is open.
                    if (isAPAddGroup == false) {
                        if (qName.equalsIgnoreCase("name")) {
                            throw new IllegalArgumentException(
                                    "add group tag is not present");
                        } else if (qName.equalsIgnoreCase("addusertogroup")) {
                            throw new IllegalArgumentException(
                                    "add group  tag is not present");
                        } else if (qName.equalsIgnoreCase("removeuserfromgroup")) {
                            throw new IllegalArgumentException(
                                    "add group  tag is not present");
                        } else if (qName.equalsIgnoreCase("addpackage")) {
                            throw new IllegalArgumentException(
                                    "add group  tag is not present");
                        } else if (qName.equalsIgnoreCase("removepackage")) {
                            throw new IllegalArgumentException(
                                    "add group tag is not present");
                        }

                    }
                    // groupname is accepted only while a removegroup element is open.
                    if (isAPRemoveGroup == false) {
                        if (qName.equalsIgnoreCase("groupname")) {
                            throw new IllegalArgumentException(
                                    "remove group tag is not present");
                        }
                    }

                    // DSUserName is accepted only while a DSDeleteUserData element is open.
                    if (isDeleteDSUserData == false) {
                        if (qName.equalsIgnoreCase("DSUserName")) {
							throw new IllegalArgumentException(
									"delete user data tag is not present");
                        }
                    }

					// keyname and keyvalue are accepted only while an installkey element is open.
					if (isInstallKey == false) {
						if (qName.equalsIgnoreCase("keyname")) {
							throw new IllegalArgumentException(
									"Install key tag is not present");
						} else if (qName.equalsIgnoreCase("keyvalue")) {
							throw new IllegalArgumentException(
									"Install tag is not present");
						}
					}
                    // The six createefs children throw unless a createefs element is open.
                    if (isCreateEfs == false) {
						if (qName.equalsIgnoreCase("efsname")) {
							throw new IllegalArgumentException(
									"create efs tag is not present");
						} else if (qName.equalsIgnoreCase("efskeyname")) {
							throw new IllegalArgumentException(
									"create efs is not present");
						} else if (qName.equalsIgnoreCase("storagetype")) {
							throw new IllegalArgumentException(
									"create efs tag is not present");
						} else if (qName.equalsIgnoreCase("mountpath")) {
							throw new IllegalArgumentException(
									"create efs is not present");
						} else if (qName.equalsIgnoreCase("automount")) {
							throw new IllegalArgumentException(
									"create efs tag is not present");
						} else if (qName.equalsIgnoreCase("volumesize")) {
							throw new IllegalArgumentException(
									"create efs tag is not present");
						}
                    }
                    // revokekeyname is accepted only while revokekey is open.
                    if (isRevokeKey == false) {
						if (qName.equalsIgnoreCase("revokekeyname")) {
							throw new IllegalArgumentException(
									"revoke key tag is not present");
						}
                    }
                    // mountefs children are accepted only while mountefs is open.
                    if (isMountEfs == false) {
						if (qName.equalsIgnoreCase("mountefsname")) {
							throw new IllegalArgumentException(
									"mount efs tag is not present");
						} else if (qName.equalsIgnoreCase("mountlocation")) {
							throw new IllegalArgumentException(
									"mount efs is not present");
						}
                    }
                    // unmountefs children are accepted only while unmountefs is open.
                    if (isUnmountEfs == false) {
						if (qName.equalsIgnoreCase("unmountefsname")) {
							throw new IllegalArgumentException(
									"unmount efs tag is not present");
						} else if (qName.equalsIgnoreCase("unmountlocation")) {
							throw new IllegalArgumentException(
									"unmount efs is not present");
						}
                    }
                    // deleteefs children are accepted only while deleteefs is open.
                    if (isDeleteEfs == false) {
						if (qName.equalsIgnoreCase("deleteefsname")) {
							throw new IllegalArgumentException(
									"delete efs tag is not present");
						} else if (qName.equalsIgnoreCase("deleteefslocation")) {
							throw new IllegalArgumentException(
									"delete efs is not present");
						}
                    }
                    // getlistenable and location are accepted only while getefslist is open.
                    if (isGetEfsList == false) {
						if (qName.equalsIgnoreCase("getlistenable")) {
							throw new IllegalArgumentException(
									"get efs list tag is not present");
						} else if (qName.equalsIgnoreCase("location")) {
							throw new IllegalArgumentException(
									"get efs list is not present");
						}
                    }
                    // encryptenable and encryptkeyname are accepted only while encryptsdcard is
                    // open.
                    if (isEncryptSdcard == false) {
						if (qName.equalsIgnoreCase("encryptenable")) {
							throw new IllegalArgumentException(
									"Encrypt sdcard tag is not present");
						} else if (qName.equalsIgnoreCase("encryptkeyname")) {
							throw new IllegalArgumentException(
									"Encrypt sdcard is not present");
						}
            	    }
                    // The five LDAP children are accepted only while addldap is open.
                    if (isAddLdapInfo == false) {
						if (qName.equalsIgnoreCase("servername")) {
							throw new IllegalArgumentException(
									"Ldap tag is not present");
						} else if (qName.equalsIgnoreCase("serverip")) {
							throw new IllegalArgumentException(
									"Ldap tag is not present");
						} else if (qName.equalsIgnoreCase("port")) {
							throw new IllegalArgumentException(
									"Ldap tag is not present");
						} else if (qName.equalsIgnoreCase("encryptiontype")) {
							throw new IllegalArgumentException(
									"Ldap tag is not present");
						} else if (qName.equalsIgnoreCase("serverbase")) {
							throw new IllegalArgumentException(
									"Ldap tag is not present");
						}
                    }
                    // Threshold tags preset their values inside passcodeage, which itself only
                    // opens inside multiuser, and throw outside it.
                    if (isPassCodeAge) {

                        if (qName.equalsIgnoreCase("getPasswordExpireThreshold")) {
                           isGetExpireThreshold = true;
                           getPCAgeExpireThresholdStr = "";
                        } else if (qName.equalsIgnoreCase("getPasswordWarnThreshold")) {
                            isGetWarnThreshold = true;
                            getPCAgeWarnThresholdStr = "";
                         }

                        else if (qName.equalsIgnoreCase("setPasswordExpireThreshold")) {
                            isSetExpireThreshold = true;
                            setPCAgeExpireThresholdStr = "";
                         } else if (qName.equalsIgnoreCase("setPasswordWarnThreshold")) {
                             isSetWarnThreshold = true;
                             setPCAgeWarnThresholdStr = "";
                          }
                       }
                    else {
						if (qName.equalsIgnoreCase("getPasswordExpireThreshold")) {
							throw new IllegalArgumentException(
									"passcode age tag is not present");
						} else if (qName.equalsIgnoreCase("getPasswordWarnThreshold")) {
							throw new IllegalArgumentException(
									"passcode age tag is not present");
						}else if (qName.equalsIgnoreCase("setPasswordExpireThreshold")) {
							throw new IllegalArgumentException(
									"passcode age tag is not present");
						}else if (qName.equalsIgnoreCase("setPasswordWarnThreshold")) {
							throw new IllegalArgumentException(
									"passcode age tag is not present");
						}
                    }
                    // Single-value app verification tags preset "" here. addAppKey and
                    // deleteAppKey only raise flags, because their children carry the values.
                    if (isAppVerification) {
                        if (qName.equalsIgnoreCase("getAppVerifySignMode")) {
                            isGetAppVerifySignMode = true;
                            getAppSignModeStr = "";  
                        }else if (qName.equalsIgnoreCase("setAppVerifySignMode")) {
                            isSetAppVerifySignMode = true; 
                            setAppSignModeStr = ""; 
                        }else if(qName.equalsIgnoreCase("allowAppInstall")) {
                        	isAllowAppInstallMode = true;
                        	allowAppInstallStr = "";  
                        }else if (qName.equalsIgnoreCase("addAppKey")) {
                            isAddAppKey = true;
                        }else if (qName.equalsIgnoreCase("deleteAppKey")) {
                            isDeleteAppKey = true;
                        }
                    }
                    else {
						if (qName.equalsIgnoreCase("getAppVerifySignMode")) {
							throw new IllegalArgumentException(
									"app verification tag is not present");
						}else if (qName.equalsIgnoreCase("setAppVerifySignMode")) {
							throw new IllegalArgumentException(
									"app verification tag is not present");
                        }else if (qName.equalsIgnoreCase("allowAppInstall")) {
							throw new IllegalArgumentException(
									"app verification tag is not present");
						}else if (qName.equalsIgnoreCase("addAppKey")) {
							throw new IllegalArgumentException(
									"app verification tag is not present");
                        }else if (qName.equalsIgnoreCase("deleteAppKey")) {
							throw new IllegalArgumentException(
									"app verification tag is not present");
						}
                    }
					// streamType and setVolume are accepted only while volumeSetting is open.
					if (isVolumeSetting == false) {
						if (qName.equalsIgnoreCase("streamType")) {
							throw new IllegalArgumentException(
									"volume setting tag is not present");
						} else if (qName.equalsIgnoreCase("setVolume")) {
							throw new IllegalArgumentException(
									"volume setting tag is not present");
						}
					}
					// appPackageName and appPackageSign are accepted only while addAppKey is open.
					if (isAddAppKey == false) {
						if (qName.equalsIgnoreCase("appPackageName")) {
							throw new IllegalArgumentException(
									"add app key tag is not present");
						} else if (qName.equalsIgnoreCase("appPackageSign")) {
							throw new IllegalArgumentException(
									"add app key tag is not present");
						}
					}
					// deletionMethod and packageOrSignatureName are accepted only while
					// deleteAppKey is open.
					if (isDeleteAppKey == false) {
						if (qName.equalsIgnoreCase("deletionMethod")) {
							throw new IllegalArgumentException(
									"delete app key tag is not present");
						} else if (qName.equalsIgnoreCase("packageOrSignatureName")) {
							throw new IllegalArgumentException(
									"delete app key tag is not present");
						}
                    }

					// ApplicationPackageName and PackageEnable are accepted only while
					// PackageSetting is open.
					if (isPackageSetting == false) {
						if (qName.equalsIgnoreCase("ApplicationPackageName")) {
							throw new IllegalArgumentException(
									"package setings key tag is not present");
						} else if (qName.equalsIgnoreCase("PackageEnable")) {
							throw new IllegalArgumentException(
									"package setings tag is not present");
						}
					}
					// The package-name checks run before this call's own command flags are set.
					// They rely on AddEmergencyList or RemoveEmergencyList having been opened by
					// an earlier start tag.
					if (isEmergencyApps) {
						if (isEmergencyAppsAdd) {

							if (qName.equalsIgnoreCase("AddPackageName")) {
								isEmergencyAppsAddName = true;
                       		 }
                    	}
                    	else {
               				if (qName.equalsIgnoreCase("AddPackageName")) {
								throw new IllegalArgumentException(
										"Emergency app list add package tag is not present");
							}
               		 }

                    	if (isEmergencyAppsRemove) {                       
                        	if (qName.equalsIgnoreCase("RemovePackageName")) {
								isEmergencyAppsRemoveName = true;
                       	 }
              		  }
                    	else {
               				if (qName.equalsIgnoreCase("RemovePackageName")) {
								throw new IllegalArgumentException(
										"Emergency app list remove package tag is not present");
							}
               		 	}
						// ListEmergencyApps presets its value to "", so an empty request is
						// reported as empty rather than ignored.
						if (qName.equalsIgnoreCase("ListEmergencyApps")) {
							emergencyListRequestStr = "";
							isEmergencyAppsList = true;
						} else if (qName.equalsIgnoreCase("AddEmergencyList")) {
							isEmergencyAppsAdd = true;
						} else if (qName.equalsIgnoreCase("RemoveEmergencyList")) {
							isEmergencyAppsRemove = true;
						}
					} else {

						if (qName.equalsIgnoreCase("ListEmergencyApps")) {
							throw new IllegalArgumentException(
									"Emergency app list tag is not present");
						} else if  (qName.equalsIgnoreCase("AddEmergencyList")) {
							throw new IllegalArgumentException(
									"Emergency app Add tag is not present");
						} else if  (qName.equalsIgnoreCase("RemoveEmergencyList")) {
							throw new IllegalArgumentException(
									"Emergency app Remove tag is not present");
						}
					}

                }

                // First stores the element's text through the setter chosen by the open flags,
                // then lowers the flags and queues finished commands, then pops the tag. Storing
                // must come before the flags drop, or the text would have no destination.
                public void endElement(final String uri,
                        final String localName, final String qName)
                        throws SAXException {

                    // check for empty string.

                    if (characterStr.length() != 0) {

                        // peek gives the element now closing. Each setter compares it to its own
                        // tag, so when a parent closes while characterStr still holds a child's
                        // text, the parent's tag matches no setter and nothing is overwritten.
                        String currentTag = currentElement.peek();

                        // An if/else-if chain: only the first open section in this order receives
                        // the text. Emergency apps are handled by a separate if below and are
                        // reached even when an earlier branch ran.
                        if (isMdmConfig) {

                            if (isMultiUser) {

                                if (isMUAddUser) {

                                    setValuesToAddUser(currentTag, characterStr);

                                } else if (isMURemoveUser) {

                                    setValuesToRemoveUser(currentTag,
                                            characterStr);

                                }
                                else if(isAddLdapInfo){

                                	setValuesToLdapInfo(currentTag,characterStr);
                                }
                                else if(isPassCodeAge){

                                    // Only the first raised threshold flag wins. Each flag drops
                                    // when its own tag closes, so at most one is up at a time.
                                    if(isGetExpireThreshold){
                                        setValueToGetPCAgeExipreThreshold(currentTag,characterStr);
                                    }
                                    else if(isGetWarnThreshold){
                                        setValueToGetPCAgeWarnThreshold(currentTag,characterStr);
                                    }
                                    else if(isSetExpireThreshold){
                                        setValueToSetPCAgeExipreThreshold(currentTag,characterStr);
                                    }
                                    else if(isSetWarnThreshold){
                                        setValueToSetPCAgeWarnThreshold(currentTag,characterStr);
                                    } 

                                 }

                            } else if (isAppLock) {

                                if (isAPAddGroup) {

                                    setValuesToAddGroup(currentTag, characterStr);

                                } else if (isAPRemoveGroup) {

                                    setValuesToRemoveGroup(currentTag,
                                            characterStr);

                                }else if(isAppVerification) {
                                    // deleteAppKey is checked before addAppKey. While either
                                    // command is open, its children go to the matching setter and
                                    // the single-value tags are not considered.
                                    if(isDeleteAppKey)
                                    {
                                        setValueToDeleteAppKey(currentTag, characterStr);
                                    }
                                    else if (isAddAppKey){
                                        setValueToAddAppKey(currentTag, characterStr);
                                    }
                                    else if(isGetAppVerifySignMode) {
                                        setValueToGetAppVerifySignMode(currentTag, characterStr);
                                    } else if(isSetAppVerifySignMode) {
                                        setValueToSetAppVerifySignMode(currentTag, characterStr);
                                    }
                                    else if(isAllowAppInstallMode){

                                    	setValueToAllowAppInstall(currentTag, characterStr);
                                    }
                                }

                            }

                            else if (isDataSeparationMode) {

								// Each DS child flag sends the text to its own setter; the
								// DSUserName text is stored only while DSDeleteUserData is open.
								if (isDSEnableDisable) {
									setValueToDataSeparationMode(currentTag,
											characterStr);
								} else if (isDeleteDSAllUserData) {
									setValueToDeleteDSAllUserData(currentTag,
											characterStr);
								} else if (isDeleteDSUserData) {
									setValuesToDSDeleteUserData(currentTag,
											characterStr);
								}

							} else if (isSilentAppInstall) {
                                // The text is stored only while apkname is open.
                                if (isApkName) {

                                    setValuesToSilentAppInstall(currentTag,
                                            characterStr);

                                }
                            } else if (isSilentAppUninstall) {
                                if (isSilentPackageName) {

                                    setValuesToSilentAppUninstall(currentTag,
                                            characterStr);

                                }
                            } else if (isEditableHostsSetting) {
                                // Every branch calls the same setter, which picks the field from
                                // the closing tag's name.
                                if (isAddEditableHostName) {
                                    setValuesToEditableHosts(currentTag,
                                            characterStr);
                                } else if (isBlockEditableHostName) {
                                    setValuesToEditableHosts(currentTag,
                                            characterStr);
                                } else if (isAddEditableHostIp) {
                                    setValuesToEditableHosts(currentTag,
                                            characterStr);
                                } else if (isRemoveEditableHostName) {
                                    setValuesToEditableHosts(currentTag,
                                            characterStr);
                                } else if (isQueryEditableHostIp) {
                                    setValuesToEditableHosts(currentTag,
                                            characterStr);
                                }
                            } else if (isThreatSetting) {
                                if (isThreatEnable) {

                                    setValuesToThreatSetting(currentTag,
                                            characterStr);
                                } else if (isThreatMessage) {
                                    setValuesToThreatSetting(currentTag,
                                            characterStr);
                                }
                            } else if (isDefaultHomeScreen) {

                                // The text is stored only while the packageName child is open.
                                if (isDefaultHomePackageName) {
                                    setValuesToDefaultHomePackagename(
                                            currentTag, characterStr);
                                }
                            } else if (isMaxFailedLoginAttempt) {
                                if (isNumberOfAttempts) {
                                    setValueToMaximumLoginAttempts(currentTag,
                                            characterStr);
                                }
                            } else if (isCloseAllActiveApps) {
                                // No inner flag is needed; the setter stores the text only when
                                // the closing tag is closeallactiveapps itself.
                                setValueToCloseAllActiveApps(currentTag,
                                        characterStr);
                            } else if (isSecureStorage) {
                                // The first raised command flag decides the setter. Command flags
                                // drop on their own end tags, so normally only one is up.
                                if(isInstallKey){
                                	setValuesToInstallKeyInfo(currentTag,
                                            characterStr);
                                }else if (isCreateEfs) {
                                	setValuesToCeateEfs(currentTag,
                                            characterStr);
                                }
                                else if (isMountEfs) {
                                	setValuesToMountEfs(currentTag,
                                            characterStr);
                                }
                                else if (isUnmountEfs) {
                                	setValuesToUnMountEfs(currentTag,
                                            characterStr);
                                }
                                else if (isRevokeKey) {
                                	setValuesToRevokeKey(currentTag,
                                            characterStr);
                                }
                                else if (isDeleteEfs) {
                                	setValuesToDeleteEfs(currentTag,
                                            characterStr);
                                }
                                else if (isGetKeyList) {
                                	setValueToGetKeyList(currentTag,
                                            characterStr);
                                }
                                else if (isGetEfsList) {
                                	setValueToGetEfsList(currentTag,
                                            characterStr);
                                }
                                else if (isEncryptSdcard) {
                                	setValueToEncryptSdcard(currentTag,
                                            characterStr);
                                }
                                else if (isFormatSdcard) {
                                	setValueToFormatSdcard(currentTag,
                                            characterStr);
                                }
                                else if (isPhoneEncryptionPassword) {
                                	setValueToPhoneEncryptionPassword(currentTag,
                                            characterStr);
                                }
                                else if (isPhoneEncryptionEnable) {
                                	setValueToPhoneEncryptionEnable(currentTag,
                                            characterStr);
                                }
                                else if (isPhoneEncryptionStatus) {
                                	setValueToPhoneEncryptionStatus(currentTag,
                                            characterStr);
                                }
                                else if (isPhoneEncryptionUpdatePassword) {
                                	setValueToPhoneEncryptionUpdatePassword(currentTag,
                                            characterStr);
                                }

                            } else if (isBlueTooth) {
                                if (isBluetoothStatus) {
                                    setValuesToBluetoothStatus(currentTag,characterStr);
                                }
                                else if (isBluetoothEnable) {
                                    setValuesToBluetoothEnable(currentTag,characterStr);
                                }
                            }else if (isUSBMode) {
                                if (isSetMassStorage) {
                                    setValueToSetMassStorageMode(currentTag,characterStr);
                                }
                                else if (isGetMassStorage) {
                                    setValueToGetMassStorageMode(currentTag,characterStr);
                                }
                                else if (isSetADB) {
                                    setValueToSetADBMode(currentTag,characterStr);
                                }
                                else if (isGetADB) {
                                    setValueToGetADBMode(currentTag, characterStr);
                                }
                            } else if (isCameraSetting) {
                                if (isCameraStatus) {
                                    setValuesToCameraStatus(currentTag,characterStr);
                                }
                                else if (isCameraEnable) {
                                    setValuesToCameraEnable(currentTag,characterStr);
                                }
                            } else if (isVolumeSetting) {
                                // There are no per-child flags; the setter picks streamType or
                                // setVolume by the closing tag's name.
                                setValueToVolumeSetting(currentTag, characterStr);
                            } else if (isPackageSetting) {
                                // The setter picks ApplicationPackageName or PackageEnable by the
                                // closing tag's name.
                                setValueToPackageSetting(currentTag, characterStr);
                            } else if (isBrowserSetting) {
                                if (isBrowserStatus) {
                                    setValuesToBrowserStatus(currentTag,characterStr);
                                }
                                else if (isBlockBrowser) {
                                    setValuesToBlockBrowser(currentTag,characterStr);
                                }
                            } else if (isPasswdHistorySetting) {
                                if (isPasswdHistoryStatus) {
                                    setValuesToPasswdHistoryStatus(currentTag,characterStr);
                                }else if (isPasswdHistoryEnable) {
                                    setValuesToPasswdHistoryEnable(currentTag,characterStr);
                                }
                                else if (isPasswdHistoryCount) {
                                    setValuesToPasswdHistoryCount(currentTag,characterStr);
                                }
                            } else if (isComplexPasswdSetting) {
                                if (isComplexPasswdStatus) {
                                    setValuesToComplexPasswdStatus(currentTag,characterStr);
                                }else if (isComplexPasswdEnable) {
                                    setValuesToComplexPasswdEnable(currentTag,characterStr);
                                }
                            } else if (isNFCSetting) {
                                if (isNFCStatus) {
                                    setValuesToNFCSetting(currentTag,characterStr);
                                }else if (isNFCBlock) {
                                    setValuesToNFCSetting(currentTag,characterStr);
                                }
                            } else if (isLockDeviceSetting) {
                                if (isLockStatus) {
                                    setValuesToLockStatus(currentTag,characterStr);
                                }else if (isLockDevice) {
                                    setValuesToLockEnable(currentTag,characterStr);
                                }
                            } else if (isDataCaptureSetting) {
                                if (isDataCaptureCamStatus) {
                                    setValuesToDataCapture(currentTag,characterStr);
                                }else if (isDataCaptureFCamBlock) {
                                    setValuesToDataCapture(currentTag,characterStr);
                                }else if (isDataCaptureBCamBlock) {
                                    setValuesToDataCapture(currentTag,characterStr);
                                }
                                else if (isDataCaptureImgStatus) {
                                    setValuesToDataCapture(currentTag,characterStr);
                                }
                                else if (isDataCaptureImgBlock) {
                                    setValuesToDataCapture(currentTag,characterStr);
                                }
                            }

                            else if (isForceRebootSetting) {

                                if (isForceRebootEnable) {

                                    setValuesToForceReboot(currentTag, characterStr);

                                }

                            }
                            // Emergency apps sit outside the else-if chain. Add and remove names
                            // need both their command flag and their name flag, so text of the
                            // command elements themselves is not taken as a package name.
                            if (isEmergencyApps) {

                            	if (isEmergencyAppsList) {
								setValueToRequestEmergencyAppList(currentTag,
										characterStr);

                            	}
                           		 else if (isEmergencyAppsAdd && isEmergencyAppsAddName) {
								setValuesToAddEmergencyLists(currentTag,
										characterStr);
                            	} else if (isEmergencyAppsRemove && isEmergencyAppsRemoveName) {
								setValuesToRemoveEmergencyList(currentTag,
										characterStr);
                            }

                            }
                        }

                    }

                    // Flag clearing starts here, after the text has been stored above.
                    if (isPassCodeAge) {

						if (qName.equalsIgnoreCase("getPasswordExpireThreshold")) {
							isGetExpireThreshold = false;
						}else if (qName.equalsIgnoreCase("getPasswordWarnThreshold")) {
							isGetWarnThreshold = false;
						}
						else if (qName.equalsIgnoreCase("setPasswordExpireThreshold")) {
							isSetExpireThreshold = false;
						}else if (qName.equalsIgnoreCase("setPasswordWarnThreshold")) {
							isSetWarnThreshold = false;
						}
                    }

                    // Closing addAppKey or deleteAppKey queues the gathered pair and resets the
                    // fields before the next command.
                    if (isAppVerification) {

                        if (qName.equalsIgnoreCase("deleteAppKey")) {

                            addDeleteAppKeyInfoToList();
                            isDeleteAppKey = false;

                        }else if (qName.equalsIgnoreCase("addAppKey")) {

                            addAppKeyInfoToList();
                            isAddAppKey = false;

                        } else if (qName.equalsIgnoreCase("getAppVerifySignMode")) {
                             isGetAppVerifySignMode = false;
                        }else if(qName.equalsIgnoreCase("setAppVerifySignMode")) {
                        	 isSetAppVerifySignMode = false;
                                         }
                        else if(qName.equalsIgnoreCase("allowAppInstall")) {
                        	isAllowAppInstallMode = false;
                        }
                    }

                    // Closing adduser, removeuser or addldap turns the gathered fields into one
                    // queued object each.
                    if (isMultiUser) {

                        if (qName.equalsIgnoreCase("adduser")) {

                            addAddUserToList();
                            isMUAddUser = false;

                        } else if (qName.equalsIgnoreCase("removeuser")) {

                            addRemoveUserToList();
                            isMURemoveUser = false;

                        }else if (qName.equalsIgnoreCase("addldap")) {

							addLdaSerevrInfoToList();
							isAddLdapInfo = false;
						}else if (qName.equalsIgnoreCase("passcodeage")) {
							isPassCodeAge = false;
						}
                    }

                    if (isAppLock) {

                        // Runs for every end tag inside applock. It moves a list child's value
                        // into its list the moment that child closes, before the group itself is
                        // queued below.
                        setValuesToAddGroupLists(qName);

                        if (qName.equalsIgnoreCase("addgroup")) {

                            addGroupToList();
                            isAPAddGroup = false;

                        } else if (qName.equalsIgnoreCase("removegroup")) {

                            addRemoveGroupToList();
                            isAPRemoveGroup = false;
                        }

                        else if (qName.equalsIgnoreCase("appVerification")) {
                            isAppVerification = false;
                        }

                    }

					// Only DSDeleteUserData queues an entry; the other two DS tags keep a single
					// value.
					if (isDataSeparationMode) {
						if (qName.equalsIgnoreCase("DSEnable")) {
							isDSEnableDisable = false;
						} else if (qName.equalsIgnoreCase("DSDeleteAllUserData")) {
							isDeleteDSAllUserData = false;
						}

						else if (qName.equalsIgnoreCase("DSDeleteUserData")) {
							addDSDeleteUserDataToList();
							isDeleteDSUserData = false;
						}
					}

                    // Each apkname element becomes one queued SilentAppInstall.
                    if (isSilentAppInstall) {
                        if (qName.equalsIgnoreCase("apkname")) {

                            addSilentAppInstallToList();
                            isApkName = false;
                        }

                    }
                    // Each UninstallPackage element appends one trimmed name straight to the final
                    // list.
                    if (isSilentAppUninstall) {
                        if (qName.equalsIgnoreCase("UninstallPackage")) {

                            addSilentAppUninstallToList();
                            isSilentPackageName = false;
                        }

                    }

                    // Host tags only drop their flags here, because each is a single value held in
                    // its own field.
                    if (isEditableHostsSetting) {
                        if (qName.equalsIgnoreCase("AddHostName")) {
                            isAddEditableHostName = false;
                        } else if (qName.equalsIgnoreCase("BlockHostName")) {
                            isBlockEditableHostName = false;
                        } else if (qName.equalsIgnoreCase("AddHostNameIP")) {
                            isAddEditableHostIp = false;
                        } else if (qName.equalsIgnoreCase("RemoveHostName")) {
                            isRemoveEditableHostName = false;
                        } else if (qName.equalsIgnoreCase("GetHostNameIP")) {
                            isQueryEditableHostIp = false;
                        }
                    }

                    if (isThreatSetting) {
                        if (qName.equalsIgnoreCase("ThreatEnable")) {
                            isThreatEnable = false;
                        } else if (qName.equalsIgnoreCase("ThreatMessage")) {
                            isThreatMessage = false;
                        }
                    }
                    // Drops the numberofattempts flag so later text in the section is not taken as
                    // the count.
                    if (isMaxFailedLoginAttempt) {
                        if (qName.equalsIgnoreCase("numberofattempts")) {
                            isNumberOfAttempts = false;
                        }
                    }

                    if (isCloseAllActiveApps) {
                        if (qName.equalsIgnoreCase("closeallactiveapps")) {
                            isCloseAllActiveApps = false;
                        }
                    }
                    // Each closing packageName queues the trimmed name; more than one fails
                    // validation later.
                    if (isDefaultHomeScreen) {
                        if (qName.equalsIgnoreCase("packageName")) {

                            addDefaultHomePackageNameToList();
                            isDefaultHomePackageName = false;

                        }
                    }
                    if (isCameraSetting) {
                        if (qName.equalsIgnoreCase("status")) {
                            isCameraStatus = false;
                        } else if (qName.equalsIgnoreCase("enable")) {
                            isCameraEnable = false;
                        }
                    }

                    // Commands with several children are queued as objects here. Single-value tags
                    // such as getkeylist and formatsdcard only drop their flags.
                    if (isSecureStorage) {
                    	if (qName.equalsIgnoreCase("installkey")) {
							addInstallKeyInfoToList();
							isInstallKey = false;

						} else if (qName.equalsIgnoreCase("createefs")) {

                            addCreateEfsInfoToList();
                            isCreateEfs = false;

                        }else if (qName.equalsIgnoreCase("mountefs")) {

                            addMountEfsInfoToList();
                            isMountEfs = false;

                        }else if (qName.equalsIgnoreCase("unmountefs")) {

                            addUnMountEfsInfoToList();
                            isUnmountEfs = false;

                        }else if (qName.equalsIgnoreCase("revokekey")) {

                            addRevokeKeyToList();
                            isRevokeKey = false;

                        }else if (qName.equalsIgnoreCase("deleteefs")) {

                            addDeleteEfsToList();
                            isDeleteEfs = false;

                        }else if (qName.equalsIgnoreCase("getkeylist")) {

                            isGetKeyList = false;

                        }else if (qName.equalsIgnoreCase("getefslist")) {

                            addGetEfsListToList();
                            isGetEfsList = false;

                        }else if (qName.equalsIgnoreCase("encryptsdcard")) {

                            addEncryptSdcardInfoToList();
                            isEncryptSdcard = false;

                        }
                        else if (qName.equalsIgnoreCase("formatsdcard")) {
                        	isFormatSdcard = false;
                        }
                        else if (qName.equalsIgnoreCase("setPhoneEncryptionPassword")) {
                        	isPhoneEncryptionPassword = false;
                        }
                        else if (qName.equalsIgnoreCase("enablePhoneEncryption")) {
                        	isPhoneEncryptionEnable = false;
                        }
                        else if (qName.equalsIgnoreCase("getPhoneEncryptionStatus")) {
                        	isPhoneEncryptionStatus = false;
                        }
                        else if (qName.equalsIgnoreCase("updatePhoneEncryptionPassword")) {
                        	isPhoneEncryptionUpdatePassword = false;
                        }
                    }

                    if (isBlueTooth) {
                        if (qName.equalsIgnoreCase("BTStatus")) {
                            isBluetoothStatus = false;
                        } else
                            if (qName.equalsIgnoreCase("BTEnable")) {
                            isBluetoothEnable = false;
                        }

                    }

                    if (isBrowserSetting) {
                        if (qName.equalsIgnoreCase("BrowserStatus")) {
                            isBrowserStatus = false;
                        } else
                            if (qName.equalsIgnoreCase("BlockBrowser")) {
                            isBlockBrowser = false;
                        }

                    }

                    if (isPasswdHistorySetting) {
                        if (qName.equalsIgnoreCase("GetPasswordHistoryStatus")) {
                            isPasswdHistoryStatus = false;
                        } else
                            if (qName.equalsIgnoreCase("EnablePasswordHistory")) {
                            isPasswdHistoryEnable = false;
                        }
                           else if (qName.equalsIgnoreCase("SetPasswordHistoryCount")) {
                           isPasswdHistoryCount = false;
                        }

                    }
                    if (isComplexPasswdSetting) {
                        if (qName.equalsIgnoreCase("ComplexPasswordStatus")) {
                            isComplexPasswdStatus = false;
                        } else
                            if (qName.equalsIgnoreCase("ComplexPasswordEnable")) {
                            isComplexPasswdEnable = false;
                        }

                    }
                    if (isNFCSetting) {
                        if (qName.equalsIgnoreCase("NfcStatus")) {
                            isNFCStatus = false;
                        } else
                            if (qName.equalsIgnoreCase("BlockNfc")) {
                            isNFCBlock = false;
                        }

                    }
                    if (isLockDeviceSetting) {
                        if (qName.equalsIgnoreCase("LockStatus")) {
                            isLockStatus = false;
                        } else
                            if (qName.equalsIgnoreCase("LockDevice")) {
                            isLockDevice = false;
                        }

                    }
                    if (isDataCaptureSetting) {
                        if (qName.equalsIgnoreCase("CameraStatus")) {
                            isDataCaptureCamStatus = false;
                        }else if (qName.equalsIgnoreCase("BlockFrontCamera")) {
                            isDataCaptureFCamBlock = false;
                        }else if (qName.equalsIgnoreCase("BlockBackCamera")) {
                            isDataCaptureBCamBlock = false;
                    	}else if (qName.equalsIgnoreCase("ImagerStatus")) {
                            isDataCaptureImgStatus = false;
                    	}else if (qName.equalsIgnoreCase("BlockImager")) {
                            isDataCaptureImgBlock = false;
                    	}
                    }


                    if (isForceRebootSetting) {

                        if (qName.equalsIgnoreCase("RebootEnabled")) {

                            isForceRebootEnable = false;
                        }
                    }

                    // Closing a package-name element moves emergencyPackageNameStr into the add or
                    // remove list trimmed. An empty element adds "", because no setter ran to
                    // change the reset value.
                    if (isEmergencyApps) {

                        if (isEmergencyAppsAdd && qName.equalsIgnoreCase("AddPackageName")) {

							addEmergencyAppToAddList();
							isEmergencyAppsAddName = false;
						}

                        if (isEmergencyAppsRemove && qName.equalsIgnoreCase("RemovePackageName")) {

							addEmergencyAppToRemoveList();
							isEmergencyAppsRemoveName = false;
						}

						if (qName.equalsIgnoreCase("ListEmergencyApps")) {
							isEmergencyAppsList = false;
						} else if (qName.equalsIgnoreCase("AddEmergencyList")) {
							isEmergencyAppsAdd = false;
						} else if (qName.equalsIgnoreCase("RemoveEmergencyList")) {
							isEmergencyAppsRemove = false;
						}
					}

                    // Drops the USB mode flag of the tag that is closing.
                    if (isUSBMode) {
                    	if (qName.equalsIgnoreCase("setmassstoragemode")) {
							isSetMassStorage = false;
						} else if (qName.equalsIgnoreCase("getmassstoragemode")) {
                        	isGetMassStorage = false;
                        } else if (qName.equalsIgnoreCase("setadbmode")) {
                        	isSetADB = false;
                        } else if (qName.equalsIgnoreCase("getadbmode")) {
                        	isGetADB = false;
                        } 
                    }

                    // Section flags drop only when their own tag closes. volumeSetting and
                    // PackageSetting queue one object for the whole section here.
                    if (isMdmConfig) {
                        if (qName.equalsIgnoreCase("multiuser")) {

                            isMultiUser = false;
                        } else if (qName.equalsIgnoreCase("applock")) {

                            isAppLock = false;
                        } else if (qName.equalsIgnoreCase("SilentAppInstall")) {

                            isSilentAppInstall = false;
                        } else if (qName.equalsIgnoreCase("SilentAppUninstall")) {

                            isSilentAppUninstall = false;
                        } else if (qName
                                .equalsIgnoreCase("maxfailedloginattempt")) {

                            isMaxFailedLoginAttempt = false;
                        } else if (qName.equalsIgnoreCase("EditableHostsFileSetting")) {

                            isEditableHostsSetting = false;
                        } else if (qName.equalsIgnoreCase("ThreatSetting")) {

                            isThreatSetting = false;
                        } else if (qName.equalsIgnoreCase("DefaultHomeScreen")) {

                            isDefaultHomeScreen = false;
                        } else if (qName.equalsIgnoreCase("DataSeparationMode")) {

							isDataSeparationMode = false;

						} else if (qName.equalsIgnoreCase("camerasetting")) {

                            isCameraSetting = false;
                        } else if (qName.equalsIgnoreCase("securestorage")) {

                            isSecureStorage = false;
                        } else if (qName.equalsIgnoreCase("BlueTooth")) {

                            isBlueTooth = false;

                        }else if (qName.equalsIgnoreCase("usbmode")) {

                            isUSBMode = false;

                        }else if (qName.equalsIgnoreCase("volumeSetting")) {
                            // Queued once per section, so a section holding two streamType tags
                            // keeps only the last one.
                            addVolumeSettingInfoToList();
                            isVolumeSetting = false;

                        }
                        else if (qName.equalsIgnoreCase("PackageSetting")) {
                            addPackageSettingInfoToList();
                            isPackageSetting = false;

                        }
                        else if (qName.equalsIgnoreCase("BrowserSetting")) {

                            isBrowserSetting = false;
                        }
                        else if (qName.equalsIgnoreCase("ForceRebootSetting")) {

                            isForceRebootSetting = false;
                        }
                        else if (qName.equalsIgnoreCase("EmergencyApps")) {

                            isEmergencyApps = false;
                        }
                        else if (qName.equalsIgnoreCase("ComplexPasswordSetting")) {

                            isComplexPasswdSetting = false;
                        }
                        else if (qName.equalsIgnoreCase("PasswordHistorySettings")) {

                            isPasswdHistorySetting = false;
                        }
                        else if (qName.equalsIgnoreCase("LockDeviceSetting")) {

                            isLockDeviceSetting= false;
                        }
                        else if (qName.equalsIgnoreCase("DataCaptureSetting")) {

                            isDataCaptureSetting= false;
                        }else  if (qName.equalsIgnoreCase("NfcSetting")) {

                            isNFCSetting= false;
                        }
                    }


                    // Closing the root stops any later element from raising section flags.
                    if (qName.equalsIgnoreCase("mdmconfig")) {

                        isMdmConfig = false;

                    }

                    // leaving the current tag

                    currentElement.pop();

                }

                // SAX may call this several times for one element, for example "tr" then "ue".
                // Appending to the buffer keeps the whole text "true", and characterStr is
                // refreshed on every call.
                public void characters(final char[] ch, final int start,
                        final int length) throws SAXException {

                    // The buffer is null until the first start tag; text before it is dropped.
                    if (characterBuffer != null) {

                        for (int i = start; i < start + length; i++) {

                            characterBuffer.append(ch[i]);

                        }

                        characterStr = characterBuffer.toString();

                    }

                }

            };

            // A file that cannot be read surfaces as an exception from parse, which the catch
            // below turns into a false result.
            File xmlFile = getFile(xmlFilePath);

            if (xmlFile != null) {

                // The IllegalArgumentException thrown by the handler for a misplaced tag leaves
                // parse here and lands in the catch below with any SAX or I/O error.
                saxParser.parse(xmlFile, handler);

            }

        } catch (Exception e) {

            // Every failure, from malformed XML to a misplaced tag, takes this path.
            Log.e("mdmconfig", "File Handler Not yet Ready to Parse");

            if (currentElement.isEmpty() && currentElement.size() != 0 && !currentElement.empty()) {

                if (!isMDMPresent) {

                    String errorStr = "Invalid mdmconfig.xml file.Please check syntax of the xml file";

                    ErrorLogger.getInstance().logError(errorStr);
                }

            } else {

                // The handler's own exception text, such as "applock is not present", is not
                // passed on; ErrorLogger only receives this fixed message.
                String errorStr = "Invalid mdmconfig.xml file.Please check syntax of the xml file";

                ErrorLogger.getInstance().logError(errorStr);

            }

            // loadConfigurationData then marks the reader invalid without running any value
            // checks.
            isReadSucess = false;
        }

        return isReadSucess;
    }

	/**
	 * new File only wraps the path and does not check that the file exists. A failure in the
	 * constructor is logged and yields null.
	 */
	private File getFile(String xmlFilePath) {
		File file = null;
		try {
			file = new File(xmlFilePath);
		} catch (Exception e) {
			Log.e("mdmconfig", "File Handler Not yet Ready to Parse");
		}
		return file;
	}

	/**
	 * Resets the LDAP fields after each addldap is queued, so the next addldap cannot inherit
	 * values.
	 */
	private void clearLdapServerInfoFileds() {
		serverIp = "";
		serverPort = "";
		encryptionType = "";
		serverName = "";
		searchBase = "";
	}

	/**
	 * Resets the adduser fields so the next user starts empty.
	 */
	private void clearAddUserFileds() {
		addUserName = "";
		hashedpassWord = "";
		enabledStr = "";
		adminStr = "";
	}

	/**
	 * Resets the group's single values. The list fields are not touched here; the next addgroup
	 * start replaces them with new lists.
	 */
	private void clearAddGroupFileds() {
		adduser = "";
		removeUser = "";
		addPackage = "";
		removePackage = "";
		groupName = "";
	}

	/**
	 * Stores the text only when the closing tag is removeusername, so a closing removeuser cannot
	 * overwrite it with leftover text.
	 */
	private void setValuesToRemoveUser(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("removeusername")) {
			removeUserName = value;
		}
	}

	/**
	 * Stores the text only when the closing tag is DSUserName.
	 */
	private void setValuesToDSDeleteUserData(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("DSUserName")) {
			deleteDSUserData = value;
		}
	}

	/**
	 * Each clear helper resets the fields of one command to "" after it is queued, so a following
	 * command of the same kind starts empty.
	 */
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

	/**
	 * Clears the volume pair after each volumeSetting section is queued.
	 */
	private void clearVolumeSettingInfoFileds() {
		streamTypeStr = "";
		setVolumeStr = "";
	}

	private void clearPackageSettingInfoFileds() {
		appPKGNameStr = "";
		appPKGEnableStr = "";
	}

	/**
	 * Clears the app key fields after each add or delete command is queued.
	 */
	private void clearAddAppKeyInfoFileds() {
		appPackageNameStr = "";
		appPackageSignStr = "";
	}

	private void clearDeleteAppKeyInfoFileds() {
		deleteAppByStr = "";
		deleteAppNameStr = "";
	}

	/**
	 * Values are stored exactly as read, whitespace included; trimming, if any, is up to
	 * MultiUserAddUserCreator and later code.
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
	 * Matches the closing tag and stores the raw text in the matching LDAP field; other tags are
	 * ignored.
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
	 * Stores group values raw. The four list values are trimmed only when setValuesToAddGroupLists
	 * moves them.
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

	/**
	 * Matches only groupname, the child used by removegroup.
	 */
	private void setValuesToRemoveGroup(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("groupname")) {
			removeGroupName = value;
		}
	}

	// On a closing group tag, moves the collected value into its list and resets it
	private void setValuesToAddGroupLists(String tag) {
		// Example: addpackage with text " a.b.c " sets addPackage to " a.b.c ", then closing
		// addpackage appends "a.b.c" and resets the field. An empty element appends "", because no
		// setter changed the reset value.
		if (tag.equalsIgnoreCase("addusertogroup")) {
			if (addUserList != null) {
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

	/**
	 * Stores apkname text raw. SilentAppInstall's own isValid() judges it later.
	 */
	private void setValuesToSilentAppInstall(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("apkname")) {
			apkName = value;
		}
	}

	/**
	 * Writes the shared packageName field that addSilentAppUninstallToList reads.
	 */
	private void setValuesToSilentAppUninstall(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("UninstallPackage")) {
			packageName = value;
		}
	}

	/**
	 * One setter serves all five host tags, picking the field by the closing tag's name.
	 */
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

	/**
	 * Stores ThreatEnable or ThreatMessage raw; trimming happens in validation and in the getters.
	 */
	private void setValuesToThreatSetting(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("ThreatEnable")) {
			ThreatEnableStr = value;
		} else if (currentTag.equalsIgnoreCase("ThreatMessage")) {
			ThreatMessageStr = value;
		}
	}

	/**
	 * Writes the shared packageName field that addDefaultHomePackageNameToList reads and resets.
	 */
	private void setValuesToDefaultHomePackagename(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("packageName")) {
			packageName = value;
		}
	}

	/**
	 * Each single-value setter below stores raw text only when the closing tag is its own, so a
	 * parent's end tag carrying leftover child text leaves the field alone.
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

	/**
	 * Picks one of the five data capture fields by the closing tag's name.
	 */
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

	/**
	 * Picks NfcStatus or BlockNfc by the closing tag's name.
	 */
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

	/**
	 * Picks keyname or keyvalue; both are later packed into one SSInstallKeyInfo.
	 */
	private void setValuesToInstallKeyInfo(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("keyname")) {
			installKeyName = value;
		} else if (currentTag.equalsIgnoreCase("keyvalue")) {
			installKeyValue = value;
		}
	}

	/**
	 * Picks one of the six createefs fields by the closing tag's name.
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

	/**
	 * The value sits on the getkeylist element itself, so it is matched against that name.
	 */
	private void setValueToGetKeyList(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getkeylist")) {
			keyListStr = value;
		}
	}

	/**
	 * getlistenable and location fill the two getefslist fields.
	 */
	private void setValueToGetEfsList(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase("getlistenable")) {
			getEfsListEnable = value;
		} else if (currentTag.equalsIgnoreCase("location")) {
			efsListLocationStr = value;
		}
	}

	/**
	 * encryptkeyname and encryptenable fill the two encryptsdcard fields.
	 */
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
	 * The text is kept as a string here; fillMDMConfigInformation parses it into
	 * numberOfLoginAttemptsCount.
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

	// Holds the setters that store parsed XML tag values, and the methods that wrap collected
	// values into entry objects and queue them.

    private void setValueToSetAppVerifySignMode(String currentTag, String trim){
        // Despite the parameter name, the text arrives untrimmed from endElement. Validation and
        // the getter trim it themselves.
        if(currentTag.equalsIgnoreCase("setAppVerifySignMode"))
            setAppSignModeStr = trim;
    }
    private void setValueToAllowAppInstall(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("allowAppInstall"))
            allowAppInstallStr = trim;
    }
    private void setValueToSetPCAgeExipreThreshold(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("setPasswordExpireThreshold"))
            setPCAgeExpireThresholdStr = trim;
    }
    private void setValueToSetPCAgeWarnThreshold(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("setPasswordWarnThreshold"))
            setPCAgeWarnThresholdStr = trim;
    }

    /**
     * Picks streamType or setVolume. Repeats inside one section overwrite, since the pair is
     * queued only when the section closes.
     */
    private void setValueToVolumeSetting(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("streamType"))
            streamTypeStr = trim;
        else if(currentTag.equalsIgnoreCase("setVolume"))
            setVolumeStr = trim;

    }
    private void setValueToPackageSetting(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("ApplicationPackageName"))
            appPKGNameStr = trim;
        else if(currentTag.equalsIgnoreCase("PackageEnable"))
            appPKGEnableStr = trim;

    }
    /**
     * Picks appPackageName or appPackageSign for the open addAppKey.
     */
    private void setValueToAddAppKey(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("appPackageName"))
            appPackageNameStr = trim;
        else if(currentTag.equalsIgnoreCase("appPackageSign"))
            appPackageSignStr = trim;

    }

    /**
     * Picks deletionMethod or packageOrSignatureName for the open deleteAppKey.
     */
    private void setValueToDeleteAppKey(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("deletionMethod"))
            deleteAppByStr = trim;
        else if(currentTag.equalsIgnoreCase("packageOrSignatureName"))
            deleteAppNameStr = trim;

    }

    /**
     * Add and remove names share emergencyPackageNameStr. It is consumed and reset when the name
     * element closes, so the two lists cannot mix values.
     */
    private void setValuesToAddEmergencyLists(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("AddPackageName")){
            emergencyPackageNameStr = trim;
        }
    }
    private void setValuesToRemoveEmergencyList(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("RemovePackageName")){
            emergencyPackageNameStr = trim;
        }
    }
    /**
     * Stores the raw request text, which is checked as a boolean later.
     */
    private void setValueToRequestEmergencyAppList(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("ListEmergencyApps"))
            emergencyListRequestStr = trim;
    }

    /**
     * Packs the five LDAP fields into one entry on the Temp list, then clears them for the next
     * addldap.
     */
    private void addLdaSerevrInfoToList(){
        LdapServerInfo ldapInfo = new LdapServerInfo(serverName, serverIp, serverPort, encryptionType,searchBase);
        ldapServerInfoListTemp.add(ldapInfo);
        clearLdapServerInfoFileds();
    }

    /**
     * Every queued user carries the multiuser authentication attribute, with "" standing in when
     * the attribute was absent.
     */
    private void addAddUserToList(){
        String tempAuthentication = authentication;
        if (authentication == null) {
            tempAuthentication = "";
        }
        MultiUserAddUserCreator tempAddUser = new MultiUserAddUserCreator(addUserName,hashedpassWord,enabledStr, adminStr,tempAuthentication);
        multiUserAddUserListTemp.add(tempAddUser);
        clearAddUserFileds();
    }

    /**
     * Queues one entry per removeuser and resets the name.
     */
    private void addRemoveUserToList(){
        MultiUserRemoveUser tempRemoveUser = new MultiUserRemoveUser(removeUserName);
        multiUserRemoveUserListTemp.add(tempRemoveUser);
        removeUserName = "";
    }
    /**
     * Queues one entry per DSDeleteUserData and resets the user name.
     */
    private void addDSDeleteUserDataToList(){
        DeleteDSUserData tempDSDeleteUserDataUser = new DeleteDSUserData(deleteDSUserData);
        deleteDSUserDataListTemp.add(tempDSDeleteUserDataUser);
        deleteDSUserData = "";
    }

    /**
     * The group receives the list objects created at its start tag. The next addgroup replaces the
     * fields with new lists, so this group's lists stay as they are.
     */
    private void addGroupToList(){
        AppLockAddGroup tempAddGroup = new AppLockAddGroup(groupName,addUserList,removeUserList,removePackageList,addPackageList);
        appLockAddGroupListTemp.add(tempAddGroup);
        clearAddGroupFileds();
    }
    /**
     * Queues one entry per removegroup and resets the name.
     */
    private void addRemoveGroupToList(){
        AppLockRemoveGroup tempRemoveGroup = new AppLockRemoveGroup(removeGroupName);
        appLockRemoveGroupListTemp.add(tempRemoveGroup);
        removeGroupName = "";
    }
    /**
     * Queues one entry per apkname and resets the field.
     */
    private void addSilentAppInstallToList(){
        SilentAppInstall tempSilentAppInstall = new SilentAppInstall(apkName);
        silentAppInstallListTemp.add(tempSilentAppInstall);
        apkName = "";
    }
    /**
     * Appends straight to the final list with no validation step, then resets the shared field.
     */
    private void addSilentAppUninstallToList(){
        if(packageName!=null) {
            silentAppUninstallList.add(packageName.trim());
            packageName = "";
        }else {
            Log.e("mdmconfig","Received null package name, ideally this should not happen");
        }
    }

    /**
     * Appends the trimmed name to the add list and resets the shared field.
     */
    private void addEmergencyAppToAddList(){
        if(emergencyPackageNameStr != null) {
            emergencyAppAddList.add(emergencyPackageNameStr.trim());
            emergencyPackageNameStr = "";
        } else {
            Log.e("mdmconfig","Received null package name, ideally this should not happen");
        }
    }

    /**
     * Appends the trimmed name to the remove list and resets the shared field.
     */
    private void addEmergencyAppToRemoveList(){
        if(emergencyPackageNameStr != null) {
            emergencyAppRemoveList.add(emergencyPackageNameStr.trim());
            emergencyPackageNameStr = "";
        } else {
            Log.e("mdmconfig","Received null package name, ideally this should not happen");
        }
    }

    /**
     * packageName starts as "" and is reset to "" after each use, so an empty packageName element
     * queues "", which validation then reports.
     */
    private void addDefaultHomePackageNameToList(){
        homePackageNameTemp.add(packageName.trim());
        packageName = "";
    }

    /**
     * Each queue method below wraps the current fields into one object on its Temp list and clears
     * them. Validation waits until fillMDMConfigInformation.
     */
    private void addInstallKeyInfoToList(){
        SSInstallKeyInfo installKeyInfo = new SSInstallKeyInfo(installKeyName, installKeyValue);
        installKeyInfoListTemp.add(installKeyInfo);
        clearSecureStorageInstallKeyInfoFileds();
    }
    private void addCreateEfsInfoToList(){
        EfsCreator createEfsInfo = new EfsCreator(efsName, efsStorageType,efsKeyName,efsMountPath,autoMount,volumeSize);
        createEfsListTemp.add(createEfsInfo);
        clearCreateEfsFileds();
    }
    private void addMountEfsInfoToList(){
        EfsMounter mountEfsInfo = new EfsMounter(mountEfsName, mountEfsLocation);
        mountEfsListTemp.add(mountEfsInfo);
        clearMountEfsFileds();
    }
    private void addUnMountEfsInfoToList(){
        EfsUnMounter unmountEfsInfo = new EfsUnMounter(unmountEfsName,unmountEfsLocation);
        unmountEfsListTemp.add(unmountEfsInfo);
        clearUnMountEfsFileds();
    }
    private void addRevokeKeyToList(){
        KeyRevoker keyRevokeInfo = new KeyRevoker(revokeKeyName);
        keyRevokerListTemp.add(keyRevokeInfo);
        clearRevokeKeyFileds();
    }
    private void addDeleteEfsToList(){
        EfsDeleter deleteEfs = new EfsDeleter(deleteEfsName,deleteEfsLocation);
        deleteEfsListTemp.add(deleteEfs);
        clearDeleteEfsFileds();
    }
    private void addGetEfsListToList(){
        EfsListGetter getEfsList = new EfsListGetter(getEfsListEnable,efsListLocationStr);
        getEfsListTemp.add(getEfsList);
        clearGetEfsListFileds();
    }
    private void addEncryptSdcardInfoToList(){
        EncryptSdcardInfo encryptSDList = new EncryptSdcardInfo(encryptSdcardKeyname, encryptSdcardEnable);
        encryptSdcardListTemp.add(encryptSDList);
        clearEncryptSdcardInfoFileds();
    }
    private void addVolumeSettingInfoToList(){
        VolumeSetting volueSettingList = new VolumeSetting(streamTypeStr, setVolumeStr);
        volumeSettingInfoListTemp.add(volueSettingList);
        clearVolumeSettingInfoFileds();
    }
    private void addPackageSettingInfoToList(){
        PackageSettings packageSettingList = new PackageSettings(appPKGNameStr, appPKGEnableStr);
        packageSettingInfoListTemp.add(packageSettingList);
        clearPackageSettingInfoFileds();
    }

    private void addAppKeyInfoToList(){
        AddAppKey appKeyList = new AddAppKey(appPackageNameStr,appPackageSignStr);
        addAppKeyInfoListTemp.add(appKeyList);
        clearAddAppKeyInfoFileds();
    }

    private void addDeleteAppKeyInfoToList(){
        DeleteAppKey deleteKeyList = new DeleteAppKey(deleteAppByStr,deleteAppNameStr);
        deleteAppKeyInfoListTemp.add(deleteKeyList);
        clearDeleteAppKeyInfoFileds();
    }

	/*
	 * Checks the parsed settings, copies valid entries into their final lists and logs an error
	 * for each invalid value. The validation helpers used here are:
	 *
	 *   private boolean isNotEmptyValue(String value)
	 *   private boolean isValidBoolean(String value)
	 *   private boolean isValidDays(String value)
	 *   private boolean isValidMode(String value)
	 *   private boolean isValidAuthentication(String value)
	 */

	private boolean fillMDMConfigInformation() 
	{
        // Starts true and only ever goes false. Every check runs even after a failure, so all
        // problems in the file are logged in one pass.
        boolean isvalidInformation = true;
        // Only users whose isValid() holds are rebuilt as MultiUserAddUser; each failing user logs
        // all of its messages.
        for (MultiUserAddUserCreator temp : multiUserAddUserListTemp) {
            if (temp.isValid()) {
                // parseBoolean turns anything other than a case-insensitive "true" into false.
                boolean isAdmin = Boolean.parseBoolean(temp.getAdmin());
                boolean isEnabled = Boolean.parseBoolean(temp.getEnabled());
                MultiUserAddUser tempUser = new MultiUserAddUser(temp.getUserName(), temp.getHashedPassword(), isEnabled, isAdmin, temp.getAuthentication());
                multiUserAddUserList.add(tempUser);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        // The same copy-or-log step follows for removeuser, DS delete, addgroup and removegroup
        // entries; an invalid entry logs one message or a message list.
        for (MultiUserRemoveUser temp : multiUserRemoveUserListTemp) {
            if (temp.isValid()) {
                MultiUserRemoveUser multiuserRemove = new MultiUserRemoveUser(temp.getUserName());
                multiUserRemoveUserList.add(multiuserRemove);
            } else {
                ErrorLogger.getInstance().logError(temp.getErrorMessage());
                isvalidInformation = false;
            }
        }

        for (DeleteDSUserData temp : deleteDSUserDataListTemp) {
            if (temp.isValid()) {
                DeleteDSUserData deleteAll = new DeleteDSUserData(temp.getUserName());
                deleteDSUserDataList.add(deleteAll);
            } else {
                ErrorLogger.getInstance().logError(temp.getErrorMessage());
                isvalidInformation = false;
            }
        }
        for (AppLockAddGroup temp : appLockAddGroupListTemp) {
            if (temp.isValid()) {
                AppLockAddGroup tempGroup = new AppLockAddGroup(temp.getGroupName(), temp.getAddUserList(), temp.getRemoveUserList(), temp.getRemovePackageList(), temp.getAddPackageList());
                appLockAddGroupList.add(tempGroup);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }
        for (AppLockRemoveGroup temp : appLockRemoveGroupListTemp) {
            if (temp.isValid()) {
                AppLockRemoveGroup applockRemoveGrp = new AppLockRemoveGroup(temp.getName());
                appLockRemoveGroupList.add(applockRemoveGrp);
            } else {
                ErrorLogger.getInstance().logError(temp.getErrorMessage());
                isvalidInformation = false;
            }
        }
        //Checks the MUEnabled and authentication attributes
        if (multiUserEnabledStr != null) {
            // An attribute present but empty is reported separately from one with a wrong value.
            // No trimming is done, so " true" fails isValidBoolean.
            if (multiUserEnabledStr.equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("MUEnabled attribute is containing empty value");
            } else {
                if (!isValidBoolean(multiUserEnabledStr)) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("MUEnabled attribute is containing invalid value");
                }
            }

        }

        // Checked only when the attribute was given. "" logs "empty", and any value other than
        // local or remote in some case logs "invalid".
        if (authentication != null) {
            if (isNotEmptyValue(authentication)) {
                if (!isValidAuthentication(authentication)) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Authentication attribute is containing invalid value");
                }
            } else {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Authentication attribute is empty");
            }
        }
        ///<<-- ************************************** App Lock Information ***********************************************-----
        if (applockEnabledStr != null) {
            // Same two-step check as MUEnabled, for APEnabled.
            if (applockEnabledStr.equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("APEnabled attribute is containing empty value");
            } else {
                if (!isValidBoolean(applockEnabledStr)) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("APEnabled attribute is containing invalid value");
                }
            }
        }
        //To access the LDAP server information
        for (LdapServerInfo temp : ldapServerInfoListTemp) {
            // Validated LDAP entries are copied in file order; getLdapServerInformation later
            // returns only the first.
            if (temp.isValid()) {
                LdapServerInfo tempLdap = new LdapServerInfo(temp.getName(), temp.getIp(), temp.getPort(), temp.getEncryptionType(), temp.getSearchBase());
                ldapServerInfoList.add(tempLdap);

            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        //To access the Silent application installation information
        for (SilentAppInstall temp : silentAppInstallListTemp) {
            // Silent install entries are kept or logged one by one.
            if (temp.isValid()) {
                SilentAppInstall apkInstall = new SilentAppInstall(temp.getApkName());
                silentAppInstallList.add(apkInstall);
            } else {
                ErrorLogger.getInstance().logError(temp.getErrorMessage());
                isvalidInformation = false;
            }
        }
        //To access the Home Application packageName from package Name
        if (homePackageNameTemp.size() > 1) {
            // More than one packageName fails the load at once, and none of the names is kept.
            ErrorLogger.getInstance().logError("Only one packageName tag is allowed ");
            isvalidInformation = false;
        } else {
            for (String temp : homePackageNameTemp) {
                // With at most one name, an empty entry is logged and left out of the list.
                if (temp.equalsIgnoreCase("")) {
                    ErrorLogger.getInstance().logError("packageName tag is containing empty value");
                    isvalidInformation = false;
                } else {
                    homePackageNameList.add(temp);
                }
            }
        }

        //To access the number of login attempts before device wipe information
        if (numberOfAttempts != null) {
            // An absent tag keeps the -1 from the constructor. A present tag with blank text is
            // reported as empty.
            if (numberOfAttempts.trim().equalsIgnoreCase("")) {
                ErrorLogger.getInstance().logError("numberofattempts tag is empty");
                isvalidInformation = false;
            } else {
                try {
                    // Example: "7" stores 7 and "0" or "-3" stores -2. Text that parseInt rejects,
                    // such as "seven", fails the load and leaves the count at -1.
                    numberOfLoginAttemptsCount = Integer.parseInt(numberOfAttempts);
                    //Zero or negative counts are replaced by -2
                    if (numberOfLoginAttemptsCount <= 0) {
                        numberOfLoginAttemptsCount = -2;
                    }
                } catch (Exception e) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("numberofattempts tag is containing invalid value");
                }
            }
        }


        //To access the user to close or not the data separated running apps information
        if (closeAllActiveAppsStr != null) {
            // Blank after trimming is reported as empty; otherwise the trimmed text must read true
            // or false.
            if (closeAllActiveAppsStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("closeallactiveapps tag  is containing empty value");
            } else {
                if (!isValidBoolean(closeAllActiveAppsStr.trim())) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("closeallactiveapps tag is containing invalid value");
                }
            }
        }
        ///<<-- ************************************** End Of App Lock Information ***********************************************<<-----


        ///<<-- ************************************** Data Separation Information ***********************************************............

        if (dataSeparationModeStr != null) {
            // The emptiness test trims, but the boolean test reads the raw DSEnable text.
            if (dataSeparationModeStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("DSEnable tag  is containing empty value");
            } else {
                if (!(isValidBoolean(dataSeparationModeStr))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("DSEnable tag is containing invalid value");
                }
            }
        }


        //To access the DSDeleteAllUserData information
        if (dataSeparationDeleteAllUserDataStr != null) {
            // Same checks for DSDeleteAllUserData: blank after trimming is empty; otherwise the
            // raw text must read true or false.
            if (dataSeparationDeleteAllUserDataStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("DSDeleteAllUserData tag is containing empty value");
            } else {
                if (!(isValidBoolean(dataSeparationDeleteAllUserDataStr))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("DSDeleteAllUserData tag is containing invalid value");
                }
            }
        }
        ///<<-- ************************************** End of Data Separation Information ***********************************************>>...........

        //To access the user for EnableCamera information
        if (cameraStatusStr != null) {
            // Camera status and enable get the usual empty-then-boolean checks on trimmed text.
            if (cameraStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("CameraStatus tag is containing empty value");
            } else {
                if (!(isValidBoolean(cameraStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("CameraStatus tag is containing invalid value");
                }
            }
        }
        if (cameraEnableStr != null) {
            if (cameraEnableStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("cameraEnable tag is containing empty value");
            } else {
                if (!(isValidBoolean(cameraEnableStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("cameraEnable tag is containing invalid value");
                }
            }
        }
        //To access the install key information
        for (SSInstallKeyInfo temp : installKeyInfoListTemp) {
            // Each secure storage command list, from install key through delete EFS, goes through
            // the same copy-or-log loop.
            if (temp.isValid()) {
                SSInstallKeyInfo tempInstallKey = new SSInstallKeyInfo(temp.getKeyName(), temp.getKeyValue());
                installKeyInfoList.add(tempInstallKey);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        //To access the user for CreateEfs information
        for (EfsCreator temp : createEfsListTemp) {
            if (temp.isValid()) {
                EfsCreator tempCreateEfs = new EfsCreator(temp.getEfsName(), temp.getEfsStorageType(), temp.getEfsKeyName(), temp.getEfsMountPath(), temp.getAutoMount(), temp.getVolume());
                createEfsList.add(tempCreateEfs);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        //To access the user for MountEfs information
        for (EfsMounter temp : mountEfsListTemp) {
            if (temp.isValid()) {
                EfsMounter tempMountEfs = new EfsMounter(temp.getEfsName(), temp.getEfsLocation());
                mountEfsList.add(tempMountEfs);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        //To access the user for UnMountEfs information
        for (EfsUnMounter temp : unmountEfsListTemp) {
            if (temp.isValid()) {
                EfsUnMounter tempUnMountEfs = new EfsUnMounter(temp.getEfsName(), temp.getEfsLocation());
                unmountEfsList.add(tempUnMountEfs);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }
        //To access the REVOKE KEY information
        for (KeyRevoker temp : keyRevokerListTemp) {
            if (temp.isValid()) {
                KeyRevoker tempRevokeKey = new KeyRevoker(temp.getKeyName());
                keyRevokerList.add(tempRevokeKey);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }
        //To access the user for DeleteEfs information
        for (EfsDeleter temp : deleteEfsListTemp) {
            if (temp.isValid()) {
                EfsDeleter tempDeleteEfs = new EfsDeleter(temp.getEfsName(), temp.getEfsLocation());
                deleteEfsList.add(tempDeleteEfs);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        //To access the user for KeyList information
        if (keyListStr != null) {
            // getkeylist text must be non-blank and read true or false after trimming.
            if (keyListStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("keyListStr tag  is containing empty value");
            } else {
                if (!(isValidBoolean(keyListStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("getkeylist tag is containing invalid value");
                }
            }
        }


        //To access the user for GetEfsList information
        for (EfsListGetter temp : getEfsListTemp) {
            // EFS list entries go through the same copy-or-log loop.
            if (temp.isValid()) {
                EfsListGetter tempGetEfsList = new EfsListGetter(temp.getEfsListEnable(), temp.getEfsLocation());
                getEfsList.add(tempGetEfsList);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        //To access the user for EncryptSdcardSettings information
        for (EncryptSdcardInfo temp : encryptSdcardListTemp) {
            // Encrypt sdcard entries go through the same copy-or-log loop.
            if (temp.isValid()) {
                EncryptSdcardInfo tempEncryptSDList = new EncryptSdcardInfo(temp.getEncryptSDKeyName(), temp.getEncryptionEnable());
                encryptSdcardList.add(tempEncryptSDList);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        //To access the user to format the sdcard information
        if (formatSdcardStr != null) {
            // formatsdcard and the phone-encryption enable and status values get the
            // empty-then-boolean checks.
            if (formatSdcardStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("FormatSdcard tag is containing empty value");
            } else {
                if (!(isValidBoolean(formatSdcardStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("FormatSdcard tag is containing invalid value");
                }
            }
        }

        //To access the user for Phone Encryption Enable information
        if (phoneEncryptionEnableStr != null) {
            if (phoneEncryptionEnableStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Phone Encryption Enable tag is containing empty value");
            } else {
                if (!(isValidBoolean(phoneEncryptionEnableStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Phone Encryption Enable tag is containing invalid value");
                }
            }
        }

        //To access/get the user for Phone Encryption Status information
        if (phoneEncryptionStatusStr != null) {
            if (phoneEncryptionStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Phone Encryption Status tag is containing empty value");
            } else {
                if (!(isValidBoolean(phoneEncryptionStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Phone Encryption Status tag is containing invalid value");
                }
            }
        }

        // The two phone-encryption passwords only need to be non-blank; their content is not
        // otherwise checked.
        if (phoneEncryptionPasswdStr != null) {
            if (phoneEncryptionPasswdStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Phone Encryption Password tag is containing empty value");
            }
        }
        if (phoneEncryptionUpdatePasswdStr != null) {
            if (phoneEncryptionUpdatePasswdStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Phone Encryption Update Password tag is containing empty value");
            }

        }
        //To access the addition of Host Name attribute sub-creators
        if (addEditableHostStr != null) {
            // A host name must match Patterns.DOMAIN_NAME and must not match Patterns.IP_ADDRESS.
            // Both tests run on the lower-cased, untrimmed text, so a value can log both messages.
            if (addEditableHostStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Add Editable HostName tag is containing empty value");
            } else {
                if (!(Patterns.DOMAIN_NAME.matcher(addEditableHostStr.toLowerCase()).matches())) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Add Editable HostName tag is containing invalid HostName value");
                }
                if (Patterns.IP_ADDRESS.matcher(addEditableHostStr.toLowerCase()).matches()) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Add Editable HostName tag is containing IP Address value");
                }
            }

        }

        //To access the blocking of Host Name attribute sub-creators
        if (blockEditableHostStr != null) {
            if (blockEditableHostStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Block Editable HostName tag is containing empty value");
            } else {
                if (!(Patterns.DOMAIN_NAME.matcher(blockEditableHostStr.toLowerCase()).matches())) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Block Editable HostName tag is containing invalid HostName value");
                }
                if (Patterns.IP_ADDRESS.matcher(blockEditableHostStr.toLowerCase()).matches()) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Block Editable HostName tag is containing IP Address value");
                }
            }
        }

        //To access the addition of Host Name IP Address attribute sub-creators
        if (addEditableHostIpStr != null) {
            // The IP value is checked against Patterns.IP_ADDRESS only, on the lower-cased text.
            if (addEditableHostIpStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Add Editable IP tag is containing empty value");
            } else {
                if (!(Patterns.IP_ADDRESS.matcher(addEditableHostIpStr.toLowerCase()).matches())) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Add Editable IP tag is containing invalid IP Address value");
                }
            }
        }

        //To access the removal of Host Name attribute sub-creators
        if (removeEditableHostStr != null) {
            // RemoveHostName and GetHostNameIP get the same host-name checks as AddHostName.
            if (removeEditableHostStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Remove Editable HostName tag is containing empty value");
            } else {
                if (!(Patterns.DOMAIN_NAME.matcher(removeEditableHostStr.toLowerCase()).matches())) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Remove Editable HostName tag is containing invalid HostName value");
                }
                if (Patterns.IP_ADDRESS.matcher(removeEditableHostStr.toLowerCase()).matches()) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Remove Editable HostName tag is containing IP Address value");
                }
            }
        }

        //To access the lookup of Host Name attribute sub-creators
        if (getEditableHostIpStr != null) {
            if (getEditableHostIpStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Get Editable Host IP tag is containing empty value");
            } else {
                if (!(Patterns.DOMAIN_NAME.matcher(getEditableHostIpStr.toLowerCase()).matches())) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Get Editable Host IP tag is containing invalid HostName value");
                }
                if (Patterns.IP_ADDRESS.matcher(getEditableHostIpStr.toLowerCase()).matches()) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Get Editable HostName tag is containing IP Address value");
                }
            }
        }

        //To access/get the user enable setting for setThreatSettings information
        if (ThreatEnableStr != null) {
            // ThreatEnable must be non-blank and read true or false; ThreatMessage below only
            // needs to be non-blank.
            if (ThreatEnableStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Threat Enable tag is containing empty value");
            } else {
                if (!(isValidBoolean(ThreatEnableStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Threat Enable tag is containing invalid value");
                }
            }
        }

        //To access the user message setting for setThreatSettings information
        if (ThreatMessageStr != null) {
            if (ThreatMessageStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Threat Message tag is containing empty value");
            }
        }

        //To access/get the user for Data Capture Camera Status information
        if (DataCaptureCamStatusStr != null) {
            // The five data capture values each get the empty-then-boolean check on trimmed text.
            if (DataCaptureCamStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Data Capture Camera Status tag is containing empty value");
            } else {
                if (!(isValidBoolean(DataCaptureCamStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Data Capture Camera Status tag is containing invalid value");
                }
            }
        }

        //To access/get the user for Data Capture Block Front Camera information
        if (DataCaptureFCamBlockStr != null) {
            if (DataCaptureFCamBlockStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Data Capture Block Front Camera tag is containing empty value");
            } else {
                if (!(isValidBoolean(DataCaptureFCamBlockStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Data Capture Block Front Camera tag is containing invalid value");
                }
            }
        }

        //To access/get the user for Data Capture Block Back Camera information
        if (DataCaptureBCamBlockStr != null) {
            if (DataCaptureBCamBlockStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Data Capture Block Back Camera tag is containing empty value");
            } else {
                if (!(isValidBoolean(DataCaptureBCamBlockStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Data Capture Block Back Camera tag is containing invalid value");
                }
            }
        }

        //To access/get the user for Data Capture Block Imager information
        if (DataCaptureImgBlockStr != null) {
            if (DataCaptureImgBlockStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Data Capture Block Imager tag is containing empty value");
            } else {
                if (!(isValidBoolean(DataCaptureImgBlockStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Data Capture Block Imager tag is containing invalid value");
                }
            }
        }

        //To access/get the user for Data Capture Imager Status information
        if (DataCaptureImgStatusStr != null) {
            if (DataCaptureImgStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Data Capture Imager Status tag is containing empty value");
            } else {
                if (!(isValidBoolean(DataCaptureImgStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Data Capture Imager Status tag is containing invalid value");
                }
            }
        }
        //To access/get the user for BluetoothStatus information
        if (bluetoothStatusStr != null) {
            // Bluetooth, ADB and mass-storage values follow, each with the same empty-then-boolean
            // check.
            if (bluetoothStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("BluetoothStatus tag is containing empty value");
            } else {
                if (!(isValidBoolean(bluetoothStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("BluetoothStatus tag is containing invalid value");
                }
            }
        }
        //To access/set the user for BluetoothEnable information
        if (bluetoothEnableStr != null) {
            if (bluetoothEnableStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("BluetoothEnable tag is containing empty value");
            } else {
                if (!(isValidBoolean(bluetoothEnableStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("BluetoothEnable tag is containing invalid value");
                }
            }
        }

        //To access/set the user for setADBMode information
        if (setADBStr != null) {
            if (setADBStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("SetADBMode tag is containing empty value");
            } else {
                if (!(isValidBoolean(setADBStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("SetADBMode tag is containing invalid value");
                }
            }
        }

        //To access/get the user for getADBMode information
        if (getADBstr != null) {
            if (getADBstr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("GetADBMode tag is containing empty value");
            } else {
                if (!(isValidBoolean(getADBstr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("GetADBMode tag is containing invalid value");
                }
            }
        }

        //To access/set the user for Mass Storage information
        if (setMassStorageStr != null) {
            if (setMassStorageStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("SetMassStorageMode tag is containing empty value");
            } else {
                if (!(isValidBoolean(setMassStorageStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("SetMassStorageMode tag is containing invalid value");
                }
            }
        }

        //To access/get the user for Mass Storage information
        if (getMassStorageStr != null) {
            if (getMassStorageStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("GetMassStorageMode tag is containing empty value");
            } else {
                if (!(isValidBoolean(getMassStorageStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("GetMassStorageMode tag is containing invalid value");
                }
            }
        }

        //To access the getter of PasscodeAgeExpireThreshold information
        if (getPCAgeExpireThresholdStr != null) {
            // The two get-threshold tags are true or false requests, not day counts.
            if (getPCAgeExpireThresholdStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("GetPassCodeAgeExpireThreshold tag is containing empty value");
            } else {
                if (!(isValidBoolean(getPCAgeExpireThresholdStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("GetPassCodeAgeExpireThreshold tag is containing invalid value");
                }
            }
        }

        //To access the getter of PasscodeAgeWarnThreshold information
        if (getPCAgeWarnThresholdStr != null) {
            if (getPCAgeWarnThresholdStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("GetPassCodeAgeWarnThreshold tag is containing empty value");
            } else {
                if (!(isValidBoolean(getPCAgeWarnThresholdStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("GetPassCodeAgeWarnThreshold tag is containing invalid value");
                }
            }
        }

        //To access the setting(To change the passcode age) of PasscodeAgeExpireThreshold information
        if (setPCAgeExpireThresholdStr != null) {
            // The set-threshold values must parse as whole days from 0 to 366 after trimming, so
            // "366" passes and "367" fails.
            if (setPCAgeExpireThresholdStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("SetPassCodeAgeExpireThreshold tag is containing empty value");
            } else {
                if (!(isValidDays(setPCAgeExpireThresholdStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("SetPassCodeAgeExpireThreshold tag is containing invalid value");
                }
            }
        }

        //To access the setting(To change the passcode age) of PasscodeAgeWarnThreshold information
        if (setPCAgeWarnThresholdStr != null) {
            if (setPCAgeWarnThresholdStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("SetPassCodeAgeWarnThreshold tag is containing empty value");
            } else {
                if (!(isValidDays(setPCAgeWarnThresholdStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("SetPassCodeAgeWarnThreshold tag is containing invalid value");
                }
            }
        }

        // Volume entries go through the copy-or-log loop; there is one entry per volumeSetting
        // section.
        for (VolumeSetting temp : volumeSettingInfoListTemp) {
            if (temp.isValid()) {
                VolumeSetting tempVolume = new VolumeSetting(temp.getStreamType(), temp.getVolume());
                volumeSettingInfoList.add(tempVolume);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        //get Check for AppVerifySign mode
        if (getAppSignModeStr != null) {
            // getAppVerifySignMode must read true or false after trimming.
            if (getAppSignModeStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("getAppVerifySignMode tag is containing empty value");
            } else {
                if (!(isValidBoolean(getAppSignModeStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("getAppVerifySignMode tag is containing invalid value");
                }
            }
        }
        //Set Check for AppVerifySign mode
        if (setAppSignModeStr != null) {
            // The mode must parse to 0, 1 or 2, so "2" passes and "3" or "two" fails with the
            // range message.
            if (setAppSignModeStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("setAppVerifySignModes tag is containing empty value");
            } else {
                if (!(isValidMode(setAppSignModeStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("setAppVerifySignMode tag is containing invalid value" + ", mode value should be between 0 to 2");
                }
            }
        }
        //Set Check for AppInstall mode
        if (allowAppInstallStr != null) {
            // allowAppInstall is only checked for blank text.
            if (allowAppInstallStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("allowAppInstall tag is containing empty value");
            }
        }

        // Add app key, delete app key and package setting entries each go through the copy-or-log
        // loop.
        for (AddAppKey temp : addAppKeyInfoListTemp) {
            if (temp.isValid()) {
                AddAppKey tempAppKey = new AddAppKey(temp.getPackageName(), temp.getPackageSign());
                addAppKeyInfoList.add(tempAppKey);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        for (DeleteAppKey temp : deleteAppKeyInfoListTemp) {
            if (temp.isValid()) {
                DeleteAppKey tempDeleteAppKey = new DeleteAppKey(temp.getByType(), temp.getName());
                deleteAppKeyInfoList.add(tempDeleteAppKey);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        for (PackageSettings temp : packageSettingInfoListTemp) {
            if (temp.isValid()) {
                PackageSettings tempSettings = new PackageSettings(temp.getApplicationPackageName(), temp.getPackageEnable());
                packageSettingInfoList.add(tempSettings);
            } else {
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        //To access the user for Block Browser information
        if (blockBrowserStr != null) {
            // Browser, password history status and enable values get the empty-then-boolean check.
            if (blockBrowserStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Block Browser tag is containing empty value");
            } else {
                if (!(isValidBoolean(blockBrowserStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Block Browser tag is containing invalid value");
                }
            }
        }

        //To access/get the user for BrowserStatus information
        if (browserStatusStr != null) {
            if (browserStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Browser Status tag is containing empty value");
            } else {
                if (!(isValidBoolean(browserStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Browser Status tag is containing invalid value");
                }
            }
        }

        //To access/get the user for Checking that user history status information
        if (PasswdHistoryStatusStr != null) {
            if (PasswdHistoryStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Password History Status tag is containing empty value");
            } else {
                if (!(isValidBoolean(PasswdHistoryStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Password History Status tag is containing invalid value");
                }
            }
        }

        //To access the user for Password History Enable information
        if (PasswdHistoryEnableStr != null) {
            if (PasswdHistoryEnableStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Password History Enable tag is containing empty value");
            } else {
                if (!(isValidBoolean(PasswdHistoryEnableStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Password History Enable tag is containing invalid value");
                }
            }
        }

        //To access/get the Password History Count information
        if (PasswdHistoryCountStr != null) {
            if (PasswdHistoryCountStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Password History Count tag is containing empty value");
            } else {
                try {
                    // The count must parse to a number above zero, so "0" fails with the "greater
                    // than Zero" message and "x" fails as non-numeric.
                    if (!(Integer.parseInt(PasswdHistoryCountStr.trim()) > 0)) {
                        isvalidInformation = false;
                        ErrorLogger.getInstance().logError("Password History Count tag should contain value greater than Zero");
                    }
                } catch (NumberFormatException e) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Password History Count tag does not contain Numeric value");
                }
            }
        }

        //To access the user for Complex Password Enable information
        if (ComplexPasswdEnableStr != null) {
            // Complex password, NFC, lock device and force reboot values each get the
            // empty-then-boolean check on trimmed text.
            if (ComplexPasswdEnableStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Complex Password Enable tag is containing empty value");
            } else {
                if (!(isValidBoolean(ComplexPasswdEnableStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Complex Password Enable tag is containing invalid value");
                }
            }
        }

        //To access/get the user for Checking complex password status information
        if (ComplexPasswdStatusStr != null) {
            if (ComplexPasswdStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Complex Password Status tag is containing empty value");
            } else {
                if (!(isValidBoolean(ComplexPasswdStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Complex Password Status tag is containing invalid value");
                }
            }
        }
        //To access/get the user for Checking NFC status information
        if (NFCStatusStr != null) {
            if (NFCStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("NFC Status tag is containing empty value");
            } else {
                if (!(isValidBoolean(NFCStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("NFC Status tag is containing invalid value");
                }
            }
        }
        //To access/get the user for Checking NFC Block information
        if (NFCBlockStr != null) {
            if (NFCBlockStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("NFC Block tag is containing empty value");
            } else {
                if (!(isValidBoolean(NFCBlockStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("NFC Block tag is containing invalid value");
                }
            }
        }

        //To access the user for Checking LockDevice information
        if (LockDeviceStr != null) {
            if (LockDeviceStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Lock Device tag is containing empty value");
            } else {
                if (!(isValidBoolean(LockDeviceStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Lock Device tag is containing invalid value");
                }
            }
        }

        //To access the user for Checking Lock Device Status information
        if (LockStatusStr != null) {
            if (LockStatusStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Lock Device Status tag is containing empty value");
            } else {
                if (!(isValidBoolean(LockStatusStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Lock Device Status tag is containing invalid value");
                }
            }
        }

        //To access the user for GetForceRebootEnable information
        if (forceRebootEnableStr != null) {
            if (forceRebootEnableStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Force Reboot Enable tag is containing empty value");
            } else {
                if (!(isValidBoolean(forceRebootEnableStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Force Reboot Enable tag is containing invalid value");
                }
            }
        }

        //To access the user for emergency app list request information
        if (emergencyListRequestStr != null) {
            // The emergency list request must be non-blank and read true or false after trimming.
            if (emergencyListRequestStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Request emergency app list tag is containing empty value");
            } else {
                if (!(isValidBoolean(emergencyListRequestStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("Request emergency app list tag is containing invalid value");
                }
            }
        }
        // The result becomes isValid in loadConfigurationData; one failed check anywhere makes
        // every getter report "not set".
        return isvalidInformation;
    }

   /**
    * Returns false for null or a zero-length string. Whitespace counts as content, so "  " is not
    * empty here.
    */
   private boolean isNotEmptyValue(String value) {
      boolean isNotEmpty = false;
      if (value != null) {
         if (value.length() != 0) {
            isNotEmpty = true;
         }
      }
      return isNotEmpty;
   }

   /**
    * Accepts "true" or "false" in any case, with no trimming, so callers pass trimmed text where
    * they need it.
    */
   private boolean isValidBoolean(String value) {
      boolean isValidBoolean = false;
      if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
         isValidBoolean = true;
      }
      return isValidBoolean;
   }

   /**
    * Accepts whole numbers from 0 to 366 inclusive; text that does not parse returns false instead
    * of throwing.
    */
   private boolean isValidDays(String value) {
      boolean isValidBoolean = false;
      try {
         int day = Integer.parseInt(value);
         if (day >= 0 && day <= 366) {
            isValidBoolean = true;
         }
      } catch (NumberFormatException e) {
         isValidBoolean = false;
      }
      return isValidBoolean;
   }

   /**
    * Accepts 0, 1 or 2; anything else, or text that does not parse, returns false.
    */
   private boolean isValidMode(String value) {
      boolean isValidBoolean = false;
      try {
         int mode = Integer.parseInt(value);
         if (mode >= 0 && mode <= 2) {
            isValidBoolean = true;
         }
      } catch (NumberFormatException e) {
         isValidBoolean = false;
      }
      return isValidBoolean;
   }

   /**
    * Accepts "remote" or "local" in any case; the caller has already ruled out empty text.
    */
   private boolean isValidAuthentication(String value) {
      boolean isValid = false;
      if(value.equalsIgnoreCase("remote") || value.equalsIgnoreCase("local")){
      isValid=true;
      }
      return isValid;
   }

   /**
    * Called for every start tag, so a file with three unknown tags logs three messages. The lookup
    * is case-sensitive, so "MDMConfig" counts as unknown even though the parser itself would match
    * it.
    */
   private boolean isDefinedTag(String tag) {
      boolean isDefinedTag = getTagList().contains(tag);
      if (isDefinedTag == false) {
         ErrorLogger.getInstance().logError(
               "Invalid mdmconfig.xml file."
                     + "Please check syntax of the xml file.\n" + "Invalid tag" + " : " + tag);
      }
      return isDefinedTag;
   }

   /**
    * Returns the list built once in the constructor.
    */
   private ArrayList<String> getTagList() {
      return allowedTagsList;
   }

   // Tag names accepted in mdmconfig.xml; anything else is reported by isDefinedTag().
   private void fillAllowedTagList() {
      // Names must match the document's local names exactly, including case. The two attribute
      // names are listed too, though attributes never pass through this check.
      allowedTagsList = new ArrayList<String>();
      allowedTagsList.add("mdmconfig");
      allowedTagsList.add("multiuser");
      allowedTagsList.add("applock");
      allowedTagsList.add("adduser");
      allowedTagsList.add("username");
      allowedTagsList.add("password");
      allowedTagsList.add("admin");
      allowedTagsList.add("enabled");
      allowedTagsList.add("removeuser");
      allowedTagsList.add("removeusername");
      allowedTagsList.add("addgroup");
      allowedTagsList.add("removegroup");
      allowedTagsList.add("name");
      allowedTagsList.add("addpackage");
      allowedTagsList.add("removepackage");
      allowedTagsList.add("groupname");
      allowedTagsList.add("addldap");
      allowedTagsList.add("servername");
      allowedTagsList.add("serverip");
      allowedTagsList.add("port");
      allowedTagsList.add("encryptiontype");
      allowedTagsList.add("serverbase");
      allowedTagsList.add("authentication");
      allowedTagsList.add("MUEnabled");
      allowedTagsList.add("SilentAppInstall");
      allowedTagsList.add("apkname");
      allowedTagsList.add("maxfailedloginattempt");
      allowedTagsList.add("numberofattempts");
      allowedTagsList.add("removeuserfromgroup");
      allowedTagsList.add("addusertogroup");
      allowedTagsList.add("closeallactiveapps");
      allowedTagsList.add("DataSeparationMode");
      allowedTagsList.add("DSEnable");
      allowedTagsList.add("DSDeleteAllUserData");
      allowedTagsList.add("DSDeleteUserData");
      allowedTagsList.add("DSUserName");
      allowedTagsList.add("DefaultHomeScreen");
      allowedTagsList.add("packageName");
      allowedTagsList.add("camerasetting");
      allowedTagsList.add("status");
      allowedTagsList.add("enable");
      allowedTagsList.add("securestorage");
      allowedTagsList.add("installkey");
      allowedTagsList.add("keyname");
      allowedTagsList.add("keyvalue");
      allowedTagsList.add("createefs");
      allowedTagsList.add("efsname");
      allowedTagsList.add("storagetype");
      allowedTagsList.add("efskeyname");
      allowedTagsList.add("mountpath");
      allowedTagsList.add("automount");
      allowedTagsList.add("volumesize");
      allowedTagsList.add("mountefs");
      allowedTagsList.add("mountefsname");
      allowedTagsList.add("mountlocation");
      allowedTagsList.add("unmountefs");
      allowedTagsList.add("unmountefsname");
      allowedTagsList.add("unmountlocation");
      allowedTagsList.add("revokekey");
      allowedTagsList.add("revokekeyname");
      allowedTagsList.add("deleteefs");
      allowedTagsList.add("deleteefsname");
      allowedTagsList.add("deleteefslocation");
      allowedTagsList.add("getkeylist");
      allowedTagsList.add("getefslist");
      allowedTagsList.add("getlistenable");
      allowedTagsList.add("location");
      allowedTagsList.add("encryptsdcard");
      allowedTagsList.add("encryptenable");
      allowedTagsList.add("encryptkeyname");
      allowedTagsList.add("formatsdcard");
      allowedTagsList.add("BlueTooth");
      allowedTagsList.add("BTStatus");
      allowedTagsList.add("BTEnable");
      allowedTagsList.add("usbmode");
      allowedTagsList.add("setmassstoragemode");
      allowedTagsList.add("getmassstoragemode");
      allowedTagsList.add("setadbmode");
      allowedTagsList.add("getadbmode");
      allowedTagsList.add("passcodeage");
      allowedTagsList.add("getPasswordExpireThreshold");
      allowedTagsList.add("getPasswordWarnThreshold");
      allowedTagsList.add("setPasswordExpireThreshold");
      allowedTagsList.add("setPasswordWarnThreshold");
      allowedTagsList.add("volumeSetting");
      allowedTagsList.add("streamType");
      allowedTagsList.add("setVolume");
      allowedTagsList.add("appVerification");
      allowedTagsList.add("setAppVerifySignMode");
      allowedTagsList.add("getAppVerifySignMode");
      allowedTagsList.add("addAppKey");
      allowedTagsList.add("appPackageName");
      allowedTagsList.add("appPackageSign");
      allowedTagsList.add("allowAppInstall");
      allowedTagsList.add("deleteAppKey");
      allowedTagsList.add("deletionMethod");
      allowedTagsList.add("packageOrSignatureName");
      allowedTagsList.add("PackageSetting");
      allowedTagsList.add("ApplicationPackageName");
      allowedTagsList.add("PackageEnable");
      allowedTagsList.add("BrowserSetting");
      allowedTagsList.add("BlockBrowser");
      allowedTagsList.add("BrowserStatus");
      allowedTagsList.add("ForceRebootSetting");
      allowedTagsList.add("RebootEnabled");
      allowedTagsList.add("SilentAppUninstall");
      allowedTagsList.add("UninstallPackage");
      allowedTagsList.add("EmergencyApps");
      allowedTagsList.add("ListEmergencyApps");
      allowedTagsList.add("AddEmergencyList");
      allowedTagsList.add("AddPackageName");
      allowedTagsList.add("RemoveEmergencyList");
      allowedTagsList.add("RemovePackageName");
      allowedTagsList.add("ComplexPasswordSetting");
      allowedTagsList.add("ComplexPasswordEnable");
      allowedTagsList.add("ComplexPasswordStatus");
      allowedTagsList.add("PasswordHistorySettings");
      allowedTagsList.add("GetPasswordHistoryStatus");
      allowedTagsList.add("EnablePasswordHistory");
      allowedTagsList.add("SetPasswordHistoryCount");
      allowedTagsList.add("LockDeviceSetting");
      allowedTagsList.add("LockDevice");
      allowedTagsList.add("LockStatus");
      allowedTagsList.add("enablePhoneEncryption");
      allowedTagsList.add("setPhoneEncryptionPassword");
      allowedTagsList.add("getPhoneEncryptionStatus");
      allowedTagsList.add("updatePhoneEncryptionPassword");
      allowedTagsList.add("DataCaptureSetting");
      allowedTagsList.add("CameraStatus");
      allowedTagsList.add("BlockFrontCamera");
      allowedTagsList.add("BlockBackCamera");
      allowedTagsList.add("ImagerStatus");
      allowedTagsList.add("BlockImager");
      allowedTagsList.add("NfcSetting");
      allowedTagsList.add("NfcStatus");
      allowedTagsList.add("BlockNfc");
      allowedTagsList.add("EditableHostsFileSetting");
      allowedTagsList.add("AddHostName");
      allowedTagsList.add("BlockHostName");
      allowedTagsList.add("AddHostNameIP");
      allowedTagsList.add("RemoveHostName");
      allowedTagsList.add("GetHostNameIP");
      allowedTagsList.add("ThreatSetting");
      allowedTagsList.add("ThreatEnable");
      allowedTagsList.add("ThreatMessage");
   }
}
