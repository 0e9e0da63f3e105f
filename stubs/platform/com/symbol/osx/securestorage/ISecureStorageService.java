/*
 * Stand-in for the device: the secure-storage service interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.securestorage;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import java.util.List;

public interface ISecureStorageService {
    boolean installEncryptKey(String keyName, String keyHexValue) throws RemoteException;
    boolean revokeEncryptKey(String keyName) throws RemoteException;
    List<Bundle> getKeyList() throws RemoteException;
    boolean isSdcardMounted() throws RemoteException;
    boolean getSdcardEncryptionState() throws RemoteException;
    boolean formatSdcard() throws RemoteException;
    boolean encryptSdcard(String keyName) throws RemoteException;
    int getPhoneEncryptionState() throws RemoteException;
    int updatePhoneEncryptionPassword(String password) throws RemoteException;
    boolean encryptPhone(String password) throws RemoteException;
    boolean createEfs(String efsName, String storageType, String keyName, String mountPath, boolean autoMount, long size) throws RemoteException;
    boolean deleteEfs(String efsName, String storageType) throws RemoteException;
    boolean checkEfsMountStatus(String efsName, String storageType) throws RemoteException;
    boolean mountEfs(String efsName, String storageType) throws RemoteException;
    boolean unmountEfs(String efsName, String storageType) throws RemoteException;
    List<Bundle> getEfsList(String storageType) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements ISecureStorageService {
        public static ISecureStorageService asInterface(IBinder binder) {
            return (ISecureStorageService) binder;
        }
    }
}
