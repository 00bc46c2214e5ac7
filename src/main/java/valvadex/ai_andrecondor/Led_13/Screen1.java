/*
 * Builds one app screen that wires two LED buttons, a connect picker and a disconnect button to a
 * Bluetooth client. run(CallContext) records the screen's definition: component descriptors, event
 * registrations, handler procedures and deferred property thunks go onto lists and into the form
 * environment, or straight into the live session when the runtime says it is the REPL. $define
 * then drains those lists in a fixed order: it registers events, binds global variables, forces
 * after-creation thunks, constructs every component, runs their init thunks and calls
 * callInitialize. At run time dispatchEvent finds a handler by name in the form environment and
 * routes failures to processException, while Screen1$frame maps selector numbers back to these
 * methods.
 */
package valvadex.ai_andrecondor.Led_13;

import android.util.Log;
import android.widget.Toast;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.components.HandlesEventDispatching;
import com.google.devtools.simple.runtime.components.android.AccelerometerSensor;
import com.google.devtools.simple.runtime.components.android.BluetoothClient;
import com.google.devtools.simple.runtime.components.android.Button;
import com.google.devtools.simple.runtime.components.android.Clock;
import com.google.devtools.simple.runtime.components.android.Form;
import com.google.devtools.simple.runtime.components.android.Label;
import com.google.devtools.simple.runtime.components.android.ListPicker;
import com.google.devtools.simple.runtime.components.android.util.RuntimeErrorAlert;
import com.google.devtools.simple.runtime.errors.YailRuntimeError;
import com.google.devtools.simple.runtime.events.EventDispatcher;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Location;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.ThreadLocation;
import gnu.mapping.UnboundLocationException;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.ports;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Implements Runnable so that run(), which wraps run(CallContext) in a CallContext with a
 * discarding consumer, can be called from $define.
 */
