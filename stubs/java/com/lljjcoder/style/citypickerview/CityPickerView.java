// Stand-in for citypickerview's CityPickerView: a bottom dialog with province, city and district lists read from assets/china_city_data.json.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a Dialog of three tapped ListViews; citypickerview's CityPickerView shows a PopupWindow of
 * scrolling wheels.
 */
public class CityPickerView {
    private static final String DATA_ASSET = "china_city_data.json";

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private int province;
    private int city;
    private int district;

    /** Reads the province/city/district data from the app's assets. */
    public void init(Context context) {
        this.context = context;
        provinces.clear();
        try (InputStream in = context.getAssets().open(DATA_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONArray ps = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < ps.length(); i++) {
                JSONObject p = ps.getJSONObject(i);
                ProvinceBean provinceBean = new ProvinceBean(p.optString("id"), p.optString("name"));
                JSONArray cs = p.optJSONArray("cityList");
                for (int j = 0; cs != null && j < cs.length(); j++) {
                    JSONObject c = cs.getJSONObject(j);
                    CityBean cityBean = new CityBean(c.optString("id"), c.optString("name"));
                    JSONArray ds = c.optJSONArray("cityList");
                    for (int k = 0; ds != null && k < ds.length(); k++) {
                        JSONObject d = ds.getJSONObject(k);
                        cityBean.getCityList().add(new DistrictBean(d.optString("id"), d.optString("name")));
                    }
                    provinceBean.getCityList().add(cityBean);
                }
                provinces.add(provinceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens on the configured province/city/district; confirm reports the three chosen, cancel reports onCancel. */
    public void showCityPicker() {
        province = Math.max(0, indexOf(provinceNames(), config.province));
        city = Math.max(0, indexOf(cityNames(), config.city));
        district = Math.max(0, indexOf(districtNames(), config.district));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(config.cancelText, config.cancelTextColor, config.cancelTextSize);
        TextView title = text(config.title, config.titleTextColor, config.titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.confirmText, config.confirmTextColor, config.confirmTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout columns = new LinearLayout(context);
        final ListView provinceList = column(columns);
        final ListView cityList = column(columns);
        final ListView districtList = column(columns);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp(40) * Math.max(1, config.visibleItemsCount)));

        fill(provinceList, provinceNames(), province);
        fill(cityList, cityNames(), city);
        fill(districtList, districtNames(), district);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = position;
                city = 0;
                district = 0;
                fill(provinceList, provinceNames(), province);
                fill(cityList, cityNames(), city);
                fill(districtList, districtNames(), district);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = position;
                district = 0;
                fill(cityList, cityNames(), city);
                fill(districtList, districtNames(), district);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                district = position;
                fill(districtList, districtNames(), district);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null && province < provinces.size()) {
                    ProvinceBean p = provinces.get(province);
                    if (city < p.getCityList().size()) {
                        CityBean c = p.getCityList().get(city);
                        if (district < c.getCityList().size()) {
                            listener.onSelected(p, c, c.getCityList().get(district));
                        }
                    }
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!config.showBackground) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            names.add(p.getName());
        }
        return names;
    }

    private List<String> cityNames() {
        List<String> names = new ArrayList<>();
        if (province < provinces.size()) {
            for (CityBean c : provinces.get(province).getCityList()) {
                names.add(c.getName());
            }
        }
        return names;
    }

    private List<String> districtNames() {
        List<String> names = new ArrayList<>();
        if (province < provinces.size() && city < provinces.get(province).getCityList().size()) {
            for (DistrictBean d : provinces.get(province).getCityList().get(city).getCityList()) {
                names.add(d.getName());
            }
        }
        return names;
    }

    private static int indexOf(List<String> names, String name) {
        return name == null ? -1 : names.indexOf(name);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView text(String text, String color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(dp(15), 0, dp(15), 0);
        return view;
    }

    private ListView column(LinearLayout columns) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setDivider(new ColorDrawable(Color.parseColor(config.lineColor)));
        list.setDividerHeight(config.lineHeight);
        columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    /** Shows the names in the configured item layout and marks the chosen row. */
    private void fill(ListView list, List<String> names, final int chosen) {
        ArrayAdapter<String> adapter;
        if (config.customItemLayout != 0 && config.customItemTextViewId != 0) {
            adapter = new ArrayAdapter<String>(context, config.customItemLayout, config.customItemTextViewId, names) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    view.setSelected(position == chosen);
                    return view;
                }
            };
        } else {
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names);
        }
        list.setAdapter(adapter);
        if (chosen < names.size()) {
            list.setItemChecked(chosen, true);
            list.setSelection(chosen);
        }
    }
}
