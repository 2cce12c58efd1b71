/*
 * Withdraw screen: it shows the selected bank card, takes an amount and, when required, an SMS
 * code, and passes the request to WithdrawPresenter. The shared state is the presenter's
 * withdrawCard field. It is set from BankCardManager's default card at start, replaced by a
 * ChooseCardEvent from the card list, and reloaded from the manager's cache in checkCardPerfect.
 * Each time the card changes, checkMobileWithdrawEnabled, checkMinMoney and checkFeeTaxInfo reread
 * BankCardManager settings to show or hide the code row, the minimum-amount text and the fee and
 * agreement block. checkComplete runs on every amount edit and checkbox toggle, and it decides
 * whether the withdraw button is enabled.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.pdf.PdfActivity;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.presenter.WithdrawPresenter;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ChooseCardEvent;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity<IWithdrawView, WithdrawPresenter> implements IWithdrawView {

    @BindView(R2.id.img_card)
    SimpleDraweeView imgCard;//卡图片
    @BindView(R2.id.txt_card_name)
    TextView txtCardName;//卡描述
    @BindView(R2.id.edt_amount)
    ClearEditText edtAmount;//金额
    @BindView(R2.id.ll_content)
    LinearLayout llContent;//整体布局
    @BindView(R2.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R2.id.txt_fee_tax_info)
    TextView tvFeeTaxInfo;
    /**
     * Its visibility is also what withdraw reads to decide whether a mobile number and code must
     * be sent.
     */
    @BindView(R2.id.ll_verify_code)
    View viewVerifyCode;
    @BindView(R2.id.tv_bind_phone)
    TextView tvBindPhone;//手机号
    @BindView(R2.id.et_code)
    EditText etCode;//验证码
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;//获取验证码按钮
    @BindView(R2.id.txt_withdraw_min_amount)
    TextView tvWithdrawMinMoney;
    /**
     * Visible only for METHOD_TYPE_HEMO cards; checkComplete then also requires checkAgreement to
     * be ticked.
     */
    @BindView(R2.id.ll_hemo_agreement)
    View viewAgreement;
    @BindView(R2.id.check_agreement)
    CheckBox checkAgreement;


    /**
     * Ticks from 60 down to 0 while tvSendCode is disabled, and is set back to 60 when it reaches
     * 0.
     */
    private int secondCount;//重新发送验证码倒计时
    /**
     * Raw string from the launching intent's "balance" extra; checkComplete uses it as the upper
     * bound of the amount.
     */
    private String balance;
    /**
     * Non-null while the incomplete-card dialog is open, so checkCardPerfect cannot stack a second
     * dialog on top of it.
     */
    CommonDialogsInBase dialogsInBase;
    private String minMoney = "1";//最低提现金额，开始默认为1，后续判断有银行卡时有则修改
    /**
     * Agreement PDF URL; it stays empty until the presenter reports it through onGetHemoAgreement.
     */
    private String heMoAgreement = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("提现");
        edtAmount.addClearEditTextWatcher(new ClearEditText.ClearEditTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkComplete();
            }
        });
        checkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkComplete();
            }
        });

        setAmountTxt();
        // With no cached default card, withdrawCard stays null and llContent is not made visible
        // here, so the button stays disabled until a card arrives.
        setDefaultCard();
        String mobile = UserCache.get().getMobile();
        tvBindPhone.setText("您绑定的手机为" + mobile);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, for example after AddCardActivity, because the
        // cached card details may have changed meanwhile.
        super.onResume();
        checkCardPerfect();
    }

    /**
     * 验证码发送成功
     */
    @Override
    public void sendCodeSuccess() {
        etCode.setText("");
        etCode.requestFocus();
        tvSendCode.setEnabled(false);
        secondCount = 60;
        // Drops every pending callback on the handler, so a countdown from an earlier send stops
        // instead of ticking alongside the new one.
        getHandler().removeCallbacksAndMessages(null);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The runnable can outlive the screen; it stops once the activity is finishing or
                // once unbind has cleared tvSendCode.
                if (isFinishing()) {
                    return;
                }
                if(tvSendCode==null){
                    return;
                }

                // The first run is posted immediately and shows 59. Later runs come one second
                // apart, so the button is enabled again about 59 seconds after the send succeeds.
                secondCount--;

                tvSendCode.setText(MessageFormat.format("{0}秒后重发", secondCount));
                if (secondCount <= 0) {
                    tvSendCode.setEnabled(true);
                    tvSendCode.setText("重新发送");
                    secondCount = 60;
                } else {
                    getHandler().postDelayed(this, 1000L);
                }
            }
        });
    }

    @Override
    public void onGetHemoAgreement(String hemoAgreement, boolean goAgreementFlag) {
        heMoAgreement = hemoAgreement;
        // A background fetch (flag false) only caches the URL; the PDF opens only for a fetch
        // started by a tap and only when a URL came back.
        if (goAgreementFlag && !TextUtils.isEmpty(heMoAgreement)) {
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra("fileUrl", heMoAgreement);
            startActivity(intent);
        }
    }

    @OnClick(R2.id.tv_send_code)
    void setTvSendCode() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        String mobile = UserCache.get().getMobile();
        mPresenter.reqSendCode(mobile);
    }

    @OnClick(R2.id.btn_withdraw)
    void withdraw() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // checkCardPerfect returns true only when it has just opened the incomplete-card dialog,
        // and in that case the withdrawal is dropped.
        if (checkCardPerfect()) {
            return;
        }
        String amount = edtAmount.getText().toString();
        if (viewVerifyCode.getVisibility() == View.VISIBLE) {
            String code = etCode.getText().toString().trim();
            String mobile = UserCache.get().getMobile();

            if (StringUtil.isNotEmpty(code)) {
                // Sends the trimmed code with the fixed "15" argument; an empty code only shows a
                // toast and sends nothing.
                mPresenter.withdraw(amount, mobile, code, "15");
            } else {
                BaseToast.showShort("请输入验证码");
            }
        } else {
            // Without the code row, the mobile number, the code and the extra argument are all
            // passed as null.
            mPresenter.withdraw(amount, null, null, null);
        }
    }

    @OnClick(R2.id.ll_current_card)
    void onClickCard() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, CardListActivity.class);
        // withdrawCard may still be null here if no card has been loaded yet.
        intent.putExtra("current_card", mPresenter.withdrawCard);
        startActivity(intent);
    }

    @OnClick(R2.id.tv_agreement)
    void onClickAgreement() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Without a cached URL, the presenter fetches it with the flag set, and onGetHemoAgreement
        // then opens the PDF.
        if (TextUtils.isEmpty(heMoAgreement)) {
            mPresenter.getHemoAgreement(true);
        } else {
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra("fileUrl", heMoAgreement);
            startActivity(intent);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof ChooseCardEvent) {
            ChooseCardEvent chooseCardEvent = (ChooseCardEvent) baseEvent;
            imgCard.setImageURI(BaseURLConstant.parseImageUrl(chooseCardEvent.getCardBean().getUrl()));
            txtCardName.setText(chooseCardEvent.getCardBean().getDisplayInfo());

            // The card must be stored before the checks below, because checkComplete and
            // checkCardPerfect read mPresenter.withdrawCard.
            mPresenter.withdrawCard = chooseCardEvent.getCardBean();
            checkComplete();
            checkMobileWithdrawEnabled();
            checkMinMoney();
            checkFeeTaxInfo();
            checkCardPerfect();
        } else if (baseEvent instanceof RefreshCardEvent) {
            mPresenter.getCardList();
        }
    }

    /**
     * 设置提示文字
     */
    private void setAmountTxt() {
        balance = getIntent().getStringExtra("balance");
        SpannableString ss = new SpannableString("可转出" + StringUtil.parseAmountToStr(balance) + "元");
        // The 14dp size span covers the whole hint, from 0 to its length.
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(14)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtAmount.setHint(ss);
    }

    private void checkComplete() {
        String methodType = BankCardManager.getInstance().getMethodType();
        String amount = edtAmount.getText().toString();
        // Example: with balance "100" and minMoney "1", amount "0.5" or "150" disables the button.
        // Amount "50" enables it if a card is set and either the method is not METHOD_TYPE_HEMO or
        // the agreement box is ticked.
        if (mPresenter.withdrawCard != null && amount.length() > 0 &&
                StringUtil.parseFloat(amount) <= StringUtil.parseFloat(balance) &&
                StringUtil.parseFloat(amount) >= StringUtil.parseFloat(minMoney)
                && (!BankCardManager.METHOD_TYPE_HEMO.equals(methodType) || checkAgreement.isChecked())) {
            btnWithdraw.setEnabled(true);
        } else {
            btnWithdraw.setEnabled(false);
        }
    }

    //设置默认银行卡
    private void setDefaultCard() {
        CardBean defaultCard = BankCardManager.getInstance().getDefaultCard();
        if (defaultCard != null) {
            mPresenter.withdrawCard = defaultCard;
            llContent.setVisibility(View.VISIBLE);
            imgCard.setImageURI(BaseURLConstant.parseImageUrl(defaultCard.getUrl()));
            txtCardName.setText(defaultCard.getDisplayInfo());
            checkMobileWithdrawEnabled();
            checkMinMoney();
            checkFeeTaxInfo();
        }

    }

    @Override
    public void onGetDefaultCard(CardBean defaultCard) {
        // Shows the card and reruns the setting checks as setDefaultCard does, then runs
        // checkCardPerfect, which reads mPresenter.withdrawCard rather than defaultCard.
        llContent.setVisibility(View.VISIBLE);
        imgCard.setImageURI(BaseURLConstant.parseImageUrl(defaultCard.getUrl()));
        txtCardName.setText(defaultCard.getDisplayInfo());
        checkMobileWithdrawEnabled();
        checkMinMoney();
        checkFeeTaxInfo();

        checkCardPerfect();
    }

    /**
     * 是否需要验证码
     */
    private void checkMobileWithdrawEnabled() {
        // When enabled, withdraw requires and sends an SMS code.
        boolean mobile_member_withdraw_enabled = BankCardManager.getInstance().getMobile_member_withdraw_enabled();
        if (mobile_member_withdraw_enabled) {
            viewVerifyCode.setVisibility(View.VISIBLE);
        } else {
            viewVerifyCode.setVisibility(View.GONE);
        }
    }

    //设置费率税率说明
    private void checkFeeTaxInfo() {
        String methodType = BankCardManager.getInstance().getMethodType();
        if (BankCardManager.METHOD_TYPE_HEMO.equals(methodType)) {

            String withdrawFee = BankCardManager.getInstance().getWithdrawFee();
            String withdrawTax = BankCardManager.getInstance().getWithdrawTax();

            String feeTaxInfo = "";
            //提现手续费 fee，提现税费 tax
            if (!TextUtils.isEmpty(withdrawFee) && !TextUtils.isEmpty(withdrawTax)) {
                feeTaxInfo = "(收取" + withdrawFee + "%手续费、" + withdrawTax + "%个税)";
            } else if (TextUtils.isEmpty(withdrawFee) && !TextUtils.isEmpty(withdrawTax)) {
                feeTaxInfo = "(" + withdrawTax + "%个税)";
            } else if (!TextUtils.isEmpty(withdrawFee) && TextUtils.isEmpty(withdrawTax)) {
                feeTaxInfo = "(收取" + withdrawFee + "%手续费)";
            }
            if (!TextUtils.isEmpty(feeTaxInfo)) {
                tvFeeTaxInfo.setText(feeTaxInfo);
                tvFeeTaxInfo.setVisibility(View.VISIBLE);
            } else {
                tvFeeTaxInfo.setText("");
                tvFeeTaxInfo.setVisibility(View.GONE);
            }
            // The agreement row is shown only on this path; the URL is fetched silently once and
            // then reused from heMoAgreement.
            viewAgreement.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(heMoAgreement)) {
                mPresenter.getHemoAgreement(false);
            }
        } else {
            tvFeeTaxInfo.setText("");
            tvFeeTaxInfo.setVisibility(View.GONE);
            viewAgreement.setVisibility(View.GONE);
        }
    }

    //设置最低提现余额
    private void checkMinMoney() {
        // Falls back to "1" whenever the manager has no value, so a card without a minimum does
        // not keep the previous card's limit.
        if (!TextUtils.isEmpty(BankCardManager.getInstance().getMin_money())) {
            minMoney = BankCardManager.getInstance().getMin_money();
            tvWithdrawMinMoney.setText("*最低提现余额" + BankCardManager.getInstance().getMin_money() + "元");
        } else {
            minMoney = "1";
            tvWithdrawMinMoney.setText("*最低提现余额1元");
        }
    }

    /**
     * Shows a two-button dialog when the cached card's is_perfect is "1". It returns true only
     * when it opens that dialog just now, and false when the card is null, when the flag differs
     * or when a dialog is already open.
     */
    private boolean checkCardPerfect() {
        if (mPresenter.withdrawCard != null) {

            // Replaces the held card with the cache's copy by id; this can set withdrawCard to
            // null.
            mPresenter.withdrawCard = BankCardManager.getInstance().getCardById(mPresenter.withdrawCard.getId());//获取最新缓存

            if (mPresenter.withdrawCard != null && "1".equals(mPresenter.withdrawCard.getIs_perfect())
                    && dialogsInBase == null) {
                dialogsInBase = new CommonDialogsInBase();
                dialogsInBase.displayTwoBtnDialog(this, "银行卡信息不完善", "取消", "立即完善", "请立即完善银行卡信息", new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // Both buttons reset dialogsInBase, so the next call can show the dialog
                        // again.
                        dialogsInBase = null;

                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        Intent intent = new Intent(WithdrawActivity.this, AddCardActivity.class);
                        // Sends the card id as "bankcardId" so AddCardActivity opens for this
                        // card.
                        intent.putExtra("bankcardId", mPresenter.withdrawCard.getId());
                        startActivity(intent);
                        dialog.dismiss();
                        dialogsInBase = null;
                    }
                });
                return true;
            }
        }
        return false;
    }


}
