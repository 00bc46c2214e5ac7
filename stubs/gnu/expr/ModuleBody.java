// Small working replacement of Kawa's gnu.expr.ModuleBody: only the members the app needs.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * The code behind a module's ModuleMethods. A subclass overrides matchK to accept a selector with
 * K arguments (storing them in the CallContext, answering 0), and applyK or applyN to run it.
 */
public abstract class ModuleBody {
    /** The matchK answer for a wrong argument count: negative, argument number 0. */
    private static final int MATCH_WRONG_COUNT = -0x40000;

    /** Checks a call of method with no arguments; the defaults of match0 to match4 refuse it. */
    public int match0(ModuleMethod method, CallContext context) {
        return MATCH_WRONG_COUNT;
    }

    public int match1(ModuleMethod method, Object argument1, CallContext context) {
        return MATCH_WRONG_COUNT;
    }

    public int match2(ModuleMethod method, Object argument1, Object argument2, CallContext context) {
        return MATCH_WRONG_COUNT;
    }

    public int match3(ModuleMethod method, Object argument1, Object argument2, Object argument3,
            CallContext context) {
        return MATCH_WRONG_COUNT;
    }

    public int match4(ModuleMethod method, Object argument1, Object argument2, Object argument3, Object argument4,
            CallContext context) {
        return MATCH_WRONG_COUNT;
    }

    /**
     * Runs method with no arguments; the defaults of apply0 to apply4 pass their arguments to
     * applyN, whose default raises a wrong-number-of-arguments WrongType.
     */
    public Object apply0(ModuleMethod method) throws Throwable {
        return applyN(method, new Object[] {});
    }

    public Object apply1(ModuleMethod method, Object argument1) throws Throwable {
        return applyN(method, new Object[] {argument1});
    }

    public Object apply2(ModuleMethod method, Object argument1, Object argument2) throws Throwable {
        return applyN(method, new Object[] {argument1, argument2});
    }

    public Object apply3(ModuleMethod method, Object argument1, Object argument2, Object argument3) throws Throwable {
        return applyN(method, new Object[] {argument1, argument2, argument3});
    }

    public Object apply4(ModuleMethod method, Object argument1, Object argument2, Object argument3, Object argument4)
            throws Throwable {
        return applyN(method, new Object[] {argument1, argument2, argument3, argument4});
    }

    public Object applyN(ModuleMethod method, Object[] arguments) throws Throwable {
        throw new WrongType(null, method.getName(), 0, arguments.length);
    }

    /**
     * Ends a module body's run: puts saved back as the context's consumer, then rethrows thrown,
     * if any: unchecked as it is, checked wrapped in a RuntimeException.
     */
    public static void runCleanup(CallContext context, Throwable thrown, Consumer saved) {
        context.consumer = saved;
        if (thrown instanceof RuntimeException) {
            throw (RuntimeException) thrown;
        }
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        if (thrown != null) {
            throw new RuntimeException(thrown);
        }
    }
}
