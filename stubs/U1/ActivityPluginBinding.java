// Stand-in for the Flutter engine's activity binding interface.
package U1;

public interface ActivityPluginBinding {}
