/*
 * Static helper that keeps only the recommended items tagged with a given id and shows them,
 * together with a filter id, in a ViewType01Adapter.
 */
package com.pelravex.app.module.home_page.child_module;

import com.pelravex.app.module.home_page.adapter.ViewType01Adapter;
import com.ralrono.apartment.home.library.model.res.home_page.RecContentBean;

import java.util.ArrayList;
import java.util.List;

public class RecContentFilter {

    private RecContentFilter() {
        // Throwing here blocks instantiation even when the private constructor is reached by
        // reflection.
        throw new RuntimeException("Util Do Not Create");
    }

    public static void filterAndBind(List<RecContentBean> beans, int id, int filterId, ViewType01Adapter previewAdapter) {
        List<RecContentBean> recContentBeans = new ArrayList<>();
        // Null or empty input returns early and leaves the adapter's current items and filter id
        // untouched.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        for (RecContentBean bean : beans) {
            // An item is kept when its filter-id collection contains id; for example, id 5 keeps
            // an item tagged [2, 5] and drops one tagged [2, 3].
            if (bean.getFilter_id().contains(id)) {
                recContentBeans.add(bean);
            }
        }
        previewAdapter.setNewData(recContentBeans);
        // The filter id is stored as its decimal string, so 7 becomes "7".
        previewAdapter.setFilterId(String.valueOf(filterId));
    }
}
