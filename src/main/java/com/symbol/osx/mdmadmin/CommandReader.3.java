package com.symbol.osx.mdmadmin;
import java.util.ArrayList;

/**
 * Read-only view over the parsed configuration values. Every getter is gated on isValid: when it
 * is false, flag getters report -1 or false, strings report "" or null, and list getters return an
 * empty list.
 */
public class CommandReader implements IMDMConfigCommand 
{
	private boolean isValid;

	private String authentication;
	private String multiUserEnabledStr;
	private String applockEnabledStr;
	private int numberOfLoginAttemptsCount;
	private String closeAllActiveAppsStr;
	private String dataSeparationModeStr;
	private String dataSeparationDeleteAllUserDataStr;
	private String cameraStatusStr;
	private String cameraEnableStr;
	private String keyListStr;
	private String formatSdcardStr;
	private String phoneEncryptionPasswdStr;
	private String phoneEncryptionEnableStr;
	private String phoneEncryptionStatusStr;
	private String phoneEncryptionUpdatePasswdStr;

	
	private String bluetoothStatusStr;
	private String bluetoothEnableStr;
	private String setMassStorageStr;
	private String getMassStorageStr;
	
	private String setADBStr;
	private String getADBstr;
	private String blockBrowserStr;
	private String browserStatusStr;
	
	private String PasswdHistoryStatusStr;
	private String PasswdHistoryEnableStr;
	private String PasswdHistoryCountStr;
	private String ComplexPasswdEnableStr;
	private String ComplexPasswdStatusStr;
	private String NFCBlockStr;
	private String NFCStatusStr;
	private String forceRebootEnableStr;
	private String LockDeviceStr;
	private String LockStatusStr;
	private String emergencyListRequestStr;
	

	private ArrayList<AppLockAddGroup> appLockAddGroupList;
	private ArrayList<AppLockRemoveGroup> appLockRemoveGroupList;
	private ArrayList<MultiUserAddUser> multiUserAddUserList;
	private ArrayList<MultiUserRemoveUser> multiUserRemoveUserList;
	private ArrayList<DeleteDSUserData> deleteDSUserDataList;
	private ArrayList<LdapServerInfo> ldapServerInfoList;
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
	private ArrayList<String> emergencyAppAddList;
	private ArrayList<String> emergencyAppRemoveList;

