/*
 * Calls the three readers directly on XML in temporary files, with no service and no signatures. A
 * load method returns true and fills the getters for a good file, or returns false and leaves text
 * in getErrorMessageList for a bad one. Each bad file gets a reader of its own.
 */
package com.symbol.osx.mdmadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The readers of the three policy files, as the service uses them. */
@RunWith(RobolectricTestRunner.class)
public class ReadersTest {

	/**
	 * Each call makes a new temporary file, so no two readers share a path. Nothing here deletes
	 * the files.
	 */
	private static String file(String text) throws Exception {
		File file = File.createTempFile("policy", ".xml");
		Files.writeString(file.toPath(), text);
		return file.getPath();
	}

	@Test
	public void certificateReaderReadsTheInstallEntryAndReportsABrokenFile() throws Exception {
		CertificateReader reader = new CertificateReader();
		assertTrue(reader.loadCertificate(file(
				"<certificate><install><source>/sdcard/ca.pem</source><alias>root</alias></install></certificate>")));
		assertEquals("/sdcard/ca.pem", reader.getInstallCetificateInformation().getSource());
		assertEquals("root", reader.getInstallCetificateInformation().getAlias());

		CertificateReader broken = new CertificateReader();
		// A source element placed directly under certificate, outside any install entry, makes the
		// load fail with the syntax message.
		assertFalse(broken.loadCertificate(file("<certificate><source>x</source></certificate>")));
		assertTrue(broken.getErrorMessageList().toString().contains("Please check syntax of the xml file"));
	}

	@Test
	public void threatMatrixReaderReadsThreatsAndReportsABadValue() throws Exception {
		ThreatMatrixReader reader = new ThreatMatrixReader();
		// Both forms of threat are read: RootedDevice has an action as a child element, and
		// WifiDisconnectTimeout gives its minutes as an attribute.
		assertTrue(reader.loadConfigurationData(file("<ThreatCounterMeasureMatrix>"
				+ "<THREAT-RootedDevice enabled=\"true\"><ACTION-SDWipe/></THREAT-RootedDevice>"
				+ "<THREAT-WifiDisconnectTimeout enabled=\"false\" timeoutMins=\"5\"/>"
				+ "</ThreatCounterMeasureMatrix>")));
		assertTrue(reader.getThreatConfigRooted().enabled);
		// The single ACTION-SDWipe child gives one entry in actionBundle.
		assertEquals(1, reader.getThreatConfigRooted().actionBundle.size());
		// timeoutMins is read as the number 5 even though this threat is disabled.
		assertEquals(5, reader.getThreatConfigWifiTimeout().wifiTimeout);

		ThreatMatrixReader bad = new ThreatMatrixReader();
		// The value maybe is not taken as a boolean, and the error message names the threat tag it
		// came from.
		assertFalse(bad.loadConfigurationData(file(
				"<ThreatCounterMeasureMatrix><THREAT-RootedDevice enabled=\"maybe\"/></ThreatCounterMeasureMatrix>")));
		assertTrue(bad.getErrorMessageList().toString().contains("enabled TAG contains invalid Value for THREAT-RootedDevice"));
	}

	@Test
	public void commandReaderReadsWhatTheServiceApplies() throws Exception {
		CommandReader reader = new CommandReader();
		assertTrue(reader.loadConfigurationData(file("<mdmconfig>"
				+ "<multiuser MUEnabled=\"true\"><adduser><username>alice</username><password>pw1</password>"
				+ "<admin>true</admin><enabled>true</enabled></adduser></multiuser>"
				+ "<applock APEnabled=\"false\"><addgroup><name>sales</name><addusertogroup>alice</addusertogroup>"
				+ "<addpackage>com.example.app</addpackage></addgroup></applock>"
				+ "<volumeSetting><streamType>media</streamType><setVolume>7</setVolume></volumeSetting>"
				+ "</mdmconfig>")));
		// MUEnabled="true" comes back as the int 1, not as a boolean.
		assertEquals(1, reader.getMultiUserValue());
		MultiUserAddUser user = reader.getAddUserList().get(0);
		assertEquals("alice", user.getUserName());
		assertTrue(user.isAdmin() && user.isEnabled());
		AppLockAddGroup group = reader.getAddGroupList().get(0);
		assertEquals("sales", group.getGroupName());
		// Repeated addusertogroup and addpackage elements collect into lists, with one entry for
		// each element.
		assertEquals("[alice]", group.getAddUserList().toString());
		assertEquals("[com.example.app]", group.getAddPackageList().toString());
		// The volume entries form a list; the first one holds setVolume as the int 7.
		assertEquals(7, reader.getVolumeSettingInformation().get(0).getVolumeValue());
	}

	@Test
	public void commandReaderRefusesAnUnknownTagABadBooleanAndABadCount() throws Exception {
		CommandReader unknown = new CommandReader();
		// A tag the reader does not know makes loadConfigurationData return false, and the error
		// names the tag.
		assertFalse(unknown.loadConfigurationData(file("<mdmconfig><colour>red</colour></mdmconfig>")));
		assertTrue(unknown.getErrorMessageList().toString().contains("Invalid tag : colour"));

		CommandReader bool = new CommandReader();
		// Booleans are strict in attributes too: yes is refused, and the message names MUEnabled.
		assertFalse(bool.loadConfigurationData(file("<mdmconfig><multiuser MUEnabled=\"yes\"/></mdmconfig>")));
		assertTrue(bool.getErrorMessageList().toString().contains("MUEnabled attribute is containing invalid value"));

		CommandReader count = new CommandReader();
		// numberofattempts has to parse as a number, so the word many is refused.
		assertFalse(count.loadConfigurationData(file(
				"<mdmconfig><maxfailedloginattempt><numberofattempts>many</numberofattempts></maxfailedloginattempt></mdmconfig>")));
		assertTrue(count.getErrorMessageList().toString().contains("numberofattempts tag is containing invalid value"));
	}
}
