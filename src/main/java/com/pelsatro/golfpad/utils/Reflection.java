/*
 * Reflection helpers built around getSafe, which turns any checked failure into an
 * Assert.neverCalled report. makeChecked wraps an object in a dynamic proxy of one interface. Each
 * call on the proxy reaches the target only when a predicate accepts the method and its arguments;
 * otherwise the call returns a fallback value.
 */
package com.pelsatro.golfpad.utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;

public final class Reflection {

  public static <T> T newProxy(Class<T> interfaceType, InvocationHandler handler) {
    return com.google.common.reflect.Reflection.newProxy(interfaceType, handler);
  }

  /**
   * Looks up a same-named method with the same parameter types on delegateClass for every declared
   * method of c that passes the predicate. The result is discarded, so the lookup acts as a check:
   * a missing one goes through getSafe to Assert.neverCalled.
   */
  public static <T, U> void checkDeclaredOnDelegate(Class<T> c, Class<U> delegateClass,
      Predicate<Method> predicate) {

    Arrays.stream(c.getDeclaredMethods())
        .filter(predicate)
        .forEach(method -> Reflection.getSameDeclaredMethod(delegateClass, method));
  }

  public static <T> Method getSameDeclaredMethod(Class<T> c, Method m) {
    return getSafe(() -> c.getDeclaredMethod(m.getName(), m.getParameterTypes()));
  }

  /**
   * Any exception from the callable is handed to Assert.neverCalled; if that returns, the result
   * is null.
   */
  public static <T> T getSafe(Callable<T> callable) {
    try {
      return callable.call();
    } catch (Exception e) {
      Assert.neverCalled(e);
      return null;
    }
  }

  public static <T> T createNew(Class<T> c, Object... params) {
    try {
      // Uses whichever constructor getDeclaredConstructors lists first, so params must fit that
      // one. setAccessible lets private constructors be used.
      Constructor<?> constructor = c.getDeclaredConstructors()[0];
      constructor.setAccessible(true);
      return (T) constructor.newInstance(params);
    } catch (Exception e) {
      return Assert.neverCalled(e);
    }
  }

  public static <T> T makeChecked(T t, Object fallback, BiFunction<Method, Object[], Boolean> predicate) {
    // The target's class must directly implement at least one interface; the first one listed
    // becomes the proxy type.
    return makeChecked(t, t.getClass().getInterfaces()[0], fallback, predicate);
  }

  public static <T> T makeChecked(T t, Class protoClass, Object fallback, BiFunction<Method, Object[], Boolean> predicate) {
    // when the fallback is the target itself, the proxy returns itself (held weakly)
    Supplier[] lazyPtr = new Supplier[] {() -> fallback};
    // The handler reads the fallback through the array slot because the proxy does not exist yet
    // when the handler is written. When fallback is t, the slot is then swapped to return the
    // proxy itself.
    T proxy = (T) Reflection.newProxy(protoClass,
        (p, m, a) -> predicate.apply(m, a) ? m.invoke(t, a) : lazyPtr[0].get());
    if(fallback == t) {
      WeakReference thisRef = new WeakReference(proxy);
      lazyPtr[0] = thisRef::get;
    }
    return proxy;
  }
}
