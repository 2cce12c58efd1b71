/*
 * Shows the user's guess list with pull-to-refresh, paging and a live countdown on each row.
 * Paging matches the group list: refreshList resets to offset 0 and limit 20, loadList advances
 * the offset by the limit, and both call MyGuessPresenter.reqMyGuessList. initView also starts a
 * background thread that wakes every second while runTimeFlag is true and posts work to the
 * RecyclerView. That posted work rewrites the countdown text of the visible rows. onDestroy clears
 * the flag, so the loop ends after its current sleep.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.DateUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyGuessPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyGuessView;
import com.velritia.rrdcustomize.account.view.adapter.MyGuessAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

public class MyGuessActivity extends BaseActivity<IMyGuessView, MyGuessPresenter> implements IMyGuessView {
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.rv_my_guess)
    EZRecyclerView rvMyGuess;
    /**
     * Loop condition of the countdown thread; set true in initView before runTime starts and false
     * in onDestroy.
     */
    private boolean runTimeFlag;
    private MyGuessAdapter myGuessAdapter;
    private int offset;
    private int limit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_guess;
    }

    @Override
    protected MyGuessPresenter createPresenter() {
        return new MyGuessPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的竞猜");
        // Must be true before runTime starts, or the thread would see false and exit at once.
        runTimeFlag = true;
        rvMyGuess.setLayoutManager(new LinearLayoutManager(this));
        myGuessAdapter = new MyGuessAdapter();
        rvMyGuess.setAdapter(myGuessAdapter);
        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();
        runTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        runTimeFlag = false;
    }

    // Updates the countdown of the visible items once per second until the activity is destroyed
    private void runTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (runTimeFlag) {
                    try {
                        // An interruption is only printed; the loop keeps running while the flag
                        // is true.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Copied to a local so the null check and the post use the same reference.
                    final RecyclerView recyclerView = rvMyGuess;
                    if (recyclerView == null) {
                        // After unbinding the field is null, and the tick is skipped instead of
                        // posting.
                        continue;
                    }
                    // View updates must run on the main thread, so the update is posted there
                    // rather than done on this worker thread.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks before the first page arrives find an empty list and do
                            // nothing.
                            if (rvMyGuess != null && myGuessAdapter != null && myGuessAdapter.getList() != null && myGuessAdapter.getList().size() > 0) {
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvMyGuess.getLayoutManager();
                                int first = linearLayoutManager.findFirstVisibleItemPosition();
                                int last = linearLayoutManager.findLastVisibleItemPosition();
                                // Positions from the layout manager are used directly as indices
                                // into the adapter's list.
                                for (int i = first; i <= last; i++) {
                                    // A position with no laid-out view is skipped.
                                    View childAt = linearLayoutManager.findViewByPosition(i);
                                    if (childAt == null) {
                                        continue;
                                    }
                                    RecyclerView.ViewHolder childViewHolder = rvMyGuess.getChildViewHolder(childAt);
                                    if (childViewHolder instanceof MyGuessAdapter.MyGuessHolder) {
                                        final MyGuessAdapter.MyGuessHolder holder = (MyGuessAdapter.MyGuessHolder) childViewHolder;
                                        // Remaining seconds are the item's cstRemainingTime minus
                                        // the seconds since the adapter's getSecondStamp(), with
                                        // currentTimeMillis divided by 1000 to get seconds.
                                        // Example: 3600 remaining with a stamp taken 100 s ago
                                        // gives 3500.
                                        final long time = myGuessAdapter.getList().get(i).getCstRemainingTime() - (System.currentTimeMillis() / 1000 - myGuessAdapter.getSecondStamp());
                                        // At zero or below the text is not touched, so the row
                                        // keeps the last value written.
                                        if (time > 0) {
                                            holder.tvCountDown.setText(MessageFormat.format("剩余{0} 订单过期", DateUtil.secondToTime(time)));
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void refreshList() {
        offset = 0;
        limit = 20;
        // true marks a refresh; loadList sends false with the advanced offset.
        mPresenter.reqMyGuessList(true, offset, limit);
    }

    @Override
    public void loadList() {
        // Example: after a refresh, successive loads ask for offsets 20, 40 and 60.
        offset += limit;
        mPresenter.reqMyGuessList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myGuessAdapter;
    }

    @Override
    public View getErrorHintParent() {
        // No separate parent view is supplied for error hints.
        return null;
    }
}
