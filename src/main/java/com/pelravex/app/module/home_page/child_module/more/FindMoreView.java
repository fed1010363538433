/*
 * Callbacks through which FindMorePresenter delivers a loaded page or reports a failed load.
 */
package com.pelravex.app.module.home_page.child_module.more;

import com.ralrono.apartment.home.library.model.res.home_page.RecContentBean;

import java.util.List;

public interface FindMoreView {
    void showRecContents(List<RecContentBean> rec_contents);

    void showLoadError();
}
