/*
 * Stand-in for the device: the application settings service interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.proxyframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface ISettingsService {
    boolean getApplicationEnabledSetting(String packageName) throws RemoteException;
    boolean setApplicationEnabledSetting(String packageName, boolean enabled) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements ISettingsService {
        public static ISettingsService asInterface(IBinder binder) {
            return (ISettingsService) binder;
        }
    }
}
