/*
 * Loads a server-supplied HTML description for one goods id and shows it as styled text in a
 * TextView. newInstance puts the id into the arguments, onCreate reads it back, and onCreateView
 * inflates the layout once and keeps it. Every onResume, and every retry from the load view, calls
 * refreshData, which the state field limits to one request at a time and to a single successful
 * load. The reply moves the load view between loading, failed and data states, and setContent
 * turns the HTML into spans.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.tools.URLImageParser;

public class DetailFragment extends Fragment {

    private DefaultLoadView loadView;
    private TextView tvInfo ;
    private ImageView ivImg ;

    private int goodsId ;
    /**
     * 0 lets refreshData start a request; it becomes 1 when one starts and returns to 0 only on
     * failure or a non-200 code.
     */
    private int state ;

    public static DetailFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        DetailFragment fragment = new DetailFragment();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments goodsId keeps 0; with arguments that lack the key it becomes -1.
            goodsId = getArguments().getInt("goodsId",-1);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cached view is returned on later calls, so views are looked up and listeners set
        // only once.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_detail_goods_2,container,false);
            initView();
            initListener();
        }

        return rootView;
    }

    private View rootView;

    private void initView(){

        loadView    = rootView.findViewById(R.id.v_load);
        tvInfo      = rootView.findViewById(R.id.tv_info);
        ivImg       = rootView.findViewById(R.id.iv_img);
    }

    private void initListener(){
        loadView.setLoadRefresh(()->{
            refreshData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; while a request is pending or after a success the guard returns at
        // once.
        refreshData();
    }

    private synchronized void refreshData(){
        if (state > 0){
            return ;
        }

        state = 1 ;
        loadView.showLoad();

        CommonApi.buildGoodsSmsApi(goodsId,null)
                .submit(new RequestBack<ResponseData<String>>(){

                    @Override
                    public void onStart() {


                    }

                    @Override
                    public void onFailed(ERR error) {
                        state = 0 ;
                        CmToast.showLong(getContext(),"查询失败,请检查网络是否通畅");
                        loadView.showFaill();
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only code 200 counts as success; state stays 1, so later resumes do not
                        // fetch again.
                        if (data.getCode() == 200){
                            loadView.showData();
                            setContent(data.getContent());
                        }else {
                            state = 0 ;
                            loadView.showFaill();
                            CmToast.showLong(getContext(),data.getMessage());
                        }
                    }
                });

    }

    private void setContent(String content){

        // Images named by img tags in the HTML go through a getter built around tvInfo.
        Html.ImageGetter imgGetter = new URLImageParser(tvInfo);
        Spanned spanned = Html.fromHtml(content, imgGetter, null);
        tvInfo.setText(spanned);

    }
}
