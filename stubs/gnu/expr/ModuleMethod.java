// Small working replacement of Kawa's gnu.expr.ModuleMethod: only the members the app needs.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

/**
 * A procedure run by a ModuleBody, which tells its procedures apart by selector. A call of K
 * arguments (K up to 4) asks the module's matchK; on 0 the module's applyK runs with the values
 * matchK stored in the CallContext, and a negative answer raises WrongType whose argument number
 * is its low 16 bits (0: wrong count). Five or more arguments go to the module's applyN.
 */
public class ModuleMethod extends Procedure {
    /** The module that runs this procedure. */
    public final ModuleBody module;
    /** The number by which the module knows this procedure. */
    public final int selector;

    /** Makes procedure selector of module; numArgs is not kept, as matchK checks the count. */
    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        super(name);
        this.module = module;
        this.selector = selector;
    }

    /** Applies the procedure as the class comment says; apply0 to apply4 pass their arguments here. */
    @Override
    public Object applyN(Object[] arguments) throws Throwable {
        CallContext context = CallContext.getInstance();
        int answer;
        switch (arguments.length) {
            case 0:
                answer = module.match0(this, context);
                break;
            case 1:
                answer = module.match1(this, arguments[0], context);
                break;
            case 2:
                answer = module.match2(this, arguments[0], arguments[1], context);
                break;
            case 3:
                answer = module.match3(this, arguments[0], arguments[1], arguments[2], context);
                break;
            case 4:
                answer = module.match4(this, arguments[0], arguments[1], arguments[2], arguments[3], context);
                break;
            default:
                return module.applyN(this, arguments);
        }
        if (answer < 0) {
            int argument = answer & 0xffff;
            throw new WrongType(null, getName(), argument, argument == 0 ? arguments.length : arguments[argument - 1]);
        }
        switch (context.pc) {
            case 0:
                return module.apply0(this);
            case 1:
                return module.apply1(this, context.value1);
            case 2:
                return module.apply2(this, context.value1, context.value2);
            case 3:
                return module.apply3(this, context.value1, context.value2, context.value3);
            default:
                return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
        }
    }
}
