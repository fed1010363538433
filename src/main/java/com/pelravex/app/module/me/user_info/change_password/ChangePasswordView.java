/*
 * Marker view contract for the password screen; it declares no methods.
 */
package com.pelravex.app.module.me.user_info.change_password;

public interface ChangePasswordView {

}
