package com.symbol.osx.mdmadmin;

import android.util.Log;
import java.util.ArrayList;

// Holds the setters that store parsed XML tag values, and the methods that wrap collected
// values into entry objects and queue them.
public class CommandReader implements IMDMConfigCommand{

    private String addUserName;
    private String removeUserName;
    private ArrayList<MultiUserAddUserCreator> multiUserAddUserListTemp;
    private ArrayList<MultiUserRemoveUser> multiUserRemoveUserListTemp;
    private String deleteDSUserData;
    private ArrayList<DeleteDSUserData> deleteDSUserDataListTemp;
    private String serverName;
    private String serverIp;
    private String serverPort;
    private String encryptionType;
    private String searchBase;
    private String authentication;

    private ArrayList<LdapServerInfo> ldapServerInfoListTemp;

    private String apkName;
    private ArrayList<SilentAppInstall> silentAppInstallListTemp;
    private String groupName;
    private String removeGroupName;
    private ArrayList<AppLockAddGroup> appLockAddGroupListTemp;
    private ArrayList<AppLockRemoveGroup> appLockRemoveGroupListTemp;

    private String packageName;

    private ArrayList<String> homePackageNameTemp;

    private ArrayList<String> silentAppUninstallList;
    private String hashedpassWord;

    private ArrayList<SSInstallKeyInfo> installKeyInfoListTemp;


    private String installKeyName;


    private String installKeyValue;


    private ArrayList<EfsCreator> createEfsListTemp;


    private ArrayList<EfsMounter> mountEfsListTemp;
    private ArrayList<EfsUnMounter> unmountEfsListTemp;
    private ArrayList<EfsDeleter> deleteEfsListTemp;
    private ArrayList<EfsListGetter> getEfsListTemp;

    private ArrayList<KeyRevoker> keyRevokerListTemp;
    private String efsName;
    private String efsStorageType;
    private String efsKeyName;
    private String efsMountPath;
    private String efsListLocationStr;
    private String autoMount;
    private String volumeSize;

    private String mountEfsName;
    private String mountEfsLocation;
    private String unmountEfsName;
    private String unmountEfsLocation;
    private String revokeKeyName;
    private String deleteEfsName;
    private String deleteEfsLocation;
    private String getEfsListEnable;


    private  String enabledStr;
    private  String adminStr;

    private ArrayList<String> addUserList;
    private ArrayList<String> removeUserList;
    private ArrayList<String> addPackageList;
    private ArrayList<String> removePackageList;
    private ArrayList <EncryptSdcardInfo> encryptSdcardListTemp;

    private String encryptSdcardEnable;
    private String encryptSdcardKeyname;

    private ArrayList<VolumeSetting> volumeSettingInfoListTemp;
    private ArrayList<AddAppKey> addAppKeyInfoListTemp;
    private ArrayList<DeleteAppKey> deleteAppKeyInfoListTemp;
    private ArrayList<PackageSettings> packageSettingInfoListTemp;

    private String streamTypeStr;
    private String setVolumeStr;
    private String setAppSignModeStr;
    private String allowAppInstallStr;
    private String appPackageNameStr;
    private String appPackageSignStr;
    private String deleteAppByStr;
    private String deleteAppNameStr;
    private String appPKGNameStr;
    private String appPKGEnableStr;
    private String setPCAgeExpireThresholdStr;
    private String setPCAgeWarnThresholdStr;
    private ArrayList<String> emergencyAppAddList;
    private ArrayList<String> emergencyAppRemoveList;
    private String emergencyPackageNameStr;

    private String emergencyListRequestStr;


