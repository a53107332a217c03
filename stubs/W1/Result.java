// Stand-in for the Flutter engine's answer to a method call.
package W1;

public interface Result {
    void success(Object result);
    void error(String code, String message, Object details);
    void notImplemented();
}
