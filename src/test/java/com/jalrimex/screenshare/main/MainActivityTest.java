/*
 * Drives the real activity under Robolectric and reaches every control through the binding stored
 * on the content root's tag. Each action is a click or a text change followed by idling the main
 * looper, so posted rebinds and server callbacks run before the assertions. HTTP requests go out
 * from a background thread while the test thread keeps idling the looper, because the server waits
 * on the main thread for every capture. MainViewModel keeps the running flag and the port in
 * static fields, so each test stops the server and resets the port afterwards.
 */
package com.jalrimex.screenshare.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrimex.screenshare.R;
import com.jalrimex.screenshare.databinding.FragmentMainBinding;
import com.jalrimex.screenshare.main.viewModel.MainViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.ConnectException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The main screen, its server and its connection list, through the launched activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ExecutorService client = Executors.newSingleThreadExecutor();
    private FragmentMainBinding binding;

    @Before
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The inflated root is the only child of android.R.id.content and carries its binding as
        // its tag.
        binding = (FragmentMainBinding) content.getChildAt(0).getTag();
    }

    @After
    public void stopAndResetPort() {
        if (MainViewModel.isServerRunning.get()) {
            // Stopping through the button frees the port and clears the static running flag before
            // the next test.
            click(binding.btnServer);
        }
        // The port field writes into this static, so one test's port would otherwise carry into
        // the next test.
        MainViewModel.webServerPort.set(8080);
        client.shutdownNow();
    }

    @Test
    public void mainScreenOpensStopped() {
        assertEquals("Start server", text(binding.btnServer));
        assertEquals(R.drawable.ic_start_server, drawableStart());
        assertEquals("Service stopped", text(status()));
        assertEquals(View.INVISIBLE, browserHint().getVisibility());
        assertEquals(View.INVISIBLE, connCount().getVisibility());
        assertTrue(binding.modeViewWifi.isSelected());
        assertFalse(binding.modeViewHotspot.isSelected());
        // Wi-Fi mode is the default, so the address comes from wifiIp, which formats an address
        // int of 0 as 0.0.0.0.
        assertEquals("0.0.0.0", text(binding.tvLocalIp));
        assertEquals("8080", text(binding.tvLocalPort));
        assertEquals(0, binding.recyclerViewConn.getAdapter().getItemCount());
        assertNotNull(binding.adView);
    }

    @Test
    public void serverStartsOnTheShownAddressAndStops() throws Exception {
        // Hotspot mode shows a non-loopback IPv4 address of the host, which the connection below
        // must reach.
        click(binding.modeViewHotspot);
        int port = start();
        assertTrue(MainViewModel.isServerRunning.get());
        assertEquals("Stop server", text(binding.btnServer));
        assertEquals(R.drawable.ic_stop, drawableStart());
        String ip = text(binding.tvLocalIp);
        assertEquals("Service started on " + ip + ":" + port + " successfully", text(status()));
        assertEquals(View.VISIBLE, browserHint().getVisibility());
        assertEquals(View.VISIBLE, connCount().getVisibility());
        new Socket(ip, port).close();

        click(binding.btnServer);
        assertFalse(MainViewModel.isServerRunning.get());
        assertEquals("Start server", text(binding.btnServer));
        assertEquals("Service stopped", text(status()));
        assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", port));
    }

    @Test
    public void clientsGetTheScreenAndAreListedOncePerAddress() throws Exception {
        int port = start();
        String response = get("127.0.0.1", port);
        assertTrue(response.toLowerCase().contains("content-type: image/jpeg"));
        // ISO-8859-1 maps each byte to one char, so the body after the blank line can be indexed
        // by byte.
        String body = response.substring(response.indexOf("\r\n\r\n") + 4);
        assertEquals("\u00ff\u00d8", body.substring(0, 2));
        get("127.0.0.2", port);
        get("127.0.0.1", port);

        assertEquals("2 devices connected", text(connCount()));
        String[] rows = new String[binding.recyclerViewConn.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = text((TextView) binding.recyclerViewConn.getChildAt(i));
        }
        assertArrayEquals(new String[] {"127.0.0.1", "127.0.0.2"}, rows);

        click(binding.btnServer);
        // Stopping clears the list, and the count's change from 2 to 0 redraws the rows.
        assertEquals(0, binding.recyclerViewConn.getAdapter().getItemCount());
        assertEquals("0 devices connected", text(connCount()));
    }

    @Test
    public void portInUseLeavesTheServerStopped() throws Exception {
        // Holding the port open makes start fail with IOException, so the running flag must stay
        // false.
        try (ServerSocket taken = new ServerSocket(0)) {
            binding.tvLocalPort.setText(String.valueOf(taken.getLocalPort()));
            click(binding.btnServer);
            assertFalse(MainViewModel.isServerRunning.get());
            assertEquals("Start server", text(binding.btnServer));
            assertEquals("Service stopped", text(status()));
        }
    }

    @Test
    public void modeViewsSwitchTheModeAndItsIp() throws Exception {
        // The Wi-Fi address is set before switching to hotspot mode and is read again only when
        // Wi-Fi mode is clicked back.
        setWifiIp("192.168.1.23");
        click(binding.modeViewHotspot);
        assertTrue(binding.modeViewHotspot.isSelected());
        assertFalse(binding.modeViewWifi.isSelected());
        // Child 1 is the hint, which is shown only on the open mode.
        assertEquals(View.VISIBLE, binding.modeViewHotspot.getChildAt(1).getVisibility());
        assertEquals(View.GONE, binding.modeViewWifi.getChildAt(1).getVisibility());
        InetAddress hotspot = InetAddress.getByName(text(binding.tvLocalIp));
        assertTrue(hotspot instanceof Inet4Address && !hotspot.isLoopbackAddress());
        assertNotNull(NetworkInterface.getByInetAddress(hotspot));

        click(binding.modeViewWifi);
        assertTrue(binding.modeViewWifi.isSelected());
        assertFalse(binding.modeViewHotspot.isSelected());
        assertEquals("192.168.1.23", text(binding.tvLocalIp));
    }

    @Test
    public void refreshRereadsTheIp() throws Exception {
        setWifiIp("10.0.0.7");
        click(binding.imgRefreshIp);
        assertEquals("10.0.0.7", text(binding.tvLocalIp));
    }

    @Test
    public void portFieldSetsThePortAndKeepsItForNonNumbers() {
        // A number updates the static port. A non-number falls back to the last port, and the text
        // stays as typed.
        binding.tvLocalPort.setText("9090");
        assertEquals(9090, MainViewModel.webServerPort.get());
        binding.tvLocalPort.setText("abc");
        assertEquals(9090, MainViewModel.webServerPort.get());
        assertEquals("abc", text(binding.tvLocalPort));
    }

    private static void click(View view) {
        view.performClick();
        // Runs the rebinds that the click posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    // The three unnamed texts below the address row: status, browser hint and connection count.
    private TextView status() {
        return (TextView) binding.lin1.getChildAt(3);
    }

    private TextView browserHint() {
        return (TextView) binding.lin1.getChildAt(4);
    }

    private TextView connCount() {
        return (TextView) binding.lin1.getChildAt(5);
    }

    private int drawableStart() {
        // Index 0 of the relative compound drawables is the start drawable.
        return shadowOf(binding.btnServer.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    private static void setWifiIp(String ip) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        // wifiIp reads getConnectionInfo, so this address is returned until it is set again.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /** Starts the server on a free port typed into the port field. */
    private int start() throws Exception {
        int port;
        // Binding port 0 picks a free port, which is released before the server opens it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        binding.tvLocalPort.setText(String.valueOf(port));
        click(binding.btnServer);
        return port;
    }

    /** A GET from a socket bound to fromIp, made off the main thread, which draws the capture. */
    private String get(String fromIp, int port) throws Exception {
        Future<byte[]> response = client.submit(() -> {
            try (Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), port,
                    InetAddress.getByName(fromIp), 0)) {
                socket.getOutputStream().write("GET / HTTP/1.0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return socket.getInputStream().readAllBytes();
            }
        });
        // serve blocks until the capture it posted runs on the main looper, so the looper must be
        // idled while waiting or the request never completes.
        while (!response.isDone()) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more pass runs the callbacks posted after the last idle, such as the row rebind.
        shadowOf(getMainLooper()).idle();
        return new String(response.get(), StandardCharsets.ISO_8859_1);
    }
}
