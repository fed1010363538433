/*
 * Presenter for ModuleView that adds no behaviour beyond passing the context to BasePresenter.
 */
package com.pelravex.app.module.presenter;

import android.content.Context;

import com.pelravex.app.baseview.BasePresenter;

public class ModulePresenter extends BasePresenter<ModuleView> {
  public ModulePresenter(Context context) {
    super(context);
  }
}
