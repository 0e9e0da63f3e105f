/*
 * Stand-in for the device's application lock-out service: groups with their users and packages,
 * the lock, the app-key mode, app keys and allowed installs are kept here.
 */
package device;

import android.content.pm.Signature;
import com.symbol.osx.proxyframework.IAppLockoutService;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AppLockoutService extends IAppLockoutService.Stub {

    /** One group: its users and its packages. */
    public static class Group {
        public final Set<String> users = new LinkedHashSet<>();
        public final Set<String> packages = new LinkedHashSet<>();
    }

    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, Signature> appKeys = new HashMap<>();
    public final Set<String> allowedInstalls = new HashSet<>();
    public boolean locked;
    public int appKeyMode;

    @Override public boolean isAppLockEnabled() { return locked; }
    @Override public void enableApplicationLock() { locked = true; }
    @Override public void disableApplicationLock() { locked = false; }
    @Override public boolean addGroup(String groupName) { return groups.putIfAbsent(groupName, new Group()) == null; }
    @Override public boolean deleteGroup(String groupName) { return groups.remove(groupName) != null; }

    @Override public boolean addUserToGroup(String groupName, String userName) {
        return groups.containsKey(groupName) && groups.get(groupName).users.add(userName);
    }

    @Override public boolean deleteUserFromGroup(String groupName, String userName) {
        return groups.containsKey(groupName) && groups.get(groupName).users.remove(userName);
    }

    @Override public boolean addApplicationToGroup(String groupName, String packageName) {
        return groups.containsKey(groupName) && groups.get(groupName).packages.add(packageName);
    }

    @Override public boolean deleteApplicationFromGroup(String groupName, String packageName) {
        return groups.containsKey(groupName) && groups.get(groupName).packages.remove(packageName);
    }

    @Override public int getAppKeyMode() { return appKeyMode; }

    @Override public boolean setAppKeyMode(int mode) {
        if (mode < 0 || mode > 2) return false;
        appKeyMode = mode;
        return true;
    }

    @Override public boolean allowPackageInstallation(String packageName) { return allowedInstalls.add(packageName); }

    @Override public boolean addAppKey(String packageName, Signature signature) {
        return appKeys.put(packageName, signature) == null;
    }

    @Override public Map<String, Signature> getAppKeyData() { return new HashMap<>(appKeys); }
    @Override public boolean deleteAppKeyByName(String packageName) { return appKeys.remove(packageName) != null; }
    @Override public boolean deleteAppKeyByKey(Signature signature) { return appKeys.values().removeIf(signature::equals); }
}
