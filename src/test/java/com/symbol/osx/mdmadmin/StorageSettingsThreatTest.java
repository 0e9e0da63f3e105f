/*
 * Drives secure storage, the device settings and the threat matrix through signed policy files on
 * devices from Policy.trusting. Each test then checks both the joined reports and the fields the
 * device records for each platform service. Most tests go through boot, which writes and signs
 * mdmconfig.xml with the given body, boots, and returns every report, so any device state set
 * before that call is what the service finds at start. The threat test instead boots first and
 * hands threatconfig.xml to the running service through Policy.changed. Report texts are matched
 * with contains, so their exact wording and spelling are part of what these tests pin down.
 */
package com.symbol.osx.mdmadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;
import device.Device;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/** Jobs 10 to 12: secure storage, device settings and the threat matrix, on the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class StorageSettingsThreatTest {

	/**
	 * The key value used by every installkey entry and installEncryptKey call here that is meant
	 * to succeed.
	 */
	private static final String KEY = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff";

	/**
	 * The device must already trust the test CA, or the signed body is refused and never applied.
	 */
	private static String boot(Device device, String body) throws Exception {
		Policy.mdmconfig(body);
		device.boot();
		return Policy.results(device);
	}

	/**
	 * Builds one createefs entry. The mount path is /mnt/ followed by the name and automount is
	 * off. megabytes is pasted in as text, so sizes that are not numbers can be passed too.
	 */
	private static String efs(String name, String storage, String key, String megabytes) {
		return "<createefs><efsname>" + name + "</efsname><storagetype>" + storage + "</storagetype><efskeyname>" + key
				+ "</efskeyname><mountpath>/mnt/" + name + "</mountpath><automount>false</automount><volumesize>" + megabytes
				+ "</volumesize></createefs>";
	}

	@Test
	public void secureStorageKeepsKeysEfsAndEncryption() throws Exception {
		Device device = Policy.trusting();
		// The body keeps its steps in order: k1 is installed before either EFS names it, inner is
		// mounted and unmounted after it is created, and k1 is revoked only after all the EFS
		// work.
		String results = boot(device, "<securestorage><installkey><keyname>k1</keyname><keyvalue>" + KEY + "</keyvalue></installkey>"
				+ "<installkey><keyname>short</keyname><keyvalue>abc</keyvalue></installkey>"
				+ efs("inner", "internal", "k1", "2") + efs("outer", "sdcard", "k1", "2")
				+ "<mountefs><mountefsname>inner</mountefsname><mountlocation>internal</mountlocation></mountefs>"
				+ "<unmountefs><unmountefsname>inner</unmountefsname><unmountlocation>internal</unmountlocation></unmountefs>"
				+ "<deleteefs><deleteefsname>outer</deleteefsname><deleteefslocation>sdcard</deleteefslocation></deleteefs>"
				+ "<getefslist><getlistenable>true</getlistenable><location>internal</location></getefslist>"
				+ "<getkeylist>true</getkeylist><revokekey><revokekeyname>k1</revokekeyname></revokekey>"
				+ "<formatsdcard>true</formatsdcard><getPhoneEncryptionStatus>true</getPhoneEncryptionStatus>"
				+ "<setPhoneEncryptionPassword>pass1</setPhoneEncryptionPassword><enablePhoneEncryption>true</enablePhoneEncryption>"
				+ "<updatePhoneEncryptionPassword>pass2</updatePhoneEncryptionPassword></securestorage>");
		// The short value abc fails to install, and the failure is reported without stopping the
		// rest of the block.
		assertTrue(results.contains("Unable to Install short key"));
		assertTrue(results.contains("Successfully Created inner EFS"));
		assertTrue(results.contains("Successfully Created outer EFS"));
		assertTrue(results.contains("Successfully mounted inner EFS"));
		assertTrue(results.contains("Successfully un-mounted inner EFS"));
		assertTrue(results.contains("Successfully deleted outer EFS"));
		// Only inner is left, keyed as location/name; outer on the sdcard was deleted.
		assertEquals("[internal/inner]", device.secureStorage.efs.keySet().toString());
		assertTrue(results.contains("Successfully deleted k1 Key"));
		// Revoking k1 leaves no keys at all, even though inner was created with it.
		assertTrue(device.secureStorage.keys.isEmpty());
		assertEquals(1, device.secureStorage.sdcardFormats);
		// Encryption status is read before the password steps. After set and then update, the
		// stored password is the updated one, pass2.
		assertTrue(results.contains("Phone is NOT Encrypted"));
		assertTrue(results.contains("Phone Encryption Update Password is Successful"));
		assertEquals("pass2", device.secureStorage.phonePassword);
		// each long step showed the progress screen, and MY_ACTION closed it
		assertEquals(6, device.activities.size());
		// A screen still open here would be a progress step that never got its closing broadcast.
		for (ActivityController<? extends Activity> screen : device.activities) {
			assertTrue(screen.get().isFinishing());
		}

		// A fresh device from trusting, with k2 installed directly before boot, so encryptsdcard
		// can name a key that the file itself never installs.
		Device sdcard = Policy.trusting();
		sdcard.secureStorage.installEncryptKey("k2", KEY);
		results = boot(sdcard, "<securestorage><encryptsdcard><encryptenable>true</encryptenable>"
				+ "<encryptkeyname>k2</encryptkeyname></encryptsdcard></securestorage>");
		assertTrue(sdcard.secureStorage.sdcardEncrypted);
	}

	@Test
	public void theProgressScreenClosedEarlyLetsGoOfTheScreen() {
		// The screen is built outside any boot, and no stop code is ever sent to it.
		ActivityController<MDMProgressDailer> screen = Robolectric.buildActivity(MDMProgressDailer.class).setup();
		// Setting up the screen takes a wake lock.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// Destroying the screen before the stop code must release the wake lock and unregister the
		// MY_ACTION receiver; otherwise both would outlive the screen.
		screen.destroy();
		assertFalse(lock.isHeld());
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("MY_ACTION")));
	}

	@Test
	public void anEfsIsRefusedForItsSizeItsKeyOrItsName() throws Exception {
		Device device = Policy.trusting();
		device.secureStorage.installEncryptKey("k1", KEY);
		// 2 << 20 is 2,097,152, which is 2 MB counted in bytes, while volumesize in the file is
		// given in megabytes.
		device.secureStorage.createEfs("taken", "internal", "k1", "/mnt/taken", false, 2 << 20);
		// huge asks for 4096 MB, one more than the maximum the report names. keyless names a key
		// that is not installed, and taken repeats a name that already exists.
		String results = boot(device, "<securestorage>" + efs("huge", "internal", "k1", "4096") + efs("keyless", "internal", "none", "2")
				+ efs("taken", "internal", "k1", "2") + "</securestorage>");
		assertTrue(results.contains("Cannot create EFS: huge EFS Size is too large. Maximum supported EFS size is 4095MB."));
		assertTrue(results.contains("Cannot Create EFS: keyless. Key none is not present in device."));
		assertTrue(results.contains("Cannot Create EFS taken. It is already present on the device."));
		Device tiny = Policy.trusting();
		// A size of 0 and a size written as a word are both expected to give the same invalid-size
		// report.
		results = boot(tiny, "<securestorage>" + efs("tiny", "internal", "k1", "0") + efs("wordy", "internal", "k1", "two") + "</securestorage>");
		// split returns three pieces when the message occurs twice and is not the last text, for
		// example A+msg+B+msg+C. If the message came last, the trailing empty piece would be
		// dropped and the count would be 2.
		assertEquals(3, results.split("Create Efs - volume size is invalid").length);
		// This checks the first device, not tiny: it still holds only taken, so none of the three
		// refused EFS was created.
		assertEquals(1, device.secureStorage.efs.size());
	}

	@Test
	public void deviceSettingsReachThePlatformServices() throws Exception {
		Device device = Policy.trusting();
		// Multi-user on with alice logged in sets up the first lock report. backCamera at -1 is
		// expected to come back as Back Camera is Absent.
		device.multiUser.multiUser = true;
		device.multiUser.activeUser = "alice";
		device.mxAddon.backCamera = -1;
		// BTStatus comes before BTEnable, so the status report says Disabled while the device
		// still ends up with Bluetooth on.
		String results = boot(device, "<BlueTooth><BTStatus>true</BTStatus><BTEnable>true</BTEnable></BlueTooth>"
				+ "<usbmode><setmassstoragemode>true</setmassstoragemode><setadbmode>true</setadbmode></usbmode>"
				+ "<volumeSetting><streamType>system</streamType><setVolume>5</setVolume></volumeSetting>"
				+ "<volumeSetting><streamType>phone</streamType><setVolume>9</setVolume></volumeSetting>"
				+ "<DataCaptureSetting><CameraStatus>true</CameraStatus><BlockFrontCamera>true</BlockFrontCamera>"
				+ "<BlockImager>true</BlockImager></DataCaptureSetting>"
				+ "<LockDeviceSetting><LockStatus>true</LockStatus><LockDevice>true</LockDevice></LockDeviceSetting>"
				+ "<EditableHostsFileSetting><AddHostName>intranet.example</AddHostName><AddHostNameIP>127.0.0.2</AddHostNameIP>"
				+ "<BlockHostName>ads.example</BlockHostName><RemoveHostName>none.example</RemoveHostName>"
				+ "<GetHostNameIP>intranet.example</GetHostNameIP></EditableHostsFileSetting>"
				+ "<ThreatSetting><ThreatEnable>true</ThreatEnable><ThreatMessage>intruder</ThreatMessage></ThreatSetting>");
		assertTrue(results.contains("BlueTooth Status: Disabled"));
		assertTrue(device.bluetooth.on);
		assertTrue(device.multiUser.usbMassStorage && device.multiUser.adb);
		AudioManager audio = (AudioManager) device.app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
		// Phone volume 9 is refused with the limit of 5 in the message, while system volume 5 is
		// set.
		assertTrue(results.contains("Can not set phone volume, maximum volume index limit is 5"));
		assertTrue(results.contains("Front Camera is Enabled, Back Camera is Absent"));
		// frontCamera and imager both hold 1 after the two Block elements.
		assertEquals(1, device.mxAddon.frontCamera);
		assertEquals(1, device.mxAddon.imager);
		// Both lock reports appear, one while alice is logged in and one with no user logged in,
		// and activeUser ends up empty.
		assertTrue(results.contains("Device is not Locked: Multiuser is enabled, User is logged in"));
		assertTrue(results.contains("Device is Locked successfully: Multiuser is enabled, No user is logged in"));
		assertEquals("", device.multiUser.activeUser);
		assertEquals("127.0.0.2", device.mxAddon.hosts.get("intranet.example"));
		assertTrue(device.mxAddon.hosts.containsKey("ads.example"));
		// Removing a host name that was never added is reported as an error.
		assertTrue(results.contains("Error: HostName(none.example) is not added to hosts file"));
		assertTrue(results.contains("Found HostName(intranet.example) with IP Address: 127.0.0.2"));
		// The threat message goes out as a GOT_MDM_CONSOLE broadcast with its text in the msg
		// extra. findFirst().get() throws if no such broadcast was sent.
		Intent threat = shadowOf(device.app).getBroadcastIntents().stream()
				.filter(sent -> "com.symbol.osx.mdmadmin.GOT_MDM_CONSOLE".equals(sent.getAction())).findFirst().get();
		assertEquals("intruder", threat.getStringExtra("msg"));
	}

	@Test
	public void lockingWithoutMultiUserNeedsASecureKeyguardAndHostsErrorsAreReported() throws Exception {
		Device device = Policy.trusting();
		KeyguardManager keyguard = (KeyguardManager) device.app.getSystemService(Context.KEYGUARD_SERVICE);
		// With multi-user off, a secure keyguard is the condition under which a lock is expected
		// to succeed.
		shadowOf(keyguard).setIsKeyguardSecure(true);
		// intranet.example is already present and time.example is a system entry, which sets up
		// the duplicate-block and permission-denied errors.
		device.mxAddon.hosts.put("intranet.example", "127.0.0.2");
		device.mxAddon.systemHosts.add("time.example");
		String results = boot(device, "<LockDeviceSetting><LockDevice>true</LockDevice></LockDeviceSetting>"
				+ "<EditableHostsFileSetting><AddHostName>b\u00fccher.example</AddHostName><AddHostNameIP>127.0.0.3</AddHostNameIP>"
				+ "<BlockHostName>intranet.example</BlockHostName><RemoveHostName>time.example</RemoveHostName>"
				+ "<GetHostNameIP>unknown.example</GetHostNameIP></EditableHostsFileSetting>");
		assertTrue(results.contains("Device is Locked Successfully: Secure Keyguard is Enabled"));
		assertTrue(results.contains("Error: Hostname(b\u00fccher.example) is Invalid"));
		assertTrue(results.contains("Error: HostName(intranet.example) is already added to hosts file"));
		assertTrue(results.contains("Error: Permission denied for Hostname(time.example)"));
		assertTrue(results.contains("Error: HostName(unknown.example) is not added to hosts file"));

		Device unlock = Policy.trusting();
		shadowOf((KeyguardManager) unlock.app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
		shadowOf((KeyguardManager) unlock.app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
		// A secure keyguard that is already locked, given LockDevice false, is an unlock request,
		// and the report says unlocking is not supported.
		assertTrue(boot(unlock, "<LockDeviceSetting><LockDevice>false</LockDevice></LockDeviceSetting>")
				.contains("Unlock Device is not Supported: Please unlock with Secure Keyguard passcode"));
	}

	@Test
	public void aSignedThreatMatrixReachesTheThreatDetectionService() throws Exception {
		Device device = Policy.trusting();
		// Boots with no threatconfig.xml yet, so the matrix can only arrive through the folder
		// watcher.
		Object service = device.boot();
		// RootedDevice gets one action and EasCommand is disabled. WifiDisconnectTimeout is
		// enabled with 0 minutes, which must be refused. The last two flags ask for a dump and for
		// the logs to be cleared.
		Policy.signed("threatconfig.xml", "signatureThreat.pem", "<ThreatCounterMeasureMatrix>"
				+ "<THREAT-RootedDevice enabled=\"true\"><ACTION-SDWipe/></THREAT-RootedDevice>"
				+ "<THREAT-EasCommand enabled=\"false\"/><THREAT-WifiDisconnectTimeout enabled=\"true\" timeoutMins=\"0\"/>"
				+ "<DumpThreatConfig>true</DumpThreatConfig><DeleteThreatLogs>true</DeleteThreatLogs></ThreatCounterMeasureMatrix>");
		Policy.changed(device, service, "threatconfig.xml");
		String results = Policy.results(device);
		assertTrue(results.contains("threatconfig.xml is successfully verified"));
		// Each threat is stored as a Bundle under its name without the THREAT- prefix, holding
		// enabled and an actions bundle.
		assertTrue(device.threatDetection.threats.get("RootedDevice").getBoolean("enabled"));
		assertEquals(1, device.threatDetection.threats.get("RootedDevice").getBundle("actions").size());
		assertFalse(device.threatDetection.threats.get("EasCommand").getBoolean("enabled"));
		assertTrue(results.contains("Threat WIFI Disconnect Timeout cannot be enabled with '0' Timeout value"));
		// The refused timeout threat is not stored at all.
		assertFalse(device.threatDetection.threats.containsKey("WifiDisconnectTimeout"));
		assertEquals(1, device.threatDetection.dumps);
		assertTrue(results.contains("Threat Log files ThreatResult.xml and threatconfig.dump have been cleared successfully"));
		assertFalse(new File(Device.FOLDER, "threatconfig.xml").exists());

		// An unsigned rewrite: any signatureThreat.pem left from the first part was made over
		// different bytes, so verification fails.
		Policy.write("threatconfig.xml", "<ThreatCounterMeasureMatrix><THREAT-RootedDevice enabled=\"false\"/></ThreatCounterMeasureMatrix>");
		Policy.changed(device, service, "threatconfig.xml");
		assertTrue(Policy.results(device).contains("UnAuthorised threatconfig.xml or Invalid Signature file"));
		// RootedDevice is still enabled, so the refused file changed nothing.
		assertTrue(device.threatDetection.threats.get("RootedDevice").getBoolean("enabled"));
	}
}
