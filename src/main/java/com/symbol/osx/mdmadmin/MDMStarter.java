/*
 * Reacts to multi-user mode-change, login, logout and boot broadcasts by starting the
 * administrator service. It only does so when a scan of running services shows that service is not
 * already up. The scan runs first, so repeated broadcasts while the service is running do nothing.
 */
package com.symbol.osx.mdmadmin;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class MDMStarter extends BroadcastReceiver {

    private static final String TAG = "NotifierMDMStarter";

    @Override
    public void onReceive(Context context, Intent intent) {
        processIntent(context, intent);
    }

    private void processIntent(Context context, Intent intent) {
        int onCreateIntent = 0;
        int onLogoutIntent = 1;
        int onLoginIntent  = 2;
        int onBootCompleteIntent  = 3;

        // A MODE_CHANGE broadcast starts the service only when its boolean extra is true, and that
        // intent must carry extras or getExtras() yields null. Actions that are null or match none
        // of the four are dropped.
        if (!isNotifierServiceRunning(context)) {
            String cmd = intent.getAction();
            if (cmd != null) {
                if (cmd.equals("com.symbol.osx.MultiUserManagerService.MODE_CHANGE")) {
                    boolean mode = intent.getExtras().getBoolean("com.symbol.osx.MultiUserManagerService.MODE");
                    if (mode == true) {
                        sendServiceIntent(context, intent, onCreateIntent);
                    }
                } else if (cmd.equals("com.symbol.osx.MultiUserManagerService.LOGOUT")) {
                    sendServiceIntent(context, intent, onLogoutIntent);
                } else if (cmd.equals("com.symbol.osx.MultiUserManagerService.LOGIN")) {
                    sendServiceIntent(context, intent, onLoginIntent);
                } else if (cmd.equals("android.intent.action.BOOT_COMPLETED")) {
                    sendServiceIntent(context, intent, onBootCompleteIntent);
                }
            }
        }
    }

    private void sendServiceIntent(Context context, Intent receivedIntent, int state) {
        Intent intent = new Intent();
        // The service is addressed by its action string alone, and no extras from the received
        // intent are copied onto the new intent.
        intent.setAction("com.symbol.osx.mdmadmin.MDMAdministratorService");
        context.startService(intent);
    }

    private boolean isNotifierServiceRunning(Context context) {
        boolean isRunning     = false;
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service so the match cannot be lost to a
        // shortened list; matching is by exact class name.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            if ("com.symbol.osx.mdmadmin.MDMAdministratorService".equals(service.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

}