public class Screen1 extends Form implements Runnable {
    /**
     * The live screen. run sets it to null and $define sets it to this before any container
     * promise is forced, so container thunks return a non-null parent only from that point on.
     */
    public static Screen1 Screen1;
    /**
     * Thunks created in the constructor, each a ModuleMethod with its own selector that
     * Screen1$frame.apply0 turns into a call to the matching static method. ReplInit thunks go to
     * addComponentWithinRepl, Container thunks are wrapped in promises, and Init thunks run in
     * $define's second component pass.
     */
    static ModuleMethod theNullValueThunk = null;
    static ModuleMethod btnAcendeLedContainerThunk = null;
    static ModuleMethod btnAcendeLedInitThunk = null;
    static ModuleMethod btnAapagaLedReplInitThunk = null;
    static ModuleMethod btnAapagaLedContainerThunk = null;
    static ModuleMethod btnAapagaLedInitThunk = null;
    static ModuleMethod label2ReplInitThunk = null;
    static ModuleMethod label2ContainerThunk = null;
    static ModuleMethod label2InitThunk = null;
    static ModuleMethod bluetoothClient1ContainerThunk = null;
    static ModuleMethod clock1ContainerThunk = null;
    static ModuleMethod screen1PropertiesThunk = null;
    static ModuleMethod accelerometerSensor1ContainerThunk = null;
    static ModuleMethod listPickerConnectReplInitThunk = null;
    static ModuleMethod listPickerConnectContainerThunk = null;
    static ModuleMethod listPickerConnectInitThunk = null;
    static ModuleMethod buttonDisconnectReplInitThunk = null;
    static ModuleMethod buttonDisconnectContainerThunk = null;
    static ModuleMethod buttonDisconnectInitThunk = null;
    static ModuleMethod btnAcendeLedReplInitThunk = null;
    /**
     * Names of the procedures the constructor exposes as ModuleMethods; each symbol also names its
     * procedure in error reports.
     */
    static final SimpleSymbol lookupHandlerSymbol = SimpleSymbol.valueOf("lookup-handler");
    static final SimpleSymbol dispatchEventSymbol = SimpleSymbol.valueOf("dispatchEvent");
    static final SimpleSymbol processExceptionSymbol = SimpleSymbol.valueOf("process-exception");
    static final SimpleSymbol addToFormDoAfterCreationSymbol = SimpleSymbol.valueOf("add-to-form-do-after-creation");
    static final SimpleSymbol addToGlobalVarsSymbol = SimpleSymbol.valueOf("add-to-global-vars");
    static final SimpleSymbol addToComponentsSymbol = SimpleSymbol.valueOf("add-to-components");
    static final SimpleSymbol addToEventsSymbol = SimpleSymbol.valueOf("add-to-events");
    static final SimpleSymbol addToGlobalVarEnvironmentSymbol = SimpleSymbol.valueOf("add-to-global-var-environment");
    static final SimpleSymbol isBoundInFormEnvironmentSymbol = SimpleSymbol.valueOf("is-bound-in-form-environment");
    static final SimpleSymbol lookupInFormEnvironmentSymbol = SimpleSymbol.valueOf("lookup-in-form-environment");
    static final SimpleSymbol addToFormEnvironmentSymbol = SimpleSymbol.valueOf("add-to-form-environment");
    static final SimpleSymbol androidLogFormSymbol = SimpleSymbol.valueOf("android-log-form");
    static final SimpleSymbol debugFormSymbol = SimpleSymbol.valueOf("*debug-form*");
    /**
     * Names of the thread-local locations that processException reads when it assembles its
     * bracketed failure report.
     */
    static final SimpleSymbol closeBracketSymbol = SimpleSymbol.valueOf("*close-bracket*");
    static final SimpleSymbol resultIndicatorSymbol = SimpleSymbol.valueOf("*result-indicator*");
    static final SimpleSymbol failureSymbol = SimpleSymbol.valueOf("*failure*");
    static final SimpleSymbol returnTagEnderSymbol = SimpleSymbol.valueOf("*return-tag-ender*");
    static final SimpleSymbol blockIdIndicatorSymbol = SimpleSymbol.valueOf("*block-id-indicator*");
    static final SimpleSymbol openBracketSymbol = SimpleSymbol.valueOf("*open-bracket*");
    /**
     * Fully qualified component class names. $define passes the plain one to Invoke.make to
     * construct the component; the Repl twin has the same text and goes to addComponentWithinRepl.
     */
    static final FString accelerometerSensor1Type = new FString("com.google.devtools.simple.runtime.components.android.AccelerometerSensor");
    static final SimpleSymbol accelerometerSensor1Symbol = SimpleSymbol.valueOf("AccelerometerSensor1");
    static final FString accelerometerSensor1TypeRepl = new FString("com.google.devtools.simple.runtime.components.android.AccelerometerSensor");
    static final FString clock1Type = new FString("com.google.devtools.simple.runtime.components.android.Clock");
    static final SimpleSymbol clock1Symbol = SimpleSymbol.valueOf("Clock1");
    static final FString clock1TypeRepl = new FString("com.google.devtools.simple.runtime.components.android.Clock");
    static final FString bluetoothClient1Type = new FString("com.google.devtools.simple.runtime.components.android.BluetoothClient");
    static final FString bluetoothClient1TypeRepl = new FString("com.google.devtools.simple.runtime.components.android.BluetoothClient");
    static final FString label2Type = new FString("com.google.devtools.simple.runtime.components.android.Label");
    /**
     * Value for Label2's TextAlignment property, coerced by setAndCoerceProperty$Ex as a number.
     */
    static final IntNum textAlignmentCenter = IntNum.make(1);
    static final SimpleSymbol textAlignmentSymbol = SimpleSymbol.valueOf("TextAlignment");
    static final SimpleSymbol label2Symbol = SimpleSymbol.valueOf("Label2");
    static final FString label2TypeRepl = new FString("com.google.devtools.simple.runtime.components.android.Label");
    /**
     * Handler names of the form component$Event. run binds each handler ModuleMethod under such a
     * symbol, and lookupHandler must build the same name for dispatchEvent to find the handler.
     */
    static final SimpleSymbol btnAapagaLedClickSymbol = SimpleSymbol.valueOf("btnAapagaLed$Click");
    static final SimpleSymbol textTypeSymbol = SimpleSymbol.valueOf("text");
    /**
     * One-element list holding the text type: the argument type list that callComponentMethod uses
     * to coerce SendText's single argument. The path and number carried with it only mark a source
     * position.
     */
    static final PairWithPosition sendTextOffArgTypes = PairWithPosition.make(textTypeSymbol,
            LList.Empty,
            "/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
            348163);
    static final FString btnAapagaLedType = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final FString btnAapagaLedTypeRepl = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final SimpleSymbol btnAcendeLedClickSymbol = SimpleSymbol.valueOf("btnAcendeLed$Click");
    static final PairWithPosition sendTextOnArgTypes = PairWithPosition.make(textTypeSymbol,
            LList.Empty,
            "/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
            290819);
    static final SimpleSymbol sendTextSymbol = SimpleSymbol.valueOf("SendText");
    static final FString btnAcendeLedType = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final FString btnAcendeLedTypeRepl = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final SimpleSymbol clickSymbol = SimpleSymbol.valueOf("Click");
    static final SimpleSymbol buttonDisconnectClickSymbol = SimpleSymbol.valueOf("ButtonDisconnect$Click");
    static final SimpleSymbol disconnectSymbol = SimpleSymbol.valueOf("Disconnect");
    static final FString buttonDisconnectType = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final FString buttonDisconnectTypeRepl = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final SimpleSymbol afterPickingSymbol = SimpleSymbol.valueOf("AfterPicking");
    static final SimpleSymbol listPickerConnectAfterPickingSymbol = SimpleSymbol.valueOf("ListPickerConnect$AfterPicking");
    static final SimpleSymbol btnAcendeLedSymbol = SimpleSymbol.valueOf("btnAcendeLed");
    static final SimpleSymbol btnAapagaLedSymbol = SimpleSymbol.valueOf("btnAapagaLed");
    static final SimpleSymbol buttonDisconnectSymbol = SimpleSymbol.valueOf("ButtonDisconnect");
    /**
     * Type tags that setAndCoerceProperty$Ex uses to coerce values: boolean for Enabled, number
     * for sizes and alignment, list for Elements and text for strings.
     */
    static final SimpleSymbol booleanTypeSymbol = SimpleSymbol.valueOf("boolean");
    static final SimpleSymbol enabledSymbol = SimpleSymbol.valueOf("Enabled");
    /**
     * Argument type list for BluetoothClient1.Connect: a single text argument, which comes from
     * the picker's Selection.
     */
    static final PairWithPosition connectArgTypes = PairWithPosition.make(textTypeSymbol,
            LList.Empty,
            "/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
            106499);
    static final SimpleSymbol selectionSymbol = SimpleSymbol.valueOf("Selection");
    static final SimpleSymbol connectSymbol = SimpleSymbol.valueOf("Connect");
    static final SimpleSymbol beforePickingSymbol = SimpleSymbol.valueOf("BeforePicking");
    static final SimpleSymbol listPickerConnectBeforePickingSymbol = SimpleSymbol.valueOf("ListPickerConnect$BeforePicking");
    static final SimpleSymbol listTypeSymbol = SimpleSymbol.valueOf("list");
    static final SimpleSymbol addressesAndNamesSymbol = SimpleSymbol.valueOf("AddressesAndNames");
    static final SimpleSymbol bluetoothClient1Symbol = SimpleSymbol.valueOf("BluetoothClient1");
    static final SimpleSymbol elementsSymbol = SimpleSymbol.valueOf("Elements");
    static final FString listPickerType = new FString("com.google.devtools.simple.runtime.components.android.ListPicker");
    static final SimpleSymbol widthSymbol = SimpleSymbol.valueOf("Width");
    static final SimpleSymbol textSymbol = SimpleSymbol.valueOf("Text");
    /**
     * Length given as Width and Height to the buttons and the picker, and as Width to Label2.
     */
    static final IntNum lengthFillParent = IntNum.make(-2);
    static final SimpleSymbol heightSymbol = SimpleSymbol.valueOf("Height");
    static final SimpleSymbol numberTypeSymbol = SimpleSymbol.valueOf("number");
    /**
     * Font size 20, applied to every button, the picker and the label.
     */
    static final IntNum fontSizeValue = IntNum.make(20);
    static final SimpleSymbol fontSizeSymbol = SimpleSymbol.valueOf("FontSize");
    static final SimpleSymbol listPickerConnectSymbol = SimpleSymbol.valueOf("ListPickerConnect");
    static final FString listPickerTypeRepl = new FString("com.google.devtools.simple.runtime.components.android.ListPicker");
    static final SimpleSymbol titleSymbol = SimpleSymbol.valueOf("Title");
    /**
     * Global variable that $define always binds to the null result of theNullValueThunk.
     */
    static final SimpleSymbol theNullValueSymbol = SimpleSymbol.valueOf("*the-null-value*");
    static final SimpleSymbol getSymbol = SimpleSymbol.valueOf("get");
    static final SimpleSymbol showSymbol = SimpleSymbol.valueOf("show");
    /**
     * Duration argument passed to Toast.makeText in processException.
     */
    static final IntNum toastDuration = IntNum.make(5);
    static final SimpleSymbol getMessageSymbol = SimpleSymbol.valueOf("getMessage");
    static final SimpleSymbol makeTextSymbol = SimpleSymbol.valueOf("makeText");
    /**
     * Class on which processException calls makeText through Invoke.invokeStatic.
     */
    static final Class toastClass = Toast.class;
    /**
     * Name of the form-environment flag that processException checks. run binds it to false.
     */
    static final SimpleSymbol replSymbol = SimpleSymbol.valueOf("repl");
    static final SimpleSymbol screen1Symbol = SimpleSymbol.valueOf("Screen1");
    /**
     * Locations read by processException. Reading one that has no value raises
     * UnboundLocationException, which is tagged with a source position and rethrown.
     */
    static final Location openBracketLocation = ThreadLocation.getInstance(openBracketSymbol, null);
    static final Location blockIdIndicatorLocation = ThreadLocation.getInstance(blockIdIndicatorSymbol, null);
    static final Location returnTagEnderLocation = ThreadLocation.getInstance(returnTagEnderSymbol, null);
    static final Location failureLocation = ThreadLocation.getInstance(failureSymbol, null);
    static final Location resultIndicatorLocation = ThreadLocation.getInstance(resultIndicatorSymbol, null);
    static final Location closeBracketLocation = ThreadLocation.getInstance(closeBracketSymbol, null);
    /**
     * Component fields. run resets them to null and $define fills them through SlotSet, finding
     * each field by its component symbol, so every field name must match exactly the symbol given
     * to addToComponents.
     */
    public AccelerometerSensor AccelerometerSensor1;
    public BluetoothClient BluetoothClient1;
    public Button ButtonDisconnect;
    public Clock Clock1;
    public Label Label2;
    public ListPicker ListPickerConnect;
    public Button btnAapagaLed;
    public Button btnAcendeLed;
    /**
     * Queues that run fills by consing onto the front, so each holds the newest entry first.
     * $define reverses the component, global-variable and after-creation lists so it processes
     * them in declaration order, but it registers events in queue order.
     */
    public LList componentsToCreate;
    public LList eventsToRegister;
    public LList formDoAfterCreation;
    /**
     * Named environments that run creates fresh on every call. formEnvironment maps component
     * names, handler names and the repl flag to values; globalVarEnvironment holds global
     * variables.
     */
    public Environment formEnvironment;
    public Symbol formNameSymbol;
    public Environment globalVarEnvironment;
    public LList globalVarsToCreate;
    /**
     * Flag location consulted by androidLogForm. run sets it to false, which keeps logging off.
     */
    public final Location debugForm;
    /**
     * Procedure objects bound to this instance's frame. Each carries a selector that Screen1$frame
     * switches on to call the method with the same role.
     */
    public final ModuleMethod androidLogFormMethod;
    public final ModuleMethod addToFormEnvironmentMethod;
    public final ModuleMethod lookupInFormEnvironmentMethod;
    public final ModuleMethod isBoundInFormEnvironmentMethod;
    public final ModuleMethod addToGlobalVarEnvironmentMethod;
    public final ModuleMethod addToEventsMethod;
    public final ModuleMethod addToComponentsMethod;
    public final ModuleMethod addToGlobalVarsMethod;
    public final ModuleMethod addToFormDoAfterCreationMethod;
    public final ModuleMethod processExceptionMethod;
    public final ModuleMethod dispatchEventMethod;
    public final ModuleMethod lookupHandlerMethod;
    public final ModuleMethod defineFormMethod;
    public final ModuleMethod listPickerConnectBeforePickingMethod;
    public final ModuleMethod listPickerConnectAfterPickingMethod;
    public final ModuleMethod buttonDisconnectClickMethod;
    public final ModuleMethod btnAcendeLedClickMethod;
    public final ModuleMethod btnAapagaLedClickMethod;

