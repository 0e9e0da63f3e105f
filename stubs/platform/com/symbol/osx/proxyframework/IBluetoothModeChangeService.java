/*
 * Stand-in for the device: the Bluetooth mode service interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.proxyframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IBluetoothModeChangeService {
    boolean getBluetoothStatus() throws RemoteException;
    boolean setBluetoothMode(boolean enable) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements IBluetoothModeChangeService {
        public static IBluetoothModeChangeService asInterface(IBinder binder) {
            return (IBluetoothModeChangeService) binder;
        }
    }
}
