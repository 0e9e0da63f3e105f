package com.symbol.osx.mdmadmin;

import android.app.Service;
import android.os.RemoteException;
import android.util.Log;
import com.symbol.osx.proxyframework.ICertInstallerService;
import com.symbol.osx.threatdetectionservice.IThreatDetectionService;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public class MDMAdministratorService extends Service {

	private static String filePath = null;	
	File vThreatConfigFile;

	private ICertInstallerService mCertInstaller = null;
	private IThreatDetectionService mThreatDetectionService = null;

	File newxmlfile;
	String vXmlFileFolder = null;
	boolean fileNotFound = false;
	
	String KEY_STORE_TYPE = "KeyStore";

	//Threat objects
	private threatObject mThreatMaxPasswd;
	private threatObject mThreatMdmClient;
	private threatObject mThreatMdmConsole;
	private threatObject mThreatEasCommand;	
	private threatObject mThreatRooted;
	private threatObject mThreatWifiTimeout;
	private threatObject mThreatGeoFence;
	private boolean mThreatConfig;
	private boolean mThreatLogDelete;	
	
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
						signature.initVerify(cert);
						signature.update(data_raw);
						sigFlagThreat = signature.verify(sig_raw);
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
			if (mCmdReader.loadConfigurationData(dataFile)) {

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
}
