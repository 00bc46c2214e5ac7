// Small working replacement of Kawa's gnu.kawa.reflect.SlotSet: only the members the app needs.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import gnu.mapping.Values;

import java.lang.reflect.Field;

/** (set-field! object name value): writes a public field. */
public class SlotSet extends Procedure {
    /** Writes the public field called name (Symbol or String), converting the value as Invoke does. */
    public static final SlotSet set$Mnfield$Ex = new SlotSet();

    /** Makes the one procedure. */
    private SlotSet() {
        super("set-field!");
    }

    /** arguments are the object, the field name and the value; the result is Values.empty. */
    @Override
    public Object applyN(Object[] arguments) throws Throwable {
        if (arguments.length != 3) {
            return super.applyN(arguments);
        }
        Field field = SlotGet.publicField(arguments[0], arguments[1]);
        Object[] converted = Invoke.convertArguments(new Class<?>[] {field.getType()}, new Object[] {arguments[2]});
        // A value the field does not accept is left to Field.set to refuse.
        field.set(arguments[0], converted == null ? arguments[2] : converted[0]);
        return Values.empty;
    }
}
