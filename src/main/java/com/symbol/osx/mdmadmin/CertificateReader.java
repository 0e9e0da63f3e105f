/*
 * Reads an XML certificate configuration with a SAX parser and turns it into install, uninstall,
 * client-install and PFX certificate objects. loadCertificate drives the work: readFile parses the
 * file, the handler's flags track which section is open and gather field values, and each
 * section's closing tag inside certificate builds an object into a temporary list. If every tag
 * was a known one, validateCertificate moves the entries that pass their own isValid check into
 * the lists the getters read, and logs errors for the rest to the shared ErrorLogger. The getters
 * hand out data only after a load that passed; otherwise they give empty objects, an empty list or
 * null.
 */
package com.symbol.osx.mdmadmin;

import android.util.Log;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//Perform the parsing certificate.xml.
public class CertificateReader implements ICertificateReader {
	/**
	 * Set false once any element outside the known tag set opens and never set back, so one
	 * unknown tag fails the whole load.
	 */
	private boolean isDefinedTag = true;

	/**
	 * Names of the open elements, innermost on top; characters reads the top to know which field
	 * its text belongs to, and endElement pops what startElement pushed.
	 */
	private Stack<String> currentElement = null;
	private InstallCertificate installCertificate = null;
	private UnInstallCertificate unInstallCertificate = null;
	private InstallClientCertificate installClientCertificate = null;

	/**
	 * Text of the element most recently opened, reset to empty at each start tag.
	 */
	private String currentValue;

	private final String CERTIFICATE_TAG = "certificate";
	private final String INSTALL_TAG = "install";
	private final String UNINSTALL_TAG = "uninstall";
	private final String INSTALL_CLIENT_CER_TAG = "installClientCert";

	private final String CLIENT_SOURCE_TAG = "CertSource";
	private final String CLIENT_ALIAS_TAG = "CertAlias";

	private final String SOURCE_TAG = "source";
	private final String ALIAS_TAG = "alias";

	private final String STORETYPE_TAG = "storetype";

	private final String PFX_TAG = "PFX";
	private final String PFX_FILE_INSTALL_TAG = "PFXFileInstall";
	private final String PFX_SOURCE_TAG = "PFXSource";
	private final String PFX_PASSWORD_TAG = "PFXPassword";
	private final String PFX_ALIAS_TAG = "PFXAlias";
	private final String PFX_STORE_TAG = "PFXStoreType";
	private final String PFX_CERTIFICATE_TYPE_TAG = "PFXCertificateType";

	/**
	 * Values of the PFXFileInstall entry being read; copied into a PFXCertificate and cleared when
	 * that entry closes.
	 */
	private String pfxSource = "";
	private String pfxPassword = "";
	private String pfxAlias = "";
	private String pfxStoreType = "";
	private String pfxCertificateType = "";
	private boolean isPFX = false;
	private boolean isPFXFileInstall = false;

	/**
	 * alias is written by both install and uninstall sections; each section's end clears it so a
	 * value does not carry into the next section.
	 */
	private String source = "";
	private String alias = "";

	private String storetype = "";

	private String sourceClient = "";
	private String aliasClient = "";

	/**
	 * True only while inside the certificate element; the section flags below are raised only
	 * then.
	 */
	private boolean isCertificate = false;
	private boolean isCertPresent = true;

	/**
	 * Open-section flags; characters routes text to the first one that is true, checked in the
	 * order install, uninstall, client install, PFX.
	 */
	private boolean isInstall = false;
	private boolean isUnInstall = false;
	private boolean isInstallClient = false;

	/**
	 * Outcome of the last load; every getter checks it before handing out data.
	 */
	private boolean isValid = false;

	/**
	 * Each Temp list gets every parsed entry, while the matching list without the suffix gets only
	 * entries that passed validation, and the getters read only those.
	 */
	private ArrayList<InstallCertificate> installCertificateListTemp = null;
	private ArrayList<InstallCertificate> installCertificateList = null;

	private ArrayList<UnInstallCertificate> unInstallCertificateListTemp = null;
	private ArrayList<UnInstallCertificate> unInstallCertificateList = null;

	private ArrayList<InstallClientCertificate> installClientCertificateListTemp = null;
	private ArrayList<InstallClientCertificate> installClientCertificateList = null;

	private ArrayList<PFXCertificate> pfxCertificateList = null;
	private ArrayList<PFXCertificate> pfxCertificateListTemp = null;

