/*
 * Stand-in for the device: the add-on service (hosts file, cameras, imager) interface as the device's platform library supplies
 * it, with only the members that this program calls.
 */
package com.symbol.osx.mxaddonservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IMxAddonServiceManager {
    int addToHostsFileWithIP(String hostName, String ip) throws RemoteException;
    int addToHostsFile(String hostName, boolean block) throws RemoteException;
    int removeFromHostsFile(String hostName) throws RemoteException;
    int getIpFromHostsFile(String hostName, String[] ip) throws RemoteException;
    int getFrontCameraStatus() throws RemoteException;
    int getBackCameraStatus() throws RemoteException;
    int getImagerStatus() throws RemoteException;
    boolean blockFrontCamera(boolean block) throws RemoteException;
    boolean blockBackCamera(boolean block) throws RemoteException;
    boolean blockImager(boolean block) throws RemoteException;

    /** The binder side, as AIDL makes it: in one process asInterface gives the local object. */
    abstract class Stub extends Binder implements IMxAddonServiceManager {
        public static IMxAddonServiceManager asInterface(IBinder binder) {
            return (IMxAddonServiceManager) binder;
        }
    }
}
