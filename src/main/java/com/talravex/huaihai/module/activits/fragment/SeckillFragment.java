/*
 * Shows one flash-sale event as a list. setSeckillData loads the event's goods into the inherited
 * DataListFragment list, and a CountTimer started in onResume drives three jobs on each tick.
 * updateTime compares a server-corrected clock with the event's start and end times. It switches
 * the top banner between upcoming, running and ended, shows an hh:mm:ss countdown, and writes the
 * phase into every goods item when it changes. getStock polls remaining stock while the sale runs,
 * checkStatus polls pending purchase codes, and the goods row's buy button calls buyGoods.
 * Per-item state lives on the list items, and each change is followed by notifyDataSetChanged so
 * the holders redraw from it.
 */
package com.talravex.huaihai.module.activits.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.CommitLock;
import com.lornelio.xbase.ui.old.DataListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.FlashGoods;
import com.talravex.huaihai.bean.common.SeckilTitle;
import com.talravex.huaihai.bean.common.SeckillCode;
import com.talravex.huaihai.bean.common.SeckillItem;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SeckillFragment extends DataListFragment {
    private TextView tvStatusEnd;
    private LinearLayout llStatusGoing;
    private LinearLayout llStatusSoon;

    private TextView tvGoingHH;
    private TextView tvGoingMM;
    private TextView tvGoingSS;
    private TextView tvSoonHH;
    private TextView tvSoonMM;
    private TextView tvSoonSS;

    /**
     * Event last passed to setSeckillData. It is null until then, and updateTime and getStock do
     * nothing while it is null. Its local status encodes 0 as ended, 1 as running and 2 as
     * upcoming.
     */
    private SeckillItem seckillItem;
    /**
     * Pending purchase codes, each tied to a goods item. checkStatus polls them, and
     * updateBuyStatus and toOutTime remove an entry once it is settled.
     */
    private List<SeckillCode> codes = new ArrayList<>();
    /**
     * Parses the event's start and end strings. SimpleDateFormat uses the device's default time
     * zone, so the strings are read as local time.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CountTimer countTimer;
    /**
     * Offset in ms added to the device clock to approximate server time; it is set in
     * setSeckillData.
     */
    private long dTime;

    /**
     * Keeps at most one stock request in flight. getStock takes it, and it is released by both
     * request callbacks or by the early return taken when nothing is in stock.
     */
    private CommitLock commitLock = new CommitLock();


    /**
     * The argument bundle is empty; the fragment receives its data only through setSeckillData.
     */
    public static SeckillFragment newInstance() {

        Bundle args = new Bundle();

        SeckillFragment fragment = new SeckillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // The views found here are kept in fields for updateTime. Until this has run, tvSoonMM is
        // null and updateTime skips its work.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_activits_seckill_top, parent, false);
        tvStatusEnd = topView.findViewById(R.id.tv_status_end);
        llStatusGoing = topView.findViewById(R.id.ll_status_going);
        llStatusSoon = topView.findViewById(R.id.ll_status_soon);

        tvGoingHH = topView.findViewById(R.id.tv_going_hh);
        tvGoingMM = topView.findViewById(R.id.tv_going_mm);
        tvGoingSS = topView.findViewById(R.id.tv_going_ss);

        tvSoonHH = topView.findViewById(R.id.tv_soon_hh);
        tvSoonMM = topView.findViewById(R.id.tv_soon_mm);
        tvSoonSS = topView.findViewById(R.id.tv_soon_ss);
        return topView;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stopping before restarting keeps a single countdown running when onResume repeats. The
        // null check covers a resume where no timer exists yet.
        if(countTimer!=null){
            countTimer.stopCountTimer();
        }
        if(countTimer==null){
            countTimer = new CountTimer();
        }
        // The arguments are a total of 1000*60*60*4 = 14,400,000 ms (four hours) and 200. Each
        // tick refreshes the countdown, polls purchase codes (self-throttled to 800 ms) and polls
        // stock (self-throttled to 10 s). onFinish is empty, so nothing restarts the countdown
        // until the next onResume.
        countTimer.startCountTimer(1000 * 60 * 60 * 4, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime();
                checkStatus();
                getStock();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here halts the per-tick network polling while the fragment is stopped; onResume
        // starts it again.
        if(countTimer!=null){
            countTimer.stopCountTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countTimer!=null){
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setDataViewBackgroundColor(getContext().getColor(R.color.C6));
        countTimer = new CountTimer();
    }

    /**
     * Device time plus dTime. Before setSeckillData runs, dTime is 0, so this is plain device
     * time.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    public void setSeckillData(SeckillItem item) {
        seckillItem = item;
        // The offset is server now + 500 - device now. Example: the server reports 1,000,000 and
        // the device reads 998,000, giving dTime = 2,500, so getCurrentTime runs 2.5 s ahead of
        // the device clock.
        dTime = item.getNow() + 500 - System.currentTimeMillis();
        List<Object> objects = new ArrayList<>();
        // Goods from type-1 lists are inserted at the front and all others appended, in typeList
        // order. Example: types [2:(A,B), 1:(C)] give [C, A, B], and a second type-1 list would go
        // before C. A type whose goods list is null adds nothing.
        for (SeckillItem.TypeItem typeItem : item.getTypeList()) {
            List<SeckillItem.Goods> goods = new ArrayList<>();
            if (typeItem.getResult().getGoodsList() != null) {
                goods.addAll(typeItem.getResult().getGoodsList());
                if (typeItem.getType() == 1) {
                    objects.addAll(0, goods);
                } else {
                    objects.addAll(goods);
                }
            }
        }
        // The list holds goods only. Their going status is written later by updateTime, and only
        // when the phase differs from the event's stored local status.
        setData(objects);
    }


    public void updateTime() {

        if (seckillItem != null && tvSoonMM != null) {
            try {
                // A positive endTime means the corrected clock is past the end. parse throws
                // ParseException on a malformed string; that is caught below and leaves the banner
                // unchanged for that tick.
                long endTime = getCurrentTime() - simpleDateFormat.parse(seckillItem.getEndTime()).getTime();
                // status uses the goods-item code (0 upcoming, 1 running, 2 ended), while
                // seckillItem's local status uses 0 ended, 1 running, 2 upcoming. The two must
                // stay paired as they are in the branches below.
                int status = 0;//即将开始，进行中，已结束
                boolean isChangeStatus = false;
                if (endTime > 0) {//已经开始,进入结束环节
                    status = 2;
                    // isChangeStatus is set only on a transition, so the list refresh below runs
                    // once per phase change rather than on every tick.
                    if (seckillItem.getLocalStatus() != 0) {
                        seckillItem.setLocalStatus(0);
                        isChangeStatus = true;
                    }
                    llStatusSoon.setVisibility(View.GONE);

                    llStatusGoing.setVisibility(View.GONE);

                    tvStatusEnd.setVisibility(View.VISIBLE);
                } else {//没有结束，进入开始环节
                    long startTime = getCurrentTime() - simpleDateFormat.parse(seckillItem.getStartTime()).getTime();
                    if (startTime > 0) {//已经开始
                        status = 1;
                        if (seckillItem.getLocalStatus() != 1) {
                            seckillItem.setLocalStatus(1);
                            isChangeStatus = true;
                        }

                        llStatusSoon.setVisibility(View.GONE);
                        tvStatusEnd.setVisibility(View.GONE);

                        llStatusGoing.setVisibility(View.VISIBLE);

                        // Seconds left until the end are split into hours, minutes and seconds.
                        // Example: 3,725 s gives 1 h, 62 % 60 = 2 min and 5 s, shown as 01:02:05.
                        // Hours are not capped at 24, so 100 h shows as 100.
                        long endS = (simpleDateFormat.parse(seckillItem.getEndTime()).getTime() - getCurrentTime()) / 1000;
                        long endH = endS / 60 / 60;
                        long endM = (endS / 60) % 60;
                        long endSS = endS % 60;

                        String hh = getShowTime(endH);
                        String mm = getShowTime(endM);
                        String ss = getShowTime(endSS);

                        tvGoingHH.setText(hh);
                        tvGoingMM.setText(mm);
                        tvGoingSS.setText(ss);

                    } else {//即将开始
                        status = 0;
                        if (seckillItem.getLocalStatus() != 2) {
                            seckillItem.setLocalStatus(2);
                            isChangeStatus = true;
                        }

                        llStatusSoon.setVisibility(View.VISIBLE);
                        tvStatusEnd.setVisibility(View.GONE);
                        llStatusGoing.setVisibility(View.GONE);

                        // Same split as the running case, but counting down to the start time
                        // instead.
                        long startS = (simpleDateFormat.parse(seckillItem.getStartTime()).getTime() - getCurrentTime()) / 1000;

                        long startH = startS / 60 / 60;
                        long startM = (startS / 60) % 60;
                        long startSS = startS % 60;

                        String sHour = getShowTime(startH);
                        String sMin = getShowTime(startM);
                        String sSec = getShowTime(startSS);
                        tvSoonHH.setText(sHour);
                        tvSoonMM.setText(sMin);
                        tvSoonSS.setText(sSec);
                    }
                }
                // Writes the new phase into every goods item so GoodsViewHolder.bindData switches
                // each buy button on the next redraw.
                if (isChangeStatus) {
                    List<Object> objects = getAllData();
                    for (Object object : objects) {
                        if (object instanceof SeckillItem.Goods) {
                            SeckillItem.Goods goods = (SeckillItem.Goods) object;
                            goods.setGoingStatus(status);
                        }
                    }
                    notifyDataSetChanged();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Zero-pads to two digits: 7 gives 07, 10 stays 10, and values over 99 keep all their digits.
     */
    public String getShowTime(long n) {
        if (n > 9)
            return n + "";
        else
            return "0" + n;
    }

    /**
     * Time of the last stock poll, used as the throttle reference.
     */
    private long seekTime = -1;

    public void getStock() {
        if(seckillItem==null){
            return;
        }
        // Stock is polled only while the sale is running (local status 1).
        if (seckillItem.getLocalStatus() == 1) {
            if (seekTime < -1) {
                seekTime = System.currentTimeMillis() - (int) (Math.random() * 5000);
            }
            // After a success, seekTime is the response time, so the next poll waits 10 s. After a
            // failure it is set 5 s back, so a retry comes after about 5 s. The first poll passes
            // at once because seekTime starts at -1.
            if ((System.currentTimeMillis() - seekTime) < 10 * 1000) {//判断是否到了获取库存时间
                return;
            }
            // Skips this tick while an earlier request still holds the lock.
            if(!commitLock.getCommitLock()){//上次还未执行完成，等待其完成
                return;
            }
            List<FlashGoods> flashGoods = getHasStockGoods();
            // When no item has stock, nothing is sent, and the lock taken above is released so
            // later ticks can try again.
            if (flashGoods.size() < 1) {//全部无库存了
                commitLock.setCommitUnLock();
                return;
            }
            CommonApi.buildSeckillStockApi(flashGoods).submit(new RequestBack<ResponseData<List<FlashGoods>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<List<FlashGoods>> res) {
                    // seekTime is updated and the lock released before the code check, so a
                    // non-200 reply still waits 10 s and does not block later polls.
                    seekTime = System.currentTimeMillis();
                    commitLock.setCommitUnLock();
                    if(res.getCode() == 200){
                        setGoodsStock(res.getContent());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    seekTime = System.currentTimeMillis() - 5000;
                    commitLock.setCommitUnLock();
                }
            });
        }
    }

    /**
     * Copies each returned quantity onto the goods item with the same sale info id and goods id.
     * Items the reply does not mention keep their old quantity, and a null reply changes nothing.
     */
    private void setGoodsStock(List<FlashGoods> flashGoods) {
        if(flashGoods==null){
            return;
        }
        List<Object> objects = getAllData();
        for (Object object : objects) {
            if (object instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) object;
                FlashGoods f = getFlashGoods(flashGoods, goods);
                if (f != null) {
                    goods.setQuantity(f.getQuantity());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first entry matching both ids, or null.
     */
    private FlashGoods getFlashGoods(List<FlashGoods> flashGoods, SeckillItem.Goods goods) {
        if(flashGoods==null){
            return null;
        }
        for (FlashGoods f : flashGoods) {
            if (f.getInfoId()==goods.getFlashSaleInfoId() && f.getGoodsId()==goods.getGoodsId()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Builds one request entry per goods item whose quantity is above zero, so sold-out items drop
     * out of later stock polls.
     */
    public List<FlashGoods> getHasStockGoods() {
        List<FlashGoods> fs = new ArrayList<>();
        List<Object> objects = getAllData();
        for (Object object : objects) {
            if (object instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) object;
                if(goods.getQuantity()>0){//有库存
                    FlashGoods flashGoods = new FlashGoods(goods.getFlashSaleInfoId(),goods.getGoodsId());
                    fs.add(flashGoods);
                }
            }
        }
        return fs;
    }

    /**
     * Sale info id of the first goods item in list order, or -1 when the list holds no goods.
     */
    public int getFlashSaleInfoId() {
        List<Object> objects = getAllData();
        for (Object object : objects) {
            if (object instanceof SeckillItem.Goods) {
                return ((SeckillItem.Goods) object).getFlashSaleInfoId();
            }
        }
        return -1;
    }

    long checkStatusTime = 0;

    /**
     * Limits the whole round to at most one per 800 ms (400*2), sending one request per pending
     * code.
     */
    public void checkStatus() {
        if ((System.currentTimeMillis() - checkStatusTime) < 400*2) {
            return;
        }
        checkStatusTime = System.currentTimeMillis();
        for (int i = 0; i < codes.size(); i++) {
            checkStatus(codes.get(i).code);
        }
    }

    /**
     * Reply content 1 marks the code's item as bought, and 0 marks it as not bought; both show the
     * server's message as a toast. Empty or null content means not yet settled and goes to
     * toOutTime. Any other content, or a non-200 code, marks the item not bought without a toast.
     * A failed request changes nothing, so the code is polled again next round.
     */
    public void checkStatus(String code) {

        CommonApi.buildSeckillStatusApi(code).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if(data.getCode() == 200){
                    String c = data.getContent();
                    if("1".equals(c)){
                        updateBuyStatus(code,true);
                        CmToast.showShort(getContext(),""+data.getMessage());
                    }else if("0".equals(c)){
                        updateBuyStatus(code,false);
                        CmToast.showShort(getContext(),""+data.getMessage());
                    }else if(TextUtils.isEmpty(c)){
                        toOutTime(code);
                    }else{
                        updateBuyStatus(code,false);
                    }
                }else{
                    updateBuyStatus(code,false);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Sets the matching item's basket status to 1 (bought) or 0 (buyable again) and drops the
     * code. Only the first entry with that code is handled, and the loop ends right after the
     * removal, so the index never runs past the shortened list.
     */
    private void updateBuyStatus(String code,boolean isBuy) {
        if(isBuy){
            for(int i =0;i < this.codes.size();i++){
                SeckillCode seckillCode = this.codes.get(i);
                if(seckillCode.code.equals(code)){
                    SeckillItem.Goods goods = seckillCode.goods;
                    goods.setCartBasketStatus(1);
                    this.codes.remove(seckillCode);

                    notifyDataSetChanged();
                    return;
                }
            }
        }else{
            for(int i =0;i < this.codes.size();i++){
                SeckillCode seckillCode = this.codes.get(i);
                if(seckillCode.code.equals(code)){
                    SeckillItem.Goods goods = seckillCode.goods;
                    goods.setCartBasketStatus(0);
                    this.codes.remove(seckillCode);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    /**
     * Gives an unsettled code 5 s from the item's click time. Example: for an item clicked at T,
     * an empty reply at T+3 s keeps the code for the next poll, while one at T+6 s resets the item
     * to 0 and drops the code. Only the first matching entry is checked.
     */
    public void toOutTime(String code) {
        for(int i =0;i < this.codes.size();i++){
            SeckillCode seckillCode = this.codes.get(i);
            if(seckillCode.code.equals(code)){
                SeckillItem.Goods goods = seckillCode.goods;
                if((getCurrentTime()-goods.getClickTime())>5*1000){//5秒未确定
                    goods.setCartBasketStatus(0);
                    this.codes.remove(seckillCode);
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Status 2 shows the button as in progress and disabled until a callback sets it back. Every
     * branch of both callbacks ends with status 0 or 1 followed by a refresh.
     */
    public void buyGoods(SeckillItem.Goods data) {
        data.setCartBasketStatus(2);
        notifyDataSetChanged();
        // Asks for the item's maximum quantity of this goods id under its sale info id.
        CommonApi.buildAddCartSeckillApi(data.getGoodsId(), data.getMaximum(), data.getFlashSaleInfoId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if (stringResponseData.getCode() == 200) {
                    String code = stringResponseData.getContent();
                    // Content 0 also zeroes the quantity, so setBtnStatus shows the item as sold
                    // out and getHasStockGoods stops including it in stock polls.
                    if("0".equals(code)){
                        data.setCartBasketStatus(0);
                        data.setQuantity(0);
                        CmToast.showLong(getContext(),"已售罄");
                    }else if("1".equals(code)){
                        data.setCartBasketStatus(1);
                        CmToast.showLong(getContext(),"抢购成功");
                        // Sent only on a successful add.
                        MyEvent.sendEvent(332133);
                    }else if("2".equals(code)){
                        data.setCartBasketStatus(0);
                        CmToast.showLong(getContext(),"暂无相关资质");
                    }else{
                        data.setCartBasketStatus(0);
                        CmToast.showLong(getContext(),stringResponseData.getMessage());
                    }
                    notifyDataSetChanged();
                } else {
                    data.setCartBasketStatus(0);
                    notifyDataSetChanged();
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                data.setCartBasketStatus(0);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns 1 for titles, 2 for goods and 0 for anything else; onCreateRvViewHolder gives type 0
     * a goods holder as well.
     */
    @Override
    protected int getRvItemViewType(int position) {
        Object obj = getData(position);
        if (obj instanceof SeckilTitle) {
            return 1;
        } else if (obj instanceof SeckillItem.Goods) {
            return 2;
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_title, parent, false));
        } else {
            return new GoodsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_goods, parent, false));
        }
    }


    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the item at the position does not match the holder's class, the holder is left
        // unbound and a full refresh is requested instead.
        if (holder instanceof TitleViewHolder) {
            Object obj = getData(position);
            if (obj instanceof SeckilTitle) {
                ((TitleViewHolder) holder).bindData((SeckilTitle) obj);
            } else {
                notifyDataSetChanged();
            }
        } else if (holder instanceof GoodsViewHolder) {
            Object obj = getData(position);
            if (obj instanceof SeckillItem.Goods) {
                ((GoodsViewHolder) holder).bindData((SeckillItem.Goods) obj);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        /**
         * Type 1 gets the first icon and any other type the second. An empty or null desc hides
         * the title text.
         */
        public void bindData(SeckilTitle data) {
            if (data.type == 1) {
                ivImg.setImageResource(R.drawable.icon_activits_seckill_type_1);
                if (TextUtils.isEmpty(data.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + data.desc);
                }

            } else {
                ivImg.setImageResource(R.drawable.icon_activits_seckill_type_2);
                if (TextUtils.isEmpty(data.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + data.desc);
                }
            }
        }
    }


    /**
     * Goods row whose views are bound by ButterKnife. data holds the item last bound, so the click
     * handler acts on it.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_0)
        TextView tvPrice0;
        @BindView(R.id.tv_btn_buy)
        TextView tvBtnBuy;
        @BindView(R.id.tv_price_lyout)
        LinearLayout tv_price_lyout;

        SeckillItem.Goods data;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Strike-through marks the original price.
            tvPrice0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvBtnBuy.setOnClickListener(this);
        }

        public void bindData(SeckillItem.Goods data) {
            this.data = data;
            ImgDown.loadGoods(ivImg, data.getPicture());
            tvName.setText("" + data.getName());
            tvModel.setText("规格：" + data.getSpecification());
            tvCompany.setText("厂家：" + data.getManufacturerName());
            tvNum.setText("" + data.getMaximum());
            tvDate.setText("效期：" + data.getExpirationDate());
            tvStock.setText("" + data.getQuantity());
            // INVISIBLE rather than GONE keeps the price row's space when prices are hidden.
            tv_price_lyout.setVisibility(data.isShowPrice==1?View.VISIBLE:View.INVISIBLE);

            // Upcoming and ended rows always get a disabled button; only a running sale looks at
            // the basket status.
            switch (data.getGoingStatus()) {
                case 2://已结束
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("已结束");
                    break;
                case 0://即将开始
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("即将开始");
                    break;
                case 1://已经开始
                    setBtnStatus(data.getCartBasketStatus());
                    break;
            }
            tvPrice0.setText("原价 " + BankTools.showRmbMoney(data.getOriginalPrice()));
            tvPrice.setText(BankTools.showMoney(data.getPrice()));
            tvPrice0.setVisibility(View.VISIBLE);
        }

        /**
         * Basket status 0 derives the button from stock and legality. No stock means sold out,
         * legality 2 to 5 each give a disabled label, and any other legality enables the button.
         * Status 1 means bought and 2 means in progress.
         */
        public void setBtnStatus(int cartBasketStatus) {
            switch (cartBasketStatus) {
                case 0:
                    if (data.getQuantity() > 0) {
                        if(data.getLegalityStatus()==2){
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("仅限终端");
                        }else if(data.getLegalityStatus()==3){
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("资质失效");
                        }else if(data.getLegalityStatus()==4){
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("限购");
                        }else if(data.getLegalityStatus()==5){
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("无资质");
                        }else{
                            tvBtnBuy.setEnabled(true);
                            tvBtnBuy.setText("立即抢购");
                        }
                    } else {
                        tvBtnBuy.setEnabled(false);
                        tvBtnBuy.setText("已售罄");
                    }
                    break;
                case 1:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("已抢购");
                    break;
                case 2:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("抢购中");
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches on basket status: 1 is bought, 0 is buyable, and anything else (such as
            // 2, in progress) only shows a toast.
            if (data.getCartBasketStatus() == 1) {
                CmToast.showLong(getContext(), "已抢购");
            } else if (data.getCartBasketStatus() == 0) {
                // Ignores a second tap within 600 ms (300*2) of the last recorded click, measured
                // on the corrected clock. The click time is recorded only when a purchase starts.
                if (((getCurrentTime() - data.getClickTime()) < 300 * 2)) {
                    CmToast.showLong(getContext(), "抢购中...");
                    return;
                }
                // setBtnStatus can enable the button for a legality other than 1 (for example 0),
                // so this checks again and only legality 1 starts a purchase.
                if(data.getLegalityStatus()==1){
                    data.setClickTime(getCurrentTime());
                    buyGoods(data);
                }else if(data.getLegalityStatus()==2){
                    CmToast.showLong(getContext(), "仅限终端");
                }else if(data.getLegalityStatus()==3){
                    CmToast.showLong(getContext(), "资质失效");
                }else if(data.getLegalityStatus()==4){
                    CmToast.showLong(getContext(), "限购");
                }else{
                    CmToast.showLong(getContext(), "无资质");
                }
            } else {
                CmToast.showLong(getContext(), "抢购中...");
            }
        }
    }
}
