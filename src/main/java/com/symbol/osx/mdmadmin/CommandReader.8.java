package com.symbol.osx.mdmadmin;

import android.util.Patterns;
import java.util.ArrayList;
import java.util.List;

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
public class CommandReader implements IMDMConfigCommand 
{
    /**
     * Each Temp list holds entries as parsed, valid or not. fillMDMConfigInformation copies only
     * the valid ones into the matching final list. Both sets of lists must be non-null when it
     * runs.
     */
    private ArrayList<MultiUserAddUserCreator> multiUserAddUserListTemp;
	
	private ArrayList<AppLockAddGroup> appLockAddGroupListTemp;
	private ArrayList<AppLockAddGroup> appLockAddGroupList;
	
	private ArrayList<AppLockRemoveGroup> appLockRemoveGroupListTemp;
	private ArrayList<AppLockRemoveGroup> appLockRemoveGroupList;
    private ArrayList<LdapServerInfo> ldapServerInfoListTemp;
    private ArrayList<SSInstallKeyInfo> installKeyInfoListTemp;
    private ArrayList<LdapServerInfo> ldapServerInfoList;

    /**
     * For each setting string, null means the tag was absent and its check is skipped. An empty
     * value is logged as an error and marks the whole configuration invalid.
     */
    private String authentication;
    private String multiUserEnabledStr;
    private String applockEnabledStr;
    private String numberOfAttempts;
    /**
     * Set only from numberOfAttempts in fillMDMConfigInformation. Any value at or below zero is
     * stored as -2.
     */
    private int numberOfLoginAttemptsCount;
    private String closeAllActiveAppsStr;
    private String dataSeparationModeStr;
    private String dataSeparationDeleteAllUserDataStr;
    private String packageName;
    private String cameraStatusStr;
    private String cameraEnableStr;
    private String keyListStr;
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
    private String setAppSignModeStr;
    private String allowAppInstallStr;
    private String getAppSignModeStr;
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
    private String emergencyListRequestStr;
    private ArrayList<MultiUserAddUser> multiUserAddUserList;
    private ArrayList<MultiUserRemoveUser> multiUserRemoveUserList;
    private ArrayList<DeleteDSUserData> deleteDSUserDataList;
    private ArrayList<SilentAppInstall> silentAppInstallList;
    /**
     * After fillMDMConfigInformation this holds at most one name, because more than one
     * packageName tag rejects them all.
     */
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
    private ArrayList<PackageSettings> packageSettingInfoList;
    private ArrayList<MultiUserRemoveUser> multiUserRemoveUserListTemp;
    private ArrayList<DeleteDSUserData> deleteDSUserDataListTemp;
    private ArrayList<SilentAppInstall> silentAppInstallListTemp;
    private ArrayList<String> homePackageNameTemp;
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
	 * Validates every parsed setting and copies valid list entries into their final lists. It
	 * never stops at the first error: each invalid entry or value logs its own message and clears
	 * the result, so one call reports all problems in one pass. Returns true only when nothing
	 * failed. All Temp and final lists must be non-null before the call. Entries are appended and
	 * no list is cleared here, so a second call adds the valid entries again.
	 */
	private boolean fillMDMConfigInformation() 
	{
        // Starts true and is only ever set to false below; no later check can set it back.
        boolean isvalidInformation = true;
        // Every list loop below follows the same rule. A valid entry is rebuilt through its
        // constructor from its getters, and that new object, not the parsed one, goes to the final
        // list. An invalid entry adds nothing, logs every message in its error list and clears the
        // result. An empty Temp list adds nothing and logs nothing.
        for (MultiUserAddUserCreator temp : multiUserAddUserListTemp) {
            if (temp.isValid()) {
                // Boolean.parseBoolean yields true only for "true" in any letter case. null,
                // "yes", "1" or " true" all give false, so these two flags can never fail
                // validation here.
                boolean isAdmin = Boolean.parseBoolean(temp.getAdmin());
                boolean isEnabled = Boolean.parseBoolean(temp.getEnabled());
                MultiUserAddUser tempUser = new MultiUserAddUser(temp.getUserName(), temp.getHashedPassword(), isEnabled, isAdmin, temp.getAuthentication());
                multiUserAddUserList.add(tempUser);
            } else {
                // Every message of an invalid entry is logged, not just the first, so one bad user
                // can add several lines to the log.
                List<String> errorlist = temp.getErrorMessageList();
                for (String error : errorlist) {
                    ErrorLogger.getInstance().logError(error);
                }
                isvalidInformation = false;
            }
        }

        // Entries of this type report a single message through getErrorMessage rather than a list,
        // so exactly one line is logged per invalid entry.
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
        // A group is copied by passing its four user and package lists to a new AppLockAddGroup;
        // an invalid group adds nothing to the final list.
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
            // Only the exact empty string counts as empty here because nothing is trimmed. A value
            // of spaces skips this branch and is handed to isValidBoolean as it is.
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

        // Whether a blank or space-only value counts as empty is decided by isNotEmptyValue. Only
        // a non-empty value is passed on to isValidAuthentication.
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
            // As with MUEnabled, the value is not trimmed, so only "" is reported as empty.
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
            ErrorLogger.getInstance().logError("Only one packageName tag is allowed ");
            isvalidInformation = false;
        } else {
            for (String temp : homePackageNameTemp) {
                // The value is not trimmed, so a value made only of spaces passes and is copied. A
                // null element would throw here.
                if (temp.equalsIgnoreCase("")) {
                    ErrorLogger.getInstance().logError("packageName tag is containing empty value");
                    isvalidInformation = false;
                } else {
                    // This local packageName shadows the field of the same name, and the field is
                    // not touched here. new String gives a separate String object with the same
                    // characters.
                    String packageName = new String(temp);
                    homePackageNameList.add(packageName);
                }
            }
        }

