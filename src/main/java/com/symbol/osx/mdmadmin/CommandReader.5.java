package com.symbol.osx.mdmadmin;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Class responsible for reading the XML file "mdmconfig.xml" used by client to
 * perform MDM CONFIG operations.
 */

public class CommandReader implements IMDMConfigCommand {
    
    // Stack to store current XML tag
    private Stack<String> currentElement;
    
    /**
     * This is cleared for every element other than mdmconfig. The error path reads it when
     * deciding whether to log.
     */
    private boolean isMDMPresent;
    /**
     * This is true from <mdmconfig> to </mdmconfig>. Section tags are only recognised while it is
     * set.
     */
    private boolean isMdmConfig;
    
    // The below flags are used to verify whether MDM_CONFIG tags are defined
    // correctly or not.
    private boolean isMultiUser;
    /**
     * Section flags. Each is set when its section opens and cleared when it closes. Child tags of
     * a section are rejected while its flag is false.
     */
    private boolean isAppLock;
    private boolean isSilentAppInstall;
    private boolean isSilentAppUninstall;
    private boolean isMaxFailedLoginAttempt;
    private boolean isEditableHostsSetting;
    private boolean isThreatSetting;
    private boolean isDefaultHomeScreen;
    private boolean isCloseAllActiveApps;
    private boolean isDataSeparationMode;
    private boolean isCameraSetting;
    private boolean isSecureStorage;
    private boolean isBlueTooth;
    private boolean isUSBMode;
    private boolean isDeleteEfs;
    private boolean isDeleteDSUserData;

    // The below variables are used to store values corresponds to MDM_CONFIG
    // tags
    private String multiUserEnabledStr;
    private String applockEnabledStr;
    private String authentication;
    private String numberOfAttempts;
    private String closeAllActiveAppsStr;
    private String dataSeparationModeStr;
    private String cameraEnableStr;
    private String cameraStatusStr;
    private String bluetoothEnableStr;
    private String bluetoothStatusStr;
    private String phoneEncryptionPasswdStr;
    private String phoneEncryptionEnableStr;
    private String phoneEncryptionUpdatePasswdStr;
    private String phoneEncryptionStatusStr;
    private String formatSdcardStr;
    private String keyListStr;
    private String dataSeparationDeleteAllUserDataStr;
    private String browserStatusStr;
    private String blockBrowserStr;
    private String PasswdHistoryStatusStr;
    private String PasswdHistoryEnableStr;
    private String PasswdHistoryCountStr;
    private String ComplexPasswdEnableStr;
    private String ComplexPasswdStatusStr;
    private String LockDeviceStr;
    private String LockStatusStr;
    private String forceRebootEnableStr;


    // Boolean values to verify whether the MDM_CONFIG has Add/Delete multiuser,
    // Add/Delete group and Add/Remove application.
    private boolean isMUAddUser;
    /**
     * Command flags. Each is true only while its command element is open. Closing the element adds
     * the gathered values to a list and clears the flag.
     */
    private boolean isMURemoveUser;
    private boolean isAPAddGroup;
    private boolean isAddLdapInfo;
    private boolean isDSEnableDisable;
    private boolean isDeleteDSAllUserData;
    private boolean isAPRemoveGroup;
    private boolean isDefaultHomePackageName;
    private boolean isSilentPackageName;
    private boolean isNumberOfAttempts;
    private boolean isInstallKey;
    private boolean isCreateEfs;
    private boolean isMountEfs;
    private boolean isUnmountEfs;
    private boolean isRevokeKey;
    private boolean isGetKeyList;
    private boolean isGetEfsList;
    private boolean isEncryptSdcard;
    private boolean isCameraStatus;
    private boolean isCameraEnable;
    private boolean isBluetoothStatus;
    private boolean isBluetoothEnable;
    private boolean isFormatSdcard;
    private boolean isPhoneEncryptionPassword;
    private boolean isPhoneEncryptionEnable;
    private boolean isPhoneEncryptionStatus;
    private boolean isPhoneEncryptionUpdatePassword;
    
