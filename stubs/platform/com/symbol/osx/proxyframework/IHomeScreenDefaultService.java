/*
 * Stand-in for the device: the default home screen service interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.proxyframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IHomeScreenDefaultService {
    int setDefaultHomeScreen(String packageName) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements IHomeScreenDefaultService {
        public static IHomeScreenDefaultService asInterface(IBinder binder) {
            return (IHomeScreenDefaultService) binder;
        }
    }
}
