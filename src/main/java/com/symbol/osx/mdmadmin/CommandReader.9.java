package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class CommandReader implements IMDMConfigCommand {

   private boolean isDefinedTag;
   private ArrayList<String> allowedTagsList;

   /**
    * Null and "" both give false. Whitespace is not trimmed, so " " counts as non-empty.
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
    * Case is ignored, so "TRUE" passes, but nothing is trimmed, so " true" fails. A null value
    * throws NullPointerException instead of returning false; check it with isNotEmptyValue()
    * first.
    */
   private boolean isValidBoolean(String value) {
      boolean isValidBoolean = false;
      if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
         isValidBoolean = true;
      }
      return isValidBoolean;
   }

   /**
    * Accepts 0 through 366 inclusive. For example, "366" passes and "367" fails. A null, blank,
    * non-numeric or out-of-int-range string makes parseInt throw NumberFormatException, which
    * becomes false. A leading sign is parsed, so "+5" passes and "-1" fails on the range check.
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
    * Accepts only 0, 1 or 2 after parsing. Unparseable, null or overflowing input is reported as
    * false, not thrown.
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
    * Accepts "remote" or "local" in any letter case, with no trimming. A null value throws
    * NullPointerException.
    */
   private boolean isValidAuthentication(String value) {
      boolean isValid = false;
      if(value.equalsIgnoreCase("remote") || value.equalsIgnoreCase("local")){
      isValid=true;
      }
      return isValid;
   }

   /**
    * The match is exact and case-sensitive, so "muenabled" fails while "MUEnabled" passes. The
    * list is null until fillAllowedTagList() has run, and contains() would then throw. Each
    * unknown tag is logged once per call, so repeated checks log repeatedly.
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
    * Returns the live list, not a copy. It is null before fillAllowedTagList() runs.
    */
   private ArrayList<String> getTagList() {
      return allowedTagsList;
   }

   // Tag names accepted in mdmconfig.xml; anything else is reported by isDefinedTag().
   private void fillAllowedTagList() {
      // A new list replaces any earlier one on each call, so entries are never duplicated by
      // repeated calls. A repeated add() of the same name would not change contains() results.
      // Lookups scan the list linearly.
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