	// The constructor.
	// Do necessary initialization here
	public CertificateReader() {
		currentElement = new Stack<String>();

		installCertificateList = new ArrayList<InstallCertificate>();
		unInstallCertificateList = new ArrayList<UnInstallCertificate>();
		installClientCertificateList = new ArrayList<InstallClientCertificate>();
		pfxCertificateList = new ArrayList<PFXCertificate>();

		installCertificateListTemp = new ArrayList<InstallCertificate>();
		unInstallCertificateListTemp = new ArrayList<UnInstallCertificate>();
		installClientCertificateListTemp = new ArrayList<InstallClientCertificate>();
		pfxCertificateListTemp = new ArrayList<PFXCertificate>();

		// The logger is a shared singleton, so creating a reader discards any messages collected
		// before it.
		ErrorLogger.getInstance().flushErrorMessageList();
	}

	// ICertificate Reader member
	public boolean loadCertificate(String xmlFilePath) {
		boolean isRead = readFile(xmlFilePath);

		if (isRead) {
			// An unknown tag skips validation entirely, so no entry reaches the lists the getters
			// read.
			if (isDefinedTag == false) {
				isValid = false;
			} else {
				isValid = validateCertificate();
			}
		} else {
			isValid = false;
		}
		return isValid;
	}

	// ICertificate Reader member
	public InstallCertificate getInstallCetificateInformation() {
		// Only the first valid install entry is returned; with two valid install sections the
		// second is kept but never handed out.
		InstallCertificate temp = null;
		if (isValid == false) {
			temp = new InstallCertificate();
		} else {
			if (installCertificateList.size() != 0) {
				temp = installCertificateList.get(0);
			} else {
				temp = new InstallCertificate();
			}
		}
		return temp;
	}

	// ICertificate Reader member
	public InstallClientCertificate getInstallClientCetificateInformation() {
		// Unlike the other getters, this returns null rather than an empty object when the load
		// failed or no client entry passed.
		InstallClientCertificate temp = null;
		if ((isValid == true) && (installClientCertificateList.size() != 0)) {
			temp = installClientCertificateList.get(0);
		}
		return temp;
	}

	// ICertificate Reader member
	public UnInstallCertificate getUnstallCetificateInformation() {
		UnInstallCertificate temp = null;
		if (isValid == false) {
			temp = new UnInstallCertificate();
		} else {
			if (unInstallCertificateList.size() != 0) {
				temp = unInstallCertificateList.get(0);
			} else {
				temp = new UnInstallCertificate();
			}
		}
		return temp;
	}

	// ICertificate Reader member
	public ArrayList<String> getErrorMessageList() {
		// A null list from the logger is replaced so callers can always iterate the result.
		ArrayList<String> temp = ErrorLogger.getInstance().getErrorMessageList();

		if (temp == null) {
			temp = new ArrayList<String>();
		}
		return temp;
	}

	// ICertificate Reader member
	public ArrayList<PFXCertificate> getPFXCertificateList() {
		// After a failed load the list is emptied, so PFX entries that passed their own check are
		// not handed out; the same list object the reader holds is returned either way.
		if (isValid == false) {
			if (pfxCertificateList != null) {
				pfxCertificateList.clear();
			} else {
				pfxCertificateList = new ArrayList<PFXCertificate>();
			}
		}
		return pfxCertificateList;
	}

	private File getFile(String xmlFilePath) {
		File file = null;
		try {
			file = new File(xmlFilePath);

		} catch (Exception e) {
			Log.e(CERTIFICATE_TAG, "File Handler Not yet Ready to Parse");
		}

		return file;
	}

