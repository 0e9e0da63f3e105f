/*
 * Stand-in for the device: the silent application installer service interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.proxyframework;

import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IAppInstallerService {
    void installPackage(Uri packageUri, IPackageInstallObserver observer, int flags, String installerPackageName) throws RemoteException;
    void deletePackage(String packageName, IPackageDeleteObserver observer, int flags) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements IAppInstallerService {
        public static IAppInstallerService asInterface(IBinder binder) {
            return (IAppInstallerService) binder;
        }
    }
}