    /**
     * Tag names match case-insensitively. A tag that does not match leaves the field unchanged,
     * and a repeated tag overwrites the earlier value.
     */
    private void setValueToSetAppVerifySignMode(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("setAppVerifySignMode"))
            setAppSignModeStr = trim;
    }
    private void setValueToAllowAppInstall(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("allowAppInstall"))
            allowAppInstallStr = trim;
    }
    /**
     * The XML tag is setPasswordExpireThreshold, even though the method and field names say PCAge.
     */
    private void setValueToSetPCAgeExipreThreshold(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("setPasswordExpireThreshold"))
            setPCAgeExpireThresholdStr = trim;
    }
    /**
     * The XML tag is setPasswordWarnThreshold, which is stored in the PCAge warn field.
     */
    private void setValueToSetPCAgeWarnThreshold(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("setPasswordWarnThreshold"))
            setPCAgeWarnThresholdStr = trim;
    }

    /**
     * Each call sets at most one of the two fields, and a tag matching neither is ignored.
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
    private void setValueToAddAppKey(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("appPackageName"))
            appPackageNameStr = trim;
        else if(currentTag.equalsIgnoreCase("appPackageSign"))
            appPackageSignStr = trim;

    }

    private void setValueToDeleteAppKey(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("deletionMethod"))
            deleteAppByStr = trim;
        else if(currentTag.equalsIgnoreCase("packageOrSignatureName"))
            deleteAppNameStr = trim;

    }

    /**
     * AddPackageName and RemovePackageName both write emergencyPackageNameStr. The list that
     * receives the name depends only on whether addEmergencyAppToAddList or
     * addEmergencyAppToRemoveList is called next.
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
    private void setValueToRequestEmergencyAppList(String currentTag, String trim){
        if(currentTag.equalsIgnoreCase("ListEmergencyApps"))
            emergencyListRequestStr = trim;
    }

    private void addLdaSerevrInfoToList(){
        LdapServerInfo ldapInfo = new LdapServerInfo(serverName, serverIp, serverPort, encryptionType,searchBase);
        // The entry is built from the current field values before the clear call. Swapping these
        // steps would hand the constructor whatever the clear leaves.
        ldapServerInfoListTemp.add(ldapInfo);
        clearLdapServerInfoFileds();
    }

    private void addAddUserToList(){
        String tempAuthentication = authentication;
        // The constructor never receives a null authentication, because a missing tag becomes ""
        // first. The other fields, such as hashedpassWord, enabledStr and adminStr, are passed as
        // they stand and may be null.
        if (authentication == null) {
            tempAuthentication = "";
        }
        MultiUserAddUserCreator tempAddUser = new MultiUserAddUserCreator(addUserName,hashedpassWord,enabledStr, adminStr,tempAuthentication);
        multiUserAddUserListTemp.add(tempAddUser);
        clearAddUserFileds();
    }

    private void addRemoveUserToList(){
        MultiUserRemoveUser tempRemoveUser = new MultiUserRemoveUser(removeUserName);
        multiUserRemoveUserListTemp.add(tempRemoveUser);
        // Fields are reset to "" rather than null. After the first entry, a later entry whose tag
        // never arrived therefore carries "" instead of null.
        removeUserName = "";
    }
    private void addDSDeleteUserDataToList(){
        DeleteDSUserData tempDSDeleteUserDataUser = new DeleteDSUserData(deleteDSUserData);
        deleteDSUserDataListTemp.add(tempDSDeleteUserDataUser);
        deleteDSUserData = "";
    }

    private void addGroupToList(){
        // The group receives the four user and package list references as they are at this moment,
        // and the clear call runs only afterwards.
        AppLockAddGroup tempAddGroup = new AppLockAddGroup(groupName,addUserList,removeUserList,removePackageList,addPackageList);
        appLockAddGroupListTemp.add(tempAddGroup);
        clearAddGroupFileds();
    }
    private void addRemoveGroupToList(){
        AppLockRemoveGroup tempRemoveGroup = new AppLockRemoveGroup(removeGroupName);
        appLockRemoveGroupListTemp.add(tempRemoveGroup);
        removeGroupName = "";
    }
    private void addSilentAppInstallToList(){
        SilentAppInstall tempSilentAppInstall = new SilentAppInstall(apkName);
        silentAppInstallListTemp.add(tempSilentAppInstall);
        apkName = "";
    }
    private void addSilentAppUninstallToList(){
        // Only a null packageName is rejected and logged, and then nothing is added and the field
        // stays null. The "" left behind by an earlier add passes this check and is queued as an
        // empty name.
        if(packageName!=null) {
            // The name is trimmed again here, so surrounding whitespace is dropped even if the
            // setter stored it untrimmed.
            silentAppUninstallList.add(packageName.trim());
            packageName = "";
        }else {
            Log.e("mdmconfig","Received null package name, ideally this should not happen");
        }
    }

    private void addEmergencyAppToAddList(){
        // This follows the uninstall rule. A null name is logged and skipped, while "" left by a
        // previous add is trimmed and queued.
        if(emergencyPackageNameStr != null) {
            emergencyAppAddList.add(emergencyPackageNameStr.trim());
            emergencyPackageNameStr = "";
        } else {
            Log.e("mdmconfig","Received null package name, ideally this should not happen");
        }
    }

    private void addEmergencyAppToRemoveList(){
        if(emergencyPackageNameStr != null) {
            emergencyAppRemoveList.add(emergencyPackageNameStr.trim());
            emergencyPackageNameStr = "";
        } else {
            Log.e("mdmconfig","Received null package name, ideally this should not happen");
        }
    }

    private void addDefaultHomePackageNameToList(){
        // packageName must not be null here, because trim() on null throws NullPointerException.
        // The same field also feeds addSilentAppUninstallToList, and each of the two methods
        // blanks it after use, so the first one called consumes the value.
        homePackageNameTemp.add(packageName.trim());
        packageName = "";
    }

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
}
