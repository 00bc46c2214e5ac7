/*
 * The jobs of Screen1, each run as its users run it: launched from the launcher intent under
 * Robolectric, its real views tapped, Robolectric's Bluetooth shadows standing for the board. Then
 * the rules the jobs rest on.
 */
package valvadex.ai_andrecondor.Led_13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.devtools.simple.runtime.errors.YailRuntimeError;
import com.google.devtools.simple.runtime.events.EventDispatcher;
import com.google.youngandroid.runtime;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test starts from launch, which sets the bonded devices and the socket field before the
 * screen starts; the helpers at the end find views by the exact text they show.
 */
@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    /**
     * The helpers match these texts exactly, so a change to a button's text on the screen must be
     * made here as well.
     */
    static final String CONNECT = "Conectar";
    static final String DISCONNECT = "Desconectar";
    static final String LED_ON = "Ligar Led L13";
    static final String LED_OFF = "Desligar Led L13";

    /** The shared socket that stands for the link to the board. */
    private BluetoothSocket socket;

    // ---- The screen from its start: connect, the LED, disconnect, the error report ----

    @Test
    public void startShowsTheStartingScreen() throws Exception {
        Screen1 screen = launch("00:11:22:33:44:55 HC-05");
        assertEquals("Led 13", screen.getTitle().toString());
        assertStartingState(screen);
        TextView label = view(screen, "www.sample-site.example");
        // Masking keeps only the horizontal bits, so a label with CENTER gravity also passes:
        // CENTER includes CENTER_HORIZONTAL.
        assertEquals(Gravity.CENTER_HORIZONTAL, label.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        for (String text : new String[] {CONNECT, DISCONNECT, LED_ON, LED_OFF, "www.sample-site.example"}) {
            // getTextSize reports pixels, so this compares the size after any density scaling,
            // with zero tolerance.
            assertEquals(text, 20f, view(screen, text).getTextSize(), 0f);
        }
        // The non-visible components are checked only for existence, since their constructors add
        // no view to the column.
        assertNotNull(screen.BluetoothClient1);
        assertNotNull(screen.Clock1);
        assertNotNull(screen.AccelerometerSensor1);
    }

    @Test
    public void connectListsPairedDevicesAndConnectsToThePickedOne() throws Exception {
        // Two boards make the pick a real choice: the bonded devices come from a HashSet with no
        // fixed order, so the items are compared as a set and the wanted index is looked up rather
        // than assumed.
        Screen1 screen = launch("00:11:22:33:44:55 HC-05", "AA:BB:CC:DD:EE:FF HC-06");
        tap(screen, CONNECT);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(new HashSet<>(Arrays.asList("00:11:22:33:44:55 HC-05", "AA:BB:CC:DD:EE:FF HC-06")),
                new HashSet<>(items(list)));
        int picked = items(list).indexOf("AA:BB:CC:DD:EE:FF HC-06");
        shadowOf(list).clickOnItem(picked);
        assertEquals("AA:BB:CC:DD:EE:FF HC-06", screen.ListPickerConnect.Selection());
        // socket is the field set in launch, not one taken from the client, so this checks the
        // link through that object.
        assertTrue(socket.isConnected());
        assertConnectedState(screen);
    }

    @Test
    public void failedConnectLeavesTheScreenAsItWas() throws Exception {
        Screen1 screen = launch("00:11:22:33:44:55 HC-05");
        // Closing the socket and giving it a connect exception makes the next Connect throw
        // IOException; BluetoothClient.Connect then closes the socket and returns false.
        socket.close();
        shadowOf(socket).setConnectException(new IOException("refused"));
        tap(screen, CONNECT);
        // Entry 0 is the only entry, since one board is bonded.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertStartingState(screen);
    }

    @Test
    public void ledOnSendsL() throws Exception {
        // connected() leaves the link open with nothing sent, so received() returns only what this
        // tap writes: SendText's UTF-8 bytes, one byte per ASCII character.
        Screen1 screen = connected();
        tap(screen, LED_ON);
        assertEquals("L", received());
    }

    @Test
    public void ledOffSendsD() throws Exception {
        Screen1 screen = connected();
        tap(screen, LED_OFF);
        assertEquals("D", received());
    }

    @Test
    public void disconnectClosesTheLinkAndRestoresTheStartingState() throws Exception {
        Screen1 screen = connected();
        tap(screen, DISCONNECT);
        // After Disconnect the socket must report not connected, and the buttons must be back to
        // the starting pattern.
        assertFalse(socket.isConnected());
        assertStartingState(screen);
    }

    @Test
    public void failingHandlerShowsTheRuntimeErrorAlert() throws Exception {
        Screen1 screen = connected();
        // With the sink closed, SendText's write fails with an IOException whose message, Pipe
        // closed, the alert is expected to show.
        shadowOf(socket).getOutputStreamSink().close();
        tap(screen, LED_ON);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
        assertEquals("Pipe closed", shadowOf(alert).getMessage().toString());
        assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button exists but is GONE, so End Application is the only way out of the
        // alert.
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before checking that the screen is
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    // ---- Live definition, symbolAppend and the debug log ----

    @Test
    public void liveDefinitionAppliesItselfToTheLiveForm() throws Exception {
        Screen1 live = launch("00:11:22:33:44:55 HC-05");
        Object oldPicker = live.ListPickerConnect;
        live.setTitle("before");
        // The flag is on only around run() and reset in finally, so a failing run leaves it FALSE
        // for later tests; Form.onCreate made the live screen the active form.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.TRUE);
        Screen1 definition = new Screen1();
        try {
            definition.run();
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.FALSE);
        }
        assertEquals("Led 13", live.getTitle().toString());
        // The live form gets fresh components, so the column also holds older views with the same
        // texts; last and tapLast pick the newest.
        assertNotSame(oldPicker, live.ListPickerConnect);
        assertSame(live.ListPickerConnect, live.lookupInFormEnvironment(SimpleSymbol.valueOf("ListPickerConnect")));
        // The live form's handler is the definition's own procedure object.
        assertSame(definition.btnAcendeLedClickMethod, live.lookupHandler("btnAcendeLed", "Click"));
        assertFalse(last(live, LED_ON).isEnabled());
        tapLast(live, CONNECT);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(last(live, LED_ON).isEnabled());
        tapLast(live, LED_ON);
        assertEquals("L", received());
        // A live form whose environment binds repl to true reports with a toast and a printed report.
        live.addToFormEnvironment(SimpleSymbol.valueOf("repl"), Boolean.TRUE);
        shadowOf(socket).getOutputStreamSink().close();
        // System.out is swapped to capture the printed report and restored in finally, so later
        // output reaches the console even if the tap throws.
        PrintStream standardOutput = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            tapLast(live, LED_ON);
        } finally {
            System.setOut(standardOutput);
        }
        assertEquals("Pipe closed", ShadowToast.getTextOfLatestToast());
        String report = printed.toString();
        // A loose check: only that the three pieces appear somewhere in the printed report.
        assertTrue(report, report.contains("Problem") && report.contains("0") && report.contains("Pipe closed"));
        // The latest alert is still the closed device list, so no Runtime Error alert was opened.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void symbolAppendJoinsSymbolNames() throws Throwable {
        // Joining the symbols a and b must give the very symbol ab that valueOf returns, hence
        // assertSame.
        assertSame(SimpleSymbol.valueOf("ab"),
                Screen1.symbolAppend(new Object[] {SimpleSymbol.valueOf("a"), SimpleSymbol.valueOf("b")}));
        try {
            // A String among the parts is refused with WrongType naming symbol->string.
            Screen1.symbolAppend(new Object[] {SimpleSymbol.valueOf("a"), "b"});
            fail("a string is not a symbol");
        } catch (WrongType expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("symbol->string"));
        }
    }

    @Test
    public void debugLogWritesOnlyWhileDebugFormIsTrue() throws Exception {
        Screen1 screen = launch();
        // Logged while debugForm is still off, so it must not appear; only m is expected under the
        // tag YAIL.
        screen.androidLogForm("quiet");
        screen.debugForm.set(Boolean.TRUE);
        screen.androidLogForm("m");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YAIL")) {
            logged.add(item.msg);
        }
        assertEquals(Arrays.asList("m"), logged);
    }

    // ---- The rules the jobs rest on ----

    @Test
    public void dispatchEventHandlesOnlyTheComponentBoundUnderTheName() throws Throwable {
        Screen1 screen = launch();
        screen.addToFormEnvironment(SimpleSymbol.valueOf("Ghost"), screen.Label2);
        screen.addToFormEnvironment(SimpleSymbol.valueOf("Ghost$Wake"), screen.listPickerConnectBeforePickingMethod);
        // Ghost is bound to Label2, so an event raised by Clock1 under that name finds no handler
        // and gives false.
        assertFalse(screen.dispatchEvent(screen.Clock1, "Ghost", "Wake", new Object[0]));
        assertTrue(screen.dispatchEvent(screen.Label2, "Ghost", "Wake", new Object[0]));
        // The procedure form of dispatchEvent gives Boolean.TRUE itself, not just an equal value.
        assertSame(Boolean.TRUE, screen.dispatchEventMethod.apply4(screen.Label2, "Ghost", "Wake", new Object[0]));
        // An unbound name unregisters the event for this form.
        EventDispatcher.registerEventForDelegation(screen, "Nobody", "Wake");
        // Nobody is unbound here, so this dispatch fails and drops the registration; binding
        // Nobody afterwards is not enough until the event is registered again.
        assertFalse(EventDispatcher.dispatchEvent(screen.Label2, "Wake"));
        screen.addToFormEnvironment(SimpleSymbol.valueOf("Nobody"), screen.Label2);
        screen.addToFormEnvironment(SimpleSymbol.valueOf("Nobody$Wake"), screen.listPickerConnectBeforePickingMethod);
        assertFalse(EventDispatcher.dispatchEvent(screen.Label2, "Wake"));
        EventDispatcher.registerEventForDelegation(screen, "Nobody", "Wake");
        assertTrue(EventDispatcher.dispatchEvent(screen.Label2, "Wake"));
    }

    @Test
    public void lookupsGiveTheDefaultForWhatIsNotBound() throws Exception {
        Screen1 screen = launch();
        // An event with no handler gives the default Boolean.FALSE.
        assertSame(Boolean.FALSE, screen.lookupHandler("btnAcendeLed", "LongClick"));
        assertSame(screen.btnAcendeLedClickMethod, screen.lookupHandler("btnAcendeLed", "Click"));
        // A screen not yet run has no form environment: every lookup gives the default.
        assertSame(screen, new Screen1().lookupInFormEnvironment(SimpleSymbol.valueOf("Label2"), screen));
    }

    @Test
    public void frameRefusesANameThatIsNotASymbol() throws Throwable {
        Screen1 screen = launch();
        try {
            // apply1 with a String instead of a symbol must fail with WrongType naming
            // lookup-in-form-environment.
            screen.lookupInFormEnvironmentMethod.apply1("Label2");
            fail("a string is not a symbol");
        } catch (WrongType expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("lookup-in-form-environment"));
        }
        assertSame(screen.Label2, screen.lookupInFormEnvironmentMethod.apply1(SimpleSymbol.valueOf("Label2")));
        // An unbound name gives back the second argument, here the screen.
        assertSame(screen, screen.lookupInFormEnvironmentMethod.apply2(SimpleSymbol.valueOf("Nobody"), screen));
    }

    @Test
    public void processExceptionTitlesTheAlertWithTheErrorType() throws Throwable {
        Screen1 screen = launch();
        screen.processException(new YailRuntimeError("bad value", "Invalid Value"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid Value", shadowOf(alert).getTitle().toString());
        assertEquals("bad value", shadowOf(alert).getMessage().toString());
        // The procedure form reports the same way, replacing the message of the newest alert.
        screen.processExceptionMethod.apply1(new YailRuntimeError("worse value", "Invalid Value"));
        assertEquals("worse value", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A live form that is finishing allows no toast: the failure is not shown at all.
        screen.addToFormEnvironment(SimpleSymbol.valueOf("repl"), Boolean.TRUE);
        // Form.toastAllowed is !isFinishing(), so after finish() no toast is allowed; the count
        // must stay 0.
        screen.finish();
        screen.processException(new IOException("gone"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    // ---- Helpers ----

    /**
     * Pairs each "address name" board and starts the app from its launcher intent.
     */
    private Screen1 launch(String... boards) throws Exception {
        // A HashSet, so the adapter reports the boards in no fixed order.
        HashSet<BluetoothDevice> bonded = new HashSet<>();
        for (String board : boards) {
            // Splits at the first space: "00:11:22:33:44:55 HC-05" gives address 00:11:22:33:44:55
            // and name HC-05; a text with no space makes indexOf return -1 and substring throw.
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(board.substring(0, board.indexOf(' ')));
            shadowOf(device).setName(board.substring(board.indexOf(' ') + 1));
            bonded.add(device);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        // The socket is made for this one address whatever boards are given, and also when none
        // are.
        socket = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(LaunchScreen1.SERIAL_PORT);
        // The cast holds only while the launcher activity is Screen1.
        return (Screen1) LaunchScreen1.launch();
    }

    /** Starts the app with one board and connects to it. */
    private Screen1 connected() throws Exception {
        Screen1 screen = launch("00:11:22:33:44:55 HC-05");
        tap(screen, CONNECT);
        // Entry 0 is the single bonded board.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return screen;
    }

    /**
     * The starting pattern: only Connect can be tapped.
     */
    private void assertStartingState(Screen1 screen) {
        assertTrue(view(screen, CONNECT).isEnabled());
        assertFalse(view(screen, DISCONNECT).isEnabled());
        assertFalse(view(screen, LED_ON).isEnabled());
        assertFalse(view(screen, LED_OFF).isEnabled());
    }

    /**
     * The connected pattern is the exact opposite of the starting one.
     */
    private void assertConnectedState(Screen1 screen) {
        assertFalse(view(screen, CONNECT).isEnabled());
        assertTrue(view(screen, DISCONNECT).isEnabled());
        assertTrue(view(screen, LED_ON).isEnabled());
        assertTrue(view(screen, LED_OFF).isEnabled());
    }

    /** What the board has received so far. */
    private String received() throws IOException {
        // Reads only the bytes already available, so it never blocks; each call drains the sink,
        // so a later call returns only newer bytes.
        StringBuilder text = new StringBuilder();
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        while (sink.available() > 0) {
            text.append((char) sink.read());
        }
        return text.toString();
    }

    private static List<String> items(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        // Expects a list dialog: getItems supplies the entries, which are copied as plain strings.
        for (CharSequence item : shadowOf(dialog).getItems()) {
            items.add(item.toString());
        }
        return items;
    }

    private static void tap(Activity screen, String text) {
        view(screen, text).performClick();
        // Runs the tasks the click posted, such as showing a dialog, before the test inspects the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    private static void tapLast(Activity screen, String text) {
        last(screen, text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first view on the screen that shows the text. */
    private static TextView view(Activity screen, String text) {
        // get(0) throws IndexOutOfBoundsException when no view shows the text, which fails the
        // test.
        return LaunchScreen1.all(screen.findViewById(android.R.id.content), text).get(0);
    }

    /** The last view on the screen that shows the text: in a live form, the newest. */
    private static TextView last(Activity screen, String text) {
        List<TextView> views = LaunchScreen1.all(screen.findViewById(android.R.id.content), text);
        // With no matching view this asks for index -1 and throws.
        return views.get(views.size() - 1);
    }
}
