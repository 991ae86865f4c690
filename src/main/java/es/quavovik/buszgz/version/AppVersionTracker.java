/*
 * Classifies each app start by comparing the installed version code with the one saved in the
 * default shared preferences, then saves the current code. Because the save happens on every
 * successful check, a second checkStartType call in the same run returns NORMAL. For example, a
 * first install gives FIRST_TIME, the next launch gives NORMAL, and an upgrade gives
 * FIRST_TIME_VERSION once. If the package lookup fails, nothing is saved and the start counts as
 * NORMAL.
 */
package es.quavovik.buszgz.version;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppVersionTracker {
    /**
     * The preferences key is assigned in the static initialiser and read through
     * getLastVersionKey; both reading and writing the stored code depend on it.
     */
    private static String lastVersionKey;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * FIRST_TIME means no code was stored, FIRST_TIME_VERSION means the stored code is lower
         * than the installed one, and NORMAL covers equal codes, downgrades and lookup failures.
         */
        public static enum StartType {
            FIRST_TIME,
            FIRST_TIME_VERSION,
            NORMAL
        }

        // Compares the installed version code with the one stored on the last start and stores the current one.
        public final StartType checkStartType(Activity activity) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            StartType startType = StartType.NORMAL;
            try {
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // When the key has never been written, getInt returns the default of -1, which
                // determineStartType reads as a first start.
                int lastVersionCode = prefs.getInt(AppVersionTracker.getLastVersionKey(), -1);
                int thisVersionCode = pInfo.versionCode;
                // For example, a stored code of 5 and an installed code of 7 give
                // FIRST_TIME_VERSION. Since 7 is then saved, the next start compares 7 with 7 and
                // gives NORMAL.
                startType = determineStartType(activity, thisVersionCode, lastVersionCode);
                // The new code is saved only after classification, so the comparison always uses
                // the previous start's value. commit() writes synchronously, and its boolean
                // result is ignored.
                prefs.edit().putInt(AppVersionTracker.getLastVersionKey(), thisVersionCode).commit();
            } catch (PackageManager.NameNotFoundException ex) {
                // The activity's class name is used only as the log tag.
                String localClassName = activity.getLocalClassName();
                Log.w(localClassName, "Unable to determine current app version from pacakge manager. Defenisvely assuming normal app start.");
            }
            return startType;
        }

        // -1 means no version was stored yet; a stored code below the current one means the app was updated.
        public final StartType determineStartType(Activity activity, int thisVersionCode, int lastVersionCode) {
            if (lastVersionCode == -1) {
                return StartType.FIRST_TIME;
            }
            if (lastVersionCode < thisVersionCode) {
                return StartType.FIRST_TIME_VERSION;
            }
            // On a downgrade, for example a stored 9 and an installed 7, a warning is logged and
            // NORMAL is returned. checkStartType then overwrites the stored value with 7, so later
            // starts compare against the lower code.
            if (lastVersionCode > thisVersionCode) {
                String localClassName = activity.getLocalClassName();
                StringBuilder sb = new StringBuilder();
                sb.append("Current version code (").append(thisVersionCode).append(") is less then the one recognized on last startup (").append(lastVersionCode).append("). ");
                sb.append("Defenisvely assuming normal app start.");
                Log.w(localClassName, sb.toString());
                return StartType.NORMAL;
            }
            // Equal codes mean an ordinary restart of the same version.
            return StartType.NORMAL;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final String getLastVersionKey() {
        return lastVersionKey;
    }

    static {
        lastVersionKey = "last_app_version";
    }
}
