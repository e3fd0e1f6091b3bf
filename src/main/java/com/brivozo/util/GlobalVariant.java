/*
 * Declares an empty public class with no fields or methods.
 */
package com.brivozo.util;

public class GlobalVariant {
}
