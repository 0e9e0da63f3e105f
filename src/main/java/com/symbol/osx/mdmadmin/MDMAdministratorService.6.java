/*
 * Carries out device-management requests against remote multi-user, app-lock, hosts-file and
 * keyguard services, reporting each outcome through generateXML as a tag and a message. The
 * request fields (muEnabled, mAppLockEnabled, the host strings, the threat and lock-device values)
 * must be set before the matching action method runs, and each method reads them to decide what to
 * do. Multi-user and app lock are coupled: app lock may change only while multi-user is enabled,
 * and multi-user may change only while app lock is disabled. So every action queries both managers
 * before acting and queries again afterwards to confirm. The action methods are synchronized on
 * the service instance, so they never interleave over the shared fields.
 */
package com.symbol.osx.mdmadmin;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.symbol.osx.multiuser.IMultiUserManager;
import com.symbol.osx.mxaddonservice.IMxAddonServiceManager;
import com.symbol.osx.proxyframework.IAppLockoutService;

public class MDMAdministratorService extends Service {

    /**
     * Shared by every instance and by the static helper. Both must be assigned before any action
     * method runs, because every method calls them directly.
     */
    private static IMultiUserManager mMultiUserManager = null;
    private static IAppLockoutService mAppLockoutManager = null;
    // result flag of the last operation: -1 not done, 1 done
    private int gFlag								= -1;
    /**
     * Hosts-file service used only by actionEditableHosts. Its calls return 0 on success and a
     * negative code otherwise.
     */
    private IMxAddonServiceManager mMxAddonMananger = null;
    /**
     * Request value for multi-user: 1 asks enableMultiUserTag to enable it, 0 asks
     * disableMultiUserTag to disable it, and -1 leaves both methods doing nothing.
     */
    int		muEnabled		= -1;
    /**
     * Request value for app lock. Only 0 is acted on, by disableApplockTag; any other value makes
     * that method a no-op.
     */
    int		mAppLockEnabled	= -1;
    /**
     * Last state read back from the managers. Each action resets or overwrites these fields, so
     * they describe only the most recent call.
     */
    volatile boolean	muStatus = false;
    volatile boolean	appLockStatus = false;
    /**
     * When true, actionLockDevice first reports the current lock state without changing anything.
     */
    boolean  mLockDeviceStatus = false;
    /**
     * Lock request for actionLockDevice: 1 tries to lock, 0 only reports why unlocking is not
     * done, and -1 skips both.
     */
    int		mLockDeviceEnable	= -1;
    /**
     * Hostname and IP to add as a pair. A null value skips that part of actionEditableHosts, and a
     * name without an IP is reported as an error.
     */
    String	mEditableHostNameStr = null;
    String	mEditableHostRemoveStr = null;
    String	mEditableHostIpQueryStr = null;
    String	mEditableHostNameBlockStr = null;
    String   mEditableHostNameIpStr = null;
    /**
     * Only the value 1 makes actionThreatDetection send its broadcast; mThreatMessage becomes the
     * broadcast's msg extra.
     */
    int		mThreatEnable	= -1;
    String 	mThreatMessage	= null;

