/*
 * Supplies adapters for enum types only; any other raw type gets null. For an enum it first asks
 * the AdapterRegistry. Only when that lookup throws AdapterLookupException does it fall back to
 * EnumTypeAdapter, which writes a constant as its name() string and reads it back with
 * Enum.valueOf.
 */
package com.obverex.infinytrade.view;

public final class EnumTypeAdapterFactory implements AdapterFactory {
    public final AdapterRegistry constructorConstructor;

    public EnumTypeAdapterFactory(AdapterRegistry constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> ValueAdapter<T> create(TypeDescriptor<T> typeToken, AdapterContext context) {
        Class<Enum> rawType = Enum.class;
        Class<T> rawType2 = typeToken.getRawType();
        if (!rawType.isAssignableFrom(rawType2)) {
            return null;
        }
        try {
            return this.constructorConstructor.getAdapter(rawType2);
        } catch (AdapterLookupException e) {
            return new EnumTypeAdapter(rawType2);
        }
    }

    public static class EnumTypeAdapter<T extends Enum<T>> implements ValueAdapter<T> {
        public final Class<T> enumClass;

        public EnumTypeAdapter(Class<T> cls) {
            this.enumClass = cls;
        }

        @Override
        public void write(ValueWriter out, T value, WriteContext context) {
            out.writeString(value.name());
        }

        @Override
        public T read(ValueReader in, ReadContext context) {
            // A name with no matching constant makes Enum.valueOf throw IllegalArgumentException,
            // and a null name throws NullPointerException.
            return Enum.valueOf(this.enumClass, in.readString());
        }

        @Override
        public Class<T> getEnumClass() {
            return this.enumClass;
        }
    }
}
