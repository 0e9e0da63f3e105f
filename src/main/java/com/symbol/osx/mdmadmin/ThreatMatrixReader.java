/*
 * Reads a threat-configuration XML file with a SAX parser and turns it into one threatObject per
 * recognised threat element. Each threatObject gets an enabled flag, a Wi-Fi timeout for the Wi-Fi
 * threat, and a Bundle of actions; two top-level boolean settings are read as well.
 * loadConfigurationData drives readFile, whose anonymous handler uses the is* flag fields to track
 * which threat and which action element is open. Each action is built in tempAction and moved into
 * the open threat's bundle when its end tag arrives. Problems are logged to the shared ErrorLogger
 * and clear isValidValue or isDefinedTag. The getters return null or false until a load has
 * validated, and no parse state is reset between loads, so each reader instance suits one file.
 */
package com.symbol.osx.mdmadmin;

import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * It will read the XML file and construct threatMatrix class from it.
 */

public class ThreatMatrixReader {

    /**
     * Starts true and becomes false as soon as any element's local name is missing from
     * allowedTagsList; nothing sets it back to true, so one unknown tag makes every later load on
     * this instance fail.
     */
    private boolean isDefinedTag = true;
    /**
     * Exact-case element names accepted by isDefinedTag; built once in the constructor by
     * fillAllowedTagList.
     */
    private ArrayList<String> allowedTagsList = null;

    /**
     * isValidBoolean compares values against these two strings ignoring case; the app-wipe action
     * also stores them as its data-only and uninstall values.
     */
    private static final String FALSE_STRING = "false";
    private static final String TRUE_STRING = "true";

    /**
     * Written only by loadConfigurationData; every getter checks it, so getters return null or
     * false before a load and after a failed one.
     */
    private boolean isValid = false;
    /**
     * Starts true and is cleared by any value check that fails: a missing or non-boolean
     * attribute, an empty or invalid text value, or an action whose list has the wrong length;
     * nothing resets it.
     */
    private boolean isValidValue = true;

    /**
     * Local names of the currently open elements, pushed in startElement and popped in endElement,
     * so peek() in endElement returns the element that is closing.
     */
    private Stack<String> currentElement = null;
    /**
     * Text collected since the most recent start tag; it is reset to "" only in startElement,
     * never in endElement.
     */
    private String characterStr = null;

    /**
     * Accumulates the text of possibly several characters() callbacks for one element, and is
     * replaced with a fresh buffer at every start tag.
     */
    private StringBuffer characterBuffer = null;
    /**
     * Becomes false when any element other than the matrix root is opened and is never set back;
     * only readFile's exception handler reads it.
     */
    private boolean isThreatMatrixPresent = true;

    private final boolean DEBUG = false;
    /**
     * The action list being built: slot 0 holds the action code as a string, later slots hold
     * subtag values. It is set back to null only after moveTempActionToBundle stores it.
     */
    ArrayList<String> tempAction = null;

    private final String TAG = "ThreatCounterMeasureMatrix";
    /**
     * Action codes written into slot 0 of each action list as decimal strings, e.g.
     * ACTION_PASSWORD_RESET_ALL becomes "1005".
     */
    private final int ACTION_UNSOLICITED_NOTIFY = 1001;
    private final int ACTION_FACTORY_RESET = 1002;
    private final int ACTION_SECURE_STORAGE = 1003;
    private final int ACTION_SD_WIPE = 1004;
    private final int ACTION_PASSWORD_RESET_ALL = 1005;
    private final int ACTION_PASSWORD_RESET_USER = 1006;
    private final int ACTION_BRICK_DEVICE = 1007;
    private final int ACTION_SELECT_APP_WIPE = 1008;

    /**
     * Required final length of each action list, counting slot 0; e.g. the unsolicited alert needs
     * code, package, class and message, which makes 4, and an SD wipe needs only its code, which
     * makes 1.
     */
    private final int SIZE_ACTION_UNSOLICITED_NOTIFY = 4;
    private final int SIZE_ACTION_FACTORY_RESET = 1;
    private final int SIZE_ACTION_SECURE_STORAGE = 1;
    private final int SIZE_ACTION_SD_WIPE = 1;
    private final int SIZE_ACTION_PASSWORD_RESET_ALL = 2;
    private final int SIZE_ACTION_PASSWORD_RESET_USER = 3;
    private final int SIZE_ACTION_BRICK_DEVICE = 1;
    private final int SIZE_ACTION_SELECT_APP_WIPE = 4;

    //THREAT TAG Elements
    private final String THREAT_MATRIX_TAG = "ThreatCounterMeasureMatrix";
    /**
     * Threat element names; the handler compares them to qName with equalsIgnoreCase, unlike
     * isDefinedTag, which matches local names exactly.
     */
    private final String THREAT_MAX_PASSWD_TAG = "THREAT-MaxPasswordLimit";
    private final String THREAT_MDM_CLIENT_TAG = "THREAT-MdmClientRemoval";
    private final String THREAT_MDM_CONSOLE_TAG = "THREAT-MdmConsoleCommand";
    private final String THREAT_EAS_COMMAND_TAG = "THREAT-EasCommand";
    private final String THREAT_ROOTED_TAG = "THREAT-RootedDevice";
    private final String THREAT_WIFI_TIMEOUT_TAG = "THREAT-WifiDisconnectTimeout";
    private final String THREAT_GEO_FENCE_TAG = "THREAT-GeoFence";

    /**
     * enabled and timeoutMins are read as attributes of threat elements; DumpThreatConfig and
     * DeleteThreatLogs are elements whose text is parsed as a boolean.
     */
    private final String CONFIG_ENABLED_TAG = "enabled";
    private final String CONFIG_WIFI_TIMEOUT_MIN_TAG = "timeoutMins";
    private final String CONFIG_DUMP_THREAT_CONFIG_TAG = "DumpThreatConfig";
    private final String CONFIG_DELETE_THREAT_RES_TAG = "DeleteThreatLogs";

    /**
     * Action element names; an action is accepted only inside an open threat element, otherwise
     * startElement throws.
     */
    private final String ACTION_DATAWIPE_TAG = "ACTION-DataWipe";
    private final String ACTION_SDWIPE_TAG = "ACTION-SDWipe";
    private final String ACTION_SECUREWIPE_TAG = "ACTION-SecureStorageKeyWipe";
    private final String ACTION_PASSWD_ALL_TAG = "ACTION-PasswordResetAll";
    private final String ACTION_PASSWD_USER_TAG = "ACTION-PasswordResetUser";
    private final String ACTION_BRICK_DEVICE_TAG = "ACTION-BrickDevice";
    private final String ACTION_APP_WIPE_TAG = "ACTION-SelectAppWipe";
    private final String ACTION_UNSOLIT_APP_TAG = "ACTION-UnsolicitedAlert";

