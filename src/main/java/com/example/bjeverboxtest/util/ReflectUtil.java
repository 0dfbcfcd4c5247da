/*
 * Finds a field by name through reflection and returns its value as text, or "" when no field
 * declared on the object's own class has that name.
 */
package com.example.bjeverboxtest.util;

import java.lang.reflect.Field;

public class ReflectUtil {

    /**
     * Inherited fields are not searched. Every field is read, matching or not, and a null value in
     * the matching field makes toString throw, which is not caught here.
     */
    public static String readAttributeValue(Object object, String attribute) {
        String value = "";
        Class<?> clazz = object.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                Field f = fields[i];
                f.setAccessible(true);
                String attributeName = f.getName();
                Object attributeValue = f.get(object);
                if (attributeName.equals(attribute)) {
                    value = attributeValue.toString();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return value;
    }
}