    /**
     * Registers the module, creates the frame that all ModuleMethods share and points it back at
     * this form, then builds every ModuleMethod with a fixed selector. The selectors must match
     * the case labels in Screen1$frame; otherwise calls reach the wrong method or fall to the
     * ModuleBody default. Building an instance overwrites all the static thunk fields.
     */
    public Screen1() {
        ModuleInfo.register(this);
        this.debugForm = Location.make(debugFormSymbol);
        Screen1$frame screen1$frame = new Screen1$frame();
        // Must be set before any method is applied, because every instance case in the frame calls
        // through form.
        screen1$frame.form = this;
        this.androidLogFormMethod = new ModuleMethod(screen1$frame, 1, androidLogFormSymbol, 4097);
        this.addToFormEnvironmentMethod = new ModuleMethod(screen1$frame, 2, addToFormEnvironmentSymbol, 8194);
        this.lookupInFormEnvironmentMethod = new ModuleMethod(screen1$frame, 3, lookupInFormEnvironmentSymbol, 8193);
        this.isBoundInFormEnvironmentMethod = new ModuleMethod(screen1$frame, 5, isBoundInFormEnvironmentSymbol, 4097);
        this.addToGlobalVarEnvironmentMethod = new ModuleMethod(screen1$frame, 6, addToGlobalVarEnvironmentSymbol, 8194);
        this.addToEventsMethod = new ModuleMethod(screen1$frame, 7, addToEventsSymbol, 8194);
        this.addToComponentsMethod = new ModuleMethod(screen1$frame, 8, addToComponentsSymbol, 16388);
        this.addToGlobalVarsMethod = new ModuleMethod(screen1$frame, 9, addToGlobalVarsSymbol, 8194);
        this.addToFormDoAfterCreationMethod = new ModuleMethod(screen1$frame, 10, addToFormDoAfterCreationSymbol, 4097);
        this.processExceptionMethod = new ModuleMethod(screen1$frame, 11, processExceptionSymbol, 4097);
        this.dispatchEventMethod = new ModuleMethod(screen1$frame, 12, dispatchEventSymbol, 16388);
        this.lookupHandlerMethod = new ModuleMethod(screen1$frame, 13, lookupHandlerSymbol, 8194);
        // Selector 14 is the null-value thunk; it also gets a source-location property used in
        // error reports.
        theNullValueThunk = new ModuleMethod(screen1$frame, 14, null, 0);
        theNullValueThunk.setProperty("source-location", "/tmp/runtime7945845847777055669.scm:535");
        // Selector 15 wraps $define, so applying this procedure with no arguments defines the
        // form.
        this.defineFormMethod = new ModuleMethod(screen1$frame, 15, "$define", 0);
        screen1PropertiesThunk = new ModuleMethod(screen1$frame, 16, null, 0);
        listPickerConnectReplInitThunk = new ModuleMethod(screen1$frame, 17, null, 0);
        listPickerConnectContainerThunk = new ModuleMethod(screen1$frame, 18, null, 0);
        listPickerConnectInitThunk = new ModuleMethod(screen1$frame, 19, null, 0);
        this.listPickerConnectBeforePickingMethod = new ModuleMethod(screen1$frame, 20, listPickerConnectBeforePickingSymbol, 0);
        this.listPickerConnectAfterPickingMethod = new ModuleMethod(screen1$frame, 21, listPickerConnectAfterPickingSymbol, 0);
        buttonDisconnectReplInitThunk = new ModuleMethod(screen1$frame, 22, null, 0);
        buttonDisconnectContainerThunk = new ModuleMethod(screen1$frame, 23, null, 0);
        buttonDisconnectInitThunk = new ModuleMethod(screen1$frame, 24, null, 0);
        this.buttonDisconnectClickMethod = new ModuleMethod(screen1$frame, 25, buttonDisconnectClickSymbol, 0);
        btnAcendeLedReplInitThunk = new ModuleMethod(screen1$frame, 26, null, 0);
        btnAcendeLedContainerThunk = new ModuleMethod(screen1$frame, 27, null, 0);
        btnAcendeLedInitThunk = new ModuleMethod(screen1$frame, 28, null, 0);
        this.btnAcendeLedClickMethod = new ModuleMethod(screen1$frame, 29, btnAcendeLedClickSymbol, 0);
        btnAapagaLedReplInitThunk = new ModuleMethod(screen1$frame, 30, null, 0);
        btnAapagaLedContainerThunk = new ModuleMethod(screen1$frame, 31, null, 0);
        btnAapagaLedInitThunk = new ModuleMethod(screen1$frame, 32, null, 0);
        this.btnAapagaLedClickMethod = new ModuleMethod(screen1$frame, 33, btnAapagaLedClickSymbol, 0);
        label2ReplInitThunk = new ModuleMethod(screen1$frame, 34, null, 0);
        label2ContainerThunk = new ModuleMethod(screen1$frame, 35, null, 0);
        label2InitThunk = new ModuleMethod(screen1$frame, 36, null, 0);
        bluetoothClient1ContainerThunk = new ModuleMethod(screen1$frame, 37, null, 0);
        clock1ContainerThunk = new ModuleMethod(screen1$frame, 38, null, 0);
        accelerometerSensor1ContainerThunk = new ModuleMethod(screen1$frame, 39, null, 0);
    }