    /**
     * Subtag names whose text fills the slots after the action code in tempAction.
     */
    private final String CONFIG_RESET_USERNAME_TAG = "ResetUserName";
    private final String CONFIG_RESET_PASSWORD_TAG = "ResetUserPassword";
    private final String CONFIG_RESET_ALL_PASSWORD_TAG = "ResetAllPassword";
    private final String CONFIG_WIPE_DATA_ONLY_TAG = "WipeDataOnly";
    private final String CONFIG_WIPE_UNINSTALL_TAG = "UninstallApp";
    private final String CONFIG_WIPE_PACKAGE_NAME_TAG = "WipePackageName";
    private final String CONFIG_NMS_PACKAGE_NAME_TAG = "AlertPackageName";
    private final String CONFIG_NMS_CLASS_NAME_TAG = "AlertClassName";
    private final String CONFIG_NMS_ACTION_TAG = "AlertMessage";

    /**
     * Each threat flag is set by its start tag and cleared by its end tag inside the root; when
     * several are true, the fixed order in startElement and endElement decides which threat gets
     * the action.
     */
    private boolean isThreatMatrix = false;
    private boolean isThreatMaxPasswd = false;
    private boolean isThreatMdmClient = false;
    private boolean isThreatMdmConsole = false;
    private boolean isThreatEasCommand = false;
    private boolean isThreatRooted = false;
    private boolean isThreatWifiTimeout = false;
    private boolean isThreatGeoFence = false;

    //Action tags
    private boolean isActionDataWipe = false;
    /**
     * Set by setValuesToActions at an action's start tag and cleared by moveTempActionToBundle at
     * its end tag; they choose which subtags setValuesToTempAction accepts.
     */
    private boolean isActionSdWipe = false;
    private boolean isActionSecureWipe = false;
    private boolean isActionResetAll = false;
    private boolean isActionResetUser = false;
    private boolean isActionBrickDevice = false;
    private boolean isActionAppWipe = false;
    private boolean isActionUnsolicitApp = false;

    //Dump config
    private boolean isDumpThreatConfig = false;
    private boolean isDeleteThreatLogs = false;

    /**
     * Raw attribute or text values last seen for each setting; the dump and delete strings are
     * reset to "" at their start tags so that an empty element fails its check.
     */
    private String threatEnabledStr = "";
    private String wifiTimoutMinsStr = "";
    private String dumpThreatConfigStr = "";
    private String deleteThreatLogsStr = "";

    private String resetUsernameStr = "";
    private String resetUserPasswdStr = "";
    private String resetAllPasswdStr = "";

    private String wipeDataOnlyStr = "";
    private String wipeUninstallStr = "";
    private String wipePackageNameStr = "";
    private String nmsPackageNameStr = "";
    private String nmsClassNameStr = "";
    private String nmsActionStr = "";
   
    /**
     * A new object replaces each field whenever its threat's start tag is seen, so a repeated
     * threat element discards the earlier one; a field stays null if its element never appears.
     */
    private threatObject mThreatMaxPasswd = null;
    private threatObject mThreatMdmClient = null;
    private threatObject mThreatMdmConsole = null;
    private threatObject mThreatEasCommand = null;
    private threatObject mThreatRooted = null;
    private threatObject mThreatWifiTimeout = null;
    private threatObject mThreatGeoFence = null;

    /**
     * The stack and tag list must exist before parsing; the shared ErrorLogger is flushed here,
     * before this reader logs anything.
     */
    public ThreatMatrixReader() {
        currentElement = new Stack<String>();
        fillAllowedTagList();
        ErrorLogger.getInstance().flushErrorMessageList();
    }

    /**
     * Each threat getter returns the parsed object only when the last loadConfigurationData call
     * validated, else null.
     */
    public threatObject getThreatConfigMaxPasswd() {
        return ((isValid) ? mThreatMaxPasswd : null);
    }

    public threatObject getThreatConfigMdmClient() {
        return ((isValid) ? mThreatMdmClient : null);
    }

    public threatObject getThreatConfigMdmConsole() {
        return ((isValid) ? mThreatMdmConsole : null);
    }

    public threatObject getThreatConfigEasCommand() {
        return ((isValid) ? mThreatEasCommand : null);
    }

    public threatObject getThreatConfigRooted() {
        return ((isValid) ? mThreatRooted : null);
    }

    public threatObject getThreatConfigWifiTimeout() {
        return ((isValid) ? mThreatWifiTimeout : null);
    }

    public threatObject getThreatConfigGeoFence() {
        return ((isValid) ? mThreatGeoFence : null);
    }

    /**
     * Returns false unless the load validated and the element held non-blank text;
     * Boolean.parseBoolean ignores case, so " TRUE " trims to "TRUE" and yields true.
     */
    public boolean getDumpThreatConfig() {
        boolean returnVal = false;
        if (isValid) {
            if ((dumpThreatConfigStr != null) && (!dumpThreatConfigStr.trim().isEmpty()))  {
                returnVal = Boolean.parseBoolean(dumpThreatConfigStr.trim());
            }
        }
        return returnVal;
    }

   /**
    * Same rule as getDumpThreatConfig, applied to the DeleteThreatLogs text.
    */
   public boolean getDeleteThreatLog() {
        boolean returnVal = false;
        if (isValid) {
            if ((deleteThreatLogsStr != null) && (!deleteThreatLogsStr.trim().isEmpty()))  {
                returnVal = Boolean.parseBoolean(deleteThreatLogsStr.trim());
            }
        }
        return returnVal;
    }

    /**
     * Validity needs three things: readFile finished without an exception, every tag was in the
     * allowed list, and every value check passed; the result is cached in isValid for the getters.
     */
    public boolean loadConfigurationData(String xmlFilePath) {
        boolean isRead = readFile(xmlFilePath);
        if (isRead) {
            if (!isDefinedTag) {
                isValid = false;
            } else   {
                isValid = isValidValue;
            }
        } else {
            isValid = false;
        }
        return isValid;
    }
  