	/**
	 * Returns false if parsing throws, which includes the IllegalArgumentException the handler
	 * raises for a misplaced tag. Unknown tags do not throw; they are only flagged through
	 * isDefinedTag and the parse carries on.
	 */
	private boolean readFile(String xmlFilePath) {
		boolean isReadSucess = true;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Namespace-aware, so the handler gets each element's local name.
			factory.setNamespaceAware(true);
			SAXParser saxParser = factory.newSAXParser();
			DefaultHandler handler = new DefaultHandler() {
				// External entities are never loaded
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}

				public void startElement(String uri, String localName, String qName, Attributes attributes)
						throws SAXException {
					currentElement.push(localName);
					currentValue = "";
					// This check matches the local name exactly, case included, while the section
					// checks below ignore case: an element named Install opens an install section
					// yet still fails the load as an unknown tag.
					if (isDefinedTag(localName) == false) {
						isDefinedTag = false;
					}

					if (qName.equalsIgnoreCase(CERTIFICATE_TAG)) {
						isCertificate = true;
					} else {
						isCertPresent = false;
					}
					// An install element outside certificate leaves isInstall false, so a source
					// inside it throws below.
					if (isCertificate) {
						if (qName.equalsIgnoreCase(INSTALL_TAG)) {
							isInstall = true;
						} else if (qName.equalsIgnoreCase(UNINSTALL_TAG)) {
							isUnInstall = true;
						} else if (qName.equalsIgnoreCase(INSTALL_CLIENT_CER_TAG)) {
							isInstallClient = true;
						} else if (qName.equalsIgnoreCase(PFX_TAG)) {
							pfxCertificateList.clear();
							isPFX = true;
						}
					}
					// source is accepted only while an install section is open, alias while an install
					// or uninstall section is. Any other placement aborts the parse.
					if (isInstall == false) {
						if (qName.equalsIgnoreCase(SOURCE_TAG)) {
							throw new IllegalArgumentException("install tag is not present");
						}

						if (qName.equalsIgnoreCase(ALIAS_TAG) && isUnInstall == false) {
							throw new IllegalArgumentException("install tag is not present");
						}
					}
					// CertSource and CertAlias are accepted only inside an open installClientCert
					// section.
					if (isInstallClient == false) {
						if (qName.equalsIgnoreCase(CLIENT_SOURCE_TAG)) {
							throw new IllegalArgumentException("install client cert tag is not present");
						}

						if (qName.equalsIgnoreCase(CLIENT_ALIAS_TAG)) {
							throw new IllegalArgumentException("install client cert tag is not present");
						}
					}

					// PFX child tags need both an open PFX and an open PFXFileInstall; a
					// PFXFileInstall outside PFX throws before its own flag could be set.
					if (isPFX == true) {
						if (qName.equalsIgnoreCase(PFX_FILE_INSTALL_TAG)) {
							isPFXFileInstall = true;
						}
					} else {
						if (qName.equalsIgnoreCase(PFX_FILE_INSTALL_TAG)) {
							throw new IllegalArgumentException("PFX installer tag is not present");
						}

						if (qName.equalsIgnoreCase(PFX_SOURCE_TAG)) {
							throw new IllegalArgumentException("PFX installer tag is not present");
						}

						if (qName.equalsIgnoreCase(PFX_PASSWORD_TAG)) {
							throw new IllegalArgumentException("PFX installer tag is not present");
						}

						if (qName.equalsIgnoreCase(PFX_ALIAS_TAG)) {
							throw new IllegalArgumentException("PFX installer tag is not present");
						}

						if (qName.equalsIgnoreCase(PFX_STORE_TAG)) {
							throw new IllegalArgumentException("PFX installer tag is not present");
						}

						if (qName.equalsIgnoreCase(PFX_CERTIFICATE_TYPE_TAG)) {
							throw new IllegalArgumentException("PFX installer tag is not present");
						}
					}

					if (isPFXFileInstall == false) {

						if (qName.equalsIgnoreCase(PFX_SOURCE_TAG)) {
							throw new IllegalArgumentException("PFX file tag is not present");
						}

						if (qName.equalsIgnoreCase(PFX_PASSWORD_TAG)) {
							throw new IllegalArgumentException("PFX file tag is not present");
						}

						if (qName.equalsIgnoreCase(PFX_ALIAS_TAG)) {
							throw new IllegalArgumentException("PFX file tag is not present");
						}

						if (qName.equalsIgnoreCase(PFX_STORE_TAG)) {
							throw new IllegalArgumentException("PFX file tag is not present");
						}

						if (qName.equalsIgnoreCase(PFX_CERTIFICATE_TYPE_TAG)) {
							throw new IllegalArgumentException("PFX file tag is not present");
						}
					}
				}

				public void endElement(String uri, String localName, String qName) throws SAXException {
					if (isCertificate) {
						if (qName.equalsIgnoreCase(INSTALL_TAG)) {
							isInstall = false;
							// The entry is built from whatever fields were set, and a missing
							// child leaves its value empty for the entry's own isValid to judge
							// later. Example: an install holding only source a gives
							// InstallCertificate("a", "").
							installCertificate = new InstallCertificate(source, alias);
							installCertificateListTemp.add(installCertificate);
							clearInstallCertificateData();
						} else if (qName.equalsIgnoreCase(UNINSTALL_TAG)) {
							isUnInstall = false;
							unInstallCertificate = new UnInstallCertificate(alias,storetype);
							unInstallCertificateListTemp.add(unInstallCertificate);
							clearUnInstallCertificateData();
						}

						else if (qName.equalsIgnoreCase(INSTALL_CLIENT_CER_TAG)) {
							isInstallClient = false;
							installClientCertificate = new InstallClientCertificate(sourceClient, aliasClient);
							installClientCertificateListTemp.add(installClientCertificate);
							clearInstallClientCertificateData();
						}

						// Each PFXFileInstall adds its own entry when it closes, so several under
						// one PFX give several PFXCertificate objects.
						if (isPFX == true) {
							if (qName.equalsIgnoreCase(PFX_FILE_INSTALL_TAG)) {
								addPFXFileToList();
								isPFXFileInstall = false;
							} else if (qName.equalsIgnoreCase(PFX_TAG)) {
								isPFX = false;
							}
						}
					}
					// Checked outside the isCertificate block so closing certificate always clears
					// the flag.
					if (qName.equalsIgnoreCase(CERTIFICATE_TAG)) {
						isCertificate = false;
					}
					currentElement.pop();
				}

				public void characters(char[] ch, int start, int length) throws SAXException {
					String cdata = new String(ch, start, length);
					// The parser may hand one value over in several pieces, so they are joined
					// until the next element opens.
					currentValue = currentValue + cdata;
					// Whitespace-only text, such as indentation between tags, is skipped so it
					// never overwrites a value. Each non-blank call stores all the text so far.
					if (cdata.trim().length() != 0) {
						// Text is credited to the innermost open element; text whose tag the
						// active section's setter does not match, such as text directly inside a
						// section tag, is dropped.
						String currentTag = currentElement.peek();
						if (isInstall) {
							setInstallCertificateData(currentTag, currentValue.trim());
						} else if (isUnInstall) {
							setUnInstallCertificateData(currentTag, currentValue.trim());
						} else if (isInstallClient) {
							setInstallClientCertificateData(currentTag, currentValue.trim());
						} else if (isPFX == true) {
							// PFX text counts only inside an open PFXFileInstall.
							if (isPFXFileInstall == true) {
								setValuesToPFXFileInstall(currentTag, currentValue.trim());
							}
						}
					}
				}
			};