    /**
     * Enables multi-user when muEnabled is 1, refusing while app lock is on.
     */
    private synchronized void enableMultiUserTag() {
        // Cleared first so that a success from an earlier call cannot be mistaken for this call's
        // result.
        gFlag = -1;

        if (muEnabled == 1) {
            // MultiUser cannot be enabled while AppLock is enabled
            try {
                if (mAppLockoutManager.isAppLockEnabled()) {
                    generateXML("MUEnable", "Cannot enable multiuser feature. Disable Applock feature to enable multiuser feature. ");
                } else {
                    // Since AppLock is disabled, go on and enable MultiUser, if it is not already enabled
                    try {
                        // Re-queries after enableMultiUser instead of trusting the call. If the
                        // feature still reads as disabled, nothing is reported and gFlag stays -1.
                        if (mMultiUserManager.isMultiUserEnabled() == false) {
                            mMultiUserManager.enableMultiUser();
                            if (mMultiUserManager.isMultiUserEnabled() == true) {
                                generateXML("MUEnable", "MultiUser is enabled successfully ");
                            }
                        } else {
                            if (mMultiUserManager.isMultiUserEnabled()) {
                                // gFlag becomes 1 only on this already-enabled path; a fresh
                                // enable leaves it at -1.
                                gFlag = 1;
                                generateXML("MUEnable", "MultiUser is already enabled ");
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a status code instead of reporting: 0 when app lock reads as enabled afterwards, -2
     * when multi-user is off, and -1 when the enable did not take or a RemoteException occurred.
     * Being static, it can reach only the static managers.
     */
    private static int enableApplockTagStatic() {
        int status = -1;
        try {
            if (mMultiUserManager.isMultiUserEnabled()) {
                mAppLockoutManager.enableApplicationLock();	//perform action
                if (mAppLockoutManager.isAppLockEnabled()) {
                    Log.e("MDMAdmin", "Applock is enabled Successfully");
                    status = 0;
                } else {
                    Log.e("MDMAdmin", "Error Enabling Application Lock");
                }
            } else {
                status = -2;
                Log.e("MDMAdmin", "Error Enabling Application Lock, MU Manager is disabled");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;

    }

    /**
     * Disables app lock when mAppLockEnabled is 0, and only while multi-user is enabled.
     */
    private synchronized void disableApplockTag() {
        gFlag = -1;

        if (mAppLockEnabled == 0) {

            try {
                if (mMultiUserManager.isMultiUserEnabled() == true) {
                    try {
                        if (mAppLockoutManager.isAppLockEnabled()) {	//if applock is enabled
                            mAppLockoutManager.disableApplicationLock(); //perform action
                            if (mAppLockoutManager.isAppLockEnabled() == false) {
                                // gFlag becomes 1 only when the follow-up query confirms app lock
                                // is off. The already-disabled and refusal paths leave it at -1.
                                gFlag = 1;
                                generateXML("AppLockDisable", "Applock is disabled Successfully");
                            }
                        } else {
                            //if already disabled
                            generateXML("AppLockDisable", "Applock is already disabled");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                } else {
                    generateXML("disableApplock", "Cannot disable Applock feature. To disable Applock feature, multiuser feature must be enabled. ");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Disables multi-user when muEnabled is 0. The active user is captured beforehand, the feature
     * is disabled, and the device is then suspended and resumed. Unlike the other Tag methods, it
     * does not reset gFlag.
     */
    private synchronized void disableMultiUserTag() {

        if (muEnabled == 0) {
            try {
                if (mAppLockoutManager.isAppLockEnabled()) //if Applock is enabled
                    generateXML("MUDisable", "Cannot disable MultiUser. To disable multiuser feature, applock feature must be disabled. ");
                else {
                    try {
                        if (mMultiUserManager.isMultiUserEnabled() == true) {
                            // returns active user before disabling multi-user
                            String mActiveUser = mMultiUserManager.getActiveUser();
                            // disable Multi-user
                            muStatus = mMultiUserManager.disableMultiUser();
                            // A false result from disableMultiUser produces no report, but the
                            // pause and the suspend/resume below still run.
                            if (muStatus == true) {
                                generateXML("MUDisable", "MultiUser is Successfully Disabled ");
                            }

                            try {
                                // Pauses 1000 ms between disabling and suspending. The lock is
                                // held the whole time, so other synchronized actions wait.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            //suspend and resume the device
                            if (mActiveUser.length() > 0) {
                                Log.e("MDMAdmin", "active user is: " + mActiveUser);
                                mMultiUserManager.suspendDevice();
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mMultiUserManager.resumeDevice();
                            }
                            else {
                                mMultiUserManager.suspendDevice();
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mMultiUserManager.resumeDevice();
                                Log.e("MDMAdmin", "disableMultiUserTag: resume the device");
                            }
                        } else {
                            generateXML("MUDisable", "MultiUser is already Disabled ");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Enables app lock with no request field involved. Unlike enableApplockTagStatic, it reports
     * every outcome through generateXML, including failure when the follow-up query still reads
     * disabled.
     */
    private synchronized void enableAppLock() {
        appLockStatus = false;
        try {
            if (mMultiUserManager.isMultiUserEnabled() == true) {//Check if MU is enable on device
                // The state is read into appLockStatus so the same field can be reused for the
                // confirmation after enableApplicationLock.
                appLockStatus = mAppLockoutManager.isAppLockEnabled();
                if (appLockStatus == true) {	//Check applock is already enabled
                    generateXML("enableApplock", "AppLock is already enabled ");
                } else {
                    //Enabling the applock
                    mAppLockoutManager.enableApplicationLock();
                    appLockStatus = mAppLockoutManager.isAppLockEnabled();
                    if (appLockStatus == true) {
                        generateXML("enableApplock", "AppLock is enabled successfully ");
                    } else {
                        generateXML("enableApplock", "Unable to enable applock ");
                    }
                }
            } else {
                generateXML("applockEnable", "Cannot enbale applock feature. To enable applock feature, multiuser feature must be enabled.");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables multi-user when app lock is off, calling resumeDevice first and then
     * enableMultiUser. Both status fields are reset before the managers are queried.
     */
    private synchronized void enableMU() {
        appLockStatus = false;
        muStatus = false;
        try {
            if (muStatus == false) {
                appLockStatus = mAppLockoutManager.isAppLockEnabled();
                if (appLockStatus == false) {
                    mMultiUserManager.resumeDevice();
                    mMultiUserManager.enableMultiUser();
                    // Success is judged by reading the state back, so a silent failure of
                    // enableMultiUser is reported as "Unable to enable multiuser".
                    muStatus = mMultiUserManager.isMultiUserEnabled();
                    if (muStatus) {
                        generateXML("MUEnable", "MultiUser is enabled successfully ");
                    } else {
                        generateXML("MUEnable", "Unable to enable multiuser ");
                    }
                } else {
                    generateXML("MUEnable", "Cannot enable multiuser feature. Disable Applock feature to enable multiuser feature. ");
                }
            } else {
                generateXML("MUEnable", "Multi User is Already Enabled ");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables app lock while multi-user is enabled, and reports the change, a failure, an
     * already-disabled state or a refusal. It does not read mAppLockEnabled or touch gFlag.
     */
    private synchronized void disableApplock() {
        appLockStatus = false;
        muStatus = false;
        try {
            muStatus = mMultiUserManager.isMultiUserEnabled();
            if (muStatus == true) //if MU is enabled
            {
                appLockStatus = mAppLockoutManager.isAppLockEnabled();
                if (appLockStatus == true) { //if applock is enabled
                    mAppLockoutManager.disableApplicationLock(); //then disable
                    appLockStatus = mAppLockoutManager.isAppLockEnabled();
                    if (appLockStatus == false) {
                        generateXML("disableApplock", "AppLock is Disabled ");
                    } else {
                        generateXML("disableApplock", "Unable to disable applock ");
                    }

                } else {
                    generateXML("disableApplock", "AppLock is already Disabled ");
                }
            } else {
                generateXML("disableApplock", "Cannot disable Applock feature. To disable Applock feature, multiuser feature must be enabled. ");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables multi-user when app lock is off, taking one of two device paths depending on
     * whether a user is logged in.
     */
    private synchronized void disableMU() {
        try {

            muStatus = mMultiUserManager.isMultiUserEnabled();
            if (muStatus == true) { // MU manager is enable
                appLockStatus = mAppLockoutManager.isAppLockEnabled();
                if (appLockStatus == true) { //AppLock is also enabled
                    generateXML("MUDisable", "Cannot disable MultiUser. To disable multiuser feature, applock feature must be disabled. ");
                } else {	//Applock is already disabled
                    String mActiveUser = mMultiUserManager.getActiveUser();
                    // An empty active user (length 0) means no one is logged in. That path
                    // suspends and immediately resumes the device; the logged-in path below only
                    // resumes.
                    if (mActiveUser.length() <= 0) {
                        mMultiUserManager.disableMultiUser();
                        muStatus = mMultiUserManager.isMultiUserEnabled();
                        // Nothing is reported, and no device call is made, when multi-user still
                        // reads as enabled after disableMultiUser.
                        if (!muStatus) {
                            mMultiUserManager.suspendDevice();
                            mMultiUserManager.resumeDevice();
                            generateXML("MUDisable", "MultiUser is Disabled ");
                            try {
                                // The 1500 ms pause comes after the report and holds the lock,
                                // delaying any next synchronized action.
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        mMultiUserManager.disableMultiUser();
                        muStatus = mMultiUserManager.isMultiUserEnabled();
                        if (!muStatus) {
                            mMultiUserManager.resumeDevice();
                            generateXML("MUDisable", "MultiUser is Disabled ");
                            try {
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } else { //Multi User is not enable
                generateXML("MUDisable", "Multi User is Already Disabled ");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs up to four independent hosts-file steps in a fixed order: add with IP, block, remove,
     * query. Each step is guarded by its own non-null field, so one call can perform several of
     * them.
     */
    private synchronized void actionEditableHosts() {
        try {
            String myTag;
            int retval;
            String[] ipVal = {""};
            //If HostName is Present then Ip address must be present, else error out
            if (mEditableHostNameStr != null && mEditableHostNameIpStr == null) {
                myTag = "EditableHostsFileAdd";
                generateXML(myTag, "Error: Add HostName IP tag is Missing for Hostname: " + mEditableHostNameStr);
            }

            if (mEditableHostNameIpStr != null) {
                myTag = "EditableHostsFileAdd";
                if (mEditableHostNameStr != null) {
                    retval = mMxAddonMananger.addToHostsFileWithIP(mEditableHostNameStr.trim(),
                            mEditableHostNameIpStr);
                    if (retval == 0) {
                        generateXML(myTag, "Successfully Added HostName: " + mEditableHostNameStr
                                + " With IP: " + mEditableHostNameIpStr);
                    } else {
                        generateXMLEditableHostErrorResult(myTag, retval, mEditableHostNameStr);
                    }
                } else {
                    generateXML(myTag, "Error: Add HostName tag is Missing for IP: " + mEditableHostNameIpStr);
                }
            }

            if (mEditableHostNameBlockStr != null) {
                myTag = "EditableHostsFileBlock";
                // Blocking goes through addToHostsFile with true as the second argument. Success
                // again means a return of 0.
                retval = mMxAddonMananger.addToHostsFile(mEditableHostNameBlockStr.trim(), true);
                if (retval == 0) {
                    generateXML(myTag, "Successfully Blocked HostName: " + mEditableHostNameBlockStr);
                } else {
                    generateXMLEditableHostErrorResult(myTag, retval, mEditableHostNameBlockStr);
                }
            }

            if (mEditableHostRemoveStr != null) {
                myTag = "EditableHostsFileRemove";
                retval = mMxAddonMananger.removeFromHostsFile(mEditableHostRemoveStr.trim());
                if (retval == 0) {
                    generateXML(myTag, "Successfully Removed HostName: " + mEditableHostRemoveStr);
                } else {
                    generateXMLEditableHostErrorResult(myTag, retval, mEditableHostRemoveStr);
                }
            }

            if (mEditableHostIpQueryStr != null) {
                myTag = "EditableHostsFileQuery";
                // ipVal is a one-element array that the service fills as an out-parameter; it
                // starts as "", and ipVal[0] is read only when the return is 0.
                retval = mMxAddonMananger.getIpFromHostsFile(mEditableHostIpQueryStr.trim(), ipVal);
                if (retval == 0) {
                    generateXML(myTag, "Found HostName(" + mEditableHostIpQueryStr + ") with IP Address: " + ipVal[0]);
                } else {
                    generateXMLEditableHostErrorResult(myTag, retval, mEditableHostIpQueryStr);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a nonzero hosts-file return code into a report under the caller's tag. The hostname
     * appears only in the messages for -20 to -23 and -25. Unlisted codes fall to the default, so
     * -7 yields "Error: Unknown Reason (ErrorCode#-7)".
     */
    private void generateXMLEditableHostErrorResult(String tag, int retval, String hostName) {
        switch (retval) {
            case -25:
                generateXML(tag, "Error: Permission denied for Hostname(" + hostName + ")");
                break;
            case -100:
                generateXML(tag, "Error: Connecting to Service");
                break;
            case -24:
                generateXML(tag, "Error: Hosts File is absent");
                break;
            case -23:
                generateXML(tag, "Error: IP Address of HostName(" + hostName + ") could not be Determined");
                break;
            case -22:
                generateXML(tag, "Error: HostName(" + hostName + ") is already added to hosts file");
                break;
            case -21:
                generateXML(tag, "Error: HostName(" + hostName + ") is not added to hosts file");
                break;
            case -20:
                generateXML(tag, "Error: Hostname(" + hostName + ") is Invalid");
                break;

            default:
                generateXML(tag, "Error: Unknown Reason (ErrorCode#" + retval + ")");
                break;
        }
    }

    /**
     * Sends the threat broadcast only when mThreatEnable is 1, substituting "Empty Message" when
     * no message is set. The success report follows sendBroadcast without any confirmation of
     * delivery.
     */
    private synchronized void actionThreatDetection() {
        if (1 == mThreatEnable) {
            Intent threatIntent = new Intent();
            threatIntent.setAction("com.symbol.osx.mdmadmin.GOT_MDM_CONSOLE");
            if (mThreatMessage != null) {
                threatIntent.putExtra("msg", mThreatMessage);
            } else {
                threatIntent.putExtra("msg", "Empty Message");
            }
            sendBroadcast(threatIntent);
            generateXML("ThreatDetection", "MDM Console Threat Broadcast is sent Successfully");
        }
    }

    /**
     * Handles three independent requests in order: a status report, a lock, and an unlock check.
     * The status block runs first, so its report shows the state before any lock in the same call.
     * With multi-user on, "locked" means no active user; with it off, it means the keyguard is
     * locked and secure.
     */
    private synchronized void actionLockDevice() {

        if(true == mLockDeviceStatus) {
            try {
                if(mMultiUserManager.isMultiUserEnabled()) {//multiuser is enabled on device
                    if(mMultiUserManager.getActiveUser().isEmpty()) {
                        generateXML("LockDeviceSettingStatus", "Device is Locked: Multiuser is enabled, No user is logged in");
                    } else {
                        generateXML("LockDeviceSettingStatus", "Device is not Locked: Multiuser is enabled, User is logged in");
                    }
                } else { //MU is disabled
                    //Check if Secure Keyguard[PIN/Pattern/Password] is Enabled on the device
                    KeyguardManager myKm = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    boolean secKey = myKm.isKeyguardSecure();
                    if(myKm.isKeyguardLocked()) {
                        if(secKey)
                            generateXML("LockDeviceSettingStatus", "Device is Locked: Secure Keyguard is Enabled");
                        else
                            generateXML("LockDeviceSettingStatus", "Device is not Locked: Please enable Secure Keyguards like PIN, Pattern, Password");
                    } else if(secKey)
                        generateXML("LockDeviceSettingStatus", "Device is not Locked: Secure Keyguard is Enabled");
                    else
                        generateXML("LockDeviceSettingStatus", "Device is not Locked: Please enable Secure Keyguards like PIN, Pattern, Password");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if(1 == mLockDeviceEnable) {
            try {
                if(mMultiUserManager.isMultiUserEnabled()) {//multiuser is enabled on device
                    if(mMultiUserManager.getActiveUser().isEmpty()) {
                        generateXML("LockDeviceSetting", "Device is already Locked: Multiuser is enabled, No user is logged in");//already locked
                    } else {
                        // Locking under multi-user means logging the current user out; success
                        // depends only on the boolean from logout.
                        if (mMultiUserManager.logout())
                            generateXML("LockDeviceSetting", "Device is Locked successfully: Multiuser is enabled, No user is logged in");
                        else
                            generateXML("LockDeviceSetting", "Could not Lock Device: Error logging out user");
                    }
                } else { //MU is disabled
                    //Check if Secure Keyguard[PIN/Pattern/Password] is Enabled on the device
                    KeyguardManager myKm = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    boolean secKey = myKm.isKeyguardSecure();
                    if(myKm.isKeyguardLocked()) {
                        if(secKey)
                            generateXML("LockDeviceSetting", "Device is already Locked: Secure Keyguard is Enabled");
                        else
                            generateXML("LockDeviceSetting", "Could not Lock Device: Please enable Secure Keyguards like PIN, Pattern, Password");
                    }  //means device is unlocked currently
                    else if(secKey) {
                        // A locked but insecure keyguard is treated as not locked, so only an
                        // unlocked device with a secure keyguard is locked here. lockNow is
                        // followed by a 2000 ms wait and then resumeDevice.
                        mMultiUserManager.lockNow();
                        // Any exception during the wait, not only InterruptedException, is
                        // ignored, and the resume still runs.
                        try { Thread.sleep(2000); }catch(Exception e){}
                        mMultiUserManager.resumeDevice();
                        generateXML("LockDeviceSetting", "Device is Locked Successfully: Secure Keyguard is Enabled");
                    } else
                        generateXML("LockDeviceSetting", "Could not Lock Device: Please enable Secure Keyguards like PIN, Pattern, Password");
                }
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        }

        // This block never unlocks the device. It only reports whether the device is already
        // unlocked or must be unlocked by the user.
        if(0 == mLockDeviceEnable) {
            try {
                if(mMultiUserManager.isMultiUserEnabled()) {//multiuser is enabled on device
                    if(mMultiUserManager.getActiveUser().isEmpty()) {
                        generateXML("LockDeviceSetting", "Unlock Device is not Supported: Multiuser is enabled, Please login with your credentials");
                    } else {
                        generateXML("LockDeviceSetting", "Device is already Unlocked: Multiuser is enabled, user is logged in");
                    }
                } else { //MU is disabled
                    //Check if Secure Keyguard[PIN/Pattern/Password] is Enabled on the device
                    KeyguardManager myKm = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    boolean secKey = myKm.isKeyguardSecure();
                    if(myKm.isKeyguardLocked()) {
                        if(secKey)
                            generateXML("LockDeviceSetting", "Unlock Device is not Supported: Please unlock with Secure Keyguard passcode");
                        else
                            generateXML("LockDeviceSetting", "Unlock Device is not Supported: Please enable Secure Keyguards like PIN, Pattern, Password");
                    }  //means device is unlocked currently
                    else if(secKey)
                        generateXML("LockDeviceSetting", "Device is already Unlocked");
                    else
                        generateXML("LockDeviceSetting", "Device is already Unlocked: Please enable Secure Keyguards like PIN, Pattern, Password");
                }
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
