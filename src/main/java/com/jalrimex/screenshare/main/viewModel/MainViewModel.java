/*
 * Holds the main screen's state as observables and drives the share server. The shown address
 * depends on mode and comes either from the Wi-Fi connection info or from the first non-loopback
 * IPv4 interface address. startServer builds a ScreenShareServer on webServerPort that captures
 * the window's decor view and reports each client. addConn turns those reports into unique rows.
 * The running flag, address text and port are static, so every instance shares them.
 */
package com.jalrimex.screenshare.main.viewModel;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.jalrimex.screenshare.server.ScreenShareServer;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** State of the main screen; it starts and stops the share server and keeps its clients. */
public class MainViewModel {
    private static final String TAG = "MainViewModel";

    public static final ObservableBoolean isServerRunning = new ObservableBoolean();
    public static final ObservableField<String> localIpText = new ObservableField<>();
    public static final ObservableInt webServerPort = new ObservableInt(8080);

    /** 0 for Wi-Fi, 1 for hotspot. */
    public final ObservableInt mode = new ObservableInt(0);
    public final ObservableInt serverConnCount = new ObservableInt(0);
    /** One row per client address; serverConnCount follows its size. */
    public final List<ConnViewModel> conns = new ArrayList<>();

    private final Activity activity;
    private ScreenShareServer server;

    public MainViewModel(Activity activity) {
        this.activity = activity;
        refreshIp();
    }

    public View.OnClickListener onWifiModeViewClick() {
        return v -> setMode(0);
    }

    public View.OnClickListener onHotspotModeViewClick() {
        return v -> setMode(1);
    }

    public View.OnClickListener onImgRefreshIpClick() {
        return v -> refreshIp();
    }

    private void setMode(int newMode) {
        // The mode is stored first because refreshIp reads it to pick the address source.
        mode.set(newMode);
        refreshIp();
    }

    private void refreshIp() {
        // hotspotIp returns null when no address is found or listing fails, and that null becomes
        // the address text.
        localIpText.set(mode.get() == 1 ? hotspotIp() : wifiIp());
    }

    private String wifiIp() {
        WifiManager wifi = (WifiManager) activity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        int ip = wifi.getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    /** The first IPv4 address that the device holds on a network interface, outside loopback. */
    private static String hotspotIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.w(TAG, "cannot list the network interfaces", e);
        }
        return null;
    }

    /** Starts the server on webServerPort; when the port cannot be opened it stays stopped. */
    public void startServer() {
        // addConn is the client callback. The server posts it to the main thread, so conns is only
        // touched there.
        ScreenShareServer newServer = new ScreenShareServer(webServerPort.get(),
                activity.getWindow().getDecorView(), this::addConn);
        try {
            newServer.start();
        } catch (IOException e) {
            Log.w(TAG, "cannot open port " + webServerPort.get(), e);
            return;
        }
        // The field and the flag are set only after start succeeds, so a failed start leaves
        // server null and the flag false.
        server = newServer;
        isServerRunning.set(true);
    }

    public void stopServer() {
        // The null check lets a stop run when nothing was started. The flag, list and count are
        // reset either way.
        if (server != null) {
            server.stop();
            server = null;
        }
        isServerRunning.set(false);
        conns.clear();
        serverConnCount.set(0);
    }

    private void addConn(String ip) {
        // A linear scan keeps one row per address. A repeat returns before the count is touched,
        // so it triggers no redraw.
        for (ConnViewModel conn : conns) {
            if (ip.equals(conn.connIp.get())) {
                return;
            }
        }
        conns.add(new ConnViewModel(ip));
        serverConnCount.set(conns.size());
    }
}
