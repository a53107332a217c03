// Stand-in for the Flutter engine's method call handler.
package X1;

import W1.Result;
import W1.j_2;

public interface MethodCallHandler {
    void onMethodCall(j_2 call, Result result);
}
