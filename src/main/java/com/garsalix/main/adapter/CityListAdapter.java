/*
 * Single-choice city list for a recycler view. Each row shows a city name with a check icon and a
 * highlight color when the city bean's selected flag is set. Selection state lives on the beans
 * themselves: a tap flags that city, clears every city with a different id, tells the listener and
 * redraws the whole list. setCities must be called before layout, since the count and binding read
 * the list without a null check.
 */
package com.garsalix.main.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.home.CityListBean;
import com.garsalix.common.util.StringUtils;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    private Context context;
    private List<CityListBean.ValueBean> cities;
    /**
     * Set to true once a selected row is bound or a row is tapped; nothing in this class sets it
     * back to false.
     */
    private boolean hasSelection = false;
    /**
     * Updated by a tap through selectCity and by every bind of a selected row, so it holds the
     * last selected bean seen.
     */
    private CityListBean.ValueBean selectedCity;
    private OnSelectListener listener;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    public interface OnSelectListener{
        void onSelected(boolean hasSelected);
    }
    @Override
    public int getItemCount() {
        return cities.size();
    }

    public boolean isHasSelection() {
        return hasSelection;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_city, viewGroup, false);
        return new CityViewHolder(view);
    }

    public void setCities(List<CityListBean.ValueBean> cities) {
        this.cities = cities;
    }

    /**
     * A null city clears every flag and leaves selectedCity as it was. A city not in the list
     * changes nothing. Matching is by city id, so every entry sharing that id becomes selected.
     */
    private void selectCity(CityListBean.ValueBean city){
        if(city==null) {
            for (CityListBean.ValueBean cityItem : cities) {
                cityItem.setSelected(false);
            }
        }else{
            if(cities.contains(city)){
                selectedCity = city;
                for (CityListBean.ValueBean cityItem : cities) {
                    if(city.getCityId()==cityItem.getCityId()){
                        cityItem.setSelected(true);
                    }else {
                        cityItem.setSelected(false);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(CityViewHolder cityViewHolder, final int i) {
        // An empty name leaves the text untouched, so a recycled row can keep the previous city's
        // name.
        if (!StringUtils.isEmpty(cities.get(i).getCityName())) {
            cityViewHolder.nameText.setText(cities.get(i).getCityName());
        }
        if (cities.get(i).isSelected()) {
            hasSelection = true;
            selectedCity = cities.get(i);
            cityViewHolder.checkIcon.setVisibility(View.VISIBLE);
            cityViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.cl_ff0082f5));
        } else {
            cityViewHolder.checkIcon.setVisibility(View.GONE);
            cityViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.cl_ff333333));
        }

        // The click uses the position captured at bind time; a row bound at 3 selects
        // cities.get(3).
        cityViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cities.contains(cities.get(i))){
                    hasSelection = true;
                    selectCity(cities.get(i));
                    // setOnSelectListener must have been called before any tap, because the
                    // listener is used without a null check.
                    listener.onSelected(hasSelection);
                    // A full refresh rebinds every row, so the old selection's icon and color are
                    // cleared.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public CityListBean.ValueBean getSelectedCity() {
        return selectedCity;
    }

    public void setOnSelectListener(OnSelectListener l) {
        this.listener = l;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView checkIcon;
        ConstraintLayout container;

        CityViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.cityTV);
            checkIcon = view.findViewById(R.id.cityIV);
            container = view.findViewById(R.id.cityCL);
        }
    }
}
