// Stand-in for the Flutter engine's activity binding interface.
package io.flutter.embedding.engine.plugins.activity;

/**
 * Empty here; the engine's interface gives the activity and takes result listeners.
 */
public interface ActivityPluginBinding {}
