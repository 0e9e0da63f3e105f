/*
 * Stand-in for the device's threat-detection service: it keeps each threat's setting (enabled,
 * actions, WIFI timeout), its dump requests and its log.
 */
package device;

import android.os.Bundle;
import com.symbol.osx.threatdetectionservice.IThreatDetectionService;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ThreatDetectionService extends IThreatDetectionService.Stub {

    public final Map<String, Bundle> threats = new LinkedHashMap<>();
    public final List<String> log = new ArrayList<>();
    public int dumps;

    private boolean set(String threat, boolean enabled, Bundle actions) {
        Bundle setting = new Bundle();
        setting.putBoolean("enabled", enabled);
        setting.putBundle("actions", actions);
        threats.put(threat, setting);
        log.add(threat + (enabled ? " enabled" : " disabled"));
        return true;
    }

    @Override public boolean setThreatEasCommmand(boolean enabled, Bundle actions) { return set("EasCommand", enabled, actions); }
    @Override public boolean setThreatMaxPasswordLimit(boolean enabled, Bundle actions) { return set("MaxPasswordLimit", enabled, actions); }
    @Override public boolean setThreatMdmClientRemoval(boolean enabled, Bundle actions) { return set("MdmClientRemoval", enabled, actions); }
    @Override public boolean setThreatMdmConsoleCommand(boolean enabled, Bundle actions) { return set("MdmConsoleCommand", enabled, actions); }
    @Override public boolean setThreatRootedDevice(boolean enabled, Bundle actions) { return set("RootedDevice", enabled, actions); }

    @Override public boolean setThreatWifiDisconnetedTimeout(boolean enabled, Bundle actions, int timeoutMins) {
        if (enabled && timeoutMins <= 0) return false;
        set("WifiDisconnectTimeout", enabled, actions);
        threats.get("WifiDisconnectTimeout").putInt("timeoutMins", timeoutMins);
        return true;
    }

    @Override public boolean dumpThreatConfiguration() {
        dumps++;
        return !threats.isEmpty();
    }

    @Override public boolean clearThreatLogs() {
        log.clear();
        return true;
    }
}
