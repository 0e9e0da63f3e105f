package com.symbol.osx.mdmadmin;

import android.app.Service;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;
import android.util.Xml;

import com.symbol.osx.multiuser.IMultiUserManager;
import com.symbol.osx.proxyframework.IAppLockoutService;
import com.symbol.osx.proxyframework.IPrivilegedCommandRunner;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.xmlpull.v1.XmlSerializer;

public class MDMAdministratorService extends Service {
    private static final Pattern EMPTY_LINE_PATTERN = Pattern.compile("[+@a-zA-Z0-9_-]{1,16}$");

    File newxmlfile;

    private String currentGroup;

    private static IMultiUserManager mMultiUserManager = null;
    private static IAppLockoutService mAppLockoutManager = null;
    private static IPrivilegedCommandRunner mPrivilegedCommandRunner;

    private ArrayList<String> currentAddUserList;
    private ArrayList<String> currentRemoveUserList;
    private ArrayList<String> currentAddPackageList;
    private ArrayList<String> currentRemovePackageList;

    String currentUser     = null;
    String currentPassword = null;
    boolean currentAdmin   = false;
    boolean currentEnabled = false;

    private synchronized void generateResult(int result, String apkName) {
        switch (result) {
            case 0:
            case 1:
                generateXML("silentAppInstall", "Application  : ["+apkName+"] Installed SuccessFully");
                break;
            case -1:
                generateXML("silentAppInstall", "INSTALL_FAILED_ALREADY_EXISTS Application : ["+apkName+"] Not Installed");
                break;
            case -2:
                generateXML("silentAppInstall", "INSTALL_FAILED_INVALID_APK Application : ["+apkName+"] Not Installed");
                break;
            case -3:
                generateXML("silentAppInstall", "INSTALL_FAILED_INVALID_URI Application : ["+apkName+"] Not Installed");
                break;
            case -4:
                generateXML("silentAppInstall", "INSTALL_FAILED_INSUFFICIENT_STORAGE Application : ["+apkName+"] Not Installed");
                break;
            case -5:
                generateXML("silentAppInstall", "INSTALL_FAILED_DUPLICATE_PACKAGE Application : ["+apkName+"] Not Installed");
                break;
            case -6:
                generateXML("silentAppInstall", "INSTALL_FAILED_NO_SHARED_USER Application : ["+apkName+"] Not Installed");
                break;
            case -7:
                generateXML("silentAppInstall", "INSTALL_FAILED_UPDATE_INCOMPATIBLE Application : ["+apkName+"] Not Installed");
                break;
            case -8:
                generateXML("silentAppInstall", "INSTALL_FAILED_SHARED_USER_INCOMPATIBLE Application : ["+apkName+"] Not Installed");
                break;
            case -9:
                generateXML("silentAppInstall", "INSTALL_FAILED_MISSING_SHARED_LIBRARY Application : ["+apkName+"] Not Installed");
                break;
            case -10:
                generateXML("silentAppInstall", "INSTALL_FAILED_REPLACE_COULDNT_DELETE Application : ["+apkName+"] Not Installed");
                break;
            case -11:
                generateXML("silentAppInstall", "INSTALL_FAILED_DEXOPT Application : ["+apkName+"] Not Installed");
                break;
            case -12:
                generateXML("silentAppInstall", "INSTALL_FAILED_OLDER_SDK Application : ["+apkName+"] Not Installed");
                break;
            case -13:
                generateXML("silentAppInstall", "INSTALL_FAILED_CONFLICTING_PROVIDER Application : ["+apkName+"] Not Installed");
                break;
            case -14:
                generateXML("silentAppInstall", "INSTALL_FAILED_NEWER_SDK Application : ["+apkName+"] Not Installed");
                break;
            case -15:
                generateXML("silentAppInstall", "INSTALL_FAILED_TEST_ONLY Application : ["+apkName+"] Not Installed");
                break;
            case -16:
                generateXML("silentAppInstall", "INSTALL_FAILED_CPU_ABI_INCOMPATIBLE Application : ["+apkName+"] Not Installed");
                break;
            case -17:
                generateXML("silentAppInstall", "INSTALL_FAILED_MISSING_FEATURE Application : ["+apkName+"] Not Installed");
                break;
            case -18:
                generateXML("silentAppInstall", "INSTALL_FAILED_CONTAINER_ERROR Application : ["+apkName+"] Not Installed");
                break;
            case -19:
                generateXML("silentAppInstall", "INSTALL_FAILED_INVALID_INSTALL_LOCATION Application : ["+apkName+"] Not Installed");
                break;
            case -20:
                generateXML("silentAppInstall", "INSTALL_FAILED_MEDIA_UNAVAILABLE Application : ["+apkName+"] Not Installed");
                break;
            case -100:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_NOT_APK Application : ["+apkName+"] Not Installed");
                break;
            case -101:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_BAD_MANIFEST Application : ["+apkName+"] Not Installed");
                break;
            case -102:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION Application : ["+apkName+"] Not Installed");
                break;
            case -103:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_NO_CERTIFICATES Application : ["+apkName+"] Not Installed");
                break;
            case -104:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES Application : ["+apkName+"] Not Installed");
                break;
            case -105:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING Application : ["+apkName+"] Not Installed");
                break;
            case -106:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME Application : ["+apkName+"] Not Installed");
                break;
            case -107:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID Application : ["+apkName+"] Not Installed");
                break;
            case -108:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_MANIFEST_MALFORMED Application : ["+apkName+"] Not Installed");
                break;
            case -109:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_MANIFEST_EMPTY Application : ["+apkName+"] Not Installed");
                break;
            case -110:
                generateXML("silentAppInstall", "INSTALL_FAILED_INTERNAL_ERROR Application : ["+apkName+"] Not Installed");
                break;
            default:
                break;
        }
    }

