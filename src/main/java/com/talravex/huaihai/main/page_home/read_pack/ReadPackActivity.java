/*
 * A screen for exchanging points for red packets. One personHongbao request fills the header
 * image, the point balance, a three-column grid of packets and a list of rule texts. Tapping a
 * packet opens a confirmation popup, and confirming calls personExchange with that packet's id. A
 * successful exchange runs the load request again, so the balance and packets redraw from the
 * server. The confirm button opens MeansActivity. The loading view is shown by initData or getPack
 * before each request chain, and is hidden by whichever callback ends the chain.
 */
package com.talravex.huaihai.main.page_home.read_pack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.read_pack.adapter.ReadpPackAdapter;
import com.talravex.huaihai.main.page_home.read_pack.adapter.ReadpTxtAdapter;
import com.talravex.huaihai.main.page_home.read_pack.bean.ReadPckBean;
import com.talravex.huaihai.main.page_home.read_pack.bean.ReadPckTxtBean;
import com.talravex.huaihai.main.page_home.read_pack.bean.ReadRoot;
import com.talravex.huaihai.module.means.MeansActivity;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPackActivity extends BaseXActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_pack;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReadPackActivity.class));
    }

    private RecyclerView readp_pack_re;
    /**
     * Replaced on each successful load and given to the adapter, so the click handler's
     * packList.get(position) matches the packet shown.
     */
    private List<ReadPckBean> packList;
    private ReadpPackAdapter packAdapter;

    private RecyclerView readp_txt_re;
    private List<ReadPckTxtBean> txtList;
    private ReadpTxtAdapter txtAdapter;


    private LinearLayout repac_ok;
    private TextView repac_price;

    private ImageView repac_img;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("积分兑换红包");
        packList = new ArrayList<>();
        packAdapter = new ReadpPackAdapter(packList);

        txtList = new ArrayList<>();
        txtAdapter = new ReadpTxtAdapter(txtList);
    }

    @Override
    protected void initView() {
        super.initView();
        readp_pack_re = findViewById(R.id.readp_pack_re);
        readp_txt_re = findViewById(R.id.readp_txt_re);
        repac_ok = findViewById(R.id.repac_ok);
        repac_price = findViewById(R.id.repac_price);
        repac_img = findViewById(R.id.repac_img);

        readp_pack_re.setAdapter(packAdapter);
        // Packets are laid out three per row, so five packets fill one row of three and a second
        // row of two.
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        readp_pack_re.setLayoutManager(manager1);
        readp_pack_re.setNestedScrollingEnabled(false);


        readp_txt_re.setAdapter(txtAdapter);
        readp_txt_re.setLayoutManager(new LinearLayoutManager(this));
        readp_txt_re.setNestedScrollingEnabled(false);

    }


    @Override
    protected void initListener() {
        super.initListener();
        repac_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MeansActivity.start(ReadPackActivity.this, 2);
            }
        });

        // Each tap opens a new confirmation popup, and nothing is exchanged until its first
        // listener fires.
        packAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadPckBean bean = packList.get(position);
                // The message is built from the tapped packet. For example, 100 points and amount
                // 5 read as "是否确认使用100积分兑换5元红包".
                new XXPopup(ReadPackActivity.this, "是否确认使用" + bean.points + "积分兑换" + bean.amount + "元红包", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The int id is turned into a String for the API, so id 12 is sent as
                        // "12".
                        getPack(bean.id + "");
                    }
                }, new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                    }
                }).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loading is shown here rather than inside getHttp, so a reload started from getPack
        // relies on the loading view that getPack already showed.
        showLoadingView();
        getHttp();
    }

    private void getHttp() {
        CommonApi.personHongbao().submit(new RequestBack<ResponseData<ReadRoot>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ReadRoot> response) {
                hideLoadingView();
                if (response.getCode() == 200) {
                    // loadNull is used for the header image, since the image field may be absent.
                    ImgDown.loadNull(repac_img, response.getContent().image);
                    // The point balance is shown as plain text, for example 350 is shown as "350".
                    repac_price.setText(response.getContent().point + "");
                    // Both lists are replaced by the server's lists, and each adapter is handed
                    // the same list object.
                    packList = response.getContent().packet;
                    txtList = response.getContent().rule;
                    packAdapter.setNewData(packList);
                    txtAdapter.setNewData(txtList);
                } else {
                    // The old data stays on screen, and only the server message is shown.
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request leaves the previous content as it was and shows no message.
                hideLoadingView();
            }
        });
    }

    /**
     * Runs the exchange for one packet. On success the loading view stays up while getHttp
     * reloads, and the reload's callbacks hide it. On any other result the loading view is hidden
     * here.
     */
    private void getPack(String id) {
        showLoadingView();
        CommonApi.personExchange(id).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode() == 200) {
                    // The reload starts before the success toast, and it refreshes the balance and
                    // packets after the points are spent.
                    getHttp();
                    ToastUtils.show("兑换成功");
                } else {
                    // With a non-200 code no reload runs, so the loading view must be hidden here,
                    // or it would stay on screen.
                    hideLoadingView();
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }
}
