/*
 * An Android service that acts on device-management requests. Integer flag fields select which
 * phone-encryption and data-capture actions run, and each action reads or changes device state
 * through a bound helper-service proxy or the secure storage manager. Every outcome is reported as
 * a key and message pair through generateXML. bindServices binds each helper by an intent named
 * after its interface, and unbindServices releases a binding only when the matching proxy field is
 * non-null. Package install and delete results arrive on binder threads and are passed to mHandler
 * as the message arg1 value.
 */
package com.symbol.osx.mdmadmin;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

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
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MDMAdministratorService extends Service {
	
	/**
	 * Static, so these proxies are shared by every instance of the service in the process, unlike
	 * the instance proxies below.
	 */
	private static IMultiUserManager mMultiUserManager  = null;
	private static IPrivilegedCommandRunner mPrivilegedCommandRunner = null;
	private static  IAppLockoutService mAppLockoutManager = null;
	private ICertInstallerService  mCertInstaller = null;
	private IAppInstallerService mAppInstaller = null;
	private IHomeScreenDefaultService mdefaultHomeScreen = null;
	private IBluetoothModeChangeService mBTModeChange = null;
	private IMxAddonServiceManager mMxAddonMananger = null;
	private IThreatDetectionService mThreatDetectionService = null;
	Handler mHandler;
	/**
	 * Password fields stay null unless a request supplies one, and null turns off the encrypt and
	 * update-password branches.
	 */
	String mPhoneEncryptionPassword = null;
	String mPhoneEncryptionUpdatePassword = null;
	/**
	 * Request flags: -1 means not requested, 1 means report, enable or block, and 0 means disable
	 * or unblock; the action methods act on no other value.
	 */
	int mPhoneEncryptionEnable = -1;
	int mPhoneEncryptionStatus = -1;
	int mDataCaptureCamStatus = -1;
	int mDataCaptureFCamBlock = -1;
	int mDataCaptureBCamBlock = -1;
	int mDataCaptureImgStatus = -1;
	int mDataCaptureImgBlock = -1;
	/**
	 * Final, so it is set once per instance; the encryption actions, bindServices and
	 * unbindServices all read it.
	 */
	private final SecureStorageManager mSecureStorage;
	/**
	 * There is one connection per helper; unbindServices must pass back the same object that
	 * bindServices passed to bindService to release that binding.
	 */
	private ServiceConnection mMultiUserConnection;
	private ServiceConnection mProxyRunnerConnection;
	private ServiceConnection mAppLockoutConnection;
	private ServiceConnection mCertInstallerConnection;
	private ServiceConnection mAppInstallerConnection;
	private ServiceConnection mdefaultHomeScreenConnection;
	private ServiceConnection mBTModeChangeConnection;
	private ServiceConnection mMxAddonConnection;
	private ServiceConnection mSettingServiceConnection;
	private ServiceConnection mThreatDetectionConnection;
	     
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
	 */
	class PackageInstallObserver extends IPackageInstallObserver.Stub {
		@Override
		public void packageInstalled(String packageName, int returnCode) {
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
	 * Polls every 40 ms while any checked field is non-null; an interrupt only ends the current
	 * sleep. Afterwards it returns true only if every listed field is non-null.
	 */
	private boolean waitForServiceConnection() {
		Log.i("MDMAdmin", "+waitForServiceToBeReady");
		while(mMultiUserManager!=null||mAppLockoutManager!=null||mCertInstaller!=null||mAppInstallerConnection!=null
				||mPrivilegedCommandRunner!=null||mBTModeChange!=null||mdefaultHomeScreenConnection!=null
				||mThreatDetectionConnection != null || mMxAddonConnection != null) {
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
			}
		}
		if(mMultiUserConnection!=null&&mPrivilegedCommandRunner!=null&&mAppLockoutManager!=null&&
  			mCertInstaller!=null&&mAppInstallerConnection!=null&&mdefaultHomeScreenConnection!=null
  			&&mBTModeChange!=null && mMxAddonConnection!=null && mThreatDetectionConnection!=null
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
