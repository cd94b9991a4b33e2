/*
 * Finds a class's first generic type argument by walking up its superclass chain through
 * reflection.
 */
package com.hc.camreatc.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtils {

    /**
     * The first type argument of the nearest generic superclass, such as LoginViewModel for
     * LoginActivity extends BaseActivity&lt;LoginViewModel&gt;.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getActualTypeArgument(Class<?> clazz) {
        // Starts at clazz itself, so MainActivity extends BaseActivity<BaseViewModel> gives
        // BaseViewModel at the first step.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // The first argument must be a plain class, not a type variable or a parameterized
                // type, for this cast to hold.
                return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        // Reached when no class up to Object has a parameterized superclass.
        throw new IllegalArgumentException(clazz + " has no generic superclass");
    }
}
