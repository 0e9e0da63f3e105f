/*
 * Stand-in for the device: the privileged command runner interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.proxyframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IPrivilegedCommandRunner {
    void execute(String command) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements IPrivilegedCommandRunner {
        public static IPrivilegedCommandRunner asInterface(IBinder binder) {
            return (IPrivilegedCommandRunner) binder;
        }
    }
}
