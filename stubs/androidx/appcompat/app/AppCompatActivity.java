// Stand-in for androidx.appcompat's AppCompatActivity, whose AAR this build cannot put on a class
// path: a plain platform Activity, which does the work here.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
