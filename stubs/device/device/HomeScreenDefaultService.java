/*
 * Stand-in for the device's default home screen service: it keeps the home package that was set,
 * which must be one of the host's home activities.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.symbol.osx.proxyframework.IHomeScreenDefaultService;

public class HomeScreenDefaultService extends IHomeScreenDefaultService.Stub {

    private final Context context;
    public String defaultHome;

    public HomeScreenDefaultService(Context context) {
        this.context = context;
    }

    /** 0 when set, 1 when it already was, -2 for no package, -1 for a package that is no home. */
    @Override public int setDefaultHomeScreen(String packageName) {
        if (packageName == null) return -2;
        if (packageName.equals(defaultHome)) return 1;
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, 0)) {
            if (info.activityInfo.packageName.equals(packageName)) {
                defaultHome = packageName;
                return 0;
            }
        }
        return -1;
    }
}
