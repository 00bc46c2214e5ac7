// Small working replacement of Kawa's gnu.kawa.reflect.Invoke: only the members the app needs.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import gnu.mapping.Values;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/** Java calls: make and invokeStatic, and the matching that GetNamedPart, SlotSet and the runtime share. */
public class Invoke extends Procedure {
    /** (make class argument...): a new object from the public constructor accepting the arguments. */
    public static final Invoke make = new Invoke("make");
    /** (invoke-static class name argument...): calls the public static method accepting them. */
    public static final Invoke invokeStatic = new Invoke("invoke-static");

    /** Makes make or invokeStatic. */
    private Invoke(String name) {
        super(name);
    }

    /** arguments: a Class or class name, for invokeStatic the method name, then the call's arguments. */
    @Override
    public Object applyN(Object[] arguments) throws Throwable {
        int first = this == make ? 1 : 2;
        if (arguments.length < first) {
            return super.applyN(arguments);
        }
        Object named = arguments[0];
        Class<?> type = named instanceof Class ? (Class<?>) named : Class.forName(named.toString());
        Object[] callArguments = Arrays.copyOfRange(arguments, first, arguments.length);
        if (this == invokeStatic) {
            return invokeMethod(type, arguments[1].toString(), callArguments);
        }
        for (Constructor<?> constructor : type.getConstructors()) {
            Object[] converted = convertArguments(constructor.getParameterTypes(), callArguments);
            if (converted != null) {
                try {
                    return constructor.newInstance(converted);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new IllegalArgumentException("no constructor of " + type.getName() + " accepts "
                + Arrays.toString(callArguments));
    }

    /**
     * Calls target's public method called name (a Class: its static one) accepting the arguments.
     * A void method gives Values.empty, a boolean one Boolean.TRUE or Boolean.FALSE; the method's
     * own exception is thrown as it is.
     */
    public static Object invokeMethod(Object target, String name, Object[] arguments) throws Throwable {
        boolean isStatic = target instanceof Class;
        Class<?> type = isStatic ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            boolean candidate = method.getName().equals(name) && (!isStatic || Modifier.isStatic(method.getModifiers()));
            Object[] converted = candidate ? convertArguments(method.getParameterTypes(), arguments) : null;
            if (converted == null) {
                continue;
            }
            Method callable = publicDeclaration(type, name, method.getParameterTypes());
            try {
                Object result = (callable == null ? method : callable).invoke(target, converted);
                // Reflection may box a boolean afresh; callers compare with Boolean.FALSE by identity.
                return method.getReturnType() == void.class ? Values.empty
                        : result instanceof Boolean ? Boolean.valueOf((Boolean) result) : result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        throw new IllegalArgumentException("no method " + name + " of " + type.getName() + " accepts "
                + Arrays.toString(arguments));
    }

    /** The method as declared in the nearest public class or interface of type, or null. */
    private static Method publicDeclaration(Class<?> type, String name, Class<?>[] parameterTypes) {
        for (Class<?> search = type; search != null; search = search.getSuperclass()) {
            if (Modifier.isPublic(search.getModifiers())) {
                try {
                    return search.getMethod(name, parameterTypes);
                } catch (NoSuchMethodException e) {
                    return null;
                }
            }
            for (Class<?> face : search.getInterfaces()) {
                Method found = publicDeclaration(face, name, parameterTypes);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The one argument matching: the arguments converted for the parameter types, or null when
     * not accepted. A parameter accepts null unless primitive, an instance of its type, a Number
     * for a number type or its box, a Boolean for boolean, a CharSequence for String.
     */
    public static Object[] convertArguments(Class<?>[] parameterTypes, Object[] arguments) {
        if (parameterTypes.length != arguments.length) {
            return null;
        }
        Object[] converted = new Object[arguments.length];
        for (int index = 0; index < arguments.length; index++) {
            Class<?> type = parameterTypes[index];
            Object argument = arguments[index];
            Object number = argument instanceof Number ? convertNumber((Number) argument, type) : null;
            if (number != null) {
                converted[index] = number;
            } else if (argument == null ? !type.isPrimitive()
                    : type.isInstance(argument) || type == boolean.class && argument instanceof Boolean) {
                converted[index] = argument;
            } else if (type == String.class && argument instanceof CharSequence) {
                converted[index] = argument.toString();
            } else {
                return null;
            }
        }
        return converted;
    }

    /** The number converted for a number type or its box, else null. */
    private static Object convertNumber(Number number, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == short.class || type == Short.class) {
            return number.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        }
        return null;
    }
}
