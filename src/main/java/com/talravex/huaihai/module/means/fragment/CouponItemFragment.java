/*
 * Shows a page-by-page list of coupons filtered by a status code, drawing each row as a coupon
 * card. newInstance puts the status into the arguments, and onCreate copies it into a field.
 * requestData sends the status with the page number to the coupon API and hands the rows back
 * through setRequestData. Each ItemViewHolder reads that same status from its enclosing fragment
 * to choose the card artwork and to decide whether a tap opens the coupon details.
 */
package com.talravex.huaihai.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.PageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponItem;
import com.talravex.huaihai.bean.common.CouponStatus;
import com.talravex.huaihai.module.coupon.CouponDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponItemFragment extends BaseListFragment {

    /**
     * Status code used both as the request filter and by every row holder. 0 marks the active
     * list, and the field stays 0 when no arguments are present.
     */
    private int status;

    public static CouponItemFragment newInstance(int status) {
        Bundle args = new Bundle();
        CouponItemFragment fragment = new CouponItemFragment();
        args.putInt("status",status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null){
            status=bundle.getInt("status",0);
        }
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void requestData(int page) {

        // Every branch calls setRequestData for the same page. It passes null when the server code
        // is not 200 or the call fails, so the list gets an answer for each page it asked for.
        CommonApi.buildCouponsApi(status, page).submit(new RequestBack<ResponseData<PageResult<CouponStatus>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<CouponStatus>> responseData) {

                if (responseData.getCode() == 200) {
                    setRequestData(page,responseData.getContent().getData());
                }else {
                    setRequestData(page,null);
                    CmToast.showLong(getContext(),responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page,null);
                CmToast.showLong(getContext(),"查询失败，请检查网络是否通畅");
            }
        });

    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon,parent,false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder= (ItemViewHolder) holder;
        // Rows are the CouponStatus objects delivered by requestData, and the holder renders the
        // CouponItem each one wraps.
        viewHolder.bindData((CouponStatus) getData(position));
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    /**
     * Inner rather than static, so it can read the fragment's status and context.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_cill)
        TextView tvCill;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.means_coupon_lyout)
        ConstraintLayout meansCouponLyout;
        @BindView(R.id.iv_status)
        ImageView ivStatus;

        /**
         * Item of the last bound row, kept so that a click on a recycled holder opens the coupon
         * it currently shows.
         */
        CouponItem couponItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            meansCouponLyout.setOnClickListener(this);
        }

        public void bindData(CouponStatus couponStatus){

            CouponItem couponItem=couponStatus.getCouponInfo();

            this.couponItem=couponItem;

            // Concatenating with an empty string turns the value into text, so setText never
            // receives a bare number that its int overload would read as a resource id.
            tvMoney.setText(""+couponItem.getDenomination());
            // A use condition below 0.01 counts as no minimum spend. For example, 0 leaves the
            // line blank, while 50 shows the minimum-spend text built around 50.
            if (couponItem.getUseCondition() < 0.01){
                tvCill.setText("");
            }else {
                tvCill.setText("满"+couponItem.getUseCondition()+"元可用");
            }

            tvName.setText(couponItem.getName());

            // A coupon whose start and end strings are equal shows its start date as stored.
            // Otherwise both yyyy-MM-dd strings are reformatted as MM-dd and joined with the range
            // word. If either fails to parse, the raw strings are joined instead.
            if(couponItem.getUseEndDate().equals(couponItem.getUseStartDate())){
                tvDate.setText("使用时间："+couponItem.getUseStartDate());
            }else {

                try{
                    SimpleDateFormat sdfDate=new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat monthDayFormat=new SimpleDateFormat("MM-dd");
                    Date startDate=sdfDate.parse(couponItem.getUseStartDate());
                    Date endDate=sdfDate.parse(couponItem.getUseEndDate());
                    String startText=monthDayFormat.format(startDate);
                    String endText=monthDayFormat.format(endDate);
                    tvDate.setText("使用时间："+startText+"至"+endText);
                }catch (Exception e){
                    tvDate.setText("使用时间："+couponItem.getUseStartDate()+"至"+couponItem.getUseEndDate());
                }
            }

            tvInfo.setText(""+couponItem.getDescription());

            // Status 0 gets the normal card halves and no stamp. Any other status gets the greyed
            // halves and a visible stamp, with one image for status 1 and another for all
            // remaining codes.
            if (status==0){
                ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                ivRight.setBackgroundResource(R.drawable.icon_menu_coupon_bg_right);
                ivStatus.setVisibility(View.GONE);
            }else {

                ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left_un);
                ivRight.setBackgroundResource(R.drawable.icon_menu_coupon_bg_right_un);

                ivStatus.setVisibility(View.VISIBLE);


                if (status==1){
                    ivStatus.setImageResource(R.drawable.icon_means_coupon_status_user);
                }else {
                    ivStatus.setImageResource(R.drawable.icon_means_coupon_status_out);
                }
            }


        }

        @Override
        public void onClick(View view) {

            if (view.getId()==R.id.means_coupon_lyout){

                // Only the active list (status 0) opens the details screen; any other status shows
                // a toast and stops.
                if (status!=0){
                    CmToast.showLong(getContext(),"该优惠卷已过期");
                    return;
                }
                CouponDetailsActivity.start(getContext(),couponItem);
            }
        }
    }
}
