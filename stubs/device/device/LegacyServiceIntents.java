/*
 * Part of the stand-in device: Android lets an app that targets an SDK below 21 start and bind a
 * service by its action alone (it only logs a warning); Robolectric refuses that at any target.
 * This shadow gives the app Android's own rule.
 */
package device;

import android.content.Intent;
import android.os.Build;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = "android.app.ContextImpl")
public class LegacyServiceIntents extends ShadowContextImpl {

    @Override
    protected void validateServiceIntent(Intent service) {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(service);
        }
    }
}
