/*
 * Wraps one non-null reflected field and forwards value, annotation, type, name, declaring-class
 * and modifier queries to it.
 */
package com.obverex.infinytrade.view;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public final class ReflectField {

  public final Field field;

  public ReflectField(Field field) {
    // Fails at construction with a NullPointerException instead of on a later call.
    Objects.requireNonNull(field);
    this.field = field;
  }

  public Object getValue(Object instance) throws IllegalAccessException {
    // For a static field the instance is ignored; an inaccessible field throws
    // IllegalAccessException.
    return field.get(instance);
  }

  public <T extends Annotation> T getAnnotation(Class<T> annotationType) {
    return field.getAnnotation(annotationType);
  }

  public Collection<Annotation> getAnnotations() {
    return Arrays.asList(field.getAnnotations());
  }

  public Class<?> getType() {
    return field.getType();
  }

  public Type getGenericType() {
    return field.getGenericType();
  }

  public Class<?> getDeclaringClass() {
    return field.getDeclaringClass();
  }

  public String getName() {
    return field.getName();
  }

  public boolean hasModifier(int mod) {
    // True if any bit of mod is set, e.g. STATIC | FINAL matches a field that is only static.
    return (field.getModifiers() & mod) != 0;
  }

  public boolean isSynthetic() {
    return field.isSynthetic();
  }
}
