/*
 * Stand-in for the device: the host's part of a boot and no more. It registers each platform
 * stand-in under the intent that the app binds it with, delivers BOOT_COMPLETED to the app,
 * starts the service that the app asks for, keeps the main looper turning while the service's
 * thread works, launches the activities that the app starts, and prints Results.xml each time
 * the app reports a pass (MDMRESULT_COMPLETE).
 *
 * Run it: mvn -B -q test -Dtest=Device
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Device {

    /** The policy folder that the app picks on this kind of device. */
    public static final File FOLDER = new File("/enterprise/device/settings/mdm/autoimport/");
    public static final File RESULTS = new File(FOLDER, "Results.xml");

    public final Application app = RuntimeEnvironment.getApplication();
    public final MultiUserManager multiUser = new MultiUserManager();
    public final AppLockoutService appLockout = new AppLockoutService();
    public final CertInstallerService certInstaller = new CertInstallerService();
    public final AppInstallerService appInstaller = new AppInstallerService(app);
    public final HomeScreenDefaultService homeScreen = new HomeScreenDefaultService(app);
    public final BluetoothModeChangeService bluetooth = new BluetoothModeChangeService();
    public final PrivilegedCommandRunner commandRunner = new PrivilegedCommandRunner();
    public final SettingsService settings = new SettingsService();
    public final MxAddonServiceManager mxAddon = new MxAddonServiceManager();
    public final ThreatDetectionService threatDetection = new ThreatDetectionService();
    public final SecureStorageService secureStorage = new SecureStorageService();

    /** Results.xml as it stood at each report of the app. */
    public final List<String> reports = new ArrayList<>();
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public ServiceController<? extends Service> service;
    private volatile boolean launching;

    public Device() {
        // Android's data folder is /data, which this host lacks: the host's folder of the app's data
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", new File(app.getApplicationInfo().dataDir));
        register("com.symbol.osx.proxyframework.IPrivilegedCommandRunner", commandRunner);
        register("com.symbol.osx.proxyframework.IMultiUserManager", multiUser);
        register("com.symbol.osx.proxyframework.IAppLockoutService", appLockout);
        register("com.symbol.osx.proxyframework.ICertInstallerService", certInstaller);
        register("com.symbol.osx.proxyframework.IAppInstallerService", appInstaller);
        register("com.symbol.osx.proxyframework.IHomeScreenDefaultService", homeScreen);
        register("com.symbol.osx.proxyframework.IBluetoothModeChangeService", bluetooth);
        register("com.symbol.osx.proxyframework.ISettingsService", settings);
        register("com.symbol.osx.threatdetectionservice.IThreatDetectionService", threatDetection);
        register("com.symbol.osx.proxyframework.IMxAddonServiceManager", mxAddon);
        register("com.symbol.osx.securestorage.SecureStorageController", secureStorage);
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                String results = read(RESULTS);
                reports.add(results);
                System.out.println("== Results.xml ==\n" + results);
            }
        }, new IntentFilter("com.symbol.osx.mdmadmin.MDMRESULT_COMPLETE"), null, new AtOnce());
        secureStorage.work = () -> {
            try {
                while (launching || shadowOf(app).peekNextStartedActivity() != null) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        };
    }

    private void register(String action, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action), new ComponentName("com.symbol.osx", action), binder);
    }

    /** Boots: BOOT_COMPLETED to the app, then the service it asks for, until its startup work ends. */
    public Service boot() throws Exception {
        FOLDER.mkdirs();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        step();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(start, 0);
            if (info != null && info.serviceInfo.packageName.equals(app.getPackageName())) {
                Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                service = Robolectric.buildService(type, start).create();
                step();
                service.startCommand(0, 1);
            }
        }
        Thread startup = ReflectionHelpers.getField(service.get(), "t_InitNotifications");
        runWhile(startup::isAlive);
        return service.get();
    }

    /** Keeps the main looper turning, and starts the activities that the app asks for, while busy. */
    public void runWhile(BooleanSupplier busy) throws InterruptedException {
        while (busy.getAsBoolean()) {
            step();
            Thread.sleep(10);
        }
        step();
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idle();
        launching = true;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activities.add(Robolectric.buildActivity(type, next).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        launching = false;
    }

    public static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** Delivers a broadcast on the thread that sends it, as it is sent. */
    static class AtOnce extends Handler {
        AtOnce() {
            super(Looper.getMainLooper());
        }

        @Override public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            dispatchMessage(msg);
            return true;
        }
    }

    @Test
    public void start() throws Exception {
        boot();
    }
}
