/*
 * Shows a non-cancelable progress dialog as a system-alert window and keeps the screen on with a
 * wake lock until a broadcast tells it to stop. onCreate registers a receiver at priority 1000 for
 * the "MY_ACTION" action, then shows the dialog and acquires the lock. On a DATAPASSED extra equal
 * to 13, the receiver dismisses the dialog, consumes the broadcast, unregisters itself, releases
 * the lock and finishes. onDestroy repeats the cleanup only while the lock is still held, so the
 * two paths do not both release it.
 */
package com.symbol.osx.mdmadmin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;

public class MDMProgressDailer extends Activity 
{
	private static final String TAG = "MDMProgressDailer";
	private ProgressDialog progress_dialog;
	MyReceiver myReceiver;
	private int datapassed;
	private int MDM_STOP_ACTIVITY = 13;
	PowerManager.WakeLock wl;
	
	
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the extra yields 0, which never matches the stop value and
			// leaves the dialog showing.
			datapassed = intent.getIntExtra("DATAPASSED", 0);

			if (datapassed == MDM_STOP_ACTIVITY)
			{
				if (progress_dialog != null && progress_dialog.isShowing()) {
					progress_dialog.dismiss();
					progress_dialog = null;
					Log.e(TAG, "Received Progress Dialer stop command");
				}
				// For an ordered broadcast this keeps lower-priority receivers from seeing the
				// stop command.
				abortBroadcast();
				unregisterReceiver(myReceiver);
				wl.release();
				MDMProgressDailer.this.finish();
				
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("MY_ACTION");
		intentFilter.setPriority(1000);
		registerReceiver(myReceiver, intentFilter);

		progress_dialog = new ProgressDialog(MDMProgressDailer.this);
		progress_dialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		progress_dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		progress_dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		progress_dialog.setMessage(MDMAdministratorService.MDM_PROGRESS_DAILOG_MESSAGE);
		progress_dialog.show();
		progress_dialog.setCancelable(false);

		// Acquire the wake lock from the system context so the progress dialer stays visible
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MDMProgress");
		long ident = Binder.clearCallingIdentity();
		wl.acquire();
		Binder.restoreCallingIdentity(ident);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// Destroyed before the stop command: the receiver and the wake lock are let go here.
		if (wl.isHeld()) {
			unregisterReceiver(myReceiver);
			wl.release();
		}
		super.onDestroy();
	}

}
