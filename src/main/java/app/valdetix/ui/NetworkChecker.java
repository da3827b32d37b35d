/*
 * Reports whether the device has an active network that is both available and connected. The last
 * successful result is cached in the connected field of a shared singleton.
 */
package app.valdetix.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {
  /**
   * Starts false, so if the very first check throws, the caller is told there is no connection.
   */
  public boolean connected = false;
  public static NetworkChecker instance = new NetworkChecker();

  public boolean isConnected(Context context) {
    boolean isConnected = false;

    try {
      ConnectivityManager cm = (ConnectivityManager) context
              .getSystemService(Context.CONNECTIVITY_SERVICE);

      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

      // A null active network means no network at all, which gives false without calling
      // isAvailable or isConnected.
      isConnected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();

      this.connected = isConnected;

    } catch (Exception e) {
      // On failure the last known state is returned
      System.out.println("CheckConnectivity Exception: " + e.getMessage());
      Log.v("connectivity", e.toString());
    }

    // The field is returned rather than the local, so a failed check reports the previous result.
    return this.connected;
  }
}
