package com.velritia.rrdcommon.business.withdraw.model;

import java.io.Serializable;

/**
 * 提现方式(GET_WITHDRAW_METHOD 的 data[])
 */
public class WithdrawMethod implements Serializable {
}
