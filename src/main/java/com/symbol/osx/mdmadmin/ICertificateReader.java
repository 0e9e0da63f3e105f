/*
 * Contract for loading certificate settings from an XML file path, then handing back the parsed
 * install, PFX, uninstall and client-install entries plus error messages.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public interface ICertificateReader
{
	boolean loadCertificate(String xmlFilePath);
	InstallCertificate getInstallCetificateInformation();
    ArrayList<PFXCertificate> getPFXCertificateList();
    UnInstallCertificate getUnstallCetificateInformation();
    InstallClientCertificate getInstallClientCetificateInformation();

	ArrayList<String> getErrorMessageList();

}
