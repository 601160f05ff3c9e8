/*
 * Shows a purchase sheet for one live product. It fills the image, name, maker, spec, expiry,
 * stock, order limits and price from a VideoPShopBean, and lets the user change the quantity with
 * the minus and plus buttons or by typing. Confirming checks the typed quantity, normalizes it
 * through LiveNumTools and posts a live add-to-cart request. On a true response the bean is marked
 * as bought, the listener gets code 102 and the sheet closes. The optional is_popup value from
 * construction is passed unchanged to that request.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.NumBean;
import com.talravex.huaihai.bean.live_bean.VideoPShopBean;
import com.talravex.huaihai.main.page_home.live.tools.LiveNumTools;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.GoodNumChange;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.tools.XToast;

public class PlayAddPop extends BaseXPopup {
    private ImageView pop_play_clear;
    private TextView pop_play_index;
    private ImageView pop_play_img;
    private TextView pop_play_name;
    private TextView pop_play_price;
    private TextView pop_play_gs;
    private TextView pop_play_gg;
    private TextView pop_play_zzb;
    private TextView pop_play_msg;
    private TextView pop_play_kc;
    private ImageView pop_play_min;
    private EditText pop_play_num;
    private ImageView pop_play_add;
    private TextView pop_play_ok;

    private VideoPShopBean addBean;
    private int num=0;
    private int is_popup;
    private GoodNumChange goodNumChange;


    /**
     * Args are the product bean and, optionally, an int is_popup; without the second arg, is_popup
     * stays 0.
     */
    public PlayAddPop(Context context,  Object... args) {
        super(context,2,args);
    }


    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        addBean=(VideoPShopBean) args[0];
        LogUtils.e(args.length);
        if(args.length>1){
            is_popup=(int) args[1];
        }
    }
    @Override
    protected void initView() {
        super.initView();
        pop_play_clear= findViewById(R.id.pop_play_clear);
        pop_play_index=(TextView) findViewById(R.id.pop_play_index);
        pop_play_img=(ImageView) findViewById(R.id.pop_play_img);
        pop_play_name =(TextView) findViewById(R.id.pop_play_name);
        pop_play_gs =(TextView) findViewById(R.id.pop_play_gs);
        pop_play_gg=(TextView) findViewById(R.id.pop_play_gg);
        pop_play_zzb =(TextView) findViewById(R.id.pop_play_zzb);
        pop_play_price =(TextView) findViewById(R.id.pop_play_price);
        pop_play_kc =(TextView) findViewById(R.id.pop_play_kc);
        pop_play_msg =(TextView) findViewById(R.id.pop_play_msg);
        pop_play_ok =(TextView) findViewById(R.id.pop_play_ok);
        pop_play_num =(EditText) findViewById(R.id.pop_play_num);
        pop_play_min =(ImageView) findViewById(R.id.pop_play_min);
        pop_play_add =(ImageView) findViewById(R.id.pop_play_add);
        // 加载图片
        ImgDown.load(pop_play_img,addBean.thumbnail);
        pop_play_name.setText(addBean.name);
        // 序号
        pop_play_index.setText(addBean.sequence);
        // 生产厂家
        pop_play_gs.setText(addBean.manufacturerName);
        // 商品规格
        pop_play_gg.setText("规格:"+addBean.specification);
        // 有效期至
        pop_play_zzb.setText("有效期至:"+(TextUtils.isEmpty(addBean.expirationDate)?"暂无":addBean.expirationDate));
        // 库存
        pop_play_kc.setText(addBean.quantity);
        // 起订  和最多购买
        pop_play_msg.setText(addBean.minimum+"盒起订，最多购买"+addBean.maximum+"盒");

        // 商品价格
        pop_play_price.setText(BankTools.showRmbMoney(addBean.price));
        // The quantity field starts at the product's minimum order, e.g. minimum 5 shows "5".
        num=addBean.minimum;
        pop_play_num.setText(num+"");
        pop_play_num.requestFocus();
        // GoodNumChange gets the same field and bean; addCart returns early if it was never
        // created.
        goodNumChange = new GoodNumChange(context,pop_play_num,addBean);
    }
    @Override
    protected void initListener() {
        super.initListener();
        pop_play_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is not a whole number counts as 0. LiveNumTools works out the new
                // value from the NumBean built from the bean, and the cursor is then moved to the
                // end of the new text.
                int baseNum = 0;
                try {
                    baseNum = Integer.parseInt(pop_play_num.getText().toString());
                } catch (Exception e) {
                }
                LiveNumTools.ComNum comNum=LiveNumTools.computerMinus(getContext(), LiveNumTools.getNumBean(addBean),baseNum);
                pop_play_num.setText(comNum.getStringNum());
                pop_play_num.setSelection(pop_play_num.getText().toString().length());
            }
        });
        pop_play_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same parsing as the minus button, but the step goes through computerAdd.
                int baseNum =0;
                try {
                    baseNum = Integer.parseInt(pop_play_num.getText().toString());
                } catch (Exception e) {
                }
                LiveNumTools.ComNum comNum=LiveNumTools.computerAdd(getContext(), LiveNumTools.getNumBean(addBean),baseNum);
                pop_play_num.setText(comNum.getStringNum());
                pop_play_num.setSelection(pop_play_num.getText().toString().length());
            }
        });
        pop_play_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addCart(addBean);
            }
        });
        pop_play_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }
    /**
     * Checks run in order: a maximum of 0 blocks the purchase, unparseable text stops with a
     * toast, and then the value is normalized.
     */
    private void addCart(VideoPShopBean addBean) {
        if(addBean.maximum==0){
            CmToast.showLong(getContext(),"该商品可购买数量已达上限");
            return;
        }
        int  baseNum=0;
        try{
            baseNum=Integer.parseInt(pop_play_num.getText().toString().trim());
        }catch (Exception e){
            CmToast.showLong(getContext(),"请输入正确的购买数量");
            return;
        }
        if(goodNumChange==null)return;
        NumBean numBean=LiveNumTools.getNumBean(this.addBean);
        // computerNum may return a value other than the typed one; then the field is rewritten
        // with it. E.g. if 7 is typed and the result is 10, the field shows the result and 10 is
        // what gets sent.
        LiveNumTools.ComNum comNum=LiveNumTools.computerNum(getContext(),numBean,(double) baseNum);
        if(comNum.num!=baseNum){
            pop_play_num.setText(Tools.subZeroAndDot(comNum.num));
            pop_play_num.setSelection(pop_play_num.getText().toString().length());
        }

        // This check uses the typed value, while the request below sends comNum.num.
        if(baseNum<=0){
            CmToast.showLong(getContext(),"购买数量不能为0");
            return;
        }
        // The request carries the bean's ids and quantity field, the normalized amount and
        // is_popup.
        CommonApi.getliveaddCart(addBean.id,addBean.liveRoomId,addBean.quantity,addBean.goodsId,comNum.num,is_popup).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // A code other than 200 shows the server message; a 200 with true content counts
                // as success, and a 200 with false content also shows the message.
                if(data.getCode()!=200){
                    XToast.show(data.getMessage());
                }else if(data.getContent()){
                    // Status 1 is the value LiveShopListPop.addCart treats as already grabbed, so
                    // if this same bean object is tapped again in that list, it gets that toast
                    // instead.
                    addBean.cartBasketStatus=1;
                    getListener().onCallback(102);
                    XToast.show("抢购成功");
                    hide();
                }else{
                    XToast.show(data.getMessage());
                }
            }


            @Override
            public void onFailed(ERR err) {
                // A failed request gets a generic toast and leaves the sheet open.
                XToast.show("抢购失败");
            }

            @Override
            public void onStart() {

            }
        });
    }





    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_add;
    }
}