    private synchronized void generateUninstallResult (int result, String name){
        switch (result) {
            case -2:
                Log.v("MDMAdmin", "DELETE_FAILED_DEVICE_POLICY_MANAGER " + name);
                generateXML("silentAppUninstall", "Application Package ["+ name + "] Uninstall Failed (DELETE_FAILED_DEVICE_POLICY_MANAGER)");
                break;

            case -1:
                Log.v("MDMAdmin", "DELETE_FAILED_INTERNAL_ERROR " + name);
                generateXML("silentAppUninstall", "Application Package ["+ name + "] Uninstall Failed (DELETE_FAILED_INTERNAL_ERROR)");
                break;

            case 1:
                Log.v("MDMAdmin", "Successfully Uninstalled the package " + name);
                generateXML("silentAppUninstall", "Application Package ["+ name + "] Uninstalled SuccessFully");
                break;

            default:
                Log.v("MDMAdmin",  "Unknown error " + name + "(" + result + ")");
                generateXML("silentAppUninstall", "Application Package ["+ name + "] Uninstall Failed (Unknown Result = "+result+")");
                break;
        }
    }

    private synchronized void generateAppLockEnabledResult(int error){
        switch(error){
            case 0:
                generateXML("AppLockEnable", "Applock is enabled Successfully");
                break;
            case -2:
                generateXML("AppLockEnable", "Cannot Enable Applock until MU is enabled");
                break;
            default:
                generateXML("AppLockEnable", "Error Enabling Applock");
                break;
        }
    }

    private synchronized void deleteLogFile()
    {
        newxmlfile.delete();
    }