    /**
     * Records the screen's definition. It loads and runs the runtime module and resets the
     * environments and queues. Then, for each component, handler and event, it checks the
     * runtime's REPL flag: when the flag is not false the item is applied to the live session at
     * once, otherwise it is queued for $define. A missing REPL flag raises
     * UnboundLocationException tagged with a source position.
     */
    public final void run(CallContext ctx) throws Throwable {
        Consumer result = ctx.consumer;
        // Finds the runtime module and runs its body. A module that is not Runnable is reported as
        // WrongType for argument 1.
        Object runtimeModule = require.find("com.google.youngandroid.runtime");
        Runnable runtimeRunnable;
        try {
            runtimeRunnable = (Runnable) runtimeModule;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
        }
        runtimeRunnable.run();
        // Turns off androidLogForm output for everything that follows, including the log calls
        // made by addToFormEnvironment.
        debugForm.set(Boolean.FALSE);
        // Both environment names come from the screen symbol: Screen1 for the form environment,
        // and Screen1-global-vars, built with string-append, for globals.
        formEnvironment = Environment.make(misc.symbol$To$String(screen1Symbol));
        FString stringAppend = strings.stringAppend(misc.symbol$To$String(screen1Symbol), "-global-vars");
        globalVarEnvironment = Environment.make(stringAppend == null ? null : stringAppend.toString());
        // Cleared so that container thunks cannot return an old instance before $define assigns it
        // again.
        Screen1 = null;
        formNameSymbol = screen1Symbol;
        eventsToRegister = LList.Empty;
        componentsToCreate = LList.Empty;
        globalVarsToCreate = LList.Empty;
        formDoAfterCreation = LList.Empty;
        // Binds the repl flag to false in the form environment; processException reads it to
        // choose between a toast and an alert.
        addToFormEnvironment(replSymbol, Boolean.FALSE);
        runtimeModule = require.find("com.google.youngandroid.runtime");
        try {
            runtimeRunnable = (Runnable) runtimeModule;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
        }
        runtimeRunnable.run();
        // The flag is read again before every step rather than cached, so each step follows its
        // current value.
        Object isRepl;
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    8, 1);
            throw e;
        }
        // In the REPL the title is set at once and the result written to the consumer. Otherwise
        // screen1PropertiesThunk is wrapped in a promise and queued; $define forces it after it
        // binds the global variables.
        if (isRepl != Boolean.FALSE) {
            Values.writeValues(runtime.setAndCoerceProperty$Ex(screen1Symbol, titleSymbol, "Led 13", textTypeSymbol), result);
        } else {
            addToFormDoAfterCreation(new Promise(screen1PropertiesThunk));
        }
        // Every component block follows one pattern: clear the field, then either add the
        // component within the REPL with its ReplInit thunk, or queue a descriptor holding the
        // container promise, class name, symbol and init thunk.
        ListPickerConnect = null;
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    11, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, listPickerTypeRepl, listPickerConnectSymbol,
                    listPickerConnectReplInitThunk), result);
        } else {
            // The container is passed as a promise rather than a value because the static Screen1
            // is still null here; $define forces the promise only after it sets Screen1 to this.
            addToComponents(new Promise(listPickerConnectContainerThunk), listPickerType, listPickerConnectSymbol,
                    listPickerConnectInitThunk);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    16, 1);
            throw e;
        }
        // Binds the handler procedure under ListPickerConnect$BeforePicking, the name under which
        // dispatchEvent will later look it up.
        if (isRepl != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(listPickerConnectBeforePickingSymbol, listPickerConnectBeforePickingMethod);
        } else {
            addToFormEnvironment(listPickerConnectBeforePickingSymbol, listPickerConnectBeforePickingMethod);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    16, 1);
            throw e;
        }
        // In the REPL the event is registered for delegation to the current form at once;
        // otherwise the (component, event) pair is queued and $define registers it.
        if (isRepl != Boolean.FALSE) {
            Object thisForm;
            try {
                thisForm = runtime.$Stthis$Mnform$St.get();
            } catch (UnboundLocationException e) {
                e.setLine("/tmp/runtime7945845847777055669.scm", 618, 91);
                throw e;
            }
            // The current form is cast to HandlesEventDispatching, so the runtime's form must
            // implement it.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) thisForm, "ListPickerConnect",
                    "BeforePicking");
        } else {
            addToEvents(listPickerConnectSymbol, beforePickingSymbol);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    22, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(listPickerConnectAfterPickingSymbol, listPickerConnectAfterPickingMethod);
        } else {
            addToFormEnvironment(listPickerConnectAfterPickingSymbol, listPickerConnectAfterPickingMethod);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    22, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Object thisForm;
            try {
                thisForm = runtime.$Stthis$Mnform$St.get();
            } catch (UnboundLocationException e) {
                e.setLine("/tmp/runtime7945845847777055669.scm", 618, 91);
                throw e;
            }
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) thisForm, "ListPickerConnect",
                    "AfterPicking");
        } else {
            addToEvents(listPickerConnectSymbol, afterPickingSymbol);
        }
        // ButtonDisconnect gets a single Click handler, bound and registered the same way as the
        // picker's events.
        ButtonDisconnect = null;
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    41, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, buttonDisconnectTypeRepl, buttonDisconnectSymbol,
                    buttonDisconnectReplInitThunk), result);
        } else {
            addToComponents(new Promise(buttonDisconnectContainerThunk), buttonDisconnectType, buttonDisconnectSymbol,
                    buttonDisconnectInitThunk);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    47, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(buttonDisconnectClickSymbol, buttonDisconnectClickMethod);
        } else {
            addToFormEnvironment(buttonDisconnectClickSymbol, buttonDisconnectClickMethod);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    47, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Object thisForm;
            try {
                thisForm = runtime.$Stthis$Mnform$St.get();
            } catch (UnboundLocationException e) {
                e.setLine("/tmp/runtime7945845847777055669.scm", 618, 91);
                throw e;
            }
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) thisForm, "ButtonDisconnect", "Click");
        } else {
            addToEvents(buttonDisconnectSymbol, clickSymbol);
        }
        // The two LED buttons repeat the same sequence: component, binding of the Click handler,
        // then registration of Click.
        btnAcendeLed = null;
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    62, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, btnAcendeLedTypeRepl, btnAcendeLedSymbol,
                    btnAcendeLedReplInitThunk), result);
        } else {
            addToComponents(new Promise(btnAcendeLedContainerThunk), btnAcendeLedType, btnAcendeLedSymbol,
                    btnAcendeLedInitThunk);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    68, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(btnAcendeLedClickSymbol, btnAcendeLedClickMethod);
        } else {
            addToFormEnvironment(btnAcendeLedClickSymbol, btnAcendeLedClickMethod);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    68, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Object thisForm;
            try {
                thisForm = runtime.$Stthis$Mnform$St.get();
            } catch (UnboundLocationException e) {
                e.setLine("/tmp/runtime7945845847777055669.scm", 618, 91);
                throw e;
            }
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) thisForm, "btnAcendeLed", "Click");
        } else {
            addToEvents(btnAcendeLedSymbol, clickSymbol);
        }
        btnAapagaLed = null;
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    76, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, btnAapagaLedTypeRepl, btnAapagaLedSymbol,
                    btnAapagaLedReplInitThunk), result);
        } else {
            addToComponents(new Promise(btnAapagaLedContainerThunk), btnAapagaLedType, btnAapagaLedSymbol,
                    btnAapagaLedInitThunk);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    82, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(btnAapagaLedClickSymbol, btnAapagaLedClickMethod);
        } else {
            addToFormEnvironment(btnAapagaLedClickSymbol, btnAapagaLedClickMethod);
        }
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    82, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Object thisForm;
            try {
                thisForm = runtime.$Stthis$Mnform$St.get();
            } catch (UnboundLocationException e) {
                e.setLine("/tmp/runtime7945845847777055669.scm", 618, 91);
                throw e;
            }
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) thisForm, "btnAapagaLed", "Click");
        } else {
            addToEvents(btnAapagaLedSymbol, clickSymbol);
        }
        Label2 = null;
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    90, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, label2TypeRepl, label2Symbol, label2ReplInitThunk),
                    result);
        } else {
            addToComponents(new Promise(label2ContainerThunk), label2Type, label2Symbol, label2InitThunk);
        }
        // BluetoothClient1, Clock1 and AccelerometerSensor1 are queued with false in place of an
        // init thunk, so $define's init pass skips them. None of the three has an event handler.
        BluetoothClient1 = null;
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    96, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, bluetoothClient1TypeRepl, bluetoothClient1Symbol,
                    Boolean.FALSE), result);
        } else {
            addToComponents(new Promise(bluetoothClient1ContainerThunk), bluetoothClient1Type, bluetoothClient1Symbol,
                    Boolean.FALSE);
        }
        Clock1 = null;
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    98, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, clock1TypeRepl, clock1Symbol, Boolean.FALSE),
                    result);
        } else {
            addToComponents(new Promise(clock1ContainerThunk), clock1Type, clock1Symbol, Boolean.FALSE);
        }
        AccelerometerSensor1 = null;
        try {
            isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/1317049997983_1043529040587_1594406-0/youngandroidproject/../src/valvadex/ai_exampleuser/Led_13/Screen1.yail",
                    100, 1);
            throw e;
        }
        if (isRepl != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, accelerometerSensor1TypeRepl,
                    accelerometerSensor1Symbol, Boolean.FALSE), result);
        } else {
            addToComponents(new Promise(accelerometerSensor1ContainerThunk), accelerometerSensor1Type,
                    accelerometerSensor1Symbol, Boolean.FALSE);
        }
        // Hands control to the runtime after everything has been recorded.
        runtime.initRuntime(Boolean.FALSE);
    }

    /**
     * Writes message to the Android log under the tag YAIL when debugForm is not false, returning
     * Log.i's result as an IntNum; otherwise it returns Values.empty without logging. Because run
     * sets debugForm to false, later calls log nothing. A null message is passed on as null, and
     * an unbound debugForm raises UnboundLocationException.
     */
    public Object androidLogForm(Object message) {
        Object debugging;
        try {
            debugging = debugForm.get();
        } catch (UnboundLocationException e) {
            e.setLine("/tmp/runtime7945845847777055669.scm", 289, 10);
            throw e;
        }
        return debugging != Boolean.FALSE ? IntNum.make(Log.i("YAIL", message == null ? null : message.toString()))
                : Values.empty;
    }

    /**
     * Binds name to object in the form environment, replacing any earlier binding. The log message
     * is formatted even when logging is off. formEnvironment must already exist, so this works
     * only after run has created it.
     */
    public void addToFormEnvironment(Symbol name, Object object) {
        androidLogForm(Format.format(Boolean.FALSE, "Adding ~A to env ~A with value ~A", name, formEnvironment,
                object));
        formEnvironment.put(name, object);
    }

    // Returns the default value when there is no environment or the name is unbound in it.
    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return formEnvironment == null || !formEnvironment.isBound(name) ? defaultValue
                : formEnvironment.get(name);
    }

    /**
     * Needs formEnvironment to exist; unlike lookupInFormEnvironment it has no fallback for a
     * missing environment.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.isBound(name);
    }

    /**
     * Like addToFormEnvironment, but for globals. $define calls it for each queued variable,
     * passing the value produced by that variable's thunk.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        androidLogForm(Format.format(Boolean.FALSE, "Adding ~A to env ~A with value ~A", name,
                globalVarEnvironment, object));
        globalVarEnvironment.put(name, object);
    }

    /**
     * Prepends a (component . event) pair. $define walks this list front to back, so events are
     * registered in the reverse of the order they were added.
     */
    public void addToEvents(Object componentName, Object eventName) {
        eventsToRegister = lists.cons(lists.cons(componentName, eventName), eventsToRegister);
    }

    /**
     * Prepends a four-element descriptor: container promise, class name, component symbol, and
     * init thunk or false. $define reads the parts by position with car, cadr, caddr and cadddr,
     * so their order must not change.
     */
    public void addToComponents(Object containerPromise, Object componentType, Object componentName,
            Object initThunk) {
        componentsToCreate = lists.cons(LList.list4(containerPromise, componentType, componentName, initThunk),
                componentsToCreate);
    }

    /**
     * Prepends a (variable thunk) list; $define reverses the queue and applies each thunk to get
     * the variable's value.
     */
    public void addToGlobalVars(Object var, Object valThunk) {
        globalVarsToCreate = lists.cons(LList.list2(var, valThunk), globalVarsToCreate);
    }

    /**
     * Prepends a thunk or promise that $define forces, in the order added, before any component is
     * created.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation = lists.cons(thunk, formDoAfterCreation);
    }

    /**
     * Reports an exception to the user. When the repl flag is not false and toasts are allowed, it
     * shows a toast with the exception's message and prints a bracketed report. When toasts are
     * not allowed it shows nothing. When the flag is false, as run binds it, it opens a runtime
     * error alert with the message, an error type and End Application as the last argument. It
     * always returns Values.empty.
     */
    public Object processException(Object ex) {
        try {
            // The one-argument lookup returns false for an unbound flag, so a form without that
            // binding also takes the alert path.
            if (lookupInFormEnvironment(replSymbol) != Boolean.FALSE) {
                if (toastAllowed()) {
                    Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(Invoke.invokeStatic.applyN(new Object[]{toastClass,
                            makeTextSymbol, this, Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol)),
                            toastDuration}), showSymbol));
                    // Nine parts joined in order: open-bracket marker, Problem, block-id marker,
                    // 0, return-tag ender, failure marker, result indicator, the message,
                    // close-bracket marker. Each marker is the result of calling get on the value
                    // held in its location.
                    Object[] parts = new Object[9];
                    Object openBracket;
                    try {
                        openBracket = openBracketLocation.get();
                    } catch (UnboundLocationException e) {
                        e.setLine("/tmp/runtime7945845847777055669.scm", 380, 33);
                        throw e;
                    }
                    parts[0] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(openBracket, getSymbol));
                    parts[1] = "Problem";
                    Object blockIdIndicator;
                    try {
                        blockIdIndicator = blockIdIndicatorLocation.get();
                    } catch (UnboundLocationException e) {
                        e.setLine("/tmp/runtime7945845847777055669.scm", 382, 33);
                        throw e;
                    }
                    parts[2] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(blockIdIndicator, getSymbol));
                    parts[3] = "0";
                    Object returnTagEnder;
                    try {
                        returnTagEnder = returnTagEnderLocation.get();
                    } catch (UnboundLocationException e) {
                        e.setLine("/tmp/runtime7945845847777055669.scm", 384, 33);
                        throw e;
                    }
                    parts[4] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(returnTagEnder, getSymbol));
                    Object failure;
                    try {
                        failure = failureLocation.get();
                    } catch (UnboundLocationException e) {
                        e.setLine("/tmp/runtime7945845847777055669.scm", 385, 33);
                        throw e;
                    }
                    parts[5] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(failure, getSymbol));
                    Object resultIndicator;
                    try {
                        resultIndicator = resultIndicatorLocation.get();
                    } catch (UnboundLocationException e) {
                        e.setLine("/tmp/runtime7945845847777055669.scm", 386, 33);
                        throw e;
                    }
                    parts[6] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(resultIndicator, getSymbol));
                    parts[7] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
                    Object closeBracket;
                    try {
                        closeBracket = closeBracketLocation.get();
                    } catch (UnboundLocationException e) {
                        e.setLine("/tmp/runtime7945845847777055669.scm", 388, 33);
                        throw e;
                    }
                    parts[8] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(closeBracket, getSymbol));
                    // Prints the joined report and flushes output so it appears at once.
                    ports.display(strings.stringAppend(parts));
                    ports.forceOutput();
                }
            } else {
                // getMessage is called reflectively, so ex can be any object that has that method;
                // a null message reaches the alert as null.
                Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
                // The error type is taken from a YailRuntimeError; any other exception is labelled
                // Runtime Error.
                RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                        ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
                        "End Application");
            }
            return Values.empty;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called for each delegated event. The component name must be bound in the form environment,
     * and bound to this very component object; only then is the handler looked up and applied to
     * the event arguments, returning true. If the handler throws, the message is logged,
     * processException reports it and false is returned. When the name is not bound at all, the
     * event is unregistered for this form before false is returned.
     */
    @Override
    public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName,
            Object[] args) {
        // The registered name is turned into a symbol because run and $define bind components
        // under symbols.
        SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
        boolean handled;
        if (isBoundInFormEnvironment(registeredSymbol)) {
            // Identity comparison: a different object bound under the same name does not receive
            // the event.
            if (lookupInFormEnvironment(registeredSymbol) == componentObject) {
                Object handler = lookupHandler(registeredComponentName, eventName);
                try {
                    // The args array becomes a Scheme list whose elements are spread as the
                    // handler's arguments; the handlers defined in this class take none.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    processException(exception);
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
            handled = false;
        }
        return handled;
    }

    /**
     * Builds the full event name from the two parts, turns it into a symbol and looks it up with
     * the default false, so a missing handler comes back as false instead of throwing. Null parts
     * are passed on as null.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null
                ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
    }

    /**
     * Defines the screen in two phases: run records everything, then the queues are drained in an
     * order the later steps rely on. Screen1 must be set before any container promise is forced.
     * Globals and after-creation thunks run before components exist. All components are built and
     * bound before any init thunk runs, and all init thunks run before any callInitialize. An
     * Exception from run is reported and definition continues; a YailRuntimeError later on is
     * reported and the remaining steps are skipped.
     */
    public void $define() throws Throwable {
        // Makes Scheme the default language before run evaluates anything.
        Language.setDefaultLanguage(Scheme.getInstance());
        try {
            run();
        } catch (Exception exception) {
            androidLogForm(exception.getMessage());
            processException(exception);
        }
        Screen1 = this;
        // Binds the screen under its own symbol so that it can be found like any component.
        addToFormEnvironment(screen1Symbol, this);
        Pair eventCell;
        // Registers events in list order, which is the reverse of the order run queued them. A
        // list cell that is not a Pair raises WrongType.
        for (Object rest = eventsToRegister; rest != LList.Empty; rest = eventCell.getCdr()) {
            try {
                eventCell = (Pair) rest;
            } catch (ClassCastException e) {
                throw new WrongType(e, null, -4, rest);
            }
            Object eventInfo = eventCell.getCar();
            Object componentName = lists.car.apply1(eventInfo);
            String componentNameText = componentName == null ? null : componentName.toString();
            Object eventName = lists.cdr.apply1(eventInfo);
            // Component and event names reach registerEventForDelegation as strings, or null when
            // absent.
            EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
        }
        try {
            // The null-value global is added after everything run queued, so reversal binds it
            // last. For example, adding a and then b gives the queue (b a); adding this global
            // gives (null b a), which reverses to (a b null).
            addToGlobalVars(theNullValueSymbol, theNullValueThunk);
            Pair varCell;
            for (Object rest = lists.reverse(globalVarsToCreate); rest != LList.Empty; rest = varCell.getCdr()) {
                try {
                    varCell = (Pair) rest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, null, -4, rest);
                }
                Object varVal = varCell.getCar();
                Object var = lists.car.apply1(varVal);
                Object valThunk = lists.cadr.apply1(varVal);
                Symbol varSymbol;
                try {
                    varSymbol = (Symbol) var;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 0, var);
                }
                // Each thunk is applied with no arguments and its result bound to the variable. A
                // variable that is not a Symbol raises WrongType naming
                // add-to-global-var-environment.
                addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
            }
            Pair thunkCell;
            // Forces after-creation thunks in the order they were queued; here that is the title
            // promise, which sets Title to Led 13.
            for (Object rest = lists.reverse(formDoAfterCreation); rest != LList.Empty; rest = thunkCell.getCdr()) {
                try {
                    thunkCell = (Pair) rest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, null, -4, rest);
                }
                misc.force(thunkCell.getCar());
            }
            // Reversal restores declaration order. run queues ListPickerConnect first and
            // AccelerometerSensor1 last, so componentsToCreate starts with AccelerometerSensor1;
            // after reversal ListPickerConnect is created first. The same reversed list is walked
            // three times below.
            LList componentDescriptors = lists.reverse(componentsToCreate);
            Pair createCell;
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = createCell.getCdr()) {
                try {
                    createCell = (Pair) rest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, null, -4, rest);
                }
                Object componentInfo = createCell.getCar();
                Object componentName = lists.caddr.apply1(componentInfo);
                // Forcing the container promise yields the static Screen1 set above; the named
                // class is then constructed with that container as its argument.
                Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo),
                        misc.force(lists.car.apply1(componentInfo)));
                // Stores the component in the field named by its symbol, then binds the same
                // symbol in the form environment, which is what dispatchEvent's identity check
                // compares against.
                SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                Symbol componentSymbol;
                try {
                    componentSymbol = (Symbol) componentName;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 0, componentName);
                }
                addToFormEnvironment(componentSymbol, componentObject);
            }
            Pair initCell;
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = initCell.getCdr()) {
                try {
                    initCell = (Pair) rest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, null, -4, rest);
                }
                Object componentInfo = initCell.getCar();
                Object initThunk = lists.cadddr.apply1(componentInfo);
                // Descriptors for BluetoothClient1, Clock1 and AccelerometerSensor1 hold false and
                // are skipped. The others apply their Init thunk, which sets properties through
                // the runtime by component symbol.
                if (initThunk != Boolean.FALSE) {
                    Scheme.applyToArgs.apply1(initThunk);
                }
            }
            Pair callInitCell;
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = callInitCell.getCdr()) {
                try {
                    callInitCell = (Pair) rest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, null, -4, rest);
                }
                Object componentInfo = callInitCell.getCar();
                Object componentName = lists.caddr.apply1(componentInfo);
                // Reads each component back from its field and passes it to callInitialize, once
                // every component has its properties set.
                callInitialize(SlotGet.field.apply2(this, componentName));
            }
            return;
        } catch (YailRuntimeError exception) {
            processException(exception);
        }
    }

    /**
     * Joins the names of the given symbols into one new symbol. Names are collected by prepending,
     * then reversed in place to restore argument order before string-append; for example, a and b
     * give the symbol ab. An argument that is not a Symbol raises WrongType naming symbol->string,
     * and a non-string result of the append raises WrongType naming string->symbol.
     */
    public static SimpleSymbol symbolAppend(Object[] args) throws Throwable {
        LList names = LList.Empty;
        Object rest = LList.makeList(args, 0);
        while (rest != LList.Empty) {
            Pair pair;
            try {
                pair = (Pair) rest;
            } catch (ClassCastException e) {
                throw new WrongType(e, null, -4, rest);
            }
            rest = pair.getCdr();
            Object car = pair.getCar();
            Symbol symbol;
            try {
                symbol = (Symbol) car;
            } catch (ClassCastException e) {
                throw new WrongType(e, "symbol->string", 1, car);
            }
            names = Pair.make(misc.symbol$To$String(symbol), names);
        }
        // Scheme.apply spreads the list of strings as the arguments of string-append.
        Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        CharSequence sequence;
        try {
            sequence = (CharSequence) joined;
        } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, joined);
        }
        return misc.string$To$Symbol(sequence);
    }

    /**
     * Produces the value bound to the *the-null-value* global.
     */
    static Object theNullValue() {
        return null;
    }

    /**
     * Sets the picker's properties in the REPL: font size 20, height and width lengthFillParent,
     * text Conectar. The body matches listPickerConnectInit, the queued version; keep the two in
     * step so both paths give the same picker.
     */
    static Object listPickerConnectReplInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, heightSymbol, lengthFillParent, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, textSymbol, "Conectar", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    /**
     * Container thunk returning the static Screen1. That field is null until $define assigns it,
     * so the thunk is reached only through the promise forced there.
     */
    static Screen1 listPickerConnectContainer() {
        return Screen1;
    }

    static Object listPickerConnectInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, heightSymbol, lengthFillParent, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, textSymbol, "Conectar", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    /**
     * Fills the picker's Elements with BluetoothClient1's AddressesAndNames, coerced as a list,
     * each time BeforePicking fires. setThisForm comes first so that lookups by component symbol
     * resolve against this form.
     */
    public Object ListPickerConnect$BeforePicking() throws Throwable {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, elementsSymbol,
                runtime.getProperty$1(bluetoothClient1Symbol, addressesAndNamesSymbol), listTypeSymbol);
    }

    /**
     * Connects BluetoothClient1 to the picked entry: the Selection is wrapped in a runtime list
     * and passed to Connect with connectArgTypes. Only a result other than false switches the
     * screen to its connected state: picker disabled, Disconnect and both LED buttons enabled. On
     * false nothing changes and Values.empty is returned.
     */
    public Object ListPickerConnect$AfterPicking() throws Throwable {
        runtime.setThisForm();
        Object outcome;
        if (runtime.callComponentMethod(bluetoothClient1Symbol, connectSymbol,
                Scheme.applyToArgs.apply2(runtime.$Stlist$Mnfor$Mnruntime$St.get(),
                        runtime.getProperty$1(listPickerConnectSymbol, selectionSymbol)),
                connectArgTypes) != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
            runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, enabledSymbol, Boolean.TRUE, booleanTypeSymbol);
            runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, enabledSymbol, Boolean.TRUE, booleanTypeSymbol);
            outcome = runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, enabledSymbol, Boolean.TRUE, booleanTypeSymbol);
        } else {
            outcome = Values.empty;
        }
        return outcome;
    }

    /**
     * REPL version of buttonDisconnectInit: the button starts disabled, with text Desconectar,
     * font size 20, and height and width lengthFillParent.
     */
    static Object buttonDisconnectReplInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, heightSymbol, lengthFillParent, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, textSymbol, "Desconectar", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    static Screen1 buttonDisconnectContainer() {
        return Screen1;
    }

    /**
     * The button starts disabled; only a successful connect in ListPickerConnect$AfterPicking
     * enables it.
     */
    static Object buttonDisconnectInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, heightSymbol, lengthFillParent, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, textSymbol, "Desconectar", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    /**
     * Disconnects BluetoothClient1 with no arguments and ignores the result, then restores the
     * starting state: picker enabled, Disconnect and both LED buttons disabled. The return value
     * is that of the last property set.
     */
    public Object ButtonDisconnect$Click() throws Throwable {
        runtime.setThisForm();
        runtime.callComponentMethod(bluetoothClient1Symbol, disconnectSymbol,
                Scheme.applyToArgs.apply1(runtime.$Stlist$Mnfor$Mnruntime$St.get()), LList.Empty);
        runtime.setAndCoerceProperty$Ex(listPickerConnectSymbol, enabledSymbol, Boolean.TRUE, booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(buttonDisconnectSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
    }

    /**
     * Starts disabled with text Ligar Led L13, so the button stays disabled until a connect
     * succeeds.
     */
    static Object btnAcendeLedInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, heightSymbol, lengthFillParent, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, textSymbol, "Ligar Led L13", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    /**
     * REPL version of btnAcendeLedInit, with the same five property settings.
     */
    static Object btnAcendeLedReplInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, heightSymbol, lengthFillParent, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, textSymbol, "Ligar Led L13", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(btnAcendeLedSymbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    /**
     * Container thunk; like the others it returns the static Screen1 once $define has assigned it.
     */
    static Screen1 btnAcendeLedContainer() {
        return Screen1;
    }

    /**
     * Sends the one-character text L through BluetoothClient1.SendText, coerced with
     * sendTextOnArgTypes, and returns SendText's result.
     */
    public Object btnAcendeLed$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(bluetoothClient1Symbol, sendTextSymbol,
                Scheme.applyToArgs.apply2(runtime.$Stlist$Mnfor$Mnruntime$St.get(), "L"), sendTextOnArgTypes);
    }

    /**
     * REPL version of btnAapagaLedInit: the button starts disabled, with text Desligar Led L13.
     */
    static Object btnAapagaLedReplInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, heightSymbol, lengthFillParent, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, textSymbol, "Desligar Led L13", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    /**
     * Container thunk returning the static Screen1.
     */
    static Screen1 btnAapagaLedContainer() {
        return Screen1;
    }

    /**
     * Starts disabled like the other LED button and is enabled only by
     * ListPickerConnect$AfterPicking.
     */
    static Object btnAapagaLedInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, enabledSymbol, Boolean.FALSE, booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, heightSymbol, lengthFillParent, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, textSymbol, "Desligar Led L13", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(btnAapagaLedSymbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    /**
     * Sends the one-character text D through BluetoothClient1.SendText, coerced with
     * sendTextOffArgTypes.
     */
    public Object btnAapagaLed$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(bluetoothClient1Symbol, sendTextSymbol,
                Scheme.applyToArgs.apply2(runtime.$Stlist$Mnfor$Mnruntime$St.get(), "D"), sendTextOffArgTypes);
    }

    /**
     * REPL version of label2Init. The label gets font size 20, fixed text, the textAlignmentCenter
     * value and width lengthFillParent; it has no Enabled setting and no handler.
     */
    static Object label2ReplInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(label2Symbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(label2Symbol, textSymbol, "www.sample-site.example", textTypeSymbol);
        runtime.setAndCoerceProperty$Ex(label2Symbol, textAlignmentSymbol, textAlignmentCenter, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(label2Symbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    /**
     * Container thunk returning the static Screen1.
     */
    static Screen1 label2Container() {
        return Screen1;
    }

    /**
     * Queued init for Label2; it runs in $define's second pass, after every component exists.
     */
    static Object label2Init() throws Throwable {
        runtime.setAndCoerceProperty$Ex(label2Symbol, fontSizeSymbol, fontSizeValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(label2Symbol, textSymbol, "www.sample-site.example", textTypeSymbol);
        runtime.setAndCoerceProperty$Ex(label2Symbol, textAlignmentSymbol, textAlignmentCenter, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(label2Symbol, widthSymbol, lengthFillParent, numberTypeSymbol);
    }

    /**
     * Container thunks for the three components without an init thunk; like the others they return
     * the static Screen1.
     */
    static Screen1 bluetoothClient1Container() {
        return Screen1;
    }

    static Screen1 clock1Container() {
        return Screen1;
    }

    static Screen1 accelerometerSensor1Container() {
        return Screen1;
    }

    /**
     * Sets the screen Title to Led 13; run queues it as a promise and $define forces it.
     */
    static Object screen1Properties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(screen1Symbol, titleSymbol, "Led 13", textTypeSymbol);
    }

    /**
     * One-argument form used by processException and dispatchEvent. Because false stands for
     * unbound, a name bound to false looks the same as a missing one.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    /**
     * Runs run(CallContext) with the context's consumer swapped for VoidConsumer, so values
     * written during definition are discarded. Any throwable is captured and handed, together with
     * the saved consumer, to ModuleBody.runCleanup instead of escaping directly.
     */
    @Override
    public void run() {
        CallContext context = CallContext.getInstance();
        Consumer consumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(context);
            failure = null;
        } catch (Throwable thrown) {
            failure = thrown;
        }
        ModuleBody.runCleanup(context, failure, consumer);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable is thrown unchanged; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
