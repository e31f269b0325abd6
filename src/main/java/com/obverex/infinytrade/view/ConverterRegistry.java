/*
 * Turns a value into an object of the requested type by trying the registered converters in list
 * order. fromJson first wraps bracketed or braced strings as JSON array or object wrappers before
 * converting them.
 */
package com.obverex.infinytrade.view;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于String类型的默认数据转换器
 */
public final class ConverterRegistry {

    public static List<TypeConverter> converters = new ArrayList<>();
    static {
        converters.add(new ValueConverter1());
        converters.add(new ValueConverter2());
        converters.add(new ValueConverter3());
        converters.add(new ValueConverter4());
        converters.add(new ValueConverter5());
        converters.add(new ValueConverter6());
        converters.add(new ValueConverter7());
        converters.add(new ValueConverter8());
    }

    /**
     * 转换
     */
    public static final <T> T convert(Object value, Type genericType) {
        // The first converter that accepts the raw type and returns non-null wins, so list order
        // sets priority; if none gives a value, the result is null.
        for (TypeConverter converter : converters) {
            if (converter.canConvert(TypeUtils.getRawType(genericType))) {
                Object object = converter.convert(value, genericType);
                if (object != null) {
                    return (T) object;
                }
            }
        }
        return null;
    }

    public static final Object fromJson(String value, Type genericType) {
        if (value == null || value.length() == 0)
            return null;
        // Trimming happens after the empty check, so a blank string such as "  " becomes "" and is
        // passed to convert rather than returning null early.
        value = value.trim();
        Object result = value;
        if (value.startsWith("[") && value.endsWith("]")) { //数组类型
            result = new JsonArrayWrapper(value);
        } else if (value.startsWith("{") && value.endsWith("}")) { //对象类型
            result = new JsonObjectWrapper(value);
        } else {
            return convert(value, genericType);
        }
        return convert(result, genericType);
    }

}
