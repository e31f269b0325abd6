package com.obverex.infinytrade.view;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ObjectDescriber {

    /**
     * Appends "null", or the object's simple class name followed by '{' and its identity hash code in hex.
     */
    public static void appendObjectDescription(Object object, StringBuilder sb) {
        if (object == null) {
            sb.append("null");
            return;
        }

        String className = object.getClass().getSimpleName();
        if (className.length() <= 0) { // anonymous inner class
            className = object.getClass().getName();
            // Keeps the part after the last dot, so a.b.Outer$1 becomes Outer$1; a name with no
            // dot is kept whole.
            int endOfPackage = className.lastIndexOf('.');
            if (endOfPackage > 0) {
                className = className.substring(endOfPackage + 1);
            }
        }
        // No closing brace is appended here.
        sb.append(className)
                .append('{')
                .append(Integer.toHexString(System.identityHashCode(object)));
    }
}
