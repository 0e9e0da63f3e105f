/*
 * Runs as an Android Service that binds to a set of platform proxy services (multiuser, app
 * lockout, certificate and app installers, privileged commands, settings, Bluetooth mode, home
 * screen, add-on and threat detection) and keeps MDM policy state in its fields. Each
 * ServiceConnection stores its remote interface in a field when connected, and most clear that
 * field on disconnect, so callers must expect a null proxy. Package install and delete are turned
 * into blocking calls: the caller passes an observer, the observer posts the result code to
 * mHandler, and the caller polls a volatile flag under mResultsLock until the handler sets it. A
 * background thread waits for the connections, then starts the multiuser work followed by the
 * first-time certificate check.
 */
package com.symbol.osx.mdmadmin;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.symbol.osx.multiuser.IMultiUserManager;
import com.symbol.osx.mxaddonservice.IMxAddonServiceManager;
import com.symbol.osx.proxyframework.IAppInstallerService;
import com.symbol.osx.proxyframework.IAppLockoutService;
import com.symbol.osx.proxyframework.IBluetoothModeChangeService;
import com.symbol.osx.proxyframework.ICertInstallerService;
import com.symbol.osx.proxyframework.IHomeScreenDefaultService;
import com.symbol.osx.proxyframework.IPrivilegedCommandRunner;
import com.symbol.osx.proxyframework.ISettingsService;
import com.symbol.osx.threatdetectionservice.IThreatDetectionService;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Pattern;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.os.Environment;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Bundle;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.regex.Matcher;
import android.util.Xml;
import java.io.FileWriter;
import java.util.regex.PatternSyntaxException;
import org.xmlpull.v1.XmlSerializer;
import android.app.KeyguardManager;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The connection callbacks, the init thread and the install helpers all read and write the fields
 * of one instance, often from different threads, so cross-thread flags here are volatile.
 *
 * Carries out device-management requests against remote multi-user, app-lock, hosts-file and
 * keyguard services, reporting each outcome through generateXML as a tag and a message. The
 * request fields (muEnabled, mAppLockEnabled, the host strings, the threat and lock-device values)
 * must be set before the matching action method runs, and each method reads them to decide what to
 * do. Multi-user and app lock are coupled: app lock may change only while multi-user is enabled,
 * and multi-user may change only while app lock is disabled. So every action queries both managers
 * before acting and queries again afterwards to confirm. The action methods are synchronized on
 * the service instance, so they never interleave over the shared fields.
 *
 * An Android service that acts on device-management requests. Integer flag fields select which
 * phone-encryption and data-capture actions run, and each action reads or changes device state
 * through a bound helper-service proxy or the secure storage manager. Every outcome is reported as
 * a key and message pair through generateXML. bindServices binds each helper by an intent named
 * after its interface, and unbindServices releases a binding only when the matching proxy field is
 * non-null. Package install and delete results arrive on binder threads and are passed to mHandler
 * as the message arg1 value.
 */
public class MDMAdministratorService extends Service {

	/**
	 * Storage type names used to label where a file or volume lives: internal storage or the SD
	 * card.
	 */
	private static final String STORAGE_TYPE_INTERNAL = "internal";
	private static final String STORAGE_TYPE_SDCARD = "sdcard";
	/**
	 * Uses the package name itself as the base string for this service's intents.
	 */
	private static final String MDMADMIN_INTENT = "com.symbol.osx.mdmadmin";

	/**
	 * Matches the fully qualified name of this class, so it can be used as an action that names
	 * this service.
	 */
	protected static final String ACTION_NOTIFIER_SERVICE = "com.symbol.osx.mdmadmin.MDMAdministratorService";

	/**
	 * Package-private so other classes in this package can send or filter on the same action
	 * string.
	 */
	static final String MY_ACTION = "MY_ACTION";

	/**
	 * Every log call shown in this class uses this tag, not the longer tag field below.
	 */
	private static final String TAG = "MDMAdmin";

	//Service adapters for Symbol Services
	/** Class to get access to the service */
	private LocalService<MDMAdministratorService> mBinder;

	/* MDM Progress Dailog box message */
	static String MDM_PROGRESS_DAILOG_MESSAGE = null;

	/**
	 * Instance copy of a tag string with a different value from TAG; the log calls shown here do
	 * not use it.
	 */
	String tag = "MDMAdministratorService";

	/** Multiuser service object */
	/**
	 * Shared by every instance and by the static helper. Both must be assigned before any action
	 * method runs, because every method calls them directly.
	 * Static, so these proxies are shared by every instance of the service in the process, unlike
	 * the instance proxies below.
	 */
	private static volatile IMultiUserManager mMultiUserManager = null;

	/** PrivilegedCommandRunner service object */
	private static volatile IPrivilegedCommandRunner mPrivilegedCommandRunner = null;

	/** App lock out service object */
	private static volatile IAppLockoutService mAppLockoutManager = null;

	/**
	 * Static, so a single timer slot is shared by every instance of the service; it is null until
	 * a timer is created.
	 */
	private static Timer mTimerAppLockEnabled = null;

	/** App lock out service timer result */
	private static int mTimerAppLockEnabledResult = -1;
	private static boolean mTimerAppLockEnabledDone = false;

	/* Package Name for Simple APK used for installation */
	private static String SIMPLE_PACKAGE_NAME = "/mnt/sdcard/Download/Test.apk";
	/* Filepath to store the Package Name */
	private static String filePath = null;

	/* ID of the foreground notification */
	private int mForegroundNotifyID = R.string.app_name;

	// result flag of the last operation: -1 not done, 1 done
	/* Flag for tracking the status of the notification */
	private int gFlag = -1;

	/* Notification Manager for handling the notification created */
	private NotificationManager mNotifyManager = null;

	/* BroadCast Receiver for handling intents */
	private BroadcastReceiver mRequestReceiver = null;

	/* Regex pattern for names of 1 to 16 characters */
	private static final Pattern USER_NAME_PATTERN = Pattern
			.compile("[+@a-zA-Z0-9_-]{1,16}$");
	private static final Pattern IPADDRESS_PATTERN = Pattern
			.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." // 1-3 digits
			// for each
			// number
					+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
					+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
					+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");

	// Interfaces for the Certificate Installer Service
	/* Service for accessing installer service */
	private volatile ICertInstallerService mCertInstaller = null;

	/* Service for accessing installer service */
	private volatile IAppInstallerService mAppInstaller = null;

	// Interface variable for the default home screen settings
	/**
	 * Set by mdefaultHomeScreenConnection and set to null again when that service disconnects.
	 */
	private volatile IHomeScreenDefaultService mdefaultHomeScreen = null;

	// Service interface for the BlueTooth Settings
	/** Bluetooth Mode Change service object */
	private volatile IBluetoothModeChangeService mBTModeChange = null;

	/**
	 * The field name keeps its misspelling, and the add-on connection callback uses the same
	 * spelling.
	 * Hosts-file service used only by actionEditableHosts. Its calls return 0 on success and a
	 * negative code otherwise.
	 */
	private volatile IMxAddonServiceManager mMxAddonMananger = null;

	// Settings Service interface Variable for the Settings
	private ISettingsService mSettingService = null;

	/**
	 * Starts null and holds an Intent kept for later use.
	 */
	private Intent mInitialIntent = null;

	/**
	 * Non-null only while mThreatDetectionConnection is connected.
	 */
	private volatile IThreatDetectionService mThreatDetectionService = null;

	/* String for client certificate alias */
	String alias = null;

	/* String for client certificate alias */
	String aliasClientCert = null;

	/* Xml file variables for storing profile details */
	File vMdmconfigfile;
	File vMdmCertFile;
	File vThreatConfigFile;
	File newxmlfile;
	/**
	 * 1,048,576 bytes, the same value as MIN_EFS_SIZE.
	 */
	private static final long ONE_MB = 1 * 1024 * 1024;

	/* Variables to store the general MDM policy details */
	String vXmlFilePath = "/mdmconfig.xml";
	/**
	 * Starts null while vXmlFilePath already has a value, so any code that joins the two needs the
	 * folder to be set first.
	 */
	String vXmlFileFolder = null;
	/* file not found flag to check starting the Mdm for the first time */
	boolean fileNotFound = false;

	/**
	 * Held in a field so the observer stays referenced for as long as the service instance lives.
	 */
	FileObserver mFileObserver;
	/**
	 * These current* fields hold the values of a single user or group entry while it is being
	 * processed.
	 */
	String currentUser = null;

	String currentPassword = null;

	String currentRemoveGroup = null;

	boolean currentAdmin = false;

	boolean currentEnabled = false;

	private String currentGroup;
	private ArrayList<String> currentAddUserList;
	private ArrayList<String> currentRemoveUserList;
	private ArrayList<String> currentAddPackageList;
	private ArrayList<String> currentRemovePackageList;

	// Multiuser MDM
	/**
	 * The int flags in this class start at -1 rather than the int default of 0.
	 * Request value for multi-user: 1 asks enableMultiUserTag to enable it, 0 asks
	 * disableMultiUserTag to disable it, and -1 leaves both methods doing nothing.
	 */
	int muEnabled = -1;

	// AppLock MDM
	/**
	 * Request value for app lock. Only 0 is acted on, by disableApplockTag; any other value makes
	 * that method a no-op.
	 */
	int mAppLockEnabled = -1;

	/**
	 * Volatile so a write from one thread is visible to a status check running on another thread.
	 * Last state read back from the managers. Each action resets or overwrites these fields, so
	 * they describe only the most recent call.
	 */
	volatile boolean muStatus = false;

	/**
	 * Volatile for the same cross-thread visibility as muStatus.
	 */
	volatile boolean appLockStatus = false;

	// Data Separation MDM
	int mDSEnabled = -1;

	//Reboot device
	/* Boolean to store if the device needs to be rebooted */
	boolean rebootDevice = false;

	/* rebootDevice flag for appLockEnableList and appLockEnableListCh */
	boolean rebootDeviceAppLockKeyChanged = false;

	//Logout
	/* adminLogout flag to stop the MDM Admin */
	boolean needLogout = false;

	//DS delete all User Data
	/* Boolean to store if the delete User Data needs to be enabled/disabled */
	int mDeleteAllUserData = -1;

	//BlueTooth
	/* Boolean to store if the Bluetooth Mode will be enabled or disabled */
	int mBTEnable = -1;

	/* Boolean to indicate the current Bluetooth Mode status */
	int mBTStatus = -1;

	/* Boolean to get the key list available in the KeyStore */
	int mSSGetKeyList = -1;

	/*
	 * PC Age Definitions
	 */
	/* Boolean to get the PC Age Expiration Threshold value */
	int mPCAgeGetExpireThreshold = -1;

	/* Boolean to get the PC Age Warning Threshold value */
	int mPCAgeGetWarnThreshold = -1;

	/* Boolean to set the PC Age Expiration Threshold value */
	int mPCAgeSetExpireThreshold = -1;

	/* Boolean to set the PC Age Warning Threshold value */
	int mPCAgeSetWarnThreshold = -1;

	//Application Lock
	/* Boolean to set mode for App Signature Verification */
	int mSetAppVerifySignMode = -1;

	/* Boolean to get mode for App Signature Verification */
	int mGetAppVerifySignMode = -1;

	/* For storing package name for allowing installation of system app */
	String mAllowInstallAppPackageName = null;

	// Block Browser
	/* Boolean to store if the Browser application status */
	int mBlockBrowser = -1;

	/*
	 * Variable to store the current browser status, when browser block is
	 * enabled. disabled it is set to 0
	 */
	int mBrowserStatus = -1;

	/* to store the browser package name */
	String BROWSER_PACKAGE = "com.android.browser";

	/* to store the force reboot device flag */
	boolean forceRebootDevice = false;

	/* to store the emergency app setting request is from admin or not */
	boolean isEmergencyAppListRequest = false;

	//Complex Password
	/* Variable to store the Complex Password Status */
	boolean mComplexPasswdStatus = false;

	/* Variable to store the Complex Password Enable flag */
	int mComplexPasswdEnable = -1;

	//Password History
	/* Variable to store the Password History Status */
	int mPasswdHistoryStatus = -1;

	/* Variable to store the Password History Enable flag */
	int mPasswdHistoryEnable = -1;

	/* Variable to store the Password History Count */
	int mPasswdHistoryCount = -1;

	//Lock Device
	/* Variable to store the lock device Status */
	/**
	 * When true, actionLockDevice first reports the current lock state without changing anything.
	 */
	boolean mLockDeviceStatus = false;

	/* Variable to store the Lock Device Enable flag */
	/**
	 * Lock request for actionLockDevice: 1 tries to lock, 0 only reports why unlocking is not
	 * done, and -1 skips both.
	 */
	int mLockDeviceEnable = -1;

	//Phone Encryption
	/* Variable to store the Phone Encryption Password */
	/**
	 * Password fields stay null unless a request supplies one, and null turns off the encrypt and
	 * update-password branches.
	 */
	String mPhoneEncryptionPassword = null;
	/**
	 * Kept apart from mPhoneEncryptionPassword, so the current and the updated password can be
	 * held at the same time.
	 */
	String mPhoneEncryptionUpdatePassword = null;

	/* Variable to store the Phone Encryption Enable flag */
	/**
	 * Request flags: -1 means not requested, 1 means report, enable or block, and 0 means disable
	 * or unblock; the action methods act on no other value.
	 */
	int mPhoneEncryptionEnable = -1;

	/* Variable to store the Phone Encryption state */
	int mPhoneEncryptionStatus = -1;

	//Data Capture
	/* Variable to store the Dataw Capture */
	int mDataCaptureCamStatus = -1;
	int mDataCaptureFCamBlock = -1;
	int mDataCaptureBCamBlock = -1;
	int mDataCaptureImgStatus = -1;
	int mDataCaptureImgBlock = -1;
	/**
	 * The only data-capture setting that starts as true.
	 */
	boolean killDataCaptureApps = true;

	//Editable host
	/* Variable to store the Host Name */
	/**
	 * Hostname and IP to add as a pair. A null value skips that part of actionEditableHosts, and a
	 * name without an IP is reported as an error.
	 */
	String mEditableHostNameStr = null;
	/**
	 * Host-name related strings for removal, IP query, blocking and name-to-IP mapping; each stays
	 * null until it is assigned.
	 */
	String mEditableHostRemoveStr = null;
	String mEditableHostIpQueryStr = null;
	String mEditableHostNameBlockStr = null;
	String mEditableHostNameIpStr = null;

	//Threat Detection
	/**
	 * Starts at -1 with no threat message set.
	 * Only the value 1 makes actionThreatDetection send its broadcast; mThreatMessage becomes the
	 * broadcast's msg extra.
	 */
	int mThreatEnable = -1;
	String mThreatMessage = null;

	//NFC
	/* NFC status */
	boolean mNfcStatus = false;			/* NFC status */
	int mNfcBlock = -1;			/* Block NFC */

	/*Variables used for storing the current Emergency app info*/
	private ArrayList<String> emergencyAppAddList;
	/**
	 * Each list starts null and is created only when something assigns it.
	 */
	private ArrayList<String> emergencyAppRemoveList;
	/**
	 * Holds SilentAppInstall entries, while the uninstall list holds only package name strings.
	 */
	private ArrayList<SilentAppInstall> silentAppInstallList;
	private ArrayList<String> silentAppUninstallList;
	private ArrayList<MultiUserRemoveUser> mRemoveUserList;
	private ArrayList<MultiUserAddUser> mAddUserList; // List of AddUser
														// elements
	private ArrayList<AppLockRemoveGroup> mRemoveGroupList;
	private ArrayList<AppLockAddGroup> mAddGroupList;

	/* Variable to store the App Lock status */
	int vAppLock = 0;

	/* Variable to store the App Lock close current active applications */
	int closeActiveApps = -1;

	// LDAP Server connection
	/* store the facility type of user authentication */
	String authentication = "local";

	/**
	 * The LDAP connection parts are kept as strings, so the port is not parsed or checked as a
	 * number here.
	 */
	String ldapServerIP = null;

	String ldapServerPort = null;

	String ldapEncryptionType = null;

	String ldapSearchBase = null;

	/**
	 * Not initialised here, so it stays null until it is assigned.
	 */
	LdapServerInfo mLdapInfo;

	/* List of AddApp elements */
	private ArrayList<AddAppKey> mAddAppKey;

	/* List of DeleteApp elements */
	private ArrayList<DeleteAppKey> mDeleteAppKey;

	/* List of PackageSettings */
	private ArrayList<PackageSettings> mPackageList;

	/* List of VolumeSettings */
	private ArrayList<VolumeSetting> mVolumeSetting;

	/* List of user data to delete */
	private ArrayList<DeleteDSUserData> mDeleteUserDataList;

	/* List of Install Key */
	private ArrayList<SSInstallKeyInfo> mSSKeyInstall;

	/* List of Revoke Key */
	private ArrayList<KeyRevoker> mSSRevokeKey;

	/* List of Create EFS */
	private ArrayList<EfsCreator> mSSCreateEFS;

	/* List of Get EFS list */
	private ArrayList<EfsListGetter> mSSGetEfsList;

	/* List of Delete EFS */
	private ArrayList<EfsDeleter> mSSDeleteEFS;

	/* List of Mount EFS */
	private ArrayList<EfsMounter> mSSMountEFS;

	/* List of Unmount EFS */
	private ArrayList<EfsUnMounter> mSSUnMountEFS;

	/* List of Encrypt Full SD */
	private ArrayList<EncryptSdcardInfo> mEncryptFullSD;

	/* Handler message for calling Toast Message */
	private Handler mToastMessageHandler;

	//default keystore type
	/**
	 * Store-type names that tell the key store apart from the trusted store.
	 */
	String KEY_STORE_TYPE = "KeyStore";
	String TRUSTED_STORE_TYPE = "TrustedStore";

	/**
	 * A field initializer, so findDeviceName() runs while the instance is being constructed,
	 * before any Service lifecycle callback, and in declaration order among the fields.
	 */
	String device = findDeviceName();

	private int MDM_STOP_ACTIVITY = 13;

	/**
	 * Login state values, numbered 0 to 3 in this order.
	 */
	protected static final int STATE_NOT_ENABLED = 0;
	protected static final int STATE_LOGOUT_OCCURED = 1;
	protected static final int STATE_LOGIN_OCCURED = 2;
	protected static final int STATE_BOOTED = 3;

	private int MDM_SDCARD_ENCRYPTED = 1;

	/**
	 * Device setting flags that start at -1, like the int flags above.
	 */
	private int mFormatFullSD = -1;

	private int mCameraEnable = -1;
	private int mCameraStatus = -1;

	private int mUsbMassStorageStatus = -1;
	private int mUsbMassStorageEnable = -1;

	private int mUsbAdbStatus = -1;
	private int mUsbAdbEnable = -1;

	/**
	 * Package name for the default home screen; it stays null until it is set.
	 */
	private String defaultHomeScreenPackage = null;

	/**
	 * 1,048,576 bytes, the smallest size allowed for an EFS.
	 */
	private static final long MIN_EFS_SIZE = 1048576; // 1MB
	/**
	 * 4,294,967,296 minus 1,048,576 equals 4,293,918,720. This is larger than Integer.MAX_VALUE,
	 * so the literal needs the L suffix to compile.
	 */
	private static final long MAX_EFS_SIZE = 4293918720L; // 4GB minus 1MB

	// EMERGENCY APPLICATION
	private final int MAX_EMERGENCY_APPS = 5;

	/**
	 * Final, so it is created once with each service instance and never replaced.
	 * Final, so it is set once per instance; the encryption actions, bindServices and
	 * unbindServices all read it.
	 */
	private final SecureStorageManager mSecureStorage = new SecureStorageManager();

	//Threat objects
	/**
	 * One threatObject slot per threat kind; each stays null until it is assigned.
	 */
	private threatObject mThreatMaxPasswd = null;
	private threatObject mThreatMdmClient = null;
	private threatObject mThreatMdmConsole = null;
	private threatObject mThreatEasCommand = null;
	private threatObject mThreatRooted = null;
	private threatObject mThreatWifiTimeout = null;
	private threatObject mThreatGeoFence = null;
	/**
	 * Threat configuration and log-delete flags, both false to begin with.
	 */
	private boolean mThreatConfig = false;
	private boolean mThreatLogDelete = false;

	/**
	 * Holds the most recent install or delete return code. It is -1 until the first observer
	 * result arrives, and it is volatile so the polling thread sees the value written by the
	 * handler thread.
	 */
	private volatile int mResultCode = -1;
	/**
	 * Only one install or delete runs at a time, because both primitives hold this lock while they
	 * reset and read mOperationComplete and mResultCode.
	 */
	private Object mResultsLock = new Object();

	/**
	 * Result values for reporting whether an operation succeeded or failed.
	 */
	public static final int SUCCEEDED = 1;
	public static final int FAILED = 0;

	/** Intent for starting the Admin Operation status */
	private Intent progressDailogActivity;
	// Progress dialog
	/**
	 * A second Intent field next to progressDailogActivity; it is null until assigned.
	 */
	private Intent progressDailer;
	/**
	 * Action string built on this package's namespace.
	 */
	public static final String MDMRESULT_COMPLETE = "com.symbol.osx.mdmadmin.MDMRESULT_COMPLETE";

