/*
 * Routes both matches and describeMismatch through matchInternal, passing Description.NONE when
 * only the boolean result is wanted.
 */
package com.obverex.infinytrade.view;

public abstract class AbstractMatcher<T> extends MismatchDescriber<T>  {
  @Override public final boolean matches(Object item) {
    return matchInternal(item, Description.NONE);
  }

  @Override public final void describeMismatch(Object item, Description environment) {
    matchInternal(item, environment);
  }

  public abstract boolean matchInternal(Object item, Description environment);
}
