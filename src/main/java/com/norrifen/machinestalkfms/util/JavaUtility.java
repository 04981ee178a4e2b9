package com.norrifen.machinestalkfms.util;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class JavaUtility {

    private JavaUtility() {
        //No instance created
    }


    /**
     * get super class of any type
     *
     * @param type the type
     * @return parent class, or Object if the type resolves to Object
     */
    public static Class getSuperclassOfTokenType(Type type) {
        try {
            Class resolvedClass = getClassOfTokenType(type);
            // Object's own getSuperclass is null, so Object is returned in its place.
            if (resolvedClass.equals(Object.class))
                return resolvedClass;
            else
                return resolvedClass.getSuperclass();
        } catch (Exception e) {
            return Object.class;
        }
    }

    /**
     * get class of a type at runtime
     *
     * @param type class type
     * @return the class, or Object if it cannot be resolved
     */
    public static Class getClassOfTokenType(Type type) {
        try {
            // A Class prints as "class java.lang.String", so the second word is the name. A
            // parameterised type has no space, throws here, and falls back to Object.
            String className = type.toString().split(" ")[1];
            return Class.forName(className);
        } catch (Exception e) {
            return Object.class;
        }
    }

    /**
     * Calls the first public method, inherited ones included, whose name matches, whatever its
     * parameter types. Returns null if none matches.
     */
    public static Object invokeMethod(String methodName, Object obj, Object... args) throws Exception {
        Method[] methods = obj.getClass().getMethods();
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                return method.invoke(obj, args);
            }
        }
        return null;
    }
}
