/*
 * Builds a full-width dialog pinned to the bottom of the screen that compares prices for a hotel
 * room over a date range, fetching the data from a remote service. The constructor creates and
 * styles the dialog window first, then looks up its views and attaches a list adapter seeded with
 * the passed list, so show() can rely on the title, the price view and the adapter already
 * existing. show() sends the query on an IO thread and handles the reply on the main thread,
 * replacing the adapter's data and filling in the price. A non-"0" result, an error, or an empty
 * comparison list produces a toast rather than the dialog.
 */
package com.green.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.ComparePriceListAdapter;
import com.green.bean.CompareInfoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComparePrinceDialog {
    private TextView title, price;
    private RecyclerView recyclerView;
    private ComparePriceListAdapter comparePriceListAdapter;
    private List<CompareInfoBean.ResponseDataBean.CompareInfosBean> dataList;
    private Dialog dataDialog;
    private ImageView btnCancle;
    private Context context;

    /**
     * Order matters: initView looks up views inside the dialog's content view, so initDialog must
     * run first or those lookups would run on a null dialog.
     */
    public ComparePrinceDialog(Context context, List<CompareInfoBean.ResponseDataBean.CompareInfosBean> list) {
        this.context = context;
        this.dataList = list;
        initDialog();
        initView();
    }


    private void initDialog() {
        // The null check means the window is built and styled only once per instance.
        if (dataDialog == null) {
            dataDialog = new Dialog(context, R.style.compare_price_dialog);
            dataDialog.setCancelable(true);
            // Android requires window features to be requested before setContentView, so this call
            // must stay above the next line.
            dataDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dataDialog.setContentView(R.layout.compare_price_dialog);
            Window dialogWindow = dataDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Removing the decor view's padding, together with the MATCH_PARENT width below, lets
            // the content reach both screen edges at the bottom.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(lp);

        }
    }

    private void initView() {
        title = (TextView) dataDialog.findViewById(R.id.title);
        btnCancle = (ImageView) dataDialog.findViewById(R.id.btn_cancle);
        price = (TextView) dataDialog.findViewById(R.id.price);
        recyclerView = dataDialog.findViewById(R.id.recyclerView);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataDialog.dismiss();
            }
        });
        // The adapter starts with the constructor's list, and show() later replaces it through
        // setDataList.
        comparePriceListAdapter = new ComparePriceListAdapter(context, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(comparePriceListAdapter);
    }

    /**
     * This method does not open the dialog directly; the dialog appears only in onNext, when the
     * reply's result is "0" and the comparison list has at least one entry.
     */
    public void show(String hotelCode, String roomId, String
            startDate, String endDate, String prices, String dialogTitle) {
        title.setText(dialogTitle);
        Map<String, String> params = new HashMap<>();
        params.put("hotelCode", hotelCode);
        params.put("roomId", roomId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // The prices argument is sent under the singular key "price".
        params.put("price", prices);
        RetrofitManager.getInstance().dpmsService.GetCompareInfo(params).subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CompareInfoBean>((new SubscriberOnNextListener<CompareInfoBean>() {
                    @Override
                    public void onNext(CompareInfoBean o) {
                        // "0" marks a successful reply; any other result shows the server's
                        // message and leaves the dialog hidden.
                        if ("0".equals(o.getResult())) {
                            List<CompareInfoBean.ResponseDataBean.CompareInfosBean> compareInfosBeans = o.getResponseData().getCompareInfos();
                            comparePriceListAdapter.setDataList(compareInfosBeans);
                            // The adapter data and the price text are updated even when the list
                            // turns out to be empty, before the decision to show or toast.
                            price.setText(o.getResponseData().getPrice());
                            if (compareInfosBeans.size() == 0) {
                                ToastUtil.showShortToast("未搜索到该酒店对比信息结果");
                            } else {
                                dataDialog.show();
                            }
                        } else {
                            Toast.makeText(context, o.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network and parsing failures arrive here already wrapped by
                        // ExceptionHandle, so only its message text is shown.
                        Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show();
                    }
                }), (Activity) context, params, true));
    }


}
