/*
 * Stand-in for the device: the multi-user manager interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.multiuser;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import java.util.List;

public interface IMultiUserManager {
    boolean isMultiUserEnabled() throws RemoteException;
    void enableMultiUser() throws RemoteException;
    boolean disableMultiUser() throws RemoteException;
    List<String> getUsers() throws RemoteException;
    String getActiveUser() throws RemoteException;
    boolean addUser(String userName) throws RemoteException;
    boolean deleteUser(String userName) throws RemoteException;
    boolean setEncryptedPassword(String userName, String password) throws RemoteException;
    boolean enableUser(String userName) throws RemoteException;
    boolean disableUser(String userName) throws RemoteException;
    boolean enableAdminPermission(String userName) throws RemoteException;
    boolean disableAdminPermission(String userName) throws RemoteException;
    void deleteUserData(String userName) throws RemoteException;
    boolean logout() throws RemoteException;
    void lockNow() throws RemoteException;
    void suspendDevice() throws RemoteException;
    void resumeDevice() throws RemoteException;
    void rebootDevice() throws RemoteException;
    void closeActiveUserApplications() throws RemoteException;
    boolean isDsModeEnabled() throws RemoteException;
    boolean isDataSeparationEnabled() throws RemoteException;
    void enableDataSeparation() throws RemoteException;
    void disableDataSeparation() throws RemoteException;
    boolean isRemoteAuthEnabled() throws RemoteException;
    boolean enableRemoteAuth() throws RemoteException;
    boolean disableRemoteAuth() throws RemoteException;
    boolean setServerCredentials(String serverIp, int port, int encryptionType, String searchBase) throws RemoteException;
    Bundle getServerCredentials() throws RemoteException;
    boolean setScreenUnlockAttempts(int attempts) throws RemoteException;
    int getPasswordExpirationThreshold() throws RemoteException;
    void setPasswordExpirationThreshold(int days) throws RemoteException;
    int getPasswordWarnThreshold() throws RemoteException;
    void setPasswordWarnThreshold(int days) throws RemoteException;
    boolean isPasswordHistoryActive() throws RemoteException;
    boolean enablePasswordHistory() throws RemoteException;
    boolean disablePasswordHistory() throws RemoteException;
    int getPasswordHistorySize() throws RemoteException;
    boolean setPasswordHistorySize(int size) throws RemoteException;
    boolean isComplexPasswdPolicyActive() throws RemoteException;
    boolean enableComplexPasswdPolicy() throws RemoteException;
    boolean disableComplexPasswdPolicy() throws RemoteException;
    boolean getUsbMassStorageMode() throws RemoteException;
    boolean setUsbMassStorageMode(boolean enable) throws RemoteException;
    boolean getAdbDebugMode() throws RemoteException;
    void setAdbDebugMode(boolean enable) throws RemoteException;
    List<String> getEmergencyApps() throws RemoteException;
    boolean addEmergencyApp(String packageName) throws RemoteException;
    boolean removeEmergencyApp(String packageName) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements IMultiUserManager {
        public static IMultiUserManager asInterface(IBinder binder) {
            // A binder that is not itself an IMultiUserManager makes this cast throw
            // ClassCastException, unlike the asInterface that AIDL generates, which wraps a remote
            // binder in a proxy; a null binder gives null in both.
            return (IMultiUserManager) binder;
        }
    }
}
