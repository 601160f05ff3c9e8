/*
 * Lets the user pick a province, city and district from three side-by-side lists, each filled by a
 * district request keyed by the parent region's id. Three initial ids arrive as constructor
 * arguments; initData loads the province list and, when ids are set, the city and district lists
 * below them, highlighting and scrolling to the current choices. Picking a province clears and
 * reloads the cities, picking a city reloads the districts, and picking a district reports names
 * and ids to the popup's listener with code 101 and hides the popup. City and district replies are
 * dropped if the selection moved on while they loaded.
 */
package com.talravex.huaihai.dialog.addess;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.xbase.tools.DensityUtil;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressChoiceDiaLog extends BaseXPopup {
    private View rootView;
    /**
     * Current selection at each level; -1 means nothing chosen at that level.
     */
    private int provinceId, cityId, areaId;
    private TextView tvProvince, tvCity, tvArea;
    private ListView lvProvince, lvCity, lvArea;
    /**
     * Each adapter holds a reference to the matching list below, so clearing or refilling a list
     * and then calling notifyDataSetChanged changes what its ListView shows.
     */
    private ItemAdapter adapter1, adapter2, adapter3;
    private List<IAddess> addesses1, addesses2, addesses3;

    public AddressChoiceDiaLog(Context context, Object... obj) {
        // The first three extra arguments must be the initial province, city and district ids as
        // ints; iniCreateData casts them directly.
        super(context, 1, obj);
    }

    @Override
    public void iniCreateData(Object... obj) {
        super.iniCreateData(obj);
        provinceId = (int) obj[0];
        cityId = (int) obj[1];
        areaId = (int) obj[2];

        // The lists are created here and wrapped by adapters in initView, so they must exist
        // before the view is built.
        addesses1 = new ArrayList<>();
        addesses2 = new ArrayList<>();
        addesses3 = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.deft_address_choice;
    }

    @Override
    protected void initData() {
        super.initData();
        // adapter1 comes from initView, so that must already have run when this is called.
        addesses1.clear();
        adapter1.setId(provinceId);
        // The province list is requested with parent id 1.
        getAddess(0, 1);

        // Cities are only loaded for a non-negative province id, and districts only when a city id
        // is also set; lists not requested stay empty.
        if (provinceId >= 0) {
            addesses2.clear();
            adapter2.setId(cityId);
            getAddess(1, provinceId);
            adapter2.notifyDataSetChanged();

            addesses3.clear();
            adapter3.setId(areaId);
            if (cityId > -1)
                getAddess(2, cityId);
            // These notify calls show the cleared lists at once; the new items arrive later in
            // onSuccess.
            adapter3.notifyDataSetChanged();
        }

        adapter1.notifyDataSetChanged();
    }

    /**
     * Issues an asynchronous GET with the parent id as pid; level picks which list, title and
     * ListView the result fills (0 province, 1 city, 2 district).
     */
    private void getAddess(int level, int id) {
        Map<String, Object> p = new HashMap<>();
        p.put("pid", id);
        OKHttp.get(p, "https://pc.shop.example/api/common/district",
                new StringCallBack<HttpRoot<List<AddessItem>>>(getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<List<AddessItem>>> response) {
                        List<AddessItem> list = response.body().content;
                        if (level == 0) {
                            addesses1.clear();
                            addesses1.addAll(list);
                            adapter1.notifyDataSetChanged();

                            tvProvince.setText(getIdName(addesses1, provinceId));
                            lvProvince.smoothScrollToPosition(getScrollPosition(addesses1, provinceId));
                        } else if (level == 1) {
                            // A stale reply, for example cities of province 5 arriving after the
                            // user switched to province 7, no longer matches provinceId and is
                            // ignored.
                            if (id != provinceId) return;
                            addesses2.clear();
                            addesses2.addAll(list);
                            adapter2.notifyDataSetChanged();

                            tvCity.setText(getIdName(addesses2, cityId));
                            lvCity.smoothScrollToPosition(getScrollPosition(addesses2, cityId));
                        } else if (level == 2) {
                            if (id != cityId) return;
                            addesses3.clear();
                            addesses3.addAll(list);
                            adapter3.notifyDataSetChanged();

                            tvArea.setText(getIdName(addesses3, areaId));
                            lvArea.smoothScrollToPosition(getScrollPosition(addesses3, areaId));
                        }
                    }

                    @Override
                    public void onError(Response<HttpRoot<List<AddessItem>>> response) {
                        // Failures only show the exception message; the list for that level keeps
                        // what it held.
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    /**
     * Returns the index of the first entry with the given id, or 0 when none matches; with ids
     * [11, 12, 13], id 13 gives 2 and id 99 gives 0.
     */
    public int getScrollPosition(List<IAddess> addesses, int id) {
        int pos = 0;
        for (int x = 0; x < addesses.size(); x++) {
            if (addesses.get(x).getId() == id) {
                pos = x;
                break;
            }
        }
        return pos;
    }

    /**
     * Gives the name of the first entry with the given id, or the placeholder prompt when the id
     * is absent, such as -1 or an id not yet loaded.
     */
    public String getIdName(List<IAddess> addesses, int id) {
        for (IAddess addess : addesses) {
            if (addess.getId() == id) {
                return addess.getName();
            }
        }
        return "请选择";
    }

    @Override
    protected void initView() {
        super.initView();
        tvProvince = findViewById(R.id.tv_province);
        tvCity = findViewById(R.id.tv_ctiy);
        tvArea = findViewById(R.id.tv_area);

        lvProvince = findViewById(R.id.lv_province);
        lvCity = findViewById(R.id.lv_ctiy);
        lvArea = findViewById(R.id.lv_area);
        adapter1 = new ItemAdapter(getContext(), addesses1);
        adapter2 = new ItemAdapter(getContext(), addesses2);
        adapter3 = new ItemAdapter(getContext(), addesses3);
        lvProvince.setAdapter(adapter1);
        lvCity.setAdapter(adapter2);
        lvArea.setAdapter(adapter3);


        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IAddess addess = addesses1.get(position);
                provinceId = addess.getId();
                tvProvince.setText(getIdName(addesses1, provinceId));
                adapter1.setId(provinceId);
                adapter1.notifyDataSetChanged();

                // Changing province resets the city to -1, so a district reply still loading for
                // the old city is ignored and a district click is refused until a new city is
                // chosen.
                tvCity.setText("请选择");
                addesses2.clear();
                adapter2.setId(-1);
                cityId = -1;
                getAddess(1, provinceId);
                adapter2.notifyDataSetChanged();

                // The district title is emptied rather than set to the prompt until a city is
                // picked.
                tvArea.setText("");
                addesses3.clear();
                adapter3.setId(-1);
                adapter3.notifyDataSetChanged();


            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IAddess addess = addesses2.get(position);
                cityId = addess.getId();
                tvCity.setText(getIdName(addesses2, cityId));
                adapter2.setId(cityId);
                adapter2.notifyDataSetChanged();

                tvArea.setText("请选择");
                addesses3.clear();
                adapter3.setId(-1);
                // cityId already holds the new city here, so only the district reply for this city
                // will be accepted.
                getAddess(2, cityId);
                adapter3.notifyDataSetChanged();

            }
        });
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against choosing a district while no city is selected.
                if (cityId == -1) {
                    ToastUtils.show("还未选择市区");
                    return;
                }
                IAddess addess = addesses3.get(position);
                areaId = addess.getId();
                tvArea.setText(addess.getName());
                // Arguments: code 101, the three names as shown in the title views, then the
                // province, city and district ids.
                getListener().onCallback(101, tvProvince.getText().toString(), tvCity.getText().toString(), tvArea.getText().toString(), provinceId, cityId, areaId);
                hide();
            }
        });
    }


    /**
     * Plain text rows backed by a list shared with the dialog; id marks the selected entry, drawn
     * in color C1 while the rest use C4.
     */
    class ItemAdapter extends BaseAdapter {
        private Context context;
        private int id = -1;
        private List<IAddess> addesses;

        public ItemAdapter(Context context, List<IAddess> addesses) {
            this.context = context;
            this.id = -1;
            this.addesses = addesses;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int getCount() {
            return addesses.size();
        }

        @Override
        public Object getItem(int position) {
            return addesses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the item id; the region id is not used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; only a missing convertView creates a new 28 dp
            // high, centered TextView with 13 sp text.
            TextView textView = (TextView) convertView;
            if (convertView == null) {
                textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 28)));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13);
            }
            IAddess addess = addesses.get(position);
            textView.setText(addess.getName());
            if (addess.getId() == id) {
                textView.setTextColor(getContext().getColor(R.color.C1));
            } else {
                textView.setTextColor(getContext().getColor(R.color.C4));
            }
            return textView;
        }
    }
}
