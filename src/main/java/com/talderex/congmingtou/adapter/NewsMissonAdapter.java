/*
 * Lists task entries, each with a name, a description and a status button, and turns a tap on an
 * unfinished task into navigation. getView binds a row and enables the button only for status "1".
 * The click handler then chooses by task name: the bind-card screen, a bind-card result screen
 * with a masked ID number, or an OkHttpUtils request. That request's JSON answer either opens
 * InvestDetailsActivity or shows the server's message in a Toast.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.Invest.InvestDetailsActivity;
import com.talderex.congmingtou.activity.mine.BindCardActivity;
import com.talderex.congmingtou.activity.mine.BindCardResultActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.AuthNewsMissonBean;
import com.talderex.congmingtou.network.bean.NewsMissonBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsMissonAdapter extends MyBaseAdapter<NewsMissonBean.ResultListBean> {
    public NewsMissonAdapter(Context context, List<NewsMissonBean.ResultListBean> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_newsmisson_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only status "1" shows 去完成 and enables the button; any other value shows 已完成 and disables
        // it. Both branches set text and enabled state, so a recycled row never keeps the other
        // state.
        if (itemList.get(position).getTaskStaus().equals("1")) {
            holder.status.setText("去完成");
            holder.status.setEnabled(true);
        } else {
            holder.status.setText("已完成");
            holder.status.setEnabled(false);

        }
        holder.title1.setText(itemList.get(position).getTaskName());
        holder.titleDes.setText(itemList.get(position).getTaskDesc());
        // A new listener replaces the previous one on every bind. It captures position and reads
        // itemList again at click time, so the list must still hold that index.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again from itemList at click time, not taken from what was
                // shown when the row was bound.
                if (itemList.get(position).getTaskStaus().equals("1")) {
                    /**
                     * 实名绑卡判断
                     */
                    if (itemList.get(position).getTaskName().equals("新用户实名绑卡")) {
                        Intent intent = new Intent(context, BindCardActivity.class);
                        context.startActivity(intent);
                    } else if (itemList.get(position).getTaskName().equals("实名绑卡成功分享")) {
                        // For the 实名绑卡成功分享 task, the result screen opens only when the logged-in
                        // user's real-name state is "1". Otherwise the user is sent to
                        // BindCardActivity first.
                        if (UserUtils.getLogin().getRealNameState().equals("1")) {
                            Intent intent = new Intent(context, BindCardResultActivity.class);
                            intent.putExtra("name", itemList.get(position).getRealName());
                            String userIdentity = itemList.get(position).getIdNumber();
                            // The ID number is masked to its first six and last four characters
                            // with eight asterisks between them. For an 18-character number this
                            // gives characters 0 to 5, then ********, then characters 14 to 17,
                            // still 18 characters long.
                            String idHead = userIdentity.substring(0, 6);
                            String idTail = userIdentity.substring(userIdentity.length() - 4, userIdentity.length());
                            intent.putExtra("userCardId", idHead + "********" + idTail);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, BindCardActivity.class);
                            context.startActivity(intent);
                        }
                    } else {
                        // Any other task name builds a GET URL from CMTConstant.authNewsMisson
                        // followed by the user id, number and the task's bid period, joined by
                        // "-". The request runs asynchronously, and the row's click returns before
                        // the callback below runs.
                        OkHttpUtils.get().url(CMTConstant.authNewsMisson + UserUtils.getUserId() + "-" + UserUtils.getNumber()+ "-"+ itemList.get(position).getBidPeriod()).build().execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jb = new JSONObject(response);
                                    // Status "1" is success: the same response is parsed again
                                    // with Gson into AuthNewsMissonBean. The details screen opens
                                    // only when its type is present, converted through
                                    // Integer.valueOf. Any other status shows the msg field in a
                                    // long Toast.
                                    if (jb.getString("status").equals("1")){
                                        Gson gs = new Gson();
                                        AuthNewsMissonBean authBean = gs.fromJson(response,AuthNewsMissonBean.class);
                                        if (authBean.getType() != null) {
                                            InvestDetailsActivity.startInvestDetailsActivity(context, authBean.getFinancialPlanId() + "", Integer.valueOf(authBean.getType()), authBean.getStatus());
                                        }
                                    }else {
                                        Toast.makeText(context, jb.getString("msg"), Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    // A response that is not JSON, or lacks status or msg, ends
                                    // here with only a printed stack trace, and nothing is shown
                                    // to the user.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
        return view;
    }

    /**
     * status is a Button because its enabled state and click listener carry the task's action.
     */
    static class ViewHolder {
        @Bind(R.id.title_1)
        TextView title1;
        @Bind(R.id.title_des)
        TextView titleDes;
        @Bind(R.id.status)
        Button status;
        @Bind(R.id.layout_fljitem)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
