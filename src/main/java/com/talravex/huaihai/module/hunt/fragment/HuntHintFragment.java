/*
 * Shows search suggestions under the hunt screen. setKey stores the key in a HuntHintData shared
 * with HintAdapter, then either clears both lists or fires two independent requests, one for goods
 * and one for manufacturers. Each successful reply writes its list into the shared data only if a
 * key is still set, then calls updateShow. updateShow refreshes the adapter, expands every group
 * and hides the whole view when there are no groups. Tapping a suggestion hides the view and hands
 * the type and text to the hosting HuntActivity.
 */
package com.talravex.huaihai.module.hunt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.HuntHintData;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.module.hunt.adapter.HintAdapter;

import java.util.List;

/**
 * 说明：联想词
 */

public class HuntHintFragment extends Fragment implements HintAdapter.OnItemClickListener {

  private View rootView;
  private ExpandableListView expandableListView;
  private HintAdapter hintAdapter;

  /**
   * Created once and shared by reference with the adapter, so writes here show up after
   * notifyDataSetChanged.
   */
  private HuntHintData hintData = new HuntHintData();


  public static HuntHintFragment newInstance() {
    Bundle args = new Bundle();
    HuntHintFragment fragment = new HuntHintFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept across view recreation, so setup runs only on the first call.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_hunt_hint, container, false);
      initView();
      initListener();
      initData();
    }
    return rootView;
  }

  private void initData() {
    // Starts hidden until a reply with results arrives.
    rootView.setVisibility(View.GONE);
  }

  private void initView() {
    expandableListView = (ExpandableListView) rootView.findViewById(R.id.expanded_hint);

    hintAdapter = new HintAdapter(getContext(), hintData);
    expandableListView.setAdapter(hintAdapter);
  }

  private void initListener() {
    expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consuming the group click keeps groups from collapsing when their headers are tapped.
        return true;///不允许点击
      }
    });
    hintAdapter.setOnItemClickListener(this);
  }


  /*###########################################网络请求################################################*/


  public void setKey(String huntKey) {
    hintData.setHuntKey(huntKey);
    if (TextUtils.isEmpty(huntKey)) {
      hintData.setGoods(null);
      hintData.setManufactor(null);
      updateShow();
    } else {
      // The two requests may complete in either order, and each one refreshes the display alone,
      // so one list can appear before the other.
      getGoods(huntKey);
      getManufactor(huntKey);
    }
  }

  public void getGoods(String huntKey) {
    CommonApi.buildHuntHintApi(0, huntKey).submit(new RequestBack<ResponseData<List<HuntHintData.ItemName>>>() {

      @Override
      public void onSuccess(ResponseData<List<HuntHintData.ItemName>> data) {
        if (data.getCode() == 200) {
          // Skips storing results that arrive after the key was cleared, so a late reply does not
          // bring suggestions back for an empty box.
          if (!TextUtils.isEmpty(hintData.getHuntKey())) {
            hintData.setGoods(data.getContent());
          }
          updateShow();

        } else {
          CmToast.showLong(getContext(), data.getMessage());
        }
      }

      @Override
      public void onFailed(ERR err) {
        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
      }

      @Override
      public void onStart() {
      }
    });
  }

  public void getManufactor(String huntKey) {
    CommonApi.buildHuntHintApi(1, huntKey).submit(new RequestBack<ResponseData<List<HuntHintData.ItemName>>>() {

      @Override
      public void onSuccess(ResponseData<List<HuntHintData.ItemName>> data) {
        if (data.getCode() == 200) {
          if (!TextUtils.isEmpty(hintData.getHuntKey())) {
            hintData.setManufactor(data.getContent());
          }
          updateShow();
        } else {
          CmToast.showLong(getContext(), data.getMessage());
        }
      }

      @Override
      public void onFailed(ERR err) {
        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
      }

      @Override
      public void onStart() {
      }
    });
  }

  public void updateShow() {
    // Guards calls from setKey made before onCreateView has built the adapter.
    if (hintAdapter == null) return;
    hintAdapter.notifyDataSetChanged();
    // Expands every group so its children show without a header tap, since group clicks are
    // consumed in initListener.
    for (int i = 0; i < hintAdapter.getGroupCount(); i++) {
      expandableListView.expandGroup(i);
    }
    if (hintAdapter.getGroupCount() == 0) {
      rootView.setVisibility(View.GONE);
    } else {
      rootView.setVisibility(View.VISIBLE);
    }
  }


  @Override
  public void onItemClick(int type, String content) {
    rootView.setVisibility(View.GONE);
    FragmentActivity activity = getActivity();
    if (activity instanceof HuntActivity) {
      ((HuntActivity) activity).setInContent(type, content);
    }
  }
}
