/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package com.ralrono.apartment.home.library.model.req;

public class EnCodeHelp {
}