    private boolean isApkName;

    // Editable Hosts tag sub elements
    private boolean isAddEditableHostName;
    private boolean isBlockEditableHostName;
    private boolean isAddEditableHostIp;
    private boolean isRemoveEditableHostName;
    private boolean isQueryEditableHostIp;

    /**
     * Each is reset to "" when its host element opens.
     */
    private String addEditableHostStr;
    private String blockEditableHostStr;
    private String addEditableHostIpStr;
    private String removeEditableHostStr;
    private String getEditableHostIpStr;

    // Threat tag sub elements
    private boolean isThreatEnable;
    private boolean isThreatMessage;
    private String ThreatEnableStr;

    private boolean isVolumeSetting;
    private boolean isSetMassStorage;
    private boolean isGetMassStorage;
    private boolean isSetADB;
    private boolean isGetADB;
    private boolean isPassCodeAge;
    private boolean isSetExpireThreshold;
    private boolean isGetExpireThreshold;
    private boolean isSetWarnThreshold;
    private boolean isGetWarnThreshold;
    
    /**
     * Each is reset to "" when its USB element opens, so one setter call starts from an empty
     * value.
     */
    private String setMassStorageStr;  
    private String getMassStorageStr;
    private String setADBStr;
    private String getADBstr;
    private String setPCAgeExpireThresholdStr;
    private String getPCAgeExpireThresholdStr;
    private String setPCAgeWarnThresholdStr;
    private String getPCAgeWarnThresholdStr;
    private String setAppSignModeStr;
    private String allowAppInstallStr;
    private String getAppSignModeStr;
    
    /**
     * Text of the innermost open element, including whitespace. It is reset to "" at every opening
     * tag.
     */
    private String characterStr;
    /**
     * These lists are replaced at every addgroup opening tag.
     */
    private ArrayList<String> addUserList;
    private ArrayList<String> removeUserList;
    private ArrayList<String> addPackageList;
    private ArrayList<String> removePackageList;
    
    private String NFCBlockStr;
    private String NFCStatusStr;
    private boolean isDataCaptureSetting;
    private boolean isDataCaptureCamStatus;
    private boolean isDataCaptureImgStatus;
    private boolean isDataCaptureFCamBlock;
    private boolean isDataCaptureBCamBlock;
    private boolean isDataCaptureImgBlock;
    private String DataCaptureCamStatusStr;
    private String DataCaptureFCamBlockStr;
    private String DataCaptureBCamBlockStr;
    private String DataCaptureImgStatusStr;
    private String DataCaptureImgBlockStr;
    
    /**
     * This is only ever cleared during parsing, once an unrecognised tag appears.
     */
    private boolean isDefinedTag;
    
