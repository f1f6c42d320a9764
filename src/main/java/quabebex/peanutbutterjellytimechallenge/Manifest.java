/*
 * Exposes the app-scoped C2D_MESSAGE permission name as a single string constant.
 */
package quabebex.peanutbutterjellytimechallenge;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "quabebex.peanutbutterjellytimechallenge.nyan.permission.C2D_MESSAGE";
  }
}
