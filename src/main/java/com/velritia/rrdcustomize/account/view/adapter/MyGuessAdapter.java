/*
 * Shows the user's guess records with a per-row action that depends on guess_status. refresh
 * records the current time in seconds whenever the list data is replaced. Binding a row with
 * status "3" subtracts the seconds elapsed since that moment from the item's remaining time to
 * produce a countdown text. Tapping the row or its button opens WebActivity with the item's detail
 * URL.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DateUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyGuess;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyGuessAdapter extends EZRecyclerView.EZAdapter<MyGuess,MyGuessAdapter.MyGuessHolder> {


    /**
     * The server's remaining time is treated as counted from the last refresh. The stamp must
     * therefore be taken in refresh, not in the constructor or at bind time.
     */
    private long secondStamp;//获取页面刷新时的时间戳（单位：秒）用于计算订单剩余时间

    @Override
    public void refresh(List<MyGuess> datas) {
        // The stamp is taken after super.refresh replaces the data. Any bind that uses it before
        // the assignment below runs sees the previous stamp, or 0 before the first refresh.
        super.refresh(datas);
        this.secondStamp = System.currentTimeMillis() / 1000;
    }

    public long getSecondStamp() {
        return secondStamp;
    }

    @Override
    public MyGuessHolder ezOnCreateViewHolder(ViewGroup p, int viewType, final Context ctx) {
        return new MyGuessHolder(LayoutInflater.from(p.getContext()).inflate(R.layout.item_my_guess, p, false));
    }

    @Override
    public void ezOnBindViewHolder(MyGuessHolder h, int pos, final Context ctx, final MyGuess myGuess) {
        h.tvGuessCount.setText(myGuess.getCstGuessCount());
        h.tvGuessStatus.setText(myGuess.getCstGuessStatus());
        h.sdvPhoto.setImageURI(Uri.parse(myGuess.getCstPhotoUrl()));
        h.tvName.setText(myGuess.getCstName());
        h.tvPrice.setText(myGuess.getCstPrice());
        h.tvOriginPrice.setText(myGuess.getCstOriginPrice());

        // Each handled case sets the status color, the countdown visibility and the button's look.
        // A status with no matching case leaves these views as a reused holder last had them, and
        // a null status throws here.
        switch (myGuess.getGuess_status()){
            case "1":
                h.tvGuessStatus.setTextColor(AppTools.getColor(R.color.gray_font_color));
                h.tvCountDown.setVisibility(View.GONE);
                h.bSeeRet.setVisibility(View.VISIBLE);
                h.bSeeRet.setBackgroundResource(R.drawable.bg_gray_border);
                h.bSeeRet.setTextColor(AppTools.getColor(R.color.light_black));
                h.bSeeRet.setText("查看结果");
                break;

            case "2":
                h.tvGuessStatus.setTextColor(AppTools.getColor(R.color.gray_font_color));
                h.tvCountDown.setVisibility(View.GONE);
                h.bSeeRet.setVisibility(View.VISIBLE);
                h.bSeeRet.setBackgroundResource(R.drawable.bg_red_btn);
                h.bSeeRet.setTextColor(AppTools.getColor(R.color.white));
                h.bSeeRet.setText("我要竞猜");
                break;

            case "3":
                h.tvGuessStatus.setTextColor(AppTools.getColor(R.color.red));
                //获取订单过期时间
                h.tvCountDown.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the button's space, so the row's layout does
                // not shift for this status.
                h.bSeeRet.setVisibility(View.INVISIBLE);
                // Example: refresh at 1000 s and bind at 1030 s gives diffSecond 30. A remaining
                // time of 100 then gives restSecond 70, which is formatted by
                // DateUtil.secondToTime. A remaining time of 20 gives -10, which shows the expired
                // text. The text is computed only when the row is bound.
                long diffSecond = System.currentTimeMillis()/1000-secondStamp;
                long restSecond = myGuess.getCstRemainingTime()-diffSecond;
                if(restSecond <= 0){
                    h.tvCountDown.setText("订单已过期");
                }else{
                    String restTimeStr = DateUtil.secondToTime(restSecond);
                    h.tvCountDown.setText("剩余"+ restTimeStr + " 订单过期");
                }

                break;

            case "4":
                h.tvGuessStatus.setTextColor(AppTools.getColor(R.color.red));
                h.tvCountDown.setVisibility(View.GONE);
                h.bSeeRet.setVisibility(View.VISIBLE);
                h.bSeeRet.setBackgroundResource(R.drawable.bg_gray_border);
                h.bSeeRet.setTextColor(AppTools.getColor(R.color.light_black));
                h.bSeeRet.setText("订单详情");
                break;
        }

        //点击item跳转详情页
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖
                if(AppTools.isFastDoubleClick()){
                    return;
                }
                Intent intent = new Intent(ctx, WebActivity.class);
                intent.putExtra("param_url",myGuess.getDetail_url());
                intent.putExtra("param_support_share",false);
                intent.putExtra("param_title","竞猜");

                ctx.startActivity(intent);
            }
        });

        //查看结果
        h.bSeeRet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖
                if(AppTools.isFastDoubleClick()){
                    return;
                }
                // The share flag is false for guesses, and the title literal differs from the
                // group list.
                Intent intent = new Intent(ctx, WebActivity.class);
                intent.putExtra("param_url",myGuess.getDetail_url());
                intent.putExtra("param_support_share",false);
                intent.putExtra("param_title","竞猜");

                ctx.startActivity(intent);
            }
        });

    }

    /**
     * This inner class is not static, so each holder keeps a reference to its adapter. tvCountDown
     * is public so code outside this package can reach it.
     */
    public class MyGuessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_guess_count) TextView tvGuessCount;
        @BindView(R.id.tv_guess_status) TextView tvGuessStatus;
        @BindView(R.id.sdv_photo) SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.tv_origin_price) TextView tvOriginPrice;
        @BindView(R.id.tv_count_down) public TextView tvCountDown;
        @BindView(R.id.b_see_ret) Button bSeeRet;
        MyGuessHolder(View view) {
          super(view);
          // ButterKnife.bind runs MyGuessAdapter$MyGuessHolder_ViewBinding, which fills the
          // annotated fields above.
          ButterKnife.bind(this, view);
        }
    }
}
