/*
 * Lists the constants of an enum class as LabeledValue entries, in declaration order, each labeled
 * by its toString; the config argument is unused.
 */
package com.obverex.infinytrade.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the constants of an enum type as labeled values.
 */
public class EnumValuesProvider extends ValuesProvider
{
    public EnumValuesProvider(Class<?> enumType)
    {
        mEnumType = enumType;
    }

    public Class<?> mEnumType;

    @Override
    public List<LabeledValue> getEnumValues(ValuesConfig config)
    {
        // getEnumConstants returns null for a non-enum class, so the loop below would then throw.
        Object[] values = mEnumType.getEnumConstants();

        List<LabeledValue> pValues = new ArrayList<LabeledValue>();
        for (Object enumValue : values)
        {
            pValues.add(LabeledValue.of(enumValue.toString(), enumValue));
        }
        return pValues;
    }
}
