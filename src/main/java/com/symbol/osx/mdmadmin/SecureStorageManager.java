/*
 * Wraps a bound secure storage service that handles encryption keys, SD card and phone encryption,
 * and encrypted file systems (efs). Callers first call startService, which starts and binds the
 * service, then waitForServiceToBeReady, which polls until the binding callback has stored the
 * remote interface. Only after that do the forwarding methods reach the service. Each forwarding
 * method catches every exception and returns a failure value instead (false, -1 or an empty list).
 * So a call made before binding, after the service dies, or on a remote error never throws to the
 * caller.
 */
package com.symbol.osx.mdmadmin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.symbol.osx.securestorage.ISecureStorageService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SecureStorageManager
{
    private static final String TAG = "SecureStorageManager";
    private static final int SLEEP_TIME = 200;
    private Context mParentContext;
    /**
     * Stays null until onServiceConnected stores the remote interface; waitForServiceToBeReady
     * polls on this condition.
     */
    private volatile ISecureStorageService mService = null;
    private static final String SECURESTORAGE_SERVICE = "com.symbol.osx.securestorage.SecureStorageController";
    private ServiceConnection mServiceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            Log.d(TAG, "SecureStorage service connection established");
            mService = ISecureStorageService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className)
        {
            // Only logs: mService keeps the old binder, so later calls fail with a remote
            // exception, which the forwarding methods catch.
            Log.d(TAG, "SecureStorage service connection disconnected");
        }
    };

    public boolean startService(final Context context)
    {
        // Only the first successful call binds. mParentContext is set only after bindService
        // returns true, so a failed bind leaves it null and a later call can try again, while any
        // call after a success returns true without binding again.
        if(mParentContext == null && context != null)
        {
            Intent intent = new Intent(SECURESTORAGE_SERVICE);
            context.startService(intent);
            if(!context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE))
                return false;
            mParentContext = context;
        }
        return (mParentContext != null);
    }

    public boolean waitForServiceToBeReady()
    {
        // There is no timeout: the loop ends only when onServiceConnected sets mService, and an
        // interrupt is swallowed rather than ending the wait. Run it off the main thread, because
        // connection callbacks are delivered there and could not arrive while that thread sleeps.
        // Returns false at once if startService never succeeded.
        while (mParentContext != null && mService == null)
        {
            try
            {
                Thread.sleep(SLEEP_TIME);
            }
            catch (InterruptedException e)
            {
            }
        }
        return (mParentContext!= null && mService!=null);
    }

    public void stopService()
    {
        if (mParentContext != null) {
            // Both are cleared, so a later startService starts and binds the service again.
            mParentContext.unbindService(mServiceConnection);
            mParentContext.stopService(new Intent(SECURESTORAGE_SERVICE));
            mParentContext = null;
            mService = null;
        }
    }
    /**
     * @param keyName The key name;
     * @param keyHexValue the 32 bytes hexadecimal key in String format.
     * @return true if successful, false otherwise.
     */
    public boolean installEncryptKey(String keyName, String keyHexValue)
    {
        boolean retValue = false;
        // keyHexValue must be non-null, as trim runs outside the try. For example, "abc" has
        // length 3 and is rejected, while 64 characters containing a 'g' pass the length check but
        // fail the hex pattern. Both cases only log and return false without contacting the
        // service.
        int keylen = keyHexValue.trim().length();
        if (64 != keylen) {
            Log.e(TAG, "Error in installEncryptKey: Key length is " + keylen + ", it must be 64 hexadecimal characters!");
        }
        else if(!keyHexValue.trim().matches("[\\da-fA-F]+")) {
            Log.e(TAG, "Error in installEncryptKey: Key contains non hexadecimal character!");
        }
        else {
            try
            {
                // If mService is still null here the call throws NullPointerException, which the
                // catch turns into false like any remote failure; the same holds for every method
                // below.
                retValue = mService.installEncryptKey(keyName, keyHexValue);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return retValue;
    }

    /**
     * @param keyName The key name;
     * @return true if successful, false otherwise.
     */
    public boolean revokeEncryptKey(String keyName)
    {
        boolean retValue = false;
        try
        {
            retValue = mService.revokeEncryptKey(keyName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @return true if SD card is mounted, false otherwise.
     */
    public boolean isSdcardMounted()
    {
        boolean retValue = false;
        try
        {
            retValue = mService.isSdcardMounted();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @return encrypted or not
     *           return value:
     *             -1: any failure
     *              0: unencrypted
     *              1: encrypted
     *
     */
    public int getSdcardEncryptionState()
    {
        int encrypted = -1;
        try
        {
            // Unlike the other methods, this one checks the unbound case explicitly, so it logs
            // instead of printing a stack trace. The service's boolean is mapped true to 1 and
            // false to 0.
            if (mService == null) {
                Log.d(TAG, "mService is null! Service is not avaiable yet!");
            }
            else {
                encrypted = mService.getSdcardEncryptionState() ? 1 : 0;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * @return true if successful, false otherwise.
     */
    public boolean formatSdcard()
    {
        boolean retValue = false;
        try
        {
            retValue = mService.formatSdcard();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @return the phone encryption state reported by the service, -1 on any failure.
     */
    public int getPhoneEncryptionState()
    {
        int encrypted = -1;
        try
        {
            // The service's int is returned unchanged, and only an exception leaves the -1
            // default.
            encrypted = mService.getPhoneEncryptionState();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * @return the result reported by the service, -1 on any failure.
     */
    public int updatePhoneEncryptionPassword(String passwd)
    {
        int result = -1;
        try
        {
            result = mService.updatePhoneEncryptionPassword(passwd);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return true if successful, false otherwise.
     */
    public boolean encryptPhone(String passwd)
    {
        boolean retValue = false;
        try
        {
            retValue = mService.encryptPhone(passwd);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }
    /**
     * @param keyName The encryption key name.
     * @return true if successful, false otherwise.
     */
    public boolean encryptSdcardWithKeyname(String keyName)
    {
        boolean retValue = false;
        try
        {
            retValue = mService.encryptSdcard(keyName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @param efsName The efs file name.
     * @param storageType Storage type is either SDCARD or PHONE.
     * @param keyName The encryption key name.
     * @param mountPath The mount path.
     * @param isAutoMount whether the efs is mounted automatically.
     * @param efsSize the size of the efs.
     * @return true if successful, false otherwise.
     */
    public boolean createEfs(String efsName, String storageType, String keyName, String mountPath,
                             boolean isAutoMount, long efsSize)
    {
        boolean retValue = false;
        try
        {

            retValue = mService.createEfs(efsName, storageType, keyName, mountPath, isAutoMount, efsSize);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @param efsName The efs file name.
     * @param storageType Storage type is either SDCARD or PHONE.
     * @return true if successful, false otherwise.
     */
    public boolean deleteEfs(String efsName, String storageType)
    {
        boolean retValue = false;
        try
        {

            retValue = mService.deleteEfs(efsName, storageType);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @param efsName The efs file name.
     * @param storageType Storage type is either SDCARD or PHONE.
     * @return true if the efs is mounted, false otherwise.
     */
    public boolean checkEfsMountStatus(String efsName, String storageType)
    {
        boolean retValue = false;
        try
        {
            // The service is queried twice, once for the log line and once for the result, so the
            // logged state and the returned one come from separate calls.
            Log.d(TAG, "checkEfsMountStatus: efsName="+efsName+" storageType="+storageType+" Mounted="+mService.checkEfsMountStatus(efsName, storageType));
            retValue = mService.checkEfsMountStatus(efsName, storageType);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @param efsName The efs file name.
     * @param storageType Storage type is either SDCARD or PHONE.
     * @return true if successful, false otherwise.
     */
    public boolean mountEfs(String efsName, String storageType)
    {
        boolean retValue = false;
        try
        {
            retValue = mService.mountEfs(efsName, storageType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @param efsName The efs file name.
     * @param storageType Storage type is either SDCARD or PHONE.
     * @return true if successful, false otherwise.
     */
    public boolean unmountEfs(String efsName, String storageType)
    {
        boolean retValue = false;
        try
        {
            retValue = mService.unmountEfs(efsName, storageType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @param storageType Storage type is either SDCARD or PHONE.
     * @return a list of efs entries, an empty read-only list on failure.
     */
    public List<Bundle> getEfsList(String storageType)
    {
        List<Bundle> efsList = null;
        try
        {
            efsList = mService.getEfsList(storageType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Only the failure path builds this read-only empty list, so adding to it throws
            // UnsupportedOperationException; on success the service's list is returned as
            // received.
            efsList = Collections.unmodifiableList(new ArrayList<Bundle>());
        }
        return efsList;
    }

    /**
     * @return a list of keys, an empty read-only list on failure.
     */
    public List<Bundle> getKeyList()
    {
        List<Bundle> keyList = null;
        try
        {
            keyList = mService.getKeyList();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // As in getEfsList, callers must not modify the list returned on failure.
            keyList = Collections.unmodifiableList(new ArrayList<Bundle>());
        }
        return keyList;
    }
}
