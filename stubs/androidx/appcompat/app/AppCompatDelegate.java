// Stand-in for androidx.appcompat's AppCompatDelegate: it keeps the default night mode it is given.
package androidx.appcompat.app;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;

    private static int defaultNightMode;

    /**
     * Only stored here; the real call also updates running activities.
     */
    public static void setDefaultNightMode(int mode) {
        defaultNightMode = mode;
    }
}
