package quabebex.peanutbutterjellytimechallenge;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "quabebex.peanutbutterjellytimechallenge.nyan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "apiNyan";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.0.14";
  // Fields from product flavor: api
  public static final String FLAVOR_api = "api";
  // Fields from product flavor: nyan
  public static final String FLAVOR_mode = "nyan";
}
