/*
 * Routes calls on the screen's ModuleMethod objects back to Screen1. Each ModuleMethod carries a
 * selector set in Screen1's constructor. matchN checks that a selector accepts N arguments of
 * suitable types, stores them in the CallContext and sets pc to the argument count; applyN
 * switches on the same selector to call the Screen1 method or static thunk. Selectors not handled
 * for a given arity fall through to ModuleBody's default, and every instance case calls through
 * form.
 */
package valvadex.ai_andrecondor.Led_13;

import com.google.devtools.simple.runtime.components.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Screen1$frame extends ModuleBody {
    /**
     * The screen this frame serves. It is null until Screen1's constructor assigns it, and every
     * instance-method case dereferences it.
     */
    Screen1 form;

    /**
     * Four-argument matching. Zero means a match; a negative result tells the caller which
     * argument was rejected.
     */
    @Override
    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4,
            CallContext ctx) {
        switch (proc.selector) {
            // add-to-components takes four arbitrary values, so no type test is made.
            case 8:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.value3 = arg3;
                ctx.value4 = arg4;
                ctx.proc = proc;
                ctx.pc = 4;
                return 0;
            // dispatchEvent's arguments are tested one at a time, each failure giving its own
            // negative code; only when all pass are they stored and pc set to 4.
            case 12:
                if (arg1 instanceof Component) {
                    ctx.value1 = arg1;
                    if (arg2 instanceof String) {
                        ctx.value2 = arg2;
                        if (arg3 instanceof String) {
                            ctx.value3 = arg3;
                            if (arg4 instanceof Object[]) {
                                ctx.value4 = arg4;
                                ctx.proc = proc;
                                ctx.pc = 4;
                                return 0;
                            }
                            return -786428;
                        }
                        return -786429;
                    }
                    return -786430;
                }
                return -786431;
            default:
                return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
        }
    }

    /**
     * Selector 8 queues a component descriptor and returns no values. Selector 12 casts each
     * argument to the type dispatchEvent declares and calls it on form.
     */
    @Override
    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (proc.selector) {
            case 8:
                this.form.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            // Each cast is wrapped so that a ClassCastException becomes WrongType carrying the
            // procedure name and the 1-based argument position.
            case 12: {
                Component component;
                try {
                    component = (Component) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, arg1);
                }
                String componentName;
                try {
                    componentName = (String) arg2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, arg2);
                }
                String eventName;
                try {
                    eventName = (String) arg3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, arg3);
                }
                Object[] args;
                try {
                    args = (Object[]) arg4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, arg4);
                }
                // The Java boolean is mapped to the Boolean objects that Scheme-side code compares
                // by identity against Boolean.FALSE.
                return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            default:
                return super.apply4(proc, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Selectors 2, 3 and 6 require a Symbol as first argument, because their methods take a Symbol
     * name; 7, 9 and 13 accept any pair. Selector 3 also appears in match1, so
     * lookup-in-form-environment works with or without a default.
     */
    @Override
    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        switch (proc.selector) {
            case 2:
                if (arg1 instanceof Symbol) {
                    ctx.value1 = arg1;
                    ctx.value2 = arg2;
                    ctx.proc = proc;
                    ctx.pc = 2;
                    return 0;
                }
                return -786431;
            // lookup-in-form-environment with an explicit default value as the second argument.
            case 3:
                if (arg1 instanceof Symbol) {
                    ctx.value1 = arg1;
                    ctx.value2 = arg2;
                    ctx.proc = proc;
                    ctx.pc = 2;
                    return 0;
                }
                return -786431;
            case 6:
                if (arg1 instanceof Symbol) {
                    ctx.value1 = arg1;
                    ctx.value2 = arg2;
                    ctx.proc = proc;
                    ctx.pc = 2;
                    return 0;
                }
                return -786431;
            case 7:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 9:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            // lookup-handler accepts names of any type; lookupHandler converts them with toString.
            case 13:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            default:
                return super.match2(proc, arg1, arg2, ctx);
        }
    }

    /**
     * Casts the Symbol argument again even after match2 has checked it, so a direct apply2 call
     * with the wrong type still fails as WrongType naming the Scheme procedure. Selectors that
     * change state return Values.empty; 3 and 13 return the looked-up value.
     */
    @Override
    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
        switch (proc.selector) {
            case 2: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, arg1);
                }
                // Binds into the form environment and returns no values.
                this.form.addToFormEnvironment(symbol, arg2);
                return Values.empty;
            }
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                return this.form.lookupInFormEnvironment(symbol, arg2);
            }
            case 6: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                }
                this.form.addToGlobalVarEnvironment(symbol, arg2);
                return Values.empty;
            }
            case 7:
                this.form.addToEvents(arg1, arg2);
                return Values.empty;
            case 9:
                this.form.addToGlobalVars(arg1, arg2);
                return Values.empty;
            case 13:
                // Returns the handler procedure, or false when no handler is bound under the built
                // name.
                return this.form.lookupHandler(arg1, arg2);
            default:
                return super.apply2(proc, arg1, arg2);
        }
    }

    /**
     * One-argument matching for logging (1), lookup with the default false (3), the bound test
     * (5), the after-creation queue (10) and exception reporting (11). Selectors 3 and 5 require a
     * Symbol; 1, 10 and 11 accept any value.
     */
    @Override
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        switch (proc.selector) {
            // android-log-form accepts any value, so no type test is made.
            case 1:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 3:
                if (arg1 instanceof Symbol) {
                    ctx.value1 = arg1;
                    ctx.proc = proc;
                    ctx.pc = 1;
                    return 0;
                }
                return -786431;
            case 5:
                if (arg1 instanceof Symbol) {
                    ctx.value1 = arg1;
                    ctx.proc = proc;
                    ctx.pc = 1;
                    return 0;
                }
                return -786431;
            case 10:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 11:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            default:
                return super.match1(proc, arg1, ctx);
        }
    }

    /**
     * Zero-argument selectors 14 to 39. The null-value thunk, property, container and init thunks
     * are static Screen1 methods. $define and the event handlers (20, 21, 25, 29, 33) are instance
     * methods and run on form.
     */
    @Override
    public Object apply0(ModuleMethod proc) throws Throwable {
        switch (proc.selector) {
            // Selector 14 produces null for the *the-null-value* global.
            case 14:
                return Screen1.theNullValue();
            // Selector 15 runs the whole definition and returns no values.
            case 15:
                this.form.$define();
                return Values.empty;
            case 16:
                return Screen1.screen1Properties();
            case 17:
                return Screen1.listPickerConnectReplInit();
            case 18:
                return Screen1.listPickerConnectContainer();
            case 19:
                return Screen1.listPickerConnectInit();
            // Event handlers run on form; dispatchEvent reaches them through lookupHandler and
            // Scheme.apply.
            case 20:
                return this.form.ListPickerConnect$BeforePicking();
            case 21:
                return this.form.ListPickerConnect$AfterPicking();
            case 22:
                return Screen1.buttonDisconnectReplInit();
            case 23:
                return Screen1.buttonDisconnectContainer();
            case 24:
                return Screen1.buttonDisconnectInit();
            case 25:
                return this.form.ButtonDisconnect$Click();
            case 26:
                return Screen1.btnAcendeLedReplInit();
            case 27:
                return Screen1.btnAcendeLedContainer();
            case 28:
                return Screen1.btnAcendeLedInit();
            case 29:
                return this.form.btnAcendeLed$Click();
            case 30:
                return Screen1.btnAapagaLedReplInit();
            case 31:
                return Screen1.btnAapagaLedContainer();
            case 32:
                return Screen1.btnAapagaLedInit();
            case 33:
                return this.form.btnAapagaLed$Click();
            case 34:
                return Screen1.label2ReplInit();
            case 35:
                return Screen1.label2Container();
            case 36:
                return Screen1.label2Init();
            case 37:
                return Screen1.bluetoothClient1Container();
            case 38:
                return Screen1.clock1Container();
            case 39:
                return Screen1.accelerometerSensor1Container();
            default:
                return super.apply0(proc);
        }
    }

    /**
     * Every zero-argument selector from 14 to 39 accepts the call unconditionally. A selector
     * added to apply0 also needs a case here, or it falls to ModuleBody's default.
     */
    @Override
    public int match0(ModuleMethod proc, CallContext ctx) {
        switch (proc.selector) {
            case 14:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 15:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 16:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 17:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 18:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 19:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 20:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 21:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 22:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 23:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 24:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 25:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 26:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 27:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 28:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 29:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 30:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 31:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 32:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 33:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 34:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 35:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 36:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 37:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 38:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 39:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            default:
                return super.match0(proc, ctx);
        }
    }

    /**
     * One-argument calls. Selector 5 turns the Java boolean into Boolean.TRUE or Boolean.FALSE, 10
     * queues its argument and returns no values, and 11 returns whatever processException returns.
     */
    @Override
    public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
        switch (proc.selector) {
            case 1:
                // Returns Log.i's result as an IntNum, or Values.empty, as androidLogForm decides.
                return this.form.androidLogForm(arg1);
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                // The one-argument lookup uses false as its default.
                return this.form.lookupInFormEnvironment(symbol);
            }
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
                }
                return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 10:
                this.form.addToFormDoAfterCreation(arg1);
                return Values.empty;
            case 11:
                return this.form.processException(arg1);
            default:
                return super.apply1(proc, arg1);
        }
    }
}