    /**
     * Returns the logger's list, or a new empty list when the logger gives null, so callers never
     * need a null check.
     */
    public ArrayList<String> getErrorMessageList() {
        ArrayList<String> temp = ErrorLogger.getInstance().getErrorMessageList();

        if (temp == null) {
            temp = new ArrayList<String>();
        }
        return temp;
    } 

    /**
     * Parses the file and fills the threat objects through the handler's callbacks; any exception
     * thrown by the parser, the file or the handler is caught here, logged and turned into a false
     * return.
     */
    @SuppressWarnings("deprecation")
	private boolean readFile (String xmlFilePath) {
        boolean isReadSucess = true;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace-aware, so the handler gets each element's local name.
            factory.setNamespaceAware(true);
            // Do not resolve external entities from the configuration file
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser saxParser = factory.newSAXParser();
            // The callbacks share this reader's fields, so parse state lives in the instance
            // rather than in the handler.
            DefaultHandler handler = new DefaultHandler() {
                // Runs the start-tag steps in a fixed order: record the element, check its name,
                // note whether it is the root, set up a threat or setting, then send the tag to
                // the open threat's action builder.
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    //This will be called when parser sees a start tag
                    currentElement.push(localName);
                    // Starting a new buffer here means each element's text begins empty; text from
                    // a parent around its children stays out of the child's value.
                    characterStr = "";
                    characterBuffer = new StringBuffer();

                    // Unknown tags do not stop parsing; the error is logged and the load fails
                    // later in loadConfigurationData.
                    if (!isDefinedTag(localName)) {
                        isDefinedTag =false;
                    }

                    // The root flag is matched on qName ignoring case, while the allowed-list
                    // check above matched the local name exactly.
                    if (qName.equalsIgnoreCase(THREAT_MATRIX_TAG) == true) {
                        isThreatMatrix = true;
                    } else {
                        isThreatMatrixPresent = false;
                    }

                    // Threat elements and the two settings are recognised only between the root's
                    // start and end tags.
                    if (isThreatMatrix == true) {
                        if (qName.equalsIgnoreCase(THREAT_EAS_COMMAND_TAG) == true) {
                            isThreatEasCommand = true;
                            mThreatEasCommand = new threatObject();
                            // The enabled attribute is checked without trimming, so enabled="
                            // true" fails isValidBoolean and marks the file invalid.
                            threatEnabledStr = attributes.getValue(CONFIG_ENABLED_TAG);
                            if (threatEnabledStr == null) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " +"TAG is not defined for " + qName);
                            } else if (!isValidBoolean(threatEnabledStr)) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " + "TAG contains invalid Value for " + qName);
                            } else {
                                mThreatEasCommand.enabled = Boolean.parseBoolean(threatEnabledStr);
                            }
                        } else  if (qName.equalsIgnoreCase(THREAT_GEO_FENCE_TAG) == true) {
                            isThreatGeoFence = true;
                            mThreatGeoFence = new threatObject();
                            threatEnabledStr = attributes.getValue(CONFIG_ENABLED_TAG);
                            if (threatEnabledStr == null) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " +"TAG is not defined for " + qName); 
                            } else if (!isValidBoolean(threatEnabledStr)) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " + "TAG contains invalid Value for " + qName); 
                            } else {
                                mThreatGeoFence.enabled = Boolean.parseBoolean(threatEnabledStr);
                            }
                        } else  if (qName.equalsIgnoreCase(THREAT_MAX_PASSWD_TAG) == true) {
                            isThreatMaxPasswd = true;
                            mThreatMaxPasswd = new threatObject();
                            threatEnabledStr = attributes.getValue(CONFIG_ENABLED_TAG);
                            if (threatEnabledStr == null) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " +"TAG is not defined for " + qName); 
                            } else if (!isValidBoolean(threatEnabledStr)) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " + "TAG contains invalid Value for " + qName); 
                            } else {
                                mThreatMaxPasswd.enabled = Boolean.parseBoolean(threatEnabledStr);
                            }
                        } else if (qName.equalsIgnoreCase(THREAT_MDM_CLIENT_TAG) == true) {
                            isThreatMdmClient = true;
                            mThreatMdmClient = new threatObject();
                            threatEnabledStr = attributes.getValue(CONFIG_ENABLED_TAG);
                            if (threatEnabledStr == null) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " +"TAG is not defined for " + qName); 
                            } else if (!isValidBoolean(threatEnabledStr)) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " + "TAG contains invalid Value for " + qName); 
                            } else {
                                mThreatMdmClient.enabled = Boolean.parseBoolean(threatEnabledStr);
                            }
                        } else if (qName.equalsIgnoreCase(THREAT_MDM_CONSOLE_TAG) == true) {
                            isThreatMdmConsole = true;
                            mThreatMdmConsole = new threatObject();
                            threatEnabledStr = attributes.getValue(CONFIG_ENABLED_TAG);
                            if (threatEnabledStr == null) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " +"TAG is not defined for " + qName); 
                            } else if (!isValidBoolean(threatEnabledStr)) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " + "TAG contains invalid Value for " + qName); 
                            } else {
                                mThreatMdmConsole.enabled = Boolean.parseBoolean(threatEnabledStr);
                            }
                        } else if (qName.equalsIgnoreCase(THREAT_ROOTED_TAG) == true) {
                            isThreatRooted = true;
                            mThreatRooted = new threatObject();
                            threatEnabledStr = attributes.getValue(CONFIG_ENABLED_TAG);
                            if (threatEnabledStr == null) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " +"TAG is not defined for " + qName); 
                            } else if (!isValidBoolean(threatEnabledStr)) {
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " + "TAG contains invalid Value for " + qName); 
                                isValidValue = false;
                            } else {
                                mThreatRooted.enabled = Boolean.parseBoolean(threatEnabledStr);
                            }
                        } else if (qName.equalsIgnoreCase(THREAT_WIFI_TIMEOUT_TAG) == true) {
                            isThreatWifiTimeout = true;
                            mThreatWifiTimeout = new threatObject();
                            threatEnabledStr = attributes.getValue(CONFIG_ENABLED_TAG);
                            if (threatEnabledStr == null) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " +"TAG is not defined for " + qName);
                            } else if (!isValidBoolean(threatEnabledStr)) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_ENABLED_TAG+" " + "TAG contains invalid Value for " + qName); 
                            } else {
                                mThreatWifiTimeout.enabled = Boolean.parseBoolean(threatEnabledStr);
                            }
                            // The Wi-Fi threat alone also needs a timeoutMins attribute, which is
                            // trimmed and parsed as an int; e.g. " 15 " gives 15.
                            wifiTimoutMinsStr = attributes.getValue(CONFIG_WIFI_TIMEOUT_MIN_TAG);
                            if (wifiTimoutMinsStr == null) {
                                isValidValue = false;
                                ErrorLogger.getInstance().logError(CONFIG_WIFI_TIMEOUT_MIN_TAG+" " +"TAG is not defined"); 
                            } else {
                                try {
                                    mThreatWifiTimeout.wifiTimeout = Integer.parseInt(wifiTimoutMinsStr.trim());
                                    // A negative value such as "-1" stays in wifiTimeout but makes
                                    // the load invalid, so getters never hand it out.
                                    if (mThreatWifiTimeout.wifiTimeout < 0) {
                                        isValidValue = false;
                                        ErrorLogger.getInstance().logError(CONFIG_WIFI_TIMEOUT_MIN_TAG+" " +"TAG contains negative Value"); 
                                    }
                                } catch (NumberFormatException e) {
                                    isValidValue = false;
                                    ErrorLogger.getInstance().logError(CONFIG_WIFI_TIMEOUT_MIN_TAG+" " +"TAG contains invalid Value"); 
                                }
                            }
                        } else if (qName.equalsIgnoreCase(CONFIG_DUMP_THREAT_CONFIG_TAG)) {
                            // Resetting the value to "" makes an element with no text fail
                            // checkValuesOfDumpConfig with the empty-value error at its end tag.
                            isDumpThreatConfig =  true;
                            dumpThreatConfigStr = "";
                        } else if (qName.equalsIgnoreCase(CONFIG_DELETE_THREAT_RES_TAG)) {
                            isDeleteThreatLogs =  true;
                            deleteThreatLogsStr = "";
                        }
                    }
                    // Every start tag, including the threat tag itself, goes to setValuesToActions
                    // for the first open threat in this order; non-action tags match nothing
                    // there.
                    if (isThreatEasCommand) {
                        setValuesToActions(qName, attributes, mThreatEasCommand.actionBundle);
                    } else if (isThreatGeoFence) {
                        setValuesToActions(qName, attributes, mThreatGeoFence.actionBundle);
                    } else if (isThreatMaxPasswd) {
                        setValuesToActions(qName, attributes, mThreatMaxPasswd.actionBundle);
                    } else if (isThreatMdmClient) {
                        setValuesToActions(qName, attributes, mThreatMdmClient.actionBundle);
                    } else if (isThreatMdmConsole) {
                        setValuesToActions(qName, attributes, mThreatMdmConsole.actionBundle);
                    } else if (isThreatRooted) {
                        setValuesToActions(qName, attributes, mThreatRooted.actionBundle);
                    } else if (isThreatWifiTimeout) {
                        setValuesToActions(qName, attributes, mThreatWifiTimeout.actionBundle);
                    } else {
                        // With no threat open, any action tag throws; readFile catches the
                        // exception and the load returns false.
                        if (qName.equalsIgnoreCase(ACTION_APP_WIPE_TAG)) {
                            throw new IllegalArgumentException("Threat Tag is not present");
                        } else if (qName.equalsIgnoreCase(ACTION_BRICK_DEVICE_TAG)) {
                            throw new IllegalArgumentException("Threat Tag is not present");
                        } else if (qName.equalsIgnoreCase(ACTION_DATAWIPE_TAG)) {
                                throw new IllegalArgumentException("Threat Tag is not present");
                        } else if (qName.equalsIgnoreCase(ACTION_PASSWD_ALL_TAG)) {
                                throw new IllegalArgumentException("Threat Tag is not present");
                        } else if (qName.equalsIgnoreCase(ACTION_PASSWD_USER_TAG)) {
                            throw new IllegalArgumentException("Threat Tag is not present");
                        } else if (qName.equalsIgnoreCase(ACTION_SDWIPE_TAG)) {
                            throw new IllegalArgumentException("Threat Tag is not present");
                        } else if (qName.equalsIgnoreCase(ACTION_SECUREWIPE_TAG)) {
                            throw new IllegalArgumentException("Threat Tag is not present");
                        } else if (qName.equalsIgnoreCase(ACTION_UNSOLIT_APP_TAG)) {
                            throw new IllegalArgumentException("Threat Tag is not present");
                        }
                    }
                }

                // Stores the closing element's text, finishes any action or setting that ends
                // here, then clears the flags of the element being closed.
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    // When a parent closes after its children, characterStr still holds the last
                    // child's text plus any text after it, because only startElement resets it;
                    // the tag-name checks in the setters ignore it because currentTag is the
                    // parent.
                    if (characterStr.length() != 0)  {
                        String currentTag = currentElement.peek();
                        // Text is used only inside the root, and it goes to the first open threat,
                        // or else to the dump or delete setting.
                        if (isThreatMatrix == true) {
                            if (isThreatEasCommand) {
                                setValuesToTempAction(currentTag, characterStr, mThreatEasCommand.actionBundle);
                            } else if (isThreatGeoFence) {
                                setValuesToTempAction(currentTag, characterStr, mThreatGeoFence.actionBundle);
                            } else if (isThreatMaxPasswd) {
                                setValuesToTempAction(currentTag, characterStr, mThreatMaxPasswd.actionBundle);
                            } else if (isThreatMdmClient) {
                                setValuesToTempAction(currentTag, characterStr, mThreatMdmClient.actionBundle);
                            } else if (isThreatMdmConsole) {
                                setValuesToTempAction(currentTag, characterStr, mThreatMdmConsole.actionBundle);
                            } else if (isThreatRooted) {
                                setValuesToTempAction(currentTag, characterStr, mThreatRooted.actionBundle);
                            } else if (isThreatWifiTimeout) {
                                setValuesToTempAction(currentTag, characterStr, mThreatWifiTimeout.actionBundle);
                            } else if (isDumpThreatConfig) {
                                setValuesToDumpConfig(currentTag, characterStr);
                            } else if (isDeleteThreatLogs) {
                                setValuesToDeleteLog(currentTag, characterStr);
                            }
                        }
                    }
                    // Offers every end tag to the open threat's action; moveTempActionToBundle
                    // acts only when the tag closes the current action.
                    if (isThreatEasCommand) {
                        moveTempActionToBundle(qName, mThreatEasCommand.actionBundle);
                    } else if (isThreatGeoFence) {
                        moveTempActionToBundle(qName, mThreatGeoFence.actionBundle);
                    } else if (isThreatMaxPasswd) {
                        moveTempActionToBundle(qName, mThreatMaxPasswd.actionBundle);
                    } else if (isThreatMdmClient) {
                        moveTempActionToBundle(qName, mThreatMdmClient.actionBundle);
                    } else if (isThreatMdmConsole) {
                        moveTempActionToBundle(qName, mThreatMdmConsole.actionBundle);
                    } else if (isThreatRooted) {
                        moveTempActionToBundle(qName, mThreatRooted.actionBundle);
                    } else if (isThreatWifiTimeout) {
                        moveTempActionToBundle(qName, mThreatWifiTimeout.actionBundle);
                    } else if (isDumpThreatConfig) {
                        // The dump and delete values are validated at their own end tags, after
                        // any text has been stored.
                        checkValuesOfDumpConfig(qName);
                    } else if (isDeleteThreatLogs) {
                        checkValuesOfDeleteLog(qName);
                    }

                    // Clearing the flags after the move above matters: the action's final end tag
                    // still sees its threat open and moves the list into that threat's bundle.
                    if (isThreatMatrix) {
                        if (qName.equalsIgnoreCase(THREAT_EAS_COMMAND_TAG) == true) {
                            isThreatEasCommand = false;
                        } else if (qName.equalsIgnoreCase(THREAT_GEO_FENCE_TAG) == true) {
                            isThreatGeoFence = false;
                        } else if (qName.equalsIgnoreCase(THREAT_MAX_PASSWD_TAG) == true) {
                            isThreatMaxPasswd = false;
                        } else if (qName.equalsIgnoreCase(THREAT_MDM_CLIENT_TAG) == true) {
                            isThreatMdmClient = false;
                        } else if (qName.equalsIgnoreCase(THREAT_MDM_CONSOLE_TAG) == true) {
                            isThreatMdmConsole = false;
                        } else if (qName.equalsIgnoreCase(THREAT_ROOTED_TAG) == true) {
                            isThreatRooted = false;
                        } else if (qName.equalsIgnoreCase(THREAT_WIFI_TIMEOUT_TAG) == true) {
                            isThreatWifiTimeout = false;
                        } else if (qName.equalsIgnoreCase(CONFIG_DUMP_THREAT_CONFIG_TAG) == true) {
                            isDumpThreatConfig = false;
                        } else if (qName.equalsIgnoreCase(CONFIG_DELETE_THREAT_RES_TAG) == true) {
                            isDeleteThreatLogs = false;
                        }
                    }

                    if (qName.equalsIgnoreCase(THREAT_MATRIX_TAG) == true) {
                        isThreatMatrix = false;
                    }
                    // Popping last keeps peek() above on the closing element for the whole of this
                    // callback.
                    currentElement.pop();
                }

                // SAX may deliver one element's text in several pieces; appending them all keeps
                // the full value. The null check skips text that arrives before the first start
                // tag.
                public void characters(char ch[], int start, int length) throws SAXException {
                    if (characterBuffer != null) {
                        for (int i = start; i < start + length; i++) {
                            characterBuffer.append(ch[i]);
                        }
                        characterStr = characterBuffer.toString();
                    }
                }
            };

            // getFile returns null when File construction throws, for example on a null path;
            // parsing is then skipped and readFile keeps its initial true result.
            File xmlFile = getFile(xmlFilePath);
            if (xmlFile != null)
                saxParser.parse(xmlFile, handler);
        } catch (Exception e) {
        	Log.e(TAG, "File Handler Not yet Ready to Parse");
            if (currentElement.isEmpty() && currentElement.size() != 0 && !currentElement.empty()) {
                if (!isThreatMatrixPresent) {
                    String errorStr = "Invalid threatconfig.xml file. Please check the xml file";
                    ErrorLogger.getInstance().logError(errorStr);
                }
            } else {
                String errorStr = "Invalid threatconfig.xml file. Please check syntax of the xml file";
                ErrorLogger.getInstance().logError(errorStr);
            }
            // Reached for parser errors and also for the IllegalArgumentException and
            // IndexOutOfBoundsException the handler's steps can raise.
            isReadSucess = false;
        }
        return isReadSucess;
    }

    /**
     * Wraps File construction, logging and returning null if it throws.
     */
    private File getFile(String xmlFilePath){
    	File file = null;
    	try{
    		file = new File(xmlFilePath);
        } catch(Exception e) {
        	Log.e(TAG, "File Handler Not yet Ready to Parse");
        }
    	return file;
    }

    /**
     * Stores the text only when the closing element is DumpThreatConfig itself, ignoring text seen
     * when other elements close.
     */
    private void setValuesToDumpConfig(String currentTag, String value) {
        if (currentTag.equalsIgnoreCase(CONFIG_DUMP_THREAT_CONFIG_TAG)) {
            dumpThreatConfigStr = value;
        }
    }

    /**
     * At DumpThreatConfig's end tag the stored text must trim to true or false ignoring case; ""
     * gives the empty-value error and "yes" the invalid-value error, and both fail the load.
     */
    private void checkValuesOfDumpConfig(String currentTag) {
        if (currentTag.equalsIgnoreCase(CONFIG_DUMP_THREAT_CONFIG_TAG)) {
            if (dumpThreatConfigStr == null) {
                ErrorLogger.getInstance().logError(CONFIG_DUMP_THREAT_CONFIG_TAG+" " + "TAG contains NULL Value");
                isValidValue = false;
            } else if (dumpThreatConfigStr.trim().isEmpty()) {
                ErrorLogger.getInstance().logError(CONFIG_DUMP_THREAT_CONFIG_TAG+" " + "TAG contains Empty Value"); 
                isValidValue = false;
            } else if (!isValidBoolean(dumpThreatConfigStr.trim())) {
                ErrorLogger.getInstance().logError(CONFIG_DUMP_THREAT_CONFIG_TAG+" " + "TAG contains Invalid Value"); 
                isValidValue = false;
            }
        }
    }

    /**
     * Same as setValuesToDumpConfig, for DeleteThreatLogs.
     */
    private void setValuesToDeleteLog(String currentTag, String value) {
        if (currentTag.equalsIgnoreCase(CONFIG_DELETE_THREAT_RES_TAG)) {
              deleteThreatLogsStr =  value;
        }
    } 

    /**
     * Same checks as checkValuesOfDumpConfig, applied to the DeleteThreatLogs text.
     */
    private void checkValuesOfDeleteLog(String currentTag) {
        if (currentTag.equalsIgnoreCase(CONFIG_DELETE_THREAT_RES_TAG)) {
            if (deleteThreatLogsStr == null) {
                ErrorLogger.getInstance().logError(CONFIG_DELETE_THREAT_RES_TAG+" " +"TAG contains NULL Value"); 
                isValidValue = false;
            } else if (deleteThreatLogsStr.trim().isEmpty()) {
                ErrorLogger.getInstance().logError(CONFIG_DELETE_THREAT_RES_TAG+" " +"TAG contains Empty Value"); 
                isValidValue = false;
            } else if (!isValidBoolean(deleteThreatLogsStr.trim())) {
                ErrorLogger.getInstance().logError(CONFIG_DELETE_THREAT_RES_TAG+" " +"TAG contains Invalid Value"); 
                isValidValue = false;
            } 
        }
    }

    /**
     * At an action's start tag, sets that action's flag and starts tempAction with the action code
     * in slot 0; other tags leave everything unchanged. The bundle argument is not used here.
     */
    private synchronized void setValuesToActions(String qName, Attributes attributes, Bundle mBundle) {
        if (qName.equalsIgnoreCase(ACTION_APP_WIPE_TAG)) {
            isActionAppWipe = true;
            // A non-null tempAction means an earlier list was never moved into a bundle; that list
            // is kept and only a log line is written, while the new action's flag is still set.
            if (tempAction == null) {
                tempAction = new ArrayList<String>(4);
                tempAction.clear();
                tempAction.add(0, Integer.toString(ACTION_SELECT_APP_WIPE));
            } else {
                Log.e(TAG, "This should not happen !!!!!!!! 1");
            }
        } else if (qName.equalsIgnoreCase(ACTION_BRICK_DEVICE_TAG)) {
            isActionBrickDevice = true;
            if (tempAction == null) {
                tempAction = new ArrayList<String>(4);
                tempAction.clear();
                tempAction.add(0, Integer.toString(ACTION_BRICK_DEVICE));
            } else {
                Log.e(TAG, "This should not happen !!!!!!!! 2");
            }
        } else if (qName.equalsIgnoreCase(ACTION_DATAWIPE_TAG)) {
                isActionDataWipe = true;
                if (tempAction == null) {
                    tempAction = new ArrayList<String>(4);
                    tempAction.clear();
                    tempAction.add(0, Integer.toString(ACTION_FACTORY_RESET));
                } else {
                    Log.e(TAG, "This should not happen !!!!!!!! 3");
                }
        } else if (qName.equalsIgnoreCase(ACTION_PASSWD_ALL_TAG)) {
                isActionResetAll = true;
                if (tempAction == null) {
                    tempAction = new ArrayList<String>(4);
                    tempAction.clear();
                    tempAction.add(0, Integer.toString(ACTION_PASSWORD_RESET_ALL));
                } else {
                    Log.e(TAG, "This should not happen !!!!!!!! 4");
                }
        } else if (qName.equalsIgnoreCase(ACTION_PASSWD_USER_TAG)) {
                isActionResetUser = true;
                if (tempAction == null) {
                    tempAction = new ArrayList<String>(4);
                    tempAction.clear();
                    tempAction.add(0, Integer.toString(ACTION_PASSWORD_RESET_USER));
                } else {
                    Log.e(TAG, "This should not happen !!!!!!!! 5");
                } 
        } else if (qName.equalsIgnoreCase(ACTION_SDWIPE_TAG)) {
                isActionSdWipe = true;
                if (tempAction == null) {
                    tempAction = new ArrayList<String>(4);
                    tempAction.clear();
                    tempAction.add(0, Integer.toString(ACTION_SD_WIPE));
                } else {
                    Log.e(TAG, "This should not happen !!!!!!!! 6");
                }
        } else if (qName.equalsIgnoreCase(ACTION_SECUREWIPE_TAG)) {
                isActionSecureWipe = true;
                if (tempAction == null) {
                    tempAction = new ArrayList<String>(4);
                    tempAction.clear();
                    tempAction.add(0, Integer.toString(ACTION_SECURE_STORAGE));
                } else {
                    Log.e(TAG, "This should not happen !!!!!!!! 7");
                }
        } else if (qName.equalsIgnoreCase(ACTION_UNSOLIT_APP_TAG)) {
                Log.e(TAG, "Found Action ACTION-UnsolicitedAlert");
                isActionUnsolicitApp = true;
                if (tempAction == null) {
                    tempAction = new ArrayList<String>(4);
                    tempAction.clear();
                    tempAction.add(0, Integer.toString(ACTION_UNSOLICITED_NOTIFY));
                } else {
                    Log.e(TAG, "This should not happen !!!!!!!! 8");
                }
        }
    }

    /**
     * Places a subtag's trimmed text into the slot of tempAction that matches the first open
     * action; the bundle argument is not used.
     */
    private void setValuesToTempAction(String currentTag, String value, Bundle bundle) {
        if (isActionAppWipe) {
            if (currentTag.equalsIgnoreCase(CONFIG_WIPE_DATA_ONLY_TAG)) {
                wipeDataOnlyStr = value;
                if (wipeDataOnlyStr == null) {
                     ErrorLogger.getInstance().logError(CONFIG_WIPE_DATA_ONLY_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else if (isValidBoolean(wipeDataOnlyStr.trim())) {
                    // ArrayList.add(index, value) inserts and shifts later items, and it throws
                    // when index is greater than the current size, so subtags must appear in slot
                    // order.
                    tempAction.add(1, wipeDataOnlyStr.trim());
                } else {
                    ErrorLogger.getInstance().logError(CONFIG_WIPE_DATA_ONLY_TAG+" " +"TAG contains Invalid Value"); 
                    isValidValue = false;
                }
            } else if (currentTag.equalsIgnoreCase(CONFIG_WIPE_UNINSTALL_TAG)) {
                wipeUninstallStr = value;
                if (wipeUninstallStr == null) {
                     ErrorLogger.getInstance().logError(CONFIG_WIPE_UNINSTALL_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else if (isValidBoolean(wipeUninstallStr.trim())) {
                    tempAction.add(2, wipeUninstallStr.trim());
                } else {
                     ErrorLogger.getInstance().logError(CONFIG_WIPE_UNINSTALL_TAG+" " +"TAG contains Invalid Value"); 
                     isValidValue = false;
                }
            } else if (currentTag.equalsIgnoreCase(CONFIG_WIPE_PACKAGE_NAME_TAG)) {
                wipePackageNameStr = value;
                if (wipePackageNameStr == null) {
                     ErrorLogger.getInstance().logError(CONFIG_WIPE_PACKAGE_NAME_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else if (wipePackageNameStr.trim().isEmpty()) {
                    ErrorLogger.getInstance().logError(CONFIG_WIPE_PACKAGE_NAME_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else {
                    //If package name is given, wipe is not data-only and the app is uninstalled
                    tempAction.add(1, FALSE_STRING);
                    // With only WipePackageName given, the list grows from [code] to [code,
                    // "false", "true", name], which has the size of 4 that moveTempActionToBundle
                    // requires.
                    tempAction.add(2, TRUE_STRING);
                    tempAction.add(3, wipePackageNameStr.trim());
                }
            }
        } else if (isActionBrickDevice || isActionDataWipe) {
            //Action tags are empty, no need to fill.
        } else if (isActionResetAll) {
            if (currentTag.equalsIgnoreCase(CONFIG_RESET_ALL_PASSWORD_TAG)) {
                resetAllPasswdStr = value;
                if (resetAllPasswdStr == null) {
                    ErrorLogger.getInstance().logError(CONFIG_RESET_ALL_PASSWORD_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else if (resetAllPasswdStr.trim().isEmpty()) {
                    ErrorLogger.getInstance().logError(CONFIG_RESET_ALL_PASSWORD_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else {
                    // The reset-all list becomes [code, password], which matches
                    // SIZE_ACTION_PASSWORD_RESET_ALL of 2.
                    tempAction.add(1, resetAllPasswdStr.trim());
                }
            }
        } else if (isActionResetUser) {
            if (currentTag.equalsIgnoreCase(CONFIG_RESET_USERNAME_TAG)) {
                resetUsernameStr = value;
                if (resetUsernameStr == null) {
                    ErrorLogger.getInstance().logError(CONFIG_RESET_USERNAME_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else if (resetUsernameStr.trim().isEmpty()) {
                    ErrorLogger.getInstance().logError(CONFIG_RESET_USERNAME_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else {
                    // ResetUserName must come before ResetUserPassword: with only the code
                    // present, add(2, ...) on a list of size 1 throws and the whole load fails.
                    tempAction.add(1, resetUsernameStr.trim());
                }
            } else if (currentTag.equalsIgnoreCase(CONFIG_RESET_PASSWORD_TAG)) {
                resetUserPasswdStr = value;
                if (resetUserPasswdStr == null) {
                    ErrorLogger.getInstance().logError(CONFIG_RESET_PASSWORD_TAG+" " +"TAG contains Empty Value");
                    isValidValue = false;
                } else if (resetUserPasswdStr.trim().isEmpty()) {
                    ErrorLogger.getInstance().logError(CONFIG_RESET_PASSWORD_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else {
                    tempAction.add(2, resetUserPasswdStr.trim());
                }
            }
        } else if (isActionSdWipe || isActionSecureWipe) {
            //Action tags are empty, no need to fill.
        }
        else if (isActionUnsolicitApp) {
            if (currentTag.equalsIgnoreCase(CONFIG_NMS_PACKAGE_NAME_TAG)) {
                nmsPackageNameStr = value;
                if (nmsPackageNameStr == null) {
                    ErrorLogger.getInstance().logError(CONFIG_NMS_PACKAGE_NAME_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else if (nmsPackageNameStr.trim().isEmpty()) {
                    ErrorLogger.getInstance().logError(CONFIG_NMS_PACKAGE_NAME_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else {
                    // The alert subtags must come in order package, class, message to fill slots 1
                    // to 3; e.g. AlertClassName first calls add(2) on a list of size 1 and throws.
                    tempAction.add(1, nmsPackageNameStr.trim());
                }
            } else if (currentTag.equalsIgnoreCase(CONFIG_NMS_CLASS_NAME_TAG)) {
                nmsClassNameStr = value;
                if (nmsClassNameStr == null) {
                    ErrorLogger.getInstance().logError(CONFIG_NMS_CLASS_NAME_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else if (nmsClassNameStr.trim().isEmpty()) {
                    ErrorLogger.getInstance().logError(CONFIG_NMS_CLASS_NAME_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else {
                    tempAction.add(2, nmsClassNameStr.trim());
                }
            } else if (currentTag.equalsIgnoreCase(CONFIG_NMS_ACTION_TAG)) {
                nmsActionStr = value;
                if (nmsActionStr == null) {
                    ErrorLogger.getInstance().logError(CONFIG_NMS_ACTION_TAG+" " +"TAG contains Empty Value"); 
                    isValidValue = false;
                } else if (nmsActionStr.trim().isEmpty()) {
                    ErrorLogger.getInstance().logError(CONFIG_NMS_ACTION_TAG+" " +"TAG contains Empty Value");
                    isValidValue = false;
                } else {
                    tempAction.add(3, nmsActionStr.trim());
                }
            } 
        }
    }

    /**
     * At the current action's end tag, checks that the list has its required length, then stores
     * it in the threat's bundle and frees tempAction; on a wrong length it logs, fails the load
     * and keeps tempAction.
     */
    private void moveTempActionToBundle(String qName, Bundle bundle) {
        boolean move = false;
        // The key is the bundle's entry count plus one, so a threat's accepted actions are stored
        // under "1", "2" and so on, in file order; a rejected action does not use up a key.
        int size = bundle.size();
        size++;
        if (isActionAppWipe) {
            if (qName.equalsIgnoreCase(ACTION_APP_WIPE_TAG)) {
                isActionAppWipe =  false;
                if (SIZE_ACTION_SELECT_APP_WIPE == tempAction.size()) {
                    move = true;
                } else {
                    ErrorLogger.getInstance().logError(ACTION_APP_WIPE_TAG+" " +"TAG has some subtags missing"); 
                    isValidValue = false;
                }
            }
        } else if (isActionBrickDevice) {
            if (qName.equalsIgnoreCase(ACTION_BRICK_DEVICE_TAG)) {
                isActionBrickDevice =  false;
                if (SIZE_ACTION_BRICK_DEVICE == tempAction.size()) {
                    move = true;
                } else {
                    ErrorLogger.getInstance().logError(ACTION_BRICK_DEVICE_TAG+" " +"TAG has some subtags missing"); 
                    isValidValue = false;
                }
            }
        } else if (isActionDataWipe) {
            if (qName.equalsIgnoreCase(ACTION_DATAWIPE_TAG)) {
                isActionDataWipe =  false;
                if (SIZE_ACTION_FACTORY_RESET == tempAction.size()) {
                    move = true;
                } else {
                    ErrorLogger.getInstance().logError(ACTION_DATAWIPE_TAG+" " +"TAG has some subtags missing"); 
                    isValidValue = false;
                }
            }
        } else if(isActionResetAll) {
            if (qName.equalsIgnoreCase(ACTION_PASSWD_ALL_TAG)) {
                isActionResetAll =  false;
                if (SIZE_ACTION_PASSWORD_RESET_ALL == tempAction.size()) {
                    move = true;
                } else {
                    ErrorLogger.getInstance().logError(ACTION_PASSWD_ALL_TAG+" " +"TAG has some subtags missing"); 
                    isValidValue = false;
                }
            }
        } else if (isActionResetUser) {
            if (qName.equalsIgnoreCase(ACTION_PASSWD_USER_TAG)) {
                isActionResetUser = false;
                if (SIZE_ACTION_PASSWORD_RESET_USER == tempAction.size()) {
                    move = true;
                } else {
                    ErrorLogger.getInstance().logError(ACTION_PASSWD_USER_TAG+" " +"TAG has some subtags missing"); 
                    isValidValue = false;
                }
            }
        } else if (isActionSdWipe) {
            if (qName.equalsIgnoreCase(ACTION_SDWIPE_TAG)) {
                isActionSdWipe =  false;
                if (SIZE_ACTION_SD_WIPE == tempAction.size()) {
                    move = true;
                } else {
                    ErrorLogger.getInstance().logError(ACTION_SDWIPE_TAG+" " +"TAG has some subtags missing"); 
                    isValidValue = false;
                }
            }
        } else if (isActionSecureWipe) {
            if (qName.equalsIgnoreCase(ACTION_SECUREWIPE_TAG)) {
                isActionSecureWipe =  false;
                if (SIZE_ACTION_SECURE_STORAGE == tempAction.size()) {
                    move = true;
                } else {
                    ErrorLogger.getInstance().logError(ACTION_SECUREWIPE_TAG+" " +"TAG has some subtags missing"); 
                    isValidValue = false;
                }
            }
        } else if(isActionUnsolicitApp) {
            if (qName.equalsIgnoreCase(ACTION_UNSOLIT_APP_TAG)) {
                 isActionUnsolicitApp = false;
                 if (SIZE_ACTION_UNSOLICITED_NOTIFY == tempAction.size()) {
                    move = true;
                } else {
                    ErrorLogger.getInstance().logError(ACTION_UNSOLIT_APP_TAG+" " +"TAG has some subtags missing"); 
                    isValidValue = false;
                }
            }
        }
        // move is true only when the action closed with the right size, so only complete lists
        // reach the bundle.
        if (move) {
             if (tempAction != null) {
                bundle.putStringArrayList(Integer.toString(size),tempAction);
                tempAction = null;
            } else {
                Log.e(TAG, "This should not happen, tempAction is null");
            }
        }
    }  

    private boolean findXMLConfigErrors() {
        boolean isError = false;
        return isError;
    }

    private boolean isNotEmptyValue(String value) {
        boolean isNotEmpty = false;
        if ((value != null) && (value.length() != 0)) {
            isNotEmpty = true;
        }
        return isNotEmpty;
    }

    /**
     * Accepts exactly "true" or "false" in any letter case; it does not trim, and callers must
     * rule out null before calling.
     */
    private boolean isValidBoolean(String value) {
        boolean isValidBoolean = false;
         if (value.equalsIgnoreCase(TRUE_STRING) || value.equalsIgnoreCase(FALSE_STRING)) {
             isValidBoolean = true;
         }
        return isValidBoolean;
    }

    /**
     * Looks up the exact-case local name in allowedTagsList, logging an error naming the tag when
     * it is absent; the local variable hides the field of the same name.
     */
    private boolean isDefinedTag(String tag) {
        boolean isDefinedTag = getTagList().contains(tag);
       if (!isDefinedTag) {
            ErrorLogger.getInstance().logError("Invalid threatconfig.xml file.Please check syntax of the xml file.\nInvalid tag : " + tag);
       }
        return isDefinedTag;
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    private ArrayList<String> getTagList() {
        return this.allowedTagsList;
    }

    /**
     * Names are matched by case. WipeDataOnly and UninstallApp are handled by
     * setValuesToTempAction but do not appear here, so a file that uses them fails to load;
     * enabled and timeoutMins appear although the handler reads them as attributes.
     */
    private void fillAllowedTagList() {
        allowedTagsList = new ArrayList<String> ();
        allowedTagsList.add("ThreatCounterMeasureMatrix");
        allowedTagsList.add("THREAT-EasCommand");
        allowedTagsList.add("THREAT-GeoFence");
        allowedTagsList.add("THREAT-MaxPasswordLimit");
        allowedTagsList.add("THREAT-MdmClientRemoval");
        allowedTagsList.add("THREAT-MdmConsoleCommand");
        allowedTagsList.add("THREAT-RootedDevice");
        allowedTagsList.add("THREAT-WifiDisconnectTimeout");
        allowedTagsList.add("ACTION-SelectAppWipe");
        allowedTagsList.add("ACTION-BrickDevice");
        allowedTagsList.add("ACTION-DataWipe");
        allowedTagsList.add("ACTION-PasswordResetAll");
        allowedTagsList.add("ACTION-PasswordResetUser");
        allowedTagsList.add("ACTION-SDWipe");
        allowedTagsList.add("ACTION-SecureStorageKeyWipe");
        allowedTagsList.add("ACTION-UnsolicitedAlert");
        allowedTagsList.add("enabled");
        allowedTagsList.add("timeoutMins");
        allowedTagsList.add("DumpThreatConfig");
        allowedTagsList.add("DeleteThreatLogs");
        allowedTagsList.add("AlertMessage");
        allowedTagsList.add("AlertClassName");
        allowedTagsList.add("AlertPackageName");
        allowedTagsList.add("ResetAllPassword");
        allowedTagsList.add("ResetUserPassword");
        allowedTagsList.add("ResetUserName");
        allowedTagsList.add("WipePackageName");
    }
}
