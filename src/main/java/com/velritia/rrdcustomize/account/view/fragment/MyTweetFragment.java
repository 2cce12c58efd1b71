/*
 * Shows a paged, pull-to-refresh tweet list for the type in the fragment arguments, with a header
 * that counts all tweets and the ones already pushed. initView reads the type, builds
 * MyTweetAdapter with that type and the presenter, attaches it and starts a refresh. refreshList
 * and loadList share offset and limit: pages of 20, starting again at 0 on refresh. The presenter
 * reports counts back through showHeaderView, which hides the header when either count is missing.
 * Tapping the spec text opens MyTweetPromptFragment as a dialog.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyTweetPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetView;
import com.velritia.rrdcustomize.account.view.adapter.MyTweetAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

public class MyTweetFragment extends BaseFragment<IMyTweetView, MyTweetPresenter> implements IMyTweetView {
    @BindView(R.id.tv_push_description)
    TextView tvPushDescription;
    @BindView(R.id.tv_push_spec)
    TextView tvPushSpec;
    @BindView(R.id.cl_head)
    ConstraintLayout clHead;
    @BindView(R.id.fl_error_hint)
    View flErrorHint;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.rv_tweet_list)
    EZRecyclerView rvTweetList;
    /**
     * List type read from the "type" argument, 0 by default. It goes both to the adapter and to
     * every request.
     */
    private int type;
    private int offset;
    private int limit;
    private MyTweetAdapter myTweetAdapter;


    /**
     * Drops the references to the header, error hint, refresh layout and list once the fragment's
     * view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clHead = null;
        flErrorHint = null;
        srlRefresh = null;
        rvTweetList = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tweet;
    }

    @Override
    protected MyTweetPresenter createPresenter() {
        return new MyTweetPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // With no arguments the method stops here: no adapter, no listeners and no first refresh.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt("type", 0);
        // The adapter receives the presenter as well as the type, so rows can call the presenter
        // directly.
        myTweetAdapter = new MyTweetAdapter(type, mPresenter);
        rvTweetList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTweetList.setAdapter(myTweetAdapter);

        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();
    }


    @OnClick({R.id.tv_push_description, R.id.tv_push_spec})
    public void onViewClicked(View view) {
        // Only the spec text reacts. A click on the description reaches the default branch and
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_push_spec:
                // The dialog needs a FragmentManager, which is absent when the fragment is not
                // attached.
                if (getFragmentManager() == null) {
                    return;
                }
                new MyTweetPromptFragment().show(getFragmentManager(), null);
                break;
            default:
                break;
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myTweetAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    @Override
    public void refreshList() {
        offset = 0;
        limit = 20;
        mPresenter.reqTweetList(true, type, offset, limit);
    }

    @Override
    public void loadList() {
        // After a refresh (0, 20), the first load requests offset 20 and the next 40.
        offset = offset + limit;
        mPresenter.reqTweetList(false, type, offset, limit);
    }

    /**
     * Either count null or empty hides the whole header; otherwise both counts are shown with the
     * two numbers in red.
     */
    @Override
    public void showHeaderView(String totalCount, String pushedCount) {
        if (TextUtils.isEmpty(totalCount) || TextUtils.isEmpty(pushedCount)) {
            clHead.setVisibility(View.GONE);
        } else {
            clHead.setVisibility(View.VISIBLE);
            SpannableString description =
                    new SpannableString(MessageFormat.format("共{0}篇推文，我已推{1}篇", totalCount, pushedCount));
            // The first span starts at index 1, right after the single leading character of the
            // pattern, and covers totalCount. With "12" it colours indices 1 to 3.
            description.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)), 1,
                    1 + totalCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span ends one character before the end, skipping the single trailing
            // character, and starts pushedCount.length() earlier. With counts "12" and "5" the
            // text has 12 characters and the span covers index 10, the "5".
            description.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)),
                    description.length() - 1 - pushedCount.length(), description.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPushDescription.setText(description);
        }
    }

}
