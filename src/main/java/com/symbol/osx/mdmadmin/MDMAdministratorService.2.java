package com.symbol.osx.mdmadmin;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import com.symbol.osx.proxyframework.IAppLockoutService;
import com.symbol.osx.proxyframework.ICertInstallerService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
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
import java.util.ArrayList;
import java.util.List;

public class MDMAdministratorService extends Service {

    //Service adapters for Symbol Services
    private LocalService<MDMAdministratorService> mBinder;
    private NotificationManager mNotifyManager = null;
    private BroadcastReceiver mRequestReceiver = null;
    private static IAppLockoutService mAppLockoutManager = null;
    private ICertInstallerService mCertInstaller = null;
    private Intent mInitialIntent = null;
    private Thread t_InitNotifications;
    private static String filePath = null;
    File newxmlfile, vMdmconfigfile, vMdmCertFile, vThreatConfigFile;
    String alias = null;
    String aliasClientCert = null;
    FileObserver mFileObserver;
    private static String SIMPLE_PACKAGE_NAME = "/mnt/sdcard/Download/Test.apk"; 
    String vXmlFileFolder = null;
    boolean fileNotFound = false;
    String KEY_STORE_TYPE = "KeyStore";
    String TRUSTED_STORE_TYPE = "TrustedStore";
    String device = findDeviceName();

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
        mNotifyManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
        mBinder = new LocalService<MDMAdministratorService>(this);
        bindServices();
        super.onCreate();
    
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
    	
        t_InitNotifications.stop();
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
	           		startMDMCertificateInstallerAcitivites();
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
              if (fileNotFound == false) {
                  // read data file                         
                  fileNotFound = false;
                  byte[] cert_data_raw = readCertFile(dataFile);

                  if (fileNotFound == false) {
                      // Try to verify signature using the certificate in each keystore entry
                      for (int start = 0; start < aliasList.size(); start++)
                      {
                          byte[] cert_cert_raw = mCertInstaller.getCACertificateInfo(aliasList.get(start), KEY_STORE_TYPE);

                          CertificateFactory certFactory = CertificateFactory.getInstance("X.509");

                          X509Certificate cert = (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(cert_cert_raw));

                          Signature signature = Signature.getInstance(cert.getSigAlgName());

                          signature.initVerify(cert);
                          signature.update(cert_data_raw);

                          sigFlag = signature.verify(cert_sig_raw);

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
                      startMDMCertificateInstallerAcitivites();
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
    
    public synchronized void startMDMCertificateInstallerAcitivites()
   	{
   		CertificateReader mCertReader = new CertificateReader();
   		
   		if(mCertReader.loadCertificate(vXmlFileFolder +"/certificate.xml"))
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
					String clientCertSource = "";
					clientCertSource = mClientCertificate.getSource();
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
   	
}
