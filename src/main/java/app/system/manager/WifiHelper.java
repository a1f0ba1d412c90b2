/*
 * Holds the system WifiManager fetched from the context given to its constructor.
 */
package app.system.manager;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiHelper {

    public static WifiHelper instance;
    public WifiManager wifiManager;

    public WifiHelper(Context context){
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

}
