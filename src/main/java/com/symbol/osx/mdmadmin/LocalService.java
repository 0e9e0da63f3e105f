package com.symbol.osx.mdmadmin;

import android.app.Service;
import android.os.Binder;

/**
 * The binder that onBind hands to a client in this process; it holds the service it is made with.
 */
public class LocalService<S extends Service> extends Binder {

	final S mService;

	public LocalService(S service) {
		mService = service;
	}
}
