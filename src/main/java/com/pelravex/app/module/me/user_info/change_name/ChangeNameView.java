/*
 * Marker view contract for the nickname screen; it declares no methods.
 */
package com.pelravex.app.module.me.user_info.change_name;

public interface ChangeNameView {
}
