/*
 * Stand-in for the device's multi-user manager service: users and the modes it rules are kept
 * here, and every answer comes from them.
 */
package device;

import android.os.Bundle;
import com.symbol.osx.multiuser.IMultiUserManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiUserManager extends IMultiUserManager.Stub {

    /** One user of the device. */
    public static class User {
        public String password;
        public boolean enabled;
        public boolean admin;
        public boolean hasData = true;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The user logged in, "" while nobody is. */
    public String activeUser = "";
    public boolean multiUser, dataSeparation, remoteAuth, complexPasswd, passwdHistory, usbMassStorage, adb;
    public boolean suspended, locked, rebooted, appsClosed;
    public int unlockAttempts = -1, expireDays, warnDays, historySize;
    public Bundle serverCredentials;
    public final List<String> emergencyApps = new ArrayList<>();

    @Override public boolean isMultiUserEnabled() { return multiUser; }
    @Override public void enableMultiUser() { multiUser = true; }
    @Override public boolean disableMultiUser() { multiUser = false; return true; }
    @Override public List<String> getUsers() { return new ArrayList<>(users.keySet()); }
    @Override public String getActiveUser() { return activeUser; }

    @Override public boolean addUser(String userName) {
        if (users.containsKey(userName)) return false;
        users.put(userName, new User());
        return true;
    }

    @Override public boolean deleteUser(String userName) {
        return !userName.equals(activeUser) && users.remove(userName) != null;
    }

    @Override public boolean setEncryptedPassword(String userName, String password) {
        User user = users.get(userName);
        if (user == null || password == null || password.isEmpty()) return false;
        user.password = password;
        return true;
    }

    @Override public boolean enableUser(String userName) { return set(userName, u -> u.enabled = true); }
    @Override public boolean disableUser(String userName) { return set(userName, u -> u.enabled = false); }
    @Override public boolean enableAdminPermission(String userName) { return set(userName, u -> u.admin = true); }
    @Override public boolean disableAdminPermission(String userName) { return set(userName, u -> u.admin = false); }
    @Override public void deleteUserData(String userName) { set(userName, u -> u.hasData = false); }

    private boolean set(String userName, java.util.function.Consumer<User> change) {
        User user = users.get(userName);
        if (user == null) return false;
        change.accept(user);
        return true;
    }

    @Override public boolean logout() {
        if (activeUser.isEmpty()) return false;
        activeUser = "";
        return true;
    }

    @Override public void lockNow() { locked = true; }
    @Override public void suspendDevice() { suspended = true; }
    @Override public void resumeDevice() { suspended = false; locked = false; }
    @Override public void rebootDevice() { rebooted = true; }
    @Override public void closeActiveUserApplications() { appsClosed = true; }
    @Override public boolean isDsModeEnabled() { return dataSeparation; }
    @Override public boolean isDataSeparationEnabled() { return dataSeparation; }
    @Override public void enableDataSeparation() { dataSeparation = true; }
    @Override public void disableDataSeparation() { dataSeparation = false; }
    @Override public boolean isRemoteAuthEnabled() { return remoteAuth; }
    @Override public boolean enableRemoteAuth() { remoteAuth = true; return true; }
    @Override public boolean disableRemoteAuth() { remoteAuth = false; return true; }

    @Override public boolean setServerCredentials(String serverIp, int port, int encryptionType, String searchBase) {
        serverCredentials = new Bundle();
        serverCredentials.putString("ServerIP", serverIp);
        serverCredentials.putInt("Port", port);
        serverCredentials.putInt("EncryptionType", encryptionType);
        serverCredentials.putString("SearchBase", searchBase);
        return true;
    }

    @Override public Bundle getServerCredentials() { return serverCredentials; }

    @Override public boolean setScreenUnlockAttempts(int attempts) {
        if (attempts <= 0) return false;
        unlockAttempts = attempts;
        return true;
    }

    @Override public int getPasswordExpirationThreshold() { return expireDays; }
    @Override public void setPasswordExpirationThreshold(int days) { expireDays = days; }
    @Override public int getPasswordWarnThreshold() { return warnDays; }
    @Override public void setPasswordWarnThreshold(int days) { warnDays = days; }
    @Override public boolean isPasswordHistoryActive() { return passwdHistory; }
    @Override public boolean enablePasswordHistory() { passwdHistory = true; return true; }
    @Override public boolean disablePasswordHistory() { passwdHistory = false; return true; }
    @Override public int getPasswordHistorySize() { return historySize; }

    @Override public boolean setPasswordHistorySize(int size) {
        if (!passwdHistory || size <= 0) return false;
        historySize = size;
        return true;
    }

    @Override public boolean isComplexPasswdPolicyActive() { return complexPasswd; }
    @Override public boolean enableComplexPasswdPolicy() { complexPasswd = true; return true; }
    @Override public boolean disableComplexPasswdPolicy() { complexPasswd = false; return true; }
    @Override public boolean getUsbMassStorageMode() { return usbMassStorage; }
    @Override public boolean setUsbMassStorageMode(boolean enable) { usbMassStorage = enable; return true; }
    @Override public boolean getAdbDebugMode() { return adb; }
    @Override public void setAdbDebugMode(boolean enable) { adb = enable; }
    @Override public List<String> getEmergencyApps() { return new ArrayList<>(emergencyApps); }

    @Override public boolean addEmergencyApp(String packageName) {
        if (emergencyApps.contains(packageName)) return false;
        return emergencyApps.add(packageName);
    }

    @Override public boolean removeEmergencyApp(String packageName) { return emergencyApps.remove(packageName); }
}
