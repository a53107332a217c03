// Stand-in for the Flutter engine's method channel.
package X1;

import java.util.Map;

public final class i_2 {
    private final Map<String, MethodCallHandler> messenger;
    private final String name;

    public i_2(Map<String, MethodCallHandler> messenger, String name, int codec) { this.messenger = messenger; this.name = name; }

    public void b(MethodCallHandler handler) { messenger.put(name, handler); }
}
