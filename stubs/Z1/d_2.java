// Stand-in for the plug-in host's activity.
package Z1;

import android.app.Activity;

public class d_2 extends Activity {
}
