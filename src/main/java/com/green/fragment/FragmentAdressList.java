/*
 * Shows the department directory in an expandable list. One request, made when the view is
 * created, fills the adapter, and tapping a child entry offers to call its extension. On a
 * non-zero result, the reply's code and message go to DialogUtils.showLoginAgainDialog instead of
 * filling the list. A failed request shows the error text as a toast.
 */
package com.green.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.DepartmentContractAdapter;
import com.green.bean.DepartMentContractBean;
import com.green.main.ToSelectPeopleActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.StringUtils;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页第一页 "通讯录": 部门通讯录 (PhoneBook/GetDepartmentList, 部门 → 团队和分机号, 点团队拨分机);
 * 搜索栏打开 ToSelectPeopleActivity 按姓名、岗位、分机或酒店查同事。
 */
public class FragmentAdressList extends Fragment {

    private LinearLayout ll_search;
    private ExpandableListView elv_department;
    private TextView tv_no_data;
    private DepartmentContractAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_adress_list, container, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("通讯录");
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        elv_department = (ExpandableListView) view.findViewById(R.id.elv_department);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
        adapter = new DepartmentContractAdapter(getActivity());
        // The adapter starts empty; requestDepartmentList fills it once the reply arrives.
        elv_department.setAdapter(adapter);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ToSelectPeopleActivity.class));
            }
        });
        elv_department.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A child without an extension does nothing. The click still returns true, so the
                // list applies no default handling.
                String extNo = adapter.getChild(groupPosition, childPosition).getExtNo();
                if (!StringUtils.isEmpty(extNo)) {
                    Utils.showCallTelDialog(getActivity(), extNo);
                }
                return true;
            }
        });
        // Called on every onCreateView, so returning to this page after its view was destroyed
        // fetches the list again.
        requestDepartmentList();
        return view;
    }

    private void requestDepartmentList() {
        // The department list request sends no parameters; the same empty map is also handed to
        // ProgressSubscriber.
        Map<String, String> map = new HashMap<>();
        RetrofitManager.getInstance().dpmsService.GetDepartmentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<DepartMentContractBean>(new SubscriberOnNextListener<DepartMentContractBean>() {
                    @Override
                    public void onNext(DepartMentContractBean bean) {
                        // The reply can arrive after the fragment has left its activity. Without
                        // this check, getActivity() would be null in the code below.
                        if (getActivity() == null) {
                            return;
                        }
                        // Only the result "0" counts as success.
                        if ("0".equals(bean.getResult())) {
                            adapter.setDepartments(bean.getResponseData());
                            adapter.notifyDataSetChanged();
                            // The empty-state text is set from the adapter after it takes the new
                            // data, so a successful reply with no departments shows tv_no_data.
                            tv_no_data.setVisibility(adapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map, false));
    }
}
