// Small working replacement of the component runtime's Scheme module: only the members Screen1 calls.
package com.google.youngandroid;

import com.google.devtools.simple.runtime.components.android.Form;
import com.google.devtools.simple.runtime.errors.YailRuntimeError;

import gnu.expr.ModuleBody;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Location;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.ThreadLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime module: its locations, its body (run) and the procedures that the screen calls to
 * set and read properties, call component methods and build components in the live form.
 */
public class runtime extends ModuleBody implements Runnable {
    /**
     * True while a live-development session defines the screen into the live form; run binds it to
     * false.
     */
    public static final Location $Stthis$Mnis$Mnthe$Mnrepl$St = Location.make(SimpleSymbol.valueOf("*this-is-the-repl*"));
    /**
     * The form whose environment names the components; initRuntime and setThisForm set it.
     */
    public static final Location $Stthis$Mnform$St = Location.make(SimpleSymbol.valueOf("*this-form*"));
    /**
     * A procedure that gives its arguments as a list.
     */
    public static final Location $Stlist$Mnfor$Mnruntime$St = Location.make(SimpleSymbol.valueOf("*list-for-runtime*"));
    /**
     * Names of the form methods that the runtime calls on *this-form*.
     */
    static final SimpleSymbol lookupInFormEnvironmentSymbol = SimpleSymbol.valueOf("lookupInFormEnvironment");
    static final SimpleSymbol addToFormEnvironmentSymbol = SimpleSymbol.valueOf("addToFormEnvironment");
    /**
     * Set by the first run; later runs do nothing.
     */
    private static boolean ran;

    /**
     * The module body, run once: binds the REPL flag to false, *list-for-runtime*, and the markers
     * of the REPL's failure report.
     */
    @Override
    public void run() {
        if (ran) {
            return;
        }
        ran = true;
        $Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.FALSE);
        $Stlist$Mnfor$Mnruntime$St.set(new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                return LList.makeList(args, 0);
            }
        });
        bindMarker("*open-bracket*", "[");
        bindMarker("*close-bracket*", "]");
        bindMarker("*block-id-indicator*", "#");
        bindMarker("*return-tag-ender*", "|");
        bindMarker("*failure*", "failure");
        bindMarker("*result-indicator*", "|");
    }

    /**
     * Binds the thread location named name, for all threads, to a location whose get() gives text.
     */
    private static void bindMarker(String name, String text) {
        Location marker = Location.make(SimpleSymbol.valueOf(name));
        marker.set(text);
        ThreadLocation.getInstance(SimpleSymbol.valueOf(name), null).setGlobal(marker);
    }

    /**
     * Makes the current form *this-form*; the argument is not used.
     */
    public static void initRuntime(Object ignored) {
        setThisForm();
    }

    /**
     * Makes the current form *this-form*.
     */
    public static void setThisForm() {
        $Stthis$Mnform$St.set(Form.getActiveForm());
    }

    /**
     * Calls the component's one-argument method property with value coerced to type, and returns
     * its result.
     */
    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type)
            throws Throwable {
        return call(component(component), property, coerce(value, type));
    }

    /**
     * The result of the component's no-argument method property.
     */
    public static Object getProperty$1(Object component, Object property) throws Throwable {
        return call(component(component), property);
    }

    /**
     * Calls the component's method with each argument of argList coerced to the type at the same
     * place in typeList, and returns its result.
     */
    public static Object callComponentMethod(Object component, Object method, Object argList, Object typeList)
            throws Throwable {
        List<Object> args = new ArrayList<>();
        for (Object arg = argList, type = typeList; arg instanceof Pair; arg = ((Pair) arg).getCdr(),
                type = ((Pair) type).getCdr()) {
            args.add(coerce(((Pair) arg).getCar(), ((Pair) type).getCar()));
        }
        return call(component(component), method, args.toArray());
    }

    /**
     * Makes a component of that type in the container named containerName, binds it in
     * *this-form*'s environment under componentName and stores it in *this-form*'s public field of
     * that name if there is one, then applies initThunk unless it is false. Returns the component.
     */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName,
            Object initThunk) throws Throwable {
        Object form = $Stthis$Mnform$St.get();
        Object component = Invoke.make.apply2(type, component(containerName));
        call(form, addToFormEnvironmentSymbol, componentName, component);
        try {
            form.getClass().getField(componentName.toString());
            SlotSet.set$Mnfield$Ex.apply3(form, componentName, component);
        } catch (NoSuchFieldException e) {
            // The form keeps the component in its environment only.
        }
        if (initThunk != Boolean.FALSE) {
            ((Procedure) initThunk).apply0();
        }
        return component;
    }

    /**
     * Binds name to value in *this-form*'s form environment.
     */
    public static void addToCurrentFormEnvironment(Object name, Object value) throws Throwable {
        call($Stthis$Mnform$St.get(), addToFormEnvironmentSymbol, name, value);
    }

    /**
     * A Symbol names a component in *this-form*'s form environment; anything else is the
     * component itself.
     */
    private static Object component(Object component) throws Throwable {
        return component instanceof Symbol ? call($Stthis$Mnform$St.get(), lookupInFormEnvironmentSymbol, component)
                : component;
    }

    /**
     * Calls target's public method named name that accepts args, through GetNamedPart.
     */
    private static Object call(Object target, Object name, Object... args) throws Throwable {
        return ((Procedure) GetNamedPart.getNamedPart.apply2(target, name)).applyN(args);
    }

    /**
     * Coerces value to the type that the symbol names: number (a Number), text (its text), boolean
     * (a Boolean), list (a java.util.List); any other type leaves it as it is. Raises
     * YailRuntimeError when it can't.
     */
    private static Object coerce(Object value, Object type) {
        switch (type.toString()) {
            case "number":
                if (value instanceof Number) {
                    return value;
                }
                break;
            case "text":
                if (value instanceof CharSequence || value instanceof Number) {
                    return value.toString();
                }
                break;
            case "boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                break;
            case "list":
                if (value instanceof List) {
                    return value;
                }
                break;
            default:
                return value;
        }
        throw new YailRuntimeError("Cannot coerce " + value + " to " + type, "Runtime Error");
    }
}
