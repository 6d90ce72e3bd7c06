package com.jalrimex.screenshare.server;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

import fi.iki.elonen.NanoHTTPD;

/**
 * Answers each request, on all of the device's addresses, with a fresh JPEG capture of the
 * screen, and reports each client's address on the main thread.
 */
public class ScreenShareServer extends NanoHTTPD {
    private final View screen;
    private final Consumer<String> onClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The address of the client that the current thread serves. */
    private final ThreadLocal<String> clientIp = new ThreadLocal<>();

    public ScreenShareServer(int port, View screen, Consumer<String> onClient) {
        super(port);
        this.screen = screen;
        this.onClient = onClient;
    }

    // The session's own address names every loopback client 127.0.0.1, so the socket's is kept.
    @Override
    protected ClientHandler createClientHandler(Socket socket, InputStream inputStream) {
        return new ClientHandler(inputStream, socket) {
            @Override
            public void run() {
                clientIp.set(socket.getInetAddress().getHostAddress());
                super.run();
            }
        };
    }

    @Override
    public Response serve(IHTTPSession session) {
        String ip = clientIp.get();
        mainHandler.post(() -> onClient.accept(ip));
        FutureTask<byte[]> capture = new FutureTask<>(this::capture);
        mainHandler.post(capture);
        try {
            byte[] jpeg = capture.get();
            return newFixedLengthResponse(Response.Status.OK, "image/jpeg",
                    new ByteArrayInputStream(jpeg), jpeg.length);
        } catch (InterruptedException | ExecutionException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT,
                    e.toString());
        }
    }

    /** Draws the screen into a Bitmap; runs on the main thread. */
    private byte[] capture() {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        bitmap.recycle();
        return jpeg.toByteArray();
    }
}
