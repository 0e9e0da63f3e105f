/*
 * Watches a path for every file event Android reports and only logs which event kinds are present.
 * Each event value is a bit mask, so one callback can log several lines.
 */
package com.symbol.osx.mdmadmin;

import android.os.FileObserver;
import android.util.Log;

public class MDMConfigFileObserver extends FileObserver {

	private static final String TAG = "MDMFileObs";
	public String absolutePath;
	
	public MDMConfigFileObserver(String path) {
		super(path, FileObserver.ALL_EVENTS);
		absolutePath = path;
		Log.e(TAG, "Pbserver Path is  :" + absolutePath);
	}

	@Override
	public void onEvent(int event, String path) {
		Log.e(TAG, "Pbserver Event is  :" + event);
		// A null relative path is logged and the event is dropped before any bit test.
		if (path == null) {
			Log.e(TAG, "Pbserver Path is  :" + path);
			return;
		}
		// The tests are independent rather than else-if, so an event carrying both MODIFY and
		// CLOSE_WRITE bits logs both.
		if ((event & FileObserver.CREATE) != 0) {
			Log.e(TAG, "Inside File Observer Create Event :");

		}
		if ((event & FileObserver.OPEN) != 0) {
			Log.e(TAG, "Inside File Observer OPEN Event :");
		}
		if ((event & FileObserver.ACCESS) != 0)
		{			
			Log.e(TAG, "Inside File Observer ACCESS Event :");
		}
		if ((event & FileObserver.MODIFY) != 0)
		{			
			Log.e(TAG, "Inside File Observer MODIFY Event :");	
		}
		if ((event & FileObserver.CLOSE_NOWRITE) != 0)
		{
			Log.e(TAG, "Inside File Observer CLOSE_NOWRITE Event :");
		}
		if ((event & FileObserver.CLOSE_WRITE) != 0) {
			Log.e(TAG, "Inside File Observer CLOSE_WRITE Event :");
		}
		if ((event & FileObserver.ATTRIB) != 0)
		{
			Log.v(TAG, "Inside File Observer ATTRIB Event :");			
		}
	}
	
}
