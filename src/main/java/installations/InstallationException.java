package installations;

/** The installations server refused this installation. */
public final class InstallationException extends Exception {}
