// Stand-in for the dialog library's button listener (com.chinatelecom.dialoglibrary, not served).
package com.chinatelecom.dialoglibrary.listener;

import android.content.DialogInterface;

public interface OnBtnClickL {
    void onBtnClick(DialogInterface dialog);
}