    /**
     * Reads the xml file and populates the command lists.
     * @param xmlFilePath - Path of xml file.
     * @return - true on success
     */
    private boolean readFile(final String xmlFilePath) {
        
        // The result stays true unless the catch block runs.
        boolean isReadSucess = true;
        
        try {
            
            // Creating the SAX parser instance.
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            // A new factory and parser are built on every call, so no parser state carries over
            // between reads.
            final SAXParser saxParser = factory.newSAXParser();
            
            // external entities are not needed in the config file
            try {
                // The parser may throw a SAXException subclass for a feature it doesn't know or
                // support. That is caught below, and parsing then goes ahead with the parser's
                // defaults for entities.
                saxParser.getXMLReader().setFeature(
                        "http://xml.org/sax/features/external-general-entities", false);
                saxParser.getXMLReader().setFeature(
                        "http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // parser does not support these features
            }
            
            // The handler is a flag-driven state machine. Opening tags set the section and command
            // flags and check where each tag is nested. Closing tags hand text to setters, add
            // finished commands to lists and clear the flags. The flags live in fields of this
            // object and persist across calls.
            DefaultHandler handler = new DefaultHandler() {
                
                // For each opening tag: record it on the stack, reset the text, then set or check
                // the flags for that tag.
                public void startElement(final String uri,
                        final String localName, final String qName,
                        final Attributes attributes) throws SAXException {
                    
                    // The stack stores localName, while every tag comparison below uses qName. The
                    // names on the stack and the names being tested come from different SAX
                    // arguments.
                    currentElement.push(localName);
                    // Both the text and the buffer restart at every opening tag. Text that came
                    // before a child therefore never reaches the child's setter. The parent loses
                    // its earlier text once a child opens.
                    characterStr = "";
                    
                    characterBuffer = new StringBuffer();
                    
                    // checking for tag defined / undefined
                    if (isDefinedTag(localName) == false) {
                        // This is the only assignment to isDefinedTag here. Once one unrecognised
                        // tag has been seen, it stays false for the rest of the parse.
                        isDefinedTag = false;
                    }
                    
                    // Every tag comparison ignores case, so "MDMConfig" and "mdmconfig" are
                    // treated the same.
                    if (qName.equalsIgnoreCase("mdmconfig")) {
                        isMdmConfig = true;
                        
                    } else {
                        // Every element other than mdmconfig clears isMDMPresent, and nothing in
                        // this handler sets it true.
                        isMDMPresent = false;
                    }
                    
                    // Section tags are only recognised between <mdmconfig> and </mdmconfig>.
                    // Outside it a section opens nothing, and any of its child tags then throws
                    // below.
                    if (isMdmConfig) {
                        if (qName.equalsIgnoreCase("multiuser")) {
                            isMultiUser = true;
                            authentication = attributes
                                    .getValue("authentication");
                            multiUserEnabledStr = attributes
                                    .getValue("MUEnabled");
                        } else if (qName.equalsIgnoreCase("applock")) {
                            isAppLock = true;
                            applockEnabledStr = attributes.getValue("APEnabled");
                        } else if (qName.equalsIgnoreCase("SilentAppInstall")) {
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
                            // The value is reset when the section opens. Because its text is
                            // passed on without any subcommand check, a previous section's value
                            // can never be reused.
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
                            // Opening EmergencyApps empties both lists, so only the last
                            // EmergencyApps section's entries survive. The request string goes
                            // back to null. It becomes "" only when a ListEmergencyApps child
                            // opens, so null means no list request was seen in this section.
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
                    // Each child tag is accepted only while its parent section is open; otherwise
                    // an IllegalArgumentException is thrown. The exception leaves parse() and is
                    // caught in readFile, which then returns false. Everything gathered before
                    // that point stays as it was, because nothing here rolls it back.
                    if (isAppLock) {
                        if (qName.equalsIgnoreCase("addgroup")) {
                            // Fresh lists are created at every addgroup. Users and packages from
                            // one group are therefore never carried into the next group.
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

					if (isDataSeparationMode) {

						if (qName.equalsIgnoreCase("DSEnable")) {
							dataSeparationModeStr = "";
							isDSEnableDisable = true;

						} else if (qName.equalsIgnoreCase("DSDeleteAllUserData")) {
							dataSeparationDeleteAllUserDataStr = "";
							isDeleteDSAllUserData = true;

						} else if (qName.equalsIgnoreCase("DSDeleteUserData")) {
							// Unlike the other data-separation commands, this one has no string to
							// reset. Its values come from DSUserName children and are added to a
							// list when it closes.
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
                    // Unlike the other sections, status and enable are not rejected outside
                    // camerasetting. Anywhere else they open nothing and are ignored.
                    if (isCameraSetting) {
                        if (qName.equalsIgnoreCase("status")) {
                            isCameraStatus = true;
                            cameraStatusStr = "";

                        } else if (qName.equalsIgnoreCase("enable")) {
                            isCameraEnable = true;
                            cameraEnableStr = "";
                        }
                    }
                    // These are leaf checks. Fields such as username or password are only allowed
                    // while an adduser element is open, not just anywhere inside multiuser.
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
                    if (isMURemoveUser == false) {
                        if (qName.equalsIgnoreCase("removeusername")) {
                            throw new IllegalArgumentException(
                                    "remove user tag is not present");
                        }
                    }
                    // The generic names name, addpackage and removepackage are rejected anywhere
                    // outside an open addgroup. That includes other sections that might otherwise
                    // use them.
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
                    if (isAPRemoveGroup == false) {
                        if (qName.equalsIgnoreCase("groupname")) {
                            throw new IllegalArgumentException(
                                    "remove group tag is not present");
                        }
                    }

                    if (isDeleteDSUserData == false) {
                        if (qName.equalsIgnoreCase("DSUserName")) {
							throw new IllegalArgumentException(
									"delete user data tag is not present");
                        }
                    }

					if (isInstallKey == false) {
						if (qName.equalsIgnoreCase("keyname")) {
							throw new IllegalArgumentException(
									"Install key tag is not present");
						} else if (qName.equalsIgnoreCase("keyvalue")) {
							throw new IllegalArgumentException(
									"Install tag is not present");
						}
					}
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
                    if (isRevokeKey == false) {
						if (qName.equalsIgnoreCase("revokekeyname")) {
							throw new IllegalArgumentException(
									"revoke key tag is not present");
						}
                    }
                    if (isMountEfs == false) {
						if (qName.equalsIgnoreCase("mountefsname")) {
							throw new IllegalArgumentException(
									"mount efs tag is not present");
						} else if (qName.equalsIgnoreCase("mountlocation")) {
							throw new IllegalArgumentException(
									"mount efs is not present");
						}
                    }
                    if (isUnmountEfs == false) {
						if (qName.equalsIgnoreCase("unmountefsname")) {
							throw new IllegalArgumentException(
									"unmount efs tag is not present");
						} else if (qName.equalsIgnoreCase("unmountlocation")) {
							throw new IllegalArgumentException(
									"unmount efs is not present");
						}
                    }
                    if (isDeleteEfs == false) {
						if (qName.equalsIgnoreCase("deleteefsname")) {
							throw new IllegalArgumentException(
									"delete efs tag is not present");
						} else if (qName.equalsIgnoreCase("deleteefslocation")) {
							throw new IllegalArgumentException(
									"delete efs is not present");
						}
                    }
                    // location is accepted only inside getefslist. Used under any other parent, it
                    // aborts the parse.
                    if (isGetEfsList == false) {
						if (qName.equalsIgnoreCase("getlistenable")) {
							throw new IllegalArgumentException(
									"get efs list tag is not present");
						} else if (qName.equalsIgnoreCase("location")) {
							throw new IllegalArgumentException(
									"get efs list is not present");
						}
                    }
                    if (isEncryptSdcard == false) {
						if (qName.equalsIgnoreCase("encryptenable")) {
							throw new IllegalArgumentException(
									"Encrypt sdcard tag is not present");
						} else if (qName.equalsIgnoreCase("encryptkeyname")) {
							throw new IllegalArgumentException(
									"Encrypt sdcard is not present");
						}
            	    }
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
                    // Passcode-age children depend on the passcodeage flag, which only opens
                    // inside multiuser. So these four tags are valid only at multiuser >
                    // passcodeage.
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
					if (isVolumeSetting == false) {
						if (qName.equalsIgnoreCase("streamType")) {
							throw new IllegalArgumentException(
									"volume setting tag is not present");
						} else if (qName.equalsIgnoreCase("setVolume")) {
							throw new IllegalArgumentException(
									"volume setting tag is not present");
						}
					}
					if (isAddAppKey == false) {
						if (qName.equalsIgnoreCase("appPackageName")) {
							throw new IllegalArgumentException(
									"add app key tag is not present");
						} else if (qName.equalsIgnoreCase("appPackageSign")) {
							throw new IllegalArgumentException(
									"add app key tag is not present");
						}
					}
					if (isDeleteAppKey == false) {
						if (qName.equalsIgnoreCase("deletionMethod")) {
							throw new IllegalArgumentException(
									"delete app key tag is not present");
						} else if (qName.equalsIgnoreCase("packageOrSignatureName")) {
							throw new IllegalArgumentException(
									"delete app key tag is not present");
						}
                    }

					if (isPackageSetting == false) {
						if (qName.equalsIgnoreCase("ApplicationPackageName")) {
							throw new IllegalArgumentException(
									"package setings key tag is not present");
						} else if (qName.equalsIgnoreCase("PackageEnable")) {
							throw new IllegalArgumentException(
									"package setings tag is not present");
						}
					}
					// The AddPackageName and RemovePackageName checks run before the list flags
					// are set in this same call. So a name tag is valid only after an earlier
					// AddEmergencyList or RemoveEmergencyList start, never because of itself.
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
						// Opening ListEmergencyApps sets the request string to "", so a later
						// setter call starts from an empty value rather than null.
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
                
                // Closing tags run in two phases. First, any text collected for the element is
                // handed to the setter for the subcommand that is still open. Then the flags for
                // whatever just closed are cleared, and lists are flushed. The setters read the
                // flags, so this order matters. If a flag were cleared first, that element's own
                // text would never reach its setter.
                public void endElement(final String uri,
                        final String localName, final String qName)
                        throws SAXException {
                    
                    // check for empty string.
                    
                    if (characterStr.length() != 0) {
                        
                        // The pop happens only at the very end of this method, so peek still
                        // returns the element being closed. For example, on </keyname> the tag is
                        // keyname, not its parent.
                        String currentTag = currentElement.peek();
                        
                        // This is an else-if chain, so only the first open section in this order
                        // gets the text. If multiuser and applock were both open, multiuser would
                        // win. EmergencyApps sits outside the chain, so it is checked even after
                        // another section has taken the text.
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
                                    
                                    // Only one passcode-age subcommand gets the text. Expire is
                                    // checked before warn, and get before set.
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
                                
                                // Within applock, addgroup is checked before removegroup, and
                                // removegroup before appVerification.
                                if (isAPAddGroup) {
                                    
                                    setValuesToAddGroup(currentTag, characterStr);
                                    
                                } else if (isAPRemoveGroup) {
                                    
                                    setValuesToRemoveGroup(currentTag,
                                            characterStr);
                                    
                                }else if(isAppVerification) {
                                    // deleteAppKey is checked before addAppKey. If both were open,
                                    // the delete setter would take the text.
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

								// DSEnable is checked before DSDeleteAllUserData, and that before
								// DSDeleteUserData.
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
                                // All five host subcommands go to the same setter. The tag name
                                // passed with the text is what tells them apart.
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
                                // Both threat subcommands share one setter and are told apart by
                                // the tag name.
                                if (isThreatEnable) {

                                    setValuesToThreatSetting(currentTag,
                                            characterStr);
                                } else if (isThreatMessage) {
                                    setValuesToThreatSetting(currentTag,
                                            characterStr);
                                }
                            } else if (isDefaultHomeScreen) {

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
                                // Any text inside closeallactiveapps is passed on directly, with
                                // no child flag involved.
                                setValueToCloseAllActiveApps(currentTag,
                                        characterStr);
                            } else if (isSecureStorage) {
                                // Only the first open secure-storage command in this order gets
                                // the text.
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
                                // Volume and package settings also pass every text node straight
                                // to their setter. The collected values are added to a list only
                                // when the section itself closes.
                                setValueToVolumeSetting(currentTag, characterStr);
                            } else if (isPackageSetting) {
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
                                // Both NFC subcommands share one setter, keyed by the tag name.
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
                                // All five data-capture subcommands share one setter and are told
                                // apart by the tag name.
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
                            // This is a separate if, not part of the chain above, so emergency
                            // text is checked even when an earlier section branch already ran.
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
                    
                    // Clearing starts with the innermost flags, before the sections that contain
                    // them, so a parent's end tag never sees a stale child flag from its own
                    // section.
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
                    
                    if (isAppVerification) {
                        
                        if (qName.equalsIgnoreCase("deleteAppKey")) {
                            
                            // The entry is added to the list while the flag is still set, then the
                            // flag is cleared. This runs once per closing deleteAppKey, so each
                            // element adds exactly one entry.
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
                    
                    if (isMultiUser) {
                        
                        if (qName.equalsIgnoreCase("adduser")) {
                            
                            // One user is added per closing adduser, after its username, password,
                            // admin and enabled text has been stored by the setters.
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
                        
                        // This runs on every closing tag while applock is open. It receives the
                        // closing tag name, not text, so empty elements inside a group are seen
                        // here as well.
                        setValuesToAddGroupLists(qName);
                        
                        if (qName.equalsIgnoreCase("addgroup")) {
                            
                            // The group is added only when addgroup closes, after all of its
                            // member and package tags have been handled.
                            addGroupToList();
                            isAPAddGroup = false;
                            
                        } else if (qName.equalsIgnoreCase("removegroup")) {
                            
                            addRemoveGroupToList();
                            isAPRemoveGroup = false;
                        }
                        
                        else if (qName.equalsIgnoreCase("appVerification")) {
                            // Closing appVerification clears its flag. Any of its child tags
                            // opened after this point will throw.
                            isAppVerification = false;
                        }
                        
                    }
                    
					if (isDataSeparationMode) {
						if (qName.equalsIgnoreCase("DSEnable")) {
							isDSEnableDisable = false;
						} else if (qName.equalsIgnoreCase("DSDeleteAllUserData")) {
							isDeleteDSAllUserData = false;
						}

						else if (qName.equalsIgnoreCase("DSDeleteUserData")) {
							// Each closing DSDeleteUserData adds one entry built from the
							// DSUserName text gathered inside it.
							addDSDeleteUserDataToList();
							isDeleteDSUserData = false;
						}
					}
                    
                    if (isSilentAppInstall) {
                        if (qName.equalsIgnoreCase("apkname")) {
                            
                            // One APK entry is added per closing apkname.
                            addSilentAppInstallToList();
                            isApkName = false;
                        }
                        
                    }
                    if (isSilentAppUninstall) {
                        if (qName.equalsIgnoreCase("UninstallPackage")) {
                            
                            // One package is added per closing UninstallPackage. The list was
                            // cleared when its SilentAppUninstall section opened.
                            addSilentAppUninstallToList();
                            isSilentPackageName = false;
                        }
                        
                    }
                    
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
                            isAddEditableHostIp = false;
                        }
                    }
                    
                    if (isThreatSetting) {
                        if (qName.equalsIgnoreCase("ThreatEnable")) {
                            isThreatEnable = false;
                        } else if (qName.equalsIgnoreCase("ThreatMessage")) {
                            isThreatMessage = false;
                        }
                    }
                    if (isMaxFailedLoginAttempt) {
                        if (qName.equalsIgnoreCase("numberofattempts")) {
                            isNumberOfAttempts = false;
                        }
                    }
                    
                    if (isCloseAllActiveApps) {
                        if (qName.equalsIgnoreCase("closeallactiveapps")) {
                            // The section flag is cleared on its own closing tag, after its text
                            // was dispatched above.
                            isCloseAllActiveApps = false;
                        }
                    }
                    if (isDefaultHomeScreen) {
                        if (qName.equalsIgnoreCase("packageName")) {
                            
                            // One home package entry is added per closing packageName inside
                            // DefaultHomeScreen.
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
                    
                    if (isSecureStorage) {
                    	if (qName.equalsIgnoreCase("installkey")) {
							// Each secure-storage command is added to its list on its own closing
							// tag. getkeylist, formatsdcard and the phone-encryption commands only
							// clear their flags here.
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
                    
                    if (isEmergencyApps) {
					
                        // Add and remove are two independent ifs, so one closing tag can only
                        // match the one whose name it carries.
                        if (isEmergencyAppsAdd && qName.equalsIgnoreCase("AddPackageName")) {
							
							addEmergencyAppToAddList();
							isEmergencyAppsAddName = false;
						}
                        
                        if (isEmergencyAppsRemove && qName.equalsIgnoreCase("RemovePackageName")) {
							
							addEmergencyAppToRemoveList();
							isEmergencyAppsRemoveName = false;
						}
                    
						// Clearing the list flags after the name checks above keeps a closing
						// AddPackageName counted while AddEmergencyList is still open.
						if (qName.equalsIgnoreCase("ListEmergencyApps")) {
							isEmergencyAppsList = false;
						} else if (qName.equalsIgnoreCase("AddEmergencyList")) {
							isEmergencyAppsAdd = false;
						} else if (qName.equalsIgnoreCase("RemoveEmergencyList")) {
							isEmergencyAppsRemove = false;
						}
					}
                    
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
                    
                    // Section flags are cleared last, after every child check has run for this
                    // closing tag. volumeSetting and PackageSetting add their collected values to
                    // a list only here, once per section.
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
                   
                    
                    // mdmconfig is cleared regardless of the section state. This check stays
                    // before the final pop so that peek above still returns this element.
                    if (qName.equalsIgnoreCase("mdmconfig")) {
                        
                        isMdmConfig = false;
                        
                    }
                    
                    // leaving the current tag
                    
                    currentElement.pop();
                    
                }
                
                // A SAX parser may deliver one text node in several calls. For example, "abcdef"
                // can arrive as "abc" then "def". Appending to the buffer keeps the whole node.
                // Text that arrives before the first startElement is dropped because the buffer is
                // still null.
                public void characters(final char[] ch, final int start,
                        final int length) throws SAXException {
                    
                    if (characterBuffer != null) {
                        
                        // This copies ch[start] to ch[start + length - 1]. For example, start 4
                        // and length 3 appends ch[4], ch[5] and ch[6]. The rest of the array
                        // belongs to the parser and can hold unrelated data.
                        for (int i = start; i < start + length; i++) {
                            
                            characterBuffer.append(ch[i]);
                            
                        }
                        
                        // The string is rebuilt on every call, so it always holds all text since
                        // the last startElement. That includes whitespace and text that follows a
                        // closed child.
                        characterStr = characterBuffer.toString();
                        
                    }
                    
                }
                
            };
            
            // If getFile returns null, nothing is parsed and the method still returns true.
            File xmlFile = getFile(xmlFilePath);
            
            if (xmlFile != null) {
                
                // Exceptions thrown inside the handler, including the IllegalArgumentException for
                // misplaced tags, pass through parse() to the catch below.
                saxParser.parse(xmlFile, handler);
                
            }
            
        } catch (Exception e) {
            
            // Any failure lands here: factory, parser, I/O, syntax or misplaced tags. Each one is
            // reported through ErrorLogger with the same syntax message.
            Log.e("mdmconfig", "File Handler Not yet Ready to Parse");
            
            if (currentElement.isEmpty() && currentElement.size() != 0 && !currentElement.empty()) {
                
                if (!isMDMPresent) {
                    
                    String errorStr = "Invalid mdmconfig.xml file.Please check syntax of the xml file";
                    
                    ErrorLogger.getInstance().logError(errorStr);
                }
                
            } else {
                
                String errorStr = "Invalid mdmconfig.xml file.Please check syntax of the xml file";
                
                ErrorLogger.getInstance().logError(errorStr);
                
            }
            
            // This is the only place the result becomes false.
            isReadSucess = false;
        }
        
        return isReadSucess;
    }
}
