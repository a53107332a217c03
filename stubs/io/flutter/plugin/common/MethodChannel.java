// Stand-in for the Flutter engine's method channel, its handler and its answer.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodChannel {
    private final Map<String, MethodCallHandler> messenger;
    private final String name;

    /**
     * The codec is ignored and calls reach the handler as plain objects; the engine's channel
     * encodes them with its codec through the messenger.
     */
    public MethodChannel(Map<String, MethodCallHandler> messenger, String name, int codec) { this.messenger = messenger; this.name = name; }

    public void setMethodCallHandler(MethodCallHandler handler) { messenger.put(name, handler); }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);
        void error(String code, String message, Object details);
        void notImplemented();
    }
}
