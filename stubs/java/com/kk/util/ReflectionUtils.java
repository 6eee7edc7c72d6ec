// Stand-in for the engine's ReflectionUtils: creates an object through its no-argument constructor
// and calls a method by name, looking for it up the class chain (any access).
package com.kk.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {
	public static Object newInstance(final Class<?> pClass) {
		try {
			final Constructor<?> constructor = pClass.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (final InvocationTargetException e) {
			throw ReflectionUtils.unchecked(e.getCause());
		} catch (final ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create " + pClass.getName(), e);
		}
	}

	public static Object invokeMethod(final Object pTarget, final String pMethodName, final Class<?>[] pParameterTypes, final Object[] pArgs) {
		for (Class<?> cls = pTarget.getClass(); cls != null; cls = cls.getSuperclass()) {
			final Method method;
			try {
				method = cls.getDeclaredMethod(pMethodName, pParameterTypes);
			} catch (final NoSuchMethodException e) {
				continue;
			}
			try {
				method.setAccessible(true);
				return method.invoke(pTarget, pArgs);
			} catch (final InvocationTargetException e) {
				throw ReflectionUtils.unchecked(e.getCause());
			} catch (final IllegalAccessException e) {
				throw new IllegalArgumentException("Cannot call " + pMethodName, e);
			}
		}
		throw new IllegalArgumentException("No method " + pMethodName + " on " + pTarget.getClass().getName());
	}

	private static RuntimeException unchecked(final Throwable pThrowable) {
		if (pThrowable instanceof RuntimeException) {
			return (RuntimeException) pThrowable;
		}
		if (pThrowable instanceof Error) {
			throw (Error) pThrowable;
		}
		return new RuntimeException(pThrowable);
	}
}
