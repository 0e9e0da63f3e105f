/*
 * Stand-in for the device's secure-storage service: it keeps the encryption keys, the encrypted
 * file systems (EFS) with their mount state, and the SD card and phone encryption states.
 */
package device;

import android.os.Bundle;
import com.symbol.osx.securestorage.ISecureStorageService;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SecureStorageService extends ISecureStorageService.Stub {

    public final Map<String, String> keys = new LinkedHashMap<>();
    /** EFS by storage type and name: EfsName, KeyName, MountPath, AutoMount, Size, Mounted. */
    public final Map<String, Bundle> efs = new LinkedHashMap<>();
    public boolean sdcardMounted = true, sdcardEncrypted, phoneEncrypted;
    public String phonePassword;
    public int sdcardFormats;
    /** The long operations (EFS, SD card) run once the device shows the screen the app started. */
    public Runnable work = () -> { };

    @Override public boolean installEncryptKey(String keyName, String keyHexValue) {
        if (keyName == null || keyName.isEmpty() || keyHexValue == null
                || !keyHexValue.matches("[0-9A-Fa-f]{64}") || keys.containsKey(keyName)) return false;
        keys.put(keyName, keyHexValue);
        return true;
    }

    @Override public boolean revokeEncryptKey(String keyName) { return keys.remove(keyName) != null; }

    @Override public List<Bundle> getKeyList() {
        List<Bundle> list = new ArrayList<>();
        for (String name : keys.keySet()) {
            Bundle key = new Bundle();
            key.putString("KeyName", name);
            list.add(key);
        }
        return list;
    }

    @Override public boolean isSdcardMounted() { return sdcardMounted; }
    @Override public boolean getSdcardEncryptionState() { return sdcardEncrypted; }

    @Override public boolean formatSdcard() {
        work.run();
        if (!sdcardMounted) return false;
        efs.keySet().removeIf(id -> id.startsWith("sdcard/"));
        sdcardEncrypted = false;
        sdcardFormats++;
        return true;
    }

    @Override public boolean encryptSdcard(String keyName) {
        work.run();
        if (!sdcardMounted || !keys.containsKey(keyName)) return false;
        sdcardEncrypted = true;
        return true;
    }

    /** 0 when the phone is encrypted, 1 when it is not. */
    @Override public int getPhoneEncryptionState() { return phoneEncrypted ? 0 : 1; }

    @Override public int updatePhoneEncryptionPassword(String password) {
        if (!phoneEncrypted || password == null || password.isEmpty()) return -1;
        phonePassword = password;
        return 0;
    }

    @Override public boolean encryptPhone(String password) {
        if (phoneEncrypted || password == null || password.isEmpty()) return false;
        phonePassword = password;
        phoneEncrypted = true;
        return true;
    }

    @Override public boolean createEfs(String efsName, String storageType, String keyName, String mountPath,
            boolean autoMount, long size) {
        work.run();
        String id = storageType + "/" + efsName;
        if (efs.containsKey(id) || !keys.containsKey(keyName)) return false;
        Bundle entry = new Bundle();
        entry.putString("EfsName", efsName);
        entry.putString("KeyName", keyName);
        entry.putString("MountPath", mountPath);
        entry.putBoolean("AutoMount", autoMount);
        entry.putLong("Size", size);
        entry.putBoolean("Mounted", autoMount);
        efs.put(id, entry);
        return true;
    }

    @Override public boolean deleteEfs(String efsName, String storageType) {
        work.run();
        return efs.remove(storageType + "/" + efsName) != null;
    }

    @Override public boolean checkEfsMountStatus(String efsName, String storageType) {
        Bundle entry = efs.get(storageType + "/" + efsName);
        return entry != null && entry.getBoolean("Mounted");
    }

    @Override public boolean mountEfs(String efsName, String storageType) { return mount(efsName, storageType, true); }
    @Override public boolean unmountEfs(String efsName, String storageType) { return mount(efsName, storageType, false); }

    private boolean mount(String efsName, String storageType, boolean mounted) {
        work.run();
        Bundle entry = efs.get(storageType + "/" + efsName);
        if (entry == null || entry.getBoolean("Mounted") == mounted) return false;
        entry.putBoolean("Mounted", mounted);
        return true;
    }

    @Override public List<Bundle> getEfsList(String storageType) {
        List<Bundle> list = new ArrayList<>();
        for (Map.Entry<String, Bundle> entry : efs.entrySet()) {
            if (entry.getKey().startsWith(storageType + "/")) list.add(entry.getValue());
        }
        return list;
    }
}
