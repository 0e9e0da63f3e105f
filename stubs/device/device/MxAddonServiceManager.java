/*
 * Stand-in for the device's add-on service: it keeps the hosts-file entries and the states of
 * the cameras and the imager (1 blocked, 0 enabled, -1 absent).
 */
package device;

import com.symbol.osx.mxaddonservice.IMxAddonServiceManager;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class MxAddonServiceManager extends IMxAddonServiceManager.Stub {

    static final int INVALID_HOST = -20, NOT_ADDED = -21, ALREADY_ADDED = -22, NO_IP = -23, PROTECTED = -25;
    static final String BLOCKED_IP = "0.0.0.0";
    private static final Pattern HOST = Pattern.compile("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*");
    private static final Pattern IP = Pattern.compile("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");

    public final Map<String, String> hosts = new LinkedHashMap<>();
    /** The device's own entries, which no app may change. */
    public final Set<String> systemHosts = new HashSet<>(Set.of("localhost"));
    public int frontCamera, backCamera, imager;

    @Override public int addToHostsFileWithIP(String hostName, String ip) {
        int check = check(hostName);
        if (check != 0) return check;
        if (ip == null || !IP.matcher(ip.trim()).matches()) return NO_IP;
        hosts.put(hostName, ip.trim());
        return 0;
    }

    /** Blocking maps the name to an address that goes nowhere; this device resolves no names. */
    @Override public int addToHostsFile(String hostName, boolean block) {
        int check = check(hostName);
        if (check != 0) return check;
        if (!block) return NO_IP;
        hosts.put(hostName, BLOCKED_IP);
        return 0;
    }

    @Override public int removeFromHostsFile(String hostName) {
        if (systemHosts.contains(hostName)) return PROTECTED;
        return hosts.remove(hostName) == null ? NOT_ADDED : 0;
    }

    @Override public int getIpFromHostsFile(String hostName, String[] ip) {
        if (!HOST.matcher(hostName).matches()) return INVALID_HOST;
        if (!hosts.containsKey(hostName)) return NOT_ADDED;
        ip[0] = hosts.get(hostName);
        return 0;
    }

    private int check(String hostName) {
        if (!HOST.matcher(hostName).matches()) return INVALID_HOST;
        if (systemHosts.contains(hostName)) return PROTECTED;
        return hosts.containsKey(hostName) ? ALREADY_ADDED : 0;
    }

    @Override public int getFrontCameraStatus() { return frontCamera; }
    @Override public int getBackCameraStatus() { return backCamera; }
    @Override public int getImagerStatus() { return imager; }
    @Override public boolean blockFrontCamera(boolean block) { return frontCamera >= 0 && (frontCamera = block ? 1 : 0) >= 0; }
    @Override public boolean blockBackCamera(boolean block) { return backCamera >= 0 && (backCamera = block ? 1 : 0) >= 0; }
    @Override public boolean blockImager(boolean block) { return imager >= 0 && (imager = block ? 1 : 0) >= 0; }
}
