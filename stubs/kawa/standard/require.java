// Small working replacement of Kawa's kawa.standard.require: only the members the app needs.
package kawa.standard;

import gnu.expr.ModuleInfo;

/** Finds module instances. */
public class require {
    /**
     * The module instance registered for the named class; when there is none, the class is
     * loaded, made with its public no-argument constructor, registered and returned.
     */
    public static Object find(String className) {
        try {
            Class<?> moduleClass = Class.forName(className);
            Object instance = ModuleInfo.getInstance(moduleClass);
            if (instance == null) {
                instance = moduleClass.getConstructor().newInstance();
                ModuleInfo.register(instance);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
