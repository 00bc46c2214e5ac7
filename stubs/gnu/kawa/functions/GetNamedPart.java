// Small working replacement of Kawa's gnu.kawa.functions.GetNamedPart: only the members the app needs.
package gnu.kawa.functions;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;

/** (get-named-part object name): the method called name of the object, as a procedure. */
public class GetNamedPart extends Procedure {
    /** apply2(object, name): a procedure calling the object's method name with its arguments. */
    public static final Procedure getNamedPart = new GetNamedPart();

    /** Makes the one procedure. */
    private GetNamedPart() {
        super("get-named-part");
    }

    /** arguments are the object and the method name (Symbol or String). */
    @Override
    public Object applyN(Object[] arguments) throws Throwable {
        if (arguments.length != 2) {
            return super.applyN(arguments);
        }
        Object target = arguments[0];
        String methodName = arguments[1].toString();
        return new Procedure(methodName) {
            /** Calls the method through Invoke.invokeMethod. */
            @Override
            public Object applyN(Object[] methodArguments) throws Throwable {
                return Invoke.invokeMethod(target, methodName, methodArguments);
            }
        };
    }
}
