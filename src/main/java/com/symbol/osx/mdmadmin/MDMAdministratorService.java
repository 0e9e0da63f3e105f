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

/**
 * The connection callbacks, the init thread and the install helpers all read and write the fields
 * of one instance, often from different threads, so cross-thread flags here are volatile.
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
	private static IMultiUserManager mMultiUserManager = null;

	/** PrivilegedCommandRunner service object */
	private static IPrivilegedCommandRunner mPrivilegedCommandRunner;

	/** App lock out service object */
	private static IAppLockoutService mAppLockoutManager = null;

	/**
	 * Static, so a single timer slot is shared by every instance of the service; it is null until
	 * a timer is created.
	 */
	private static Timer mTimerAppLockEnabled = null;

	/** App lock out service timer result */
	private static int mTimerAppLockEnabledResult = -1;

	/* Package Name for Simple APK used for installation */
	private static String SIMPLE_PACKAGE_NAME = "/mnt/sdcard/Download/Test.apk";
	/* Filepath to store the Package Name */
	private static String filePath = null;

	/* ID of the foreground notification */
	private int mForegroundNotifyID = R.string.app_name;

	/* Flag for tracking the status of the notification */
	private int gFlag = -1;

	/* Notification Manager for handling the notification created */
	private NotificationManager mNotifyManager = null;

	/* BroadCast Receiver for handling intents */
	private BroadcastReceiver mRequestReceiver = null;

	/* Regex pattern for names of 1 to 16 characters */
	private static final Pattern EMPTY_LINE_PATTERN = Pattern
			.compile("[+@a-zA-Z0-9_-]{1,16}$");
	private static final Pattern IPADDRESS_PATTERN = Pattern
			.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." // 1-3 digits
			// for each
			// number
					+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
					+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
					+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");

	/* Service for accessing installer service */
	private ICertInstallerService mCertInstaller = null;

	/* Service for accessing installer service */
	private IAppInstallerService mAppInstaller = null;

	/**
	 * Set by mdefaultHomeScreenConnection and set to null again when that service disconnects.
	 */
	private IHomeScreenDefaultService mdefaultHomeScreen = null;

	/** Bluetooth Mode Change service object */
	private IBluetoothModeChangeService mBTModeChange = null;
	
	/**
	 * The field name keeps its misspelling, and the add-on connection callback uses the same
	 * spelling.
	 */
	private IMxAddonServiceManager mMxAddonMananger = null;
	
	private ISettingsService mSettingService = null;

	/**
	 * Starts null and holds an Intent kept for later use.
	 */
	private Intent mInitialIntent = null;
	
	/**
	 * Non-null only while mThreatDetectionConnection is connected.
	 */
	private IThreatDetectionService mThreatDetectionService = null;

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

	/**
	 * The int flags in this class start at -1 rather than the int default of 0.
	 */
	int muEnabled = -1;

	int mAppLockEnabled = -1;

	/**
	 * Volatile so a write from one thread is visible to a status check running on another thread.
	 */
	volatile boolean muStatus = false;

	/**
	 * Volatile for the same cross-thread visibility as muStatus.
	 */
	volatile boolean appLockStatus = false;

	int mDSEnabled = -1;

	/* Boolean to store if the device needs to be rebooted */
	boolean rebootDevice = false;

	/* rebootDevice flag for appLockEnableList and appLockEnableListCh */
	boolean rebootDeviceAppLockKeyChanged = false;

	/* adminLogout flag to stop the MDM Admin */
	boolean needLogout = false;

	/* Boolean to store if the delete User Data needs to be enabled/disabled */
	int mDeleteAllUserData = -1;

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

	/* Boolean to set mode for App Signature Verification */
	int mSetAppVerifySignMode = -1;

	/* Boolean to get mode for App Signature Verification */
	int mGetAppVerifySignMode = -1;

	/* For storing package name for allowing installation of system app */
	String mAllowInstallAppPackageName = null;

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

	/* Variable to store the Complex Password Status */
	boolean mComplexPasswdStatus = false;

	/* Variable to store the Complex Password Enable flag */
	int mComplexPasswdEnable = -1;

	/* Variable to store the Password History Status */
	int mPasswdHistoryStatus = -1;

	/* Variable to store the Password History Enable flag */
	int mPasswdHistoryEnable = -1;

	/* Variable to store the Password History Count */
	int mPasswdHistoryCount = -1;

	/* Variable to store the lock device Status */
	boolean mLockDeviceStatus = false;

	/* Variable to store the Lock Device Enable flag */
	int mLockDeviceEnable = -1;

	/* Variable to store the Phone Encryption Password */
	String mPhoneEncryptionPassword = null;
	/**
	 * Kept apart from mPhoneEncryptionPassword, so the current and the updated password can be
	 * held at the same time.
	 */
	String mPhoneEncryptionUpdatePassword = null;

	/* Variable to store the Phone Encryption Enable flag */
	int mPhoneEncryptionEnable = -1;

	/* Variable to store the Phone Encryption state */
	int mPhoneEncryptionStatus = -1;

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

	/* Variable to store the Host Name */
	String mEditableHostNameStr = null;
	/**
	 * Host-name related strings for removal, IP query, blocking and name-to-IP mapping; each stays
	 * null until it is assigned.
	 */
	String mEditableHostRemoveStr = null;
	String mEditableHostIpQueryStr = null;
	String mEditableHostNameBlockStr = null;
	String mEditableHostNameIpStr = null;

	/**
	 * Starts at -1 with no threat message set.
	 */
	int mThreatEnable = -1;
	String mThreatMessage = null;
	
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
	 */
	private final SecureStorageManager mSecureStorage = new SecureStorageManager();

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
	 * Runs on a binder thread. Instead of changing fields directly, it hands the return code to
	 * mHandler, so the result and the flag are updated together on one thread.
	 */
	class PackageInstallObserver extends IPackageInstallObserver.Stub {
		public void packageInstalled(String packageName, int returnCode) {
			// obtainMessage reuses a pooled Message that already targets mHandler.
			Message msg = mHandler.obtainMessage();
			msg.arg1 = returnCode;
			mHandler.sendMessage(msg);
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
	 * Reports delete results through the same mHandler path, so both primitives share the same
	 * result fields.
	 */
	class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
		public void packageDeleted(String packageName, int returnCode) {
			Message msg = mHandler.obtainMessage();
			msg.arg1 = returnCode;
			mHandler.sendMessage(msg);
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
			mAppLockoutConnection = null;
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

}
