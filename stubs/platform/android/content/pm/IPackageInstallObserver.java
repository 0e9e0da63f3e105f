/*
 * Stand-in for the device: the package install observer (hidden Android API that android-all 15 no longer has) interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IPackageInstallObserver {
    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements IPackageInstallObserver {
        public static IPackageInstallObserver asInterface(IBinder binder) {
            return (IPackageInstallObserver) binder;
        }
    }
}
