/*
 * Stand-in for the device's application settings service: it keeps the packages that are
 * disabled; every other package is enabled.
 */
package device;

import com.symbol.osx.proxyframework.ISettingsService;
import java.util.HashSet;
import java.util.Set;

public class SettingsService extends ISettingsService.Stub {

    public final Set<String> disabled = new HashSet<>();

    @Override public boolean getApplicationEnabledSetting(String packageName) { return !disabled.contains(packageName); }

    @Override public boolean setApplicationEnabledSetting(String packageName, boolean enabled) {
        return enabled ? disabled.remove(packageName) : disabled.add(packageName);
    }
}
