/*
 * Displays one of five selectable lists (plain names, districts, subway lines, business areas or
 * stations) as text labels, switching between them by an integer mode. Each setter replaces one
 * list and the mode together, then refreshes. getItemCount and onBindViewHolder both branch on
 * that mode, so only the list named by the last setter is shown. A click highlights its label
 * within one of three selection levels and reports the item to one of three listeners: mode 1 to
 * PositionListener, modes 2 and 3 to DistrictSubwayListener, modes 4 and 5 to
 * BusinessStationListener. The listener for a mode has to be set before a click in that mode
 * reaches it.
 */
package com.pelravex.app.module.search_list.child_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelravex.app.R;
import com.ralrono.apartment.home.library.model.res.handshake.DistrictBean;
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu Adapter
 */

public class MenuAdapter01 extends RecyclerView.Adapter<MenuAdapter01.MenuViewHolder> {

    private Context context;
    private List<String> names;
    private List<DistrictBean> districts;
    private List<SubwayBean> subways;
    private List<DistrictBean.BusinessNameBean> businessNames;
    private List<SubwayBean.StationBean> stations;
    private LayoutInflater inflater;
    /**
     * Selects which list is shown: 1 names, 2 districts, 3 subways, 4 business names, 5 stations.
     * It stays 0 until a setter runs, which gives no items.
     */
    private int mode;
    /**
     * Labels currently highlighted in each of the three selection levels. The first level is for
     * mode 1, the second is shared by modes 2 and 3, and the third by modes 4 and 5. They hold
     * label views, not data positions.
     */
    private TextView firstSelectedView;
    private TextView secondSelectedView;
    private TextView thirdSelectedView;
    private PositionListener positionListener;
    private DistrictSubwayListener areaListener;
    private BusinessStationListener stationListener;

    /**
     * Every list starts empty and mode starts at 0, so the adapter reports no items until a setter
     * is called.
     */
    public MenuAdapter01(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        names = new ArrayList<>();
        districts = new ArrayList<>();
        subways = new ArrayList<>();
        businessNames = new ArrayList<>();
        stations = new ArrayList<>();
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_menu_view, parent, false);
        return new MenuViewHolder(view);
    }


    /**
     * Counts only the list the mode selects. For example, after setSubways with mode 3, a list of
     * 4 lines gives 4 items whatever the other lists hold. Any mode outside 1 to 5 yields 0.
     */
    @Override
    public int getItemCount() {
        if (mode == 1) return names.size();
        else if (mode == 2) return districts.size();
        else if (mode == 3) return subways.size();
        else if (mode == 4) return businessNames.size();
        else if (mode == 5) return stations.size();
        return 0;
    }


    /**
     * Keeps the caller's list itself, not a copy, and sets the mode in the same step; the other
     * four setters follow the same pattern. The mode passed has to match the list, since counting
     * and binding read the list chosen by mode (here 1 for names).
     */
    public void setNames(List<String> names, int mode) {
        this.names = names;
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setDistricts(List<DistrictBean> districts, int mode) {
        this.districts = districts;
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setSubways(List<SubwayBean> subways, int mode) {
        this.subways = subways;
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setBusinessNames(List<DistrictBean.BusinessNameBean> businessNames, int mode) {
        this.businessNames = businessNames;
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setStations(List<SubwayBean.StationBean> stations, int mode) {
        this.stations = stations;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuViewHolder holder, int position) {
        // A recycled label may still carry the highlight of the item it showed before.
        holder.label.setSelected(false);
        switch (mode) {
            case 1:
                // The listener receives a 1-based index: tapping the first name (position 0)
                // reports 1.
                final int datumPosition = position + 1;
                String name = names.get(position);
                holder.label.setText(name);
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Move the highlight to this label before notifying, so the listener sees
                        // the new selection already drawn.
                        updateFirstSelection(holder.label);
                        positionListener.onPositionSelected(datumPosition);
                    }
                });
                break;
            case 2://区域
                final DistrictBean bean = districts.get(position);
                holder.label.setText(bean.getDistrict_name());
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Districts and subway lines share the second selection level, so picking
                        // a line clears a highlighted district label and the reverse.
                        updateSecondSelection(holder.label);
                        areaListener.onDistrictSelected(bean);
                    }
                });
                break;
            case 3://地铁
                final SubwayBean bean2 = subways.get(position);
                holder.label.setText(bean2.getSubwayline());
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateSecondSelection(holder.label);
                        areaListener.onSubwaySelected(bean2);
                    }
                });
                break;
            case 4://商圈
                final DistrictBean.BusinessNameBean bean3 = businessNames.get(position);
                holder.label.setText(bean3.getName());
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Business areas and stations share the third selection level in the same
                        // way.
                        updateThirdSelection(holder.label);
                        stationListener.onBusinessSelected(bean3);
                    }
                });
                break;
            case 5://地铁具体站
                final SubwayBean.StationBean bean4 = stations.get(position);
                holder.label.setText(bean4.getStation_name());
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateThirdSelection(holder.label);
                        stationListener.onStationSelected(bean4);
                    }
                });
                break;
        }
    }

    /**
     * Holds the single text label of adapter_menu_view; all five modes bind their text and click
     * handler to it.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.adapter_tv_name);
        }
    }

    /**
     * 第一排选中的view
     *
     * @param selectedView
     */
    private void updateFirstSelection(TextView selectedView) {
        // Clearing the previous label first keeps at most one label selected per level. Tapping
        // the same label again leaves it selected, because setSelected(true) runs after the clear.
        if (firstSelectedView != null) {
            firstSelectedView.setSelected(false);
        }
        selectedView.setSelected(true);
        this.firstSelectedView = selectedView;
    }

    /**
     * 第二排选中的view
     *
     * @param selectedView
     */
    private void updateSecondSelection(TextView selectedView) {
        // Same steps as the first level, for the district and subway lists.
        if (secondSelectedView != null) {
            secondSelectedView.setSelected(false);
        }
        selectedView.setSelected(true);
        this.secondSelectedView = selectedView;
    }

    /**
     * 第三排选中的view
     *
     * @param selectedView
     */
    private void updateThirdSelection(TextView selectedView) {
        // Same steps, for the business area and station lists.
        if (thirdSelectedView != null) {
            thirdSelectedView.setSelected(false);
        }
        selectedView.setSelected(true);
        this.thirdSelectedView = selectedView;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setAreaListener(DistrictSubwayListener areaListener) {
        this.areaListener = areaListener;
    }

    public void setStationListener(BusinessStationListener stationListener) {
        this.stationListener = stationListener;
    }

    /**
     * Receives the 1-based index of a tapped name in mode 1.
     */
    public interface PositionListener {
        void onPositionSelected(int position);
    }

    /**
     * Receives the bean of a tapped district (mode 2) or subway line (mode 3).
     */
    public interface DistrictSubwayListener {
        void onDistrictSelected(DistrictBean bean);

        void onSubwaySelected(SubwayBean bean);
    }

    /**
     * Receives the bean of a tapped business area (mode 4) or station (mode 5).
     */
    public interface BusinessStationListener {
        void onBusinessSelected(DistrictBean.BusinessNameBean bean);

        void onStationSelected(SubwayBean.StationBean bean);
    }
}
