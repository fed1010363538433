/*
 * Marker view interface with no methods, used as the view type of ModulePresenter.
 */
package com.pelravex.app.module.presenter;

public interface ModuleView {

}