    public synchronized void generateXML(String tagAction,String action)
    {
        try{
            if (!newxmlfile.exists())
                newxmlfile.createNewFile();

            // try to change file permission to world readable, owner writable
            try {
                Runtime.getRuntime().exec("chmod 644 " + newxmlfile);
            } catch (IOException e1) {
                Log.d("MDMXMLSecurity","Unable to change the "+ newxmlfile + " file permission");
            }
        }
        catch(IOException e)
        {
            Log.e("IOException", "exception in createNewFile() method");
        }
        //we have to bind the new file with a FileOutputStream
        FileOutputStream fileos = null;
        try
        {
            fileos = new FileOutputStream(newxmlfile, true);
        }
        catch(FileNotFoundException e)
        {
            Log.e("FileNotFoundException","can't create FileOutputStream");
        }

        //we create a XmlSerializer in order to write xml data
        XmlSerializer serializer = Xml.newSerializer();
        try {
            //we set the FileOutputStream as output for the serializer, using UTF-8 encoding
            serializer.setOutput(fileos, "UTF-8");
            //set indentation option
            serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);

            serializer.startTag(null, tagAction);

            //add a text
            serializer.text(action);
            serializer.endTag(null, tagAction);
            //write xml data into the FileOutputStream
            serializer.flush();
            //finally we close the file stream
            fileos.flush();
            fileos.close();
        } catch (Exception e) {
            Log.e("MDMAdmin", "error occurred while creating xml file");

        }
    }

    public synchronized boolean commitAddUser(){
        //AddUser
        try {
            Matcher match = EMPTY_LINE_PATTERN.matcher(currentUser);
            if(match.matches())	{
                if (!isRegexValid(currentUser)) {
                    generateXML("adduser", "Invalid user name "+currentUser);
                } else if (mMultiUserManager.addUser(currentUser)){
                    generateXML("adduser", "User["+currentUser+"] was added");
                } else {
                    if (mMultiUserManager.getActiveUser() != currentUser){
                        generateXML("adduser", "Duplicate User: ["+ currentUser + "]"+ " Other parameters for this user will be updated");
                    }
                }
            } else {
                generateXML("adduser", "currentUser ["+currentUser+"]Is Not a Valid User Name");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        boolean test=false;
        try {
            test=mMultiUserManager.setEncryptedPassword(currentUser, currentPassword);
            if(test)
                generateXML("password", "password was Set Successfully to the user : ["+currentUser+"]");
            else
                generateXML("password", "Unable to set the given password for the user : ["+currentUser+"]");
        } catch (RemoteException e) {
            Log.e("MDMAdmin", "ERROR: Caught remote exception: " + e.toString());
            return test;
        } catch (SecurityException e) {
            Log.e("MDMAdmin", "ERROR: Caught security exception: " + e.toString());
            return test;
        }

        try {
            if (currentEnabled){
                if (mMultiUserManager.enableUser(currentUser)){
                    generateXML("enabled", "User " + currentUser + " was enabled ");
                } else {
                    generateXML("enabled", "User " + currentUser + " was Not enabled ");
                }
            } else {
                if (mMultiUserManager.disableUser(currentUser)){
                    generateXML("enabled", "User " + currentUser + " was disabled ");
                } else {
                    generateXML("enabled", "Unable to disable " + currentUser);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (currentAdmin) {
            test = false;
            try {
                test = mMultiUserManager.enableAdminPermission(currentUser);
                if (test) {
                    generateXML("admin", "User " + currentUser + " is now Admin ");
                } else {
                    generateXML("admin", "Unable to set admin permission for user: " + currentUser);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            test = false;
            try {
                test = mMultiUserManager.disableAdminPermission(currentUser);
                if (test) {
                    generateXML("admin", "User " + currentUser + " is NOT an Admin ");
                    //wait for one millisecond
                    Thread.sleep(1);
                } else {
                    generateXML("admin", "Unable to revoke admin permission for user: " + currentUser);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return test;
    }

    public synchronized boolean commitRemoveUser(){
        String vActiveUser;
        boolean test=false;
        try {
            vActiveUser = mMultiUserManager.getActiveUser();
            if (currentUser.equalsIgnoreCase(vActiveUser)) {
                generateXML("removeuser", "Cannot remove Active User: " + currentUser);
            } else {

                if (mMultiUserManager.deleteUser(currentUser)) {
                    generateXML("removeuser", "User " + currentUser + " was Deleted ");
                } else {
                    generateXML("removeuser", "Cannot remove Non Existing User " + currentUser);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return test;
    }

    public synchronized void commitApplockAddList(){

        try {

            boolean test;
            for(int NumberOfUsers = currentAddUserList.size(); NumberOfUsers > 0; NumberOfUsers--){
                test = mAppLockoutManager.addUserToGroup(currentGroup,currentAddUserList.get(NumberOfUsers-1));
                if(test){
                    generateXML("AddUserToGroup","User "+currentAddUserList.get(NumberOfUsers-1)+ " added to the Group: "+currentGroup);
                } else{
                    generateXML("AddUserToGroup","User "+currentAddUserList.get(NumberOfUsers-1)+ ": Is Duplicate or Invalid in the "+currentGroup +" Group");
                }
            }

            for(int NumberofPackages = currentAddPackageList.size(); NumberofPackages > 0; NumberofPackages--){
                test = mAppLockoutManager.addApplicationToGroup(currentGroup,currentAddPackageList.get(NumberofPackages-1));
                if(test){
                    generateXML("AddPackageGroup","Package "+ currentAddPackageList.get(NumberofPackages-1) +" added to the Group: "+currentGroup);
                } else{
                    generateXML("AddPackageGroup","Package "+ currentAddPackageList.get(NumberofPackages-1) +": Is Duplicate or Invalid in the "+currentGroup+" Group");
                }

            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e("MDMAdmin", "mAppLockout Exception InsertAllGroupsAndUsers");
        }
    }

    public synchronized void commitApplockRemoveList(){
        boolean test;
        try {
            for(int NumberOfUsers = currentRemoveUserList.size(); NumberOfUsers > 0; NumberOfUsers--){
                test = mAppLockoutManager.deleteUserFromGroup(currentGroup,currentRemoveUserList.get(NumberOfUsers-1));
                if(test){
                    generateXML("RemoveUserFromGroup","user "+currentRemoveUserList.get(NumberOfUsers-1)+ " Removed from the the Group: "+currentGroup);
                } else{
                    generateXML("RemoveUserFromGroup",currentRemoveUserList.get(NumberOfUsers-1)+ ": Is Not Present or Invalid in the "+currentGroup +" Group");
                }
            }

            for(int NumberofPackages = currentRemovePackageList.size(); NumberofPackages > 0; NumberofPackages--){
                test = mAppLockoutManager.deleteApplicationFromGroup(currentGroup,currentRemovePackageList.get(NumberofPackages-1));
                if(test){
                    generateXML("RemovePackageGroup","Package "+ currentRemovePackageList.get(NumberofPackages-1) +" Removed from the the Group: "+currentGroup);
                } else{
                    generateXML("RemovePackageGroup","Package "+ currentRemovePackageList.get(NumberofPackages-1) +": Is Not Present or Invalid in the "+currentGroup+" Group");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether the user name matches EMPTY_LINE_PATTERN.
     */
    private boolean isRegexValid(String username) {
        Matcher m;
        boolean flag = false;
        try {
            m = EMPTY_LINE_PATTERN.matcher(username);
            flag = m.matches();
        } catch (PatternSyntaxException pse) {
        }
        return flag; 
    }

    private void broadcastEvent() {
        Log.d("MDMAdmin", "broadcastEvent() sending intent [com.symbol.osx.mdmadmin.MDMRESULT_COMPLETE]");
        Intent i = new Intent();
        i.setAction("com.symbol.osx.mdmadmin.MDMRESULT_COMPLETE");
        sendBroadcast(i);
    }
    
    public void CopyLogFileToSDCard() {
       
        String filename= "mdmscript";
        try{
            //create filename
            filename = getFilesDir().getAbsolutePath()+"/" + filename;
            
            // prepare script file
            File file = new File(filename);
            file.delete();
            file.createNewFile();
            FileWriter fstream = new FileWriter(file);                                 
            fstream.write("cat /data/system/log/multiuser.log > /mnt/sdcard/mdmadmin.log\n");
            fstream.write("cat /data/system/log/multiuser.log.old > /mnt/sdcard/mdmadmin.log.old\n");
            fstream.flush();
            fstream.close();            
        }catch (IOException e){
            Log.e("MDMAdmin", "CopyLogFileToSDCard IOEception exception!", e);
        } 
        
        try {
            if (mPrivilegedCommandRunner != null) {
                mPrivilegedCommandRunner.execute("/system/bin/sh "+ filename);
            } else {
                Log.e("MDMAdmin", "mPrivilegedCommandRunner is null!");
            }
        } catch (Exception e) {            
            Log.e("MDMAdmin", "CopyLogFileToSDCard mPrivilegedCommandRunner exception!", e);
        }
    }
}
