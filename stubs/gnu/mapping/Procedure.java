// Small working replacement of Kawa's gnu.mapping.Procedure: only the members the app needs.
package gnu.mapping;

import java.util.HashMap;

/**
 * A Scheme procedure. apply0 to apply4 pass their arguments to applyN, whose default raises a
 * wrong-number-of-arguments WrongType; a subclass overrides applyN or the arities it takes.
 */
public abstract class Procedure {
    /** The name, a Symbol or String, or null. */
    private final Object name;
    /** Properties set by setProperty, made on first use. */
    private HashMap<Object, Object> properties;

    /** Makes an anonymous procedure. */
    public Procedure() {
        this(null);
    }

    /** Makes a procedure named name, a Symbol or String. */
    public Procedure(Object name) {
        this.name = name;
    }

    /** The name as text, or null. */
    public String getName() {
        return name == null ? null : name.toString();
    }

    /** Records a property, such as the source location. */
    public void setProperty(Object key, Object value) {
        if (properties == null) {
            properties = new HashMap<>();
        }
        properties.put(key, value);
    }

    /** Applies the procedure to no arguments, by default through applyN; so do apply1 to apply4. */
    public Object apply0() throws Throwable {
        return applyN(new Object[] {});
    }

    public Object apply1(Object argument1) throws Throwable {
        return applyN(new Object[] {argument1});
    }

    public Object apply2(Object argument1, Object argument2) throws Throwable {
        return applyN(new Object[] {argument1, argument2});
    }

    public Object apply3(Object argument1, Object argument2, Object argument3) throws Throwable {
        return applyN(new Object[] {argument1, argument2, argument3});
    }

    public Object apply4(Object argument1, Object argument2, Object argument3, Object argument4) throws Throwable {
        return applyN(new Object[] {argument1, argument2, argument3, argument4});
    }

    /** Applies the procedure to the arguments; by default no count is accepted. */
    public Object applyN(Object[] arguments) throws Throwable {
        throw new WrongType(null, getName(), 0, arguments.length);
    }

    /** "#<procedure NAME>". */
    @Override
    public String toString() {
        return "#<procedure " + (name == null ? "" : name) + ">";
    }
}
