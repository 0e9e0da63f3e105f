/*
 * Stand-in for the device's certificate installer service. Its stores are folders under one
 * folder (the system property device.keystore, /enterprise/device/keystore by default), one file
 * a certificate, so that a CA installed on one boot is there on the next.
 */
package device;

import com.symbol.osx.proxyframework.ICertInstallerService;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CertInstallerService extends ICertInstallerService.Stub {

    final File folder = new File(System.getProperty("device.keystore", "/enterprise/device/keystore"));
    public boolean unlocked;

    @Override public void unlockAndroidKeyStore(String password) { unlocked = password != null; }

    @Override public List<String> getCACertificateList(String storeType) {
        String[] names = new File(folder, storeType).list();
        List<String> aliases = new ArrayList<>(names == null ? List.of() : List.of(names));
        Collections.sort(aliases);
        return aliases;
    }

    @Override public byte[] getCACertificateInfo(String alias, String storeType) {
        try {
            return Files.readAllBytes(new File(new File(folder, storeType), alias).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    @Override public boolean installCACertificate(String alias, byte[] certificate, String storeType) {
        return unlocked && isCertificate(certificate) && store(storeType, alias, certificate);
    }

    @Override public boolean installClientCertificate(String alias, byte[] certificate) {
        return unlocked && isCertificate(certificate) && store("Client", alias, certificate);
    }

    @Override public int installClientCertificatesFromKeyStore(byte[] keyStore, String password, String keyStoreType) {
        return installFromKeyStore(keyStore, password, keyStoreType, false);
    }

    @Override public int installPrivateKeysFromKeyStore(byte[] keyStore, String password, String keyStoreType) {
        return installFromKeyStore(keyStore, password, keyStoreType, true);
    }

    /** The number of entries installed from the key store, or -1 when it cannot be read. */
    private int installFromKeyStore(byte[] data, String password, String type, boolean keys) {
        try {
            KeyStore store = KeyStore.getInstance(type);
            store.load(new ByteArrayInputStream(data), password == null ? null : password.toCharArray());
            int count = 0;
            for (String alias : Collections.list(store.aliases())) {
                if (keys && store.isKeyEntry(alias)) {
                    count += store(
                            "PrivateKey", alias, store.getKey(alias, password.toCharArray()).getEncoded()) ? 1 : 0;
                } else if (!keys && store.getCertificate(alias) != null) {
                    count += store("Client", alias, store.getCertificate(alias).getEncoded()) ? 1 : 0;
                }
            }
            return count;
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean isCertificate(byte[] data) {
        try {
            CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(data));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean store(String storeType, String alias, byte[] data) {
        File dir = new File(folder, storeType);
        try {
            dir.mkdirs();
            Files.write(new File(dir, alias).toPath(), data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
