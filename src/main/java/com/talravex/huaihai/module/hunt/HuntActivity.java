/*
 * Goods search screen that runs in one of three modes read from the "type" extra. Mode 0 searches
 * and opens the goods list, mode 1 returns the keyword and search type to the caller, and mode 2
 * acts like 0 but starts from a GoodsWords filter passed as JSON. Typed text goes to a hint
 * fragment on every change. Searches from the input box are saved in the HuntKey table, whose 20
 * newest keys show as chips, and hot words come from the server.
 */
package com.talravex.huaihai.module.hunt;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.db.DbManger;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.view.FlexBoxLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.dao.dbtab.HuntKey;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.HotWord;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.module.hunt.fragment.HuntHintFragment;
import com.talravex.huaihai.module.qr.CaptureActivity;

import java.util.List;

/**
 * 描述 药品搜索
 */
public class HuntActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_hunt_in)
    EditText etIn;
    /**
     * Launch mode 0, 1 or 2, set by the start overloads; getIntExtra falls back to 0.
     */
    private int type;
    @BindView(R.id.fbl_history)
    FlexBoxLayout fblHistory;
    @BindView(R.id.tv_hint_history)
    TextView tvHintHistory;
    @BindView(R.id.wwv_heat)
    FlexBoxLayout wwvHeat;
    @BindView(R.id.tv_hint_heat)
    TextView tvHintHeat;

    /**
     * Stays -1 until setInContent(int, String) sets it. Values up to 0 map to record type and
     * search type 0 and values above 0 map to 1, so -1 gives 0 and 2 gives 1. It is never reset,
     * so later keyboard searches keep the last mode.
     */
    private int inType = -1;    //区分外部输入  0  是  >0  否
    /**
     * Filter passed in mode 2; each search reuses and overwrites this same object.
     */
    private GoodsWords words;
    private HuntHintFragment hintFragment;
    /**
     * Result code sent with the returned intent in mode 1.
     */
    public static final int resultCode_Ok = 0x38;

    public static void start(Context context) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * Mode 1 needs startActivityForResult so that backCode comes back with resultCode_Ok and the
     * keyWords and searchType extras.
     */
    public static void start(Activity activity, int backCode) {
        Intent intent = new Intent(activity, HuntActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, backCode);
    }

    public static void start(Context context, GoodsWords word) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("words", JSON.toJSON(word).toString());
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hunt);
        ButterKnife.bind(this);
        // The intent is read first because the search paths depend on type and words. Data loading
        // comes last and fills chips into the layouts bound just above.
        initIntent();
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化参数
     */
    private void initIntent() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 2) {
            String words_str = intent.getStringExtra("words");
            try {
                // A parse exception shows a toast and finishes; a null parse result also finishes.
                words = JSONObject.parseObject(words_str, GoodsWords.class);
            } catch (Exception e) {
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
            }
            if (words == null) {
                finish();
            }

        }
    }


    private void initView() {
        hintFragment = HuntHintFragment.newInstance();
        // afterTextChanged uses hintFragment, so it is created here before initListener adds the
        // text watcher.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint, hintFragment).commit();

    }

    private void initListener() {
        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a search and consumes the event; other actions
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hunt();
                    return true;
                }
                return false;
            }
        });
        etIn.addTextChangedListener(this);
    }

    private void initData() {
        updateRecord();
        getHotWord();
        etIn.requestFocus();
    }

    /**
     * 搜索
     */
    private void hunt() {
        String key = etIn.getText().toString().trim();
        // Input is trimmed first, so blank or whitespace-only text just shows a toast and is not
        // recorded.
        if (key.length() <= 0) {
            CmToast.showLong(HuntActivity.this, "请输入药品或厂家名称");
            return;
        }

        // The key is saved and the chips are redrawn before dispatching, so the record is kept
        // even in mode 1, where the screen then finishes.
        addRecord(inType <= 0 ? 0 : 1, key);
        updateRecord();
        hunt(inType > 0 ? 1 : 0, key);
    }

    private void hunt(int searchType, String key) {
        if (type == 1) {
            //返回搜索参数
            Intent intent = new Intent();
            if (searchType <= 0) {
                intent.putExtra("searchType", 0);
            } else {
                intent.putExtra("searchType", 1);
            }
            intent.putExtra("keyWords", key);
            setResult(resultCode_Ok, intent);
            finish();
        } else {
            //跳转到列表
            GoodsWords word = null;
            // In mode 2 the passed filter is changed in place, so its other fields carry into the
            // list query; any other mode starts from a fresh GoodsWords.
            if (type == 2) {
                word = words;
            } else {
                word = new GoodsWords();
            }
            if (searchType <= 0) {
                word.searchType = 0;
            } else {
                word.searchType = 1;
            }
            word.keyWords = key;

            GoodsListActivity.start(this, key, word);
        }
    }

    /**
     * 添加浏览记录  如果重复就更新浏览时间
     */
    public void addRecord(int type, String content) {
        // With no created database nothing is saved; updateRecord and clearRecord use the same
        // guard.
        if (!DbManger.getInstance().isCreate()) {
            return;
        }
        ContentValues values = new ContentValues();
        // Time is stored in seconds. The update runs first: an existing row with this key only
        // gets a new time and keeps its original type. Zero updated rows means a new key, which is
        // then inserted, so searching the same key twice leaves one row with the later time.
        values.put("time", System.currentTimeMillis() / 1000);
        int result = DbManger.getInstance().createUpdate(HuntKey.class)
                .where("key=?", content)
                .update(values);
        if (result == 0) {
            HuntKey key = new HuntKey();
            key.setType(type);
            key.setKey(content);
            key.setTime((int) (System.currentTimeMillis() / 1000));
            DbManger.getInstance().createInsert().insert(key);
        }
    }

    /**
     * 更新数据库存储的浏览记录
     */
    public void updateRecord() {
        if (!DbManger.getInstance().isCreate()) {
            return;
        }
        // Newest first, at most 20 rows, so older keys stay in the table but are not shown.
        List<HuntKey> record = DbManger.getInstance().createSelect().order("time desc")
                .offset(0)
                .limit(20)
                .finds(HuntKey.class);
        //清空
        fblHistory.removeAllViews();
        //添加
        if (record.size() > 0) {
            // Old chips are removed just above, so repeated calls rebuild the list rather than
            // duplicating it.
            fblHistory.setVisibility(View.VISIBLE);
            tvHintHistory.setVisibility(View.GONE);
            for (HuntKey d : record) {
                //更新view
                View item = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, fblHistory, false);
                TextView tv_content = item.findViewById(R.id.tv_content);
                tv_content.setText(d.getKey());
                // The HuntKey tag lets OnTagClick replay the search with its stored type; that
                // replay does not call addRecord, so the row's time is not refreshed.
                tv_content.setTag(d);
                tv_content.setOnClickListener(new OnTagClick());
                fblHistory.addView(item);
            }
        } else {
            fblHistory.setVisibility(View.GONE);
            tvHintHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取热搜词
     */
    private void getHotWord() {
        // Failures and non-200 codes are ignored, leaving the hot word area as the layout first
        // shows it.
        CommonApi.buildHotWordApi().submit(new RequestBack<ResponseData<List<HotWord>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HotWord>> responseData) {
                if (responseData.getCode() == 200) {
                    updateHotWord(responseData.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * 更新热搜词view
     */
    public void updateHotWord(List<HotWord> words) {
        // A null or empty list shows the hint instead of the chips.
        if (words == null || words.size() == 0) {
            wwvHeat.setVisibility(View.GONE);
            tvHintHeat.setVisibility(View.VISIBLE);
            return;
        }
        wwvHeat.setVisibility(View.VISIBLE);
        tvHintHeat.setVisibility(View.GONE);
        for (int i = 0; i < words.size(); i++) {
            HotWord word = words.get(i);
            //更新view
            View item = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, wwvHeat, false);
            TextView tv_content = item.findViewById(R.id.tv_content);
            // The chip shows getHotWords, but a tap searches with getKeywords, so the displayed
            // text and the searched key can differ.
            tv_content.setText(word.getHotWords());
            tv_content.setTag(word);
            tv_content.setOnClickListener(new OnItemHotClickListener());
            wwvHeat.addView(item);
        }
    }

    /**
     * 清空更新数据库存储的浏览记录
     */
    public void clearRecord() {
        // The delete condition matches every row with a non-empty key, which covers all keys
        // written through hunt(), since it rejects blank input. The caller redraws the chips
        // separately.
        if (!DbManger.getInstance().isCreate()) {
            return;
        }
        //清空
        DbManger.getInstance().createDelete(HuntKey.class)
                .dell("key!=?", new String[]{""});
    }


    /**
     * The text watcher is detached while the text is set, so this programmatic change is not sent
     * to the hint fragment; it is then reattached, and the cursor moves to the end.
     */
    public void setInContent(String key) {
        etIn.removeTextChangedListener(this);
        etIn.setText(key);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.addTextChangedListener(this);
    }

    /**
     * inType is set before searching so that the record and the search type follow the caller's
     * mode.
     */
    public void setInContent(int type, String key) {
        inType = type;
        setInContent(key);
        hunt();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_hunt, R.id.iv_btn_qr, R.id.iv_dell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_hunt:
                hunt();
                break;
            case R.id.iv_btn_qr:
                CaptureActivity.start(this);
                break;
            case R.id.iv_dell:
                clearRecord();
                updateRecord();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit sends the trimmed text, including when the box is cleared.
        String content = s.toString().trim();
        hintFragment.setKey(content);
    }


    class OnTagClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof HuntKey) {
                HuntKey d = (HuntKey) tag;
                hunt(d.getType(), d.getKey());
            }
        }
    }

    class OnItemHotClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof HotWord) {
                HotWord d = (HotWord) tag;
                // A hot word type of "1" searches with type 1; any other value, null included,
                // uses 0.
                hunt("1".equals(d.getType()) ? 1 : 0, d.getKeywords());
            }
        }
    }
}
