/*
 * Stand-in for the device: the threat-detection service interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.threatdetectionservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IThreatDetectionService {
    boolean setThreatEasCommmand(boolean enabled, Bundle actions) throws RemoteException;
    boolean setThreatMaxPasswordLimit(boolean enabled, Bundle actions) throws RemoteException;
    boolean setThreatMdmClientRemoval(boolean enabled, Bundle actions) throws RemoteException;
    boolean setThreatMdmConsoleCommand(boolean enabled, Bundle actions) throws RemoteException;
    boolean setThreatRootedDevice(boolean enabled, Bundle actions) throws RemoteException;
    boolean setThreatWifiDisconnetedTimeout(boolean enabled, Bundle actions, int timeoutMins) throws RemoteException;
    boolean dumpThreatConfiguration() throws RemoteException;
    boolean clearThreatLogs() throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements IThreatDetectionService {
        public static IThreatDetectionService asInterface(IBinder binder) {
            return (IThreatDetectionService) binder;
        }
    }
}
