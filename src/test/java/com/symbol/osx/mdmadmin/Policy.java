package com.symbol.osx.mdmadmin;

import android.os.FileObserver;
import device.Device;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: a fresh stand-in device, and policy files in its folder signed by the test CA. */
final class Policy {

	private Policy() {
	}

	/** A device with an empty policy folder and an empty KeyStore of its own. */
	static Device device() throws Exception {
		Device.FOLDER.mkdirs();
		for (File file : Device.FOLDER.listFiles()) {
			file.delete();
		}
		System.setProperty("device.keystore", Files.createTempDirectory("keystore").toString());
		return new Device();
	}

	/**
	 * A device whose KeyStore already holds the test CA, listed after a CA whose EC key can't
	 * check the RSA signature that its name gives.
	 */
	static Device trusting() throws Exception {
		Device device = device();
		device.certInstaller.unlockAndroidKeyStore("password");
		device.certInstaller.installCACertificate("ec", resource("ec.pem"), "KeyStore");
		device.certInstaller.installCACertificate("testca", resource("ca.pem"), "KeyStore");
		return device;
	}

	static File write(String name, String text) throws Exception {
		File file = new File(Device.FOLDER, name);
		Files.writeString(file.toPath(), text);
		return file;
	}

	/** Writes a policy file and its signature by the test CA. */
	static void signed(String name, String signatureName, String text) throws Exception {
		write(name, text);
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(resource("ca.key.der"))));
		signature.update(Files.readAllBytes(new File(Device.FOLDER, name).toPath()));
		Files.write(new File(Device.FOLDER, signatureName).toPath(), signature.sign());
	}

	static void mdmconfig(String body) throws Exception {
		signed("mdmconfig.xml", "signatureMdm.pem", "<mdmconfig>" + body + "</mdmconfig>");
	}

	static byte[] resource(String name) throws Exception {
		return Files.readAllBytes(Path.of(Policy.class.getResource("/policy/" + name).toURI()));
	}

	/** Delivers an attribute change of a policy file to the running service's folder watcher. */
	static void changed(Device device, Object service, String name) throws Exception {
		FileObserver watcher = ReflectionHelpers.getField(service, "mFileObserver");
		Thread event = new Thread(() -> watcher.onEvent(FileObserver.ATTRIB, name));
		event.start();
		device.runWhile(event::isAlive);
	}

	/** Every report of the boot, in order. */
	static String results(Device device) {
		return String.join("", device.reports);
	}
}
