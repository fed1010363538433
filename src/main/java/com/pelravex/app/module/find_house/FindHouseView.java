/*
 * Empty view contract that the presenter is typed on; it declares no callbacks.
 */
package com.pelravex.app.module.find_house;

public interface FindHouseView {
}
