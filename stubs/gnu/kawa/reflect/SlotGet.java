// Small working replacement of Kawa's gnu.kawa.reflect.SlotGet: only the members the app needs.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Field;

/** (field object name): reads a public field. */
public class SlotGet extends Procedure {
    /** Reads the public field called name (Symbol or String) of an object, or a static one of a Class. */
    public static final SlotGet field = new SlotGet();

    /** Makes the one procedure. */
    private SlotGet() {
        super("field");
    }

    /** arguments are the object and the field name. */
    @Override
    public Object applyN(Object[] arguments) throws Throwable {
        if (arguments.length != 2) {
            return super.applyN(arguments);
        }
        return publicField(arguments[0], arguments[1]).get(arguments[0]);
    }

    /** The public field called name of target's class, or of target itself when it is a Class. */
    static Field publicField(Object target, Object name) throws NoSuchFieldException {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        return type.getField(name.toString());
    }
}