			File xmlFile = getFile(xmlFilePath);
			if (xmlFile != null) {
				// The parse runs only when getFile returned a File object.
				saxParser.parse(xmlFile, handler);
			}

		} catch (Exception e) {
			Log.e(CERTIFICATE_TAG, "File Handler Not yet Ready to Parse");

			if (currentElement.isEmpty() && (currentElement.size() != 0) && !currentElement.empty()) {
				if (isCertPresent == false) {
					String errorStr = "Invalid " + "certificate.xml" + " file.";
					errorStr = errorStr + "Please check syntax of the xml file";
					ErrorLogger.getInstance().logError(errorStr);
				}
			} else {
				String errorStr = "Invalid " + "certificate.xml" + " file.";
				errorStr = errorStr + "Please check syntax of the xml file";
				ErrorLogger.getInstance().logError(errorStr);
			}
			// Any exception, including one thrown by the handler, marks the read as failed so
			// loadCertificate skips validation.
			isReadSucess = false;
		}

		return isReadSucess;
	}

	private void clearPFXFileInstallFields() {
		pfxSource = "";
		pfxPassword = "";
		pfxAlias = "";
		pfxStoreType = "";
		pfxCertificateType = "";
	}

	private void clearInstallCertificateData() {
		source = "";
		alias = "";
	}

	private void clearInstallClientCertificateData() {
		sourceClient = "";
		aliasClient = "";
	}

	private void clearUnInstallCertificateData() {
		alias = "";
		storetype = "";
	}

	/**
	 * Tag names match ignoring case; text of any other tag is dropped.
	 */
	private void setValuesToPFXFileInstall(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase(PFX_SOURCE_TAG)) {
			pfxSource = value;
		} else if (currentTag.equalsIgnoreCase(PFX_PASSWORD_TAG)) {
			pfxPassword = value;
		} else if (currentTag.equalsIgnoreCase(PFX_ALIAS_TAG)) {
			pfxAlias = value;
		} else if (currentTag.equalsIgnoreCase(PFX_STORE_TAG)) {
			pfxStoreType = value;
		} else if (currentTag.equalsIgnoreCase(PFX_CERTIFICATE_TYPE_TAG)) {
			pfxCertificateType = value;
		}
	}

	private void setInstallCertificateData(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase(SOURCE_TAG)) {
			source = value;
		} else if (currentTag.equalsIgnoreCase(ALIAS_TAG)) {
			alias = value;
		}
	}

	private void setInstallClientCertificateData(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase(CLIENT_SOURCE_TAG)) {
			sourceClient = value;
		} else if (currentTag.equalsIgnoreCase(CLIENT_ALIAS_TAG)) {
			aliasClient = value;
		}

	}

	/**
	 * Writes the same alias field the install setter uses; each section end clears it before the
	 * next section starts.
	 */
	private void setUnInstallCertificateData(String currentTag, String value) {
		if (currentTag.equalsIgnoreCase(ALIAS_TAG)) {
			alias = value;
		} else if (currentTag.equalsIgnoreCase(STORETYPE_TAG)) {
			storetype = value;
		}

	}

	/**
	 * Clearing the fields after each entry means a PFXFileInstall without PFXPassword gets an
	 * empty password, not the previous entry's one.
	 */
	private void addPFXFileToList() {
		PFXCertificate tempPFXFile = new PFXCertificate(pfxSource, pfxPassword, pfxAlias, pfxStoreType, pfxCertificateType);
		pfxCertificateListTemp.add(tempPFXFile);
		clearPFXFileInstallFields();

	}

	/**
	 * Goes through every parsed entry even after a failure, so all problems are logged in one
	 * load. Valid PFX entries are copied into new objects while other types are added as they are;
	 * an invalid PFX entry logs one fixed message, other types log their own messages.
	 */
	private boolean validateCertificate() {
		boolean isvalidInformation = true;

		for (PFXCertificate temp : pfxCertificateListTemp) {
			boolean isValid = temp.isValid();
			if (isValid == true) {
				PFXCertificate tempCertificate = new PFXCertificate(temp.getPath(), temp.getPassword(), temp.getAlias(), temp.getStoreType(),
						temp.getCertificateType());
				pfxCertificateList.add(tempCertificate);
			} else {
				isvalidInformation = false;
				ErrorLogger.getInstance().logError("Invalid PFX data in certificate.xml file. Please check syntax and values of the PFX tag");
			}
		}

		for (InstallCertificate temp : installCertificateListTemp) {
			boolean isValid = temp.isValid();
			if (isValid == true) {
				installCertificateList.add(temp);
			} else {
				ArrayList<String> errorMessages = temp.getErrorMessageList();
				for (String error : errorMessages) {
					ErrorLogger.getInstance().logError(error);
				}
				isvalidInformation = false;
			}
		}
		for (UnInstallCertificate temp : unInstallCertificateListTemp) {
			boolean isValid = temp.isValid();
			if (isValid == true) {
				unInstallCertificateList.add(temp);
			} else {
				ArrayList<String> errorMessages = temp.getErrorMessageList();
				for (String error : errorMessages) {
					ErrorLogger.getInstance().logError(error);
				}
				isvalidInformation = false;
			}
		}
		for (InstallClientCertificate temp : installClientCertificateListTemp) {
			boolean isValid = temp.isValid();
			if (isValid == true) {
				installClientCertificateList.add(temp);
			} else {
				ArrayList<String> errorMessages = temp.getErrorMessageList();
				for (String error : errorMessages) {
					ErrorLogger.getInstance().logError(error);
				}
				isvalidInformation = false;
			}
		}
		return isvalidInformation;
	}

	/**
	 * The allowed list is rebuilt on each call and contains compares exactly, so a tag must match
	 * the constants' case to count as defined.
	 */
	private boolean isDefinedTag(String tag) {
		ArrayList<String> tagsList = new ArrayList<String>();
		tagsList.add(INSTALL_TAG);
		tagsList.add(SOURCE_TAG);
		tagsList.add(CERTIFICATE_TAG);
		tagsList.add(ALIAS_TAG);
		tagsList.add(UNINSTALL_TAG);
		tagsList.add(STORETYPE_TAG);
		tagsList.add(INSTALL_CLIENT_CER_TAG);
		tagsList.add(CLIENT_SOURCE_TAG);
		tagsList.add(CLIENT_ALIAS_TAG);

		// Pfx additional tag
		tagsList.add(PFX_TAG);
		tagsList.add(PFX_FILE_INSTALL_TAG);
		tagsList.add(PFX_SOURCE_TAG);
		tagsList.add(PFX_PASSWORD_TAG);
		tagsList.add(PFX_ALIAS_TAG);
		tagsList.add(PFX_STORE_TAG);
		tagsList.add(PFX_CERTIFICATE_TYPE_TAG);

		boolean isDefinedTag = tagsList.contains(tag);

		if (isDefinedTag == false) {
			ErrorLogger.getInstance().logError("Invalid " + "certificate.xml" + " file.Please check syntax of the xml file.\nInvalid tag : " + tag);
		}
		return isDefinedTag;
	}

}
