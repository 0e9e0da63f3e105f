/*
 * Stand-in for the device: the application lock-out service interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.proxyframework;

import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import java.util.Map;

public interface IAppLockoutService {
    boolean isAppLockEnabled() throws RemoteException;
    void enableApplicationLock() throws RemoteException;
    void disableApplicationLock() throws RemoteException;
    boolean addGroup(String groupName) throws RemoteException;
    boolean deleteGroup(String groupName) throws RemoteException;
    boolean addUserToGroup(String groupName, String userName) throws RemoteException;
    boolean deleteUserFromGroup(String groupName, String userName) throws RemoteException;
    boolean addApplicationToGroup(String groupName, String packageName) throws RemoteException;
    boolean deleteApplicationFromGroup(String groupName, String packageName) throws RemoteException;
    int getAppKeyMode() throws RemoteException;
    boolean setAppKeyMode(int mode) throws RemoteException;
    boolean allowPackageInstallation(String packageName) throws RemoteException;
    boolean addAppKey(String packageName, Signature signature) throws RemoteException;
    Map<String, Signature> getAppKeyData() throws RemoteException;
    boolean deleteAppKeyByName(String packageName) throws RemoteException;
    boolean deleteAppKeyByKey(Signature signature) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements IAppLockoutService {
        public static IAppLockoutService asInterface(IBinder binder) {
            return (IAppLockoutService) binder;
        }
    }
}
