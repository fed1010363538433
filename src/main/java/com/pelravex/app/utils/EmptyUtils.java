/*
 * Declares EmptyUtils, a public class with no fields or methods.
 */
package com.pelravex.app.utils;

public class EmptyUtils {
}
