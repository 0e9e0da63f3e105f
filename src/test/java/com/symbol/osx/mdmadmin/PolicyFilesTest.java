/*
 * Boots devices that have policy files written into the shared Device.FOLDER, then reads the
 * joined reports and the device's recorded state to see what the service did with each file. A
 * Device made with new Device(), not Policy.device, sees whatever the earlier steps left in that
 * folder, so each part writes its files only after the previous boot. Signed files are signed with
 * the test CA key, so only a device from Policy.trusting can verify them.
 */
package com.symbol.osx.mdmadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import device.Device;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2, 3 and 13: certificate.xml, the signed mdmconfig.xml, and a changed policy file. */
@RunWith(RobolectricTestRunner.class)
public class PolicyFilesTest {

	/**
	 * One multiuser block that turns multi-user on and adds a single non-admin user, alice. The
	 * tests look for alice in the user map to tell whether the block was applied.
	 */
	private static final String USER = "<multiuser MUEnabled=\"true\"><adduser><username>alice</username>"
			+ "<password>pw1</password><admin>false</admin><enabled>true</enabled></adduser></multiuser>";

	/**
	 * Copies the packaged CA into the policy folder on every call, so each certificate entry
	 * points at a file that exists whatever an earlier boot did.
	 */
	private static String ca() throws Exception {
		File ca = Policy.write("ca.pem", new String(Policy.resource("ca.pem")));
		return ca.getPath();
	}

	@Test
	public void theFirstCertificateIsTakenUnsignedAndTheNextOnlySigned() throws Exception {
		// An empty KeyStore and no signature file: this is the case in which certificate.xml is
		// accepted unsigned.
		Device device = Policy.device();
		Policy.write("certificate.xml", "<certificate><install><source>" + ca() + "</source><alias>root</alias></install></certificate>");
		device.boot();
		assertEquals("[root]", device.certInstaller.getCACertificateList("KeyStore").toString());
		assertEquals("[root]", device.certInstaller.getCACertificateList("TrustedStore").toString());
		assertTrue(Policy.results(device).contains("Certificate is Installed in to TrustedStore with alias :[root]"));
		assertFalse(new File(Device.FOLDER, "certificate.xml").exists());

		// This device shares the folder and the keystore location with the first one, and now
		// finds root already installed, so certificate.xml must carry a valid signature.
		Device next = new Device();
		Policy.write("certificate.xml", "<certificate><install><source>" + ca() + "</source><alias>other</alias></install></certificate>");
		// Garbage in signatureCert.pem makes verification fail outright, so the check is not
		// simply skipped.
		Policy.write("signatureCert.pem", "not a signature");
		next.boot();
		assertTrue(Policy.results(next).contains("UnAuthorised certificate.xml or Invalid Signature file"));
		assertEquals("[root]", next.certInstaller.getCACertificateList("KeyStore").toString());
	}

	@Test
	public void aSignedCertificateFileInstallsClientAndPfxCertificates() throws Exception {
		Device device = Policy.trusting();
		File pfx = new File(Device.FOLDER, "client&pfx.p12");
		Files.write(pfx.toPath(), Policy.resource("client.p12"));
		String source = pfx.getPath().replace("&", "&amp;");
		// One signed file holds three entries: a client certificate, an uninstall of an alias that
		// was never installed, and a PKCS12 bundle with its password.
		Policy.signed("certificate.xml", "signatureCert.pem", "<certificate>"
				+ "<installClientCert><CertSource>" + ca() + "</CertSource><CertAlias>client</CertAlias></installClientCert>"
				+ "<uninstall><alias>old</alias><storetype>KeyStore</storetype></uninstall>"
				+ "<PFX><PFXFileInstall><PFXSource>" + source + "</PFXSource><PFXPassword>pw</PFXPassword><PFXAlias>p</PFXAlias>"
				+ "<PFXStoreType>KEYSTORE</PFXStoreType><PFXCertificateType>PKCS12</PFXCertificateType></PFXFileInstall></PFX>"
				+ "</certificate>");
		device.boot();
		String results = Policy.results(device);
		assertTrue(results.contains("certificate.xml is successfully verified"));
		assertTrue(results.contains("Client Certificate is Installed in to KeyStore with alias :[client]"));
		assertTrue(results.contains("Successfully installed PFX file: " + source));
	}

	@Test
	public void mdmconfigIsAppliedOnlyWhenSignedAndReportsTheReadersErrors() throws Exception {
		Device device = Policy.trusting();
		Policy.mdmconfig(USER);
		device.boot();
		assertTrue(Policy.results(device).contains("mdmconfig.xml is successfully verified"));
		assertTrue(device.multiUser.users.containsKey("alice"));
		assertFalse(new File(Device.FOLDER, "mdmconfig.xml").exists());

		Device unsigned = new Device();
		Policy.write("mdmconfig.xml", "<mdmconfig>" + USER + "</mdmconfig>");
		// Only mdmconfig.xml is shown to be removed after the first boot, so any signatureMdm.pem
		// left from it is deleted to make this file truly unsigned.
		new File(Device.FOLDER, "signatureMdm.pem").delete();
		unsigned.boot();
		assertTrue(Policy.results(unsigned).contains("UnAuthorised mdmconfig.xml or Invalid Signature file"));
		assertTrue(unsigned.multiUser.users.isEmpty());

		Device bad = new Device();
		// The file is signed but MUEnabled is not a boolean, so it passes verification and fails
		// in the reader, whose error then reaches the reports.
		Policy.mdmconfig("<multiuser MUEnabled=\"yes\"/>");
		bad.boot();
		assertTrue(Policy.results(bad).contains("MUEnabled attribute is containing invalid value"));
	}

	@Test
	public void aChangedMdmconfigIsAppliedAgainWhileTheServiceRuns() throws Exception {
		Device device = Policy.trusting();
		MDMAdministratorService service = (MDMAdministratorService) device.boot();
		Policy.mdmconfig(USER);
		// changed runs the watcher's event on its own thread and keeps the device running until
		// that thread ends, so the check below sees finished work.
		Policy.changed(device, service, "mdmconfig.xml");
		assertTrue(device.multiUser.users.containsKey("alice"));
	}
}
