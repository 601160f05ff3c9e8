/*
 * Shows the clinic area as a refreshable list of titled sections, each holding a three-column grid
 * of goods. requestData fetches one map of units from the clinic area API, keeps up to four known
 * keys in a fixed order, names each kept unit for display and hands the list to the base list
 * through setRequestData. onCreateRvViewHolder and onBindRvViewHolder turn every unit into a
 * UnitViewHolder whose inner grid adapter is refilled from that unit's items. Load-more is off, so
 * all sections arrive in a single request.
 */
package com.talravex.huaihai.module.columnclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.module.columnclinic.adapter.ClinicGoodsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ClinicAreaFragment extends BaseListFragment {

    public static ClinicAreaFragment newInstance(){
        Bundle args = new Bundle();
        ClinicAreaFragment fragment=new ClinicAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Builds the empty-state view from the shared empty layout and replaces its hint with the
        // no-goods text.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
        TextView tvHint=view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关商品~");
        return view;
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected void requestData(final int pageIndex) {
        // pageIndex is not sent to the API; it is only passed back to setRequestData so the result
        // is tied to the page that asked for it.
        CommonApi.buildClinicAreaApi().submit(new RequestBack<ResponseData<LinkedHashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<LinkedHashMap<String, HomeUnit>> response) {
                if(response.getCode()==200){


                    // Keys are read in a fixed order, so sections come out as chosen, new
                    // arrivals, hot sale, recommended regardless of map order; a unit that is
                    // absent or has no items is skipped, so if only clinicHotSale has items the
                    // list holds one unit titled 热销.
                    List<HomeUnit> homeUnits=new ArrayList<>();
                    HomeUnit carefullyChosenUnit=response.getContent().get("clinicCarefullyChosen");
                    if(carefullyChosenUnit!=null&&carefullyChosenUnit.getItems().size()>0){
                        carefullyChosenUnit.setName("精选好药");
                        homeUnits.add(carefullyChosenUnit);
                    }
                    HomeUnit newArrivalsUnit=response.getContent().get("clinicNewArrivals");
                    if(newArrivalsUnit!=null&&newArrivalsUnit.getItems().size()>0){
                        newArrivalsUnit.setName("新品上架");
                        homeUnits.add(newArrivalsUnit);
                    }
                    HomeUnit clinicHotSaleUnit=response.getContent().get("clinicHotSale");
                    if(clinicHotSaleUnit!=null&&clinicHotSaleUnit.getItems().size()>0){
                        clinicHotSaleUnit.setName("热销");
                        homeUnits.add(clinicHotSaleUnit);
                    }
                    HomeUnit clinicRecommendUnit=response.getContent().get("clinicRecommend");
                    if(clinicRecommendUnit!=null&&clinicRecommendUnit.getItems().size()>0){
                        clinicRecommendUnit.setName("为你推荐");
                        homeUnits.add(clinicRecommendUnit);
                    }



                    setRequestData(pageIndex,homeUnits);
                }else{
                    // A non-200 code passes null for this page and shows the server message as a
                    // toast.
                    setRequestData(pageIndex,null);
                    CmToast.showLong(getContext(),response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Transport failures also pass null for the page, with a fixed network hint
                // instead of a server message.
                setRequestData(pageIndex,null);
                CmToast.showLong(getContext(),"查询失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected boolean canLoadmore() {
        // All units come from one request, so no further pages are asked for.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_area_clinic_unit,parent,false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder viewHolder=(UnitViewHolder)holder;
        // Each row is a HomeUnit, because requestData only ever supplies lists of HomeUnit.
        viewHolder.bindData((HomeUnit) getData(position));
    }

    /**
     * Holds one section: a title and a nested grid whose adapter is built once in the constructor
     * and reused across binds.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTitle;
        private RecyclerView rvContent;
        /**
         * The list instance handed to ClinicGoodsAdapter in the constructor; bindData refills this
         * same object instead of assigning a new list.
         */
        private List<HomeItem> items=new ArrayList<>();
        private ClinicGoodsAdapter adapter;

        public UnitViewHolder(Context context,View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tv_title);
            rvContent=itemView.findViewById(R.id.rv_goods);

            // Three columns, vertical, not reversed: five items fill one row of three and a second
            // row of two.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);

            gridLayoutManager.setReverseLayout(false);//是否翻转
            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvContent.setLayoutManager(gridLayoutManager);
            // Nested scrolling is off so the inner grid does not take scroll gestures away from
            // the outer list.
            rvContent.setNestedScrollingEnabled(false);




            adapter=new ClinicGoodsAdapter(context,items);
            rvContent.setAdapter(adapter);
        }

        public void bindData(HomeUnit unit){
            tvTitle.setText(unit.getName());
            // Clearing first keeps items of a previously bound unit out of a recycled holder;
            // notifyDataSetChanged then redraws the whole grid.
            items.clear();
            items.addAll(unit.getItems());
            adapter.notifyDataSetChanged();

        }
    }
}
