// Small working replacement of Kawa's kawa.lib.strings: only the members the app needs.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;
import gnu.mapping.CallContext;

/** Scheme string procedures; as a module body it runs string-append for any number of arguments. */
public class strings extends ModuleBody {
    /** (string-append part...): the parts' texts joined. */
    public static final ModuleMethod string$Mnappend = new ModuleMethod(new strings(), 1, "string-append", -4096);

    /** The parts' texts joined, as a new string. */
    public static FString stringAppend(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return new FString(text);
    }

    /** Accepts string-append with its count arguments, already stored in the context. */
    private static int accept(ModuleMethod method, CallContext context, int count) {
        context.proc = method;
        context.pc = count;
        return 0;
    }

    /** match0 to match4 accept string-append with any parts. */
    @Override
    public int match0(ModuleMethod method, CallContext context) {
        return accept(method, context, 0);
    }

    @Override
    public int match1(ModuleMethod method, Object argument1, CallContext context) {
        context.value1 = argument1;
        return accept(method, context, 1);
    }

    @Override
    public int match2(ModuleMethod method, Object argument1, Object argument2, CallContext context) {
        context.value1 = argument1;
        context.value2 = argument2;
        return accept(method, context, 2);
    }

    @Override
    public int match3(ModuleMethod method, Object argument1, Object argument2, Object argument3,
            CallContext context) {
        context.value1 = argument1;
        context.value2 = argument2;
        context.value3 = argument3;
        return accept(method, context, 3);
    }

    @Override
    public int match4(ModuleMethod method, Object argument1, Object argument2, Object argument3, Object argument4,
            CallContext context) {
        context.value1 = argument1;
        context.value2 = argument2;
        context.value3 = argument3;
        context.value4 = argument4;
        return accept(method, context, 4);
    }

    /** Joins the parts; apply0 to apply4 pass theirs here. */
    @Override
    public Object applyN(ModuleMethod method, Object[] arguments) {
        return stringAppend(arguments);
    }
}
