/*
 * Stand-in for the vendor class motorola.core_services.biometrics.MotoFingerprintManager of
 * Motorola's core services, which no registry serves. Only the member the app calls is here; it
 * answers from the fingerprint sensors the device declares to the platform's FingerprintManager.
 */
package motorola.core_services.biometrics;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.hardware.fingerprint.FingerprintSensorPropertiesInternal;

public final class MotoFingerprintManager {
    private final Context mContext;

    private MotoFingerprintManager(Context context) {
        mContext = context;
    }

    public static MotoFingerprintManager getInstance(Context context) {
        return new MotoFingerprintManager(context);
    }

    /** True when one of the device's fingerprint sensors is under the display (UDFPS). */
    public boolean isUdfps() {
        FingerprintManager fm = mContext.getSystemService(FingerprintManager.class);
        if (fm == null) {
            return false;
        }
        for (FingerprintSensorPropertiesInternal props : fm.getSensorPropertiesInternal()) {
            if (props.isAnyUdfpsType()) {
                return true;
            }
        }
        return false;
    }
}
