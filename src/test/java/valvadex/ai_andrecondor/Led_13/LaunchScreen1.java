/*
 * The start: plays the host's part and nothing more. It pairs one stand-in board, starts the app
 * from its launcher intent, performs the taps given in the system property taps (a text taps the
 * button with that text on the screen or in the open dialog, a number picks that entry, from 1, of
 * the open list) and prints the screen at the start and after each tap.
 */
package valvadex.ai_andrecondor.Led_13;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreen1 {
    /** The serial port service that the app connects to. */
    static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Everything the board has received so far. */
    private final StringBuilder received = new StringBuilder();

    /**
     * Pairs the board, launches the app as the launcher does, then taps and prints.
     */
    @Test
    public void start() throws Exception {
        BluetoothDevice board = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(board).setName("HC-05");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(board));
        InputStream sink = shadowOf(board.createRfcommSocketToServiceRecord(SERIAL_PORT)).getOutputStreamSink();
        Activity screen = launch();
        print(screen, sink, "start");
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            tap(screen, tap.trim());
            ShadowLooper.idleMainLooper();
            print(screen, sink, "after " + tap.trim());
        }
    }

    /**
     * Starts the app from its launcher intent, as the launcher does, and gives its screen.
     */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /**
     * A number picks that entry of the open list; a text taps the dialog's button or the screen's
     * view that shows it, which does nothing when that view is disabled, as on a device.
     */
    private void tap(Activity screen, String tap) {
        AlertDialog dialog = openDialog();
        if (tap.matches("\\d+")) {
            shadowOf(dialog).clickOnItem(Integer.parseInt(tap) - 1);
            return;
        }
        if (dialog != null) {
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null && tap.contentEquals(button.getText())) {
                    button.performClick();
                    return;
                }
            }
        }
        List<TextView> views = all(screen.getWindow().getDecorView(), tap);
        if (views.isEmpty()) {
            throw new IllegalArgumentException("nothing to tap shows " + tap);
        }
        if (views.get(0).isEnabled()) {
            views.get(0).performClick();
        }
    }

    /** Every text view under root that shows the text, in the order of the view tree. */
    static List<TextView> all(View root, String text) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) root).getChildCount(); index++) {
                found.addAll(all(((ViewGroup) root).getChildAt(index), text));
            }
        }
        return found;
    }

    /** The alert dialog now showing, or null. */
    private static AlertDialog openDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Prints the title, each text view with its state, an open dialog and what the board received. */
    private void print(Activity screen, InputStream sink, String moment) throws IOException {
        System.out.println("== " + moment + (screen.isFinishing() ? " (screen finished)" : ""));
        System.out.println("title: " + screen.getTitle());
        printViews(screen.findViewById(android.R.id.content));
        AlertDialog dialog = openDialog();
        if (dialog != null) {
            if (shadowOf(dialog).getTitle() != null && shadowOf(dialog).getTitle().length() > 0) {
                System.out.println("dialog title: " + shadowOf(dialog).getTitle());
                System.out.println("dialog message: " + shadowOf(dialog).getMessage());
            }
            CharSequence[] items = shadowOf(dialog).getItems();
            for (int index = 0; items != null && index < items.length; index++) {
                System.out.println("dialog item " + (index + 1) + ": " + items[index]);
            }
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null && button.getText().length() > 0) {
                System.out.println("dialog button: " + button.getText());
            }
        }
        try {
            while (sink.available() > 0) {
                received.append((char) sink.read());
            }
        } catch (IOException closed) {
            // The board has gone away; what it received before stays.
        }
        System.out.println("board received: \"" + received + "\"");
    }

    /** Prints each text view under root: its text, size, and whether it is enabled (a label: centred). */
    private static void printViews(View root) {
        if (root instanceof TextView) {
            TextView view = (TextView) root;
            String state = view instanceof Button ? (view.isEnabled() ? "enabled" : "disabled")
                    : (view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? "centred" : "";
            System.out.println((view instanceof Button ? "button" : "label") + " \"" + view.getText() + "\" " + state
                    + ", size " + view.getTextSize());
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int index = 0; index < group.getChildCount(); index++) {
                printViews(group.getChildAt(index));
            }
        }
    }
}
