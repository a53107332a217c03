// Stand-in for the Flutter host activity.
package T;

import android.app.Activity;

public class A_2 extends Activity {}
