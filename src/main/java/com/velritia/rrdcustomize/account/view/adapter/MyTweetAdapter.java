/*
 * Binds MyTweet items into list rows and sends taps either to a detail screen or to a gold
 * exchange request. The type passed to the constructor selects one of two modes, checked both at
 * bind time and on click. Type 0 hides the gold panel and opens details by tweet id. Any other
 * value shows the gold panel and opens details by article id, with the pushed flag set. The
 * EZAdapter base calls ezOnCreateViewHolder to inflate rows and ezOnBindViewHolder with each
 * position's item, and exchange taps go to the MyTweetPresenter given at construction.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.presenter.MyTweetPresenter;
import com.velritia.rrdcustomize.account.view.activity.MyTweetDetailActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyTweetAdapter extends EZRecyclerView.EZAdapter<MyTweet, MyTweetAdapter.MyTweetHolder> {
    /**
     * Mode flag where 0 and any non-zero value lead to different layouts and detail ids.
     */
    private int type;
    private MyTweetPresenter presenter;

    public MyTweetAdapter(int type, MyTweetPresenter presenter) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public MyTweetHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params but leaves attaching it to the RecyclerView.
        return new MyTweetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_tweet, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(MyTweetHolder holder, int position, Context context, final MyTweet myTweet) {
        holder.sdvPhoto.setImageURI(Uri.parse(myTweet.getCstPhotoUrl()));
        holder.tvContent.setText(myTweet.getCstContent());
        holder.tvDate.setText(myTweet.getCstDate());
        // The push flag is hidden when its text is null or empty. Visibility is set on every bind
        // because a recycled row keeps whatever state the previous item left.
        holder.tvPushedFlag.setVisibility(TextUtils.isEmpty(myTweet.getCstPushFlag()) ? View.GONE : View.VISIBLE);
        holder.tvPushedFlag.setText(myTweet.getCstPushFlag());
        holder.tvReadCount.setText(myTweet.getCstReadCount());
        holder.tvPraiseCount.setText(myTweet.getCstPraiseCount());
        holder.tvGoldCount.setText(myTweet.getCstGoldCount());

        // Type 0 rows never show the gold block, so the views inside it are not filled.
        if (type == 0) {
            holder.clGold.setVisibility(View.GONE);
        } else {
            holder.clGold.setVisibility(View.VISIBLE);
            holder.tvExchangeGold.setText(myTweet.getCstExchangeGold());
            holder.tvAvailableGold.setText(myTweet.getCstAvailableGold());

            // The parsed available-point count decides whether an exchange is offered. For
            // example, "5" shows the available text and button, and "0" hides both.
            if (StringUtil.parseInt(myTweet.getAvailable_point()) > 0) {
                holder.tvAvailableGold.setVisibility(View.VISIBLE);
                holder.bExchange.setVisibility(View.VISIBLE);
                // A fresh listener is set on each bind so that it captures this row's myTweet, not
                // the item the recycled view showed before.
                holder.bExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that AppTools.isFastDoubleClick flags is dropped before any
                        // request is made.
                        if (AppTools.isFastDoubleClick()) {
                            return;
                        }
                        presenter.reqExchangeGold(myTweet.getId());
                    }
                });
            } else {
                holder.tvAvailableGold.setVisibility(View.GONE);
                holder.bExchange.setVisibility(View.GONE);
                // The listener is removed because this button may come from a recycled row that
                // still had one.
                holder.bExchange.setOnClickListener(null);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(holder.itemView.getContext(), MyTweetDetailActivity.class);
                String token = AccountManager.getInstance().getToken();

                // The id depends on the mode: getId for type 0 and getArticle_id otherwise. The
                // same id is used both in the id extra and in the url path.
                String id;
                if (type == 0) {
                    id = myTweet.getId();
                } else {
                    id = myTweet.getArticle_id();
                }
                intent.putExtra(MyTweetDetailActivity.PARAM_KEY_ID, String.valueOf(id));
                intent.putExtra(MyTweetDetailActivity.PARAM_KEY_PUSHED, type != 0);
                // The url is built as TWEET_DETAILS_URL + id + "?tMid=" + tMid + "&token=" +
                // token. For example, id 42, tMid 7 and token abc end the url with
                // 42?tMid=7&token=abc.
                intent.putExtra("param_url", URLConstant.TWEET_DETAILS_URL + id + "?tMid=" + myTweet.getTMid() + "&token=" + token);
                intent.putExtra("param_title", "推文详情");
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    class MyTweetHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_pushed_flag)
        TextView tvPushedFlag;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @BindView(R.id.tv_gold_count)
        TextView tvGoldCount;
        @BindView(R.id.cl_gold)
        View clGold;
        @BindView(R.id.tv_exchange_gold)
        TextView tvExchangeGold;
        @BindView(R.id.tv_available_gold)
        TextView tvAvailableGold;
        @BindView(R.id.b_exchange)
        Button bExchange;

        MyTweetHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. Before this call every field is null.
            ButterKnife.bind(this, itemView);
        }
    }
}