        //To access the number of login attempts before device wipe information
        if (numberOfAttempts != null) {
            // The emptiness test trims, but parseInt below gets the raw value. A value such as "
            // 5" with surrounding spaces therefore throws and is reported as invalid rather than
            // read as 5.
            if (numberOfAttempts.trim().equalsIgnoreCase("")) {
                ErrorLogger.getInstance().logError("numberofattempts tag is empty");
                isvalidInformation = false;
            } else {
                try {
                    // Worked values: "3" gives 3, "0" and "-7" both end as -2, and "abc" or
                    // "99999999999" (beyond int range) throw. On failure
                    // numberOfLoginAttemptsCount keeps whatever it held before this call.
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
            // Trimmed for the emptiness test only; isValidBoolean receives the untrimmed value,
            // unlike most boolean checks further down.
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
            // Same rule as DSEnable: trimmed for the emptiness test, untrimmed for isValidBoolean.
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

        // Only emptiness is checked; any non-blank text is accepted as the password unchanged.
        if (phoneEncryptionPasswdStr != null) {
            if (phoneEncryptionPasswdStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Phone Encryption Password tag is containing empty value");
            }
        }
        // Only emptiness is checked; any non-blank text is accepted as the new password unchanged.
        if (phoneEncryptionUpdatePasswdStr != null) {
            if (phoneEncryptionUpdatePasswdStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Phone Encryption Update Password tag is containing empty value");
            }

        }
        //To access the addition of Host Name attribute sub-creators
        if (addEditableHostStr != null) {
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
            // Same two-step check as for adding a host name: DOMAIN_NAME must match and an IP
            // address is refused.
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
            // Here the roles are reversed: only a value matching IP_ADDRESS is accepted, and a
            // host name fails. The value is lowercased but not trimmed before matching.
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
            // Same two-step check as for adding a host name: DOMAIN_NAME must match and an IP
            // address is refused.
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
            // This value is checked as a host name, like the add, block and remove values.
            // DOMAIN_NAME must match and an IP address is refused.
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
            // Only emptiness is checked; the message text itself is not validated.
            if (ThreatMessageStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("Threat Message tag is containing empty value");
            }
        }

        //To access/get the user for Data Capture Camera Status information
        if (DataCaptureCamStatusStr != null) {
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
            // The getter tags for the passcode age thresholds take a boolean, while the matching
            // setter tags below go through isValidDays.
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
            if (setPCAgeExpireThresholdStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("SetPassCodeAgeExpireThreshold tag is containing empty value");
            } else {
                // The accepted range for the setter is decided entirely by isValidDays.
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

        // Volume entries follow the same copy-or-log rule. This loop runs after the passcode
        // checks, so its messages follow theirs in the log.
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
            if (setAppSignModeStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("setAppVerifySignModes tag is containing empty value");
            } else {
                // The logged text tells the user the mode must be 0 to 2; the range itself is
                // enforced by isValidMode.
                if (!(isValidMode(setAppSignModeStr.trim()))) {
                    isvalidInformation = false;
                    ErrorLogger.getInstance().logError("setAppVerifySignMode tag is containing invalid value" + ", mode value should be between 0 to 2");
                }
            }
        }
        //Set Check for AppInstall mode
        if (allowAppInstallStr != null) {
            // Only emptiness is checked here; no boolean or mode test is applied to this value.
            if (allowAppInstallStr.trim().equalsIgnoreCase("")) {
                isvalidInformation = false;
                ErrorLogger.getInstance().logError("allowAppInstall tag is containing empty value");
            }
        }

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
                    // Trimmed before parsing, so " 4 " is read as 4. Zero and negative numbers
                    // fail with the greater-than-zero message. Non-digits, or digits beyond int
                    // range, throw NumberFormatException and log the non-numeric message instead.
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
        // False if any list entry or setting above failed. The final lists still hold every valid
        // entry, including those copied after the first failure.
        return isvalidInformation;
    }

}
