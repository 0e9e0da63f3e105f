/*
 * Checks three start-up paths. A booted service is inspected for its bindings and its binder,
 * MDMStarter is driven with three broadcasts, and the progress screen is opened to see which
 * broadcast closes it. Robolectric records bound connections and started services on the
 * application's shadow, so the tests read them there. The progress test sets the service's static
 * message before building the activity, then idles the main looper after each MY_ACTION broadcast
 * so that the receiver has run before the asserts.
 */
package com.symbol.osx.mdmadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 and 14: the start at boot or login, the bindings, the binder; the progress dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void bootStartsTheServiceWhichBindsEveryPlatformServiceAndGivesItsBinder() throws Exception {
		Device device = Policy.device();
		MDMAdministratorService service = (MDMAdministratorService) device.boot();

		// The test expects eleven bound connections right after boot.
		assertEquals(11, shadowOf(device.app).getBoundServiceConnections().size());
		// the startup thread got past the wait: it checked mdmconfig.xml and certificate.xml
		assertEquals(2, device.reports.size());
		// onBind returns a LocalService that wraps the running service, so a client in the same
		// process reaches the service through mService.
		assertSame(service, ((LocalService<?>) service.onBind(new Intent())).mService);
	}

	@Test
	public void starterStartsTheServiceOnlyForTheBroadcastsItHandles() {
		Application app = RuntimeEnvironment.getApplication();
		MDMStarter starter = new MDMStarter();
		// SCREEN_ON, and a MODE_CHANGE whose MODE is false, must both leave no started service.
		starter.onReceive(app, new Intent("android.intent.action.SCREEN_ON"));
		starter.onReceive(app, new Intent("com.symbol.osx.MultiUserManagerService.MODE_CHANGE")
				.putExtra("com.symbol.osx.MultiUserManagerService.MODE", false));
		assertNull(shadowOf(app).getNextStartedService());

		// LOGIN does start the service, through an intent whose action is the service's full class
		// name.
		starter.onReceive(app, new Intent("com.symbol.osx.MultiUserManagerService.LOGIN"));
		assertEquals("com.symbol.osx.mdmadmin.MDMAdministratorService", shadowOf(app).getNextStartedService().getAction());
	}

	@Test
	public void progressDialogShowsTheMessageAndClosesOnlyOnTheStopCode() {
		// Set before setup so that the dialog created there can show this message.
		MDMAdministratorService.MDM_PROGRESS_DAILOG_MESSAGE = "Creating EFS...";
		ActivityController<MDMProgressDailer> controller = Robolectric.buildActivity(MDMProgressDailer.class).setup();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Creating EFS...", shadowOf(dialog).getMessage());

		Application app = RuntimeEnvironment.getApplication();
		app.sendOrderedBroadcast(new Intent("MY_ACTION").putExtra("DATAPASSED", 12), null);
		// The ordered broadcast is only delivered once the main looper runs, so it is idled before
		// each check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertFalse(controller.get().isFinishing());

		// 13 is the code that stops the screen: the dialog is dismissed and the activity finishes,
		// whereas 12 changed nothing.
		app.sendOrderedBroadcast(new Intent("MY_ACTION").putExtra("DATAPASSED", 13), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(controller.get().isFinishing());
	}
}
