/*
 * Stand-in for the device: the certificate installer service interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.proxyframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import java.util.List;

public interface ICertInstallerService {
    void unlockAndroidKeyStore(String password) throws RemoteException;
    List<String> getCACertificateList(String storeType) throws RemoteException;
    byte[] getCACertificateInfo(String alias, String storeType) throws RemoteException;
    boolean installCACertificate(String alias, byte[] certificate, String storeType) throws RemoteException;
    boolean installClientCertificate(String alias, byte[] certificate) throws RemoteException;
    int installClientCertificatesFromKeyStore(byte[] keyStore, String password, String keyStoreType) throws RemoteException;
    int installPrivateKeysFromKeyStore(byte[] keyStore, String password, String keyStoreType) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements ICertInstallerService {
        public static ICertInstallerService asInterface(IBinder binder) {
            return (ICertInstallerService) binder;
        }
    }
}
