package testsupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in (stubs/server) in this JVM on 127.0.0.1, and waits for the app's answers. */
public final class ServerStandIn {

    private static String address;

    public static synchronized String start() throws Exception {
        // As on a device: Retrofit delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        if (address == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Class.forName("StubServer").getMethod("main", String[].class)
                    .invoke(null, (Object) new String[] {String.valueOf(port), "stubs/server/data.properties"});
            address = "http://127.0.0.1:" + port;
        }
        return address;
    }

    /** Runs the main looper until the condition holds, or 10 s pass; returns whether it holds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The activity the given one starts within 10 s, or null. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity();
    }
}
