/*
 * Tests the user, application-lock, data-separation, password, sign-in and application jobs. Each
 * test boots a device from Policy.trusting with a signed mdmconfig.xml body, then checks the
 * reports and the device's recorded fields. State placed on the device before boot is what the
 * service meets, such as an existing or logged-in user, a group, an app key, or a home launcher on
 * the host's package manager. A test that needs a second starting state makes another device from
 * Policy.trusting, which also empties the policy folder. The application test builds a real APK
 * with aapt, so it needs that tool and the framework resource APK at the path it names.
 */
package com.symbol.osx.mdmadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import device.Device;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 to 9, each driven by a signed mdmconfig.xml on the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class UsersAndAppsTest {

	/**
	 * The password is pw- followed by the name, so the stored password can be checked; every user
	 * built here is enabled.
	 */
	private static String user(String name, boolean admin) {
		return "<adduser><username>" + name + "</username><password>pw-" + name + "</password><admin>" + admin
				+ "</admin><enabled>true</enabled></adduser>";
	}

	/** Boots a device that trusts the test CA, with the given mdmconfig.xml body. */
	private static String boot(Device device, String body) throws Exception {
		Policy.mdmconfig(body);
		device.boot();
		return Policy.results(device);
	}

	/** The host's package manager reports a home launcher, com.example.home. */
	private static void homeLauncher(Device device) {
		// A package returned for the MAIN/HOME intent is what the tests expect to see in the
		// COMMON group and to be accepted as the default home.
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = "com.example.home";
		shadowOf(device.app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
	}

	@Test
	public void usersAreAddedRemovedAndTheirDataDeleted() throws Exception {
		Device device = Policy.trusting();
		// carol exists and is logged in before boot, so removing her must fail.
		device.multiUser.users.put("carol", new device.MultiUserManager.User());
		device.multiUser.activeUser = "carol";
		// bob is added and then removed in the same file. bad name! contains a space and
		// punctuation and is refused.
		String results = boot(device, "<multiuser MUEnabled=\"true\">" + user("alice", true) + user("bob", false)
				+ user("bad name!", false) + "<removeuser><removeusername>bob</removeusername></removeuser>"
				+ "<removeuser><removeusername>carol</removeusername></removeuser></multiuser>"
				+ "<DataSeparationMode><DSDeleteUserData><DSUserName>alice</DSUserName></DSDeleteUserData></DataSeparationMode>");
		// Existing users come first, so the list is carol then alice: bob is gone and the bad name
		// never joined.
		assertEquals("[carol, alice]", device.multiUser.getUsers().toString());
		assertTrue(device.multiUser.users.get("alice").admin);
		assertEquals("pw-alice", device.multiUser.users.get("alice").password);
		assertTrue(results.contains("currentUser [bad name!]Is Not a Valid User Name"));
		assertTrue(results.contains("Cannot remove Active User: carol"));
		assertTrue(results.contains("Deleted alice user data"));
		// Deleting alice's data clears hasData but keeps her account.
		assertFalse(device.multiUser.users.get("alice").hasData);
	}

	@Test
	public void userDataStaysWhileDataSeparationIsOn() throws Exception {
		Device device = Policy.trusting();
		// Data separation is on before boot, which is the case in which user data must not be
		// deleted.
		device.multiUser.dataSeparation = true;
		device.multiUser.users.put("alice", new device.MultiUserManager.User());
		String results = boot(device,
				"<DataSeparationMode><DSDeleteUserData><DSUserName>alice</DSUserName></DSDeleteUserData></DataSeparationMode>");
		assertTrue(results.contains("Disable the MU DataSeperation feature to delete DS user data"));
		assertTrue(device.multiUser.users.get("alice").hasData);
	}

	@Test
	public void featuresTurnOnAfterTheirRulesAndTheDeviceRebootsWhenAsked() throws Exception {
		Device device = Policy.trusting();
		// MUEnabled comes before applock in the file, so the application lock finds multi-user
		// already on; the reboot is asked for last.
		String results = boot(device, "<multiuser MUEnabled=\"true\"/><applock APEnabled=\"true\"/>"
				+ "<DataSeparationMode><DSEnable>true</DSEnable></DataSeparationMode>"
				+ "<ForceRebootSetting><RebootEnabled>true</RebootEnabled></ForceRebootSetting>");
		assertTrue(results.contains("MultiUser is enabled successfully"));
		assertTrue(results.contains("Applock is enabled Successfully"));
		assertTrue(device.appLockout.locked && device.multiUser.multiUser && device.multiUser.dataSeparation);
		assertTrue(results.contains("Force Reboot was set to true"));
		assertTrue(device.multiUser.rebooted);
	}

	@Test
	public void applicationLockNeedsMultiUserAndDataSeparationTurnsOff() throws Exception {
		Device device = Policy.trusting();
		// Multi-user stays off, so applock is refused. DSEnable false turns off the data
		// separation that was set before boot.
		device.multiUser.dataSeparation = true;
		String results = boot(device, "<applock APEnabled=\"true\"/>"
				+ "<DataSeparationMode><DSEnable>false</DSEnable></DataSeparationMode>");
		assertTrue(results.contains("Cannot Enable Applock until MU is enabled"));
		assertFalse(device.appLockout.locked);
		assertTrue(results.contains("Data Separation is disabled Successfully"));
		assertFalse(device.multiUser.dataSeparation);
	}

	@Test
	public void groupsGetUsersAndPackagesAndHomeLaunchersJoinCommon() throws Exception {
		Device device = Policy.trusting();
		homeLauncher(device);
		// A group named old exists before boot, so removegroup has something to delete.
		device.appLockout.addGroup("old");
		// The second addgroup for sales edits the same group, removing bob and com.example.b,
		// which leaves one user and one package.
		String results = boot(device, "<applock>"
				+ "<addgroup><name>sales</name><addusertogroup>alice</addusertogroup><addusertogroup>bob</addusertogroup>"
				+ "<addpackage>com.example.a</addpackage><addpackage>com.example.b</addpackage></addgroup>"
				+ "<addgroup><name>sales</name><removeuserfromgroup>bob</removeuserfromgroup>"
				+ "<removepackage>com.example.b</removepackage></addgroup>"
				+ "<removegroup><groupname>old</groupname></removegroup><removegroup><groupname>none</groupname></removegroup>"
				+ "</applock>");
		assertEquals("[alice]", device.appLockout.groups.get("sales").users.toString());
		assertEquals("[com.example.a]", device.appLockout.groups.get("sales").packages.toString());
		assertFalse(device.appLockout.groups.containsKey("old"));
		assertTrue(results.contains("Can not delete the non existing group - [none]"));
		// COMMON holds only the launcher registered by homeLauncher.
		assertEquals("[com.example.home]", device.appLockout.groups.get("COMMON").packages.toString());
	}

	@Test
	public void signInIsRemoteOrLocalAndLdapCredentialsAreChecked() throws Exception {
		Device device = Policy.trusting();
		// The port comes back as an int under the key Port in serverCredentials.
		String results = boot(device, "<multiuser authentication=\"remote\"><addldap><servername>dir</servername>"
				+ "<serverip>127.0.0.1</serverip><port>389</port><encryptiontype>1</encryptiontype>"
				+ "<serverbase>dc=example</serverbase></addldap></multiuser>");
		assertTrue(results.contains("remote Authentication is enabled"));
		assertTrue(device.multiUser.remoteAuth);
		assertEquals(389, device.multiUser.serverCredentials.getInt("Port"));

		Device local = Policy.trusting();
		// remoteAuth is on before boot, so the local setting can be seen turning it off.
		local.multiUser.remoteAuth = true;
		assertTrue(boot(local, "<multiuser authentication=\"local\"/>").contains("Local Authentication is enabled"));
		assertFalse(local.multiUser.remoteAuth);

		// Each row holds IP, port, encryption type and the expected reason: an octet of 300, a
		// port of 70000 (above 65535), and encryption type 2 where 1 is accepted.
		String[][] refused = {{"127.0.0.300", "389", "1", "Invalid IP Address"}, {"127.0.0.1", "70000", "1", "Invalid Port number"},
				{"127.0.0.1", "389", "2", "Invalid Encryption Type"}};
		for (String[] ldap : refused) {
			Device bad = Policy.trusting();
			assertTrue(boot(bad, "<multiuser><addldap><servername>dir</servername><serverip>" + ldap[0] + "</serverip><port>"
					+ ldap[1] + "</port><encryptiontype>" + ldap[2] + "</encryptiontype><serverbase>b</serverbase></addldap></multiuser>")
					.contains("Cannot set ldap credentials, " + ldap[3]));
			// A refused entry leaves serverCredentials null rather than partly set.
			assertEquals(null, bad.multiUser.serverCredentials);
		}
	}

	@Test
	public void passwordRulesAreSetAndTheirLimitsKept() throws Exception {
		Device device = Policy.trusting();
		// Expire 30 with warn 7 is accepted, because warn is below expire.
		String results = boot(device, "<multiuser><passcodeage><setPasswordExpireThreshold>30</setPasswordExpireThreshold>"
				+ "<setPasswordWarnThreshold>7</setPasswordWarnThreshold></passcodeage></multiuser>"
				+ "<maxfailedloginattempt><numberofattempts>5</numberofattempts></maxfailedloginattempt>"
				+ "<PasswordHistorySettings><EnablePasswordHistory>true</EnablePasswordHistory>"
				+ "<SetPasswordHistoryCount>4</SetPasswordHistoryCount></PasswordHistorySettings>"
				+ "<ComplexPasswordSetting><ComplexPasswordEnable>true</ComplexPasswordEnable></ComplexPasswordSetting>");
		assertTrue(results.contains("Maximum Failure Login Attempts is set to: 5"));
		assertEquals(5, device.multiUser.unlockAttempts);
		assertEquals(30, device.multiUser.expireDays);
		assertEquals(7, device.multiUser.warnDays);
		assertEquals(4, device.multiUser.historySize);
		assertTrue(device.multiUser.passwdHistory && device.multiUser.complexPasswd);

		Device refused = Policy.trusting();
		refused.multiUser.complexPasswd = true;
		// Warn equal to expire, 30 and 30, is refused, as is a count of 0 attempts. complexPasswd
		// was on before boot, so the file can be seen turning it off.
		results = boot(refused, "<multiuser><passcodeage><setPasswordExpireThreshold>30</setPasswordExpireThreshold>"
				+ "<setPasswordWarnThreshold>30</setPasswordWarnThreshold></passcodeage></multiuser>"
				+ "<maxfailedloginattempt><numberofattempts>0</numberofattempts></maxfailedloginattempt>"
				+ "<ComplexPasswordSetting><ComplexPasswordEnable>false</ComplexPasswordEnable></ComplexPasswordSetting>");
		assertTrue(results.contains("Cannot Set Maximum Failure Login Attempts to 0 or negative value"));
		assertTrue(results.contains("Password set warn threshold days should be less then password expire threshold days"));
		// warnDays stays 0, so a refused threshold is not stored.
		assertEquals(0, refused.multiUser.warnDays);
		assertFalse(refused.multiUser.complexPasswd);
	}

	/** A tiny APK made with aapt. */
	private static File apk() throws Exception {
		File dir = Files.createTempDirectory("apk").toFile();
		File manifest = new File(dir, "AndroidManifest.xml");
		Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
				+ " package=\"com.example.tiny\" android:versionName=\"1.0\"/>");
		File apk = new File(dir, "tiny.apk");
		// aapt packages only a manifest, linked against framework-res.apk, into an APK for
		// com.example.tiny. inheritIO sends aapt's output to the test log, and an exit code other
		// than 0 fails the test.
		Process aapt = new ProcessBuilder("aapt", "package", "-M", manifest.getPath(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
		assertEquals(0, aapt.waitFor());
		return apk;
	}

	@Test
	public void applicationsAreInstalledRemovedAndControlled() throws Exception {
		Device device = Policy.trusting();
		homeLauncher(device);
		// e.zero is already on the emergency list and com.example.old already has a key, so both
		// removals have something to act on.
		device.multiUser.emergencyApps.add("e.zero");
		device.appLockout.addAppKey("com.example.old", new Signature("0a0b"));
		File apk = apk();
		// ListEmergencyApps reports the single package present before boot. Only five of the six
		// additions fit under the limit, and e.zero is removed. 0a1b2c has an even number of hex
		// digits and is accepted, while 0a1 has three and is refused.
		String results = boot(device, "<SilentAppInstall><apkname>" + apk + "</apkname></SilentAppInstall>"
				+ "<SilentAppInstall><apkname>/nowhere/none.apk</apkname></SilentAppInstall>"
				+ "<EmergencyApps><ListEmergencyApps>true</ListEmergencyApps><AddEmergencyList>"
				+ "<AddPackageName>e.one</AddPackageName><AddPackageName>e.two</AddPackageName><AddPackageName>e.three</AddPackageName>"
				+ "<AddPackageName>e.four</AddPackageName><AddPackageName>e.five</AddPackageName><AddPackageName>e.six</AddPackageName>"
				+ "</AddEmergencyList>"
				+ "<RemoveEmergencyList><RemovePackageName>e.zero</RemovePackageName></RemoveEmergencyList></EmergencyApps>"
				+ "<applock><appVerification><setAppVerifySignMode>1</setAppVerifySignMode>"
				+ "<allowAppInstall>com.example.sys</allowAppInstall>"
				+ "<addAppKey><appPackageName>com.example.keyed</appPackageName><appPackageSign>0a1b2c</appPackageSign></addAppKey>"
				+ "<addAppKey><appPackageName>com.example.odd</appPackageName><appPackageSign>0a1</appPackageSign></addAppKey>"
				+ "<deleteAppKey><deletionMethod>package</deletionMethod><packageOrSignatureName>com.example.old</packageOrSignatureName>"
				+ "</deleteAppKey></appVerification></applock>"
				+ "<closeallactiveapps>true</closeallactiveapps><DefaultHomeScreen><packageName>com.example.home</packageName>"
				+ "</DefaultHomeScreen><BrowserSetting><BrowserStatus>true</BrowserStatus><BlockBrowser>true</BlockBrowser></BrowserSetting>");
		// The install report has two spaces after Application, and contains matches them exactly.
		assertTrue(results.contains("Application  : [" + apk + "] Installed SuccessFully"));
		assertTrue(results.contains("Application : [/nowhere/none.apk] Not Found"));
		assertTrue(results.contains("Current Emergency App List contains 1 packages"));
		assertTrue(results.contains("Error: Skip Adding e.six Maximum limit 5 is reached"));
		assertEquals("[e.one, e.two, e.three, e.four, e.five]", device.multiUser.emergencyApps.toString());
		assertEquals(1, device.appLockout.appKeyMode);
		assertTrue(device.appLockout.allowedInstalls.contains("com.example.sys"));
		// Only com.example.keyed keeps a key: old was deleted by package name and odd was refused.
		assertEquals("[com.example.keyed]", device.appLockout.appKeys.keySet().toString());
		assertTrue(results.contains("Signature length should be even"));
		assertTrue(device.multiUser.appsClosed);
		assertEquals("com.example.home", device.homeScreen.defaultHome);
		assertTrue(results.contains("Browser Status: Enabled"));
		// BlockBrowser disables the com.android.browser package through the device settings.
		assertTrue(device.settings.disabled.contains("com.android.browser"));

		Device uninstall = Policy.trusting();
		// The APK is installed into the host's package manager from its archive info, so the
		// uninstall finds com.example.tiny but not com.example.none.
		shadowOf(uninstall.app.getPackageManager()).installPackage(uninstall.app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0));
		results = boot(uninstall, "<SilentAppUninstall><UninstallPackage>com.example.tiny</UninstallPackage>"
				+ "<UninstallPackage>com.example.none</UninstallPackage></SilentAppUninstall>");
		assertTrue(results.contains("Application Package [com.example.tiny] Uninstalled SuccessFully"));
		// A package that is not installed is expected to report DELETE_FAILED_INTERNAL_ERROR.
		assertTrue(results.contains("Application Package [com.example.none] Uninstall Failed (DELETE_FAILED_INTERNAL_ERROR)"));
	}
}