	@Override
	public ArrayList<MultiUserAddUser> getAddUserList() {
		// While invalid, the stored list is cleared in place, not just hidden. Its entries stay
		// gone even if isValid later turns true, and a caller holding an earlier reference also
		// sees it emptied. When valid, the field is returned as is, so a null field comes back as
		// null.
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

	@Override
	public int getMultiUserValue() {
		// Tri-state result: -1 means invalid or not set, 1 means the text equals "true" ignoring
		// case, and 0 means any other text. There is no trim here, so " true" yields 0, unlike the
		// getters that trim.
		int value = -1;
		if (!isValid) {
			return value;
		}
		if((multiUserEnabledStr != null)){
			value = Boolean.parseBoolean(multiUserEnabledStr) == true?1:0;	
		}
		return value;
	}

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

	@Override
	public String getAuthentication() {
		// This overwrites the field, so after one call while invalid the previous value is lost
		// for later calls too. The result is never null.
		if (!isValid || (authentication == null)) {
			authentication = "";
		}
		return authentication;
	}

	@Override
	public LdapServerInfo getLdapServerInformation() {

		LdapServerInfo temp =null;
		if (!isValid) {
			temp = new LdapServerInfo();
		}
		else{
			// Requires ldapServerInfoList to be non-null whenever isValid is true, otherwise
			// size() throws NullPointerException.
			if(ldapServerInfoList.size() != 0)
			{
				// Only the first server is used and further entries are ignored. The stored object
				// itself is returned.
				temp = ldapServerInfoList.get(0);
			}
			else{
				// An empty LdapServerInfo rather than null, so this getter never returns null.
				temp = new LdapServerInfo();
			}
		}
		return temp;

	}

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
	
	@Override
	public boolean getEmergencyListRequest(){
		boolean flag = false;
		if(!isValid || emergencyListRequestStr == null){
			return flag;
		}
		// Plain boolean: invalid, unset and any text other than "true" all give false and cannot
		// be told apart.
		flag =  Boolean.parseBoolean(emergencyListRequestStr.trim());
		return flag;
	}
	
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

	@Override
	public int getMaximumFailedLoginAttempts() {
		int count = -1;
		if (isValid) {
			// The count is kept as an int and returned without parsing. If it was never assigned
			// it is 0, the int default, which differs from the -1 reported for invalid.
			count = numberOfLoginAttemptsCount;
		}

		return count;
	}

	@Override
	public int getCloseAllActiveApps() {
		int value = -1;
		if (!isValid) {
			return value;
		}
		// Untrimmed like getMultiUserValue, so surrounding spaces turn "true" into 0.
		if((closeAllActiveAppsStr != null)){
			value = Boolean.parseBoolean(closeAllActiveAppsStr) == true?1:0;	
		}
		return value;
	}

	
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
	
	@Override
	public String getHomeScreenPackageName() {
		String packageName = null;
		if (isValid && homePackageNameList != null) {
			// Exactly one entry is required. An empty list or several entries both yield null.
			if(homePackageNameList.size() == 1) {
				packageName = homePackageNameList.get(0);
			}
		}
		return packageName;
	}

	@Override
	public int getCameraStatus() {
		int cameraStatus = -1;
		if (!isValid) {
			return cameraStatus;
		}
		if(cameraStatusStr != null){
			// Trimmed before parsing, so " TRUE " yields 1 and "yes" yields 0.
			cameraStatus = Boolean.parseBoolean(cameraStatusStr.trim()) == true ? 1:0;
		}
		return cameraStatus;
	}
	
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
	
	@Override
	public int getPasswdHistoryStatusValue() {


		int status = -1;
		if (!isValid) {
			return status;
		}
		// Trimmed before parsing; -1 when invalid or unset, otherwise 1 or 0.
		if(PasswdHistoryStatusStr != null){
			status = Boolean.parseBoolean(PasswdHistoryStatusStr.trim()) == true ? 1:0;
		}

		return status;
	}
	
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
	
	@Override
	public int getPasswdHistoryCountValue() {

		int status = -1;
		if (!isValid) {
			return status;
		}
		if(PasswdHistoryCountStr != null){
			// Parsed as a number, not a flag. For example " 5 " gives 5, while text such as "five"
			// throws NumberFormatException instead of returning -1.
			status = Integer.parseInt(PasswdHistoryCountStr.trim());
		}

		return status;
	}
	
	@Override
	public boolean getComplexPasswdStatusValue() {


		// Invalid and unset both read as false, so unlike the int getters there is no separate
		// "not set" value.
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

		// Invalid or unset also reads as false, the same as NFC explicitly disabled.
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

		// Invalid or unset also reads as false, indistinguishable from an unlocked device.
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
	
	@Override
	public boolean getForceRebootValue() {

		// Invalid or unset means no reboot is requested.
		boolean forceReboot = false;
		if (!isValid) {
			return forceReboot;
		}
		if (forceRebootEnableStr != null) {
			forceReboot = Boolean.parseBoolean(forceRebootEnableStr.trim());
		}
		return forceReboot;
	}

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
	
	public String getPhoneEncryptionPasswordValue() {
		// Returns the trimmed text. Null covers both invalid and unset, and an all-blank value
		// comes back as "".
		if(!isValid){
			return null;
		} else if(phoneEncryptionPasswdStr != null) {
			return phoneEncryptionPasswdStr.trim();
		}
		return null;
	}

	public int getPhoneEncryptionEnableValue() {
		// Tri-state like the other flags: -1 invalid or unset, 1 for "true" ignoring case and
		// surrounding spaces, 0 otherwise.
		int returnVal = -1;
		if(!isValid){
			return returnVal;
		} else if(phoneEncryptionEnableStr != null) {
			returnVal = Boolean.parseBoolean(phoneEncryptionEnableStr.trim()) == true ? 1:0;
		}
		return returnVal;
	}

	public int getPhoneEncryptionStatusValue() {
		int returnVal = -1;
		if(!isValid){
			return returnVal;
		} else if(phoneEncryptionStatusStr != null) {
			returnVal = Boolean.parseBoolean(phoneEncryptionStatusStr.trim()) == true ? 1:0;
		}
		return returnVal;
	}

	public String getPhoneEncryptionUpdatePasswordValue() {
		// Same rules as getPhoneEncryptionPasswordValue: trimmed text, or null when invalid or
		// unset.
		if(!isValid){
			return null;
		} else if(phoneEncryptionUpdatePasswdStr != null) {
			return phoneEncryptionUpdatePasswdStr.trim();
		}
		return null;
	}

}
