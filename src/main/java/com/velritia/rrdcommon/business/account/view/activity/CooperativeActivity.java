/*
 * Shows the partner dashboard. initView finds the text views, requests partner info from the
 * presenter and registers the activity as the click listener for eight views. onGetCooInfo keeps
 * the returned CooBean and fills in the amounts, counts, level and alias-based labels. Clicks open
 * the team, invite, detail or profit screens, finish the activity, or open the share board.
 * Sharing and QR-code saving both read the kept CooBean, so before the info arrives they show a
 * toast and return.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.CooBean;
import com.velritia.rrdcommon.business.account.model.CooDetailsBean;
import com.velritia.rrdcommon.business.account.presenter.CooperativePresenter;
import com.velritia.rrdcommon.business.account.view.iview.ICooperativeView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.CustomShareBoard;

import java.util.List;

/**
 * 分销-我是合作商
 */
public class CooperativeActivity extends BaseActivity<ICooperativeView, CooperativePresenter> implements ICooperativeView, View.OnClickListener {


    /**
     * Looked up with findViewById in initView rather than bound by annotation.
     */
    TextView txtTotalProfit;
    TextView txtSettlement;
    TextView txtUnSettlement;
    TextView txtTeamNum;
    TextView txtInviteNum;
    TextView txtCooLevel;
    TextView txtTitle;
    TextView txtLevelLabel;
    TextView txtInviteLabel;

    /**
     * Null until onGetCooInfo receives a non-null result; the share paths check it before use.
     */
    private CooBean cooBean;
    /**
     * Created on the first share attempt and reused after that.
     */
    private CustomShareBoard customShareBoard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperative;
    }

    @Override
    protected CooperativePresenter createPresenter() {
        return new CooperativePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        txtTotalProfit = findViewById(R.id.txt_total_profit);
        txtSettlement = findViewById(R.id.txt_settlement);
        txtUnSettlement = findViewById(R.id.txt_unsettlement);
        txtTeamNum = findViewById(R.id.txt_team_num);
        txtInviteNum = findViewById(R.id.txt_invite_num);
        txtCooLevel = findViewById(R.id.txt_coo_level);

        txtTitle = findViewById(R.id.title);
        txtLevelLabel = findViewById(R.id.txt_level_label);
        txtInviteLabel = findViewById(R.id.txt_invite_label);
        // The result arrives in onGetCooInfo; the views it fills are already looked up above.
        mPresenter.getCooInfo();

        findViewById(R.id.ll_to_team).setOnClickListener(this);
        findViewById(R.id.ll_invite).setOnClickListener(this);
        findViewById(R.id.ll_city_cooperative).setOnClickListener(this);
        findViewById(R.id.txt_total_profit).setOnClickListener(this);
        findViewById(R.id.ll_sett).setOnClickListener(this);
        findViewById(R.id.ll_unsett).setOnClickListener(this);
        findViewById(R.id.left_icon).setOnClickListener(this);
        findViewById(R.id.ll_invite_coo).setOnClickListener(this);

    }

    /**
     * Uses a transparent status bar; the layout provides its own title and left_icon back button,
     * which onClick handles.
     */
    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @Override
    public void onGetCooInfo(CooBean info) {
        // A null result leaves both the previous cooBean and the displayed values unchanged.
        if (info == null) {
            return;
        }
        cooBean = info;

        txtTotalProfit.setText(StringUtil.parseAmountToStr(info.getAll_bonus()));//总收益
        txtSettlement.setText(StringUtil.parseAmountToStr(info.getTotal_bonus()));//累计结算
        txtUnSettlement.setText(StringUtil.parseAmountToStr(info.getExpect_bonus()));//总收益距下次结算
        txtInviteNum.setText(info.getInvite_num());//邀请人数
        txtTeamNum.setText(info.getTeam_size());//合作商团队
        txtCooLevel.setText(info.getLevel_title());//合作商级别

        // All three labels are built from the name alias; for alias "X", the title becomes "X中心".
        txtTitle.setText(info.getName_alias() + "中心");
        txtLevelLabel.setText("当前" + info.getName_alias() + "等级");
        txtInviteLabel.setText("邀请" + info.getName_alias());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_to_team) {//合作商团队
            toTeam();
        } else if (v.getId() == R.id.ll_invite) {//邀请
            toInvite();
        } else if (v.getId() == R.id.ll_city_cooperative) {//所在等级
            toDetails();
        } else if (v.getId() == R.id.txt_total_profit) {//总收益
            // The three profit entries open MyProfitActivity with position extras 0, 1 and 2
            // respectively.
            toProfit(0);
        } else if (v.getId() == R.id.ll_sett) {//累计结算
            toProfit(1);
        } else if (v.getId() == R.id.ll_unsett) {//总收益距下次结算
            toProfit(2);
        } else if (v.getId() == R.id.left_icon) {
            finish();
        } else if (v.getId() == R.id.ll_invite_coo) {
            displayShareBoard();
        }
    }

    //合作商团队
    private void toTeam() {
        Intent intent = new Intent(this, CooperativeTeamActivity.class);
        startActivity(intent);
    }

    //邀请
    private void toInvite() {
        Intent intent = new Intent(this, InviteListActivity.class);
        startActivity(intent);
    }

    //合作等级详情页
    private void toDetails() {
        Intent intent = new Intent(this, CooperativeDetailActivity.class);
        startActivity(intent);
    }

    //我的收益页
    private void toProfit(int position) {
        Intent intent = new Intent(this, MyProfitActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }


    /**
     * Not used on this screen; only the info callback matters here.
     */
    @Override
    public void onGetCooDetails(String txt, List<CooDetailsBean> data) {
    }

    /**
     * The board is created before the data check, so it exists even when the share is refused.
     */
    private void displayShareBoard() {
        if (customShareBoard == null) {
            customShareBoard = new CustomShareBoard(this, false, true);
        }

        if (cooBean == null) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }

        final String imgUrl = BaseURLConstant.parseImageUrl(cooBean.getAvatar());
        final String linkUrl = cooBean.getShare_url();
        final String title = "【" + cooBean.getName() + "】@了你";
        // Falls back to "合作商" when the name alias is empty.
        final String description = "邀请你成为" + (StringUtil.isNotEmpty(cooBean.getName_alias()) ? cooBean.getName_alias() : "合作商");

        customShareBoard.setSharecontent(linkUrl, imgUrl, title, description);
        customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The moments option is hidden after the board is shown, on the same instance each time.
        customShareBoard.hideWXCircle();
        // Choosing to save a QR code from the board goes through toSaveQrCode.
        customShareBoard.setSaveQrCodeListener(new CustomShareBoard.SaveQrCodeListener() {
            @Override
            public void onClick() {
                toSaveQrCode();
            }
        });

        // All three share outcomes are ignored.
        customShareBoard.setShareCallback(new CustomShareBoard.ShareCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * Needs a non-empty share_img, which is passed to InviteQrCodeActivity as the "imgUrl" extra.
     */
    private void toSaveQrCode() {
        if (cooBean == null || StringUtil.isEmpty(cooBean.getShare_img())) {
            BaseToast.showShort("分享数据没准备好");
            return;
        }

        Intent intent = new Intent(this, InviteQrCodeActivity.class);
        intent.putExtra("imgUrl", cooBean.getShare_img());
        startActivity(intent);
    }

}
