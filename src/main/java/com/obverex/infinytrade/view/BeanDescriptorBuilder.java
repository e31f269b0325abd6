/*
 * Builds a reflective description of a bean class. introspect walks the class and its superclasses
 * below Object, merging getters, setters and declared fields into one PropertyBuilder per name
 * through getOrCreateProperty, while bindType records how each property's generic type maps onto
 * that level's type parameters. It then turns each readable or writable property into a
 * DescriptorBuilder via createDescriptor, where applyTypeArguments substitutes mapped type
 * arguments. It also installs the class annotations, the type map and an instance creator built
 * from a public or protected no-argument constructor, or from null when there is none.
 */
package com.obverex.infinytrade.view;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class BeanDescriptorBuilder {
   /**
    * Stores the token under the property name, so a repeat call for the same name, such as one
    * from a superclass level, replaces the entry; the builder gets the same token along with the
    * parent type.
    */
   public static <T, S> void bindType(PropertyBuilder<T> property, Map<String, TypeArguments> typeArgumentsMap, TypeReference<S> parentType, List<String> typeParams, Type type) {
      TypeArguments token = buildTypeToken(typeParams, type);
      typeArgumentsMap.put(property.getName(), token);
      property.setTypeInfo(token, parentType);
   }

   public static <T> void introspect(ClassDescriptorBuilder<T> cb, Class<T> clazz) {
      cb.setTargetClass(Validator.checkNotNull("clazz", clazz));
      // Class annotations are gathered most-derived class first and reversed at the end; the
      // TreeSet makes properties come out in alphabetical order.
      List<Annotation> annotationList = new ArrayList();
      Set<String> propertyNameSet = new TreeSet();
      Map<String, TypeArguments> typeMap = new HashMap();
      String clName = clazz.getSimpleName();
      Map<String, PropertyBuilder<?>> properties = new HashMap();
      Class clz = clazz;
      // Null while clazz itself is scanned; afterwards it holds the generic superclass of the
      // level just scanned, e.g. A<String> when B extends A<String>.
      TypeReference superType = null;

      // Stops at an enum or at a class with no superclass, so Object's members are never scanned;
      // an interface or enum passed in skips the loop entirely.
      while(!clz.isEnum() && clz.getSuperclass() != null) {
         annotationList.addAll(Arrays.asList(clz.getDeclaredAnnotations()));
         List<String> typeParams = new ArrayList();
         TypeVariable[] typeVariables = clz.getTypeParameters();
         int typeVariableCount = typeVariables.length;

         for(int i = 0; i < typeVariableCount; ++i) {
            TypeVariable tv = typeVariables[i];
            typeParams.add(tv.getName());
         }

         MethodScanner.Result scanResult = MethodScanner.scan(clz);
         Iterator iterator = scanResult.getGetters().iterator();

         PropertyBuilder prop;
         while(iterator.hasNext()) {
            Method getter = (Method)iterator.next();
            String propertyName = MethodScanner.getPropertyName(getter);
            propertyNameSet.add(propertyName);
            // Subclasses are scanned first, so the getter found at the most-derived level is kept
            // and later ones are skipped, though bindType still runs for them.
            prop = getMethodProperty(propertyName, clName, properties, TypeReference.fromMethod(getter), typeMap, superType, typeParams, getAccessorType(getter));
            if (prop.getGetter() == null) {
               prop.setGetter(getter);
               Annotation[] annotations = getter.getDeclaredAnnotations();
               int annotationCount = annotations.length;

               for(int i = 0; i < annotationCount; ++i) {
                  Annotation ann = annotations[i];
                  prop.addGetterAnnotation(ann);
               }
            }
         }

         iterator = scanResult.getSetters().iterator();

         while(iterator.hasNext()) {
            Method setter = (Method)iterator.next();
            String propertyName = MethodScanner.getPropertyName(setter);
            propertyNameSet.add(propertyName);
            prop = (PropertyBuilder)properties.get(propertyName);
            // A setter already found lower in the hierarchy short-circuits before
            // getMethodProperty, so neither the type check nor bindType runs again.
            if (prop == null || prop.getSetter() == null) {
               PropertyBuilder<?> property = getMethodProperty(propertyName, clName, properties, TypeReference.fromMethod(setter), typeMap, superType, typeParams, getAccessorType(setter));
               if (property.getSetter() == null) {
                  property.setSetter(setter);
                  Annotation[] annotations = setter.getDeclaredAnnotations();
                  int annotationCount = annotations.length;

                  for(int i = 0; i < annotationCount; ++i) {
                     Annotation ann = annotations[i];
                     property.addSetterAnnotation(ann);
                  }
               }
            }
         }

         iterator = Arrays.asList(clz.getDeclaredFields()).iterator();

         while(iterator.hasNext()) {
            Field field = (Field)iterator.next();
            String fieldName = field.getName();
            propertyNameSet.add(fieldName);
            // A null result means the existing property's raw type can't hold the field's type,
            // and the field is ignored; otherwise the first field found for a name lends its
            // annotations to both the getter and setter lists.
            PropertyBuilder property = getFieldProperty(field.getName(), clName, properties, TypeReference.fromField(field), typeMap, superType, typeParams, field.getGenericType());
            if (property != null && property.getField() == null) {
               property.setField(field);
               Annotation[] annotations = field.getDeclaredAnnotations();
               int annotationCount = annotations.length;

               for(int i = 0; i < annotationCount; ++i) {
                  Annotation ann = annotations[i];
                  property.addSetterAnnotation(ann);
                  property.addGetterAnnotation(ann);
               }
            }
         }

         // Resolved before moving up, so the superclass level binds against the type arguments
         // this class supplies.
         superType = TypeReference.resolve(clz.getGenericSuperclass(), clz);
         clz = clz.getSuperclass();
      }

      // True only when clazz itself is an interface, because the loop never moves onto one.
      if (clz.isInterface()) {
         annotationList.addAll(Arrays.asList(clz.getDeclaredAnnotations()));
      }

      Iterator nameIterator = propertyNameSet.iterator();

      while(nameIterator.hasNext()) {
         String propertyName = (String)nameIterator.next();
         // Never null: every name in the set went through getOrCreateProperty, including fields
         // rejected afterwards.
         PropertyBuilder property = (PropertyBuilder)properties.get(propertyName);
         if (property.isReadable() || property.isWritable()) {
            cb.addProperty(createDescriptor(property));
         }
      }

      // Puts the topmost class's annotations first, e.g. B with @X extending A with @Y gives [Y,
      // X]; each class's own order is reversed as well.
      Collections.reverse(annotationList);
      cb.setAnnotations(annotationList);
      cb.setPropertyMap(typeMap);
      Constructor<?>[] cs = clazz.getDeclaredConstructors();
      Constructor creator = null;

      for(int i = 0; i < cs.length; ++i) {
         Constructor tmp = cs[i];
         // A private or package-private no-argument constructor does not qualify, and in that case
         // creator stays null when handed to ConstructorCreator.
         if (tmp.getParameterTypes().length == 0 && (Modifier.isPublic(tmp.getModifiers()) || Modifier.isProtected(tmp.getModifiers()))) {
            tmp.setAccessible(true);
            creator = tmp;
         }
      }

      cb.setInstanceCreator(new InstanceCreator(new ConstructorCreator(clazz, creator)));
   }

   /**
    * Name, read name and write name are all the property name; applyTypeArguments runs only when
    * the property reports type arguments.
    */
   public static <T> DescriptorBuilder<T> createDescriptor(PropertyBuilder<T> property) {
      DescriptorBuilder propertyDescriptorBuilder = PropertyDescriptor.builder().setName(property.getName()).setReadName(property.getName()).setWriteName(property.getName()).setType(property.getType()).setAccessor(property.getAccessor()).setAnnotations(property.getAnnotations()).setConverter(new DefaultConverter()).setValueProvider(new PropertyValueProvider(property)).setTypeAdapter(property.getTypeAdapter());
      if (property.getTypeArguments() != null) {
         applyTypeArguments(propertyDescriptorBuilder, property);
      }

      return propertyDescriptorBuilder;
   }

   /**
    * Uses the return type for getters and the first parameter otherwise, which assumes any
    * non-getter passed in has at least one parameter.
    */
   public static Type getAccessorType(Method m) {
      return MethodScanner.isGetter(m) ? m.getGenericReturnType() : m.getGenericParameterTypes()[0];
   }

   /**
    * One-way check: an Integer field joins a Number property, but a Number field under an Integer
    * property returns null; the property is still put in the map before the check.
    */
   public static <T, S> PropertyBuilder<T> getFieldProperty(String name, String className, Map<String, PropertyBuilder<?>> propertyMap, TypeReference<T> type, Map<String, TypeArguments> typeMap, TypeReference<S> parent, List<String> typeParams, Type fieldType) {
      PropertyBuilder<T> property = getOrCreateProperty(name, className, propertyMap, type);
      if (!property.getType().getRawType().isAssignableFrom(type.getRawType())) {
         return null;
      } else {
         bindType(property, typeMap, parent, typeParams, fieldType);
         return property;
      }
   }

   /**
    * Unlike fields, a mismatch here is recorded on the property rather than rejected, and the type
    * is bound either way.
    */
   public static <T, S> PropertyBuilder<T> getMethodProperty(String name, String className, Map<String, PropertyBuilder<?>> propertyMap, TypeReference<T> type, Map<String, TypeArguments> typeMap, TypeReference<S> parent, List<String> typeParams, Type fieldType) {
      PropertyBuilder<T> property = getOrCreateProperty(name, className, propertyMap, type);
      if (!isTypeCompatible(property.getType().getRawType(), type.getRawType())) {
         property.setError(String.format("Property '%s' in %s, has differing data types: %s and %s.", name, className, property.getType(), type));
      }

      bindType(property, typeMap, parent, typeParams, fieldType);
      return property;
   }

   /**
    * The first caller's type becomes the property's type; later types are only compared against
    * it.
    */
   public static <T> PropertyBuilder<T> getOrCreateProperty(String name, String className, Map<String, PropertyBuilder<?>> propertyMap, TypeReference<T> type) {
      PropertyBuilder<T> property = (PropertyBuilder)propertyMap.get(name);
      if (property == null) {
         property = new PropertyBuilder(name, className, type);
         propertyMap.put(name, property);
      }

      return property;
   }

   /**
    * Matches by toString, so with parameters [K, V] a field of type V gets direct index 1 and
    * Map<String, V> maps argument 1 to 1; nested forms such as List<List<V>> match nothing.
    */
   public static TypeArguments buildTypeToken(List<String> baseTypes, Type fieldType) {
      int index = baseTypes.indexOf(fieldType.toString());
      TypeArguments.Builder builder = TypeArguments.builder();
      if (index != -1) {
         builder.setDirectIndex(index);
      } else if (fieldType instanceof ParameterizedType) {
         ParameterizedType parameterizedType = (ParameterizedType)fieldType;

         for(int i = 0; i < parameterizedType.getActualTypeArguments().length; ++i) {
            Type t = parameterizedType.getActualTypeArguments()[i];
            index = baseTypes.indexOf(t.toString());
            if (index != -1) {
               builder.putIndex(i, index);
            }
         }
      }

      return builder.build();
   }

   public static boolean isTypeCompatible(Class<?> first, Class<?> second) {
      return first.isAssignableFrom(second) || second.isAssignableFrom(first);
   }

   public static <V> void applyTypeArguments(DescriptorBuilder<V> descriptorBuilder, PropertyBuilder<V> property) {
      if (property.getTypeMapping().hasMapping() && !property.getTypeArguments().isEmpty()) {
         Map<Integer, Integer> typeMap = property.getTypeMapping().getMapping();
         // A mapping under key -1 replaces the whole type with the type argument at that index.
         Integer index = (Integer)typeMap.get(-1);
         TypeReference typeReference;
         if (index != null) {
            typeReference = (TypeReference)property.getTypeArguments().get(index);
         } else {
            TypeReference.Builder trBuilder = TypeReference.builder(descriptorBuilder.getType().getRawType());
            List typeReferences = new ArrayList(descriptorBuilder.getType().getArguments());

            // Otherwise each argument position found in the mapping is swapped for the mapped type
            // argument and the rest keep their value, e.g. Map<String, V> with {1: 0} becomes
            // Map<String, args[0]>.
            for(int i = 0; i < typeReferences.size(); ++i) {
               Iterator<Map.Entry<Integer, Integer>> entryIterator = typeMap.entrySet().iterator();

               while(entryIterator.hasNext()) {
                  Map.Entry<Integer, Integer> entry = entryIterator.next();
                  if (entry.getKey().equals(i)) {
                     typeReferences.set(i, property.getTypeArguments().get(entry.getValue()));
                  }
               }
            }

            trBuilder.setArguments(typeReferences);
            typeReference = trBuilder.build();
         }

         descriptorBuilder.setType(typeReference);
      }

   }

   /**
    * Throws IllegalStateException rather than NullPointerException, with a message such as "clazz
    * cannot be null".
    */
   public static <V> V requireNonNull(String message, V value) {
      if (value == null) {
         throw new IllegalStateException(String.format("%s cannot be null", message));
      } else {
         return value;
      }
   }
}