	/**
	 * Blocks until the installer reports back, then returns the code that PackageInstallObserver
	 * passed through mHandler. It needs mAppInstaller to be connected. Because mHandler runs on
	 * the looper of the thread that created the service, that looper must stay free while this
	 * waits, or the loop never finishes.
	 */
	private int installPackagePrimitive(Uri packageURI, int flags,
			String installerPackageName) throws RemoteException {
		synchronized (mResultsLock) {
			// Resetting the flag before starting the call keeps a completion left over from an
			// earlier operation from ending this wait at once.
			mOperationComplete = false;
			// Each call gets a fresh observer, so this callback reports only on this install.
			mAppInstaller.installPackage(packageURI, new PackageInstallObserver(),flags, installerPackageName);
			// Polls every 100 ms with no timeout, so the wait ends only when the handler sets the
			// flag.
			while (!mOperationComplete) {
				try {
					// An interrupt is swallowed and polling carries on, so interrupting the thread
					// does not end the wait.
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
			// Read while still holding the lock, so a later operation cannot overwrite the code
			// before it is returned.
			return mResultCode;
		}
	}


	/**
	 * Same blocking pattern as installPackagePrimitive, but for removing a package. It waits under
	 * the same lock, so an install and a delete never overlap.
	 */
	private int deletePackagePrimitive(String deletePackageName, int flags)
			throws RemoteException {
		synchronized (mResultsLock) {
			mOperationComplete = false;
			mAppInstaller.deletePackage(deletePackageName,new PackageDeleteObserver(), flags);
			while (!mOperationComplete) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
			return mResultCode;
		}
	}

	/**
	 * Volatile so the waiting thread's loop sees the handler's write without needing to
	 * synchronize on the handler thread.
	 */
	private volatile boolean mOperationComplete;
	/**
	 * Created during construction, so it is bound to the looper of the thread that constructs the
	 * service.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The result must be stored before the flag is set, because the waiting thread returns
			// mResultCode as soon as it sees the flag become true.
			mResultCode = msg.arg1;
			mOperationComplete = true;
		}
	};

	/**
	 * Passes straight through to the static multiuser proxy, which must already be connected.
	 */
	private List<String> getCurrentEmergencyAppList() throws RemoteException {
		return mMultiUserManager.getEmergencyApps();
	}

	/**
	 * Returns the remote service's boolean as it comes.
	 */
	private boolean removeEmergencyAppPackage(String packageName)
			throws RemoteException {
		return mMultiUserManager.removeEmergencyApp(packageName);
	}

	private boolean addEmergencyAppPackage(String packageName)
			throws RemoteException {
		return mMultiUserManager.addEmergencyApp(packageName);
	}

	/**
	 * Writes to the static mMultiUserManager, so the proxy is shared by every instance of the
	 * service.
	 * There is one connection per helper; unbindServices must pass back the same object that
	 * bindServices passed to bindService to release that binding.
	 */
	private ServiceConnection mMultiUserConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// This is called when the connection with the service has been
			// established, giving us the service object we can use to
			// interact with the service. We are communicating with our
			// service through an IDL interface, so get a client-side
			// representation of that from the raw service object.
			mMultiUserManager = IMultiUserManager.Stub.asInterface(service);
		}

		// Leaves mMultiUserManager set after a disconnect.
		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
		}
	};


	/**
	 * Stores the proxy in the static mAppLockoutManager field.
	 */
	private ServiceConnection mAppLockoutConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service){
			// This is called when the connection with the service has been
			// established, giving us the service object we can use to
			// interact with the service. We are communicating with our
			// service through an IDL interface, so get a client-side
			// representation of that from the raw service object.
			mAppLockoutManager = IAppLockoutService.Stub.asInterface(service);
			Log.d(TAG, "INFO: mAppLockoutManager connected");

		}

		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			mAppLockoutManager = null;
		}
	};

	/**
	 * Sets mCertInstaller on connect and clears it on disconnect, so callers can test it for null.
	 */
	private ServiceConnection mCertInstallerConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service){
			// This is called when the connection with the service has been
			// established, giving us the service object we can use to
			// interact with the service. We are communicating with our
			// service through an IDL interface, so get a client-side
			// representation of that from the raw service object.
			mCertInstaller = ICertInstallerService.Stub.asInterface(service);
			Log.d(TAG, "INFO: mCertInstaller connected");
		}

		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			mCertInstaller = null;
		}

	};

	/**
	 * The proxy goes into a static field, like the multiuser and app lockout proxies.
	 */
	private ServiceConnection mProxyRunnerConnection = new ServiceConnection(){

		public void onServiceConnected(ComponentName className, IBinder service){
			// This is called when the connection with the service has been
			// established, giving us the service object we can use to
			// interact with the service. We are communicating with our
			// service through an IDL interface, so get a client-side
			// representation of that from the raw service object.
			mPrivilegedCommandRunner = IPrivilegedCommandRunner.Stub
					.asInterface(service);
			Log.d(TAG, "INFO: mProxyRunner connected");
		}

		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			mPrivilegedCommandRunner = null;
		}

	};	

	/**
	 * Supplies mAppInstaller, which both package primitives call while holding mResultsLock.
	 */
	private ServiceConnection mAppInstallerConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service){
			// This is called when the connection with the service has been
			// established, giving us the service object we can use to
			// interact with the service. We are communicating with our
			// service through an IDL interface, so get a client-side
			// representation of that from the raw service object.
			mAppInstaller = IAppInstallerService.Stub.asInterface(service);
		}

		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			mAppInstaller = null;
		}

	};

	/**
	 * Sets mdefaultHomeScreen on connect and clears it on disconnect.
	 */
	private ServiceConnection mdefaultHomeScreenConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service){
			// This is called when the connection with the service has been
			// established, giving us the service object we can use to
			// interact with the service. We are communicating with our
			// service through an IDL interface, so get a client-side
			// representation of that from the raw service object.
			mdefaultHomeScreen = IHomeScreenDefaultService.Stub
					.asInterface(service);
		}

		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			mdefaultHomeScreen = null;
		}

	};

	/**
	 * Sets mBTModeChange on connect, logs it, and clears it on disconnect.
	 */
	private ServiceConnection mBTModeChangeConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service) {
			mBTModeChange = IBluetoothModeChangeService.Stub
					.asInterface(service);
			Log.d(TAG, "INFO: mBTModeChange connected");
		}

		public void onServiceDisconnected(ComponentName className) {
			mBTModeChange = null;
		}
	};

	/**
	 * Sets mMxAddonMananger on connect, logs it, and clears it on disconnect.
	 */
	private ServiceConnection mMxAddonConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service) {
		// This is called when the connection with the service has been
		// established, giving us the service object we can use to
		// interact with the service. We are communicating with our
		// service through an IDL interface, so get a client-side
		// representation of that from the raw service object.

			mMxAddonMananger = IMxAddonServiceManager.Stub.asInterface(service);	
			Log.d(TAG, "INFO: mMxAddonService connected");
		}

		public void onServiceDisconnected(ComponentName className){
			// This is called when the connection with the service has been
			// disconnected -- that is, its process crashed.
			mMxAddonMananger = null;

		}
	}; 

	/**
	 * Sets mSettingService on connect, logs it, and clears it on disconnect.
	 */
	private ServiceConnection mSettingServiceConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service){
			// This is called when the connection with the service has been
			// established, giving us the service object we can use to
			// interact with the service. We are communicating with our
			// service through an IDL interface, so get a client-side
			// representation of that from the raw service object.
			mSettingService = ISettingsService.Stub.asInterface(service);
			Log.d(TAG, "INFO: mSettingService connected");
		}

		public void onServiceDisconnected(ComponentName className){
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			mSettingService = null;
		}
	};

	/**
	 * Sets mThreatDetectionService on connect and clears it on disconnect.
	 */
	private ServiceConnection mThreatDetectionConnection = new ServiceConnection(){
		public void onServiceConnected(ComponentName className, IBinder service){
			mThreatDetectionService = IThreatDetectionService.Stub.asInterface(service);
			Log.d(TAG, "INFO: mThreatDetectionService connected");
		}

		public void onServiceDisconnected(ComponentName className){
			mThreatDetectionService = null;
		}
	};

	/** Thread that waits for the service connections, then starts the MDM activities */
	private Thread t_InitNotifications = new Thread() {
		// Runs the startup work off the calling thread, so waiting for the bindings does not block
		// it.
		@Override
		public void run() {

					// The startup work goes ahead only if this returns true.
					boolean success = waitForServiceConnection();

					// The multiuser activities start first, and the first-time certificate check
					// runs only after that step returns.
					if (success) {
						startMDMMultiuserAcitivites();
						MDMFirstTimeCertInstallCheck();
					} else {
						// On failure the thread only logs and ends, so neither startup step runs.
						Log.e(TAG, "Failed to bind to MDMService..");
					}

				}
				};

	/* Creates the toast message handler when a start request is received */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A new Handler is created on every start request and replaces the previous one. It is
		// bound to the looper of the thread running onStartCommand.
		mToastMessageHandler = new Handler();
		// Returns whatever start mode the base Service class gives back, unchanged.
		return super.onStartCommand(intent, flags, startId);
	}

    /**
     * This Method will Add the Installed Home Launchers To COMMON Group.
     */
    public void addInstalledHomelaunchersToCommonList(){
        List<ResolveInfo> lst;
        PackageManager pm = this.getPackageManager();
        Intent hsIntent = new Intent(Intent.ACTION_MAIN);
        hsIntent.addCategory(Intent.CATEGORY_HOME);
        lst = pm.queryIntentActivities(hsIntent, 0);
        if (lst!= null){
            try {
                if(mAppLockoutManager.addGroup("COMMON")){
                    generateXML("addgroup", "Added the group - [COMMON]");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            for (ResolveInfo resolveInfo : lst) {
                if (!resolveInfo.activityInfo.packageName.equals("com.android.launcher")) {
                    try {	
                        if(mAppLockoutManager.addApplicationToGroup("COMMON", resolveInfo.activityInfo.packageName)){
                        	generateXML("AddPackageGroup", "Package " + resolveInfo.activityInfo.packageName + " added to the Group: " + "COMMON");
                        }
                        else{
                        	generateXML("AddPackageGroup", "Package " + resolveInfo.activityInfo.packageName + ": Is Duplicate or Invalid in the "  + "COMMON" + " Group");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }	
        }
    }

    public Uri copySimplePackageToDownloads() throws Throwable
    {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        root.mkdirs();
        AssetManager am = getAssets();
        BufferedInputStream is = new BufferedInputStream(am.open(SIMPLE_PACKAGE_NAME));
        File file = new File(root, SIMPLE_PACKAGE_NAME);
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
        for(int data = is.read(); data != (-1); data = is.read()) {
            os.write(data);
        }
        is.close();
        os.flush();
        os.close();
        return Uri.parse("file://" + file.getAbsolutePath());
    }
    public void deleteSimplePackageFromDownloads() throws Throwable
    {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(root, SIMPLE_PACKAGE_NAME);
        if(file.exists())
        	file.delete();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    @Override
    public void onCreate() {

        if (device.equalsIgnoreCase("Blaze"))
        {
            filePath = "/data/enterprise/mdm/";
        }
        else if (device.equalsIgnoreCase("Nimbus"))
        {
            filePath = "/enterprise/device/settings/mdm/autoimport/";
        }

        newxmlfile  = new File(filePath.concat("Results.xml"));
        vMdmconfigfile = new File(filePath.concat("mdmconfig.xml"));
        vMdmCertFile = new File(filePath.concat("certificate.xml"));
        vThreatConfigFile = new File(filePath.concat("threatconfig.xml"));
        vXmlFileFolder = filePath;
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBinder = new LocalService<MDMAdministratorService>(this);
        bindServices();
        super.onCreate();
        registerReceivers();

        startObsrv();
    }

    public void startObsrv(){
    	new File(vXmlFileFolder);
    	 mFileObserver = new FileObserver(vXmlFileFolder) {
             public void onEvent(int event, String path) {

                 if (path == null) {
                     return;
                 }

                 switch (event) {
                 case FileObserver.ATTRIB:
                 {

                     if (path.indexOf("mdmconfig.xml") >= 0) {
                         Log.e("MDMAdmin","mdmconfig.xml was Modified :");
                         startMDMMultiuserAcitivites();
                     }

                     if (path.indexOf("certificate.xml") >= 0) {
                         Log.e("MDMAdmin","certificate.xml was Modified :");
                         MDMFirstTimeCertInstallCheck();
                     }

                     if (path.indexOf("threatconfig.xml") >= 0) {
                         Log.e("MDMAdmin","threatconfig.xml was Modified :");
                         startThreatMatrixAcitivites();
                     }

                     break;
                 }
                 default :
                 }
             }
         };
         mFileObserver.startWatching();
    }

    private void runCommand(String cmd) throws IOException
	{
        File root = new File("/");
        Process p = Runtime.getRuntime().exec("/system/bin/super 0 " + cmd, null, root);

        try {
            p.waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
	}

    @Override
    public void onStart(Intent i, int startId){
       //handle any pending intent
        Log.e("MDMAdmin","Recieved start intent (onStart) [[Notif]]");
        mInitialIntent = i;
        t_InitNotifications.start();
    }

    @Override
    public void onDestroy(){
        //Do some clean ups before destroying the service instance
        unbindServices();
        if (mRequestReceiver != null){
            unregisterReceiver(mRequestReceiver);
        }
        mFileObserver.stopWatching();
        mFileObserver = null;

        t_InitNotifications.interrupt();
        super.onDestroy();
     }

    private void registerReceivers(){
        mRequestReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                processIntent(intent);

            }
        };

        IntentFilter requestFilter = new IntentFilter();
        requestFilter.addAction("com.symbol.osx.MultiUserManagerService.MODE_CHANGE");
        registerReceiver(mRequestReceiver,requestFilter) ;
    }

    private void processIntent(Intent intent){
        String cmd = intent.getAction();
        if (cmd == null){
            Log.e("MDMAdmin","received intent has no action attatched.. ignoring..");
            return;
        }
        if (cmd.equals("com.symbol.osx.MultiUserManagerService.MODE_CHANGE")){
            handleModeChange(intent);
        } else if (cmd.equals("com.symbol.osx.MultiUserManagerService.LOGIN")){
        } else if (cmd.equals("com.symbol.osx.MultiUserManagerService.LOGOUT")){
        }
    }

    private void handleModeChange(Intent intent){
        intent.getExtras().getBoolean("com.symbol.osx.MultiUserManagerService.MODE");
    }

    private void adjustForMissedState(int state){
    }

    private void cleanExit(){
        //Clean up here
        Log.e("MDMAdmin","Dying gracefully.. ");
        unbindServices();
        unregisterReceiver(mRequestReceiver);
    }

    /*verify certificate.xml against the signature file with the certificates in the keystore
      and install the certificates it describes*/
    public synchronized void MDMFirstTimeCertInstallCheck()
	{
       boolean sigFlag = false; //assume signature verification is unsuccessful
       //if the Results.xml file already exists, delete it
       boolean certExist = false;  //certificate exist flag

           if(newxmlfile.exists())
           	newxmlfile.delete();
           try
		   {
           	mCertInstaller.unlockAndroidKeyStore("password");
           	int keystoreSize = 0;
            List<String> aliasList = mCertInstaller.getCACertificateList(KEY_STORE_TYPE);
            keystoreSize = aliasList.size();

        	//first check if android CA certificate keystore has ANY root CA certificate installed
           	if (keystoreSize  == 0)
           	{				
            //if certificate.xml file exists, install the certificate; otherwise not install the certificate
	           	if(vMdmCertFile.exists())
	           	{
	           		startMDMCertificateInstallerAcitivites(vXmlFileFolder +"/certificate.xml");
					certExist = true;
	           	}
           	}
           	else if (keystoreSize > 0)
          	{ //there're keystore entry, the certificate.xml file needs to be checked
              //if data or signature file is missing, no need to check further
              String dataFile = filePath.concat("certificate.xml");
              String signatureFile = filePath.concat("signatureCert.pem");
              // read signature file first
              fileNotFound = false;
              byte[] cert_sig_raw = readCertFile(signatureFile);
              byte[] cert_data_raw = null;
              if (fileNotFound == false) {
                  // read data file                         
                  fileNotFound = false;
                  cert_data_raw = readCertFile(dataFile);

                  if (fileNotFound == false) {
                      // Try to verify signature using the certificate in each keystore entry
                      for (int start = 0; start < aliasList.size(); start++)
                      {
                          byte[] cert_cert_raw = mCertInstaller.getCACertificateInfo(aliasList.get(start), KEY_STORE_TYPE);

                          CertificateFactory certFactory = CertificateFactory.getInstance("X.509");

                          X509Certificate cert = (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(cert_cert_raw));

                          Signature signature = Signature.getInstance(cert.getSigAlgName());

                          try {
                              signature.initVerify(cert);
                              signature.update(cert_data_raw);

                              sigFlag = signature.verify(cert_sig_raw);
                          } catch (InvalidKeyException | SignatureException e) {
                              // a CA whose key can't check the signature is passed over; the last one reports why
                              if (start == aliasList.size() - 1)
                                  throw e;
                          }

                          if (sigFlag) {
                              sigFlag = true;
                              break;
                          }
                      }
                  }
              }

              //If the signature looks ok, install the certificate
              if (sigFlag == true)
              { 	
                      generateXML("CertXMLSecurity", "certificate.xml is successfully verified");
                      //install the certificates from the verified certificate.xml
                      String verifiedFile = verifiedCopy("certificate.xml", cert_data_raw);
                      startMDMCertificateInstallerAcitivites(verifiedFile);
                      new File(verifiedFile).delete();
                      certExist = true;
              }
              else
              {
                      generateXML("CertXMLSecurity", "UnAuthorised certificate.xml or Invalid Signature file");
                      //make the results file accessible to everyone
                      try
                      {
                              Runtime.getRuntime().exec("chmod 777 "+newxmlfile);
                      }
                      catch(IOException e)
                      {
                              Log.d("MDMXMLSecurity", "Unable to change the " +newxmlfile+ " file permission");
                      }                                                                                           
              }
          }
       }
       catch(RemoteException res)
	   {
	   }
       catch (CertificateException exp)
	   {
       	generateXML("CertXMLSecurity", "Unable to get Certificate Instance");
	   }
       catch (NoSuchAlgorithmException exp)
	   {
       	generateXML("CertXMLSecurity", "Algorithm not found");
	   }
       catch (InvalidKeyException exp)
	   {
       	generateXML("CertXMLSecurity", "Invalid Public Key is used to verify the Signature");
	   }
       catch (SignatureException exp)
	   {
       	generateXML("CertXMLSecurity", "Unable to get the Signature Instance");
	   }
       catch (NullPointerException pre)
	   {
       	generateXML("CertXMLSecurity", "Unable to connect to Core Service Managers");
	   }

       broadcastEvent();

       if ( certExist == true && vMdmCertFile.exists())
		vMdmCertFile.delete();
	}

    public synchronized void startMDMCertificateInstallerAcitivites(String certificateFile)
   	{
   		CertificateReader mCertReader = new CertificateReader();

   		if(mCertReader.loadCertificate(certificateFile))
   		{
   			//Install  a CA Certificate
   			InstallCertificate mCertificate = mCertReader.getInstallCetificateInformation();
   			InstallClientCertificate mClientCertificate = mCertReader.getInstallClientCetificateInformation();
   			mCertReader.getUnstallCetificateInformation();
   			ArrayList<PFXCertificate> mPFXCertificateList = mCertReader.getPFXCertificateList();
   			if(mCertificate != null)
   			{
   				String certSource = "";
   				byte[] certData = null;
   				certSource = mCertificate.getSource();
   				alias = mCertificate.getAlias();
   				if(certSource.length()>0)
   				{
   					certData = readCertFile(certSource);
   				}
   				if(certData != null) 
				{
  					try 
					{
  						mCertInstaller.unlockAndroidKeyStore("password");
  						if(mCertInstaller.installCACertificate(alias, certData, KEY_STORE_TYPE))
  						{
  							generateXML("certificate","Certificate is Installed in to KeyStore with alias :[" + alias + "]");
   						} 
						else 
						{
  							generateXML("certificate","Failed to Install the Certificate in to KeyStore with alias :[" + alias + "]");
  						}

					} 
					catch (RemoteException e) 
					{
   						e.printStackTrace();
  					}
					//also install to trusted store
					try 
					{
						if(mCertInstaller.installCACertificate(alias, certData, TRUSTED_STORE_TYPE))
  						{
  							generateXML("certificate","Certificate is Installed in to TrustedStore with alias :[" + alias + "]");
   						} 
						else 
						{
  							generateXML("certificate","Failed to Install the Certificate in to TrustedStore with alias :[" + alias + "]");
  						}

					} 
					catch (RemoteException e) 
					{
   						e.printStackTrace();
  					}
   				}
   			}

			//Install Client Certificates
			int keystoreSize = 0;
			List<String> aliasList = null;
			try 
			{
				aliasList = mCertInstaller.getCACertificateList(KEY_STORE_TYPE);
			} 
			catch (RemoteException e1) 
			{
				e1.printStackTrace();
			}
			keystoreSize = aliasList.size();

			if(mClientCertificate != null)
   			{

				if(keystoreSize > 0)
   				{
					byte[] clientCertData = null;
					String clientCertSource = mClientCertificate.getSource();
					aliasClientCert = mClientCertificate.getAlias();
					if(clientCertSource.length() > 0)
					{
						clientCertData = readCertFile(clientCertSource);
					}
					if(clientCertData != null )
					{
						try 
						{
							mCertInstaller.unlockAndroidKeyStore("password");
							if(mCertInstaller.installClientCertificate(aliasClientCert, clientCertData))
							{
								generateXML("Client Certificate","Client Certificate is Installed in to KeyStore with alias :[" + aliasClientCert + "]");
							}
							else
							{
								generateXML("Client Certificate","Failed to Install the Client Certificate in to KeyStore with alias :[" + aliasClientCert + "]");
							}
						}
						catch (RemoteException e)
						{
							e.printStackTrace();
						}
					}
   				}
				else
				{
					generateXML("ClientCertXMLSecurity", "Atleast One CA root Certificate should be present in KEYSTORE before installing Client Certificate");
				}
			}
			//Installing PFX Certificates
			if(mPFXCertificateList.size() > 0)
			{
				if(keystoreSize > 0)
				{
					for (PFXCertificate pfx : mPFXCertificateList) 
					{
						if(pfx.isValid())
						{
							File file = new File(pfx.getPath());
							int size = (int) file.length();      
					        byte[] bytes = new byte[size];     
					        try 
					        {    
					            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));    
					            buf.read(bytes, 0, bytes.length);    
					            buf.close();    
					        } 
					        catch (FileNotFoundException e) 
					        {    
					            e.printStackTrace();    
					        } 
					        catch (IOException e) 
					        {    
					            e.printStackTrace();    
					        }   

					        try 
							{
								int retValueCertificate = mCertInstaller.installClientCertificatesFromKeyStore(
								bytes, pfx.getPassword(), pfx.getCertificateType());
								int retValuePrivateKey = mCertInstaller.installPrivateKeysFromKeyStore(
								bytes, pfx.getPassword(), pfx.getCertificateType());
								if(retValuePrivateKey > 0 && retValueCertificate > 0 )
								{
									generateXML("PFX Certificate","Successfully installed PFX file: " + pfx.getPath());
								}
								else  
								{
									generateXML("PFX Certificate","Error in installing PFX file: " + pfx.getPath() + ", Install Certificate Failed with error:" + retValueCertificate + ", Install PrivateKey Failed with error:" + retValuePrivateKey);						
								}
							} 
							catch (RemoteException e)
							{
								e.printStackTrace();
							}
						}
						else
						{
							generateXML("PFX Certificate","PFX certificate data is Invalid");
						}
					}
				}
				else
				{
					generateXML("PFX Certificate","Atleast One CA root Certificate should be present in KEYSTORE before installing PFX Certificate");
				}
				mPFXCertificateList.clear();
			}
   		}
   		else
   		{
   			for (String err : mCertReader.getErrorMessageList())
   			{
   				generateXML("certificatexmlfile", err);
   			}
   		}

   		broadcastEvent();
   	}

    /**
     * Keeps the verified bytes of a policy file in the app's own folder, so that the reader parses
     * what was verified. The caller deletes the copy once it is read.
     */
    private String verifiedCopy(String fileName, byte[] data)
    {
        File copy = new File(getFilesDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(copy);
            out.write(data);
            out.close();
        } catch (IOException e) {
            copy.delete();
        }
        return copy.getPath();
    }

    private synchronized byte[] readCertFile(String fileName)
   	{
   		try 
		{    
			File file = new File(fileName);    

			//a missing file is reported and flagged through fileNotFound
			if(file.exists())
			{        
				byte[] data = new byte[(int)file.length()];      
				FileInputStream fis = new FileInputStream(file);      
				fis.read(data);      
				fis.close();   
				return data;
			}
			else
			{         
				generateXML("MDMAdmin","readCertFile(): File " + fileName + " Not Found");         
				fileNotFound = true;      
			} 
		}   
		catch(Exception e) 
		{      
			generateXML("MDMAdmin","readCertFile(): File Is Corrupted");           
			fileNotFound = true;    
		}     
		return null;  
	}

	/*
	 * Verifies threatconfig.xml against its signature with the installed CA certificates,
	 * then applies the threat settings it contains through the threat detection service.
	 */
	public synchronized void startThreatMatrixAcitivites(){
		final String RESULTTHREAT = "ThreatCounterMeasureMatrix";
		final boolean DEBUG = false;
		boolean sigFlagThreat = false;
		boolean fExist = false;

		mThreatMaxPasswd = null;
		mThreatMdmClient = null;
		mThreatMdmConsole = null;
		mThreatEasCommand = null;	
		mThreatRooted = null;
		mThreatWifiTimeout = null;
		mThreatGeoFence = null;

		mThreatConfig = false;
		mThreatLogDelete = false;			

		if (newxmlfile.exists()) {
			newxmlfile.delete();
		}    	   	

		String dataFile = filePath.concat("threatconfig.xml");
		String signatureFile = filePath.concat("signatureThreat.pem");

		byte[] sig_raw = null;
		byte[] data_raw = null;

		try {
			fileNotFound = false;
			sig_raw = readCertFile(signatureFile);
			if(!fileNotFound){
				fileNotFound = false;
				data_raw = readCertFile(dataFile);

				if(!fileNotFound){					

					mCertInstaller.unlockAndroidKeyStore("password");
					List<String> aliasList_threat = mCertInstaller.getCACertificateList(KEY_STORE_TYPE);
					for (int start = 0; start < aliasList_threat.size(); start++) {
						byte[] cert_raw = mCertInstaller.getCACertificateInfo(aliasList_threat.get(start), KEY_STORE_TYPE);
						CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
						X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(cert_raw));
						Signature signature = Signature.getInstance(cert.getSigAlgName());
						try {
							signature.initVerify(cert);
							signature.update(data_raw);
							sigFlagThreat = signature.verify(sig_raw);
						} catch (InvalidKeyException | SignatureException e) {
							// a CA whose key can't check the signature is passed over; the last one reports why
							if (start == aliasList_threat.size() - 1)
								throw e;
						}
						if(sigFlagThreat){   			 
							Log.i("MDMAdmin", "found certificate!!!");									
							break;
						}        		          	         					
					}
				}
			}
		} catch (RemoteException e1) {	

		} catch (CertificateException e) {
			generateXML("CertXMLSecurity", "Unable to get Certificate Instance");
		} catch (NoSuchAlgorithmException e) {
			generateXML("CertXMLSecurity", "Algorithm not found");
		} catch (InvalidKeyException e) {
			generateXML("CertXMLSecurity", "Invalid Public Key is used to verify the Signature");
		} catch (SignatureException e) {
			generateXML("CertXMLSecurity", "Unable to get the Signature Instance");
		} catch (NullPointerException e) {
			generateXML("CertXMLSecurity", "Unable to connect to Core Service Managers");
		}            

		if(sigFlagThreat) {

			generateXML("ThreatMatrixXMLSecurity", "threatconfig.xml is successfully verified");
			ThreatMatrixReader mCmdReader = new ThreatMatrixReader();
			String verifiedFile = verifiedCopy("threatconfig.xml", data_raw);
			boolean loaded = mCmdReader.loadConfigurationData(verifiedFile);
			new File(verifiedFile).delete();
			if (loaded) {

				mThreatEasCommand = mCmdReader.getThreatConfigEasCommand();
				mThreatGeoFence = mCmdReader.getThreatConfigGeoFence();
				mThreatMaxPasswd = mCmdReader.getThreatConfigMaxPasswd();
				mThreatMdmClient = mCmdReader.getThreatConfigMdmClient();
				mThreatMdmConsole = mCmdReader.getThreatConfigMdmConsole();
				mThreatRooted = mCmdReader.getThreatConfigRooted();
				mThreatWifiTimeout = mCmdReader.getThreatConfigWifiTimeout();
				mThreatConfig = mCmdReader.getDumpThreatConfig();
				mThreatLogDelete = mCmdReader.getDeleteThreatLog();

				try {
					//Install Threat Matrix Configurations
					boolean retval;
					if (mThreatEasCommand != null) {
						retval = mThreatDetectionService.setThreatEasCommmand
						(mThreatEasCommand.enabled, mThreatEasCommand.actionBundle);
						if (DEBUG) Log.i("MDMAdmin", "********* mThreatEasCommand:" + mThreatEasCommand.enabled);
						if (DEBUG) printThreatActionBundle(mThreatEasCommand.actionBundle);
						if (retval)
							generateXML(RESULTTHREAT, "Configuration for Threat EAS Command Successfully Added");
						else 
							generateXML(RESULTTHREAT, "Error in setting Configuration for Threat EAS Command");
					}

					if (mThreatGeoFence != null) {
						if (DEBUG) Log.i("MDMAdmin", "********* mThreatGeoFence:" + mThreatGeoFence.enabled);
						if (DEBUG) printThreatActionBundle(mThreatGeoFence.actionBundle);
					}

					if (mThreatMaxPasswd != null) {
						retval = mThreatDetectionService.setThreatMaxPasswordLimit
						(mThreatMaxPasswd.enabled, mThreatMaxPasswd.actionBundle); 			
						if (DEBUG) Log.i("MDMAdmin", "********* mThreatMaxPassword:" + mThreatMaxPasswd.enabled);
						if (DEBUG) printThreatActionBundle(mThreatMaxPasswd.actionBundle);
						if (retval)
							generateXML(RESULTTHREAT, "Configuration for Threat Max Password Limit successfully added");
						else 
							generateXML(RESULTTHREAT, "Error in setting Configuration for Threat Max Password Limit");
					}

					if (mThreatMdmClient != null) {
						retval = mThreatDetectionService.setThreatMdmClientRemoval
						(mThreatMdmClient.enabled, mThreatMdmClient.actionBundle); 			
						if (DEBUG) Log.i("MDMAdmin", "********* mThreatMdmClient:" + mThreatMdmClient.enabled);
						if (DEBUG) printThreatActionBundle(mThreatMdmClient.actionBundle);
						if (retval)
							generateXML(RESULTTHREAT, "Configuration for Threat MDM Client Removal successfully added");
						else 
							generateXML(RESULTTHREAT, "Error in setting Configuration for Threat MDM Client Removal");
					}

					if (mThreatMdmConsole != null) {
						retval = mThreatDetectionService.setThreatMdmConsoleCommand
						(mThreatMdmConsole.enabled, mThreatMdmConsole.actionBundle); 			
						if (DEBUG) Log.i("MDMAdmin", "********* mThreatMdmConsole:" + mThreatMdmConsole.enabled);					
						if (DEBUG) printThreatActionBundle(mThreatMdmConsole.actionBundle);
						if (retval)
							generateXML(RESULTTHREAT, "Configuration for Threat MDM Console Command successfully added");
						else 
							generateXML(RESULTTHREAT, "Error in setting Configuration for Threat MDM Console Command");
					}

					if (mThreatRooted != null) {
						retval = mThreatDetectionService.setThreatRootedDevice
						(mThreatRooted.enabled, mThreatRooted.actionBundle); 			
						if (DEBUG) Log.i("MDMAdmin", "********* mThreatRooted:" + mThreatRooted.enabled);	
						if (DEBUG) printThreatActionBundle(mThreatRooted.actionBundle);
						if (retval)
							generateXML(RESULTTHREAT, "Configuration for Threat Device Rooted (su binary present) successfully added");
						else 
							generateXML(RESULTTHREAT, "Error in setting Configuration for Threat Device Rooted");
					}	

					if (mThreatWifiTimeout != null) {
						if(mThreatWifiTimeout.enabled && mThreatWifiTimeout.wifiTimeout == 0) {
							generateXML(RESULTTHREAT,"Error: Threat WIFI Disconnect Timeout cannot be enabled with '0' Timeout value");
						}else {
							retval = mThreatDetectionService.setThreatWifiDisconnetedTimeout
							(mThreatWifiTimeout.enabled, mThreatWifiTimeout.actionBundle, mThreatWifiTimeout.wifiTimeout); 			
							if (DEBUG) Log.i("MDMAdmin", "********* mThreatWifiTimeout:" + mThreatWifiTimeout.enabled + " timountMins:" + mThreatWifiTimeout.wifiTimeout);
							if (DEBUG) printThreatActionBundle(mThreatWifiTimeout.actionBundle);
							if (retval)
								generateXML(RESULTTHREAT, "Configuration for Threat WIFI Disconnect Timeout successfully added");
							else 
								generateXML(RESULTTHREAT, "Error in setting Configuration for Threat WIFI Disconnect Timeout");
						}	
					}		
					if (mThreatConfig) {
						retval = mThreatDetectionService.dumpThreatConfiguration(); 			
						if (DEBUG) Log.i("MDMAdmin", "********* mThreatConfig:" + mThreatConfig);		
						if (retval)
							generateXML(RESULTTHREAT, "Dump Threat Matrix Configuration request is successfully sent");
						else 
							generateXML(RESULTTHREAT, "Error in requesting to Dump Threat Matrix Configuration");
					}

					if (mThreatLogDelete) {
						retval = mThreatDetectionService.clearThreatLogs(); 
						if (DEBUG) Log.i("MDMAdmin", "********* mThreatLogDelete:" + mThreatLogDelete);					
						if (retval)
							generateXML(RESULTTHREAT, "Threat Log files ThreatResult.xml and threatconfig.dump have been cleared successfully");
						else 
							generateXML(RESULTTHREAT, "Error deleting Threat Log files");
					}										
				} catch (RemoteException e) {
					e.printStackTrace();
					generateXML(RESULTTHREAT, "Error connecting to remote service");
					if (DEBUG) Log.i("MDMAdmin", "Error connecting to service");
				} catch (Exception e) {
					e.printStackTrace();
					generateXML(RESULTTHREAT, "Error connecting to service");
					if (DEBUG) Log.i("MDMAdmin", "Error connecting to service");
				}	
				Log.i ("MDMAdmin", "Threat Action sequence complete...");
			} else {

				for (String err : mCmdReader.getErrorMessageList()) {
					generateXML("threatconfigfile", err);
				}
			}
			fExist = true;
		}			
		else {   			
			generateXML("ThreatMatrixXMLSecurity", "UnAuthorised threatconfig.xml or Invalid Signature file");
			try {
				Runtime.getRuntime().exec("chmod 777 " + newxmlfile);
			} catch (IOException e1) {	
				Log.d("ThreatMatrixXMLSecurity", "Unable to change the " + newxmlfile +" file permission");	
			}
		}

		broadcastEvent();

		if (fExist) { 
			if (vThreatConfigFile.exists()) {
				vThreatConfigFile.delete();
			}
		}  		
	}

	//LdapServerInfo
	//Secure Storage

	// Browser package name
	//force reboot the device

	public synchronized void startMDMMultiuserAcitivites() {

		mAddUserList = null;
		mRemoveUserList = null;
		mAddGroupList = null;
		mRemoveGroupList = null;
		mLdapInfo = null;
		mDeleteUserDataList = null;
		mSSKeyInstall = null;
		mSSCreateEFS = null;
		mSSMountEFS = null;
		mSSUnMountEFS = null;
		mSSDeleteEFS = null;
		mSSRevokeKey = null;
		mSSGetEfsList = null;
		currentUser = null;
		currentPassword = null;
		currentRemoveGroup = null;
		ldapServerIP = null;
		ldapServerPort = null;
		ldapEncryptionType = null;
		ldapSearchBase = null;
		muEnabled = -1;
		mAppLockEnabled = -1;
		mTimerAppLockEnabled = null;
		mTimerAppLockEnabledResult = -1;
		mAddAppKey = null;
		mDeleteAppKey = null;
		mBTEnable = -1;
		mBTStatus = -1;
		rebootDevice = false;
		needLogout = false;
		rebootDeviceAppLockKeyChanged = false;

		boolean sigFlagMDM = false, fExist = false;
		mFormatFullSD = -1;
		mCameraEnable = -1;
		mCameraStatus = -1;
		mUsbMassStorageStatus = -1;
		mUsbMassStorageEnable = -1;
		mUsbAdbStatus = -1;
		mUsbAdbEnable = -1;
		mPCAgeGetExpireThreshold = -1;
		mPCAgeGetWarnThreshold = -1;
		mPCAgeSetExpireThreshold = -1;
		mPCAgeSetWarnThreshold = -1;
		mGetAppVerifySignMode = -1;
		mAllowInstallAppPackageName = null;
		mSetAppVerifySignMode = -1;
		mBlockBrowser = -1;
		mBrowserStatus = -1;
		mPasswdHistoryEnable = -1;
		mPasswdHistoryStatus = -1;
		mPasswdHistoryCount = -1;
		mEditableHostNameStr = null;
		mEditableHostNameIpStr = null;
		mEditableHostNameBlockStr = null;
		mEditableHostRemoveStr = null;
		mEditableHostIpQueryStr = null;
		mThreatEnable = -1;
		mThreatMessage = null;

		if (newxmlfile.exists()) {
			newxmlfile.delete();
		}

		// Create file name for the signature
		String dataFile = filePath.concat("mdmconfig.xml");
		String signatureFile = filePath.concat("signatureMdm.pem");
		byte[] data_raw = null;
		try {
			fileNotFound = false;
			byte[] sig_raw = readCertFile(signatureFile);
			if(!fileNotFound){
				fileNotFound = false;
				data_raw = readCertFile(dataFile);
				if(!fileNotFound){
					mCertInstaller.unlockAndroidKeyStore("password");

					List<String> aliasList_mdm = mCertInstaller.getCACertificateList(KEY_STORE_TYPE);
					// Accept the configuration if any installed CA certificate verifies the signature
					for (int start = 0; start < aliasList_mdm.size (); start++) {
						byte[] cert_raw = mCertInstaller.getCACertificateInfo (aliasList_mdm.get(start), KEY_STORE_TYPE);
						CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
						X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(cert_raw));
						Signature signature = Signature.getInstance(cert.getSigAlgName());
						try {
							signature.initVerify(cert);
							signature.update(data_raw);
							sigFlagMDM = signature.verify(sig_raw);
						} catch (InvalidKeyException | SignatureException e) {
							// a CA whose key can't check the signature is passed over; the last one reports why
							if (start == aliasList_mdm.size() - 1)
								throw e;
						}
						if(sigFlagMDM){
							sigFlagMDM = true;
							break;
						}
					}
				}
			}
		} catch (RemoteException e) {

		} catch (CertificateException e) {
			generateXML("CertXMLSecurity", "Unable to get Certificate Instance");
		} catch (NoSuchAlgorithmException e) {
			generateXML("CertXMLSecurity", "Algorithm not found");
		} catch (InvalidKeyException e) {
			generateXML("CertXMLSecurity", "Invalid Public Key is used to verify the Signature");
		} catch (SignatureException e) {
			generateXML("CertXMLSecurity", "Unable to get the Signature Instance");
		} catch (NullPointerException e) {
			generateXML("CertXMLSecurity", "Unable to connect to Core Service Managers");
		}

		if(sigFlagMDM){

			generateXML("MDMXMLSecurity", "mdmconfig.xml is successfully verified");
			CommandReader mCmdReader = new CommandReader();
			String verifiedFile = verifiedCopy("mdmconfig.xml", data_raw);
			boolean loaded = mCmdReader.loadConfigurationData(verifiedFile);
			new File(verifiedFile).delete();
			if(loaded){

				mAddUserList = mCmdReader.getAddUserList();
				mRemoveUserList = mCmdReader.getRemoveUserList();

				authentication = mCmdReader.getAuthentication();

				mAddGroupList = mCmdReader.getAddGroupList();
				mRemoveGroupList = mCmdReader.getRemoveGroupList();
				mLdapInfo = null;

				//MU Data
				muEnabled = mCmdReader.getMultiUserValue();
				mLdapInfo = mCmdReader.getLdapServerInformation();

				//Silent App Install, App Uninstall Data
				silentAppInstallList = mCmdReader.getSilentAppInstallList();
				silentAppUninstallList = mCmdReader.getSilentAppUninstallList();
				closeActiveApps = mCmdReader.getCloseAllActiveApps();

				//DS Data
				mDSEnabled = mCmdReader.getDataSeparationMode();
				mDeleteAllUserData = mCmdReader.getDSDeleteAllUserDataMode();
				mSSGetKeyList = mCmdReader.getKeyListValue();
				mSSGetEfsList = mCmdReader.getEfsListInfo();
				mDeleteUserDataList = mCmdReader.getDSDeleteUserDataList();
				defaultHomeScreenPackage = mCmdReader.getHomeScreenPackageName();
				mSSKeyInstall = mCmdReader.getSecureStorageInstallKeyList();
				mSSCreateEFS = mCmdReader.getCreateEfsList();
				mSSMountEFS = mCmdReader.getMountEfsList();
				mSSUnMountEFS = mCmdReader.getUnMountEfsList();
				mSSDeleteEFS = mCmdReader.getDeleteEfsList();
				mSSRevokeKey = mCmdReader.getRevokeKeyList();
				mSSGetEfsList = mCmdReader.getEfsListInfo();
				mEncryptFullSD = mCmdReader.getEncryptSdcardList();
				mFormatFullSD = mCmdReader.getFormatSdcardValue();

				// Set the camera status
				mCameraEnable = mCmdReader.getCameraEnable();
				mCameraStatus = mCmdReader.getCameraStatus();

				//AppLock Data
				mAppLockEnabled = mCmdReader.getApplockValue();

				//BlueTooth
				mBTEnable = mCmdReader.getBluetoothEnableValue();
				mBTStatus = mCmdReader.getBluetoothStatusValue();

				// USB Mass Storage mode
				mUsbMassStorageStatus = mCmdReader.getMassStorageModeGetValue();
				mUsbMassStorageEnable = mCmdReader.getMassStorageModeSetValue();

				// USB ADB mode status
				mUsbAdbStatus = mCmdReader.getADBModeGetValue();
				mUsbAdbEnable = mCmdReader.getADBModeSetValue();

				//ThresholdData
				mPCAgeGetExpireThreshold = mCmdReader.getPasswordExpireThresholdGetValue();
				mPCAgeGetWarnThreshold = mCmdReader.getPasswordWarnThresholdGetValue();
				mPCAgeSetExpireThreshold = mCmdReader.getPasswordExpireThresholdSetValue();
				mPCAgeSetWarnThreshold = mCmdReader.getPasswordWarnThresholdSetValue();

				mGetAppVerifySignMode = mCmdReader.getAppVerifySignModeGetValue();
				mSetAppVerifySignMode = mCmdReader.getAppVerifySignModeSetValue();
				mAllowInstallAppPackageName = mCmdReader.getAllowAppInstallValue();

				//Volume Setting and Application Key
				mVolumeSetting = mCmdReader.getVolumeSettingInformation();
				mAddAppKey = mCmdReader.getAddAppKeyInformation();
				mDeleteAppKey = mCmdReader.getDeleteAppKeyInformation();

				//Block Browser
				mBlockBrowser = mCmdReader.getBlockBrowserValue();
				mBrowserStatus = mCmdReader.getBrowserStatusValue();

				//get forceReboot setting
				forceRebootDevice = mCmdReader.getForceRebootValue();

				//Complex Password value
				mComplexPasswdStatus = mCmdReader.getComplexPasswdStatusValue();
				mComplexPasswdEnable = mCmdReader.getComplexPasswdEnableValue();

				// MDM Emergency App Info
				emergencyAppAddList = mCmdReader.getEmergencyAppAddList();
				emergencyAppRemoveList = mCmdReader.getEmergencyRemoveList();
				isEmergencyAppListRequest = mCmdReader.getEmergencyListRequest();

				// Password History
				mPasswdHistoryStatus = mCmdReader.getPasswdHistoryStatusValue();
				mPasswdHistoryEnable = mCmdReader.getPasswdHistoryEnableValue();
				mPasswdHistoryCount = mCmdReader.getPasswdHistoryCountValue();

				//Lock Device
				mLockDeviceStatus = mCmdReader.getLockStatusValue();
				mLockDeviceEnable = mCmdReader.getLockEnableValue();

				//Phone Encryption
				mPhoneEncryptionEnable = mCmdReader.getPhoneEncryptionEnableValue();
				mPhoneEncryptionPassword = mCmdReader.getPhoneEncryptionPasswordValue();
				mPhoneEncryptionStatus = mCmdReader.getPhoneEncryptionStatusValue();
				mPhoneEncryptionUpdatePassword = mCmdReader.getPhoneEncryptionUpdatePasswordValue();

				//Data Capture
				mDataCaptureCamStatus = mCmdReader.getDataCaptureCamStatusValue();
				mDataCaptureFCamBlock = mCmdReader.getDataCaptureFCamBlockValue();
				mDataCaptureBCamBlock = mCmdReader.getDataCaptureBCamBlockValue();
				mDataCaptureImgStatus = mCmdReader.getDataCaptureImgStatusValue();
				mDataCaptureImgBlock = mCmdReader.getDataCaptureImgBlockValue();

				//NFC
				mNfcStatus = mCmdReader.getNfcStatusValue();
				mNfcBlock = mCmdReader.getNfcBlockValue();

				//Editable Host
				mEditableHostNameStr = mCmdReader.getEditableHostNameValue();
				mEditableHostRemoveStr = mCmdReader.getEditableHostRemoveValue();
				mEditableHostIpQueryStr = mCmdReader.getEditableHostQueryValue();
				mEditableHostNameIpStr = mCmdReader.getEditableHostIpValue();
				mEditableHostNameBlockStr = mCmdReader.getEditableHostNameBlockValue();

				//Threat Detection
				mThreatEnable = mCmdReader.getThreatEnableValue();
				mThreatMessage = mCmdReader.getThreatMessageValue();

				//Setting Service: BrowserStatus Setting
				if (mBrowserStatus == 1) {
					try {
						if (mSettingService.getApplicationEnabledSetting(BROWSER_PACKAGE)) {
							generateXML("BrowserSetting", "Browser Status: Enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					try {
						if (!mSettingService.getApplicationEnabledSetting(BROWSER_PACKAGE)) {
							generateXML("BrowserSetting", "Browser Status: Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Setting Service: Block Browser
				if (mBlockBrowser == 1) {
					try {
						if (mSettingService.getApplicationEnabledSetting(BROWSER_PACKAGE)) {
							if (mSettingService.setApplicationEnabledSetting(BROWSER_PACKAGE, false)) {
								generateXML("BrowserSetting", "Successfully blocked browser");
							}
							else {
								generateXML("BrowserSetting", "Error in blocking browser");
							}
						}
						else {
							generateXML("BrowserSetting", "Browser already blocked");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				else if(mBlockBrowser == 0) {
					try {
						if (!mSettingService.getApplicationEnabledSetting(BROWSER_PACKAGE)) {
							if (mSettingService.setApplicationEnabledSetting(BROWSER_PACKAGE, true)) {
								generateXML("BrowserSetting", "Successfully enabled browser");
							}
							else {
								generateXML("BrowserSetting", "Error in enabling browser");
							}
						}
						else {
							generateXML("BrowserSetting", "Browser already enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Close all active user applications
				if(1 == closeActiveApps){
					try {
						generateXML("CloseActiveUserApps", "Closed Active User Applications");
						mMultiUserManager.closeActiveUserApplications();
					} catch (RemoteException e) {
						e.printStackTrace();
						generateXML("CloseActiveUserApps", "Cannot Close Active User Applications");
					}
				}
				else if(0 == closeActiveApps){

				}

				// Set maximum login attempt
				try {
					int maxfailedLoginCount = mCmdReader.getMaximumFailedLoginAttempts();
					if(maxfailedLoginCount != -1){
						if(maxfailedLoginCount == -2){
							generateXML("MaxFailedLoginAttempt", "Cannot Set Maximum Failure Login Attempts to 0 or negative value");
						}
						else if(mMultiUserManager.setScreenUnlockAttempts(maxfailedLoginCount)){
							generateXML("MaxFailedLoginAttempt", "Maximum Failure Login Attempts is set to: "+maxfailedLoginCount);
						}
						else {
							generateXML("MaxFailedLoginAttempt", "Cannot Set Maximum Failure Login Attempts to: "+maxfailedLoginCount);
						}
					}
				} catch (RemoteException e) {
					generateXML("MaxFailedLoginAttempt", "Cannot Set Maximum Failure Login Attempts");
					e.printStackTrace();
				}

				if(mLdapInfo.getName().length() > 0) {
					ldapServerIP = null;
					ldapServerPort = null;
					ldapEncryptionType = null;
					ldapSearchBase = null;

					ldapServerIP = mLdapInfo.getIp();
					ldapServerPort = mLdapInfo.getPort();
					ldapEncryptionType = mLdapInfo.getEncryptionType();
					ldapSearchBase = mLdapInfo.getSearchBase();
					Log.e("MDMAdmin", "LDAP - ldapSearchBase: "+ ldapSearchBase);

					Matcher match = IPADDRESS_PATTERN.matcher(ldapServerIP);
					if(match.matches()){
						int portNumber;
						try{
							portNumber = Integer.parseInt(ldapServerPort);
							try{
								int encryptionType = Integer.parseInt(ldapEncryptionType);
								if(encryptionType >= 0 && encryptionType <=1){
									if(portNumber >= 0 && portNumber <= 65535){
										try {
											if(mMultiUserManager.setServerCredentials(ldapServerIP, portNumber, encryptionType, ldapSearchBase))
											{
												generateXML("ldapcredentials", "Successfully set ldap credentials");
											}else{
												generateXML("ldapcredentials", "Cannot set ldap credentials");
											}
											mMultiUserManager.getServerCredentials();
										} catch (RemoteException e) {
											generateXML("ldapcredentials", "Cannot set ldap credentials");
										}
									} else{
										generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid Port number");
									}
								} else{
									generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid Encryption Type");
								}
							}
							catch(NumberFormatException e){
								generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid Encryption Type");
							}
						}
						catch(NumberFormatException e){
							generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid Port Number");
						}
					}else{
						generateXML("ldapcredentials", "Cannot set ldap credentials, Invalid IP Address");
					}
				}

				if (authentication.equalsIgnoreCase("remote")) {
					try
					{
						if(!mMultiUserManager.isRemoteAuthEnabled()){
							mMultiUserManager.logout();
							if(mMultiUserManager.enableRemoteAuth()){
								generateXML("remoteAuth", "remote Authentication is enabled");
							}
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}else if(authentication.equalsIgnoreCase("local")) {
					try
					{
						if(mMultiUserManager.isRemoteAuthEnabled()){
							mMultiUserManager.logout();
							if(mMultiUserManager.disableRemoteAuth()){
								generateXML("LocalAuth", "Local Authentication is enabled");
							}
						}
					}
					catch (RemoteException e)
					{}
				}

				//MU add user
				if (mAddUserList.size() > 0) {
					for (MultiUserAddUser localList : mAddUserList) {
						currentUser = null;
						currentPassword = null;
						currentAdmin = false;
						currentEnabled = false;

						currentUser = localList.getUserName();
						currentPassword = localList.getHashedPassword();
						currentAdmin = localList.isAdmin();
						currentEnabled = localList.isEnabled();
						commitAddUser();
					}
				}

				//MU remove user
				if (mRemoveUserList.size() > 0) {
					for (MultiUserRemoveUser localListRemove : mRemoveUserList) {
						currentUser = localListRemove.getUserName();
						commitRemoveUser();
					}
				}

				//get password expire threshold days
				if(mPCAgeGetExpireThreshold == 1){
					int mExpireThreshold = 0;
					try {
						mExpireThreshold = mMultiUserManager.getPasswordExpirationThreshold();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					generateXML("PassCodeAge", "Password Expire Threshold in Number of Days: "+mExpireThreshold);
				}

				//Set Password expire threshold days
				if(mPCAgeSetExpireThreshold >= 0){
					try {
						mMultiUserManager.setPasswordExpirationThreshold(mPCAgeSetExpireThreshold);
						generateXML("PassCodeAge", "Successfully set password expire threshold to "+mPCAgeSetExpireThreshold +" days");
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				else if(mPCAgeSetExpireThreshold == -2){
					generateXML("PassCodeAge", "Invalid expire threshold. Please enter valid integer.");
				}

				//Get password warn threshold days
				if(mPCAgeGetWarnThreshold == 1){
					int mPasswordWarnThreshold = 0;
					try {
						mPasswordWarnThreshold = mMultiUserManager.getPasswordWarnThreshold();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					generateXML("PassCodeAge", "Password Warn Threshold in Number of Days: "+mPasswordWarnThreshold);
				}

				//Set password warn threshold days
				if(mPCAgeSetWarnThreshold >= 0){
					int mPasswordExpireThreshold = 0;
					try {
						mPasswordExpireThreshold = mMultiUserManager.getPasswordExpirationThreshold();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if(mPCAgeSetWarnThreshold < mPasswordExpireThreshold){
						try {
							mMultiUserManager.setPasswordWarnThreshold(mPCAgeSetWarnThreshold);
							generateXML("PassCodeAge", "Successfully set password warn threshold to "+mPCAgeSetWarnThreshold +" days");
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}else{
						generateXML("PassCodeAge", "Password set warn threshold days should be less then password expire threshold days ");
					}
				}
				else if(mPCAgeSetWarnThreshold == - 2){
					generateXML("PassCodeAge", "Invalid warning threshold value. Please enter valid integer.");
				}

				//Applock add group
				if (mAddGroupList.size() > 0) {
					for (AppLockAddGroup localAddGroupList : mAddGroupList) {
						currentGroup = localAddGroupList.getGroupName();
						currentAddUserList = localAddGroupList.getAddUserList();
						currentAddPackageList = localAddGroupList.getAddPackageList();
						currentRemoveUserList = localAddGroupList
								.getRemoveUserList();
						currentRemovePackageList = localAddGroupList
								.getRemovePackageList();
						if (currentGroup != null) {
							try{
								if(mAppLockoutManager.addGroup(currentGroup)){
									generateXML("addgroup", "Added the group - [" + currentGroup + "]");
								}
								else{
									generateXML("addgroup", "Can not Add the group - [" + currentGroup + "] Already Exists");
								}
							}
							catch(RemoteException e){
								e.printStackTrace();
							}
							if (currentAddUserList != null || currentAddPackageList != null) {
								commitApplockAddList();
							}

							if (currentRemoveUserList != null	|| currentRemovePackageList != null)
							{
								commitApplockRemoveList();
							}
						}
					}
				}

				//Applock Delete group
				if (mRemoveGroupList.size() > 0) {
					for (AppLockRemoveGroup localRemoveGroupList : mRemoveGroupList) {
						currentRemoveGroup = localRemoveGroupList.getName();
						if (currentRemoveGroup != null) {
							try
							{
								if(mAppLockoutManager.deleteGroup(currentRemoveGroup)){
									generateXML("deletegroup", "Deleted the group - [" + currentRemoveGroup + "]");
								}
								else {
									generateXML("deletegroup", "Can not delete the non existing group - [" + currentRemoveGroup + "]");
								}
							} catch (RemoteException e)
							{
								e.printStackTrace();
							}
						}
					}
				}

				//Get App Key verification sign
				if(mGetAppVerifySignMode == 1){
					int appKeyMode = -1;
					try {
						appKeyMode = mAppLockoutManager.getAppKeyMode();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					switch(appKeyMode){
					case 0:
						generateXML("ApplockVerification", "Applock verification sign mode value is APPKEY_VERIFY_OFF");
						break;
					case 1:
						generateXML("ApplockVerification", "Applock verification sign mode value is APPKEY_VERIFY_USER_APPS");
						break;
					case 2:
						generateXML("ApplockVerification", "Applock verification sign mode value is APPKEY_VERIFY_ALL_APPS");
						break;
					}
				}

				//Set verification sign for app lock
				if(mSetAppVerifySignMode >= 0){
					boolean returnVal = false;
					int appKeyMode = -1;
					boolean reboot = false;

					try {
						appKeyMode = mAppLockoutManager.getAppKeyMode();
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					if(mSetAppVerifySignMode != appKeyMode){
						reboot = true;
						rebootDeviceAppLockKeyChanged = true;
					}

					try {
						mAppLockoutManager.isAppLockEnabled();
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					try {
						returnVal = mAppLockoutManager.setAppKeyMode(mSetAppVerifySignMode);
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					if(returnVal){
						switch(mSetAppVerifySignMode){
						case 0:
							generateXML("ApplockVerification", "Successfully set Applock verification sign mode value to APPKEY_VERIFY_OFF");
							break;
						case 1:
							generateXML("ApplockVerification", "Successfully set Applock verification sign mode value to APPKEY_VERIFY_USER_APPS");
							break;
						case 2:
							generateXML("ApplockVerification", "Successfully set Applock verification sign mode value to APPKEY_VERIFY_ALL_APPS");
							break;
						}
					}
					else{
						generateXML("ApplockVerification", "Error in setting mode value for Applock verification signature");
					}
				}
				else if(mSetAppVerifySignMode == - 2){
					generateXML("ApplockVerification", "Invalid Applock verification sign mode value. Please enter valid integer between 0 to 2.");
				}


				//Allow Package Installation
				if(mAllowInstallAppPackageName != null){
					Boolean retValue = false;
					try {
						retValue = mAppLockoutManager.allowPackageInstallation(mAllowInstallAppPackageName);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if(retValue){
						generateXML("ApplockVerification", "Successfully set package "+mAllowInstallAppPackageName+" to allow install package list");
					}
					else{
						generateXML("ApplockVerification", "Error in setting package "+mAllowInstallAppPackageName+" to allow install package list");
					}
				}

				//Add package key
				if(mAddAppKey.size() > 0){
					for (AddAppKey localList : mAddAppKey) {
						String packageName = localList.getPackageName();
						String packageSign = localList.getPackageSign();

						if((packageSign.length())%2 == 0){
							android.content.pm.Signature sign = new android.content.pm.Signature(packageSign);
							boolean retValue = false;
							try {
								retValue = mAppLockoutManager.addAppKey(packageName, sign);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
							if(retValue){
								generateXML("ApplockVerification", "Successfully added application key for Package: "+packageName);
							}
							else{
								generateXML("ApplockVerification", "Error in adding application key for Package: "+packageName);
							}
						}
						else{
							generateXML("ApplockVerification", "Error in adding application key for Package: "+packageName+" , Signature length should be even");
						}
					}
				}

				//Delete package key
				if(mDeleteAppKey.size() > 0){
					for (DeleteAppKey localList : mDeleteAppKey) {
						boolean retValue = false;
						android.content.pm.Signature sign;
						String byValue = localList.getByType();
						if(byValue.equalsIgnoreCase("package")){
							String packageName = localList.getName();
							Map<String, android.content.pm.Signature> installedKeys = null;
							try {
								installedKeys = mAppLockoutManager.getAppKeyData();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
							if(installedKeys.get(packageName) != null){
								try {
									retValue = mAppLockoutManager.deleteAppKeyByName(packageName);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
								if(retValue){
									generateXML("ApplockVerification", "Successfully deleted application key for Package: "+packageName);
								}
								else{
									generateXML("ApplockVerification", "Error in deleteing application key for Package: "+packageName);
								}
							}
							else{
								generateXML("ApplockVerification", "Can't delete,Application key not found for Package: "+packageName);
							}
						}
						else if(byValue.equalsIgnoreCase("signature")){
							String packageSign = localList.getName();
							sign = new android.content.pm.Signature(packageSign);
							Map<String, android.content.pm.Signature> installedKeys = null;
							try {
								installedKeys = mAppLockoutManager.getAppKeyData();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
							if(installedKeys.containsValue(sign)){
								Log.e("MDMAdmin","find key ...deleteing");
								try {
									retValue = mAppLockoutManager.deleteAppKeyByKey(sign);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
								if(retValue){
									generateXML("ApplockVerification", "Successfully deleted application key using signature");
								}
								else{
									generateXML("ApplockVerification", "Error in deleteing application key using signature");
								}
							}
							else{
								Log.e("MDMAdmin","can not find");
								generateXML("ApplockVerification", "Can't delete,Application key not found");
							}
						}
					}
				}

				// Install packages
				if (silentAppInstallList.size() > 0) {
					try
					{
						for (SilentAppInstall silentAppInstall : silentAppInstallList) {


							File apkFileName = new File(silentAppInstall.getApkName());
							if(!apkFileName.exists()){
								generateXML("silentAppInstall", "Application : ["+apkFileName+"] Not Found");
								continue;
							}
							PackageManager pm = getPackageManager();
							PackageInfo infoApk = pm.getPackageArchiveInfo(silentAppInstall.getApkName(), PackageManager.GET_ACTIVITIES);
							if(infoApk != null){
								try
								{
									PackageInfo infoInstalled = pm.getPackageInfo(infoApk.packageName, PackageManager.GET_ACTIVITIES);

									if(infoInstalled != null){
										generateXML( "silentAppInstall","Package " + infoInstalled.packageName + " with version-" + infoInstalled.versionName
												+ " is already installed, Now Re-Installing with version-" + infoApk.versionName);
									}
									else{
										generateXML( "silentAppInstall","Package is not installed, now installing " + infoApk.packageName + " (version " + infoApk.versionName + ")");
									}

								}
								catch (PackageManager.NameNotFoundException e)
								{
									Log.e("MDMAdmin","Package is not installed,  " + silentAppInstall.getApkName());
									generateXML( "silentAppInstall","Package is not installed, now installing " + infoApk.packageName + " (version " + infoApk.versionName + ")");
								}

							}
							else{
								Log.e("MDMAdmin","Received Null package info for " + silentAppInstall.getApkName());
								generateXML( "silentAppInstall","APK file " + silentAppInstall.getApkName() + "is not valid APK file, skipping installation");
							}

							if(infoApk != null){
								// install flags: all users, replace existing
								int rlt = installPackagePrimitive(Uri.fromFile(apkFileName),
										66,
										this.getClass().getName());
								generateResult(rlt,silentAppInstall.getApkName());
							}
						}
					} catch (Throwable tr)
					{
						Log.e("MDMAdmin", "Failed", tr);
					}
				}

				addInstalledHomelaunchersToCommonList();

				// Uninstall packages
				if (silentAppUninstallList.size() > 0)
				{
					try
					{
						for (String ls : silentAppUninstallList)
						{
							if(ls.trim().length() > 0){
								// delete flag: all users
								int rlt = deletePackagePrimitive(ls, 2);
								generateUninstallResult(rlt, ls);
							}
							else{
								generateXML( "silentAppUninstall","Nothing to uninstall, Application Package Tag contained empty/whitespace characters");
								continue;
							}
						}
						silentAppUninstallList.clear();
					} catch (RemoteException r)
					{
						Log.e("MDMAdmin", "Remote exception Failed");
						r.printStackTrace();
					} catch (Exception e)
					{
						Log.e("MDMAdmin", "Failed");
						e.printStackTrace();
					}
				}

				// Emergency App List
				if(isEmergencyAppListRequest){
					try
					{
						List<String> currentEmergencyAppList = getCurrentEmergencyAppList();
						if(currentEmergencyAppList.size() > 0){
							int i = 0;
							generateXML( "emergencyApps","Current Emergency App List contains " + currentEmergencyAppList.size() + " packages");
							for (String ls : currentEmergencyAppList)
							{
								i++;
								if(ls != null && ls.trim().length() > 0){
									generateXML( "emergencyApps","Current Emergency App at position "+i+" is "+ls);
								}
								else{
									generateXML( "emergencyApps","Current Emergency App at position "+i+" is NULL or Empty");
								}
							}
							currentEmergencyAppList.clear();
						}
						else{
							generateXML( "emergencyApps","Current Emergency App List is empty");
						}
					} catch (RemoteException r)
					{
						Log.e("MDMAdmin", "Remote exception Failed");
						r.printStackTrace();
					} catch (Exception e)
					{
						Log.e("MDMAdmin", "Failed");
						e.printStackTrace();
					}
				}

				// Emergency Remove
				if (emergencyAppRemoveList.size() > 0)
				{
					try
					{
						List<String> currentEmergencyAppList = getCurrentEmergencyAppList();
						if(currentEmergencyAppList.size() > 0){

							Set<String> emergencySet = new HashSet<String>(currentEmergencyAppList);

							for (String ls : emergencyAppRemoveList)
							{
								if(ls.trim().length() > 0){
									if(emergencySet.contains(ls.trim())){
										if(removeEmergencyAppPackage(ls)){
											generateXML( "emergencyApps","Successfully Removed Package "+ls);
										}
										else{
											generateXML( "emergencyApps","Error: While Removing Package "+ls);
										}
									}
									else{
										generateXML( "emergencyApps","Error: Skipped Removing, "+ls+" is not present in emergency apps list");
									}
								}
								else{
									generateXML( "emergencyApps","Nothing to remove, Package Tag contained empty/whitespace characters");
									continue;
								}
							}
							emergencyAppRemoveList.clear();
							if(mMultiUserManager.isMultiUserEnabled()){
								if(mMultiUserManager.getActiveUser().isEmpty()){
									mMultiUserManager.suspendDevice();
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									mMultiUserManager.resumeDevice();
								}
							}
						}
						else{
							generateXML( "emergencyApps","Error: Skipped Removing, Current Emergency App list is already empty");
						}
					} catch (RemoteException r)
					{
						Log.e("MDMAdmin", "Remote exception Failed");
						r.printStackTrace();
					} catch (Exception e)
					{
						Log.e("MDMAdmin", "Failed");
						e.printStackTrace();
					}
				}

				// emergency add
				if (emergencyAppAddList.size() > 0)
				{
					try
					{
						List<String> currentEmergencyAppList = getCurrentEmergencyAppList();
						int currentCount = currentEmergencyAppList.size();

						Set<String> emergencySet = new HashSet<String>(currentEmergencyAppList);
						for (String ls : emergencyAppAddList)
						{
							if(ls.trim().length() > 0){
								if(emergencySet.contains(ls.trim())){
									generateXML( "emergencyApps","Error: Skip Adding "+ls+" Already present in Emergency Apps list");
								}
								else{
									if(currentCount < MAX_EMERGENCY_APPS){
										if(addEmergencyAppPackage(ls)){
											generateXML( "emergencyApps","Successfully Added "+ls);
											currentCount++;
										}
										else {
											generateXML( "emergencyApps","Error: Adding "+ls);
										}
									}
									else{
										generateXML( "emergencyApps","Error: Skip Adding "+ls+" Maximum limit "+currentCount+" is reached");
									}
								}
							}
							else{
								generateXML( "emergencyApps","Nothing to add, Application Package Tag contained empty/whitespace characters");
								continue;
							}
						}
						emergencyAppAddList.clear();
						if(mMultiUserManager.isMultiUserEnabled()){
							if(mMultiUserManager.getActiveUser().isEmpty()){
								mMultiUserManager.suspendDevice();
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								mMultiUserManager.resumeDevice();
							}
						}
					} catch (RemoteException r)
					{
						Log.e("MDMAdmin", "Remote exception Failed");
						r.printStackTrace();
					} catch (Exception e)
					{
						Log.e("MDMAdmin", "Failed");
						e.printStackTrace();
					}
				}

				//Secure Storage Get Key Value List
				if(mSSGetKeyList == 1){
					List<Bundle> keyList = mSecureStorage.getKeyList();

					generateXML("SSGetKeyList", "List of keys present on the device [START]:");
					if(keyList.size() > 0){
						for(int i = 0; i<keyList.size();i++){
							generateXML("SSGetKeyList", "  "+keyList.get(i).getString("KeyName"));
						}
					}
					generateXML("SSGetKeyList", "List of keys present on the device [END]:");
				}

				//Secure Storage Install key
				if(mSSKeyInstall.size() > 0){
					for (SSInstallKeyInfo localList : mSSKeyInstall) {
						String keyName = null;
						String encKey = null;
						boolean keyFound = false;
						keyName = localList.getKeyName();
						encKey = localList.getKeyValue();
						List<Bundle> keyList = mSecureStorage.getKeyList();
						if(keyList.size() > 0){
							for(int i = 0; i<keyList.size();i++){
								if(keyName.compareTo(keyList.get(i).getString("KeyName")) == 0){
									keyFound = true;
									break;
								}
							}
						}
						if(keyFound){
							generateXML("SSKeyInstall", "Key: " + keyName + " Already Installed on device.");
						}
						else{
							if(mSecureStorage.installEncryptKey(keyName, encKey)){
								generateXML("SSKeyInstall", "Successfully Installed "+keyName + " key");
							}
							else{
								generateXML("SSKeyInstall", "Unable to Install "+keyName + " key");
							}
						}

					}
				}

				//Secure Storage get EFS List
				if(mSSGetEfsList.size() > 0){
					for (EfsListGetter localList : mSSGetEfsList) {
						boolean getEfsList = false;
						String efsMountLocation = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;

						getEfsList = localList.getEfsListEnableValue();
						efsMountLocation = localList.getEfsLocation();

						if (getEfsList) {
							if (efsMountLocation.compareTo("sdcard") == 0) {
								if (!mSecureStorage.isSdcardMounted()) {
									generateXML("SSGetEFSList", "Cannot get EFS list. Mount SD Card to get EFS list.");
								} else {
									if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
										generateXML("SSGetEFSList", "Cannot get EFS list. SD Card is encrypted.");
									} else {
										generateXML("SSGetEFSList", "List of EFS on SD Card [START]:");
										sdCardEfsList = mSecureStorage.getEfsList("sdcard");
										if (sdCardEfsList.size() > 0) {
											for (int i = 0; i < sdCardEfsList.size(); i++) {
												generateXML("SSGetEfsList", "  "+ sdCardEfsList.get(i).getString("EfsName"));
											}
										}
										generateXML("SSGetEFSList", "List of EFS in SD Card [END]:");
									}
								}
							} else if (efsMountLocation.compareTo("internal") == 0) {
								generateXML("SSGetEFSList", "List of EFS on Internal Memory [START]:");
								internalMemEfsList = mSecureStorage.getEfsList("internal");
								if (internalMemEfsList.size() > 0) {
									for (int i = 0; i < internalMemEfsList.size(); i++) {
										generateXML("SSGetEfsList", "  "+ internalMemEfsList.get(i).getString("EfsName"));
									}
								}
								generateXML("SSGetEFSList", "List of EFS in Internal Memory [END]:");
							}
						}
					}
				}

				//Secure Storage Create EFS
				if(mSSCreateEFS.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(), MDMProgressDailer.class);
					for (EfsCreator localList : mSSCreateEFS) {
						long efsVolumeSize = 0;
						long freeSpace = -1;
						List<Bundle> keyList = mSecureStorage.getKeyList();
						boolean keyFound = false;
						boolean efsFound = false;
						String efsName = null;
						String efsStorageType = null;
						String keyName = null;
						String efsMountPath = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;
						boolean efsAutoMount = false;

						efsName = localList.getEfsName();
						efsStorageType = localList.getEfsStorageType();
						keyName = localList.getEfsKeyName();
						efsMountPath = localList.getEfsMountPath();
						efsAutoMount = localList.getAutoMountValue();
						efsVolumeSize = localList.getVolumeSizeValue() * 1024L * 1024L ;
						if(efsStorageType.compareTo("sdcard") == 0){
							if (!mSecureStorage.isSdcardMounted()) {
								generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " Mount SD Card to create EFS on it.");
								continue;
							}
							else{
								if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
									generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " SD Card is encrypted.");
									continue;
								}
								else{
									freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
									sdCardEfsList = mSecureStorage.getEfsList("sdcard");
									if(sdCardEfsList.size() > 0){
										String tEfsName = null;

										for(int i = 0; i<sdCardEfsList.size();i++){
											tEfsName = sdCardEfsList.get(i).getString("EfsName");
											if(tEfsName.compareTo(efsName) == 0){
												efsFound = true;
												break;
											}
											else{
												efsFound = false;
											}
										}
									}

								}
							}
						}
						else if(efsStorageType.compareTo("internal") == 0){
							freeSpace = Environment.getDataDirectory().getFreeSpace();
							internalMemEfsList = mSecureStorage.getEfsList("internal");
							if(internalMemEfsList.size() > 0){
								String tEfsName = null;
								for(int i = 0; i<internalMemEfsList.size();i++){
									tEfsName = internalMemEfsList.get(i).getString("EfsName");
									if(tEfsName.compareTo(efsName) == 0 ){
										efsFound = true;
										break;
									}
									else{
										efsFound = false;
									}
								}
							}
						}

						if(efsVolumeSize > 4293918720L){
							generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " EFS Size is too large. Maximum supported EFS size is 4095MB.");
							continue;
						}
						if(efsVolumeSize < 1048576){
							generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " EFS Size is too small. Minimum supported EFS size is 1MB.");
							continue;
						}
						if(freeSpace <= efsVolumeSize){
							generateXML("SSCreateEFS", "Cannot create EFS: "+ efsName+ " EFS Size is larger than avialable memory.");
							continue;
						}

						if(keyList.size() > 0){
							for(int i = 0; i<keyList.size();i++){
								if(keyName.compareTo(keyList.get(i).getString("KeyName")) == 0){
									keyFound = true;
									break;
								}
							}
						}
						if(efsFound){
							generateXML("SSCreateEFS", "Cannot Create EFS "+efsName+". It is already present on the device.");
							continue;
						}
						else{
							if(keyFound){
								MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.create_efs_progress_message);

								progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplicationContext().startActivity(progressDailogActivity);
								gFlag = -1;
								synchronized (mSecureStorage) {
									if(mSecureStorage.createEfs(efsName, efsStorageType, keyName, efsMountPath, efsAutoMount, efsVolumeSize)){
										gFlag = 1;
										mSecureStorage.notifyAll();
									}
									else {
										gFlag = 2;
										mSecureStorage.notifyAll();
									}
								}

								synchronized (mSecureStorage) {
									try {
										if (gFlag == 1 || gFlag == 2) {
											progressDailer = new Intent("MY_ACTION");
											progressDailer.setAction("MY_ACTION");
											progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
											sendOrderedBroadcast(progressDailer, null);
											try {
												Thread.sleep(30);
											} catch (InterruptedException e) {

											}
										} else {
											mSecureStorage.wait();
										}
									}catch (InterruptedException e) {
										e.printStackTrace();
									}finally{
										try {
											mMultiUserManager.resumeDevice();
										} catch (RemoteException e) {
											e.printStackTrace();
										}
										if(gFlag == 1){
											generateXML("SSCreateEFS", "Successfully Created "+efsName + " EFS");
										}
										else{
											generateXML("SSCreateEFS", "Unable to Create "+efsName+ " EFS");
										}
									}
								}
							}
							else{
								generateXML("SSCreateEFS", "Cannot Create EFS: " + efsName + ". Key " + keyName + " is not present in device.");
								continue;
							}
						}
					}
				}

				//Secure Storage Mount EFS
				if(mSSMountEFS.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(),MDMProgressDailer.class);
					for (EfsMounter localList : mSSMountEFS) {
						boolean efsFound = false;
						String efsName = null;
						String efsMountLocation = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;

						efsName = localList.getEfsName();
						efsMountLocation = localList.getEfsLocation();
						if(efsMountLocation.compareTo("sdcard") == 0){
							if (!mSecureStorage.isSdcardMounted()) {
								generateXML("SSMountEFS", "Cannot mount EFS: "+ efsName+ " Mount SD Card to mount EFS on it.");
								continue;
							}
							else{
								if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
									generateXML("SSMountEFS", "Cannot mount EFS: "+ efsName+ " SD Card is encrypted.");
									continue;
								}
								else{
									sdCardEfsList = mSecureStorage.getEfsList("sdcard");
									if(sdCardEfsList.size() > 0){
										String tEfsName = null;

										for(int i = 0; i<sdCardEfsList.size();i++){
											tEfsName = sdCardEfsList.get(i).getString("EfsName");
											if(tEfsName.compareTo(efsName) == 0){
												efsFound = true;
												break;
											}
											else{
												efsFound = false;
											}
										}
									}
								}
							}
						}
						else if(efsMountLocation.compareTo("internal") == 0){
							internalMemEfsList = mSecureStorage.getEfsList("internal");
							if(internalMemEfsList.size() > 0){
								String tEfsName = null;
								for(int i = 0; i<internalMemEfsList.size();i++){
									tEfsName = internalMemEfsList.get(i).getString("EfsName");
									if(tEfsName.compareTo(efsName) == 0 ){
										efsFound = true;
										break;
									}
									else{
										efsFound = false;
									}
								}
							}
						}

						if(efsFound){
							if(mSecureStorage.checkEfsMountStatus(efsName, efsMountLocation)){
								generateXML("SSMountEFS", "Cannot Mount EFS "+efsName+". It is already Mounted.");
								continue;
							}
							else{
								MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.mount_efs_progress_message);

								progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplication().startActivity(progressDailogActivity);
								gFlag = -1;
								synchronized (mSecureStorage) {
									if(mSecureStorage.mountEfs(efsName,efsMountLocation)){
										gFlag = 1;
										mSecureStorage.notifyAll();
									}
									else {
										gFlag = 2;
										mSecureStorage.notifyAll();
									}
								}

								synchronized (mSecureStorage) {
									try {
										if (gFlag == 1 || gFlag == 2) {
											progressDailer = new Intent();
											progressDailer.setAction("MY_ACTION");
											progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
											sendOrderedBroadcast(progressDailer, null);
											try {
												Thread.sleep(30);
											} catch (InterruptedException e) {

											}
										} else {
											mSecureStorage.wait();
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}finally{
										if(gFlag == 1){
											generateXML("SSMountEFS", "Successfully mounted "+efsName + " EFS");
										}
										else{
											generateXML("SSMountEFS", "Unable to mount "+efsName+ " EFS");
										}
									}
								}
							}
						}
						else{
							generateXML("SSMountEFS", "Cannot Mount EFS "+efsName+". Could not find this EFS in "+ efsMountLocation + "storage.");
							continue;
						}
					}
				}

				//Secure Storage UnMount EFS
				if(mSSUnMountEFS.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(),MDMProgressDailer.class);

					for (EfsUnMounter localList : mSSUnMountEFS) {
						boolean efsFound = false;
						String efsName = null;
						String efsMountLocation = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;

						efsName = localList.getEfsName();
						efsMountLocation = localList.getEfsLocation();
						if(efsMountLocation.compareTo("sdcard") == 0){
							if (!mSecureStorage.isSdcardMounted()) {
								generateXML("SSUnMountEFS", "Cannot un-mount EFS: "+ efsName+ " Mount SD Card to un-mount EFS.");
								continue;
							}
							else{
								if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
									generateXML("SSUnMountEFS", "Cannot un-mount EFS: "+ efsName+ " SD Card is encrypted.");
									continue;
								}
								else{
									sdCardEfsList = mSecureStorage.getEfsList("sdcard");
									if(sdCardEfsList.size() > 0){
										String tEfsName = null;

										for(int i = 0; i<sdCardEfsList.size();i++){
											tEfsName = sdCardEfsList.get(i).getString("EfsName");
											if(tEfsName.compareTo(efsName) == 0){
												efsFound = true;
												break;
											}
											else{
												efsFound = false;
											}
										}
									}
								}
							}
						}
						else if(efsMountLocation.compareTo("internal") == 0){
							internalMemEfsList = mSecureStorage.getEfsList("internal");
							if(internalMemEfsList.size() > 0){
								String tEfsName = null;
								for(int i = 0; i<internalMemEfsList.size();i++){
									tEfsName = internalMemEfsList.get(i).getString("EfsName");
									if(tEfsName.compareTo(efsName) == 0 ){
										efsFound = true;
										break;
									}
									else{
										efsFound = false;
									}
								}
							}
						}
						if(efsFound){
							if(!mSecureStorage.checkEfsMountStatus(efsName, efsMountLocation)){
								generateXML("SSUnMountEFS", "Cannot Un-Mount EFS "+efsName+". It is already Un-Mounted.");
								continue;
							}
							else{
								MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.unmount_efs_progress_message);

								progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplication().startActivity(progressDailogActivity);
								gFlag = -1;
								synchronized (mSecureStorage) {
									if(mSecureStorage.unmountEfs(efsName, efsMountLocation)){
										gFlag = 1;
										mSecureStorage.notifyAll();
									}
									else {
										gFlag = 2;
										mSecureStorage.notifyAll();
									}
								}

								synchronized (mSecureStorage) {
									try {
										if (gFlag == 1 || gFlag == 2) {
											progressDailer = new Intent();
											progressDailer.setAction("MY_ACTION");
											progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
											sendOrderedBroadcast(progressDailer, null);
											try {
												Thread.sleep(30);
											} catch (InterruptedException e) {

											}
										} else {
											mSecureStorage.wait();
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}finally{
										if(gFlag == 1){
											generateXML("SSUnMountEFS", "Successfully un-mounted "+efsName + " EFS");
										}
										else{
											generateXML("SSUnMountEFS", "Unable to un-mount "+efsName+ " EFS");
										}
									}
								}
							}
						}
						else{
							generateXML("SSUnMountEFS", "Cannot Un-Mount EFS "+efsName+". Could not find this EFS in "+ efsMountLocation + "storage.");
							continue;
						}
					}
				}

				//Secure Storage Delete EFS
				if(mSSDeleteEFS.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(),MDMProgressDailer.class);
					for (EfsDeleter localList : mSSDeleteEFS) {
						boolean efsFound = false;
						String efsName = null;
						String efsMountLocation = null;
						List<Bundle> sdCardEfsList = null;
						List<Bundle> internalMemEfsList = null;

						efsName = localList.getEfsName();
						efsMountLocation = localList.getEfsLocation();
						if(efsMountLocation.compareTo("sdcard") == 0){
							if (!mSecureStorage.isSdcardMounted()) {
								generateXML("SSDeleteEFS", "Cannot delete EFS: "+ efsName+ " Mount SD Card to delete EFS.");
								continue;
							}
							else{
								if (mSecureStorage.getSdcardEncryptionState() == MDM_SDCARD_ENCRYPTED) {
									generateXML("SSDeleteEFS", "Cannot delete EFS: "+ efsName+ " SD Card is encrypted.");
									continue;
								}
								else{
									sdCardEfsList = mSecureStorage.getEfsList("sdcard");
									if(sdCardEfsList.size() > 0){
										String tEfsName = null;

										for(int i = 0; i<sdCardEfsList.size();i++){
											tEfsName = sdCardEfsList.get(i).getString("EfsName");
											if(tEfsName.compareTo(efsName) == 0){
												efsFound = true;
												break;
											}
											else{
												efsFound = false;
											}
										}
									}
								}
							}
						}
						else if(efsMountLocation.compareTo("internal") == 0){
							internalMemEfsList = mSecureStorage.getEfsList("internal");
							if(internalMemEfsList.size() > 0){
								String tEfsName = null;
								for(int i = 0; i<internalMemEfsList.size();i++){
									tEfsName = internalMemEfsList.get(i).getString("EfsName");
									if(tEfsName.compareTo(efsName) == 0 ){
										efsFound = true;
										break;
									}
									else{
										efsFound = false;
									}
								}
							}
						}

						if(efsFound){
							if(mSecureStorage.checkEfsMountStatus(efsName, efsMountLocation)){
								generateXML("SSDeleteEFS", "Cannot Delete EFS "+efsName+". Un-mount EFS to delete.");
								continue;
							}
							else{
								MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.delete_efs_progress_message);

								progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplication().startActivity(progressDailogActivity);
								gFlag = -1;
								synchronized (mSecureStorage) {
									if(mSecureStorage.deleteEfs(efsName, efsMountLocation)){
										gFlag = 1;
										mSecureStorage.notifyAll();
									}
									else {
										gFlag = 2;
										mSecureStorage.notifyAll();
									}
								}

								synchronized (mSecureStorage) {
									try {
										if (gFlag == 1 || gFlag == 2) {
											progressDailer = new Intent();
											progressDailer.setAction("MY_ACTION");
											progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
											sendOrderedBroadcast(progressDailer, null);
											try {
												Thread.sleep(30);
											} catch (InterruptedException e) {

											}
										} else {
											mSecureStorage.wait();
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}finally{
										if(gFlag == 1){
											generateXML("SSDeleteEFS", "Successfully deleted "+efsName + " EFS");
										}
										else{
											generateXML("SSDeleteEFS", "Unable to delete "+efsName+ " EFS");
										}
									}
								}
							}
						}
						else{
							generateXML("SSDeleteEFS", "Cannot Delete EFS "+efsName+". Could not find this EFS in "+ efsMountLocation + "storage.");
							continue;
						}
					}
				}

				//Secure Storage Delete Key
				if(mSSRevokeKey.size() > 0){
					for (KeyRevoker localList : mSSRevokeKey) {
						String keyName = null;
						boolean keyFound = false;
						keyName = localList.getKeyName();
						List<Bundle> keyList = mSecureStorage.getKeyList();
						if(keyList.size() > 0){
							for(int i = 0; i<keyList.size();i++){
								if(keyName.compareTo(keyList.get(i).getString("KeyName")) == 0){
									keyFound = true;
									break;
								}
							}
						}
						if(!keyFound){
							generateXML("SSRevokeKey", "Key: " + keyName + " is not present on device.");
						}
						else{
							if(mSecureStorage.revokeEncryptKey(keyName)){
								generateXML("SSRevokeKey", "Successfully deleted "+keyName + " Key");
							}
							else{
								generateXML("SSRevokeKey", "Unable to delete "+keyName + " Key");
							}
						}
					}
				}

				//Format SD Card
				if(mFormatFullSD == 1){
					if(mSecureStorage.isSdcardMounted()){
						MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.format_sdcard_progress_message);
						progressDailogActivity = new Intent(
								getApplicationContext(), MDMProgressDailer.class);

						progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplication().startActivity(progressDailogActivity);
						gFlag = -1;
						synchronized (mSecureStorage) {
							if(mSecureStorage.formatSdcard()){
								gFlag = 1;
								mSecureStorage.notifyAll();
							}
							else {
								gFlag = 2;
								mSecureStorage.notifyAll();
							}
						}

						synchronized (mSecureStorage) {
							try {
								if (gFlag == 1 || gFlag == 2) {
									progressDailer = new Intent();
									progressDailer.setAction("MY_ACTION");
									progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
									sendOrderedBroadcast(progressDailer, null);
									try {
										Thread.sleep(30);
									} catch (InterruptedException e) {

									}
								} else {
									mSecureStorage.wait();
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}finally{
								if(gFlag == 1){
									generateXML("SSFormatFullSD", "Successfully Formatted SD Card");
								}
								else{
									generateXML("SSFormatFullSD", "Unable to Format SD Card");
								}
							}
						}
					}
					else{
						generateXML("SSFormatFullSD", "Cannot Format SD Card. Mount SD Card to format");
					}

				}

				//Encrypt SD Card
				if(mEncryptFullSD.size() > 0){
					progressDailogActivity = new Intent(
							getApplicationContext(), MDMProgressDailer.class);

					for (EncryptSdcardInfo localList : mEncryptFullSD) {
						boolean encryptFullSD = false;
						String keyName = null;
						boolean keyFound = false;

						encryptFullSD = localList.getEncrypSDEnableValue();
						keyName = localList.getEncryptSDKeyName();

						if(encryptFullSD){
							List<Bundle> keyList = mSecureStorage.getKeyList();
							if(keyList.size() > 0){
								for(int i = 0; i<keyList.size();i++){
									if(keyName.compareTo(keyList.get(i).getString("KeyName")) == 0){
										keyFound = true;
										break;
									}
								}
							}

							if(keyFound){
								if(mSecureStorage.isSdcardMounted()){

									MDM_PROGRESS_DAILOG_MESSAGE = getString(R.string.encrypt_sdcard_progress_message);

									progressDailogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									getApplication().startActivity(progressDailogActivity);
									gFlag = -1;
									synchronized (mSecureStorage) {
										if(mSecureStorage.encryptSdcardWithKeyname(keyName)){
											gFlag = 1;
											mSecureStorage.notifyAll();
										}
										else {
											gFlag = 2;
											mSecureStorage.notifyAll();
										}
									}

									synchronized (mSecureStorage) {
										try {
											if (gFlag == 1 || gFlag == 2) {
												progressDailer = new Intent();
												progressDailer.setAction("MY_ACTION");
												progressDailer.putExtra("DATAPASSED",MDM_STOP_ACTIVITY);
												sendOrderedBroadcast(progressDailer, null);
												try {
													Thread.sleep(30);
												} catch (InterruptedException e) {

												}
											} else {
												mSecureStorage.wait();
											}
										} catch (InterruptedException e) {
											e.printStackTrace();
										}finally{
											if(gFlag == 1){
												generateXML("SSEncryptFullSD", "Successfully Encrypted Full SD Card");
											}
											else{
												generateXML("SSEncryptFullSD", "Unable to Encrypt Full SD Card");
											}
										}
									}
								}
								else{
									generateXML("SSEncryptFullSD", "Cannot Encrypt Full SD Card. Mount SD Card to encrypt");
									continue;
								}
							}
							else{
								generateXML("SSEncryptFullSD", "Cannot Encrypt Full SD Card"+"Key: " + keyName
										+ " not present on device.");
								continue;
							}
						}
					}
				}

				//Stream Volume Setting
				if(mVolumeSetting.size() > 0){
					for (VolumeSetting localList : mVolumeSetting) {
						String streamType = localList.getStreamType();
						int volumeSize = localList.getVolumeValue();
						if(streamType.equalsIgnoreCase("system")){
							if(volumeSize <= 7){
								setStreamVolume(AudioManager.STREAM_SYSTEM, volumeSize);
								setStreamVolume(AudioManager.STREAM_ALARM, volumeSize);
								setStreamVolume(AudioManager.STREAM_NOTIFICATION, volumeSize);
								setStreamVolume(AudioManager.STREAM_RING, volumeSize);
								generateXML("VolumeSetting", "Successfully set system volume to "+volumeSize);
							}
							else{
								generateXML("VolumeSetting", "Can not set system volume, maximum volume index limit is 7 ");
								continue;
							}
						}
						else if(streamType.equalsIgnoreCase("media")){
							if(volumeSize <= 15){
								setStreamVolume(AudioManager.STREAM_MUSIC, volumeSize);
								generateXML("VolumeSetting", "Successfully set media volume to "+volumeSize);
							}
							else{
								generateXML("VolumeSetting", "Can not set media volume, maximum volume index limit is 15 ");
								continue;
							}
						}
						else if(streamType.equalsIgnoreCase("phone")){
							if(volumeSize <= 5){
								setStreamVolume(AudioManager.STREAM_VOICE_CALL, volumeSize);
								generateXML("VolumeSetting", "Successfully set phone volume to "+volumeSize);
							}
							else{
								generateXML("VolumeSetting", "Can not set phone volume, maximum volume index limit is 5 ");
								continue;
							}
						}
					}
				}

				// Password History status
				if (mPasswdHistoryStatus == 1) {
					try {
						int passwdHistoryCount = mMultiUserManager.getPasswordHistorySize();
						if(mMultiUserManager.isPasswordHistoryActive()){
							generateXML("PasswordHistorySettings", "PasswordHistory is Enabled, Set History size is "+passwdHistoryCount);
						} else{
							generateXML("PasswordHistorySettings", "PasswordHistory is Disabled, Set History size is "+passwdHistoryCount);
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Enable Password History value
				if (mPasswdHistoryEnable == 1) {
					try {
						if(!mMultiUserManager.isPasswordHistoryActive()){
							if(mMultiUserManager.enablePasswordHistory()){
								generateXML("PasswordHistorySettings", "Successfully Enabled Password History");
							}
							else{
								generateXML("PasswordHistorySettings", "Error in Enabling Password History");
							}
						}else{
							generateXML("PasswordHistorySettings", "Password History is already Enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Disable Password History value
				else if (mPasswdHistoryEnable == 0) {
					try {
						if(mMultiUserManager.isPasswordHistoryActive()){
							if(mMultiUserManager.disablePasswordHistory()){
								generateXML("PasswordHistorySettings", "Successfully Disabled Password History");
							}
							else{
								generateXML("PasswordHistorySettings", "Error in Disabling Password History");
							}
						}else{
							generateXML("PasswordHistorySettings", "Password History is already Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Set password history count
				if(mPasswdHistoryCount > 0){
					try {
						if(mPasswdHistoryCount == mMultiUserManager.getPasswordHistorySize()){
							generateXML("PasswordHistorySettings", "Password History size is already set to " + mPasswdHistoryCount);
						}
						else{
							if(mMultiUserManager.setPasswordHistorySize(mPasswdHistoryCount)){
								generateXML("PasswordHistorySettings", "Successfully Set Password History size to " + mPasswdHistoryCount );
							}
							else{
								generateXML("PasswordHistorySettings", "Error in Setting Password History count to " + mPasswdHistoryCount);
							}
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Get Complex password status
				if(mComplexPasswdStatus){
					try {
						if(mMultiUserManager.isComplexPasswdPolicyActive()){
							generateXML("ComplexPasswordSetting", "Complex Password Status: Enabled");
						}
						else{
							generateXML("ComplexPasswordSetting", "Complex Password Status: Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Enable Complex password
				if (mComplexPasswdEnable == 1) {
					try {
						if(!mMultiUserManager.isComplexPasswdPolicyActive()){
							if(mMultiUserManager.enableComplexPasswdPolicy()){
								generateXML("ComplexPasswordSetting", "Successfully Enabled Complex Password");

							}
							else{
								generateXML("ComplexPasswordSetting", "Error in Enabling Complex Password");
							}
						}else{
							generateXML("ComplexPasswordSetting", "Complex Password is already Enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Disable Complex passsword
				else if (mComplexPasswdEnable == 0) {
					try {
						if(mMultiUserManager.isComplexPasswdPolicyActive()){
							if(mMultiUserManager.disableComplexPasswdPolicy()){
								generateXML("ComplexPasswordSetting", "Successfully Disabled Complex Password");

							}
							else{
								generateXML("ComplexPasswordSetting", "Error in Disabling Complex Password");
							}
						}else{
							generateXML("ComplexPasswordSetting", "Complex Password is already Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//MU enable
				if(muEnabled == 1 ){
					try
					{
						if(!mMultiUserManager.isMultiUserEnabled()){
							enableMultiUserTag();
						}
						else{
							generateXML("MuEnable", "MU is already enabled");
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				//BlueTooth status
				if(mBTStatus == 1){
					try {
						if(mBTModeChange.getBluetoothStatus()){
							generateXML("BlueTooth", "BlueTooth Status: Enabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					try {
						if(!mBTModeChange.getBluetoothStatus()){
							generateXML("BlueTooth", "BlueTooth Status: Disabled");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//BlueTooth enable
				if (mBTEnable == 1) {
					try {
						if(!mBTModeChange.getBluetoothStatus()){
							if(mBTModeChange.setBluetoothMode(true)){
								generateXML("BlueTooth", "Successfully enabled BlueTooth.");
							}
							else{
								generateXML("Bluetooth", "BlueTooth is already enabled or there is an issue in BT adaptor");
							}
						}
						else {
							generateXML("Bluetooth", "BlueTooth is already enabled.");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//BlueTooth disable
				else if (mBTEnable == 0) {
					try {
						if(mBTModeChange.getBluetoothStatus()){
							if(mBTModeChange.setBluetoothMode(false)){
								generateXML("BlueTooth", "Successfully disabled BlueTooth.");
							}
							else{
								generateXML("BlueTooth", "BlueTooth is already disabled or there is an issue in BT adaptor");
							}
						}
						else{
							generateXML("BlueTooth", "BlueTooth is already disabled.");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//AppLock enable
				if(mAppLockEnabled == 1){
					try
					{
						mTimerAppLockEnabledResult = -1;
						mTimerAppLockEnabledDone = false;
						if(mMultiUserManager.isMultiUserEnabled()){
							if(!mAppLockoutManager.isAppLockEnabled()){
								// Enable applock on a timer thread after a delay
								mTimerAppLockEnabled = new Timer();
								mTimerAppLockEnabled.schedule(new TimerTask() {

									@Override
									public void run() {
										mTimerAppLockEnabled.cancel();
										mTimerAppLockEnabledResult = enableApplockTagStatic();
										synchronized(mTimerAppLockEnabled){
											mTimerAppLockEnabledDone = true;
											mTimerAppLockEnabled.notify();
										}
									}
								}, 5000);
							}
							else{
								generateXML("AppLockEnable", "Applock is already enabled");
							}
						}
						else{
							generateXML("AppLockEnable", "Cannot Enable Applock until MU is enabled");
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				//AppLock disable
				if(mAppLockEnabled == 0){
					try
					{
						if(mAppLockoutManager.isAppLockEnabled()){
							disableApplockTag();
						}
						else{
							generateXML("AppLockDisable", "Applock is Already Disabled");
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				//MU disable
				if(muEnabled == 0 ){
					try
					{
						if(mMultiUserManager.isMultiUserEnabled()){
							disableMultiUserTag();
						}
						else{
							generateXML("MuDisable", "MU is already Disabled");
						}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				//USB Mass Storage get mode status
				if (mUsbMassStorageStatus == 1) {
					boolean mUSBMassStorageModStatus = false;
					try {
						mUSBMassStorageModStatus = mMultiUserManager.getUsbMassStorageMode();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if(mUSBMassStorageModStatus){
						generateXML("USBMassStorageModeSetting", "USB Mass Storage Mode Status: Enabled");
					}
					else if(!mUSBMassStorageModStatus){
						generateXML("USBMassStorageModeSetting", "USB Mass Storage Mode Status: Disabled");
					}
				}

				//Set USB Mass Storage mode status
				if (mUsbMassStorageEnable == 1) {
					try {
						if(!mMultiUserManager.getUsbMassStorageMode()){
							if(mMultiUserManager.setUsbMassStorageMode(true)){
								generateXML("USBMassStorageModeSetting", "Successfully enabled USB Mass Storage Mode.");
							}
							else{
								generateXML("USBMassStorageModeSetting", "Unable to enable USB Mass Storage Mode.");
							}
						}
						else {
							generateXML("USBMassStorageModeSetting", "USB Mass Storage Mode is already enabled.");
						}
					}catch (RemoteException e) {
						e.printStackTrace();
					}
				}else if (mUsbMassStorageEnable == 0) {
					try {
						if(mMultiUserManager.getUsbMassStorageMode()){
							if(mMultiUserManager.setUsbMassStorageMode(false)){
								generateXML("USBMassStorageModeSetting", "Successfully disabled USB Mass Storage Mode.");
							}
							else{
								generateXML("USBMassStorageModeSetting", "Unable to disable USB Mass Storage Mode.");
							}
						}
						else{
							generateXML("USBMassStorageModeSetting", "USB Mass Storage Mode is already disabled.");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Get ADB mode status
				if (mUsbAdbStatus == 1) {
					boolean mUSBAdbModeStatus = false;
					try {
						mUSBAdbModeStatus = mMultiUserManager.getAdbDebugMode();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if(mUSBAdbModeStatus){
						generateXML("USBAdbModeSetting", "USB ADB Mode Status: Enabled");
					}
					else if(!mUSBAdbModeStatus){
						generateXML("USBAdbModeSetting", "USB ADB Mode Status: Disabled");
					}
				}

				//Enable USB ADB Mode
				if (mUsbAdbEnable == 1) {
					try {
						if(!mMultiUserManager.getAdbDebugMode()){
							mMultiUserManager.setAdbDebugMode(true);
							if(mMultiUserManager.getAdbDebugMode()){
								generateXML("USBAdbModeSetting", "Successfully enabled USB ADB Mode.");
							}
							else {
								generateXML("USBAdbModeSetting", "Unable to enable USB ADB Mode.");
							}
						}
						else{
							generateXML("USBAdbModeSetting", "USB ADB Mode is already enabled.");
						}
					}catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Disable USB ADB Mode
				if (mUsbAdbEnable == 0) {
					try {
						if(mMultiUserManager.getAdbDebugMode()){
							mMultiUserManager.setAdbDebugMode(false);
							if(!mMultiUserManager.getAdbDebugMode()){
								generateXML("USBAdbModeSetting", "Successfully disabled USB ADB Mode.");
							}
							else{
								generateXML("USBAdbModeSetting", "Unable to disable USB ADB Mode.");
							}
						}
						else{
							generateXML("USBAdbModeSetting", "USB ADB Mode is already disabled.");
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Default Home Screen
				if(defaultHomeScreenPackage != null){
					//set the default home screen
					try{
						if(mdefaultHomeScreen != null){
							int ret = mdefaultHomeScreen.setDefaultHomeScreen(defaultHomeScreenPackage);
							if(ret == 0 || ret == 1){
								generateXML("DefaultHomeScreen", "Default Home Screen is set to: "+defaultHomeScreenPackage);
							}else if(ret == -2){
								generateXML("DefaultHomeScreen", "PackageName is Null");
							}else if(ret == -1){
								generateXML("DefaultHomeScreen", "Error In Setting the DefaultHomeScreen");
							}

						}

					}
					catch(RemoteException e){
						e.printStackTrace();
					}
				}

				//Enable DS
				if (mDSEnabled == 1) {
					try {
						if (!mMultiUserManager.isDsModeEnabled()) {
							mMultiUserManager.enableDataSeparation();
							if(mMultiUserManager.isDsModeEnabled()){
								generateXML("DSEnable", "Data Separation is Enabled Successfully ");
							}
							else{
								generateXML("DSEnable", "Unable to enable Data Separation ");
							}
						}
						else { generateXML("DSEnable","Data Separation is already Enabled ");}
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}

				// Disable DS
				// disable MU data separation feature and schedule a device reboot
				if(mDSEnabled == 0 ){
					try {
						if (mMultiUserManager.isDsModeEnabled()) {
							mMultiUserManager.disableDataSeparation();
							rebootDevice= true;
							if(!mMultiUserManager.isDsModeEnabled()){
								generateXML("DSDisable", "Data Separation is disabled Successfully ");
							}
							else{
								generateXML("DSDisable", "Unable to disable Data Separation ");
							}
						}
						else { generateXML("DSDisable","Data Separation is already disabled ");}
					} catch (RemoteException e)
					{e.printStackTrace(); }
				}

				//Delete All User Data
				if(mDeleteAllUserData == 1 ){
					try {
						if (!mMultiUserManager.isDataSeparationEnabled()) {
							int numberofusers = mMultiUserManager.getUsers().size();
							for(int i=numberofusers;i>0;i--)
							{
								String User = mMultiUserManager.getUsers().get(i-1);
								//Delete the data of each user
								mMultiUserManager.deleteUserData(User);
							}
							generateXML("DSDeleteAllUserData", "Deleted all DS user data");
						}
						else { generateXML("DSDeleteAllUserData","Disable the MU DataSeperation feature to delete DS user data");}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				//Delete specific User Data
				else if (mDeleteUserDataList.size() > 0) {
					try {
						if (!mMultiUserManager.isDataSeparationEnabled()) {
							String User;
							String userName;
							boolean deleteFlag = false;
							int numberofusers = mMultiUserManager.getUsers().size();
							for (DeleteDSUserData localList : mDeleteUserDataList) {
								deleteFlag = false;
								userName = localList.getUserName();
								for(int i=numberofusers;i>0;i--)
								{
									User = mMultiUserManager.getUsers().get(i-1);
									if(User.equals(userName))
									{
										mMultiUserManager.deleteUserData(userName);
										deleteFlag = true;
										break;
									}
								}
								if(deleteFlag){
									generateXML("DSDeleteUserData", "Deleted " +userName+ " user data");
								}
								else{
									generateXML("DSDeleteUserData", "User "+userName+" not found");
								}
							}
						}
						else { generateXML("DSDeleteUserData","Disable the MU DataSeperation feature to delete DS user data");}
					} catch (RemoteException e)
					{e.printStackTrace(); }
				}

				//Data Capture mode
				actionDataCapture();

				//NFC Mode
				actionNfcSetting();

				//Lock Device
				actionLockDevice();

				//Editable Host
				actionEditableHosts();

				//Threat Detection Settings
				actionThreatDetection();

				//need to wait here until timer expires
				if(mTimerAppLockEnabled != null){
					try {
						synchronized (mTimerAppLockEnabled) {
							try {
								Log.i("MDMAdmin",	"Waiting for 'AppLockEnable Thread' to complete...");
								// the timer may have finished already, while the actions above ran
								while (!mTimerAppLockEnabledDone)
									mTimerAppLockEnabled.wait();
								Log.i("MDMAdmin",	"'AppLockEnable Thread' finished processing...");
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							generateAppLockEnabledResult(mTimerAppLockEnabledResult);
							if(mTimerAppLockEnabledResult == 0
									&& rebootDeviceAppLockKeyChanged){
								rebootDeviceAppLockKeyChanged = false;
							}


						}
					} catch (Exception e) {
						e.printStackTrace();
						generateXML("AppLockEnable", "Error waiting for timer");
					}
				}

				//LogOut the current user
				if (needLogout) {
					try{
						needLogout = false;
						mMultiUserManager.logout();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				//Phone Encryption Settings
				actionPhoneEncryption();

				Log.i("MDMAdmin", "MDM Action sequence complete...");

				//Reboot the device if requested
				if(rebootDevice | forceRebootDevice){
					try {
						rebootDevice=false;
						if(forceRebootDevice){
							generateXML("ForceRebootSetting", "Force Reboot was set to true");
							forceRebootDevice = false;
						}

						try{
							Thread.sleep(2000);
						}
						catch (Exception e) {

						}
						generateXML("MDMAdministrator", "Shutting Down Device!!!");
						broadcastEvent();
						if (vMdmconfigfile.exists()) {
							vMdmconfigfile.delete();
						}
						mMultiUserManager.rebootDevice();
					}
					catch (Exception e) {
						generateXML("DSDisable", "Unable to reboot the device");
					}
				}

			} else {
				// xml parser errors
				List<String> errorMsgs = mCmdReader.getErrorMessageList();
				for (String err : errorMsgs) {
					generateXML("mdmconfigfile", err);
				}
			}
			fExist = true;
		}
		else{
			generateXML("MDMXMLSecurity", "UnAuthorised mdmconfig.xml or Invalid Signature file");
			//open up the permissions of newxmlfile
			try {
				Runtime.getRuntime().exec("chmod 777 "+newxmlfile);
			} catch (IOException e) {
				Log.d("MDMXMLSecurity", "Unable to change the "+newxmlfile+" file permission");
			}
		}
		broadcastEvent();
		// Delete mdmconfig.xml file after the xml file was verified
		if (fExist) {
			if (vMdmconfigfile.exists()) {
				vMdmconfigfile.delete();
			}
		}
	}

    private synchronized void generateResult(int result, String apkName) {
        switch (result) {
            case 0:
            case 1:
                generateXML("silentAppInstall", "Application  : ["+apkName+"] Installed SuccessFully");
                break;
            case -1:
                generateXML("silentAppInstall", "INSTALL_FAILED_ALREADY_EXISTS Application : ["+apkName+"] Not Installed");
                break;
            case -2:
                generateXML("silentAppInstall", "INSTALL_FAILED_INVALID_APK Application : ["+apkName+"] Not Installed");
                break;
            case -3:
                generateXML("silentAppInstall", "INSTALL_FAILED_INVALID_URI Application : ["+apkName+"] Not Installed");
                break;
            case -4:
                generateXML("silentAppInstall", "INSTALL_FAILED_INSUFFICIENT_STORAGE Application : ["+apkName+"] Not Installed");
                break;
            case -5:
                generateXML("silentAppInstall", "INSTALL_FAILED_DUPLICATE_PACKAGE Application : ["+apkName+"] Not Installed");
                break;
            case -6:
                generateXML("silentAppInstall", "INSTALL_FAILED_NO_SHARED_USER Application : ["+apkName+"] Not Installed");
                break;
            case -7:
                generateXML("silentAppInstall", "INSTALL_FAILED_UPDATE_INCOMPATIBLE Application : ["+apkName+"] Not Installed");
                break;
            case -8:
                generateXML("silentAppInstall", "INSTALL_FAILED_SHARED_USER_INCOMPATIBLE Application : ["+apkName+"] Not Installed");
                break;
            case -9:
                generateXML("silentAppInstall", "INSTALL_FAILED_MISSING_SHARED_LIBRARY Application : ["+apkName+"] Not Installed");
                break;
            case -10:
                generateXML("silentAppInstall", "INSTALL_FAILED_REPLACE_COULDNT_DELETE Application : ["+apkName+"] Not Installed");
                break;
            case -11:
                generateXML("silentAppInstall", "INSTALL_FAILED_DEXOPT Application : ["+apkName+"] Not Installed");
                break;
            case -12:
                generateXML("silentAppInstall", "INSTALL_FAILED_OLDER_SDK Application : ["+apkName+"] Not Installed");
                break;
            case -13:
                generateXML("silentAppInstall", "INSTALL_FAILED_CONFLICTING_PROVIDER Application : ["+apkName+"] Not Installed");
                break;
            case -14:
                generateXML("silentAppInstall", "INSTALL_FAILED_NEWER_SDK Application : ["+apkName+"] Not Installed");
                break;
            case -15:
                generateXML("silentAppInstall", "INSTALL_FAILED_TEST_ONLY Application : ["+apkName+"] Not Installed");
                break;
            case -16:
                generateXML("silentAppInstall", "INSTALL_FAILED_CPU_ABI_INCOMPATIBLE Application : ["+apkName+"] Not Installed");
                break;
            case -17:
                generateXML("silentAppInstall", "INSTALL_FAILED_MISSING_FEATURE Application : ["+apkName+"] Not Installed");
                break;
            case -18:
                generateXML("silentAppInstall", "INSTALL_FAILED_CONTAINER_ERROR Application : ["+apkName+"] Not Installed");
                break;
            case -19:
                generateXML("silentAppInstall", "INSTALL_FAILED_INVALID_INSTALL_LOCATION Application : ["+apkName+"] Not Installed");
                break;
            case -20:
                generateXML("silentAppInstall", "INSTALL_FAILED_MEDIA_UNAVAILABLE Application : ["+apkName+"] Not Installed");
                break;
            case -100:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_NOT_APK Application : ["+apkName+"] Not Installed");
                break;
            case -101:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_BAD_MANIFEST Application : ["+apkName+"] Not Installed");
                break;
            case -102:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION Application : ["+apkName+"] Not Installed");
                break;
            case -103:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_NO_CERTIFICATES Application : ["+apkName+"] Not Installed");
                break;
            case -104:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES Application : ["+apkName+"] Not Installed");
                break;
            case -105:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING Application : ["+apkName+"] Not Installed");
                break;
            case -106:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME Application : ["+apkName+"] Not Installed");
                break;
            case -107:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID Application : ["+apkName+"] Not Installed");
                break;
            case -108:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_MANIFEST_MALFORMED Application : ["+apkName+"] Not Installed");
                break;
            case -109:
                generateXML("silentAppInstall", "INSTALL_PARSE_FAILED_MANIFEST_EMPTY Application : ["+apkName+"] Not Installed");
                break;
            case -110:
                generateXML("silentAppInstall", "INSTALL_FAILED_INTERNAL_ERROR Application : ["+apkName+"] Not Installed");
                break;
            default:
                break;
        }
    }

    private synchronized void generateUninstallResult (int result, String name){
        switch (result) {
            case -2:
                Log.v("MDMAdmin", "DELETE_FAILED_DEVICE_POLICY_MANAGER " + name);
                generateXML("silentAppUninstall", "Application Package ["+ name + "] Uninstall Failed (DELETE_FAILED_DEVICE_POLICY_MANAGER)");
                break;

            case -1:
                Log.v("MDMAdmin", "DELETE_FAILED_INTERNAL_ERROR " + name);
                generateXML("silentAppUninstall", "Application Package ["+ name + "] Uninstall Failed (DELETE_FAILED_INTERNAL_ERROR)");
                break;

            case 1:
                Log.v("MDMAdmin", "Successfully Uninstalled the package " + name);
                generateXML("silentAppUninstall", "Application Package ["+ name + "] Uninstalled SuccessFully");
                break;

            default:
                Log.v("MDMAdmin",  "Unknown error " + name + "(" + result + ")");
                generateXML("silentAppUninstall", "Application Package ["+ name + "] Uninstall Failed (Unknown Result = "+result+")");
                break;
        }
    }

    private synchronized void generateAppLockEnabledResult(int error){
        switch(error){
            case 0:
                generateXML("AppLockEnable", "Applock is enabled Successfully");
                break;
            case -2:
                generateXML("AppLockEnable", "Cannot Enable Applock until MU is enabled");
                break;
            default:
                generateXML("AppLockEnable", "Error Enabling Applock");
                break;
        }
    }

    private synchronized void deleteLogFile()
    {
        newxmlfile.delete();
    }

    public synchronized void generateXML(String tagAction,String action)
    {
        try{
            if (!newxmlfile.exists())
                newxmlfile.createNewFile();

            // try to change file permission to world readable, owner writable
            try {
                Runtime.getRuntime().exec("chmod 644 " + newxmlfile);
            } catch (IOException e1) {
                Log.d("MDMXMLSecurity","Unable to change the "+ newxmlfile + " file permission");
            }
        }
        catch(IOException e)
        {
            Log.e("IOException", "exception in createNewFile() method");
        }
        //we have to bind the new file with a FileOutputStream
        FileOutputStream fileos = null;
        try
        {
            fileos = new FileOutputStream(newxmlfile, true);
        }
        catch(FileNotFoundException e)
        {
            Log.e("FileNotFoundException","can't create FileOutputStream");
        }

        //we create a XmlSerializer in order to write xml data
        XmlSerializer serializer = Xml.newSerializer();
        try {
            //we set the FileOutputStream as output for the serializer, using UTF-8 encoding
            serializer.setOutput(fileos, "UTF-8");
            //set indentation option
            serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);

            serializer.startTag(null, tagAction);

            //add a text
            serializer.text(action);
            serializer.endTag(null, tagAction);
            //write xml data into the FileOutputStream
            serializer.flush();
            //finally we close the file stream
            fileos.flush();
            fileos.close();
        } catch (Exception e) {
            Log.e("MDMAdmin", "error occurred while creating xml file");
            try {
                if (fileos != null)
                    fileos.close();
            } catch (IOException e1) {
            }
        }
    }

    public synchronized boolean commitAddUser(){
        //AddUser
        try {
            Matcher match = USER_NAME_PATTERN.matcher(currentUser);
            if(match.matches())	{
                if (!isRegexValid(currentUser)) {
                    generateXML("adduser", "Invalid user name "+currentUser);
                } else if (mMultiUserManager.addUser(currentUser)){
                    generateXML("adduser", "User["+currentUser+"] was added");
                } else {
                    if (!currentUser.equals(mMultiUserManager.getActiveUser())){
                        generateXML("adduser", "Duplicate User: ["+ currentUser + "]"+ " Other parameters for this user will be updated");
                    }
                }
            } else {
                generateXML("adduser", "currentUser ["+currentUser+"]Is Not a Valid User Name");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        boolean test=false;
        try {
            test=mMultiUserManager.setEncryptedPassword(currentUser, currentPassword);
            if(test)
                generateXML("password", "password was Set Successfully to the user : ["+currentUser+"]");
            else
                generateXML("password", "Unable to set the given password for the user : ["+currentUser+"]");
        } catch (RemoteException e) {
            Log.e("MDMAdmin", "ERROR: Caught remote exception: " + e.toString());
            return test;
        } catch (SecurityException e) {
            Log.e("MDMAdmin", "ERROR: Caught security exception: " + e.toString());
            return test;
        }

        try {
            if (currentEnabled){
                if (mMultiUserManager.enableUser(currentUser)){
                    generateXML("enabled", "User " + currentUser + " was enabled ");
                } else {
                    generateXML("enabled", "User " + currentUser + " was Not enabled ");
                }
            } else {
                if (mMultiUserManager.disableUser(currentUser)){
                    generateXML("enabled", "User " + currentUser + " was disabled ");
                } else {
                    generateXML("enabled", "Unable to disable " + currentUser);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (currentAdmin) {
            test = false;
            try {
                test = mMultiUserManager.enableAdminPermission(currentUser);
                if (test) {
                    generateXML("admin", "User " + currentUser + " is now Admin ");
                } else {
                    generateXML("admin", "Unable to set admin permission for user: " + currentUser);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            test = false;
            try {
                test = mMultiUserManager.disableAdminPermission(currentUser);
                if (test) {
                    generateXML("admin", "User " + currentUser + " is NOT an Admin ");
                    //wait for one millisecond
                    Thread.sleep(1);
                } else {
                    generateXML("admin", "Unable to revoke admin permission for user: " + currentUser);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return test;
    }

    public synchronized boolean commitRemoveUser(){
        String vActiveUser;
        boolean test=false;
        try {
            vActiveUser = mMultiUserManager.getActiveUser();
            if (currentUser.equalsIgnoreCase(vActiveUser)) {
                generateXML("removeuser", "Cannot remove Active User: " + currentUser);
            } else {

                if (mMultiUserManager.deleteUser(currentUser)) {
                    generateXML("removeuser", "User " + currentUser + " was Deleted ");
                } else {
                    generateXML("removeuser", "Cannot remove Non Existing User " + currentUser);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return test;
    }

    public synchronized void commitApplockAddList(){

        try {

            boolean test;
            for(int NumberOfUsers = currentAddUserList.size(); NumberOfUsers > 0; NumberOfUsers--){
                test = mAppLockoutManager.addUserToGroup(currentGroup,currentAddUserList.get(NumberOfUsers-1));
                if(test){
                    generateXML("AddUserToGroup","User "+currentAddUserList.get(NumberOfUsers-1)+ " added to the Group: "+currentGroup);
                } else{
                    generateXML("AddUserToGroup","User "+currentAddUserList.get(NumberOfUsers-1)+ ": Is Duplicate or Invalid in the "+currentGroup +" Group");
                }
            }

            for(int NumberofPackages = currentAddPackageList.size(); NumberofPackages > 0; NumberofPackages--){
                test = mAppLockoutManager.addApplicationToGroup(currentGroup,currentAddPackageList.get(NumberofPackages-1));
                if(test){
                    generateXML("AddPackageGroup","Package "+ currentAddPackageList.get(NumberofPackages-1) +" added to the Group: "+currentGroup);
                } else{
                    generateXML("AddPackageGroup","Package "+ currentAddPackageList.get(NumberofPackages-1) +": Is Duplicate or Invalid in the "+currentGroup+" Group");
                }

            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e("MDMAdmin", "mAppLockout Exception InsertAllGroupsAndUsers");
        }
    }

    public synchronized void commitApplockRemoveList(){
        boolean test;
        try {
            for(int NumberOfUsers = currentRemoveUserList.size(); NumberOfUsers > 0; NumberOfUsers--){
                test = mAppLockoutManager.deleteUserFromGroup(currentGroup,currentRemoveUserList.get(NumberOfUsers-1));
                if(test){
                    generateXML("RemoveUserFromGroup","user "+currentRemoveUserList.get(NumberOfUsers-1)+ " Removed from the the Group: "+currentGroup);
                } else{
                    generateXML("RemoveUserFromGroup",currentRemoveUserList.get(NumberOfUsers-1)+ ": Is Not Present or Invalid in the "+currentGroup +" Group");
                }
            }

            for(int NumberofPackages = currentRemovePackageList.size(); NumberofPackages > 0; NumberofPackages--){
                test = mAppLockoutManager.deleteApplicationFromGroup(currentGroup,currentRemovePackageList.get(NumberofPackages-1));
                if(test){
                    generateXML("RemovePackageGroup","Package "+ currentRemovePackageList.get(NumberofPackages-1) +" Removed from the the Group: "+currentGroup);
                } else{
                    generateXML("RemovePackageGroup","Package "+ currentRemovePackageList.get(NumberofPackages-1) +": Is Not Present or Invalid in the "+currentGroup+" Group");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether the user name matches USER_NAME_PATTERN.
     */
    private boolean isRegexValid(String username) {
        Matcher m;
        boolean flag = false;
        try {
            m = USER_NAME_PATTERN.matcher(username);
            flag = m.matches();
        } catch (PatternSyntaxException pse) {
        }
        return flag; 
    }

    private void broadcastEvent() {
        Log.d("MDMAdmin", "broadcastEvent() sending intent [com.symbol.osx.mdmadmin.MDMRESULT_COMPLETE]");
        Intent i = new Intent();
        i.setAction("com.symbol.osx.mdmadmin.MDMRESULT_COMPLETE");
        sendBroadcast(i);
    }

    public void CopyLogFileToSDCard() {

        String filename= "mdmscript";
        try{
            //create filename
            filename = getFilesDir().getAbsolutePath()+"/" + filename;

            // prepare script file
            File file = new File(filename);
            file.delete();
            file.createNewFile();
            FileWriter fstream = new FileWriter(file);                                 
            fstream.write("cat /data/system/log/multiuser.log > /mnt/sdcard/mdmadmin.log\n");
            fstream.write("cat /data/system/log/multiuser.log.old > /mnt/sdcard/mdmadmin.log.old\n");
            fstream.flush();
            fstream.close();            
        }catch (IOException e){
            Log.e("MDMAdmin", "CopyLogFileToSDCard IOEception exception!", e);
        } 

        try {
            if (mPrivilegedCommandRunner != null) {
                mPrivilegedCommandRunner.execute("/system/bin/sh "+ filename);
            } else {
                Log.e("MDMAdmin", "mPrivilegedCommandRunner is null!");
            }
        } catch (Exception e) {            
            Log.e("MDMAdmin", "CopyLogFileToSDCard mPrivilegedCommandRunner exception!", e);
        }
    }

    /**
     * Enables multi-user when muEnabled is 1, refusing while app lock is on.
     */
    private synchronized void enableMultiUserTag() {
        // Cleared first so that a success from an earlier call cannot be mistaken for this call's
        // result.
        gFlag = -1;

        if (muEnabled == 1) {
            // MultiUser cannot be enabled while AppLock is enabled
            try {
                if (mAppLockoutManager.isAppLockEnabled()) {
                    generateXML("MUEnable", "Cannot enable multiuser feature. Disable Applock feature to enable multiuser feature. ");
                } else {
                    // Since AppLock is disabled, go on and enable MultiUser, if it is not already enabled
                    try {
                        // Re-queries after enableMultiUser instead of trusting the call. If the
                        // feature still reads as disabled, nothing is reported and gFlag stays -1.
                        if (mMultiUserManager.isMultiUserEnabled() == false) {
                            mMultiUserManager.enableMultiUser();
                            if (mMultiUserManager.isMultiUserEnabled() == true) {
                                gFlag = 1;
                                generateXML("MUEnable", "MultiUser is enabled successfully ");
                            }
                        } else {
                            if (mMultiUserManager.isMultiUserEnabled()) {
                                gFlag = 1;
                                generateXML("MUEnable", "MultiUser is already enabled ");
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a status code instead of reporting: 0 when app lock reads as enabled afterwards, -2
     * when multi-user is off, and -1 when the enable did not take or a RemoteException occurred.
     * Being static, it can reach only the static managers.
     */
    private static int enableApplockTagStatic() {
        int status = -1;
        try {
            if (mMultiUserManager.isMultiUserEnabled()) {
                mAppLockoutManager.enableApplicationLock();	//perform action
                if (mAppLockoutManager.isAppLockEnabled()) {
                    Log.e("MDMAdmin", "Applock is enabled Successfully");
                    status = 0;
                } else {
                    Log.e("MDMAdmin", "Error Enabling Application Lock");
                }
            } else {
                status = -2;
                Log.e("MDMAdmin", "Error Enabling Application Lock, MU Manager is disabled");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;

    }

    /**
     * Disables app lock when mAppLockEnabled is 0, and only while multi-user is enabled.
     */
    private synchronized void disableApplockTag() {
        gFlag = -1;

        if (mAppLockEnabled == 0) {

            try {
                if (mMultiUserManager.isMultiUserEnabled() == true) {
                    try {
                        if (mAppLockoutManager.isAppLockEnabled()) {	//if applock is enabled
                            mAppLockoutManager.disableApplicationLock(); //perform action
                            if (mAppLockoutManager.isAppLockEnabled() == false) {
                                // gFlag becomes 1 only when the follow-up query confirms app lock
                                // is off. The already-disabled and refusal paths leave it at -1.
                                gFlag = 1;
                                generateXML("AppLockDisable", "Applock is disabled Successfully");
                            }
                        } else {
                            //if already disabled
                            generateXML("AppLockDisable", "Applock is already disabled");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                } else {
                    generateXML("disableApplock", "Cannot disable Applock feature. To disable Applock feature, multiuser feature must be enabled. ");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Disables multi-user when muEnabled is 0. The active user is captured beforehand, the feature
     * is disabled, and the device is then suspended and resumed. Unlike the other Tag methods, it
     * does not reset gFlag.
     */
    private synchronized void disableMultiUserTag() {

        if (muEnabled == 0) {
            try {
                if (mAppLockoutManager.isAppLockEnabled()) //if Applock is enabled
                    generateXML("MUDisable", "Cannot disable MultiUser. To disable multiuser feature, applock feature must be disabled. ");
                else {
                    try {
                        if (mMultiUserManager.isMultiUserEnabled() == true) {
                            // returns active user before disabling multi-user
                            String mActiveUser = mMultiUserManager.getActiveUser();
                            // disable Multi-user
                            muStatus = mMultiUserManager.disableMultiUser();
                            // A false result from disableMultiUser produces no report, but the
                            // pause and the suspend/resume below still run.
                            if (muStatus == true) {
                                generateXML("MUDisable", "MultiUser is Successfully Disabled ");
                            }

                            try {
                                // Pauses 1000 ms between disabling and suspending. The lock is
                                // held the whole time, so other synchronized actions wait.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            //suspend and resume the device
                            if (mActiveUser.length() > 0) {
                                Log.e("MDMAdmin", "active user is: " + mActiveUser);
                                mMultiUserManager.suspendDevice();
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mMultiUserManager.resumeDevice();
                            }
                            else {
                                mMultiUserManager.suspendDevice();
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mMultiUserManager.resumeDevice();
                                Log.e("MDMAdmin", "disableMultiUserTag: resume the device");
                            }
                        } else {
                            generateXML("MUDisable", "MultiUser is already Disabled ");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Enables app lock with no request field involved. Unlike enableApplockTagStatic, it reports
     * every outcome through generateXML, including failure when the follow-up query still reads
     * disabled.
     */
    private synchronized void enableAppLock() {
        appLockStatus = false;
        try {
            if (mMultiUserManager.isMultiUserEnabled() == true) {//Check if MU is enable on device
                // The state is read into appLockStatus so the same field can be reused for the
                // confirmation after enableApplicationLock.
                appLockStatus = mAppLockoutManager.isAppLockEnabled();
                if (appLockStatus == true) {	//Check applock is already enabled
                    generateXML("enableApplock", "AppLock is already enabled ");
                } else {
                    //Enabling the applock
                    mAppLockoutManager.enableApplicationLock();
                    appLockStatus = mAppLockoutManager.isAppLockEnabled();
                    if (appLockStatus == true) {
                        generateXML("enableApplock", "AppLock is enabled successfully ");
                    } else {
                        generateXML("enableApplock", "Unable to enable applock ");
                    }
                }
            } else {
                generateXML("applockEnable", "Cannot enbale applock feature. To enable applock feature, multiuser feature must be enabled.");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables multi-user when app lock is off, calling resumeDevice first and then
     * enableMultiUser. Both status fields are reset before the managers are queried.
     */
    private synchronized void enableMU() {
        appLockStatus = false;
        muStatus = false;
        try {
            muStatus = mMultiUserManager.isMultiUserEnabled();
            if (muStatus == false) {
                appLockStatus = mAppLockoutManager.isAppLockEnabled();
                if (appLockStatus == false) {
                    mMultiUserManager.resumeDevice();
                    mMultiUserManager.enableMultiUser();
                    // Success is judged by reading the state back, so a silent failure of
                    // enableMultiUser is reported as "Unable to enable multiuser".
                    muStatus = mMultiUserManager.isMultiUserEnabled();
                    if (muStatus) {
                        generateXML("MUEnable", "MultiUser is enabled successfully ");
                    } else {
                        generateXML("MUEnable", "Unable to enable multiuser ");
                    }
                } else {
                    generateXML("MUEnable", "Cannot enable multiuser feature. Disable Applock feature to enable multiuser feature. ");
                }
            } else {
                generateXML("MUEnable", "Multi User is Already Enabled ");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables app lock while multi-user is enabled, and reports the change, a failure, an
     * already-disabled state or a refusal. It does not read mAppLockEnabled or touch gFlag.
     */
    private synchronized void disableApplock() {
        appLockStatus = false;
        muStatus = false;
        try {
            muStatus = mMultiUserManager.isMultiUserEnabled();
            if (muStatus == true) //if MU is enabled
            {
                appLockStatus = mAppLockoutManager.isAppLockEnabled();
                if (appLockStatus == true) { //if applock is enabled
                    mAppLockoutManager.disableApplicationLock(); //then disable
                    appLockStatus = mAppLockoutManager.isAppLockEnabled();
                    if (appLockStatus == false) {
                        generateXML("disableApplock", "AppLock is Disabled ");
                    } else {
                        generateXML("disableApplock", "Unable to disable applock ");
                    }

                } else {
                    generateXML("disableApplock", "AppLock is already Disabled ");
                }
            } else {
                generateXML("disableApplock", "Cannot disable Applock feature. To disable Applock feature, multiuser feature must be enabled. ");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables multi-user when app lock is off, taking one of two device paths depending on
     * whether a user is logged in.
     */
    private synchronized void disableMU() {
        try {

            muStatus = mMultiUserManager.isMultiUserEnabled();
            if (muStatus == true) { // MU manager is enable
                appLockStatus = mAppLockoutManager.isAppLockEnabled();
                if (appLockStatus == true) { //AppLock is also enabled
                    generateXML("MUDisable", "Cannot disable MultiUser. To disable multiuser feature, applock feature must be disabled. ");
                } else {	//Applock is already disabled
                    String mActiveUser = mMultiUserManager.getActiveUser();
                    // An empty active user (length 0) means no one is logged in. That path
                    // suspends and immediately resumes the device; the logged-in path below only
                    // resumes.
                    if (mActiveUser.length() <= 0) {
                        mMultiUserManager.disableMultiUser();
                        muStatus = mMultiUserManager.isMultiUserEnabled();
                        // Nothing is reported, and no device call is made, when multi-user still
                        // reads as enabled after disableMultiUser.
                        if (!muStatus) {
                            mMultiUserManager.suspendDevice();
                            mMultiUserManager.resumeDevice();
                            generateXML("MUDisable", "MultiUser is Disabled ");
                            try {
                                // The 1500 ms pause comes after the report and holds the lock,
                                // delaying any next synchronized action.
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        mMultiUserManager.disableMultiUser();
                        muStatus = mMultiUserManager.isMultiUserEnabled();
                        if (!muStatus) {
                            mMultiUserManager.resumeDevice();
                            generateXML("MUDisable", "MultiUser is Disabled ");
                            try {
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } else { //Multi User is not enable
                generateXML("MUDisable", "Multi User is Already Disabled ");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs up to four independent hosts-file steps in a fixed order: add with IP, block, remove,
     * query. Each step is guarded by its own non-null field, so one call can perform several of
     * them.
     */
    private synchronized void actionEditableHosts() {
        try {
            String myTag;
            int retval;
            String[] ipVal = {""};
            //If HostName is Present then Ip address must be present, else error out
            if (mEditableHostNameStr != null && mEditableHostNameIpStr == null) {
                myTag = "EditableHostsFileAdd";
                generateXML(myTag, "Error: Add HostName IP tag is Missing for Hostname: " + mEditableHostNameStr);
            }

            if (mEditableHostNameIpStr != null) {
                myTag = "EditableHostsFileAdd";
                if (mEditableHostNameStr != null) {
                    retval = mMxAddonMananger.addToHostsFileWithIP(mEditableHostNameStr.trim(),
                            mEditableHostNameIpStr);
                    if (retval == 0) {
                        generateXML(myTag, "Successfully Added HostName: " + mEditableHostNameStr
                                + " With IP: " + mEditableHostNameIpStr);
                    } else {
                        generateXMLEditableHostErrorResult(myTag, retval, mEditableHostNameStr);
                    }
                } else {
                    generateXML(myTag, "Error: Add HostName tag is Missing for IP: " + mEditableHostNameIpStr);
                }
            }

            if (mEditableHostNameBlockStr != null) {
                myTag = "EditableHostsFileBlock";
                // Blocking goes through addToHostsFile with true as the second argument. Success
                // again means a return of 0.
                retval = mMxAddonMananger.addToHostsFile(mEditableHostNameBlockStr.trim(), true);
                if (retval == 0) {
                    generateXML(myTag, "Successfully Blocked HostName: " + mEditableHostNameBlockStr);
                } else {
                    generateXMLEditableHostErrorResult(myTag, retval, mEditableHostNameBlockStr);
                }
            }

            if (mEditableHostRemoveStr != null) {
                myTag = "EditableHostsFileRemove";
                retval = mMxAddonMananger.removeFromHostsFile(mEditableHostRemoveStr.trim());
                if (retval == 0) {
                    generateXML(myTag, "Successfully Removed HostName: " + mEditableHostRemoveStr);
                } else {
                    generateXMLEditableHostErrorResult(myTag, retval, mEditableHostRemoveStr);
                }
            }

            if (mEditableHostIpQueryStr != null) {
                myTag = "EditableHostsFileQuery";
                // ipVal is a one-element array that the service fills as an out-parameter; it
                // starts as "", and ipVal[0] is read only when the return is 0.
                retval = mMxAddonMananger.getIpFromHostsFile(mEditableHostIpQueryStr.trim(), ipVal);
                if (retval == 0) {
                    generateXML(myTag, "Found HostName(" + mEditableHostIpQueryStr + ") with IP Address: " + ipVal[0]);
                } else {
                    generateXMLEditableHostErrorResult(myTag, retval, mEditableHostIpQueryStr);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a nonzero hosts-file return code into a report under the caller's tag. The hostname
     * appears only in the messages for -20 to -23 and -25. Unlisted codes fall to the default, so
     * -7 yields "Error: Unknown Reason (ErrorCode#-7)".
     */
    private void generateXMLEditableHostErrorResult(String tag, int retval, String hostName) {
        switch (retval) {
            case -25:
                generateXML(tag, "Error: Permission denied for Hostname(" + hostName + ")");
                break;
            case -100:
                generateXML(tag, "Error: Connecting to Service");
                break;
            case -24:
                generateXML(tag, "Error: Hosts File is absent");
                break;
            case -23:
                generateXML(tag, "Error: IP Address of HostName(" + hostName + ") could not be Determined");
                break;
            case -22:
                generateXML(tag, "Error: HostName(" + hostName + ") is already added to hosts file");
                break;
            case -21:
                generateXML(tag, "Error: HostName(" + hostName + ") is not added to hosts file");
                break;
            case -20:
                generateXML(tag, "Error: Hostname(" + hostName + ") is Invalid");
                break;

            default:
                generateXML(tag, "Error: Unknown Reason (ErrorCode#" + retval + ")");
                break;
        }
    }

    /**
     * Sends the threat broadcast only when mThreatEnable is 1, substituting "Empty Message" when
     * no message is set. The success report follows sendBroadcast without any confirmation of
     * delivery.
     */
    private synchronized void actionThreatDetection() {
        if (1 == mThreatEnable) {
            Intent threatIntent = new Intent();
            threatIntent.setAction("com.symbol.osx.mdmadmin.GOT_MDM_CONSOLE");
            if (mThreatMessage != null) {
                threatIntent.putExtra("msg", mThreatMessage);
            } else {
                threatIntent.putExtra("msg", "Empty Message");
            }
            sendBroadcast(threatIntent);
            generateXML("ThreatDetection", "MDM Console Threat Broadcast is sent Successfully");
        }
    }

    /**
     * Handles three independent requests in order: a status report, a lock, and an unlock check.
     * The status block runs first, so its report shows the state before any lock in the same call.
     * With multi-user on, "locked" means no active user; with it off, it means the keyguard is
     * locked and secure.
     */
    private synchronized void actionLockDevice() {

        if(true == mLockDeviceStatus) {
            try {
                if(mMultiUserManager.isMultiUserEnabled()) {//multiuser is enabled on device
                    if(mMultiUserManager.getActiveUser().isEmpty()) {
                        generateXML("LockDeviceSettingStatus", "Device is Locked: Multiuser is enabled, No user is logged in");
                    } else {
                        generateXML("LockDeviceSettingStatus", "Device is not Locked: Multiuser is enabled, User is logged in");
                    }
                } else { //MU is disabled
                    //Check if Secure Keyguard[PIN/Pattern/Password] is Enabled on the device
                    KeyguardManager myKm = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    boolean secKey = myKm.isKeyguardSecure();
                    if(myKm.isKeyguardLocked()) {
                        if(secKey)
                            generateXML("LockDeviceSettingStatus", "Device is Locked: Secure Keyguard is Enabled");
                        else
                            generateXML("LockDeviceSettingStatus", "Device is not Locked: Please enable Secure Keyguards like PIN, Pattern, Password");
                    } else if(secKey)
                        generateXML("LockDeviceSettingStatus", "Device is not Locked: Secure Keyguard is Enabled");
                    else
                        generateXML("LockDeviceSettingStatus", "Device is not Locked: Please enable Secure Keyguards like PIN, Pattern, Password");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if(1 == mLockDeviceEnable) {
            try {
                if(mMultiUserManager.isMultiUserEnabled()) {//multiuser is enabled on device
                    if(mMultiUserManager.getActiveUser().isEmpty()) {
                        generateXML("LockDeviceSetting", "Device is already Locked: Multiuser is enabled, No user is logged in");//already locked
                    } else {
                        // Locking under multi-user means logging the current user out; success
                        // depends only on the boolean from logout.
                        if (mMultiUserManager.logout())
                            generateXML("LockDeviceSetting", "Device is Locked successfully: Multiuser is enabled, No user is logged in");
                        else
                            generateXML("LockDeviceSetting", "Could not Lock Device: Error logging out user");
                    }
                } else { //MU is disabled
                    //Check if Secure Keyguard[PIN/Pattern/Password] is Enabled on the device
                    KeyguardManager myKm = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    boolean secKey = myKm.isKeyguardSecure();
                    if(myKm.isKeyguardLocked()) {
                        if(secKey)
                            generateXML("LockDeviceSetting", "Device is already Locked: Secure Keyguard is Enabled");
                        else
                            generateXML("LockDeviceSetting", "Could not Lock Device: Please enable Secure Keyguards like PIN, Pattern, Password");
                    }  //means device is unlocked currently
                    else if(secKey) {
                        // A locked but insecure keyguard is treated as not locked, so only an
                        // unlocked device with a secure keyguard is locked here. lockNow is
                        // followed by a 2000 ms wait and then resumeDevice.
                        mMultiUserManager.lockNow();
                        // Any exception during the wait, not only InterruptedException, is
                        // ignored, and the resume still runs.
                        try { Thread.sleep(2000); }catch(Exception e){}
                        mMultiUserManager.resumeDevice();
                        generateXML("LockDeviceSetting", "Device is Locked Successfully: Secure Keyguard is Enabled");
                    } else
                        generateXML("LockDeviceSetting", "Could not Lock Device: Please enable Secure Keyguards like PIN, Pattern, Password");
                }
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        }

        // This block never unlocks the device. It only reports whether the device is already
        // unlocked or must be unlocked by the user.
        if(0 == mLockDeviceEnable) {
            try {
                if(mMultiUserManager.isMultiUserEnabled()) {//multiuser is enabled on device
                    if(mMultiUserManager.getActiveUser().isEmpty()) {
                        generateXML("LockDeviceSetting", "Unlock Device is not Supported: Multiuser is enabled, Please login with your credentials");
                    } else {
                        generateXML("LockDeviceSetting", "Device is already Unlocked: Multiuser is enabled, user is logged in");
                    }
                } else { //MU is disabled
                    //Check if Secure Keyguard[PIN/Pattern/Password] is Enabled on the device
                    KeyguardManager myKm = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    boolean secKey = myKm.isKeyguardSecure();
                    if(myKm.isKeyguardLocked()) {
                        if(secKey)
                            generateXML("LockDeviceSetting", "Unlock Device is not Supported: Please unlock with Secure Keyguard passcode");
                        else
                            generateXML("LockDeviceSetting", "Unlock Device is not Supported: Please enable Secure Keyguards like PIN, Pattern, Password");
                    }  //means device is unlocked currently
                    else if(secKey)
                        generateXML("LockDeviceSetting", "Device is already Unlocked");
                    else
                        generateXML("LockDeviceSetting", "Device is already Unlocked: Please enable Secure Keyguards like PIN, Pattern, Password");
                }
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Does nothing and reports nothing, but is synchronized like the other action entry points.
	 */
	private synchronized void actionNfcSetting()     {

		return;
	}

	/**
	 * Runs three independent steps in order: status report, enable, then password update. Each
	 * step is gated by its own field, so one request can trigger any combination of them, and each
	 * step re-reads the encryption state from secure storage (0 encrypted, 1 not).
	 */
	private synchronized void actionPhoneEncryption(){

		if(1 == mPhoneEncryptionStatus)
		{
			//Report the status of the Phone Encryption
			if(mSecureStorage.getPhoneEncryptionState() == 0)
			{
				// 0 means yes Phone is Encrypted
				generateXML ("PhoneEncryptionStatus", "Phone is Encrypted");
			}
			// A state other than 0 or 1 matches neither check, so no status message is produced.
			if(mSecureStorage.getPhoneEncryptionState() == 1)
			{
				// 1 means no Phone is NOT Encrypted
				generateXML ("PhoneEncryptionStatus", "Phone is NOT Encrypted");
			}
		}

		if(1 == mPhoneEncryptionEnable)
		{
			if(mPhoneEncryptionPassword != null)
			{
				// Encryption starts only when a password is set and the state is not 0. For
				// example, state 1 with a password reports the start message first and then calls
				// encryptPhone.
				if(mSecureStorage.getPhoneEncryptionState() == 0)
				{
					generateXML ("PhoneEncryption", "Phone is Already Encrypted");
				}
				else
				{
					generateXML ("PhoneEncryption", "Phone Encryption Started, Device will Reboot soon");
					mSecureStorage.encryptPhone(mPhoneEncryptionPassword);
				}
			}
			else
			{
				generateXML ("PhoneEncryption", "Error: Cannot encrypt, Password is Missing");
			}
		}
		else if(mPhoneEncryptionEnable == 0)
		{
			generateXML ("PhoneEncryption", "Disable Phone Encryption is not Supported");
		}

		// The password update does not depend on mPhoneEncryptionEnable and is tried only on an
		// encrypted phone (state 0). An updatePhoneEncryptionPassword result of 0 counts as
		// success; any other value counts as failure.
		if(mPhoneEncryptionUpdatePassword != null)
		{
			if(mSecureStorage.getPhoneEncryptionState() == 0)
			{
				if(0 == mSecureStorage.updatePhoneEncryptionPassword(mPhoneEncryptionUpdatePassword))
				{
					generateXML ("PhoneEncryption", "Phone Encryption Update Password is Successful");
				}
				else
				{
					generateXML ("PhoneEncryption", "Error: Phone Encryption Update Password Failed");
				}
			}
			else
			{
				generateXML ("PhoneEncryption", "Phone is NOT Encrypted - Cannot Update Password");
			}
		}

	}

	/**
	 * Status reports always run before block or unblock requests, so a status asked for in the
	 * same request shows the state before that request's changes.
	 */
	private synchronized void actionDataCapture()     {

		actionDataCaptureStatus();
		actionDataCaptureControl();
		return;
	}

	/**
	 * Maps add-on service codes -1 to Absent, 1 to Blocked, and everything else, including 0, to
	 * Enabled. For example, front 0 and back -1 give "Front Camera is Enabled, Back Camera is
	 * Absent". One flag reports both cameras in one message.
	 */
	private void actionDataCaptureStatus()
	{
		//Report the status of the Data Capture devices
		if(1 == mDataCaptureCamStatus) {
			// A RemoteException is only printed, so no status message is produced for that item.
			try {
				int FCamStatus = mMxAddonMananger.getFrontCameraStatus();
				int BCamStatus = mMxAddonMananger.getBackCameraStatus();
				String FCamStatusStr = "";
				String BCamStatusStr = "";

				switch (FCamStatus)
				{
					case -1:
						FCamStatusStr = "Absent";
						break;
					case 1:
						FCamStatusStr = "Blocked";
						break;
					default:
						FCamStatusStr = "Enabled";
				}

				switch (BCamStatus)
				{
					case -1:
						BCamStatusStr = "Absent";
						break;
					case 1:
						BCamStatusStr = "Blocked";
						break;
					default:
						BCamStatusStr = "Enabled";
				}

				generateXML ("DataCaptureCameraStatus", "Front Camera is "+FCamStatusStr+", Back Camera is "+ BCamStatusStr);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		// Imager status uses the same code mapping as the cameras.
		if(1 == mDataCaptureImgStatus)
		{
			try {
				int ImgStatus = mMxAddonMananger.getImagerStatus();
				String ImgStatusStr = null;

				switch (ImgStatus)
				{
					case -1:
						ImgStatusStr = "Absent";
						break;
					case 1:
						ImgStatusStr = "Blocked";
						break;
					default:
						ImgStatusStr = "Enabled";
				}

				generateXML ("DataCaptureImagerStatus", "Imager is "+ImgStatusStr);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}	
	}

	/**
	 * Each branch reads the current status first and calls the add-on service only when the state
	 * would change: blocking acts only on 0, and unblocking acts only on 1. A status outside -1..1
	 * yields a service-error message, and a RemoteException yields no message at all.
	 */
	private void actionDataCaptureControl()
	{
		// Status values: -1 absent, 0 enabled, 1 blocked
		//Block item if asked to do so
		if(1 == mDataCaptureFCamBlock) {
			try {
				int FCamStatus = mMxAddonMananger.getFrontCameraStatus();
				switch (FCamStatus)
				{
					case -1:
						generateXML ("DataCapture", "Error Blocking: Front Camera is Absent");
						break;
					case 0:
						// The boolean result of blockFrontCamera(true) decides between the success
						// and error messages.
						if(mMxAddonMananger.blockFrontCamera(true)) {
							generateXML ("DataCapture", "Front Camera is Blocked Successfully");
						} else {
							generateXML ("DataCapture", "Error Blocking: Front Camera");
						}
						break;
					case 1:
						generateXML ("DataCapture", "Front Camera is already blocked");
						break;
					default :
						generateXML ("DataCapture", "Service Error Blocking: Front Camera");
				}				
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		//Unblock item if asked to do so
		if(0 == mDataCaptureFCamBlock) {
			try {
				int FCamStatus = mMxAddonMananger.getFrontCameraStatus();
				switch (FCamStatus)
				{
					case -1:
						generateXML ("DataCapture", "Error Enabling: Front Camera is Absent");
						break;
					case 0:
						generateXML ("DataCapture", "Front Camera is already Enabled");
						break;
					case 1:
						// Passing false to blockFrontCamera lifts the block.
						if(mMxAddonMananger.blockFrontCamera(false)) {
							generateXML ("DataCapture", "Front Camera is Enabled Successfully");
						} else {
							generateXML ("DataCapture", "Error Enabling: Front Camera");
						}
						break;
					default :
						generateXML ("DataCapture", "Service Error Enabling: Front Camera");
				}				
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		//Block item if asked to do so
		if(1 == mDataCaptureBCamBlock) {
			try {
				int BCamStatus = mMxAddonMananger.getBackCameraStatus();
				switch (BCamStatus)
				{
					case -1:
						generateXML ("DataCapture", "Error Blocking: Back Camera is Absent");
						break;
					case 0:
						if(mMxAddonMananger.blockBackCamera(true)) {
							generateXML ("DataCapture", "Back Camera is Blocked Successfully");
						} else {
							generateXML ("DataCapture", "Error Blocking: Back Camera");
						}					
						break;
					case 1:
						generateXML ("DataCapture", "Back Camera is already blocked");
						break;
					default :
						generateXML ("DataCapture", "Service Error Blocking: Back Camera");
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		//Unblock item if asked to do so
		if(0 == mDataCaptureBCamBlock) {
			try {
				int BCamStatus = mMxAddonMananger.getBackCameraStatus();
				switch (BCamStatus)
				{
					case -1:
						generateXML ("DataCapture", "Error Enabling: Back Camera is Absent");
						break;
					case 0:
						generateXML ("DataCapture", "Back Camera is already Enabled");
						break;
					case 1:
						if(mMxAddonMananger.blockBackCamera(false)) {
							generateXML ("DataCapture", "Back Camera is Enabled Successfully");
						} else {
							generateXML ("DataCapture", "Error Enabling: Back Camera");
						}
						break;
					default :
						generateXML ("DataCapture", "Service Error Enabling: Back Camera");
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		// The imager follows the same read-then-change pattern through blockImager.
		if(1 == mDataCaptureImgBlock) {
			try {
				int ImgStatus = mMxAddonMananger.getImagerStatus();
				switch (ImgStatus)
				{
					case -1:
						generateXML ("DataCapture", "Error Blocking: Imager is Absent");
						break;
					case 0:
						if(mMxAddonMananger.blockImager(true)) {
							generateXML ("DataCapture", "Imager is Blocked Successfully");
						} else {
							generateXML ("DataCapture", "Error Blocking: Imager");
						}
						break;
					case 1 :
						generateXML ("DataCapture", "Imager is already blocked");
						break;
					default :
						generateXML ("DataCapture", "Service Error Blocking: Imager");
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		if(0 == mDataCaptureImgBlock) {
			try {
				int ImgStatus = mMxAddonMananger.getImagerStatus();
				switch (ImgStatus)
				{
					case -1:
						generateXML ("DataCapture", "Error Enabling: Imager is Absent");
						break;
					case 0:
						generateXML ("DataCapture", "Imager is already Enabled");
						break;
					case 1 :
						if(mMxAddonMananger.blockImager(false)) {
							generateXML ("DataCapture", "Imager is Enabled Successfully");
						} else {
							generateXML ("DataCapture", "Error Enabling: Imager");
						}
						break;
					default :
						generateXML ("DataCapture", "Service Error Enabling: Imager");
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return;
	}

	/**
	 * Reads keys "1" through "size" by position, each expected to hold a string list. For example,
	 * a bundle with keys "1" and "3" has size 2, so key "3" is never read and key "2" logs a null.
	 */
	private void printThreatActionBundle(Bundle threatdetection) {
		int size = threatdetection.size();
		Log.i("MDMAdmin", "sizeof bundle:" + size);
		for(int i=1;i <= size;i++) {
			ArrayList<String> temp = threatdetection.getStringArrayList(Integer.toString(i));
			if(temp!=null){
				Log.i("MDMAdmin", "Bundle key ="+i +" ActionData size=" + temp.size());
				for(int y=0;y<temp.size();y++) {
					Log.i("MDMAdmin", "Value["+y+"]=" + temp.get(y));
				}
			}
			else {
				Log.i("MDMAdmin", "got null string array in bundle");
			}

		}
	}

	/**
	 * Runs getprop as a child process and takes the first output line as the model. That line is
	 * returned untrimmed only when its trimmed form equals the one recognised model string; any
	 * other answer returns the default name, including an exec failure, which leaves the empty
	 * response.
	 */
	private String findDeviceName()	{
		String device = "Nimbus";
		String getprop_response = "";
		String command = "/system/bin/getprop ro.product.model";
		try {
			Process proc = Runtime.getRuntime().exec(command);
			BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			getprop_response = reader.readLine();
			Log.i("MDMAdmin", "Got getprop response:"+getprop_response);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("MDMAdmin", "Got Error response:"+getprop_response);
		}
		if(!getprop_response.trim().equals("Blaze")) {
			device = "Nimbus";
			Log.i("MDMAdmin", "Got device response "+device);
		}
		else {
			device = getprop_response;
			Log.i("MDMAdmin", "Got Blaze device");
		}
		return device;
	}

	/**
	 * Flags 0 requests no UI or sound feedback. The value is passed straight through, so
	 * AudioManager applies the range limits.
	 */
	private void setStreamVolume(int streamtype,int value) {
		AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		audioManager.setStreamVolume(streamtype, value,0);
	}

	/**
	 * Runs on a binder thread and forwards only the return code, not the package name, so the
	 * handler cannot tell which package a result is for. mHandler must be non-null by the time the
	 * callback arrives.
	 * Reports delete results through the same mHandler path, so both primitives share the same
	 * result fields.
	 */
	class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
		@Override
		public void packageDeleted(String packageName, int returnCode) {
			Message msg = mHandler.obtainMessage();
		    msg.arg1 = returnCode;
		    mHandler.sendMessage(msg);
		}
	}

	/**
	 * Hands install results to mHandler the same way the delete observer does.
	 * Runs on a binder thread. Instead of changing fields directly, it hands the return code to
	 * mHandler, so the result and the flag are updated together on one thread.
	 */
	class PackageInstallObserver extends IPackageInstallObserver.Stub {
		@Override
		public void packageInstalled(String packageName, int returnCode) {
			// obtainMessage reuses a pooled Message that already targets mHandler.
			Message msg = mHandler.obtainMessage();
		    msg.arg1 = returnCode;
		    mHandler.sendMessage(msg);
		}
	}

	/**
	 * Binds every helper with BIND_AUTO_CREATE and ANDs the results, so the method returns true
	 * only if every bindService call returned true. A SecurityException is printed and leaves
	 * bResult as it was for that helper.
	 */
	private boolean bindServices() {
		boolean bResult = true;		

		try {
			//return error if it doesnt exist
			bResult=bindService(new Intent(IPrivilegedCommandRunner.class.getName()), mProxyRunnerConnection, 
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}

		// The multi-user and add-on bindings use literal action strings instead of interface class
		// names.
		try {
			//return error if it doesnt exist
			bResult&=bindService(new Intent("com.symbol.osx.proxyframework.IMultiUserManager"), mMultiUserConnection, 
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}

		try {
			//return error if it doesnt exist
			bResult&=bindService(new Intent(IAppLockoutService.class.getName()), mAppLockoutConnection,
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}

		try {
			//return error if it doesnt exist
			bResult&=bindService(new Intent(ICertInstallerService.class.getName()), mCertInstallerConnection,
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}

		try {
			//return error if it doesnt exist
			bResult&=bindService(new Intent(IAppInstallerService.class.getName()), mAppInstallerConnection,
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}

		try {
			//return error if it doesnt exist
			bResult&=bindService(new Intent(IHomeScreenDefaultService.class.getName()), mdefaultHomeScreenConnection, 
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}

		try {
			//return error if it doesnt exist
			bResult&=bindService(new Intent(IBluetoothModeChangeService.class.getName()), mBTModeChangeConnection, 
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}

		try {
			//return error if it doesnt exist
			bResult&=bindService(new Intent(ISettingsService.class.getName()), mSettingServiceConnection, 
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}

		try {
			//return error if it doesnt exist
			bResult&=bindService(new Intent(IThreatDetectionService.class.getName()), mThreatDetectionConnection, 
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}


		try {
			//return error if it doesnt exist
			bResult&=bindService(new Intent("com.symbol.osx.proxyframework.IMxAddonServiceManager"), mMxAddonConnection, 
					Context.BIND_AUTO_CREATE);
		}
		catch(SecurityException e){
			e.printStackTrace();
		}


		// A secure storage start failure is only logged and does not change the returned result.
		if( false == mSecureStorage.startService(getApplicationContext())) {
			Log.e("MDMAdmin", "Cannot Bind To Secure Storage Service");			
		}

		return bResult;
	}

	/**
	 * Unbinds each helper whose proxy field is non-null, using the connection object given to
	 * bindService. The settings binding is keyed on mSecureStorage.
	 */
	private void unbindServices() {
		if(mPrivilegedCommandRunner!=null) {
			unbindService(mProxyRunnerConnection);
		}
		if(mMultiUserManager != null) {
			unbindService(mMultiUserConnection);
		}
		if(mAppLockoutManager != null) {
			unbindService(mAppLockoutConnection);
		}
		if(mCertInstaller!=null) {
			unbindService(mCertInstallerConnection);
		}
		if(mAppInstaller!=null) {
			unbindService(mAppInstallerConnection);
		}
		if(mdefaultHomeScreen!=null) {
			unbindService(mdefaultHomeScreenConnection);
		}
		if(mBTModeChange !=null) {
			unbindService(mBTModeChangeConnection);
		}
		if(mMxAddonMananger !=null) {
			unbindService(mMxAddonConnection);
		}
		if(mSecureStorage != null) {
			unbindService(mSettingServiceConnection);
		}
		if(mThreatDetectionService != null) {
			unbindService(mThreatDetectionConnection);
		}
	}

	/**
	 * Polls every 40 ms while any listed proxy is still null; an interrupt only ends the current
	 * sleep. Afterwards it returns true only if every listed proxy is non-null.
	 */
	private boolean waitForServiceConnection() {
		Log.i("MDMAdmin", "+waitForServiceToBeReady");
		while(mMultiUserManager==null||mAppLockoutManager==null||mCertInstaller==null||mAppInstaller==null
				||mPrivilegedCommandRunner==null||mBTModeChange==null||mdefaultHomeScreen==null
				||mThreatDetectionService == null || mMxAddonMananger == null) {
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
			}
		}
		if(mMultiUserManager!=null&&mPrivilegedCommandRunner!=null&&mAppLockoutManager!=null&&
  			mCertInstaller!=null&&mAppInstaller!=null&&mdefaultHomeScreen!=null
  			&&mBTModeChange!=null && mMxAddonMananger!=null && mThreatDetectionService!=null
  			&& mSecureStorage != null) {
			return true;
		}
		return false;
	}

	/**
	 * Toasts must be shown from a thread with a Looper, so this runnable captures the text so it
	 * can be posted to such a thread.
	 */
	private class ToastMessageRunner implements Runnable {
		String mMessage = null;
		public ToastMessageRunner(String message) {
			mMessage=message;
		}
		@Override
		public void run() {
			Toast.makeText(getApplicationContext(),mMessage, Toast.LENGTH_SHORT).show();
		}		
	}
}
