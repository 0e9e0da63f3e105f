/*
 * Stand-in for the device's silent application installer service: it installs an APK file into
 * the host's package manager and removes a package from it, and reports each to the observer with
 * Android's codes.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;
import com.symbol.osx.proxyframework.IAppInstallerService;
import java.io.File;

public class AppInstallerService extends IAppInstallerService.Stub {

    static final int SUCCEEDED = 1;
    static final int INSTALL_FAILED_INVALID_APK = -2;
    static final int INSTALL_FAILED_INVALID_URI = -3;
    static final int DELETE_FAILED_INTERNAL_ERROR = -1;

    private final Context context;

    public AppInstallerService(Context context) {
        this.context = context;
    }

    @Override public void installPackage(Uri packageUri, IPackageInstallObserver observer, int flags,
            String installerPackageName) throws RemoteException {
        String path = packageUri.getPath();
        if (path == null || !new File(path).isFile()) {
            observer.packageInstalled(null, INSTALL_FAILED_INVALID_URI);
            return;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info == null) {
            observer.packageInstalled(null, INSTALL_FAILED_INVALID_APK);
            return;
        }
        shadowOf(context.getPackageManager()).installPackage(info);
        observer.packageInstalled(info.packageName, SUCCEEDED);
    }

    @Override public void deletePackage(String packageName, IPackageDeleteObserver observer, int flags)
            throws RemoteException {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            observer.packageDeleted(packageName, DELETE_FAILED_INTERNAL_ERROR);
            return;
        }
        shadowOf(pm).deletePackage(packageName);
        observer.packageDeleted(packageName, SUCCEEDED);
    }
}
