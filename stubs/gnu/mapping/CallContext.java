// Small working replacement of Kawa's gnu.mapping.CallContext: only the members the app needs.
package gnu.mapping;

import gnu.lists.Consumer;
import gnu.lists.VoidConsumer;

/**
 * Per-thread call state: the consumer of written values, and the arguments that a ModuleBody's
 * matchK stores for the applyK that follows.
 */
public class CallContext {
    /** Each thread's context. */
    private static final ThreadLocal<CallContext> contexts = ThreadLocal.withInitial(CallContext::new);
    /** Receives the values a module body writes; at first it discards them. */
    public Consumer consumer = VoidConsumer.instance;
    /** The arguments a matchK stored, in order; pc says how many, proc for which procedure. */
    public Object value1;
    public Object value2;
    public Object value3;
    public Object value4;
    public Procedure proc;
    public int pc;

    /** This thread's context. */
    public static CallContext getInstance() {
        return contexts.get();
    }
}
