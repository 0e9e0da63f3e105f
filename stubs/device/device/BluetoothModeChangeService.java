/*
 * Stand-in for the device's Bluetooth mode service: it keeps whether Bluetooth is on.
 */
package device;

import com.symbol.osx.proxyframework.IBluetoothModeChangeService;

public class BluetoothModeChangeService extends IBluetoothModeChangeService.Stub {

    public boolean on;

    @Override public boolean getBluetoothStatus() { return on; }

    @Override public boolean setBluetoothMode(boolean enable) {
        on = enable;
        return true;
    }
}
